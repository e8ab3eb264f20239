/*
 * Keeps one MediaPlayer and the information and plate ids of the item it plays, shared by every
 * list through the single instance. playItemAudio toggles: the same item again goes to release,
 * while another item stops the old player, starts the new one asynchronously and posts an
 * AudioChangeEvent naming both. Completion, errors and release post a ReleasePlayerEvent and reset
 * the ids to 0, which means nothing plays.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.pelnelix.ventures.tm_qing_news.callback.AudioChangeEvent;
import com.pelnelix.ventures.tm_qing_news.callback.ReleasePlayerEvent;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the audio of one list item at a time. Tapping the playing item stops it; the lists hear
 * the change through AudioChangeEvent and ReleasePlayerEvent.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;
    private int playingId;
    private int playingPlateId;

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void playItemAudio(Information item, Context context) {
        if (item == null || TextUtils.isEmpty(item.contentAudioUrl)) {
            return;
        }
        // Both ids must match: with item 12 of plate 3 playing, a tap on item 12 of plate 4
        // switches rather than stops.
        if (player != null && playingId == item.informationId && playingPlateId == item.plateId) {
            release();
            return;
        }
        // The event takes the old ids before stopPlayer and the new ones after, so listeners can
        // redraw both rows.
        AudioChangeEvent event = new AudioChangeEvent();
        event.lastAudioPlateId = playingId;
        event.lastPlateId = playingPlateId;
        stopPlayer();
        playingId = item.informationId;
        playingPlateId = item.plateId;
        event.nowPlayingAudioPlateId = playingId;
        event.nowPlateId = playingPlateId;
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(item.contentAudioUrl);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> release());
            // Returning true marks the error handled, so the completion listener does not run
            // release a second time.
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayer();
            // On a failed setup the ids go back to 0, so the event says nothing plays now.
            playingId = 0;
            playingPlateId = 0;
            event.nowPlayingAudioPlateId = 0;
            event.nowPlateId = 0;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Stops the playing item and tells the lists.
     */
    public void release() {
        ReleasePlayerEvent event = new ReleasePlayerEvent();
        event.nowPlayingAudioPlateId = playingId;
        event.nowPlateId = playingPlateId;
        stopPlayer();
        playingId = 0;
        playingPlateId = 0;
        EventBus.getDefault().post(event);
    }

    private void stopPlayer() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }
}
