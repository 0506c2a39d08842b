/*
 * Backs a grid with a list of string maps, one map per tile. Each tile is inflated from grid_item
 * or reused, shows the map's song name and loads its thumbnail URL through Picasso. A tap starts
 * MainActivity with the map's song URL as the "url" extra.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> songList;

    public GridAdapter(Context context, ArrayList<HashMap<String, String>> songList) {
        this.context = context;
        this.songList = songList;
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused and inflation happens only when none is offered. Text, image
        // and click listener are all set again on every call, so a reused tile never keeps the
        // previous song.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        final HashMap<String, String> song = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(song.get(StartActivity.SONG_NAME_KEY));
        Picasso.with(context).load(song.get(StartActivity.THUMBNAIL_KEY)).into((ImageView) convertView.findViewById(R.id.thumbnail));
        // The listener captures this position's map, so a tap opens the song the tile shows right
        // now.
        convertView.setOnClickListener(view -> context.startActivity(
                new Intent(context, MainActivity.class).putExtra("url", song.get(StartActivity.SONG_URL_KEY))));
        return convertView;
    }
}
