/*
 * Preloads one full-screen interstitial ad and shows it on demand. doInit records the activity,
 * creates a loader and starts a load whose result arrives in the shared listener. On success the
 * listener stores the ad, sets isLoadEnd and attaches an interaction listener; on failure it
 * publishes an MMAdError to mAdError. showAd shows the stored ad once, or asks
 * AppActivity.yuLoadCp to preload again if none is ready. After a shown ad is closed, the
 * interaction listener calls yuLoadCp and AppActivity.showBottomNativeAd, so showing and reloading
 * alternate.
 */
package main.org.cocos2dx.javascript.ad.ui.fullscreenInterstitialad;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.Constants;

/**
 * 全屏插屏广告的加载与展示
 */
public class FullScreenInterstitialViewModel {

    public static final String TAG = "LJJ";
    /**
     * Each slot id here is set to the same Constants.XM_CPID value, so whichever one a loader is
     * built with, the same placement is requested.
     */
    private static String HRO_AD_TAG_ID = Constants.XM_CPID;
    private static String VER_AD_TAG_ID = Constants.XM_CPID;
    private static String HRO_HALF_VIDEO_AD_TAG_ID = Constants.XM_CPID;
    private static String HRO_HALF_VIDEO_IMG_AD_TAG_ID = Constants.XM_CPID;
    private static String VER_HALF_VIDEO_AD_TAG_ID = Constants.XM_CPID;
    private static String VER_HALF_VIDEO_IMG_AD_TAG_ID = Constants.XM_CPID;

    /**
     * Used both as the insert activity in the load config and as the host passed to showAd.
     * setActivity may replace it after doInit, and a later showAd then uses the new activity.
     */
    private Activity mActivity;
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private MMAdFullScreenInterstitial mVerHalfVideoInterstitialAd = new MMAdFullScreenInterstitial(App.getApplication(),VER_HALF_VIDEO_AD_TAG_ID);
    /**
     * Holds the most recently loaded ad. Only the load listener writes it, and showAd reads it
     * when isLoadEnd is true.
     */
    private MMFullScreenInterstitialAd mMMFullScreenInterstitialAd = null;

    // 初始化
    public void doInit(Activity mActivity){
        this.mActivity = mActivity;
        MMAdFullScreenInterstitial mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, VER_HALF_VIDEO_IMG_AD_TAG_ID);
        // onCreate is called on the new loader before load, the same order the other view models
        // here use.
        mFullScreenInterstitialAd.onCreate();
        requestAd(true,false,false,mFullScreenInterstitialAd);
    }


    // 获取AD
    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    // 获取AD异常状态
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    // 设置context 用于广告的展示
    public void setActivity(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * 展示已预加载的插屏广告，未加载好时重新预加载
     */
    public void showAd(){
        // isLoadEnd is true only between a successful load and the next show, so one loaded ad is
        // shown at most once.
        if (isLoadEnd){
            Log.d(TAG, "展示插屏广告");
            mMMFullScreenInterstitialAd.showAd(mActivity);
            isLoadEnd = false;
        }else{
            AppActivity.yuLoadCp();
        }
    }


    // 拉取广告数据
    public void requestAd(Boolean HRO_AD_TAG_ID,Boolean HRO_HALF_VIDEO_AD_TAG_ID,Boolean HRO_HALF_VIDEO_IMG_AD_TAG_ID,MMAdFullScreenInterstitial mFullScreenInterstitialAd){
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // The insert activity is whatever mActivity holds at call time, which is why doInit
        // assigns it before calling here.
        config.setInsertActivity(mActivity);
        Log.d(TAG, "requestAd" );
        Log.d(TAG, "竖屏半屏视频图片混出" + VER_HALF_VIDEO_IMG_AD_TAG_ID);
        // Every load reports through the single shared listener. The newest successful load
        // therefore overwrites mMMFullScreenInterstitialAd and sets isLoadEnd, whichever loader
        // produced it.
        mFullScreenInterstitialAd.load(config, mFullScreenInterstitialAdListener);
    }

    /**
     * 插屏加载回调
     * 此处给mMMFullScreenInterstitialAd赋值
     */
    private boolean isLoadEnd = false;
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
    new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            // A null ad is reported as error code -100 and leaves isLoadEnd unchanged.
            if (mmFullScreenInterstitialAd == null){
                mAdError.setValue(new MMAdError(-100));
                Log.d(TAG, "广告加载出错" );
            }else{
                mMMFullScreenInterstitialAd = mmFullScreenInterstitialAd;
                isLoadEnd = true;
                Log.d(TAG, "预加载成功插屏广告，可以展示广告");

                // 广告交互监听
                mMMFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "关闭了插屏广告" );

                        // Closing starts the next preload through AppActivity.yuLoadCp, then calls
                        // AppActivity.showBottomNativeAd with "DSA".
                        AppActivity.yuLoadCp();
                        AppActivity.showBottomNativeAd("DSA");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {

                    }

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // Observers of getAd receive null when an ad is shown; no other value is
                        // posted to mAd in this class.
                        mAd.setValue(null);
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }
                });
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.d(TAG, "插屏广告请求错误" + mmAdError);
            // A load failure goes to mAdError and leaves isLoadEnd unchanged, so an earlier
            // unshown ad can still be shown.
            mAdError.setValue(mmAdError);
        }
    };
}
