package com.raldetor.rachana.Utils;

import android.content.Context;
import android.content.Intent;

import com.raldetor.rachana.Activity.LoginActivity;
import com.raldetor.rachana.R;

/**
 * Handles the server's answers other than 200. A 401 means the server no longer accepts the
 * stored session: it is cleared and the login screen opens.
 */
public class SessionUtils {

    public static void statusCheck(Context context, int code) {
        if (code == 401) {
            new MySharedPreference(context).clear();
            CustomToast.showerror(context, context.getString(R.string.session_expired));
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            CustomToast.showerror(context, context.getString(R.string.server_error, code));
        }
    }
}
