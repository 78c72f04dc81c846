/*
 * Covers the start-up login when it fails, the terms, privacy and personalized-ad screens, and the
 * back key. Turning the network off before launch makes login fail. The failure dialog can then
 * retry or exit. Opened screens are checked by taking the started intent and building that
 * activity from it.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.ajian.hyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAndScreensTest extends AppTestBase {

    private AlertDialog launchOffline() {
        // Must come before launch, since login runs during start-up.
        setOnline(false);
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登入失败", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so the user must choose retry or exit.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void failedLoginRetriesOnceTheNetworkIsBack() {
        AlertDialog dialog = launchOffline();
        // The network is back before the retry click, so the retry succeeds and the dialog closes.
        setOnline(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(logged("LJJ1108", "登入成功"));
        // The same dialog is still the latest, so the retry opened no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void retryWithoutNetworkShowsNetworkDialogWhoseOkFinishes() {
        launchOffline().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        AlertDialog network = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(network).getMessage().toString().startsWith("网络不可用"));
        // The network dialog alone does not finish the activity; only its OK button does.
        assertFalse(activity.isFinishing());
        network.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitButtonOfFailedLoginFinishes() {
        launchOffline().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheirTexts() {
        launch();
        AppActivity.showTerms();
        assertEquals(activity.getString(R.string.terms_text), shownText(TermsActivity.class));
        AppActivity.showPrivacy();
        assertEquals(activity.getString(R.string.privacy_text), shownText(PrivacyPolicyActivity.class));
    }

    private String shownText(Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without running them, so the screen is built here
        // from the captured intent.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) opened.findViewById(R.id.policy_text)).getText().toString();
    }

    @Test
    public void personalizedAdSwitchIsOnByDefaultAndKeepsTheChoice() {
        launch();
        AppActivity.gengduoSeting();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalizedActivity.class.getName(), intent.getComponent().getClassName());
        Switch toggle = Robolectric.buildActivity(PersonalizedActivity.class, intent).setup().get()
                .findViewById(R.id.personalized_switch);
        // On, because nothing is stored yet in this test's fresh preferences.
        assertTrue(toggle.isChecked());
        // A click flips the switch, which fires its listener: the SDK call and the saved
        // preference.
        toggle.performClick();
        assertTrue(logged("MiMoNewSdk", "personalized ads disabled"));

        // A new instance reads the saved value, so the choice outlives the screen.
        Switch reopened = Robolectric.buildActivity(PersonalizedActivity.class, intent).setup().get()
                .findViewById(R.id.personalized_switch);
        assertFalse(reopened.isChecked());
    }

    @Test
    public void backAsksToExitByDefaultAndPausesTheGameWhenTurnedOff() {
        launch();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the exit dialog; the process keeps running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button kills the process, which ShadowProcess records instead of ending the
        // JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Cleared so the kill record does not carry into later tests.
        ShadowProcess.clearKilledProcesses();
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // After setBackPressedOff, back hands the given script to the game and opens no exit
        // dialog. The unchanged latest dialog shows that no new one opened.
        AppActivity.setBackPressedOff("cc.game.pause()");
        activity.onBackPressed();
        idle(0);
        assertTrue(evaluated().contains("cc.game.pause()"));
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }
}
