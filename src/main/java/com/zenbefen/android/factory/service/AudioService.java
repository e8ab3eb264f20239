/*
 * Runs one MediaPlayer for one address, steered by the "state" and "url" extras of each start
 * intent. play always releases the old player before making a new one, and onDestroy releases the
 * last one. START_NOT_STICKY means the system does not restart the service after killing it.
 */
package com.zenbefen.android.factory.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

/** Plays one audio address in the background: state "1" plays it, "2" pauses, "3" stops. */
public class AudioService extends Service {
    public static String MODE = "";
    private MediaPlayer player;
    private String url;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String state = intent.getStringExtra("state");
        String newUrl = intent.getStringExtra("url");
        if ("1".equals(state)) {
            // The same address with a live player resumes it; any other address, or no player,
            // starts over.
            if (player != null && TextUtils.equals(url, newUrl)) {
                player.start();
            } else {
                play(newUrl);
            }
        } else if ("2".equals(state)) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } else if ("3".equals(state)) {
            // Stopping the service leads to onDestroy, which releases the player.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void play(String newUrl) {
        // Releasing first keeps at most one player alive.
        release();
        url = newUrl;
        player = new MediaPlayer();
        try {
            player.setDataSource(newUrl);
            // Playback starts only once preparing has finished; prepareAsync keeps that work off
            // the main thread.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // On failure the player is dropped while url keeps the new address, so a later "1"
            // finds no player and tries again.
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and is driven only by start intents.
        return null;
    }
}
