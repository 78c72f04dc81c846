/*
 * Loads one self-rendered native feed ad and displays it in an inflated layout anchored at the
 * bottom centre of the activity's content. doInit or initAdFeed creates the SDK feed object and
 * starts the first load; requestAd later reloads through that same object. A successful load
 * passes through onAdLoaded into mAd, a debug log and renderAd. renderAd puts the layout inside
 * the NativeAd wrapper, registers the clickable and CTA views with the SDK, fills in text and
 * images and sets view visibility by the ad's pattern type. Load and render errors are posted to
 * mAdError, and destroy hides the wrapper, drops the inflated view and destroys the stored ad.
 */
package main.org.cocos2dx.javascript.ad.ui.feedad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.ajian.hyy.R;
import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.org.cocos2dx.javascript.Constants;

public class FeedAdViewModel_banner  {

    public static final String TAG = "LJJ";

    private List<String>  feedIdList = Arrays.asList("YOUR_FEED_POS_ID", "YOUR_FEED_POS_ID", "YOUR_FEED_POS_ID");


    /**
     * Holds the last ad passed to onAdLoaded, which destroy reads to release it; it is not cleared
     * afterwards, so it can still hold an ad that was already destroyed.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    /**
     * Gets errors from both loading and registerView rendering; LiveData.setValue is only allowed
     * on the main thread, so every post here has to happen there.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private ViewGroup mAdContent;
    private TextView mCTAView;
    /**
     * Root of the inflated ad layout; null means no ad view is live, a state that initAdFeed,
     * requestAd and destroy all test.
     */
    private RelativeLayout mView;
    public ViewGroup mAdViewContainer;
    private MMAdFeed mmAdFeed;
    /**
     * Wrapper attached to the activity content once per instance created in initView; mView is
     * placed inside it on each render.
     */
    private LinearLayout NativeAd;
    private Activity mActivity;
    /**
     * Set in doInit; it selects both the ad position id in initAdFeed and which layout initView
     * inflates.
     */
    private boolean ismaxAd;

    /**
     * Only stores the activity. doInit or initAdFeed must run before requestAd, because requestAd
     * calls load on mmAdFeed and only initAdFeed creates it.
     */
    public FeedAdViewModel_banner(Activity app) {
        this.mActivity = app;
    }


