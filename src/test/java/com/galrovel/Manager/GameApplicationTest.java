/*
 * Checks GameApplication's start-up. Robolectric builds the application from the manifest and runs
 * onCreate before each test, which inits the union SDK. Privacy is passed, and the ad SDK inited,
 * only once a first launch has been saved; the ad SDK's answer then sets or clears alreadyInitSDK.
 */
package com.galrovel.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Before
    public void setUp() {
        // The flag is static, so a value set by an earlier test would leak in.
        GameApplication.alreadyInitSDK = false;
    }

    /**
     * Messages only, in logged order; other test classes use this too.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void freshInstallInitsUnionSdkWithoutPrivacyAndLeavesAdSdkAlone() {
        // Runs anything onCreate posted before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(List.of("initSdk appId=YOUR_APP_ID passPrivacy=false"), logs("VivoUnionSDK"));
        assertTrue(logs("VivoAdManager").isEmpty());
        assertFalse(GameApplication.alreadyInitSDK);
    }

    @Test
    public void laterStartPassesPrivacyAndInitsAdSdk() {
        GameApplication.SaveFirstInGame();
        // Drops the entries from the automatic onCreate so that only the second call is counted.
        ShadowLog.reset();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(List.of("initSdk appId=YOUR_APP_ID passPrivacy=true"), logs("VivoUnionSDK"));
        assertEquals(List.of("init mediaId=YOUR_MEDIA_ID"), logs("VivoAdManager"));
        assertFalse("the SDK answers after init returns", GameApplication.alreadyInitSDK);
        // Runs the success answer the ad SDK posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameApplication.alreadyInitSDK);

        // Plays a failed init through the kept callback.
        VivoAdManager.getInstance().callback.failed(new VivoAdError(500, "init failed"));
        assertFalse(GameApplication.alreadyInitSDK);
    }

    @Test
    public void firstLaunchIsRecorded() {
        assertTrue(GameApplication.IsFirstInGame());
        GameApplication.SaveFirstInGame();
        assertFalse(GameApplication.IsFirstInGame());
    }
}
