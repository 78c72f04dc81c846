/*
 * Calls AppActivity's static methods that the game reaches from JavaScript, and checks their
 * effects through Robolectric shadows: started intents, vibrator time, toasts, and the scripts
 * logged by the engine bridge. Remote values come from the config singleton. Lifecycle delivery is
 * checked through the SDKWrapper and MobclickAgent log lines.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;

import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BridgeCallsTest extends AppTestBase {

    @Test
    public void storeRatingOpensMarketAndRunsCallbackOnNextResumeOnly() {
        launch();
        AppActivity.wuxingGood("cc.game.rated()");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.qy.fkzpzz.mi", market.getDataString());

        // Clearing the log first means evaluated() sees only the scripts from this resume.
        ShadowLog.clear();
        controller.pause().resume();
        idle(0);
        // Order matters: closeFuhuo is evaluated before the stored callback.
        assertEquals(Arrays.asList(Constants.closeFuhuo, "cc.game.rated()"), evaluated());
        ShadowLog.clear();
        controller.pause().resume();
        idle(0);
        // On the second resume the callback is gone, so it was dropped after its one run.
        assertEquals(Arrays.asList(Constants.closeFuhuo), evaluated());
    }

    @Test
    public void vibrateIsLongOnlyForChang() {
        launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AppActivity.playVibrate("chang");
        // The shadow keeps the duration of the last vibrate call: 100 ms for "chang" and 50 ms for
        // "duan".
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        AppActivity.playVibrate("duan");
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void remoteValuesComeFromTheConsole() {
        launch();
        assertEquals("on", AppActivity.UMONLINE());
        assertEquals("off", AppActivity.isFestival());
        UMRemoteConfig.getInstance().setConfigValue("isFestival", "on");
        assertEquals("on", AppActivity.isFestival());
        // Put back because the config singleton is shared with the tests that run later in the
        // same JVM.
        UMRemoteConfig.getInstance().setConfigValue("isFestival", "off");
    }

    @Test
    public void deviceAndAppInfo() {
        launch();
        assertEquals("xiaomi", AppActivity.getFlavor());
        assertEquals("Hyy", AppActivity.getAppName(activity));
        assertEquals("1.0", AppActivity.getVersion());
        ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());
        // Robolectric's default display reports 60 Hz, and getRefreshRate returns it as a string.
        assertEquals("60", AppActivity.getRefreshRate());

        // getXlarge reads the current display size. These pairs put the switch between a
        // long-to-short ratio of 1.9 (1900x1000 gives -1) and 1.901 (gives 1), in either
        // orientation. 1920x1080, at about 1.78, still gives -1, so the long side alone does not
        // decide.
        assertEquals(-1, xlarge(display, 1000, 1900));
        assertEquals(1, xlarge(display, 1000, 1901));
        assertEquals(1, xlarge(display, 1901, 1000));
        assertEquals(-1, xlarge(display, 1920, 1080));
    }

    private static int xlarge(ShadowDisplay display, int width, int height) {
        display.setWidth(width);
        display.setHeight(height);
        return AppActivity.getXlarge();
    }

    @Test
    public void isTimeOutAcceptsOnlyAfterMoreWholeSecondsThanGiven() {
        // list is static, so it is cleared to make the first call find no earlier time.
        AppActivity.list.clear();
        assertTrue(AppActivity.isTimeOut(3));
        int accepted = AppActivity.list.get(0);
        // A refused call leaves the stored time alone, even with a limit of 0 and almost no time
        // passed.
        assertFalse(AppActivity.isTimeOut(0));
        assertEquals(Arrays.asList(accepted), AppActivity.list);

        // The test stores times in the same int-truncated milliseconds that the method uses, so
        // the differences still come out right.
        AppActivity.list.set(0, (int) System.currentTimeMillis() - 3500);
        // 3.5 s elapsed counts as 3 whole seconds, which is not more than 3, so it is refused; 4.5
        // s counts as 4 and is accepted.
        assertFalse(AppActivity.isTimeOut(3));
        AppActivity.list.set(0, (int) System.currentTimeMillis() - 4500);
        assertTrue(AppActivity.isTimeOut(3));
        // An accepted call replaces the single stored time with the current time instead of adding
        // another entry.
        assertEquals(1, AppActivity.list.size());
        assertTrue(AppActivity.list.get(0) - (int) System.currentTimeMillis() > -1000);
    }

    @Test
    public void feedbackMailOpensChooserOrToastsWithoutMailApp() {
        launch();
        AppActivity.sendEmail("bug");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // The subject joins the app name, the flavor, the version and the game's text with "--".
        assertEquals("Hyy--xiaomi-1.0--bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities(true) the shadow throws on intents that no activity resolves. The
        // chooser then cannot start, and sendEmail falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppActivity.sendEmail("bug");
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesAnalyticsAndSdkWrapper() {
        launch();
        // The log names are collected into a set, so only which callbacks arrived is checked, not
        // how often or in what order.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        Intent rating = new Intent(Intent.ACTION_VIEW);
        activity.startActivityForResult(rating, 1);
        shadowOf(activity).receiveResult(rating, Activity.RESULT_OK, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        // recreate saves state, destroys and recreates the activity, and restores state. This
        // covers onSaveInstanceState, onDestroy and onRestoreInstanceState.
        controller.recreate();
        Set<String> calls = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKWrapper")) {
            calls.add(item.msg);
        }
        assertEquals(new HashSet<>(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onConfigurationChanged", "onBackPressed", "onSaveInstanceState",
                "onDestroy", "onRestoreInstanceState")), calls);
        assertTrue(logged("MobclickAgent", "onResume " + AppActivity.class.getName()));
        assertTrue(logged("MobclickAgent", "onPause " + AppActivity.class.getName()));
    }
}
