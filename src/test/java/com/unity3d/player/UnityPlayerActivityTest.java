/*
 * Checks under Robolectric that launching UnityPlayerActivity puts the player view in the content
 * frame, publishes itself to pay and ads, and starts the splash ad activity. It also checks that
 * the splash closes on time, on a load failure, on a click on the ad and when the user comes back
 * to it. Each test starts a fresh game in @Before. splash() takes the intent the game started,
 * builds that activity and idles the looper so the ad has loaded before anything is asserted.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.jq.gamedzkljs.vivo.R;
import com.unity3d.player.sdk.VivoPaySDK;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sdk.maneger.AdsManager;
import sdk.maneger.SplashDetailsLandscapeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The splash ad that the game started over itself, shown. */
    private ActivityController<SplashDetailsLandscapeActivity> splash() {
        // The game's first started intent must name the splash activity, or the test fails here.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashDetailsLandscapeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SplashDetailsLandscapeActivity> splash = Robolectric.buildActivity(SplashDetailsLandscapeActivity.class, started).setup();
        // Idling runs the ad load that the splash posted, so the container holds the ad view
        // before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private ViewGroup container(Activity splash) {
        return splash.findViewById(R.id.splash_container);
    }

    @Test
    public void gameShowsThePlayerSetsUpAdsAndPayAndClosesTheSplashAdOnTime() {
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(UnityPlayerActivity.root, content.getChildAt(0));
        assertTrue(UnityPlayerActivity.root instanceof UnityPlayer);
        assertSame(game, UnityPlayerActivity.mActivity);
        assertSame(game, VivoPaySDK.mActivity);
        assertSame(game, AdsManager.context);
        assertNotNull(UnityPlayerActivity.nativeAdAlertConfirm);

        SplashDetailsLandscapeActivity splash = splash().get();
        assertEquals(1, container(splash).getChildCount());
        assertTrue(container(splash).getChildAt(0).isShown());
        // Running to 100 ms short of the display time leaves the splash open; the last 100 ms
        // makes it finish, which pins the close to DISPLAY_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.DISPLAY_MILLIS - 100));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdThatFailsToLoadClosesAtOnce() {
        // An empty position id makes the ad fail to load. It is committed before splash() builds
        // the activity, so the load reads it.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("splash_position_id", "").commit();
        SplashDetailsLandscapeActivity splash = splash().get();
        assertEquals(0, container(splash).getChildCount());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdClosesWhenSkipped() {
        SplashDetailsLandscapeActivity splash = splash().get();
        // A click on the ad view counts as a skip.
        container(splash).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdClosesWhenTheUserComesBackToIt() {
        ActivityController<SplashDetailsLandscapeActivity> splash = splash();
        // Pausing and stopping alone must not finish the splash; only coming back through restart,
        // start and resume closes it.
        splash.pause().stop();
        assertFalse(splash.get().isFinishing());
        splash.restart().start().resume();
        assertTrue(splash.get().isFinishing());
    }
}
