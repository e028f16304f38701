/*
 * Stand-in for Muzei's art-source base class, which no registry serves. When
 * started it runs onUpdate off the main thread and keeps the artwork that the
 * source publishes.
 */
package com.google.android.apps.muzei.api;

import android.app.IntentService;
import android.content.Intent;

public abstract class MuzeiArtSource extends IntentService {

    /** The only update reason this stand-in gives: the source was started. */
    private static final int UPDATE_REASON_STARTED = 0;

    private volatile Artwork currentArtwork;

    public MuzeiArtSource() {
        super("MuzeiArtSource");
    }

    protected abstract void onUpdate(int reason);

    @Override
    protected void onHandleIntent(Intent intent) {
        onUpdate(UPDATE_REASON_STARTED);
    }

    protected void publishArtwork(Artwork artwork) {
        currentArtwork = artwork;
    }

    public Artwork getCurrentArtwork() {
        return currentArtwork;
    }
}
