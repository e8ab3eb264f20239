package com.ixnevex.fc.musicplayer.cache;

/**
 * {@link Exception} that indicates any thrown exception inside proxy cache.
 *
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        // A fixed suffix is appended to every message, so exact message matches must include it.
        super(message + "_1.0.0");
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + "_1.0.0", cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error_1.0.0", cause);
    }
}
