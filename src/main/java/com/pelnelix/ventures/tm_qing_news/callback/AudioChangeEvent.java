package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * EventBus event: list audio moved from one item (last*) to another (now*). Ids are information
 * ids, plate ids tell equal ids of different plates apart.
 */
public class AudioChangeEvent {
    public int lastAudioPlateId;
    public int lastPlateId;
    public int nowPlayingAudioPlateId;
    public int nowPlateId;
}
