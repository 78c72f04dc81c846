/*
 * Loads a rewarded video ad and reports a granted reward to the game's JavaScript side. doInit
 * stores both activities, creates a loader and starts a load. The shared listener stores a
 * successful result in mAd, sets isLoad and attaches an interaction listener; a load error is
 * published to mAdError. showVideo plays the stored ad if isLoad is set, and otherwise asks
 * AppActivity.yuLoadVideo to load again. On reward, videoEnd evaluates Constants.VIDEO_FLAG on the
 * GL thread. Both the reward and close callbacks clear isLoad and request a fresh load.
 */
package main.org.cocos2dx.javascript.ad.ui.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.Constants;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAdViewModel {
    private static final String TAG = "RewardVideoActivity --LJJ";
    private Activity mActivity;
    /**
     * Cocos activity whose GL thread runs the JavaScript call in videoEnd. doInit must set it
     * before a reward arrives.
     */
    private Cocos2dxActivity mCocos2d;
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static String AD_TAG_ID = Constants.XM_REWARD_VIDEO_POS_ID;
    private boolean isPlay = false;

    public void doInit(Activity mActivity, Cocos2dxActivity mCocos2d){
        this.mActivity = mActivity;
        this.mCocos2d = mCocos2d;
        setActivity(mActivity);
        MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(this.mActivity, AD_TAG_ID);
        mAdRewardVideo.onCreate();
        requestAd(false,mAdRewardVideo);
    }

    // 设置context 用于广告的展示
    public void setActivity(Activity mActivity){
        this.mActivity = mActivity;
    }

    // 获取AD
    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    // 获取AD异常状态
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }



    /**
     * 展示视频激励广告
     */
    public void showVideo(){
        if (isLoad){
            // Plays the ad last stored by the load listener. isLoad shows that a load has
            // succeeded since the last close or reward.
            mAd.getValue().showAd(mActivity);
        }else{
            AppActivity.yuLoadVideo();
        }
    }

    // 拉取广告
    public void requestAd(Boolean isPlaySound,MMAdRewardVideo mAdRewardVideo){
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // rewardCount and rewardName describe the reward in the ad config. The game's own payout
        // is triggered separately, through videoEnd.
        config.rewardCount = 5;
        config.rewardName  = "金币";
        // 开发者可以传用户id进来
        config.userId = "test1234";
        // The config carries mActivity as the activity for the video, so the activity must be set
        // before requestAd runs.
        config.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(config, mRewardVideoAdListener);
        Log.d(TAG, "requestAd: fasdfasd");
    }


    /**
     * True only between a successful load and the next close or reward callback.
     */
    private boolean isLoad = false;
    // 激励视频回调
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener =
    new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if(mmRewardVideoAd!=null){
                // Kept in mAd so that showVideo and onCleared can reach the ad after the callback
                // returns.
                mAd.setValue(mmRewardVideoAd);
                isLoad = true;
                Log.d("LJJ", "激励视频广告来了" );
                // 广告交互监听事件
                mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    }

                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    }
                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        isLoad = false;
                        AppActivity.yuLoadVideo();
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        // videoEnd runs before isLoad is cleared and the reload is requested, so
                        // the game hears of the reward first.
                        videoEnd();
                        isLoad = false;
                        AppActivity.yuLoadVideo();
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {

                    }
                });
            }else {
                Log.d("LJJ", "激励视频广告错误");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.d(TAG,"ERR"+mmAdError);
            mAdError.setValue(mmAdError);
        }
    };

    /**
     * Releases the stored ad if one was loaded; when mAd is empty, nothing is destroyed.
     */
    protected void onCleared() {
        MMRewardVideoAd AD_tmp = mAd.getValue();
        if (AD_tmp != null) {
            AD_tmp.destroy();
        }
    }

    /**
     * 视频播放结束
     */
    protected void videoEnd(){
        // Cocos2dxJavascriptJavaBridge.evalString has to run on the Cocos GL thread, so the call
        // is posted with runOnGLThread instead of being made on the calling thread.
        mCocos2d.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(Constants.VIDEO_FLAG);
            }
        });
    }

}
