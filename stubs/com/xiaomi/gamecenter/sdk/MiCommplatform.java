/*
 * Stand-in for the Xiaomi game-center SDK; there is no sign-in service here. A login succeeds
 * (code 0, a new session for this device's player) when the device has an active connection, and
 * fails with -102 otherwise. The exit dialog answers 10001 on confirm and 10000 on cancel.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAILED_NETWORK = -102;
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELED = 10000;
    private static final MiCommplatform sInstance = new MiCommplatform();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Random for each process start in this stub, unlike the real account uid, which stays the
     * same for a player across launches.
     */
    private final String mUid = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    /**
     * Only logs here; the real SDK takes this call as the player's consent to its privacy terms.
     */
    public void onUserAgreed(Activity activity) {
        Log.d("MiCommplatform", "user agreed: " + activity.getPackageName());
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        mHandler.post(() -> {
            if (connected) {
                listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(mUid, UUID.randomUUID().toString()));
            } else {
                listener.finishLoginProcess(LOGIN_FAILED_NETWORK, null);
            }
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCELED))
                .setOnCancelListener(dialog -> listener.onExit(EXIT_CANCELED))
                .show();
    }
}
