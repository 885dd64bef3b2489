/*
 * Stores and reads typed values in the private sp_data preferences file. The public methods open
 * that file and pass it to package-level helpers. Those helpers pick the typed setter or getter
 * from the runtime class of the value, and SearchHistorySPUtils reuses them for its own file.
 */
package com.raldatro.wjh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，数据保存在 "sp_data" 文件中；值按其类型存取
 */
public class SPUtils {

    public static final String FILE_NAME = "sp_data";

    public static void put(Context context, String key, Object value) {
        put(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, value);
    }

    /**
     * 按默认值的类型读取，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return get(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Integer, Boolean, Float and Long keep their types. Anything else, including Double and null,
     * is stored as its String.valueOf text, so null is saved as the text "null".
     */
    static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but later reads in this process see the change
        // at once.
        editor.apply();
    }

    /**
     * The class of the default decides the getter, so a key must be read with a default of the
     * type it was stored as. A String default or a null default reads a string, and a mismatched
     * type makes SharedPreferences throw ClassCastException.
     */
    static Object get(SharedPreferences sp, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
