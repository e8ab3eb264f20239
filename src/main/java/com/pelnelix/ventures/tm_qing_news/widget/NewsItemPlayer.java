package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Inline video player of a list row or a web page: the back/close button shows only in full
 * screen, the title is the item's.
 */
public class NewsItemPlayer extends StandardGSYVideoPlayer {
    private Information item;

    public NewsItemPlayer(Context context) {
        super(context);
    }

    public NewsItemPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item the player shows.
     */
    public void setParams(Information item) {
        this.item = item;
        if (item != null && getTitleTextView() != null) {
            getTitleTextView().setText(item.informationTitle);
        }
    }

    public Information getParams() {
        return item;
    }

    /**
     * The back button is shown only while the player fills the screen.
     */
    public void showBackIcon() {
        if (getBackButton() != null) {
            getBackButton().setVisibility(isIfCurrentIsFullscreen() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The button that closes the player.
     */
    public ImageView getImvClose() {
        return getBackButton();
    }
}
