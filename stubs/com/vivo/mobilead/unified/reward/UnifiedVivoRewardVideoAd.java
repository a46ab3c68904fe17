// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): loadAd answers ready and cached,
// and showAd plays a viewer who watches to the end, each on the main thread after the call returns.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    /** The last ad made, so that a test can play through the listeners it keeps. */
    public static UnifiedVivoRewardVideoAd last;
    public final UnifiedVivoRewardVideoAdListener listener;
    public MediaListener mediaListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
        last = this;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        main.post(() -> {
            listener.onAdReady();
            mediaListener.onVideoCached();
        });
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
