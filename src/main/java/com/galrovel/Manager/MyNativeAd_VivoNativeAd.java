/*
 * Loads a batch of native feed ads from the ad SDK and shows them as an overlay added over the
 * host activity's content, either as a bottom banner or as a full-screen interstitial. Init stores
 * the style and the listener, and Load sends a request. The NativeAdListener callback keeps a
 * non-empty result in nativeResponseList and reports onLoaded, while an empty or failed result
 * schedules another Load 30 seconds later. Show runs on the UI thread: renderAd inflates a fresh
 * root, then each response is drawn with one of five layouts chosen by its material mode. Remove
 * or RemoveAndLoad detach the root, release the current video and report onClose, and Destroy
 * clears the listener and ad object so that pending retries stop.
 */
package com.galrovel.Manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.galrovel.Manager.MyNativeExpressAd.MimoNativeAdListener;
import com.galrovel.Manager.MyNativeExpressAd.NativeAdType;
import com.galrovel.sdkwrapper.R;

import java.util.List;

public class MyNativeAd_VivoNativeAd 
{
	/**
	 * Hosts every toast, inflation and UI-thread post, and receives the overlay through
	 * addContentView.
	 */
	private Activity		mActivity;
	private String			mPosId;
	/**
	 * Root of the overlay that renderAd attaches; null before the first Show and again after each
	 * remove.
	 */
	private View			mView;
	
	/**
	 * Holder inside mView that gets one child per response; it is only valid between renderAd and
	 * the next remove, which sets it to null.
	 */
	private LinearLayout	llContainer;
	
	/**
	 * Picks the interstitial or banner layout and its layout parameters in renderAd.
	 */
	private NativeAdType mType;
	/**
	 * Receives onLoaded, onLoadFailed, onShow and onClose; Destroy sets it to null, which silences
	 * all four.
	 */
	private MimoNativeAdListener mNativeListener;
	
	/**
	 * Null until InitNativeAd runs and again after Destroy; DelayLoad checks it to decide whether
	 * a queued retry still runs.
	 */
	private VivoNativeAd mNativeAd;
	
	private static final String TAG = "NativeAd";
    private boolean useSDKPrivacy = false;

    /**
     * Extra app-info panel built for ad type 2 in the large-image layout; each build replaces it.
     */
    private LinearLayout mFiveLayout = null;
    private FrameLayout.LayoutParams mLogoLayout = null;

	/**
	 * Only stores the activity and placement id; Init should run before Show so that the layout
	 * type and listener are set.
	 */
	public MyNativeAd_VivoNativeAd(Activity _activity, String posid)
	{
		mActivity = _activity;
		mPosId = posid;
	}
	
    /**
     * Video view of the most recently rendered video response; if several video responses are
     * shown, only the last one is kept here, so only that one is released on remove.
     */
    private NativeVideoView videoView;

	/**
	 * Last non-empty batch from onADLoaded; each successful load replaces it, and remove does not
	 * clear it, so Show can render the same batch again.
	 */
	private List<NativeResponse> nativeResponseList;
	
	/**
	 * Callbacks from the SDK for each load request started by Load.
	 */
	private NativeAdListener	nativeAdListener = new NativeAdListener(){

		@Override
		public void onADLoaded(List<NativeResponse> list) {
			// An empty list, or a null first entry, counts as no result: it schedules a retry in
			// 30 seconds but, unlike onNoAD, does not report onLoadFailed.
			if(list == null || list.size() <= 0 || list.get(0) == null)
			 {
	            DelayLoad(30.0f);
	        	return;
	         }
			
			Toast.makeText(mActivity, "加载NativeAd数量:" + list.size(), Toast.LENGTH_LONG).show();
         	Log.d("NativeAdNavtiveAd", "onADLoaded -- size : " + list.size());
			
			// Replaces any earlier batch; nothing is displayed until Show is called.
			nativeResponseList = list;
			if(mNativeListener != null)
			{
				 mNativeListener.onLoaded();
			}
				
		}

		@Override
		public void onNoAD(AdError err) {
     	    Toast.makeText(mActivity, "加载NativeAd失败："+err.getErrorCode()+" "+err.getErrorMsg(), Toast.LENGTH_LONG).show();
			if(mNativeListener != null)
			{
				mNativeListener.onLoadFailed();
			}
			// Each failure reports onLoadFailed and then retries after 30 seconds, until Destroy
			// clears the ad object.
			DelayLoad(30.0f);
		}

		@Override
		public void onClick(NativeResponse nativeResponse) {
			
		}

		@Override
		public void onAdShow(NativeResponse nativeResponse) {
			
		}

	};
	
