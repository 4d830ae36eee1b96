package com.obvalio.commongroup.Utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every accessor reads and writes the single "sharedpreference" file in private mode.
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private SharedPreferences preferences;

    /**
     * 构造方法.
     *
     * @param context the context
     */
    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("sharedpreference", Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized; the context from the first call fixes which preferences are used by all
     * later callers.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    /**
     * Save String type data.
     *
     * @param key the key
     * @param value the value
     */
    /**
     * Saves a Boolean, Integer, Long or String under its own type.
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else putString(key, value == null ? null : value.toString());
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        editor.commit();
    }

    /**
     * Get String type data.
     *
     * @param key the key
     * @return the string
     */
    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return preferences.getString(key, "");
    }

    public String getString(String key, String newString) {
        return preferences.getString(key, newString);
    }

    /**
     * Save Int type data.
     *
     * @param key   the key
     * @param value the value
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Get Int type data.
     *
     * @param key the key
     * @return the int
     */
    public int getInt(String key) {
        // Missing numeric keys give 0 and missing booleans give false, so an absent value cannot
        // be told apart from a stored default.
        return preferences.getInt(key, 0);
    }

    /**
     * Save Long type data.
     *
     * @param key   the key
     * @param value the value
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Get Long type data.
     *
     * @param key the key
     * @return the long
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * Save Boolean type data.
     *
     * @param key   the key
     * @param value the value
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Get Boolean type data.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

}
