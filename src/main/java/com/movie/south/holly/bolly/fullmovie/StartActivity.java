/*
 * Launch screen that starts the StartApp splash and ads, loads a banner and a native ad, and, when
 * a network is connected, fetches content in two chained background tasks. SongLoadTask fetches
 * JSON from songsListUrl, turns the "songs_download_list" entries into maps in songList and shows
 * them in a GridView through GridAdapter. Its onPostExecute then starts RankLoadTask, which
 * fetches rankUrl and stores a "rank" string. Both tasks write the shared fields songList,
 * currentJson and jsonArray. Rank "0" hides the grid and makes the start button open
 * PlayerActivity instead of VideoListActivity. methodRate, methodShre and methodStart take a View,
 * the signature of layout click handlers.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    /**
     * These key names match the literal keys the song loop writes into each map.
     */
    static String ID_KEY = "id";
    static String SONG_NAME_KEY = "song_name";
    static String THUMBNAIL_KEY = "thumbnail_img";
    static String SONG_URL_KEY = "song_url";
    //Dialog showing while loading the songs
    ProgressDialog progressDialog;
    //Arraylist that stores all the songs in hashmap format
    ArrayList<HashMap<String, String>> songList;
    //Object holding information from query
    JSONObject currentJson;
    /**
     * Overwritten by each task in turn; it holds whichever array was parsed last.
     */
    JSONArray jsonArray;
    //Adapter that loads songs into gridview
    GridAdapter songAdapter;
    //Holds the gridview to be populated with the songs
    GridView gridView;
    /**
     * Null until RankLoadTask finishes; methodStart compares it in a null-tolerant way.
     */
    String rank;
    private AdView adView;
    //Addresses the songs and the rank are loaded from
    private String songsListUrl = "";
    /**
     * Both URLs are empty until onCreate fills them from HexAesDecrypter, which happens before
     * either task starts.
     */
    private String rankUrl = "";

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the first test short-circuits.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    public void methodRate(View view) {

        final String appPackageName = getPackageName();
        // The market scheme opens the store app. If no activity handles it, the
        // ActivityNotFoundException branch opens the same listing in a browser.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    public void methodShre(View view) {
        try {

            final String appPackageName = getPackageName();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The package name is appended so the shared text points to this app's store listing.
            // Any failure to start the share is caught and only printed.
            share.putExtra(Intent.EXTRA_TEXT, "Check out Hindi Full Movies App at: https://play.google.com/store/apps/details?id=" + appPackageName);
            share.setType("text/plain");
            startActivity(share);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void methodStart(View view) {
        if (isNetworkAvailable(this)) {
            // Written as "0".equals(rank) so a null rank, meaning the rank has not loaded or
            // failed to parse, goes to VideoListActivity.
            if ("0".equals(rank)) {
                Intent intent = new Intent(this, PlayerActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, VideoListActivity.class);
                startActivity(intent);
            }

        } else {
            // Shown instead of navigating when no network is connected; nothing is queued for
            // later.
            Toast.makeText(getApplicationContext(),
                    "इन्टरनेट कनेक्शन उपलब्ध नहीं है। कृप्या वाई-फाई अथवा मोबाइल डाटा चालू करे...", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, and finish() then ends the activity.
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the splash and the content view are shown.
        StartAppSDK
                .init(this,
                        "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSplash(
                this,
                savedInstanceState,
                new SplashConfig().setTheme(SplashConfig.Theme.GLOOMY)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT));
        setContentView(R.layout.activity_start);

        StartAppAd.showAd(getApplicationContext());
        getSupportActionBar().hide();

        // The two addresses are read from fields of separate HexAesDecrypter instances.
        songsListUrl = new HexAesDecrypter().secretTwo;
        rankUrl = new HexAesDecrypter().secretThree;

        NativeExpressAdView nativeExpressAdView = findViewById(R.id.adNativeView);
        AdRequest adRequestNative = new AdRequest.Builder()
                .build();
        nativeExpressAdView.loadAd(adRequestNative);
        //Searching for wifi or mobile connection.
        //The current activity is in the parameter ("this").
        if (isNetworkAvailable(this)) {
            //Initialize the asynctask and start running it in the background.
            SongLoadTask songLoadTask = new SongLoadTask();
            // The progress dialog is created in the task's onPreExecute, so it exists only when
            // this branch runs.
            songLoadTask.execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "इन्टरनेट कनेक्शन उपलब्ध नहीं है। कृप्या वाई-फाई अथवा मोबाइल डाटा चालू करे...", Toast.LENGTH_LONG).show();

        }

        // The banner loads whether or not a network is connected.
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A dialog still showing when the activity is destroyed is dismissed here so its window is
        // not left attached.
        if (progressDialog != null) {
            progressDialog.dismiss();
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

    /**
     * Runs the song fetch off the main thread and fills songList; its onPostExecute on the main
     * thread binds the grid and then starts the rank fetch.
     */
    private class SongLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * A JSONException stops the loop but keeps the entries already added. For example, with
         * three entries where the third lacks "thumbnail_img", songList ends with two maps.
         */
        @Override
        protected Void doInBackground(Void... params) //Method running in the background
        {
            //Initialize the songList
            songList = new ArrayList<>();
            //Get the json object from the JSON Fetcher class
            currentJson = JsonFetcher.fetchJson(songsListUrl);
            try {

                //Put in the json object into an array.
                jsonArray = currentJson.getJSONArray("songs_download_list");

                //For every jsonObject, put in its id, song name, thumbnail and song url.
                for (int i = 0; i < jsonArray.length(); i++) {

                    HashMap<String, String> newMap = new HashMap<>();

                    // currentJson is reused for each element, so after the loop it holds the last
                    // entry, not the fetched object.
                    currentJson = jsonArray.getJSONObject(i);

                    newMap.put("id", currentJson.getString("id"));
                    newMap.put("song_name", currentJson.getString("song_name"));
                    newMap.put("thumbnail_img", currentJson.getString("thumbnail_img"));
                    newMap.put("song_url", currentJson.getString("song_url"));

                    //Put in the newMap into an arraylist.
                    songList.add(newMap);
                }
            } catch (JSONException e) {

                // Errors are only logged; onPostExecute still runs with whatever songList holds.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        //After loading the songs, show them and load the rank.
        protected void onPostExecute(Void result) {

            // The grid is bound even when songList is empty.
            gridView = findViewById(R.id.gridView);

            //Initialize the songAdapter called songAdapter and place the songList to the songAdapter
            songAdapter = new GridAdapter(StartActivity.this, songList);
            //Place the song Adapter in the gridView
            gridView.setAdapter(songAdapter);
            //Close the progressDialog
            progressDialog.dismiss();

            // Starting the rank task only after the songs are shown keeps the two tasks from
            // writing the shared fields at the same time.
            RankLoadTask rankLoadTask = new RankLoadTask();
            rankLoadTask.execute();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Show the "Loading... Please Wait..." message as soon as loading starts
            progressDialog = new ProgressDialog(StartActivity.this);
            progressDialog.setMessage("Loading... Please Wait...");
            progressDialog.setIndeterminate(false);
            // The dialog stays up until SongLoadTask's onPostExecute dismisses it.
            progressDialog.show();
        }
    }

    /**
     * Fetches the rank value that decides whether the grid is shown and where the start button
     * leads.
     */
    private class RankLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Assigning a new list here leaves the list already handed to GridAdapter unchanged, so
         * the grid keeps showing the songs.
         */
        @Override
        protected Void doInBackground(Void... params) //Method running in the background
        {
            //Initialize the songList
            songList = new ArrayList<>();
            //Get the json object from the JSON Fetcher class
            currentJson = JsonFetcher.fetchJson(rankUrl);
            try {

                //Put in the json object into an array.
                jsonArray = currentJson.getJSONArray("chack_value");

                //For every jsonObject, put in its rank.
                for (int i = 0; i < jsonArray.length(); i++) {

                    HashMap<String, String> newMap = new HashMap<>();

                    currentJson = jsonArray.getJSONObject(i);

                    // Each map holds only the "rank" key; the list is not read again after this
                    // task.
                    newMap.put("rank", currentJson.getString("rank"));

                    //Put in the newMap into an arraylist.
                    songList.add(newMap);
                }
            } catch (JSONException e) {

                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        //After loading the rank, show or hide the grid.
        protected void onPostExecute(Void result) {

            try {
                // Reads currentJson, which after the loop is the last element of "chack_value".
                // For example, [{"rank":"1"},{"rank":"0"}] gives "0". If the array is empty,
                // currentJson is still the top-level object. A missing key throws, is caught below
                // and leaves rank unchanged.
                rank = currentJson.getString("rank");
                // Any value other than "0" makes the grid visible, which also reverses an earlier
                // hide.
                if (rank.equals("0")) {
                    gridView.setVisibility(View.GONE);

                } else {
                    gridView.setVisibility(View.VISIBLE);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }
    }

}
