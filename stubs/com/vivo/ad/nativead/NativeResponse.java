// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): one native ad, holding what its
// getters return, set by whoever queues it; binding and registering views do nothing.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    public String title, desc, iconUrl, adMarkUrl, adMarkText, adTag;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = {0, 0};
    public int materialMode, adType, appStatus;
    public Bitmap adLogo;
    public AppElement appMiitInfo;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public AppElement getAppMiitInfo() {
        return appMiitInfo;
    }

    public void bindPrivacyView(FrameLayout.LayoutParams params) {
    }

    public void bindLogoView(FrameLayout.LayoutParams params) {
    }

    /**
     * Registering here never brings NativeAdListener's onClick or onAdShow, unlike the vivo SDK,
     * which reports clicks and impressions on a registered container through those callbacks.
     */
    public void registerView(VivoNativeAdContainer container, View clickView) {
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
    }
}
