/*
 * Stand-in for a Xiaomi mediation reward video: a plain full-screen dialog that "plays" for
 * PLAY_MILLIS, then completes and grants the request's reward; its close control fires onAdClosed.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMRewardVideoAd {
    /**
     * Fixed play time; in the real SDK, completion follows the served video's own length.
     */
    private static final long PLAY_MILLIS = 15000;
    private final MMAdConfig mConfig;
    private final String mTitle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(MMAdConfig config, String title) {
        mConfig = config;
        mTitle = title;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        Runnable played = () -> {
            mListener.onAdVideoComplete(this);
            mListener.onAdReward(this, new MMAdReward(mConfig.rewardName, mConfig.rewardCount));
        };
        PlainAdView.showFullScreen(activity, mTitle, () -> {
            mHandler.removeCallbacks(played);
            mListener.onAdClosed(this);
        });
        mHandler.postDelayed(played, PLAY_MILLIS);
        mListener.onAdShown(this);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
