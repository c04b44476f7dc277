package com.selnolix.common.sourcetools;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests through one shared client. The JVM's proxy settings apply.
 */
public final class OKHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Returns the body of a successful reply, else null.
     */
    public static String get(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            Print.e(e);
            return null;
        }
    }
}
