package com.ixnevex.matrixnum.event;

/**
 * Posted when a manuscript was created, edited or reviewed, so that manuscript lists reload.
 */
public class EventManusRefresh {
}
