/*
 * Base for the Robolectric tests of AppActivity. Before each test it resets static state those
 * tests share and saves the device's network once, so that setOnline can switch connectivity off
 * and back on. launch sets the activity up through its full lifecycle and drains the main looper.
 * The helpers read results back from the log and the view tree: bridge scripts, tagged messages,
 * visible texts and ad containers.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static NetworkInfo sOnline;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void resetSharedState() {
        // Remote config and the back-press setting are static and outlive a single test. Each test
        // therefore starts with ads on and the exit dialog shown on back.
        UMRemoteConfig.getInstance().setConfigValue("xmisAd", "on");
        AppActivity.setBackPressedOn();
        // Saved only while still null, before any test has turned the network off, so
        // setOnline(true) can put the original network back.
        if (sOnline == null) {
            sOnline = connectivity().getActiveNetworkInfo();
        }
    }

    /** Starts AppActivity and lets its start-up work (login, ad init, preloads) answer. */
    protected AppActivity launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // idle(0) runs only tasks already due on the paused main looper and does not move the
        // clock. Delayed work such as the 3 s banner therefore stays pending.
        idle(0);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void setOnline(boolean online) {
        // A null active network is how ConnectivityManager reports that there is no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? sOnline : null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The scripts handed to the engine's bridge, in order. */
    protected static List<String> evaluated() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            // Assumes that every message under this tag starts with "evalString: ". A shorter
            // message would throw here.
            scripts.add(item.msg.substring("evalString: ".length()));
        }
        return scripts;
    }

    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(message));
    }

    /** The visible TextView under root whose text starts with prefix, or null. */
    protected static TextView findText(View root, String prefix) {
        // A view that is gone or invisible hides its whole subtree, so the search does not enter
        // it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth-first in child order, so the first match in drawing order wins.
                TextView found = findText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The template containers on screen, in the order they were added: the banner's first. */
    protected List<ViewGroup> templateContainers() {
        List<ViewGroup> containers = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only the first template_container inside each direct child of content is found, so a
            // child that held two would be counted once.
            View container = content.getChildAt(i).findViewById(com.ajian.hyy.R.id.template_container);
            if (container != null) {
                containers.add((ViewGroup) container);
            }
        }
        return containers;
    }
}
