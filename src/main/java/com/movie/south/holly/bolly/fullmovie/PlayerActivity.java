/*
 * Plays a video bundled as a raw resource full-screen. It builds an android.resource URI from the
 * package name and resource id, then hands it to a VideoView with the action bar hidden.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        getSupportActionBar().hide();

        VideoView videoView = findViewById(R.id.videoView);

        //specify the location of media file
        Uri uri=Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
        videoView.setVideoURI(uri);


        // Playback begins once the VideoView has prepared the URI set above.
        videoView.start();
    }

}
