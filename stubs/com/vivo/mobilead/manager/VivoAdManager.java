// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): init logs the media id and
// answers success on the main thread after the call returns.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    /** The callback of the last init, so that a test can play a failed init through it. */
    public VInitCallback callback;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId, VInitCallback callback) {
        Log.i("VivoAdManager", "init mediaId=" + mediaId);
        this.callback = callback;
        // Never answers failed on its own, unlike the real SDK; tests call the kept callback.
        new Handler(Looper.getMainLooper()).post(callback::suceess);
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        init(application, config.mediaId, callback);
    }
}
