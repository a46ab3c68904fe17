/*
 * Drives the vivo ad SDK for one Activity: a bottom banner, rewarded video, half-screen image
 * interstitials and a native ad. InitSDK initializes the SDK only on the first game entry, and
 * from its success callback, or directly on later entries, starts banner, reward and interstitial
 * setup. Each format loads asynchronously: listener callbacks set ready flags, and failures or
 * closes post a delayed reload to the main looper. Reward and interstitial flags and listeners are
 * static fields, so every instance shares them, while the banner lives in a FrameLayout added to
 * the activity's content view.
 */
package com.galrovel.Manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoSdk 
{

    /**
     * LoadInter acts only on HalfScreenImage; the other two values load nothing.
     */
    enum InterADType
    {
        FullScreenVideo, HalfScreenImage, HalfScreenNative
    }

    private final static String TAG = "VivoSDK";
    private boolean isEnableLog = true;
    private Activity mActivity;
    private View banner_adView;
    private FrameLayout banner_flContainer;
    private static long inter_delayMillisTime = 1000 * 30;

    private UnifiedVivoBannerAd vivoBannerAd;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoInterstitialAd vivoInterstitialVideoAd;
    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    private AdParams banner_adParams, reward_adParams;
    private AdParams imageAdParams, videoAdParams;

    /**
     * Only onAdReady does work here: it stores the delivered view and puts it in the container.
     * Failures are logged, and no reload is scheduled from this listener.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG + "Banner", "onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady(View adView) {
            Log.d(TAG + "Banner", "onAdReady");
            // Kept so ShowBannerAd, which runs later on the UI thread, can add it; RemoveBannerAd
            // sets it back to null.
            banner_adView = adView; 
            ShowBannerAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG + "Banner", "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG + "Banner", "onAdClose");
        }
    };

    /**
     * Set by onAdReady or onVideoCached, and cleared by ShowRewardedAd just before showing, so it
     * reads false until a new ad arrives.
     */
    private static boolean isRewardAdReady = false;
    /**
     * True only after onVideoCompletion; onVideoStart and ShowRewardedAd reset it, and onAdClose
     * grants the reward only while it is true.
     */
    private static boolean isRewardFinish = false;
    private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener;
    private static MediaListener reward_mediaListener;

    private static UnifiedVivoInterstitialAdListener image_interstitialAdListener;
    
    /**
     * Set by onAdReady and cleared by onAdShow; ShowInterAd shows an ad only while it is true.
     */
    private static boolean image_interstitialReady = false;
    private static MediaListener image_interstitial_mediaListener;

    private static boolean video_interstitialReady = false;

    /**
     * Lets LoadInter run InitInterAD on demand if it is called before the SDK init path has set up
     * interstitials.
     */
    private boolean isInterInited = false;

    private MyNativeAd_VivoNativeAd mNativeAd;



    /**
     * Only stores the activity; nothing is created or loaded until InitSDK runs.
     */
    public VivoSdk(Activity activity) {
        mActivity = activity;
    }


    public void setLogEnable(boolean bTrue) {
        isEnableLog = bTrue;
    }


    public void InitSDK() {
        Log.d(TAG, "InitSDK");
        // First entry: the ad formats start only from the success callback. Later entries: they
        // start right away, but only if GameApplication.alreadyInitSDK is set; otherwise nothing
        // happens.
        if(GameApplication.IsFirstInGame()){
            // The controller allows Wi-Fi, phone-state, location, external-write, personalised,
            // app-list and IMSI use, and supplies null for both IMEI and location.
            VAdConfig adConfig = new VAdConfig.Builder().setMediaId("YOUR_VIVO_MEDIA_ID").setDebug(false).setCustomController(new VCustomController() {
                @Override
                public boolean isCanUseWifiState() {
                    return true;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return true;
                }

                @Override
                public String getImei() {
                    return null;
                }

                @Override
                public boolean isCanUseLocation() {
                    return true;
                }

                @Override
                public VLocation getLocation() {
                    return null;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return true;
                }

                @Override
                public boolean isCanPersonalRecommend() {
                    return true;
                }

                @Override
                public boolean isCanUseApplist() {
                    return true;
                }

                @Override
                public boolean isCanUseImsi() {
                    return true;
                }
            }).build();
            // On failure only an error is logged and no ad format is set up, so later Load or Show
            // calls find their ad objects still null.
            VivoAdManager.getInstance().init(GameApplication.application, adConfig, new VInitCallback() {
                @Override
                public void suceess() {
                    Log.d(TAG + "SDKInit", "success");
                    InitBannerAd();
                    InitRewardedAd();
                    InitInterAD();
                }
        
                @Override
                public void failed(VivoAdError error) {
                    Log.e(TAG + "SDKInit", "failed: " + error.toString());
                }
            });
        } else if(GameApplication.alreadyInitSDK) {
            InitBannerAd();
            InitRewardedAd();
            InitInterAD();
        }
    }

    /**
     * Builds banner params with a 30-second refresh interval, creates the bottom container once,
     * and asks for the first banner 10 s later on the main looper.
     */
    public void InitBannerAd() {
        Log.d(TAG, "InitBannerAd");
        AdParams.Builder bannerbuilder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        bannerbuilder.setRefreshIntervalSeconds(30);
        banner_adParams = bannerbuilder.build();

        // The container is created only once. When LoadBannerAd reaches this method because params
        // are null, this call only rebuilds params and schedules a second LoadBannerAd 10 s later.
        if(banner_flContainer == null){
            banner_flContainer = new FrameLayout(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // addContentView has to run on the UI thread, so the container may be attached a
            // moment after this method returns.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.addContentView(banner_flContainer, params);
                }
            });
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadBannerAd();
            }
        }, 10000);
    }

    /**
     * Destroys any previous banner so only one ad object is active; the result comes back through
     * bannerAdListener.onAdReady.
     */
    public void LoadBannerAd() {
        Log.d(TAG, "LoadBannerAd");
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        if(banner_adParams == null){
            InitBannerAd();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(mActivity, banner_adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    /**
     * Expects banner_flContainer to exist, which InitBannerAd provides. The container is emptied
     * before the add, so at most one ad view is shown.
     */
    public void ShowBannerAd() {
        Log.d(TAG, "ShowBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner_flContainer.removeAllViews();
                if(banner_adView != null){
                    banner_flContainer.addView(banner_adView);
                }
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the container keeps its layout space; the native ad
     * listener calls this to hide and restore the banner.
     */
    public void SwitchBannerVisible(boolean isVisible) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != banner_flContainer) {
                    banner_flContainer.setVisibility(isVisible?View.VISIBLE:View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The container stays attached to the activity; only the ad object and its view are dropped.
     */
    public void RemoveBannerAd() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        // With no view left, ShowBannerAd only empties the container.
        banner_adView = null;
        if (banner_flContainer != null) {
            ShowBannerAd();
        }
    }

    /**
     * SetRewardListener must run first, because the constructor and setMediaListener receive the
     * current static listener fields, which are null before the first call.
     */
    public void InitRewardedAd() {
        SetRewardListener();
        reward_adParams = new AdParams.Builder("YOUR_REWARD_POSITION_ID").build();
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, reward_adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(reward_mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Does nothing while a ready ad is waiting. Otherwise it rebuilds the ad object with fresh
     * listeners and asks for a load.
     */
    public void LoadRewardedAd() {
        if(isRewardAdReady) return;
        InitRewardedAd();
        vivoRewardVideoAd.loadAd();
    }

    private void SetRewardListener()
    {                
        rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                isRewardAdReady = true;
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG + "Reward", "onAdFailed: " + error.toString());
                // Retries after 30 s through DelayLoadRewardAd; LoadRewardedAd then returns at
                // once if an ad became ready in the meantime.
                DelayLoadRewardAd(30);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG + "Reward", "onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG + "Reward", "onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG + "Reward", "onAdClose");
                // Example: the user closes mid-video, so onVideoStart has set the flag false and
                // no completion follows; onReward is skipped, but the reload below still runs.
                if (rewardVideoListener != null && isRewardFinish) {
                    rewardVideoListener.onReward();
                }
                DelayLoadRewardAd(30);
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onRewardVerify");
            }
        };

        reward_mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");
                // Reset at start, so a completion from an earlier video cannot count for this one.
                isRewardFinish = false;
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                Log.d(TAG, "onVideoError: " + error.toString());
                DelayLoadRewardAd(30);
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion");
                isRewardFinish = true;
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
                // A cached video counts as ready, just as onAdReady does.
                isRewardAdReady = true;
            }
        };
    }

    /**
     * Replaced on every ShowRewardedAd call; only onAdClose reads it.
     */
    private IAdDWrapper.RewardVideoListener rewardVideoListener;
    /**
     * Readiness is not checked here, so callers are expected to use isRewardedAdReady. If no ad
     * object exists, nothing is shown and the caller's listener is never called.
     */
    public void ShowRewardedAd(IAdDWrapper.RewardVideoListener videoListener) {
        Log.d(TAG, "ShowRewardedAd");
        rewardVideoListener = videoListener;
        if (vivoRewardVideoAd != null) {
            // Both flags are cleared before showAd, so a second check reports not ready and a
            // stale completion cannot grant this reward.
            isRewardAdReady = false;
            isRewardFinish = false;
            vivoRewardVideoAd.showAd(mActivity);
            Log.d(TAG, "Play RewardedAd");
        }
    }


    /**
     * Needs both an ad object and the ready flag, because the static flag can be true while this
     * instance has not built an ad.
     */
    public boolean isRewardedAdReady() {
        if (vivoRewardVideoAd != null && isRewardAdReady) {
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Converts seconds to milliseconds, e.g. 30 becomes 30000 ms, and runs the reload on the main
     * thread.
     */
    private void DelayLoadRewardAd(float seconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadRewardedAd();
                Log.d(TAG, "ReLoad RewardedAd");
            }
        }, (long)(seconds * 1000));
    }

    /**
     * Builds image interstitial params with a floor price of -1, marks interstitials as set up,
     * installs the listeners and queues the first load 5 s later.
     */
    public void InitInterAD() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        builder.setFloorPrice(-1);
        imageAdParams = builder.build();

        isInterInited = true;
        SetInterListener();
        DelayLoadInterAd(InterADType.HalfScreenImage, 5);
    }

    /**
     * If setup has not happened yet, InitInterAD also queues a load 5 s later, on top of the
     * immediate load below.
     */
    public void LoadInter(InterADType adType) {
        if(!isInterInited) 
            InitInterAD();

        // Only half-screen image interstitials are loaded
        if (adType == InterADType.HalfScreenImage) {
            loadImgAd();
        }
    }

    /**
     * Installs new listeners and then builds a new ad object, so every load gets the listener
     * instances that are current at that moment.
     */
    private void loadImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd = null;
        }
        SetInterListener();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, imageAdParams, image_interstitialAdListener);
        vivoInterstitialAd.setMediaListener(image_interstitial_mediaListener);
        vivoInterstitialAd.loadAd();
    }

    /**
     * adType is captured by the Runnable; the delay is converted the same way as in
     * DelayLoadRewardAd, e.g. 5 becomes 5000 ms.
     */
    private void DelayLoadInterAd(InterADType adType, float seconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadInter(adType);
            }
        }, (long)(seconds * 1000));
    }

    private IAdDWrapper.InterstitialAdListener mInterAdlistener;
    /**
     * The listener is stored before the UI-thread check. If no image ad is ready, nothing is shown
     * and onClosed is never called, so callers should check isInterAdReady first.
     */
    public void ShowInterAd(IAdDWrapper.InterstitialAdListener interAdlistener) {
        mInterAdlistener = interAdlistener;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(image_interstitialReady){
                    showImgAd();
                }else if(video_interstitialReady){
                    
                }
            }
        });
    }

    private void showImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }    
    }
    /**
     * Both the ad object and the static ready flag are needed, since the flag is shared across
     * instances.
     */
    private boolean InterstitialImageAdReady() {
        return vivoInterstitialAd != null && image_interstitialReady;
    }

    public boolean isInterAdReady() {
        return InterstitialImageAdReady();
    }

    /**
     * Replaces both static interstitial listeners each time; loadImgAd calls it before
     * constructing every ad.
     */
    public void SetInterListener() {
        image_interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG + "Inter_image", "onAdReady");
                image_interstitialReady = true;
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG + "Inter_image", "onAdFailed: " + error.toString());
                // Retries 30 s after a failed load.
                DelayLoadInterAd(InterADType.HalfScreenImage, 30);
            }
            
            @Override
            public void onAdClick() {
                Log.d(TAG + "Inter_image", "onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG + "Inter_image", "onAdShow");
                // Cleared on show, so the same ad cannot be shown twice.
                image_interstitialReady = false;
            }

            @Override
            public void onAdClose() {
                Log.d(TAG + "Inter_image", "onAdClose");
                if(null != mInterAdlistener){
                    // The caller is told about the close before the next ad is requested, 30 s
                    // later.
                    mInterAdlistener.onClosed();
                }
                DelayLoadInterAd(InterADType.HalfScreenImage, 30);
            }
        };

        // Only logs; readiness for image interstitials comes from onAdReady alone.
        image_interstitial_mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                Log.d(TAG, "onVideoError: " + error.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
            }
        };
    }

    /**
     * Hides the banner while the native ad is shown and makes it visible again when the native ad
     * closes; load results are ignored.
     */
    MyNativeExpressAd.MimoNativeAdListener nativeAdListener = new MyNativeExpressAd.MimoNativeAdListener() {
        @Override
        public void onShow() {
            SwitchBannerVisible(false);
        }
        @Override
        public void onLoaded() {
        }
        @Override
        public void onLoadFailed() {
        }
        @Override
        public void onClose() {
            SwitchBannerVisible(true);
        }
    };

    /**
     * Must run before LoadNativeAd, ShowNativeAd or RemoveNativeAd, because those call into
     * mNativeAd without a null check.
     */
    public void InitNativeAd() {
        mNativeAd = new MyNativeAd_VivoNativeAd(mActivity,"YOUR_NATIVE_POSITION_ID");
        mNativeAd.Init(MyNativeExpressAd.NativeAdType.Bottom, nativeAdListener);
    }

    public void LoadNativeAd() {
        mNativeAd.Load();
    }

    public void ShowNativeAd() {
        mNativeAd.Show();
    }

    public void RemoveNativeAd() {
        mNativeAd.RemoveAndLoad();
    }
}
