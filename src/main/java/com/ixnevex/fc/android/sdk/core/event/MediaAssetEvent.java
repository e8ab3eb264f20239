package com.ixnevex.fc.android.sdk.core.event;

/**
 * Posted when the member's media-asset menu should be reloaded.
 */
public class MediaAssetEvent {
}
