/*
 * Runs the app's screens under Robolectric against local feed files. startFeedServer copies them
 * to a temp folder once per class and serves it on port 8000. start() rewrites rank.json there
 * before each StartActivity build. Every AsyncTask runs inline on the calling thread, so feed
 * loads finish inside setup(). The ad, push and player libraries are replaced by stub classes that
 * log their calls, so most checks read ShadowLog or the next intent an activity started.
 */
package com.movie.south.holly.bolly.fullmovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.onesignal.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;

//Each job under Robolectric, on the feeds of stubs/feed served by python3's http.server
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Temp copy of the feed files that the server serves. Tests rewrite rank.json and add folders
     * here without touching stubs/feed.
     */
    static Path feeds;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        feeds = Files.createTempDirectory("feeds");
        for (File feed : new File("stubs/feed").listFiles()) {
            Files.copy(feed.toPath(), feeds.resolve(feed.getName()));
        }
        var server = new ProcessBuilder("python3", "-u", "-m", "http.server", "-b", "127.0.0.1", "-d", feeds + "", "8000")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // With -u, the server's first stdout line is printed once it listens, so reading it waits
        // until requests can succeed.
        new Scanner(server.getInputStream()).nextLine();
    }

    @Before
    public void runAsyncTasksAtOnce() {
        // HexAesDecrypter reads this property on every construction, so a test's broken or port-1
        // base would otherwise leak into later tests.
        System.clearProperty("feed.server");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static StartActivity start(String rank) throws Exception {
        // StartActivity reads this file while being set up, so the rank must be written before the
        // build. For example, "0" hides the grid and makes Start open PlayerActivity.
        Files.writeString(feeds.resolve("rank.json"), "{\"chack_value\": [{\"rank\": \"" + rank + "\"}]}");
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    static ActivityController<MainActivity> playing(String url) {
        // Passes the video id as the "url" extra, the same extra that GridAdapter sets.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", url)).setup();
    }

    static void click(Activity activity, String word) {
        var views = new ArrayList<View>();
        // Collects views whose text contains the word, ignoring case, and clicks the first. It
        // throws when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    static Intent started(Activity activity) {
        // Pops the next recorded start intent, so each call consumes one. It returns null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Activity activity, Class<?> screen, String url) {
        var intent = started(activity);
        // Class name and url extra are compared as one joined string, so a null extra appears as
        // "null". For example, VideoListActivity with no extra must give
        // "...VideoListActivitynull".
        assertEquals(screen.getName() + url, intent.getComponent().getClassName() + intent.getStringExtra("url"));
    }

    static boolean logged(String tag, String message) {
        // True when any log under the tag has exactly this message. Logs collect across the whole
        // test unless cleared.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    static void installYouTube() {
        var youTube = new PackageInfo();
        // A package name alone is enough for the getPackageInfo check in the YouTubePlayerView
        // stub to pass.
        youTube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youTube);
    }

    static String cued(Activity activity) {
        return ((TextView) activity.findViewById(R.id.youtube_view)).getText() + "";
    }

    /**
     * Builds an opened-notification result with the given data, the given action type and a fixed
     * button id. It then hands the result to the handler the app registered with OneSignal at
     * startup.
     */
    static void open(JSONObject data, OSNotificationAction.ActionType type) {
        var result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.action.actionID = "button-1";
        OneSignal.handleNotificationOpened(result);
    }

    @Test
    public void appStartSetsThePushLogLevelAndRegistersTheListener() {
        // The OneSignal stub logs at init only when the level is DEBUG, and its message includes
        // the handler. This first log therefore proves both calls happened.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.contains("NotificationOpenedListener"));
    }

    @Test
    public void openedNotificationLogsItsCustomKeyAndPressedButton() throws Exception {
        open(new JSONObject().put("customkey", "value-1"), OSNotificationAction.ActionType.ActionTaken);
        assertTrue(logged("OneSignalExample", "customkey set with value: value-1"));
        assertTrue(logged("OneSignalExample", "Button pressed with id: button-1"));
        ShadowLog.clear();
        // With null data and a null action type, the handler must log nothing under
        // OneSignalExample.
        open(null, null);
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").isEmpty());
    }

    @Test
    public void homeScreenShowsTheSongsAndTheGridByRank() throws Exception {
        var activity = start("1");
        assertTrue(logged("StartApp", "init YOUR_STARTAPP_APP_ID") && logged("StartApp", "splash shown"));
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(logged("Ads", "AdView loaded") && logged("Ads", "NativeExpressAdView loaded"));
        assertEquals("Loading... Please Wait...", shadowOf(activity.progressDialog).getMessage());
        assertEquals(3, activity.gridView.getAdapter().getCount());
        // Builds the tile for the third feed entry directly through the adapter, outside any
        // layout pass.
        var tile = activity.gridView.getAdapter().getView(2, null, activity.gridView);
        assertEquals("Sample Movie Three", ((TextView) tile.findViewById(R.id.name)).getText() + "");
        ImageView thumbnail = tile.findViewById(R.id.thumbnail);
        // Picasso loads off the main thread and delivers on the main looper. The loop therefore
        // sleeps and idles up to 100 times of 50 ms each, about five seconds, until the image
        // arrives.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(thumbnail.getDrawable());
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertEquals(View.GONE, start("0").gridView.getVisibility());
        // A no-op executor keeps the song load from ever finishing. A closed dialog after
        // destroy() therefore cannot be the load's doing.
        ShadowPausedAsyncTask.overrideExecutor(songLoad -> {});
        assertFalse(Robolectric.buildActivity(StartActivity.class).setup().destroy().get().progressDialog.isShowing());
    }

    @Test
    public void tapOnASongOpensItsVideo() throws Exception {
        var activity = start("1");
        // Position 1 is the second feed entry, whose song_url is sampleVid02.
        activity.gridView.getAdapter().getView(1, null, activity.gridView).performClick();
        assertOpens(activity, MainActivity.class, "sampleVid02");
    }

    @Test
    public void startOpensTheVideoListElseOnRankZeroThePlayer() throws Exception {
        var activity = start("1");
        click(activity, "Start");
        assertOpens(activity, VideoListActivity.class, null);
        activity = start("0");
        click(activity, "Start");
        assertOpens(activity, PlayerActivity.class, null);
    }

    @Test
    public void rateOpensTheMarketElseTheStorePage() throws Exception {
        var activity = start("1");
        var page = "details?id=" + activity.getPackageName();
        click(activity, "Rate");
        assertEquals("market://" + page, started(activity).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        var store = Uri.parse("https://play.google.com/store/apps/" + page);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());
        click(activity, "Rate");
        assertEquals(store, started(activity).getData());
    }

    @Test
    public void shareSendsTheAppLink() throws Exception {
        var activity = start("1");
        click(activity, "Share");
        var share = started(activity);
        assertEquals(Intent.ACTION_SEND + "text/plain", share.getAction() + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void offlineStartShowsTheHindiToastAndFetchesNothing() throws Exception {
        // With no active network, the app fetches no songs and Start starts no screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        var activity = start("1");
        assertNull(activity.songList);
        click(activity, "Start");
        assertNull(started(activity));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("इन्टरनेट कनेक्शन उपलब्ध नहीं है।"));
    }

    @Test
    public void feedErrorsAreLoggedAndTheScreenStays() throws Exception {
        // Removes only the third entry's song_url and serves the result from a broken folder. The
        // loader should keep two entries and log the JSONException message.
        var songs = Files.readString(feeds.resolve("songs.json")).replace(", \"song_url\": \"sampleVid03\"", "");
        Files.writeString(Files.createDirectory(feeds.resolve("broken")).resolve("songs.json"), songs);
        System.setProperty("feed.server", "http://localhost:8000/broken/");
        assertEquals(2, start("1").gridView.getAdapter().getCount());
        assertTrue(logged("Error", "No value for song_url"));
        // With nothing serving port 1, the fetch fails, JsonFetcher returns an empty object and
        // the grid gets no songs.
        System.setProperty("feed.server", "http://127.0.0.1:1/");
        assertEquals(0, start("1").gridView.getAdapter().getCount());
    }

    @Test
    public void bannerIsPausedResumedAndDestroyedWithBothAdScreens() {
        for (var controller : List.of(Robolectric.buildActivity(StartActivity.class).setup(), playing("sampleVid01"))) {
            ShadowLog.clear();
            // The run goes pause, resume, pause again, stop, destroy, and each banner call must be
            // logged at least once.
            controller.pause().resume().pause().stop().destroy();
            assertTrue(logged("Ads", "AdView paused") && logged("Ads", "AdView resumed") && logged("Ads", "AdView destroyed"));
        }
    }

    @Test
    public void playerPlaysTheBundledVideo() {
        var activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        var video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The video URI ends in a raw resource id. Resolving that id back to a name shows it is
        // raw/video of this package.
        var id = Integer.parseInt(Uri.parse(video.getVideoURIString()).getLastPathSegment());
        assertEquals(activity.getPackageName() + ":raw/video", activity.getResources().getResourceName(id));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void videoListShowsTheSongFeed() {
        var activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void youTubeScreenLoadsItsAdsCuesTheVideoAndShowsTheInterstitialOnBack() {
        // Installing the package before the build lets the YouTubePlayerView stub succeed at once
        // and show the cued id.
        installYouTube();
        var activity = playing("sampleVid02").get();
        assertTrue(logged("Ads", "AdView loaded") && logged("Ads", "NativeExpressAdView loaded"));
        assertTrue(logged("Ads", "InterstitialAd YOUR_INTERSTITIAL_AD_UNIT_ID loaded"));
        assertEquals("sampleVid02", cued(activity));
        // Back shows the loaded interstitial. Its stub posts onAdClosed to the main looper, so the
        // activity finishes only once the looper is idled.
        activity.onBackPressed();
        assertTrue(logged("Ads", "InterstitialAd YOUR_INTERSTITIAL_AD_UNIT_ID shown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheYouTubeAppItsErrorDialogShowsAndRequestCodeOneRetries() {
        var activity = playing("sampleVid03").get();
        // Without the YouTube package, the stub reports SERVICE_MISSING and the app shows the
        // dialog it returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        installYouTube();
        // A result for request code 1 makes the app initialize the player again. The package now
        // exists, so the id gets cued.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("sampleVid03", cued(activity));
    }
}
