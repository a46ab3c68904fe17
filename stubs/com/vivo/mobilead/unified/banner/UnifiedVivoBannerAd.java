// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): loadAd answers on the main
// thread with a plain banner, a solid bar with a word on it; a destroyed banner answers nothing.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            float density = activity.getResources().getDisplayMetrics().density;
            TextView banner = new TextView(activity);
            banner.setText("广告 Banner");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFF1565C0);
            banner.setGravity(Gravity.CENTER);
            banner.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
            listener.onAdReady(banner);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
