/*
 * Stand-in for a Xiaomi mediation full-screen interstitial: a plain full-screen dialog whose close
 * control fires onAdClosed.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.PlainAdView;

public class MMFullScreenInterstitialAd {
    private final String mTitle;
    private FullScreenInterstitialAdInteractionListener mListener;

    MMFullScreenInterstitialAd(String title) {
        mTitle = title;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        // A title dialog replaces the creative; onAdClicked never fires here, though the real SDK
        // reports clicks.
        PlainAdView.showFullScreen(activity, mTitle, () -> mListener.onAdClosed(this));
        mListener.onAdShown(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
