/*
 * Shows the song feed as a grid. onCreate starts a background task on the songs feed URL. The task
 * turns each entry of the feed's songs_download_list array into a map holding name, thumbnail and
 * URL. onPostExecute then hands the finished list to a GridAdapter on the main thread.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

//Lists the videos of the song feed in a grid
public class VideoListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        new VideoLoadTask().execute(new HexAesDecrypter().secretTwo);
    }

    private class VideoLoadTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... urls) {
            ArrayList<HashMap<String, String>> videoList = new ArrayList<>();
            // One JSONException ends the whole loop, so entries before a bad one are kept and the
            // bad one and all later ones are lost. For example, three entries where the third
            // lacks song_url give two tiles. A failed fetch yields an empty object, whose missing
            // array throws at once and leaves the list empty.
            try {
                JSONArray jsonArray = JsonFetcher.fetchJson(urls[0]).getJSONArray("songs_download_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> newMap = new HashMap<>();
                    for (String key : new String[]{StartActivity.SONG_NAME_KEY, StartActivity.THUMBNAIL_KEY, StartActivity.SONG_URL_KEY}) {
                        newMap.put(key, jsonArray.getJSONObject(i).getString(key));
                    }
                    videoList.add(newMap);
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return videoList;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> videoList) {
            ((GridView) findViewById(R.id.gridView)).setAdapter(new GridAdapter(VideoListActivity.this, videoList));
        }
    }
}
