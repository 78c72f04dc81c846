/*
 * Stand-in for Umeng analytics. No statistics are sent; each call is logged with the page it is for.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * This only logs; the real agent records the session for analytics.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess " + context.getPackageName());
    }
}
