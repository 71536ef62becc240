package com.raldetor.rachana.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored strings: the logged-in user's profile, session and image path prefixes. A key
 * that was never stored reads as "".
 */
public class MySharedPreference {

    private static final String PREF_NAME = "rachana";
    private SharedPreferences sharedPreferences;

    public MySharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getMyString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void insertString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