    public void doInit(boolean bigAd,Activity app){
        this.ismaxAd = bigAd;
        this.mActivity = app;
        initAdFeed(2,app);
    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void initAdFeed(int pos,  Activity app) {

        String pos_id = ismaxAd ? Constants.NATIVE_ADVANCE_BANNER : Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID;
        if (mView != null) {  //view 不为null则说明有旧广告需要销毁
            // destroy runs before initView replaces NativeAd, so the old wrapper is hidden and
            // emptied while this object still refers to it.
            destroy();
        }

        initView();


        /*
         创建AdConfig对象,设置图片宽、高和广告数量
        */
        MMAdConfig feedAdConfig = new MMAdConfig();
        // Requests a single 240x240 image ad; requestAd repeats these exact settings.
        feedAdConfig.imageWidth = 240;
        feedAdConfig.imageHeight = 240;
        feedAdConfig.adCount = 1;
       feedAdConfig.setFeedActivity(mActivity);
        // A new feed object is made on every call and must receive onCreate before load.
        mmAdFeed = new MMAdFeed(mActivity, pos_id);
        mmAdFeed.onCreate();  // 生命周期管理
        mmAdFeed.load(feedAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // 请求到信息流广告时渲染广告，为空则说明无广告填充
                if (list != null && list.size() > 0) {
                    // Only the first ad is used, which matches adCount = 1.
                    onAdLoaded(list.get(0));
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }

            }
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                //FeedAd load error
                Log.d(TAG, "自渲染广告错误-"+mmAdError);
                mAdError.setValue(mmAdError);
            }
        });
    }

    /**
     * Each call inflates a fresh layout and makes a new NativeAd with no parent, so the next
     * renderAd attaches that new wrapper to the content; any earlier wrapper stays there, hidden
     * and emptied by destroy.
     */
    private void initView() {
        if (ismaxAd){
            mView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_native_advance_text_img_640_320_bottom, null);
        }else{
            mView =  (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_ad_native_banner, null);
        }
        // Both layouts must contain these ids: mAdContent becomes the clickable area, mCTAView the
        // creative button and mAdViewContainer the container given to registerView.
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mCTAView = mView.findViewById(R.id.view_ad_cta);
        mAdViewContainer = mView.findViewById(R.id.view_ad_container);
        NativeAd = new LinearLayout(mActivity);



    }


    //销毁广告
    public void destroy() {
        MMFeedAd ad = mAd.getValue();
        // Does nothing when no view is live, so a second destroy is harmless; the ad is destroyed
        // only together with a live view.
        if (mView != null){
            NativeAd.setVisibility(View.GONE);
            NativeAd.removeAllViews();
            // Clearing mView makes the next requestAd inflate a fresh layout instead of reusing
            // this one.
            mView = null;
            if (ad != null) {
                ad.destroy();
            }
            Log.d(TAG, "来销毁了");
        }

    }


    /**
     * Uses the same request settings as initAdFeed, but keeps the current mmAdFeed, and the view
     * unless destroy has cleared it.
     */
    public void requestAd() {
        if (mView == null) {
            initView();
        }
        /*
        创建AdConfig对象,设置图片宽、高和广告数量
        */
        MMAdConfig feedAdConfig = new MMAdConfig();
        feedAdConfig.imageWidth = 240;
        feedAdConfig.imageHeight = 240;
        feedAdConfig.adCount = 1;
        feedAdConfig.setFeedActivity(mActivity);
        // Reuses the mmAdFeed built in initAdFeed without another onCreate; the listener matches
        // initAdFeed's apart from the log text.
        mmAdFeed.load(feedAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // 请求到信息流广告时渲染广告，为空则说明无广告填充
                if (list != null && list.size() > 0) {
                   onAdLoaded(list.get(0));
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }

            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                //FeedAd load error
                Log.d(TAG, "错误-"+mmAdError);
                mAdError.setValue(mmAdError);
            }
        });

    }

    /**
     * Keeps the ad for destroy, logs its fields, then binds them to the views.
     */
    private void onAdLoaded(MMFeedAd adObject) {
        mAd.setValue(adObject);
        updateContent(adObject);
        renderAd(adObject);
    }

    /**
     * Only builds and logs a text summary of the ad's fields; no view changes here.
     */
    private void updateContent( MMFeedAd adObject) {
        // 通过此方法获取广告的标题
        String title = adObject.getTitle();
        // 通过此方法获取广告的描述
        String description = adObject.getDescription();
        // 广告主图图片链接，每行一个
        String url = getImageUrl(adObject);
        // 通过此方法获取广告的标识
        String brand = adObject.getBrand();
        // 通过此方法获取广告的CallToActionText（下载或打开）
        String ctaText = adObject.getCTAText();
        // 通过此方法获取广告的icon图标
        String iconUrl = adObject.getIcon() != null ? adObject.getIcon().getUrl() : null;
        // 广告样式
        String styleStr = adObject.getPatternType() + " " ;
        String content = "广告标题:" + title + "\n"
                + "广告描述:" + description + "\n"
                + "广告主图:" + url + "广告标识:" + brand + "\n"
                + "操作按钮文案:" + ctaText + "\n"
                + "广告图标:" + iconUrl + "\n"
                + "广告类别:" + styleStr + getAdStyleName(adObject.getPatternType()) + "\n"
                + "广告类型:" + getInteractType(adObject.getInteractionType()) + "\n";
        Log.d(TAG, content);
    }

    /**
     * Appends each image URL followed by a newline, so one image gives its URL plus a newline and
     * an empty list gives an empty string.
     */
    private String getImageUrl( MMFeedAd adObject) {
        StringBuilder sb = new StringBuilder();
        for (MMAdImage img : adObject.getImageList()) {
            sb.append(img.getUrl()+"\n");
        }
        return sb.toString();
    }
    private void renderAd(MMFeedAd feedAd) {

        // 可点击视图：广告内容区域
        List<View> clickableViewList =  new ArrayList<>();;
        clickableViewList.add(mAdContent);

        // 创意视图：操作按钮
        List<View> creativeViewList =  new ArrayList<>();
        creativeViewList.add(mCTAView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 底部

        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // NativeAd sits at the bottom centre of the content, added once. The same params are also
        // passed to registerView.
        if (NativeAd.getParent() == null) {
            mActivity.addContentView(NativeAd, params);
        }

        if(mView != null) {
            // Emptying the wrapper first detaches a reused mView, so addView does not fail on a
            // view that already has a parent.
            NativeAd.removeAllViews();
            NativeAd.addView(mView);

        }
        // 关闭广告按钮
        View closeAd =  mView.findViewById(R.id.close_iv);
        // Closing only tears down through destroy and starts no new load; showing another ad needs
        // requestAd or initAdFeed.
        closeAd.setOnClickListener(v -> {
            destroy();
            Log.d(TAG, "点击了关闭"+mAdViewContainer);
        });


         /*
        mAdContent为广告可点击区域，mCTAView为操作按钮
        */
        feedAd.registerView(
                mActivity,
                mAdViewContainer,
                mAdContent,
                clickableViewList,
                creativeViewList,
                params,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        // 此方法会在广告展示至用户时调用
                        Log.d(TAG, "shown");
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        // AdFeed present error
                        Log.d(TAG, "mmAdError");
                        // The message comes from the ad_load_error string resource formatted with
                        // the SDK's error text, and the error is then posted to mAdError just like
                        // a load failure.
                        Log.e(TAG, mAdContent.getResources().getString(R.string.ad_load_error, mmAdError.errorMessage));
                        mAdError.setValue(mmAdError);
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        // 此方法会在用户点击广告时调用
                    }

                    @Override
                    public void onAdClosed(MMFeedAd mmFeedAd) {
                        // 此方法会在广告被关闭时调用
                    }
                },
                null);//可不传DownloadListener
        // Title and description are looked up in mView after registerView, so both layouts need
        // these ids as well.
        TextView mTitleView =  mView.findViewById(R.id.view_title);
        mTitleView.setText(feedAd.getTitle());
        TextView mDescView =  mView.findViewById(R.id.view_desc);
        mDescView.setText(feedAd.getDescription());
        ImageView mLogoView =  mView.findViewById(R.id.view_ad_logo);
        if (!TextUtils.isEmpty(feedAd.getCTAText())) {
            // An empty CTA text leaves whatever text the layout's button already shows.
            mCTAView.setText(feedAd.getCTAText());
        }
        ImageView viewIcon =  mView.findViewById(R.id.view_icon);
        ImageView viewLargeImage =  mView.findViewById(R.id.view_large_image);
        FrameLayout viewVideo =  mView.findViewById(R.id.view_video_container);
        //按广告样式设置各视图的可见性
        int patternType = feedAd.getPatternType();
        // Each case sets only the views it names, so on a reused mView any view a case skips keeps
        // its state from the layout or an earlier render.
        switch (patternType) {
            case 2:
                //小图

                if (feedAd.getIcon() != null) {
                    viewIcon.setVisibility(View.VISIBLE);
                    Log.d(TAG, "小图");
                    // For a small-image ad that has an icon, the first list image, if any, is
                    // loaded into the large-image view.
                    if (feedAd.getImageList().size()>0){
                        Glide.with(mActivity).load(feedAd.getImageList().get(0).getUrl()).into(viewLargeImage);
                    }
                } else {
                    // Without an icon, an ad that has images shows only the icon view; an ad with
                    // no images changes no views.
                    if (feedAd.getImageList().size()>0){
                        viewIcon.setVisibility(View.VISIBLE);
                        viewLargeImage.setVisibility(View.GONE);
                        viewVideo.setVisibility(View.GONE);
                        setCompsImgVisibility(View.GONE);

                    }
                }
                break;

            case 3:
            case 4:
                //组图

                viewIcon.setVisibility(View.VISIBLE);
                viewVideo.setVisibility(View.GONE);
                viewLargeImage.setVisibility(View.GONE);
                Log.d(TAG, "viewIcon");
                // The icon view is made visible either way, but an image is loaded into it only
                // when the ad has an icon.
                if (feedAd.getIcon() != null) {
                    Glide.with(mActivity).load(feedAd.getIcon().getUrl()).into(viewIcon);
                }
                break;

            case 1:
                //大图
                if (feedAd.getImageList().size()>0){
                    Glide.with(mActivity).load(feedAd.getImageList().get(0).getUrl()).into(viewLargeImage);
                    Log.d(TAG, "viewLargeImage");
                    viewLargeImage.setVisibility(View.VISIBLE);
                    viewIcon.setVisibility(View.GONE);
                    viewVideo.setVisibility(View.GONE);
                    setCompsImgVisibility(View.GONE);
                }
                break;

            case 5:
                //视频
                viewVideo.setVisibility(View.VISIBLE);
                viewLargeImage.setVisibility(View.GONE);
                viewIcon.setVisibility(View.GONE);
                setCompsImgVisibility(View.GONE);
                break;
            default:
                //其他样式不做处理
                break;
        }
    }

    /**
     * Label used only for the log: 1 gives 大图, 2 gives 小图, 3 or 4 gives 组图, and any other value,
     * including 5, gives 未知.
     */
    private String getAdStyleName(int patternType){
        if (patternType == 1){
            return "大图";
        }else if(patternType == 2){
            return "小图";
        }else if (patternType == 3 || patternType == 4){
            return "组图";
        }
        return "未知";
    }
    /**
     * Log label for the interaction type; for example 3 yields deeplink, and any value outside 1
     * to 4 stays unknown.
     */
    private String getInteractType(int ctype){
        String style = "unknown";
        switch (ctype) {
            case 2:
                style = "webpage";
                break;

            case 1:
                style = "download";
                break;

            case 3:
                style = "deeplink";
                break;

            case 4:
                style = "makecall";
                break;

        }
        return style;
    }
    private void setCompsImgVisibility(int visibility) {
    }
}