	/**
	 * Calling this again replaces the listener and builds a new ad object, and the earlier one is
	 * no longer referenced here.
	 */
	public void Init(NativeAdType nativetype, MimoNativeAdListener listener)
	{
		mType = nativetype;
		mNativeListener = listener;
		
		InitNativeAd();
	}
	
	/**
	 * The request asks for a floor price of -1 and three ads, with the SDK's own privacy page and
	 * permission prompt turned off. Each call creates a new ad object bound to nativeAdListener.
	 */
	public void InitNativeAd()
	{
		//vivo
		NativeAdParams.Builder builder = new NativeAdParams.Builder(mPosId);
        builder.setFloorPrice(-1);
        builder.setAdCount(3);
        builder.setUsePrivacyAndPermission(false); //不使用sdk的隐私页和权限弹框
		mNativeAd = new VivoNativeAd(mActivity, builder.build(), nativeAdListener);
	}
	
	/**
	 * Creates the ad object lazily, so Load also works after Destroy; results arrive later through
	 * nativeAdListener, not as a return value.
	 */
	public void Load()
	{
		if(mNativeAd == null)
		{
			InitNativeAd();
		}


        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
	}
	
    /**
     * Does nothing until a batch has loaded, and runs inside runOnUiThread, so it may be called
     * from any thread.
     */
    public void Show() {
        mActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
		         if (nativeResponseList == null || nativeResponseList.size() <= 0) {
		                return;
		            }
		            // renderAd must come first, because it creates mView and sets llContainer,
		            // which the loop below fills.
		            renderAd();
		            // Clears any children the inflated container layout already holds before one
		            // child per response is added.
		            llContainer.removeAllViews();
		            for (NativeResponse nativeResponse : nativeResponseList) {
		                doShowAd(nativeResponse);
		            }
			}
        	
        });
        
    }

    private void doShowAd(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return;
        }
        // 按素材类型选择展示样式
        int adStyle = nativeResponse.getMaterialMode();
        // Material mode picks the layout: -1 text and icon, 1 three images, 2 and 6 large image, 3
        // small image, 4 and 5 video; any other value adds nothing for that response.
        switch (adStyle) {
            case -1:
                showNoneImageAd(nativeResponse, llContainer);
                break;
            case 1:
                showMultiImageAd(nativeResponse, llContainer);
                break;
            case 2:
            case 6:
                showLargeImageAd(nativeResponse, llContainer);
                break;
            case 3:
                showTinyImageAd(nativeResponse, llContainer);
                break;
            case 4:
            case 5:
                showVideo(nativeResponse, llContainer);
                break;
            default:
                break;
        }
    }
    
	/**
	 * The delay is given in seconds and converted to milliseconds, so 30.0f becomes 30000 ms. The
	 * task is posted to the main looper, so Load runs on the UI thread whichever thread calls
	 * this. It does nothing once Destroy has cleared the ad object.
	 */
	private void DelayLoad(float seconds)
	{
		// Each call makes a new Handler, so repeated failures queue independent retries rather
		// than replacing one another.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable(){
			@Override
			public void run()
			{
				if(mNativeAd != null)
				{
					Load();
				}
			}
		}, (long)(1000f * seconds));
	}
	
	/**
	 * Removes the overlay without a new request; the close button and the interstitial background
	 * both call this.
	 */
	public void Remove()
	{
		removeOrLoad(false);
	}
	
	/**
	 * Removes the overlay and requests a new batch at once; the old batch stays in
	 * nativeResponseList until a new one arrives.
	 */
	public void RemoveAndLoad()
	{
		removeOrLoad(true);
	}
	
	/**
	 * This runs on the UI thread. It detaches the root, releases the video and drops llContainer,
	 * so the next Show must render again. onClose fires even when nothing was on screen.
	 */
	private void removeOrLoad(final boolean toload)
	{
		mActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (mView != null)
				{
					if(mView.getParent() != null)
					{
						((ViewGroup)mView.getParent()).removeView(mView);
					}
				}
				
				// Release has to happen before videoView is set to null, because after that the
				// player can no longer be reached from here.
				releaseVideo();
				mView = null;
				llContainer = null;
				videoView = null;

				if (mNativeListener != null) {
					// Destroy clears the listener before calling Remove, so on that path no
					// onClose is reported.
					mNativeListener.onClose();
				}
				
				if(toload)
				{
					// Load is called after onClose, so the listener sees the close before any new
					// load result.
					Load();
				}
			}
        });
		
	}
	
	/**
	 * Detaching the previous root first keeps repeated Show calls from stacking overlays.
	 */
	private void renderAd() {
		
		
		if (mView != null)
		{
			if(mView.getParent() != null)
			{
				((ViewGroup)mView.getParent()).removeView(mView);
			}
		}
		
		Log.d(TAG, "renderAd" );
        if (mNativeListener != null) {
        	// onShow is reported here, before the layout is inflated or any ad is bound, and even
        	// if no response later produces a child view.
        	mNativeListener.onShow();
        }

        // Interstitial has its own layout; every other type uses the banner layout.
        int layoutResID = R.layout.galrovel_nativead_view;
        if (mType == NativeAdType.Interstitial) {
            layoutResID = R.layout.galrovel_native_interstitial_view;
        }

        mView = mActivity.getLayoutInflater().inflate(layoutResID, null);

        llContainer = mView
                .findViewById(R.id.view_ad_container);

        FrameLayout.LayoutParams lp;
        // Interstitial fills the screen and closes when its background is tapped; any other type
        // is a full-width strip at the bottom whose height follows its content.
        if (mType == NativeAdType.Interstitial) {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_VERTICAL;

            View view_ad_background = mView
                    .findViewById(R.id.view_ad_background);
            view_ad_background.setClickable(true);
            view_ad_background.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Remove();
                }
            });
        } else {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        ImageView view_ad_btn_close = mView
                .findViewById(R.id.view_ad_btn_close);
        view_ad_btn_close.setClickable(true);
        view_ad_btn_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Remove();
            }
        });

        // addContentView places the root above the activity's existing content rather than
        // replacing it.
        mActivity.addContentView(mView, lp);
       
    }
    
    
	/**
	 * Clearing mNativeAd stops any retry already posted by DelayLoad, and clearing the listener
	 * first means the Remove below reports no onClose; a later Load still rebuilds the ad object.
	 */
	public void Destroy()
	{
		if(mNativeListener != null)
		{
			mNativeListener = null;
		}
		
		if(mNativeAd != null)
		{
			mNativeAd = null;
		}

		Remove();
	}
	
    /**
     * Mode 5 uses the vertical video view and any other mode uses the standard one; the chosen
     * view goes into videoView so that a remove can release it.
     */
    private void showVideo(NativeResponse nativeResponse, final ViewGroup parentView) {
        // 信息流广告 视频素材样式
        final VivoNativeAdContainer containerView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_video, null);
        if (nativeResponse.getMaterialMode() == 5) {
            videoView = containerView.findViewById(R.id.nvv_video_vertical);
        } else {
            videoView = containerView.findViewById(R.id.nvv_video);
        }
        videoView.setVisibility(View.VISIBLE);
        Button installBtn = containerView.findViewById(R.id.btn_install);
        TextView title = containerView.findViewById(R.id.tv_title);
        title.setText(nativeResponse.getTitle());
        renderAdLogoAndTag(nativeResponse, containerView);
        // The container is attached before the privacy and logo positions are bound and before
        // registerView receives the container, install button and video view.
        parentView.addView(containerView);
        nativeResponse.bindPrivacyView(createPrivacyLayout());
        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(containerView, installBtn, videoView);
        videoView.start();
        // The media listener only logs each playback event under TAG; none of them changes any
        // state here.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError adError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.v(TAG, "onVideoCached");
            }
        });
    }

    /**
     * Shows only the title, description and icon; the icon load is skipped when its URL is empty,
     * and no click button is passed to registerView.
     */
    private void showNoneImageAd(NativeResponse nativeResponse, ViewGroup parentView) {
        // 信息流广告 纯文字/图标素材样式
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_no_image, null);
        ImageView iconImg = adView.findViewById(R.id.iv_icon);
        TextView title = adView.findViewById(R.id.tv_title);
        TextView desc = adView.findViewById(R.id.tv_desc);
        title.setText(nativeResponse.getTitle());
        desc.setText(nativeResponse.getDesc());
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(mActivity).load(nativeResponse.getIconUrl()).into(iconImg);
        }
        renderAdLogoAndTag(nativeResponse, adView);
        parentView.addView(adView);
        nativeResponse.registerView(adView, null, null);
    }

    /**
     * Loads only the first image URL, and only when the list is non-null, non-empty and its first
     * entry is present.
     */
    private void showTinyImageAd(NativeResponse nativeResponse, ViewGroup parentView) {
        // 信息流广告 小图样式
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView imageView = adView.findViewById(R.id.iv_image);
        TextView title = adView.findViewById(R.id.tv_title);
        if (nativeResponse.getImgUrl() != null && (nativeResponse.getImgUrl().size() > 0) && nativeResponse.getImgUrl().get(0) != null) {
            Picasso.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(imageView);
        }
        title.setText(nativeResponse.getTitle());
        renderAdLogoAndTag(nativeResponse, adView);
        parentView.addView(adView);
        nativeResponse.registerView(adView, null, null);
    }

    private void showLargeImageAd(final NativeResponse nativeResponse, ViewGroup parentView) {
        // 信息流广告 大图样式
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_large_image, null);
        ImageView imageView = adView.findViewById(R.id.iv_image);
        ImageView iconView = adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView title = adView.findViewById(R.id.tv_title);
        RelativeLayout relativeLayout= adView.findViewById(R.id.iv_Container);
        // The image height depends on the measured width, which is only known after layout, so
        // sizing and the image load wait for the first global layout pass.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself at once so sizing runs a single time; older
                    // releases use the earlier method name.
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int[] imgDimensions = nativeResponse.getImgDimensions();
                int imgWidth = imgDimensions[0];
                int imgHeight = imgDimensions[1];
                int advWidth = imageView.getMeasuredWidth();
                // The height keeps the source aspect ratio at the view's width: a 1080 px wide
                // view showing a 1280 by 720 image gets 1080 / 1280 * 720 = 607.5, rounded to 608.
                int advHeight = Math.round((float) advWidth / imgWidth * imgHeight);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = advHeight;
                imageView.setLayoutParams(layoutParams);
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    // 图片广告
                    Picasso.with(mActivity).load(nativeResponse.getImgUrl().get(0)).noFade().into(imageView);
                }
            }
        });
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(mActivity).load(nativeResponse.getIconUrl()).into(iconView);
        }
        // Ad type 1 shows the title line and hides the app row; other types put the title in the
        // app row, where type 8 hides the install button and the rest style it by app status.
        if (nativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            title.setText(nativeResponse.getTitle());
        } else {
            title.setVisibility(View.GONE);
            tvAppTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }
        // Type 2 also binds the privacy view and adds the app-info panel inside the image
        // container.
        if (nativeResponse.getAdType() == 2) {
            nativeResponse.bindPrivacyView(createPrivacyLayout());
            addFiveElement(nativeResponse,relativeLayout);
        }
        renderAdLogoAndTag(nativeResponse, adView);
        parentView.addView(adView);
        // The logo position is bound after the container is attached, and registerView then passes
        // the install button as the click view.
        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(adView, btnInstall);
    }

    private void showMultiImageAd(final NativeResponse nativeResponse, ViewGroup parentView) {
        // 信息流广告 三小图样式
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_multi_image, null);
        LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        ImageView imageView1 = adView.findViewById(R.id.iv_image);
        ImageView imageView2 = adView.findViewById(R.id.iv_image1);
        ImageView imageView3 = adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);

        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int[] imgDimensions = nativeResponse.getImgDimensions();
                int imgWidth = imgDimensions[0];
                int imgHeight = imgDimensions[1];
                // Subtracts 2 dp, then splits the row into three equal widths: for a 1002 px row
                // at density 3, 1002 - 6 = 996, so each image is 332 px wide, and a 240 by 160
                // source gives 332 / 240 * 160 = 221.3, rounded to 221 px high.
                int width = llMultiImage.getMeasuredWidth() - dp2px(mActivity, 2);
                int advWidth = width / 3;
                int advHeight = Math.round((float) advWidth / imgWidth * imgHeight);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
                params1.width = advWidth;
                params1.height = advHeight;
                imageView1.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
                params2.width = advWidth;
                params2.height = advHeight;
                imageView2.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
                params3.width = advWidth;
                params3.height = advHeight;
                imageView3.setLayoutParams(params3);

                // Loads the first three URLs, one per slot, in list order.
                Picasso.with(mActivity).load(nativeResponse.getImgUrl().get(0)).noFade().into(imageView1);
                Picasso.with(mActivity).load(nativeResponse.getImgUrl().get(1)).noFade().into(imageView2);
                Picasso.with(mActivity).load(nativeResponse.getImgUrl().get(2)).noFade().into(imageView3);
            }
        });

        // Type 1 hides the app row, type 8 hides only the install button, and other types style it
        // by app status; this layout fills no separate title view.
        if (nativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }
        renderAdLogoAndTag(nativeResponse, adView);
        parentView.addView(adView);
        nativeResponse.registerView(adView, null);
    }

    /**
     * The fractional result is truncated, not rounded: 2 dp at density 2.75 is 5.5 px and becomes
     * 5.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Only the background changes: status 1 uses the open drawable, 0 the install drawable and any
     * other value the detail drawable; the button text stays as the layout sets it.
     */
    private void setButton(NativeResponse nativeResponse, Button btnInstall) {
        int appStatus = nativeResponse.getAPPStatus();
        switch (appStatus) {
            case 1:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            case 0:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * The mark uses the first one available of the SDK's logo bitmap, an image loaded from the
     * mark URL, the mark text, the ad tag or a fixed fallback label, and toggles the image and
     * text views so that only one is visible.
     */
    private void renderAdLogoAndTag(NativeResponse adData, View container) {
        ImageView adMarkImg = container.findViewById(R.id.iv_ad_mark_logo);
        TextView adMarkText = container.findViewById(R.id.tv_ad_mark_text);
        String markText;
        if (adData.getAdLogo() != null) {
            adMarkImg.setVisibility(View.VISIBLE);
            adMarkText.setVisibility(View.GONE);
            adMarkImg.setImageBitmap(adData.getAdLogo());
        } else {
            if (!TextUtils.isEmpty(adData.getAdMarkUrl())) {
                adMarkImg.setVisibility(View.VISIBLE);
                adMarkText.setVisibility(View.GONE);
                Picasso.with(mActivity).load(adData.getAdMarkUrl()).into(adMarkImg);
            } else {
                if (!TextUtils.isEmpty(adData.getAdMarkText())) {
                    markText = adData.getAdMarkText();
                } else if (!TextUtils.isEmpty(adData.getAdTag())) {
                    markText = adData.getAdTag();
                } else {
                    markText = "广告";
                }
                adMarkText.setVisibility(View.VISIBLE);
                adMarkImg.setVisibility(View.GONE);
                adMarkText.setText(markText);
            }
        }
    }

    /**
     * Places the privacy view at the top-left, 75 dp down; each call builds a new parameter
     * object.
     */
    private FrameLayout.LayoutParams createPrivacyLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp2px(mActivity, 75.0f);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return layoutParams;
    }

    /**
     * The result is also kept in mLogoLayout, which is replaced on every call. It places the
     * logo 10 dp in from the top-left corner.
     */
    private FrameLayout.LayoutParams createLogoLayout() {
       mLogoLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mLogoLayout.topMargin = dp2px(mActivity, 10.0f);
        mLogoLayout.leftMargin = dp2px(mActivity, 10.0f);
        mLogoLayout.gravity = Gravity.LEFT | Gravity.TOP;
        return mLogoLayout;
    }

    /**
     * Builds a vertical pair of white text lines, one with app name, version and size and one with
     * the developer, placed 35 dp down and 10 dp in.
     */
    private void addFiveElement(NativeResponse nativeResponse, ViewGroup viewGroup) {
        mFiveLayout = new LinearLayout(mActivity);
        mFiveLayout.setOrientation(LinearLayout.VERTICAL);
        TextView appNameAndVersion = new TextView(mActivity);
        appNameAndVersion.setTextColor(Color.WHITE);
        TextView developer = new TextView(mActivity);
        developer.setTextColor(Color.WHITE);
        mFiveLayout.addView(appNameAndVersion);
        mFiveLayout.addView(developer);
        // app信息
        if (null != nativeResponse && null != nativeResponse.getAppMiitInfo()) {
            AppElement miitInfo = nativeResponse.getAppMiitInfo();
            // Size is integer-divided by 1024, so 51200 shows as 50 and any value below 1024 shows
            // as 0.
            appNameAndVersion.setText(miitInfo.getName() + " V" + miitInfo.getVersionName() + " " + miitInfo.getSize() / 1024L + "MB");
            developer.setText(miitInfo.getDeveloper());
        }
        // When there is no app info, both lines stay empty but the panel is still added.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(mActivity, 35);
        params.leftMargin = dp2px(mActivity, 10);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        viewGroup.addView(mFiveLayout, params);
    }

    /**
     * The null checks let these run before any video has been rendered or after a remove has
     * cleared the field.
     */
    private void startVideo() {
        if (videoView != null) {
            videoView.start();
        }
    }

    private void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Called from removeOrLoad; it acts only on the last video view stored by showVideo.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

}
