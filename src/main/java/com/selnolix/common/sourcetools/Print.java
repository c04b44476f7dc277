/*
 * Thin wrappers over Android's Log; the one-argument d and e log under the shared TAG.
 */
package com.selnolix.common.sourcetools;

import android.util.Log;

public final class Print {
    private static final String TAG = "selnolix";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
