package com.ixnevex.fc.android.sdk.navi.utils.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 多开进程间共享用户信息的内容提供者约定（{@link JsonProvider}）
 */
public final class JsonContract {

    private JsonContract() {
    }

    public static final class JsonEntry implements BaseColumns {
        public static final String TABLE_NAME = "json";
        public static final String COLUMN_BASE_URL = "json_baseUrl";
        public static final String COLUMN_DATA = "json_data";

        public static String AUTHORITY;
        public static Uri CONTENT_URI;

        /**
         * authority 为 "<包名>.multiple.provider"
         */
        public static void init(String authority) {
            AUTHORITY = authority;
            CONTENT_URI = Uri.parse("content://" + authority + "/" + TABLE_NAME);
        }
    }
}
