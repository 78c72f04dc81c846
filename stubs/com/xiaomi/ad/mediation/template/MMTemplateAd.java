/*
 * Stand-in for a Xiaomi mediation template ad: a plain view in the request's template container.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMTemplateAd {
    private final MMAdConfig mConfig;
    private final String mTitle;
    private View mView;

    MMTemplateAd(MMAdConfig config, String title) {
        mConfig = config;
        mTitle = title;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        mView = PlainAdView.addTo(mConfig.getContainer(), mTitle, () -> {
            destroy();
            listener.onAdDismissed();
        }, listener::onAdClicked);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        PlainAdView.remove(mView);
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();

        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();
    }
}
