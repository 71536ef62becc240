package com.raldetor.rachana.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app. Hiding when nothing shows does nothing.
 */
public class CustomProgress {

    private static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        hideprogress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideprogress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window that showed it is already gone.
            }
        }
        progressDialog = null;
    }
}
