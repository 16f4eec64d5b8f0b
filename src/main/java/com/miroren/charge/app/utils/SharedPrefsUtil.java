/*
 * Reads and writes single typed values in a named preference store, where every store is opened as
 * a SecuritySharedPreference in private mode. Each putValue overload opens a store through
 * getSharedPreferences, takes its editor, puts one key and commits. Each getValue overload opens a
 * store and returns the stored value or the supplied default. Nothing is cached between calls, so
 * every read and every write constructs a new SecuritySharedPreference for the given name.
 */
package com.miroren.charge.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miroren.charge.app.utils.security.SecuritySharedPreference;

/**
 * SharedPreferences 工具封装
 */
public class SharedPrefsUtil {

    /**
     * The overloads differ only in the editor method they call, so the value type chosen here must
     * match the getValue overload used later for the same key.
     */
    public static void putValue(Context context, String name, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putInt(key, value);
        // commit() writes synchronously on the calling thread before returning; its boolean
        // success result is not checked here.
        editor.commit();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putValue(Context context, String name, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putString(key, value);
        editor.commit();
    }

    public static void putValue(Context context, String name, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putValue(Context context, String name, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The default is returned when the key is absent from the named store.
     */
    public static int getValue(Context context, String name, String key, int Default) {
        return getSharedPreferences(context, name).getInt(key, Default);
    }

    public static boolean getValue(Context context, String name, String key, boolean Default) {
        return getSharedPreferences(context, name).getBoolean(key, Default);
    }

    public static String getValue(Context context, String name, String key, String Default) {
        return getSharedPreferences(context, name).getString(key, Default);
    }

    public static float getValue(Context context, String name, String key, float Default) {
        return getSharedPreferences(context, name).getFloat(key, Default);
    }

    public static long getValue(Context context, String name, String key, long Default) {
        return getSharedPreferences(context, name).getLong(key, Default);
    }

    /**
     * Used by each putValue overload, so every write goes through the same wrapped store type as
     * the reads.
     */
    private static SharedPreferences.Editor getEditor(Context context, String name) {
        return getSharedPreferences(context, name).edit();
    }

    /**
     * Public so callers can use other preference operations on the same wrapped store; a new
     * instance is returned on each call.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return new SecuritySharedPreference(context, name, Context.MODE_PRIVATE);
    }

}
