/*
 * Starts the vivo union SDK on every launch and the vivo ad SDK only once a SharedPreferences
 * first-launch flag is false. That flag stays true until SaveFirstInGame stores false, and it also
 * sets the privacy pass given to the union SDK.
 */
package com.galrovel.Manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameApplication extends Application
{
    private static final String SP_DATA = "SP_DATA_VIVO";
    private static final String FIRST_IN_GAME = "FIRST_IN_GAME";

    public static Application application;
    public static boolean alreadyInitSDK;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e ("GameApplication", "gameApplication:--------------onCreate():\n");
        // Must be set before IsFirstInGame runs below, since that helper reaches preferences
        // through this static field.
        application = this;
        VivoConfigInfo configInfo = new VivoConfigInfo();
        // On the first launch the flag is still true, so the privacy pass is false; after
        // SaveFirstInGame it becomes true.
        configInfo.setPassPrivacy(!IsFirstInGame());
        VivoUnionSDK.initSdk(this, Constant.AppId, false, configInfo);

        // The ad SDK is only initialised once the first launch has been recorded
        if (!IsFirstInGame()) {
            VivoAdManager.getInstance().init(this, Constant.MediaId, new VInitCallback() {
                @Override
                public void suceess() {
                    Log.d("GameApplication", "初始化vivo广告成功");
                    // Stays false until one of these callbacks runs.
                    alreadyInitSDK = true;
                }

                @Override
                public void failed(VivoAdError vivoAdError) {
                    Log.d("GameApplication", "初始化vivo广告失败：" + vivoAdError.getCode() + " , " + vivoAdError.getMsg());
                    alreadyInitSDK = false;
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static boolean IsFirstInGame()
    {
        SharedPreferences sharedPreferences = application.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FIRST_IN_GAME, true);
    }

    /**
     * This does not start the ad SDK in the running process; ads initialise on the next onCreate.
     */
    public static void SaveFirstInGame()
    {
        SharedPreferences.Editor editor = application.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_IN_GAME, false);
        editor.apply();
    }
}
