/*
 * Shows the same bottom-pinned template ad as TemplateAdViewModel, but with a fixed id. load
 * inflates R.layout.fragment_template, attaches it at bottom centre with a white background, hides
 * the container and calls initAdTemplate. initAdTemplate builds the config, creates a loader for
 * TEMPLATE_AD_1 and loads. The first returned ad is handed to the SDK with an interaction
 * listener, and isLoadEnd is set. The container stays hidden until showAd makes it visible.
 * Dismissal calls Destroy, which hides and empties the container, drops the view reference and
 * destroys the ad.
 */
package main.org.cocos2dx.javascript.ad.ui.template;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.ajian.hyy.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

import main.org.cocos2dx.javascript.Constants;

public class TemplateAdViewModel_banner {
    /**
     * initAdTemplate builds its loader directly from TEMPLATE_AD_1, which is set from
     * Constants.NATIVE_ADVANCE_BANNER.
     */
    private static String TEMPLATE_AD_1 = Constants.NATIVE_ADVANCE_BANNER;
    private static String TEMPLATE_AD_2 = "";
    private static String TEMPLATE_AD_3 = "";
    private static String TEMPLATE_AD_4 = "";
    private static String TEMPLATE_AD_5 = "";
    private static String TEMPLATE_AD_6 = "";
    /**
     * All three padding sizes are 0, and mSize stays 0 in this class, so initAdTemplate sets zero
     * padding.
     */
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 0;
    private int AD_PADDING_SIZE_SMALL = 0;
    private Activity mActivity;
    private MMAdTemplate mAdTemplate;
    private List<String> templateIdList = Arrays.asList(TEMPLATE_AD_1, TEMPLATE_AD_2, TEMPLATE_AD_3,TEMPLATE_AD_4, TEMPLATE_AD_5, TEMPLATE_AD_6);
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    private int mSize = 0;
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private int sizeIndex = 1;
    private int count = 0;
    private View view;

    //存放ViewGroup
    private ViewGroup mContainer;
    public void load(Activity mActivity){
        Log.d("LJJ", "底部banenr模板原生预加载广告" );
        this.mActivity = mActivity;
        view = mActivity.getLayoutInflater().inflate(R.layout.fragment_template, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setBackgroundColor(Color.WHITE);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Every call to load adds a new view to the activity content and points view and
        // mContainer at it.
        this.mActivity.addContentView(view, params);
        mContainer = view.findViewById(R.id.template_container);
        mContainer.setVisibility(View.GONE);
        // Unlike TemplateAdViewModel.doInit, no Destroy runs first.
        initAdTemplate();
    }

    // 获取AD
    public MutableLiveData<MMTemplateAd> getAd() {
        return mAd;
    }

    // 获取AD异常状态
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    // 设置广告容器
    public void setContainer(ViewGroup container){
        this.mContainer = container;
    }

    private MMTemplateAd templateAd = null;
    // 初始化广告模板
    public void initAdTemplate(){
        // The config and padding use mContainer, so it must be non-null here; load sets it before
        // calling this method.
        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        mContainer.setPadding(mSize,mSize,mSize,mSize);
        config.setTemplateContainer(mContainer);
        // Each call creates a new loader and replaces mAdTemplate.
        mAdTemplate = new MMAdTemplate(mActivity, TEMPLATE_AD_1);
        mAdTemplate.onCreate();
        mAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list is reported as error -100.
                if (list==null || list.isEmpty()) {
                    mAdError.setValue(new MMAdError(-100));
                } else{
                    isLoadEnd = true;
                    // Only the first ad in the list is kept and handed to the SDK.
                    templateAd = list.get(0);
                    templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.d("LJJ", "onTemplateAdLoaded-TemplateAdViewModel_banner" );
                        }

                        @Override
                        public void onAdRenderFailed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            MLog.e("LJJ","code = "+ mmAdError.errorCode +"msg = "+mmAdError.errorMessage);
                        }

                        @Override
                        public void onAdShow() {
                            Log.d("LJJ", "onadshow");
                        }

                        @Override
                        public void onAdDismissed() {
                            Destroy();
                            Log.d("LJJ", "onAdDismissed: ");
                        }
                    });
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                Log.d("LJJ 失败", "err"+mmAdError);
            }
        });
    }

    /**
     * Set by a successful load and cleared by Destroy; showAd reads it.
     */
    private boolean isLoadEnd = false;
    public void showAd(){
        // Before a load finishes, or after Destroy, this does nothing.
        if (isLoadEnd){
            mContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏并清空广告容器，销毁模板广告
     */
    public void Destroy(){
        // view is logged before and after clearing, so when a container existed the second log
        // shows null.
        Log.d("LJJ", "Destroy: view"+view );
        if (mContainer != null){
            mContainer.setVisibility(View.GONE);
            mContainer.removeAllViews();
            // Only the reference is dropped; the inflated layout stays attached to the activity,
            // hidden and empty.
            view = null;
        }
        isLoadEnd = false;
        Log.d("LJJ", "Destroy: view"+view );
        // templateAd is nulled after destroy, so a repeated Destroy does not destroy it twice.
        if(templateAd!=null){
            templateAd.destroy();
            templateAd = null;
        }
    }
}
