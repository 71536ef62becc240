/*
 * Shows a toast at once: short for success messages, long for errors. The calling thread needs a
 * Looper, as Toast.makeText requires.
 */
package com.raldetor.rachana.Utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showsuccess(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showerror(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
