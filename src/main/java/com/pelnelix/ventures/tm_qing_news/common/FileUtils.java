/*
 * Deletes a file, or a folder tree depth first, each child before its parent.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a web cache folder with everything in it.
     */
    public static void clearWebCache(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                clearWebCache(child);
            }
        }
        // Runs last because a folder can only be deleted once empty; listFiles gives null for a
        // plain file.
        file.delete();
    }
}
