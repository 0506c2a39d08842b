// Stand-in for the StartApp splash settings.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme { GLOOMY }

    public enum Orientation { PORTRAIT }

    /**
     * Ignores the theme, which StartApp's SplashConfig keeps.
     */
    public SplashConfig setTheme(Theme theme) { return this; }

    public SplashConfig setOrientation(Orientation orientation) { return this; }
}
