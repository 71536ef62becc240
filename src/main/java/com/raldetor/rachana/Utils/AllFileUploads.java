package com.raldetor.rachana.Utils;

import com.raldetor.rachana.Retrofit.ApiHelperClass;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a picked file to the server's uploads folder, stored there under its kind and id with the
 * file's extension. The call waits for the answer; it runs the request on its own thread, since
 * the main thread may not use the network. The server's host is the one the API client uses.
 */
public class AllFileUploads {

    public static final String FAILED = "Could not upload";

    /** The part of the name from its last dot on, e.g. ".jpg", or "" for a name with no dot. */
    public static String extension(String name) {
        return name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
    }

    public String upload(String path, String kind, String url, String id) {
        final String[] result = {FAILED};
        try {
            File file = new File(path);
            String name = file.getName();
            HttpUrl server = HttpUrl.get(ApiHelperClass.getBaseUrl());
            HttpUrl target = HttpUrl.get(url).newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port())
                    .addQueryParameter("kind", kind)
                    .addQueryParameter("id", id)
                    .addQueryParameter("ext", extension(name))
                    .build();
            final Request request = new Request.Builder().url(target)
                    .post(RequestBody.create(MediaType.get("application/octet-stream"), file)).build();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            result[0] = response.body().string();
                        }
                    } catch (Exception e) {
                        // result stays FAILED
                    }
                }
            });
            thread.start();
            thread.join();
        } catch (Exception e) {
            return FAILED;
        }
        return result[0];
    }
}
