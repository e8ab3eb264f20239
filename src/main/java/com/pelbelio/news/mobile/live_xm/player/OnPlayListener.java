package com.pelbelio.news.mobile.live_xm.player;

/**
 * What the player reports while it plays: a start that needs a signed-in member, the position in
 * seconds, completion and the start of playing.
 */
public interface OnPlayListener {
    void showLoginTips();

    void onPlayProgress(int currentPosition);

    void onComplete();

    void onPlaying();
}
