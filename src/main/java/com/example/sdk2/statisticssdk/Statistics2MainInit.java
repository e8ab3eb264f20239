package com.example.sdk2.statisticssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Local statistics module: keeps what the app reports (the signed-in member, each app session) in
 * memory and writes it to the log.
 */
public class Statistics2MainInit {

    private static final String TAG = "Statistics2";

    private static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    private static volatile String userId;

    /**
     * A member signed in; loginType says how (1 = the app's own sign-in).
     */
    public static void appLogin(String uid, int loginType) {
        userId = uid;
        record("login uid=" + uid + " type=" + loginType);
    }

    /**
     * The app went to the background: startTime is when the session began (seconds since the
     * epoch) and duration how long it lasted (seconds).
     */
    public static void appStop(long startTime, int duration) {
        record("stop uid=" + userId + " start=" + startTime + " duration=" + duration);
    }

    public static String getUserId() {
        return userId;
    }

    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private static void record(String line) {
        records.add(line);
        Log.i(TAG, line);
    }
}
