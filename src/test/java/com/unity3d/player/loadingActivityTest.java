/*
 * Drives loadingActivity under Robolectric. After 100 ms of clock it shows a consent panel with
 * two document buttons, an exit button and an agree button. A document button opens a dialog whose
 * title and body must match the asset text read through loadingActivity.getString. Agreeing
 * removes the panel, starts the vivo union SDK (the call shows in the log under VivoUnionSDK.TAG),
 * and three seconds later starts UnityPlayerActivity and finishes.
 */
package com.unity3d.player;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jq.gamedzkljs.vivo.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class loadingActivityTest {
    private loadingActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(loadingActivity.class).setup().get();
        // 100 ms of clock is enough for the consent panel to be up before each test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheConsentPanelAfterTheSplash() {
        // The ids pair crosswise with their labels: tv_yinsi2 carries 用户服务协议 and tv_xieyi1 carries
        // 隐私政策.
        assertEquals("用户服务协议", button(R.id.tv_yinsi2).getText().toString());
        assertEquals("隐私政策", button(R.id.tv_xieyi1).getText().toString());
        assertEquals("退出", button(R.id.exit).getText().toString());
        assertEquals("同意", button(R.id.qued).getText().toString());
        assertTrue(loadingActivity.consentPanel.isShown());
    }

    private void assertDialogShows(int buttonId, String title, String asset) throws Exception {
        button(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        String text = loadingActivity.getString(activity.getAssets().open(asset));
        // Requiring more than 20 characters keeps the check from passing when an empty asset read
        // meets an empty dialog body.
        assertTrue(text.length() > 20);
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void privacyPolicyButtonShowsItsText() throws Exception {
        assertDialogShows(R.id.tv_xieyi1, "隐私政策", "yszc.txt");
    }

    @Test
    public void userAgreementButtonShowsItsText() throws Exception {
        assertDialogShows(R.id.tv_yinsi2, "用户服务协议", "yhsyxy.txt");
    }

    @Test
    public void agreeInitialisesTheSdkAndStartsTheGameAfterThreeSeconds() {
        button(R.id.qued).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // indexOfChild returning -1 shows the panel was taken out of the content frame, not merely
        // hidden.
        assertEquals(-1, content.indexOfChild(loadingActivity.consentPanel));
        assertEquals("initSdk YOUR_VIVO_APP_ID", ShadowLog.getLogsForTag(VivoUnionSDK.TAG).get(0).msg);

        // At 2900 ms nothing has happened yet; 100 ms more reaches 3000 ms, when the game is
        // started and this activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
