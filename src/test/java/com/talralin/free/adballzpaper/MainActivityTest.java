/*
 * Robolectric tests drive a MainActivity through its lifecycle and check the splash, the first-run
 * notice, the interstitial and banner ads, the sound board and the back-button exit prompt. JUnit
 * builds a new test instance for each test, so every test starts with its own activity, already
 * taken through setup. tearDown closes that activity and resets the static splash flag, so neither
 * carries into the next test. Delayed work on the main looper runs only as idle advances its
 * clock. Dialogs are counted through ShadowDialog: the first-run notice is one, and each
 * interstitial shown adds one.
 */
package com.talralin.free.adballzpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import funny.vn.iamsurethiswillwork.GetMoreAppsFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    /**
     * setup takes the activity through create, start, post-create, resume and visible, so the
     * menu, splash and notice already exist when a test body starts.
     */
    private final MainActivity activity = controller.setup().get();

    @After
    public void tearDown() {
        // Destroying cancels the 2 s ad timer, which would otherwise fire into the next test.
        controller.pause().stop().destroy();
        // crashed is static, so it outlives the activity;
        // splashCommitAfterSavedStateIsRemovedOnResume leaves it true.
        LoadingFragment.crashed = false;
    }

    private Fragment fragment(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    private Fragment inContainer() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * idleFor runs every task due within the given span and moves the clock on; idle(0) runs only
     * what is already due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void start() {
        assertTrue(fragment("MainFragment") instanceof MenuFragment);
        assertTrue(fragment("LoadingFragment").isVisible());
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The interstitial was requested in onPostCreate, so it can be shown at once.
        activity.displayInterstitial();
        // The notice plus the interstitial make two.
        assertEquals(2, dialogs());
    }

    @Test
    public void gotItStoresTheNoticeAway() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(activity.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRun", true));
        // Clearing the shown dialogs means a null latest dialog below proves that a second
        // activity, with isFirstRun now false, shows no notice.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashFillsThenRemovesItselfAndShowsTheInterstitial() {
        ProgressBar bar = fragment("LoadingFragment").getView().findViewById(R.id.pb_loading);
        idle(200);
        // At 200 ms the bar reads 7. After 3000 ms in all it is full, but the splash is still
        // attached.
        assertEquals(7, bar.getProgress());
        idle(2800);
        assertEquals(100, bar.getProgress());
        assertNotNull(fragment("LoadingFragment"));
        idle(200);
        // The splash goes 200 ms after filling, and the interstitial then shows, making two
        // dialogs.
        assertNull(fragment("LoadingFragment"));
        assertEquals(2, dialogs());
        // A splash whose activity is closed while it fills stops without touching it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // 3200 ms covers the second splash's whole fill and removal; the test fails only if that
        // work throws.
        idle(3200);
    }

    @Test
    public void splashCommitAfterSavedStateIsRemovedOnResume() {
        // State is saved before the splash can remove itself, so its removal must not commit; the
        // test expects the crashed flag and the splash still present.
        controller.pause().stop().saveInstanceState(new Bundle());
        idle(4000);
        assertTrue(LoadingFragment.crashed);
        assertNotNull(fragment("LoadingFragment"));
        controller.restart().resume();
        idle(0);
        // Resuming the activity removes the leftover splash.
        assertNull(fragment("LoadingFragment"));
    }

    @Test
    public void interstitialShowsWhenLoadedAndVisibleAndReloadsWhenClosed() {
        activity.displayInterstitial();
        // After show the ad is no longer loaded, so the second call adds no dialog.
        activity.displayInterstitial();
        assertEquals(2, dialogs());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the ad fires onAdClosed, which is expected to load the next one.
        idle(0);
        controller.pause();
        activity.displayInterstitial();
        // A paused activity shows no interstitial, even though one is loaded.
        assertEquals(2, dialogs());
        controller.resume();
        activity.displayInterstitial();
        assertEquals(3, dialogs());
    }

    @Test
    public void playOpensTheBoardAndAsksForAnAdTwoSecondsLater() throws InterruptedException {
        activity.findViewById(R.id.btn_play).performClick();
        idle(0);
        assertTrue(inContainer() instanceof FartFragment);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals(1, dialogs());
        // Real sleeping is used because the delay is measured in wall time. At 1.5 s no ad may
        // show yet.
        Thread.sleep(1500);
        idle(0);
        assertEquals(1, dialogs());
        // This polls up to 40 × 100 ms more, so the wait fails only if no ad shows within about
        // 5.5 s.
        for (int i = 0; i < 40 && dialogs() == 1; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(2, dialogs());
    }

    @Test
    public void eachSoundButtonPlaysItsOwnClipAtTheMediaVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        // The expected volume is a fraction of the maximum: with a maximum of 15, 6/15 gives 0.4.
        float volume = 6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        activity.changeScreen(null);
        idle(0);
        FartFragment board = (FartFragment) inContainer();
        ShadowSoundPool pool = shadowOf(board.soundPool);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        int[] clips = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8};
        for (int i = 0; i < 8; i++) {
            pool.clearPlayed();
            activity.findViewById(buttons[i]).performClick();
            // The pool reports a clip loaded only here, so the play checked below must come after
            // this load callback.
            pool.notifyResourceLoaded(clips[i], true);
            for (int clip : clips) {
                // Only the clicked button's clip may have played.
                assertEquals(clip == clips[i], pool.wasResourcePlayed(clip));
            }
            assertEquals(volume, pool.getResourcePlaybacks(clips[i]).get(0).leftVolume, 0.001f);
        }
    }

    @Test
    public void moreAppsOpensOnTheBackStack() {
        activity.findViewById(R.id.btn_more_apps).performClick();
        idle(0);
        assertTrue(inContainer() instanceof GetMoreAppsFragment);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backOnTheMenuPromptsWithTheBanner() {
        activity.onBackPressed();
        idle(0);
        View prompt = fragment("exitFrag").getView();
        // The banner has been moved into the prompt's adContainer and made visible.
        assertSame(prompt.findViewById(R.id.adContainer), activity.bannerAd.getParent());
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        prompt.findViewById(R.id.btn_exit_no).performClick();
        idle(0);
        assertNull(fragment("exitFrag"));
        assertFalse(activity.isFinishing());
        // A second prompt takes the banner from the first one's container.
        activity.onBackPressed();
        idle(0);
        prompt = fragment("exitFrag").getView();
        assertSame(prompt.findViewById(R.id.adContainer), activity.bannerAd.getParent());
        prompt.findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileThePromptShowsOrOnAnotherScreenDoesTheDefault() {
        activity.onBackPressed();
        idle(0);
        // A second back press while the prompt is up finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        MainActivity moreApps = Robolectric.setupActivity(MainActivity.class);
        moreApps.showMoreApps(null);
        idle(0);
        // On the more-apps screen, back is also expected to finish the activity.
        moreApps.onBackPressed();
        assertTrue(moreApps.isFinishing());
    }
}
