// Stand-in for the Google Mobile Ads interstitial: no network; loaded when asked, shown once; it logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) {}

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        Log.i("Ads", "InterstitialAd " + adUnitId + " loaded");
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        Log.i("Ads", "InterstitialAd " + adUnitId + " shown");
    }
}
