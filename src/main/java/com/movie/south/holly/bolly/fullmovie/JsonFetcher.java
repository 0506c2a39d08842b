/*
 * Fetches a URL and parses its body as a single JSON object.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class JsonFetcher {

    //An empty json object when the fetch fails
    public static JSONObject fetchJson(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // With the \\A delimiter, next() returns the whole stream as one token. An empty body
            // makes next() throw, which also ends in the empty object.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Log.e("JsonFetcher", "Could not fetch " + url, e);
            return new JSONObject();
        }
    }
}
