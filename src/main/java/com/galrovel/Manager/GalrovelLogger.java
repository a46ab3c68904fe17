/*
 * Wraps android.util.Log so that every level, verbose through error, is written only while the
 * shared static debug flag is on; the flag starts off, and SetDebug switches it for all callers at
 * once.
 */
package com.galrovel.Manager;

import android.util.Log;

public class GalrovelLogger {
    private static boolean bDebug = false;
    
    public static void SetDebug(boolean bTrue) {
        bDebug = bTrue;
    }
    
    /**
     * Returns the flag boxed as a Boolean, so the result is never null.
     */
    public static Boolean GetDebug() {
        return bDebug;
    }
    
    public static void LogVerbose(String LogTag, String msg) {
        if (bDebug)
            Log.v(LogTag, msg);
    }
    
    public static void LogDebug(String LogTag, String msg) {
        if (bDebug)
            Log.d(LogTag, msg);
    }
    
    public static void LogInfor(String LogTag, String msg) {
        if (bDebug)
            Log.i(LogTag, msg);
    }
    
    public static void LogWarning(String LogTag, String msg) {
        if (bDebug)
            Log.w(LogTag, msg);
    }
    
    public static void LogError(String LogTag, String msg) {
        if (bDebug)
            Log.e(LogTag, msg);
    }
    
}
