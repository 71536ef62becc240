package com.raldetor.rachana.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image into an ImageView off the main thread: from a URL, or for LoadprofileImg also
 * from a local file path. A failed load leaves the view as it was.
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void LoadprofileImg(Context context, String path, ImageView imageView) {
        if (path != null && !path.startsWith("http")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            load(path, imageView);
        }
    }

    private static void load(final String url, final ImageView imageView) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // No image at that address: the view keeps its placeholder.
                }
            }
        }).start();
    }
}
