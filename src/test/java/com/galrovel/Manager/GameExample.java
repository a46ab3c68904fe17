/*
 * Drives one whole session through VivoSdk and prints the view tree under the activity's content
 * after each stage: SDK start, rewarded and interstitial showings, three native ads with pictures,
 * then their removal. Each call is followed by advancing the main looper, since the ad services
 * answer by posting.
 */
package com.galrovel.Manager;

import static com.galrovel.Manager.VivoSdkTest.idle;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.sdkwrapper.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, as the engine that loads this code would play it: Robolectric creates
 * GameApplication from the manifest, a plain Activity stands for the game's, and the ad
 * services are the stand-ins in stubs/. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws InterruptedException {
        // Sends Log output to the console alongside the printed trees.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup screen = game.findViewById(android.R.id.content);
        VivoSdk sdk = new VivoSdk(game);

        sdk.InitSDK();
        idle(0);
        // Ten seconds of looper time lets the delayed loads fire: the interstitial at 5 s and the
        // banner at 10 s.
        idle(10000);
        print("after InitSDK and 10 s", screen);

        sdk.ShowRewardedAd(() -> System.out.println("game: reward granted"));
        idle(0);
        sdk.ShowInterAd(() -> System.out.println("game: interstitial closed"));
        idle(0);

        // One ad per material mode, so the strip shows three different layouts.
        for (int mode : new int[] {-1, 2, 4}) {
            NativeResponse ad = NativeAdTest.ad(mode, "Native ad, material mode " + mode);
            // Gives each ad an icon, which is awaited below.
            ad.iconUrl = NativeAdTest.PICTURE;
            VivoNativeAd.inventory.add(ad);
        }
        sdk.InitNativeAd();
        sdk.LoadNativeAd();
        idle(0);
        sdk.ShowNativeAd();
        // Picasso loads off the main thread, so the code polls for the pictures before printing.
        NativeAdTest.awaitPicture(screen.findViewById(R.id.iv_icon));
        NativeAdTest.awaitPicture(screen.findViewById(R.id.iv_image));
        print("after ShowNativeAd, pictures by Picasso", screen);
        sdk.RemoveNativeAd();
        idle(0);
        print("after RemoveNativeAd", screen);
    }

    /**
     * Heads the tree with the stage name.
     */
    private static void print(String when, View view) {
        System.out.println("== on screen " + when + ":");
        print(view, "  ");
    }

    /**
     * Prints one line per view, depth-first. Each line gives the id's resource name, or the number
     * when the id has no entry, plus visibility, text and whether a picture is set.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                line += " #" + view.getId();
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line += view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " [picture]";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
