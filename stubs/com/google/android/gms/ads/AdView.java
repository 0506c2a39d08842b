// Stand-in for the Google Mobile Ads banner: no network; it logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void log(String what) {
        Log.i("Ads", getClass().getSimpleName() + " " + what);
    }

    public void loadAd(AdRequest adRequest) { log("loaded"); }

    public void pause() { log("paused"); }

    public void resume() { log("resumed"); }

    public void destroy() { log("destroyed"); }
}
