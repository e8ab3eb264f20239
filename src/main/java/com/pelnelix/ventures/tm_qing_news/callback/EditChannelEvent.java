package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * EventBus event from the channel editor: whether my channels changed, and the channel tapped
 * (-1 for none).
 */
public class EditChannelEvent {
    public boolean mEditedChannel;
    public int clickPosition = -1;

    public EditChannelEvent(boolean editedChannel, int clickPosition) {
        this.mEditedChannel = editedChannel;
        this.clickPosition = clickPosition;
    }
}
