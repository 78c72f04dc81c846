/*
 * Stand-in for a Xiaomi mediation feed (self-rendered) ad: its texts and images come from the
 * request, and registerView makes the app's own views report shows and clicks.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private static final int PATTERN_LARGE_IMAGE = 1;
    private static final int INTERACTION_WEBPAGE = 2;
    private final String mTagId;
    private final MMAdImage mImage;
    private final List<View> mRegisteredViews = new ArrayList<>();

    MMFeedAd(String tagId, MMAdImage image) {
        mTagId = tagId;
        mImage = image;
    }

    public String getTitle() {
        return "Feed " + mTagId;
    }

    public String getDescription() {
        return "Ad for position " + mTagId;
    }

    /**
     * Fixed in this stub; the real SDK gives the served ad's brand.
     */
    public String getBrand() {
        return "MiMo";
    }

    public String getCTAText() {
        return "打开";
    }

    public MMAdImage getIcon() {
        return mImage;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(mImage);
    }

    /**
     * Fixed in this stub: every ad reports a large-image pattern and a web-page interaction,
     * whereas the real SDK reports each served ad's own type.
     */
    public int getPatternType() {
        return PATTERN_LARGE_IMAGE;
    }

    public int getInteractionType() {
        return INTERACTION_WEBPAGE;
    }

    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams params,
                             FeedAdInteractionListener listener, DownloadListener downloadListener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            mRegisteredViews.add(view);
        }
        container.post(() -> listener.onAdShown(this));
    }

    public void destroy() {
        for (View view : mRegisteredViews) {
            view.setOnClickListener(null);
        }
        mRegisteredViews.clear();
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);
    }

    public interface DownloadListener {
    }
}
