// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): loadAd serves, on the main thread
// after the call returns, at most the requested count of the ads queued in inventory, or no ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    /** The ads this stand-in serves, queued by the example or a test. */
    public static final List<NativeResponse> inventory = new ArrayList<>();
    /** The last ad made, so that a test can play through the listener it keeps. */
    public static VivoNativeAd last;
    public final NativeAdListener listener;
    private final NativeAdParams params;

    /**
     * Ignores the activity, unlike the real SDK.
     */
    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
        last = this;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inventory.isEmpty()) {
                listener.onNoAD(new AdError(1, "no ad"));
            } else {
                // Serves copies from the head without removing them, unlike the real SDK's fresh
                // fetch.
                listener.onADLoaded(new ArrayList<>(inventory.subList(0, Math.min(params.adCount, inventory.size()))));
            }
        });
    }
}
