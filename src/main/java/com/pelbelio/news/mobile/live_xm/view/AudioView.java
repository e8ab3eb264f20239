/*
 * Shows a play image or a pause image according to a playing flag that callers set with
 * updateStartButton and read back with isPlaying.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbelio.news.mobile.live_xm.R;

/**
 * The play/pause button of an audio card.
 */
public class AudioView extends AppCompatImageView {
    private boolean playing;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so a new view always starts in the not-playing state and
        // shows the play image.
        updateStartButton(false);
    }

    public void updateStartButton(boolean playing) {
        this.playing = playing;
        setImageResource(playing ? R.mipmap.live_xm_audio_pause : R.mipmap.live_xm_audio_play);
    }

    public boolean isPlaying() {
        return playing;
    }
}
