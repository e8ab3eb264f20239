package me.bravanex.android.devkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small front for one SharedPreferences file: typed reads, and writes batched in a transaction.
 */
public class SPEditor {

    private final SharedPreferences sp;

    public SPEditor(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * null when the key is unset.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * 0 when the key is unset.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public Transaction beginTransaction() {
        return new Transaction(sp.edit());
    }

    public static class Transaction {

        private final SharedPreferences.Editor editor;

        Transaction(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Strings, ints, longs, floats and booleans keep their type; anything else is stored as its
         * text, and null removes the key.
         */
        public Transaction put(String key, Object value) {
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
            return this;
        }

        public Transaction remove(String key) {
            editor.remove(key);
            return this;
        }

        public Transaction clear() {
            editor.clear();
            return this;
        }

        public void apply() {
            editor.apply();
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
