/*
 * Drives AdsManager.sendAds and its timers against a fresh UnityPlayerActivity, with the looper
 * clock moved by hand. @Before resets the static counters and flags, so every test starts from the
 * same rotation, and drops the splash intent, so later getNextStartedActivity calls see only what
 * ads start. The helpers read results from the screen. Banners are extra children of the content
 * frame, and the native ad is a FrameLayout child of the player holding a VivoNativeExpressView.
 * Full-screen ads are the latest showing dialog, known by a word containing 广告, and game messages
 * are UnityPlayer log lines.
 */
package sdk.maneger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        // The statics are reset before the activity is built, because its onCreate already runs
        // adsInit.
        AdsManager.isShowChapde = 0;
        AdsManager.isShowcp = 0;
        AdsManager.isShowBanner = true;
        AdsManager.newchap = true;
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Discards the splash intent from onCreate so later checks see only the ads' own starts.
        shadowOf(game).getNextStartedActivity();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void send(int type, int index) {
        AdsManager.sendAds(type, index);
        // 300 ms lets the dispatched ad work run before anything is asserted.
        idle(300);
    }

    /** The banners over the game: the content frame's children beside the player view. */
    private List<View> banners() {
        ViewGroup content = game.findViewById(android.R.id.content);
        List<View> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // The content frame holds the player view plus any banners, so every other child
            // counts as a banner.
            if (content.getChildAt(i) != UnityPlayerActivity.root) {
                banners.add(content.getChildAt(i));
            }
        }
        return banners;
    }

    /** The native ad shown over the player view, or null. */
    private VivoNativeExpressView nativeAd() {
        for (int i = 0; i < UnityPlayerActivity.root.getChildCount(); i++) {
            View child = UnityPlayerActivity.root.getChildAt(i);
            // Only direct FrameLayout children whose first child is the native view count.
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof VivoNativeExpressView) {
                return (VivoNativeExpressView) ((FrameLayout) child).getChildAt(0);
            }
        }
        return null;
    }

    /** The word of the full-screen ad showing over the game, or null. */
    private static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "广告", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches a substring, so the first hit tells 视频插屏广告 from 插屏广告.
        return ((TextView) found.get(0)).getText().toString();
    }

    private List<String> toldTheGame() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void bannerShowsAtTheBottomCentreOneAtATime() {
        send(0, 1);
        // A second banner request still leaves exactly one banner.
        send(0, 1);
        assertEquals(1, banners().size());
        assertTrue(banners().get(0).isShown());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banners().get(0).getLayoutParams()).gravity);
    }

    @Test
    public void closeBannerTakesItOff() {
        send(0, 1);
        send(1, 1);
        assertEquals(0, banners().size());
    }

    @Test
    public void interstitialRequestsRotateBannerVideoInterstitialAndInterstitial() {
        // Requests 1 to 3 show nothing. Request 4 shows a banner, 5 nothing, 6 a video
        // interstitial and 7 an interstitial.
        for (int request = 1; request <= 3; request++) {
            send(2, request);
        }
        assertEquals(0, banners().size());
        assertNull(shownAd());
        send(2, 4);
        assertEquals(1, banners().size());
        send(2, 5);
        assertNull(shownAd());
        send(2, 6);
        assertEquals("视频插屏广告", shownAd());
        // Dismissing first ensures the next shownAd reads the new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        send(2, 7);
        assertEquals("插屏广告", shownAd());
    }

    @Test
    public void rewardedVideoTellsTheGameTheIndexItPassed() {
        send(3, 7);
        // The index given to sendAds comes back unchanged as the reward message.
        assertEquals(List.of("SDKManager.Success_Back(7)"), toldTheGame());
    }

    @Test
    public void rewardedVideoThatFailsToLoadShowsAToast() {
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("video_position_id", "").commit();
        send(3, 7);
        assertEquals("视频加载失败...", ShadowToast.getTextOfLatestToast());
        assertTrue(toldTheGame().isEmpty());
    }

    @Test
    public void loadedVideoShowsOnceEvenWhenShowVidFollows() {
        send(3, 2);
        // Calling showVid after the load must not show the video a second time: there is exactly
        // one Success_Back.
        VideoActivity.showVid();
        idle(100);
        assertEquals(List.of("SDKManager.Success_Back(2)"), toldTheGame());
    }

    @Test
    public void fiveStarOpensTheStorePage() {
        send(4, 1);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page URI is built from the app's package id.
        assertEquals("market://details?id=com.jq.gamedzkljs.vivo", intent.getDataString());
    }

    @Test
    public void nativeAdShowsCentredOverTheGameAndGoesOnCloseOrClick() {
        send(5, 1);
        View ad = nativeAd();
        assertTrue(ad.isShown());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        send(6, 1);
        assertNull(nativeAd());

        send(5, 1);
        ((ViewGroup) nativeAd()).getChildAt(0).performClick();
        idle(100);
        assertNull(nativeAd());
    }

    @Test
    public void interstitialThatFailsFallsBackToTheNativeAd() {
        // An empty interstitial position id makes the load fail, and the native ad appears instead
        // of a dialog.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("interstitial_position_id", "").commit();
        InterstialActivity.show();
        idle(500);
        assertNull(shownAd());
        assertTrue(nativeAd().isShown());
    }

    @Test
    public void twoCallsBeforeDispatchEachActOnTheirOwnType() {
        // Both calls land before any dispatch; each keeps its own type, so a banner shows and
        // exactly one store intent starts.
        AdsManager.sendAds(0, 1);
        AdsManager.sendAds(4, 1);
        idle(300);
        assertEquals(1, banners().size());
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().startsWith("market://"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void timedRotationShowsBannerNativeThenVideoInterstitial() {
        // The timed rotation puts a banner up at 60 s, the native ad at 150 s and a video
        // interstitial at 240 s.
        idle(59_000);
        assertEquals(0, banners().size());
        idle(1_000);
        assertEquals(1, banners().size());
        idle(90_000);
        assertTrue(nativeAd().isShown());
        idle(90_000);
        assertEquals("视频插屏广告", shownAd());
    }

    @Test
    public void timedRotationOnReviewDatesShowsBannersOnly() {
        // With IsjsShowVideo false, four more 90 s rounds leave just the one banner.
        AdsManager.IsjsShowVideo = false;
        idle(60_000);
        assertEquals(1, banners().size());
        idle(4 * 90_000);
        assertNull(nativeAd());
        assertNull(shownAd());
        assertEquals(1, banners().size());
    }

    @Test
    public void flagsAreSetAfterTheirDelays() {
        // The video flag turns true at 30 s (29 000 + 1 000 ms) and the interstitial flag at 120 s
        // (30 000 + 89 000 + 1 000 ms).
        AdsManager.isShowVideo = false;
        AdsManager.isShowchap = false;
        AdsManager.isshowFullVIDEO();
        AdsManager.isshowchaping();
        idle(29_000);
        assertFalse(AdsManager.isShowVideo);
        idle(1_000);
        assertTrue(AdsManager.isShowVideo);
        idle(89_000);
        assertFalse(AdsManager.isShowchap);
        idle(1_000);
        assertTrue(AdsManager.isShowchap);
    }

    @Test
    public void videoInterstitialShowsOnceCachedThoughTheLastOneClosesMeanwhile() {
        AdsManager.oppenADS_Full_VIDEO();
        idle(300);
        assertEquals("视频插屏广告", shownAd());
        ShadowDialog.getLatestDialog().dismiss();
        // After each dismissal, both VideoInterstitialAd.show and vivoVideoInters.show must still
        // bring up a new video interstitial.
        VideoInterstitialAd.show();
        idle(100);
        assertEquals("视频插屏广告", shownAd());
        for (int ad = 1; ad <= 2; ad++) {
            ShadowDialog.getLatestDialog().dismiss();
            vivoVideoInters.show();
            idle(100);
            assertEquals("视频插屏广告", shownAd());
        }
    }
}
