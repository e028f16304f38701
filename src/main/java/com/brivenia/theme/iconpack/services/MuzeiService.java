/*
 * Muzei art source that, on each update, downloads a JSON array of wallpapers from the address in
 * the wallpaper_json string resource and publishes one entry, picked at random, as the current
 * artwork. onUpdate drives the work and read fetches the raw text. A network or parse failure is
 * logged, and nothing is published.
 */
package com.brivenia.theme.iconpack.services;

import android.net.Uri;
import android.util.Log;

import com.brivenia.theme.iconpack.R;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

/**
 * The pack's Muzei art source: publishes one of the pack's wallpapers at random.
 */
public class MuzeiService extends MuzeiArtSource {

    private static final String TAG = "MuzeiService";

    public MuzeiService() {
        super(TAG);
    }

    @Override
    protected void onUpdate(int reason) {
        try {
            JSONArray wallpapers = new JSONArray(read(getString(R.string.wallpaper_json)));
            // An empty array publishes nothing; without this return, nextInt(0) would throw.
            if (wallpapers.length() == 0) {
                return;
            }
            // nextInt(length) yields 0 to length-1, for example 0 or 1 for a two-entry list; each
            // entry needs name, author and url strings, or getString throws JSONException.
            JSONObject wallpaper = wallpapers.getJSONObject(new Random().nextInt(wallpapers.length()));
            publishArtwork(new Artwork.Builder()
                    .title(wallpaper.getString("name"))
                    .byline(wallpaper.getString("author"))
                    .imageUri(Uri.parse(wallpaper.getString("url")))
                    .build());
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Wallpaper list not read", e);
        }
    }

    private static String read(String url) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            // Lines are rejoined with '\n', and the trailing newline does not affect JSON parsing.
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
