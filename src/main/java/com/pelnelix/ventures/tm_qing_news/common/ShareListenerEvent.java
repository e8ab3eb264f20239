package com.pelnelix.ventures.tm_qing_news.common;

/**
 * EventBus event after a share: resultState 1 for success, 0 otherwise; shareID the shared item.
 */
public class ShareListenerEvent {
    public int resultState;
    public int shareID;

    public ShareListenerEvent(int resultState, int shareID) {
        this.resultState = resultState;
        this.shareID = shareID;
    }
}
