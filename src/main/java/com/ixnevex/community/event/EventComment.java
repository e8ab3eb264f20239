package com.ixnevex.community.event;

/**
 * Posted on the EventBus after a comment was added, so open comment lists reload.
 */
public class EventComment {
}
