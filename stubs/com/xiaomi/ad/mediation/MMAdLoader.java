/*
 * Stand-in for the Xiaomi ad mediation loaders' common part. There is no ad network here: a load
 * answers on the main thread after the call returns, with an error when the position id is empty
 * (no fill) or the device is offline, else with one plain ad built from the request.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class MMAdLoader {
    private static final int ERROR_NO_FILL = -300;
    private static final int ERROR_NETWORK = -100;
    protected final Context mContext;
    protected final String mTagId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected MMAdLoader(Context context, String tagId) {
        mContext = context;
        mTagId = tagId;
    }

    public void onCreate() {
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        MMAdError error = null;
        if (mTagId == null || mTagId.isEmpty()) {
            error = new MMAdError(ERROR_NO_FILL, "no fill for position id '" + mTagId + "'");
        } else if (info == null || !info.isConnected()) {
            error = new MMAdError(ERROR_NETWORK, "network unavailable");
        }
        MMAdError result = error;
        mHandler.post(() -> {
            if (result == null) {
                loaded.run();
            } else {
                failed.accept(result);
            }
        });
    }
}
