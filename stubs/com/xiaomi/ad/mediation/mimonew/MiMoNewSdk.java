/*
 * Stand-in for the Xiaomi ad mediation SDK. There is no mediation server here: init answers on the
 * main thread after the call returns, with success for any app id that is not empty.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";
    private static final int ERROR_NO_APP_ID = -1;

    public static void setPersonalizedAdEnabled(boolean enabled) {
        Log.d(TAG, "personalized ads " + (enabled ? "enabled" : "disabled"));
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d(TAG, "init " + appName + " appId=" + appId + " debug=" + config.debug);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailed(ERROR_NO_APP_ID);
            } else {
                listener.onSuccess();
            }
        });
    }
}
