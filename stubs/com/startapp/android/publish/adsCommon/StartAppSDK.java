// Stand-in for the StartApp ads SDK: no network; it logs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) { Log.i("StartApp", "init " + appId); }
}
