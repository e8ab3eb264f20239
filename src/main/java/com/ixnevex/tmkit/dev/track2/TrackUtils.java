package com.ixnevex.tmkit.dev.track2;

import java.util.UUID;

public class TrackUtils {

    /**
     * A new random id for one tracked session (e.g. one video play), 32 hex characters.
     */
    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
