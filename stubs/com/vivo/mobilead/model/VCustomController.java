// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): the app's answers to the SDK's
// permission questions.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseWifiState();

    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanUseWriteExternal();

    boolean isCanPersonalRecommend();

    boolean isCanUseApplist();

    boolean isCanUseImsi();
}
