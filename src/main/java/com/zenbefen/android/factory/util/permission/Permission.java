/*
 * Named groups of Android permissions asked for together, such as the calendar read and write
 * pair.
 */
package com.zenbefen.android.factory.util.permission;

import android.Manifest;

public class Permission {

    public static class Group {
        public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }
}
