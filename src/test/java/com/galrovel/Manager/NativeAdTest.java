/*
 * Tests MyNativeAd_VivoNativeAd both through VivoSdk and directly, with ads queued in the stubbed
 * VivoNativeAd inventory. A test fills the inventory, loads, and runs the main looper so the
 * posted answer arrives; then it shows and reads the strip added to the activity's content. It
 * checks which row layout each material mode picked, which mark and button each ad got, and what
 * the recorder heard. Timed retries and Picasso's pictures are waited for by advancing the looper
 * clock.
 */
package com.galrovel.Manager;

import static com.galrovel.Manager.VivoSdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovel.sdkwrapper.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private Activity activity;
    private ViewGroup content;
    /**
     * Every listener call in order, as short words, so a test can compare the whole sequence at
     * once.
     */
    private final List<String> events = new ArrayList<>();
    private final MyNativeExpressAd.MimoNativeAdListener recorder = new MyNativeExpressAd.MimoNativeAdListener() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onLoadFailed() {
            events.add("failed");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    /**
     * VivoSdk's statics and the static inventory both outlive a test, so both are emptied before a
     * fresh activity is built.
     */
    @Before
    public void setUp() throws IllegalAccessException {
        VivoSdkTest.resetStatics();
        VivoNativeAd.inventory.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** A picture on this machine, which Picasso loads with no network. */
    static final String PICTURE = Uri.fromFile(new File("src/main/res/drawable/bg_open_btn.png").getAbsoluteFile()).toString();

    /**
     * Builds an ad with three copies of the local picture at 1280 by 720 and adType 2; callers
     * change the rest.
     */
    static NativeResponse ad(int materialMode, String title) {
        NativeResponse response = new NativeResponse();
        response.materialMode = materialMode;
        response.title = title;
        response.adType = 2;
        response.imgDimensions = new int[] {1280, 720};
        response.imgUrl = List.of(PICTURE, PICTURE, PICTURE);
        return response;
    }

    /** Picasso decodes on its own threads and hands pictures over in batches, on the looper's clock. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep plus 50 ms looper time, about 5 s at most. It
        // returns without failing when time runs out, so callers assert on the drawable
        // afterwards.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /**
     * Null stands for a hidden view, so assertNull on this means hidden, not empty.
     */
    private static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : null;
    }

    private static boolean visible(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Drawables from one resource share a ConstantState, so comparing these tells which background
     * a button got.
     */
    private Drawable.ConstantState background(int drawable) {
        return activity.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void nativeAdThroughVivoSdkShowsOverTheBannerAndReloadsOnRemove() throws InterruptedException {
        VivoSdk sdk = new VivoSdk(activity);
        // The banner goes first so the test can see the native strip hide it and bring it back.
        sdk.InitBannerAd();
        idle(0);
        View banner = content.getChildAt(0);
        NativeResponse text = ad(-1, "Text");
        text.desc = "Desc";
        text.adMarkText = "Mark";
        NativeResponse three = ad(1, "Three");
        three.appStatus = 1;
        three.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Four ads are queued against three shown below: the stub serves the requested count, so
        // VivoSdk asks for three.
        VivoNativeAd.inventory.addAll(List.of(text, three, ad(3, "Tiny"), ad(3, "Fourth")));

        sdk.InitNativeAd();
        sdk.LoadNativeAd();
        idle(0);
        sdk.ShowNativeAd();
        // While the native strip shows, the banner container is hidden but kept in place.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(2, content.getChildCount());
        View strip = content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        LinearLayout ads = strip.findViewById(R.id.view_ad_container);
        assertEquals("at most the requested count", 3, ads.getChildCount());

        // Mode -1 gives the text layout, showing title, description and the given mark text.
        View first = ads.getChildAt(0);
        assertEquals("Text", text(first, R.id.tv_title));
        assertEquals("Desc", text(first, R.id.tv_desc));
        assertEquals("Mark", text(first, R.id.tv_ad_mark_text));
        // Mode 1 gives the three-picture layout with the app title. The logo bitmap wins over mark
        // text, and app status 1 picks the open button.
        View second = ads.getChildAt(1);
        assertNotNull(second.findViewById(R.id.ll_multi_image));
        assertEquals("Three", text(second, R.id.tv_app_title));
        assertTrue(visible(second, R.id.iv_ad_mark_logo));
        assertNull(text(second, R.id.tv_ad_mark_text));
        assertEquals(background(R.drawable.bg_open_btn), second.findViewById(R.id.btn_install).getBackground().getConstantState());
        ImageView picture = second.findViewById(R.id.iv_image2);
        awaitPicture(picture);
        assertNotNull("loaded by Picasso", picture.getDrawable());
        // Mode 3 with no mark text, tag or logo falls back to the default mark label.
        View third = ads.getChildAt(2);
        assertEquals("Tiny", text(third, R.id.tv_title));
        assertEquals("广告", text(third, R.id.tv_ad_mark_text));

        // Removal and the banner's return happen at once; the looper is run only before the log
        // entries are counted.
        sdk.RemoveNativeAd();
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        idle(0);
        assertEquals(2, GameApplicationTest.logs("NativeAdNavtiveAd").size());
    }

    /**
     * Replaces the inventory, loads and shows, and returns the ad row container of the newest view
     * on the content.
     */
    private LinearLayout showAds(MyNativeAd_VivoNativeAd nativeAd, NativeResponse... responses) {
        VivoNativeAd.inventory.clear();
        VivoNativeAd.inventory.addAll(List.of(responses));
        nativeAd.Load();
        idle(0);
        nativeAd.Show();
        idle(0);
        return content.getChildAt(content.getChildCount() - 1).findViewById(R.id.view_ad_container);
    }

    @Test
    public void materialModeMarkAndButtonRules() {
        MyNativeAd_VivoNativeAd nativeAd = new MyNativeAd_VivoNativeAd(activity, "pos");
        nativeAd.Init(MyNativeExpressAd.NativeAdType.Bottom, recorder);
        NativeResponse plain = ad(2, "Plain");
        plain.adType = 1;
        plain.adMarkUrl = PICTURE;
        plain.adMarkText = "Mark";
        NativeResponse noButton = ad(6, "NoButton");
        noButton.adType = 8;
        noButton.adTag = "Tag";
        // Mode 2 with adType 1 hides the app info row, and a mark url shows the logo instead of
        // text. Mode 6 with adType 8 has no button and shows its tag. Mode 4 uses the horizontal
        // video view.
        LinearLayout ads = showAds(nativeAd, plain, noButton, ad(4, "Video"));
        assertEquals(3, ads.getChildCount());
        assertEquals("Plain", text(ads.getChildAt(0), R.id.tv_title));
        assertFalse(visible(ads.getChildAt(0), R.id.ll_app_info));
        assertTrue(visible(ads.getChildAt(0), R.id.iv_ad_mark_logo));
        assertNull(text(ads.getChildAt(0), R.id.tv_ad_mark_text));
        assertEquals("NoButton", text(ads.getChildAt(1), R.id.tv_app_title));
        assertFalse(visible(ads.getChildAt(1), R.id.btn_install));
        assertEquals("Tag", text(ads.getChildAt(1), R.id.tv_ad_mark_text));
        assertTrue(visible(ads.getChildAt(2), R.id.nvv_video));
        assertFalse(visible(ads.getChildAt(2), R.id.nvv_video_vertical));

        NativeResponse install = ad(1, "Install");
        install.appStatus = 0;
        NativeResponse detail = ad(2, "Detail");
        detail.appStatus = 3;
        // Mode 5 picks the vertical video view, mode 0 is dropped, and app status 0 picks the
        // install button.
        ads = showAds(nativeAd, ad(5, "Vertical"), ad(0, "Unknown"), install);
        assertEquals("an unknown mode adds nothing", 2, ads.getChildCount());
        assertTrue(visible(ads.getChildAt(0), R.id.nvv_video_vertical));
        assertEquals(background(R.drawable.bg_install_btn), ads.getChildAt(1).findViewById(R.id.btn_install).getBackground().getConstantState());
        // App status 3 picks the detail button.
        ads = showAds(nativeAd, detail);
        assertEquals(background(R.drawable.bg_detail_btn), ads.getChildAt(0).findViewById(R.id.btn_install).getBackground().getConstantState());
        assertEquals("one strip at a time", 1, content.getChildCount());
    }

    @Test
    public void interstitialClosesOnTapWithoutReloadAndDestroyStaysSilent() {
        MyNativeAd_VivoNativeAd nativeAd = new MyNativeAd_VivoNativeAd(activity, "pos");
        // The interstitial placement fills the full height and closes from its background or its
        // close button.
        nativeAd.Init(MyNativeExpressAd.NativeAdType.Interstitial, recorder);
        showAds(nativeAd, ad(3, "Inter"));
        View root = content.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().height);
        root.findViewById(R.id.view_ad_background).performClick();
        assertEquals(0, content.getChildCount());
        // A minute passes with no new load event, so closing an interstitial does not reload.
        idle(60000);
        assertEquals(List.of("loaded", "show", "close"), events);

        // Shows again from the ads already loaded, without another load.
        nativeAd.Show();
        content.getChildAt(0).findViewById(R.id.view_ad_btn_close).performClick();
        assertEquals(0, content.getChildCount());
        nativeAd.Show();
        // Destroy removes the shown view but reports no close.
        nativeAd.Destroy();
        assertEquals(0, content.getChildCount());
        idle(60000);
        assertEquals(List.of("loaded", "show", "close", "show", "close", "show"), events);
    }

    @Test
    public void nativeLoadErrorPathsRetryAfterThirtySecondsUntilDestroy() {
        MyNativeAd_VivoNativeAd nativeAd = new MyNativeAd_VivoNativeAd(activity, "pos");
        nativeAd.Init(MyNativeExpressAd.NativeAdType.Bottom, recorder);
        VivoNativeAd.inventory.add(ad(3, "Later"));
        // Drives the listener that Init's ad keeps. An empty list counts as neither loaded nor
        // failed, but it still sets a 30 s retry, which finds the queued ad.
        VivoNativeAd.last.listener.onADLoaded(new ArrayList<>());
        idle(29999);
        assertEquals("an empty list is neither", List.of(), events);
        idle(1);
        assertEquals(List.of("loaded"), events);

        VivoNativeAd.inventory.clear();
        events.clear();
        // With nothing queued the load fails and retries every 30 s.
        nativeAd.Load();
        idle(0);
        assertEquals(List.of("failed"), events);
        idle(29999);
        assertEquals(List.of("failed"), events);
        idle(1);
        assertEquals(List.of("failed", "failed"), events);
        nativeAd.Destroy();
        // Cleared so that any ad made after Destroy would show up here.
        VivoNativeAd.last = null;
        idle(60000);
        assertNull("no load after Destroy", VivoNativeAd.last);

        // Through VivoSdk, showing before any load adds no view.
        VivoSdk sdk = new VivoSdk(activity);
        sdk.InitNativeAd();
        sdk.ShowNativeAd();
        assertEquals("nothing loaded, nothing shown", 0, content.getChildCount());
    }
}
