/*
 * Asks the system for lasting music audio focus and gives it back. On Android O and later it uses
 * AudioFocusRequest, and before that the older listener and stream calls. request keeps the object
 * that abandon must pass back: the built request on O and later, the listener before it.
 */
package com.ixnevex.fc.musicplayer.focus;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Requests and gives up the audio focus for music playback.
 */
public class AudioFocusHelper {

    private final AudioManager mAudioManager;
    /**
     * Set by the constructor and replaced by each request; before O, abandon gives up focus
     * through this listener.
     */
    private AudioManager.OnAudioFocusChangeListener mListener;
    private AudioFocusRequest mFocusRequest;

    public AudioFocusHelper(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mListener = listener;
    }

    /**
     * Returns true when the focus was granted.
     */
    public boolean request(AudioManager.OnAudioFocusChangeListener listener) {
        // Stored even when there is no AudioManager, so abandon would use this listener later.
        mListener = listener;
        if (mAudioManager == null) {
            return false;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Kept in a field because on O and later focus is given up by passing this same object
            // back. A second request replaces it, so abandon gives up only the latest one.
            mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setOnAudioFocusChangeListener(listener)
                    .build();
            result = mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            result = mAudioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandon() {
        if (mAudioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
                // Cleared so that a second abandon does nothing.
                mFocusRequest = null;
            }
        } else if (mListener != null) {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }
}
