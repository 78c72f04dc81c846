/*
 * Shows one banner ad pinned to the bottom centre of a host activity. doInit must run first: it
 * stores the activity, creates the SDK banner object and calls its onCreate, then init builds a
 * FrameLayout container sized from the screen height and attaches it to the activity content.
 * loadAd then requests an ad into that container. When the load callback delivers a non-empty
 * list, the first entry is kept in mBannerAd and shown with the SDK's default rendering. Destroy
 * releases that ad and empties the container, and does nothing if no ad ever loaded.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.umeng.commonsdk.statistics.common.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import main.org.cocos2dx.javascript.Constants;

public class BannerActivity {
    private static final String TAG = "LJJ";
    private Activity app = null;
    private static final String AD_TAG_ID = Constants.XM_BANNER_ID;
    private MMAdBanner mAdBanner;
    private FrameLayout mContainer;
    private MMBannerAd mBannerAd;


    /**
     * Must run before the private methods, which all read app, mAdBanner or mContainer and find
     * them set only here; calling Destroy earlier is harmless because mBannerAd is still null.
     */
    public void doInit(Activity app){
        this.app = app;
         mAdBanner = new MMAdBanner(this.app, AD_TAG_ID);
         mAdBanner.onCreate();
         init();
    }

    /**
     * Guarded by mBannerAd, so it only acts after a successful load; the container itself stays
     * attached to the activity.
     */
    public void Destroy() {
        if (mBannerAd != null) {
            MLog.d(TAG, "onDestroy");
            mBannerAd.destroy();
            mContainer.removeAllViews();
        }
    }

    /**
     * Reads the default display's height in pixels; init uses it to size the banner container.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void init() {
        mContainer =  new FrameLayout(app);

        int screenHeight = getScreenHeight(app);
        // The container is 11% of the screen height, truncated: a 1920-pixel screen gives (int)
        // 211.2 = 211, while the width wraps the content.
        int height = (int) (screenHeight * 0.110);
        Log.d(TAG, "init: " + height + "手机屏幕高度" + screenHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);

        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        app.addContentView(mContainer, layoutParams);
        loadAd();

    }

    private void loadAd() {
        // Clears views left from an earlier load before the SDK renders into the same container.
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(app);
        /*
          使用SDK默认控件渲染，加载广告
         */
        Log.d(TAG, "banner广告LOAD");
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                // A null or empty list is ignored, which leaves mBannerAd unchanged and the
                // container empty.
                if (adList != null && adList.size() > 0) {
                    mBannerAd = adList.get(0);
                    //SDK默认控件渲染广告
                    Log.d(TAG, "banner广告show");
                    showAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {

                Log.d(TAG, "banner广告错误"+error);
            }
        });
    }

    private void showAd() {

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }
}
