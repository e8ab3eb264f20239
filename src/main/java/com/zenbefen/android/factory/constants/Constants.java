/*
 * Shared string keys that name event actions and a sign for updating the native UI and Flutter.
 */
package com.zenbefen.android.factory.constants;

public class Constants {
    public static final String ACTION_EVENT_BUS_TO_FLUTTER = "action_event_bus_to_flutter";
    public static final String ACTION_UPDATE_NATIVE_UI = "action_update_native_ui";
    public static final String SIGN_UPDATE_NATIVE_UI = "sign_update_native_ui";
    public static final String ALL_MESSAGE_COUNT = "all_message_count_";
}
