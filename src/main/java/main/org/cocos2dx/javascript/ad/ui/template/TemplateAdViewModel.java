/*
 * Places a template ad in a container pinned to the bottom of the activity and loads into it.
 * doInit inflates R.layout.fragment_template and adds it over the content at bottom centre with a
 * white background. It then hides the container, clears any earlier ad and calls
 * initAdTemplate(3). That builds the loader for entry 3 of templateIdList, picks the padding and
 * starts requestAd. On load, the first ad returned is handed to the SDK with the container set in
 * the config, and isLoadEnd is set. The container stays hidden until showAd makes it visible.
 * Dismissal or Destroy hides and empties it and destroys the ad.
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

public class TemplateAdViewModel{
    /**
     * templateIdList keeps these six ids in order, so the index 3 that doInit passes selects
     * TEMPLATE_AD_4, the id set from Constants.
     */
    private static String TEMPLATE_AD_1 = "";
    private static String TEMPLATE_AD_2 = "";
    private static String TEMPLATE_AD_3 = "";
    private static String TEMPLATE_AD_4 = Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID;
    private static String TEMPLATE_AD_5 = "";
    private static String TEMPLATE_AD_6 = "";
    /**
     * All three padding sizes are 0, so whichever entry setAdSize picks, requestAd sets zero
     * padding on every side.
     */
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 0;
    private int AD_PADDING_SIZE_SMALL = 0;
    private Activity mActivity;
    private MMAdTemplate mAdTemplate;
    /**
     * Built from the static ids when the instance is created; reassigning a static later does not
     * change this list.
     */
    private List<String> templateIdList = Arrays.asList(TEMPLATE_AD_1, TEMPLATE_AD_2, TEMPLATE_AD_3,TEMPLATE_AD_4, TEMPLATE_AD_5, TEMPLATE_AD_6);
    /**
     * Order is big, middle, small; setAdSize(1) picks the middle entry.
     */
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    private int mSize = 0;
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private int sizeIndex = 1;
    private int count = 0;
    private View view;

    //存放ViewGroup
    private ViewGroup mContainer;
    public void doInit(Activity mActivity){
        Log.d("LJJ", "底部大图模板预加载广告" );
        this.mActivity = mActivity;
        // Inflated with a null parent; addContentView then attaches it using the bottom-centre
        // layout params.
        view = mActivity.getLayoutInflater().inflate(R.layout.fragment_template, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setBackgroundColor(Color.WHITE);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.mActivity.addContentView(view, params);
        mContainer = view.findViewById(R.id.template_container);
        mContainer.setVisibility(View.GONE);
        // Destroy runs before loading: it hides and empties the container and releases an older ad.
        Destroy();
        initAdTemplate(3);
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
    public void initAdTemplate(int index){
        // index must be 0 to 5, or get throws IndexOutOfBoundsException. Each call builds a new
        // MMAdTemplate and replaces mAdTemplate.
        mAdTemplate = new MMAdTemplate(mActivity, templateIdList.get(index));
        mAdTemplate.onCreate();
        setAdSize(1);
        requestAd();
    }

    // 设置广告的间距大小
    public void setAdSize(int index){
        // index must be 0 to 2 for adSizeList. The chosen value takes effect as padding on the
        // next requestAd.
        mSize = adSizeList.get(index);
    }

    private boolean isLoadEnd = false;
    // 加载广告
    public void requestAd(){
        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        // Padding is set here because the next line hands the container to the SDK through the
        // config.
        mContainer.setPadding(mSize,mSize,mSize,mSize);
        config.setTemplateContainer(mContainer);
        Log.d("LJJ", "request" );
        mAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list is reported as error -100.
                if (list==null || list.isEmpty()) {
                    mAdError.setValue(new MMAdError(-100));
                } else{
                    isLoadEnd = true;
                    // Only the first ad in the list is kept and shown, replacing templateAd.
                    templateAd = list.get(0);
                    Log.d("LJJ", "onTemplateAdLoaded");
                    // Hands the ad to the SDK with an interaction listener. Whether it can be seen
                    // still depends on mContainer's visibility, which this class's showAd sets.
                    templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {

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
                            // On dismiss the container is hidden and cleared and the ad destroyed.
                            Destroy();
                            Log.d("LJJ", "onAdDismissed: TemplateAdViewModel");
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
        // mContainer is null only before doInit.
        if (mContainer != null){
            mContainer.setVisibility(View.GONE);
            mContainer.removeAllViews();
        }
        // Cleared so that showAd does nothing until the next successful load.
        isLoadEnd = false;
        if(templateAd!=null){
            templateAd.destroy();
            // Nulled after destroy, so a second Destroy call skips it.
            templateAd = null;
        }
    }
}
