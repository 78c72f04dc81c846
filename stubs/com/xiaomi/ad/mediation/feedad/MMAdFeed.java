/*
 * Stand-in for the Xiaomi mediation feed ad loader. The ad's image is the requesting app's icon,
 * so no image is fetched from outside.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.ContentResolver;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed extends MMAdLoader {
    public MMAdFeed(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdImage image = new MMAdImage(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName()
                + "/" + mContext.getApplicationInfo().icon);
        answer(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMFeedAd(mTagId, image));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
