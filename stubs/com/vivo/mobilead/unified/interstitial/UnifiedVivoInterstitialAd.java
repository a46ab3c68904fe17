// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): loadAd answers ready and
// showAd plays a viewer who looks, then closes, each on the main thread after the call returns.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    /** The last ad made, so that a test can play through the listener it keeps. */
    public static UnifiedVivoInterstitialAd last;
    public final UnifiedVivoInterstitialAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
        last = this;
    }

    /**
     * The media listener is dropped, so only the ad listener hears from this stub.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        main.post(listener::onAdReady);
    }

    public void showAd() {
        main.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
