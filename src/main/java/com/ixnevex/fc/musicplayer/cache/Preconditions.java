/*
 * Argument checks for the cache package: the checkNotNull forms delegate to Objects.requireNonNull
 * and return the reference so they can wrap an assignment, while checkArgument throws
 * IllegalArgumentException on false and is visible only inside the package.
 */
package com.ixnevex.fc.musicplayer.cache;

import java.util.Objects;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Throws NullPointerException at the first null element; a null array itself also throws once
     * the loop starts.
     */
    public static void checkAllNotNull(Object... array) {
        for (Object reference : array) {
            Objects.requireNonNull(reference);
        }
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }

    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
