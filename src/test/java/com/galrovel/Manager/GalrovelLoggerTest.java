/*
 * Checks that GalrovelLogger writes nothing while debug is off. Once SetDebug(true) is called,
 * each message must appear at the Android priority its method names, in call order.
 */
package com.galrovel.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GalrovelLoggerTest {

    /**
     * One message per level under a single tag, in rising priority, so the expected list below
     * follows the same order.
     */
    private static void logAll() {
        GalrovelLogger.LogVerbose("Tag", "verbose");
        GalrovelLogger.LogDebug("Tag", "debug");
        GalrovelLogger.LogInfor("Tag", "info");
        GalrovelLogger.LogWarning("Tag", "warning");
        GalrovelLogger.LogError("Tag", "error");
    }

    @Test
    public void logsOnlyInDebugAndAtEachLevel() {
        GalrovelLogger.SetDebug(false);
        logAll();
        assertTrue(ShadowLog.getLogsForTag("Tag").isEmpty());

        GalrovelLogger.SetDebug(true);
        logAll();
        // The debug-off pass left no entries, so this list holds only the second pass.
        List<String> logged = ShadowLog.getLogsForTag("Tag").stream()
                .map(item -> item.type + " " + item.msg).collect(Collectors.toList());
        assertEquals(List.of(Log.VERBOSE + " verbose", Log.DEBUG + " debug", Log.INFO + " info",
                Log.WARN + " warning", Log.ERROR + " error"), logged);
    }
}
