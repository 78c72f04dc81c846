/*
 * Stand-in for a Xiaomi mediation banner ad: a plain view in the request's banner container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMBannerAd {
    private final MMAdConfig mConfig;
    private final String mTitle;
    private View mView;

    MMBannerAd(MMAdConfig config, String title) {
        mConfig = config;
        mTitle = title;
    }

    public void show(AdBannerActionListener listener) {
        mView = PlainAdView.addTo(mConfig.getContainer(), mTitle, () -> {
            destroy();
            listener.onAdDismissed();
        }, listener::onAdClicked);
        listener.onAdShow();
    }

    public void destroy() {
        PlainAdView.remove(mView);
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String msg);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }
}
