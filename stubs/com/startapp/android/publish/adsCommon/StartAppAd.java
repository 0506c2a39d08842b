// Stand-in for the StartApp ads: no network; it logs.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    /**
     * Only logs, whereas StartApp displays a splash screen.
     */
    public static void showSplash(Activity activity, Bundle state, SplashConfig config) { Log.i("StartApp", "splash shown"); }

    public static void showAd(Context context) { Log.i("StartApp", "ad shown"); }
}
