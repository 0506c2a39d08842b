/*
 * Plays one YouTube video while showing banner, interstitial and native express ads. onCreate
 * loads all three ads, reads the "url" extra into videoUrl and initializes the player view with
 * this activity as its listener. Initialization then calls back either onInitializationSuccess,
 * which cues the video, or onInitializationFailure, which may show a recovery dialog. A dialog
 * started with request code 1 ends in onActivityResult, which retries initialization. Back presses
 * show a loaded interstitial and finish the activity once it closes. The banner is paused, resumed
 * and destroyed with the activity lifecycle.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class MainActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayerView youtubePlayerView;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Set in onCreate before the player is initialized, so it already holds the extra when
     * onInitializationSuccess reads it.
     */
    public String videoUrl;

    /* Call this method to display the interstitial ad. */
    private void showInterstitialIfLoaded() {
        // Showing is skipped when no ad has finished loading, so a call here never blocks or
        // waits.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only recoverable errors get a dialog; any other failure leaves the player view empty
        // with no message. Request code 1 is the value onActivityResult checks before retrying.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();

        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, cueing again would reset it. cueVideo loads the
        // video without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoUrl);
        }
    }

    /**
     * Returns the view as a provider so onActivityResult can re-run initialization on the same
     * view.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youtubePlayerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only the recovery dialog's request code triggers a retry; resultCode is not checked, so
        // the retry runs even if the user cancelled.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onBackPressed() {
        // Display an interstitial ad when the user clicks the back button.
        // If an ad has not been loaded, execute the default behavior.
        if (interstitialAd.isLoaded()) {
            showInterstitialIfLoaded();
            // The listener replaces the default back handling: the activity finishes only after
            // the ad is closed, not when back is pressed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Continue the app flow.
                    finish();
                }
            });
        } else {
            // With no loaded interstitial, back behaves normally.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // The interstitial is requested once here; back presses only show what this request
        // loaded.
        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        interstitialAd.loadAd(interstitialRequest);

        NativeExpressAdView nativeExpressAdView = findViewById(R.id.adNativeView);
        AdRequest request = new AdRequest.Builder()
                .build();
        nativeExpressAdView.loadAd(request);


        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent has no "url" extra.
        videoUrl = intent.getStringExtra("url");

        youtubePlayerView = findViewById(R.id.youtube_view);
        // Initialization is asynchronous; the result arrives through the listener methods above.
        youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down. The same null check guards
        // pause and resume.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
