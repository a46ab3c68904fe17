// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here): initSdk only logs what it
// was given.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo info) {
        Log.i("VivoUnionSDK", "initSdk appId=" + appId + " passPrivacy=" + info.passPrivacy);
    }
}
