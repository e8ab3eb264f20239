package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * EventBus event: the list audio of this item was released.
 */
public class ReleasePlayerEvent {
    public int nowPlayingAudioPlateId;
    public int nowPlateId;
}
