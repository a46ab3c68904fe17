/*
 * Nested types only: a two-value placement and a listener for show, load, failure and close, both
 * passed to Init.
 */
package com.galrovel.Manager;

/**
 * The types that MyNativeAd_VivoNativeAd is set up with: where it shows and whom it tells.
 */
public class MyNativeExpressAd {
    public enum NativeAdType {
        Bottom, Interstitial
    }

    public interface MimoNativeAdListener {
        void onShow();

        void onLoaded();

        void onLoadFailed();

        void onClose();
    }
}
