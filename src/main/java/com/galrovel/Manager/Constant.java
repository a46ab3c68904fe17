/*
 * Holds app-wide string constants: the app name, vivo credentials and media ID, an analytics key,
 * ad position IDs for each ad format, and the channel name. GameApplication reads AppId for the
 * union SDK and MediaId for the ad SDK.
 */
package com.galrovel.Manager;

public class Constant {
    
    public static final String AppName = "致富垃圾站";
    public static final String AppId = "YOUR_APP_ID";
    public static final String AppKey = "YOUR_APP_KEY";
    public static final String AppSecret = "YOUR_APP_SECRET";
    public static final String MediaId = "YOUR_MEDIA_ID";
    public static final String AnalyitcsKey = "YOUR_ANALYTICS_KEY";
    public static final String BannerAdPos = "YOUR_BANNER_AD_POS";
    public static final String InterstitialImageAdPos = "YOUR_INTERSTITIAL_AD_POS";
    public static final String InterstitialVideoAdPos = "YOUR_INTERSTITIAL_AD_POS";
    public static final String NativeAdPos = "YOUR_NATIVE_AD_POS";
    public static final String SplashAdPos = "YOUR_SPLASH_AD_POS";
    public static final String RewardedAdPos = "YOUR_REWARDED_AD_POS";

    public static final String ChannelName = "VIVO";
}
