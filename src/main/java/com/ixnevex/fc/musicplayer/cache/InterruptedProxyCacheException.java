package com.ixnevex.fc.musicplayer.cache;

/**
 * {@link Exception} that indicates any thrown exception was interrupted on purpose.
 *
 */
public class InterruptedProxyCacheException extends ProxyCacheException {

    /**
     * A separate subtype lets callers tell a deliberate interruption apart from other proxy cache
     * failures.
     */
    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }
}
