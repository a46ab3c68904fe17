/*
 * Tests VivoSdk's banner, rewarded video and interstitial against the stubbed ad SDK. Each test
 * resets VivoSdk's statics and builds a fresh activity. It moves time forward by advancing the
 * main looper's clock, which is how the delayed loads, the posted SDK answers and the 30 s retries
 * are reached. Counters record the game's listener calls.
 */
package com.galrovel.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoSdkTest {
    private Activity activity;
    private ViewGroup content;
    private VivoSdk sdk;
    private int rewards, closes;

    /** VivoSdk keeps its ads and flags in statics, which outlive a test in Robolectric. */
    static void resetStatics() throws IllegalAccessException {
        // Sets every non-final object static to null and every static boolean to false, which
        // covers the ads and ready flags; other primitive statics keep their values.
        for (Field field : VivoSdk.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            } else if (Modifier.isStatic(modifiers) && field.getType() == boolean.class) {
                field.setAccessible(true);
                field.set(null, false);
            }
        }
        // Lives in GameApplication, so it is cleared separately.
        GameApplication.alreadyInitSDK = false;
    }

    @Before
    public void setUp() throws IllegalAccessException {
        resetStatics();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        sdk = new VivoSdk(activity);
    }

    /**
     * Advances the main looper's clock by the given time, running every task due by then; 0 runs
     * only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private final IAdDWrapper.RewardVideoListener rewardListener = () -> rewards++;
    private final IAdDWrapper.InterstitialAdListener closeListener = () -> closes++;

    /** The banner's container, a loaded rewarded video and, 5 s on, a loaded interstitial. */
    private void assertAdsSetUp(boolean setUp) {
        assertEquals(setUp ? 1 : 0, content.getChildCount());
        assertEquals(setUp, sdk.isRewardedAdReady());
        assertEquals(setUp, sdk.isInterAdReady());
    }

    @Test
    public void initSdkOnFirstLaunchInitsTheAdSdkThenSetsUpAds() {
        // On a first launch InitSDK inits the ad SDK itself, and ads are ready only after its
        // posted answer and 5 s more.
        sdk.InitSDK();
        assertEquals(List.of("init mediaId=YOUR_VIVO_MEDIA_ID"), GameApplicationTest.logs("VivoAdManager"));
        assertFalse(sdk.isRewardedAdReady());
        idle(0);
        idle(5000);
        assertAdsSetUp(true);
    }

    @Test
    public void initSdkOnLaterLaunchSetsUpAdsOnlyWhenAlreadyInited() {
        GameApplication.SaveFirstInGame();
        // A later launch leaves the ad SDK to GameApplication and waits for its flag; without the
        // flag, nothing is set up.
        sdk.InitSDK();
        idle(5000);
        assertAdsSetUp(false);

        GameApplication.alreadyInitSDK = true;
        sdk.InitSDK();
        idle(5000);
        assertTrue(GameApplicationTest.logs("VivoAdManager").isEmpty());
        assertAdsSetUp(true);
    }

    @Test
    public void bannerLoadsReplacesHidesAndIsRemoved() {
        sdk.InitBannerAd();
        // Calling Init twice still leaves one container on the content.
        sdk.InitBannerAd();
        idle(0);
        assertEquals(1, content.getChildCount());
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The banner view arrives 10 s after init.
        idle(9999);
        assertEquals(0, container.getChildCount());
        idle(1);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);

        // A reload replaces the banner view rather than adding one.
        sdk.LoadBannerAd();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        // Hiding uses INVISIBLE, so the container keeps its layout space.
        sdk.SwitchBannerVisible(false);
        assertEquals(View.INVISIBLE, container.getVisibility());
        sdk.SwitchBannerVisible(true);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Removal empties the container at once, and nothing posted earlier brings a banner back.
        sdk.RemoveBannerAd();
        assertEquals(0, container.getChildCount());
        idle(0);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardedVideoWatchedToTheEndRewardsOnceThenReloads() {
        sdk.InitRewardedAd();
        idle(0);
        assertTrue(sdk.isRewardedAdReady());
        sdk.ShowRewardedAd(rewardListener);
        // Showing clears ready at once; the reward comes when the posted playback ends.
        assertFalse(sdk.isRewardedAdReady());
        idle(0);
        assertEquals(1, rewards);
        // The next video loads 30 s after the showing.
        idle(29999);
        assertFalse(sdk.isRewardedAdReady());
        idle(1);
        assertTrue(sdk.isRewardedAdReady());
        assertEquals(1, rewards);
    }

    @Test
    public void rewardedVideoErrorPaths() {
        // Before init, showing does nothing at all.
        sdk.ShowRewardedAd(rewardListener);
        idle(0);
        assertTrue("nothing shown", GameApplicationTest.logs("VivoSDKReward").isEmpty());
        assertEquals(0, rewards);

        sdk.InitRewardedAd();
        idle(0);
        sdk.ShowRewardedAd(rewardListener);
        UnifiedVivoRewardVideoAd ad = UnifiedVivoRewardVideoAd.last;
        // Plays start then close by hand through the kept listeners, with no completion between
        // them.
        ad.mediaListener.onVideoStart();
        ad.listener.onAdClose();
        assertEquals("closed early", 0, rewards);
    }

    @Test
    public void interstitialLoadsShowsClosesAndReloads() {
        sdk.InitInterAD();
        // The interstitial's load waits 5 s after InitInterAD.
        idle(4999);
        assertFalse(sdk.isInterAdReady());
        idle(1);
        assertTrue(sdk.isInterAdReady());
        // Closing reports to the listener and clears ready, with the next load 30 s later.
        sdk.ShowInterAd(closeListener);
        idle(0);
        assertEquals(1, closes);
        assertFalse(sdk.isInterAdReady());
        idle(29999);
        assertFalse(sdk.isInterAdReady());
        idle(1);
        assertTrue(sdk.isInterAdReady());
    }

    @Test
    public void interstitialErrorPaths() {
        sdk.ShowInterAd(closeListener);
        idle(0);
        assertEquals("nothing ready", 0, closes);

        sdk.InitInterAD();
        idle(5000);
        UnifiedVivoInterstitialAd failed = UnifiedVivoInterstitialAd.last;
        // A failed load keeps the same ad object until the 30 s retry builds a new one.
        failed.listener.onAdFailed(new VivoAdError(1, "no fill"));
        idle(29999);
        assertSame(failed, UnifiedVivoInterstitialAd.last);
        idle(1);
        assertNotSame("retried after 30 s", failed, UnifiedVivoInterstitialAd.last);
    }
}
