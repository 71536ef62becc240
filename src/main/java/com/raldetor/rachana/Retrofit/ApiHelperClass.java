package com.raldetor.rachana.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the school server. The base URL is the setting "school.url"
 * (a system property), which points at this machine's server unless it is set.
 */
public class ApiHelperClass {

    public static final String DEFAULT_URL = "http://127.0.0.1:8080/school/";
    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("school.url", DEFAULT_URL);
    }

    public static Retrofit getClient() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
