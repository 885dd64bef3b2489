/*
 * Keeps search history in its own private search_history preferences file. It reuses the typed put
 * and get of SPUtils and adds reading the whole file, removing one key and clearing everything.
 */
package com.raldatro.wjh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 搜索历史，保存在 "search_history" 文件中：key 为保存时的毫秒数，value 为关键字
 */
public class SearchHistorySPUtils {

    public static final String FILE_NAME = "search_history";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SPUtils.put(sp(context), key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SPUtils.get(sp(context), key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    /**
     * 全部历史记录
     */
    public static Map<String, ?> getAll(Context context) {
        // The map has no guaranteed order, so callers that need a sequence must sort the entries
        // themselves.
        return sp(context).getAll();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Empties only this file; sp_data is not touched.
        sp(context).edit().clear().apply();
    }
}
