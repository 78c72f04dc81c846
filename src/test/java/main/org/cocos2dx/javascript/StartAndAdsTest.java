/*
 * Checks the start-up layering and each ad placement. Ads are recognized by view texts that name
 * the kind and the position id, such as "Template " plus the banner id. Time is driven with idle:
 * the banner appears 3 s after launch, a reward pays out after 15 s, and the banner returns 1 s
 * after the bottom ad is hidden. Turning remote xmisAd off keeps all ads away. Containers are
 * found by their order under android.R.id.content.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajian.hyy.R;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Collections;

import main.org.cocos2dx.javascript.ad.BannerActivity;
import main.org.cocos2dx.javascript.ad.ui.feedad.FeedAdViewModel_banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndAdsTest extends AppTestBase {

    @Test
    public void startShowsSplashOverGameThenBannerAfterThreeSeconds() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Index 0 is the game's GL view and index 1 is the splash image laid over it, so the order
        // in which they are added matters.
        ImageView splash = (ImageView) content.getChildAt(1);
        assertTrue(content.getChildAt(0) instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
        assertEquals(R.mipmap.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertTrue(logged("LJJ1108", "登入成功"));
        // No alert dialog means login succeeded with the network on.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ViewGroup banner = templateContainers().get(0);
        // The banner container exists from the start but stays gone until the 3 s delay.
        assertEquals(View.GONE, banner.getVisibility());
        idle(3000);
        assertNotNull(findText(banner, "Template " + Constants.NATIVE_ADVANCE_BANNER));

        AppActivity.hideSplash();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void adsStayHiddenWhenXmisAdIsOff() {
        // Set before launch because start-up reads it; resetSharedState turns it back on for the
        // next test.
        UMRemoteConfig.getInstance().setConfigValue("xmisAd", "off");
        launch();
        idle(3000);
        assertEquals(View.GONE, templateContainers().get(0).getVisibility());

        AppActivity.showNativeAd("p");
        AppActivity.showBottomNativeAd("p");
        idle(0);
        // No dialog and no second template container: both calls did nothing while ads are off.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, templateContainers().size());
    }

    @Test
    public void interstitialShowsPreloadedAdAndItsCloseBringsBottomAd() {
        launch();
        // Past the banner delay, so the interstitial loaded during start-up is ready to show.
        idle(3000);
        AppActivity.showNativeAd("p");
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertNotNull(findText(interstitial.getWindow().getDecorView(), "Interstitial " + Constants.XM_CPID));
        // The banner is hidden while the interstitial is up.
        assertEquals(View.GONE, templateContainers().get(0).getVisibility());

        // The shown ad is used up: the next call preloads instead of showing.
        ShadowLog.clear();
        AppActivity.showNativeAd("p");
        assertSame(interstitial, ShadowDialog.getLatestDialog());
        assertTrue(logged("LJJ", "requestAd"));
        idle(0);

        ShadowLog.clear();
        // Closing the interstitial preloads the next one and shows the bottom template ad in the
        // last-added container.
        findText(interstitial.getWindow().getDecorView(), "关闭").performClick();
        idle(0);
        assertFalse(interstitial.isShowing());
        assertTrue(logged("LJJ", "预加载成功插屏广告"));
        ViewGroup bottomAd = templateContainers().get(templateContainers().size() - 1);
        assertEquals(View.VISIBLE, bottomAd.getVisibility());
        assertNotNull(findText(bottomAd, "Template " + Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID));
    }

    @Test
    public void bottomAdShowsAndHideNativeAdBringsBannerBackAfterOneSecond() {
        launch();
        idle(3000);
        AppActivity.showNativeAd("p");
        idle(0);
        AppActivity.showBottomNativeAd("p");
        // Index 1 is the bottom-ad container, added after the banner's.
        ViewGroup bottomAd = templateContainers().get(1);
        assertEquals(View.VISIBLE, bottomAd.getVisibility());

        AppActivity.hideNativeAd("p");
        idle(0);
        // hideNativeAd empties and hides the bottom container. The banner comes back in a newly
        // added container at index 2, filled only after 1 s.
        assertEquals(0, bottomAd.getChildCount());
        assertEquals(View.GONE, bottomAd.getVisibility());
        ViewGroup banner = templateContainers().get(2);
        assertEquals(View.GONE, banner.getVisibility());
        idle(1000);
        assertNotNull(findText(banner, "Template " + Constants.NATIVE_ADVANCE_BANNER));
    }

    @Test
    public void rewardVideoRewardsTheGameAndPreloadsWhenNoneIsReady() throws Exception {
        launch();
        // loadVideo is private, so it is called by reflection with the game's reward script.
        Method loadVideo = AppActivity.class.getDeclaredMethod("loadVideo", String.class);
        loadVideo.setAccessible(true);
        loadVideo.invoke(null, "cc.game.reward()");
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotNull(findText(video.getWindow().getDecorView(), "Reward video " + Constants.XM_REWARD_VIDEO_POS_ID));
        // At 14 s the reward script has not run; by 15 s it is the last script evaluated.
        idle(14000);
        assertFalse(evaluated().contains("cc.game.reward()"));
        idle(1000);
        assertEquals(Collections.singletonList("cc.game.reward()"),
                evaluated().subList(evaluated().size() - 1, evaluated().size()));

        // The first video was used up, so a different dialog shows the second one.
        loadVideo.invoke(null, "cc.game.reward2()");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(video, second);
        ShadowLog.clear();
        // Closing early gives no reward and starts a preload. While that preload runs, the third
        // call opens no new dialog.
        findText(second.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(logged("RewardVideoActivity --LJJ", "requestAd"));
        loadVideo.invoke(null, "cc.game.reward3()");
        assertSame(second, ShadowDialog.getLatestDialog());
        // Even 20 s later, reward2 has never run, since its video was closed.
        idle(20000);
        assertFalse(evaluated().contains("cc.game.reward2()"));
    }

    @Test
    public void bannerActivityShowsBannerInBottomContainerUntilDestroyed() {
        launch();
        BannerActivity banner = new BannerActivity();
        // doInit appends its own container to content, sized to 0.110 of the screen height: 110 px
        // on a 1000 px screen.
        banner.doInit(activity);
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals((int) (BannerActivity.getScreenHeight(activity) * 0.110), container.getLayoutParams().height);
        assertNotNull(findText(container, "Banner " + Constants.XM_BANNER_ID));

        // Destroy removes the banner view from the container.
        banner.Destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedAdRendersBigLayoutAtBottomClosesAndLoadsAgain() {
        launch();
        FeedAdViewModel_banner feed = new FeedAdViewModel_banner(activity);
        // true gives the large-image layout with a 152 dp tall image at NATIVE_ADVANCE_BANNER.
        // false, as in the next test, uses the 1280x640 position with a 96 dp wide image.
        feed.doInit(true, activity);
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout nativeAd = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertNotNull(nativeAd.findViewById(R.id.view_ad_logo));
        assertEquals(dp(152), nativeAd.findViewById(R.id.view_large_image).getLayoutParams().height);
        TextView title = nativeAd.findViewById(R.id.view_title);
        assertEquals("Feed " + Constants.NATIVE_ADVANCE_BANNER, title.getText().toString());
        assertEquals("打开", ((TextView) nativeAd.findViewById(R.id.view_ad_cta)).getText().toString());
        assertEquals(View.VISIBLE, nativeAd.findViewById(R.id.view_large_image).getVisibility());

        int views = content.getChildCount();
        // A request while an ad is shown adds no view and leaves the ad clickable.
        feed.requestAd();
        idle(0);
        assertEquals(views, content.getChildCount());
        View adContent = nativeAd.findViewById(R.id.view_ad_view);
        assertTrue(adContent.hasOnClickListeners());

        // Closing hides and empties the ad layout and drops the click listener from the old ad
        // content.
        nativeAd.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertEquals(0, nativeAd.getChildCount());
        assertFalse(adContent.hasOnClickListeners());

        // A request after closing appends a fresh layout at the old child count, with the same
        // title.
        feed.requestAd();
        idle(0);
        assertEquals(title.getText().toString(), ((TextView) ((ViewGroup) content.getChildAt(views))
                .findViewById(R.id.view_title)).getText().toString());
    }

    @Test
    public void feedAdLoadErrorIsReportedAndRequestAdLoadsAgain() {
        launch();
        // Going offline before doInit makes the load fail and sets adError.
        setOnline(false);
        FeedAdViewModel_banner feed = new FeedAdViewModel_banner(activity);
        feed.doInit(false, activity);
        idle(0);
        assertNotNull(feed.getAdError().getValue());
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();

        setOnline(true);
        feed.requestAd();
        idle(0);
        // Loading again once online appends the ad layout at the first free index.
        LinearLayout nativeAd = (LinearLayout) content.getChildAt(views);
        assertEquals(dp(96), nativeAd.findViewById(R.id.view_large_image).getLayoutParams().width);
        assertEquals("Feed " + Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID,
                ((TextView) nativeAd.findViewById(R.id.view_title)).getText().toString());
    }

    /**
     * Rounds dp times density; at density 2.0, for example, 152 dp becomes 304 px, as layouts
     * compute it.
     */
    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
