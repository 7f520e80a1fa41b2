/*
 * Reads and writes typed values and Gson-encoded objects in one private preferences file, opened
 * through BaseApplicationLike's context. Writes use apply, so they reach memory at once and disk
 * in the background, and no write reports failure to the caller.
 */
package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.base.BaseApplicationLike;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 本地存储，全部数据存于同一个 SharedPreferences 文件。
 */
public class SPUtils {
    private static final String FILE_NAME = "sp_app_config";
    private static final Gson GSON = new Gson();

    /**
     * Looked up on each call; Android returns the same cached instance for the same file name.
     */
    private static SharedPreferences getSp() {
        return BaseApplicationLike.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    /**
     * 对象存为 JSON；字符串按原样存储（可以是已有的 JSON 文本）。
     */
    public static void putObject(String key, Object value) {
        // A String is stored unchanged, so getObject will later parse it as JSON. Any other value
        // goes through Gson.toJson, and null becomes the text "null", which reads back as null.
        putString(key, value instanceof String ? (String) value : GSON.toJson(value));
    }

    /**
     * 未存储或存的是空串时返回 null。
     */
    public static <T> T getObject(String key, Class<T> cls) {
        // Gson returns null for empty input and throws JsonSyntaxException for malformed text.
        return GSON.fromJson(getString(key), cls);
    }

    public static <T> T getObject(String key, Type type) {
        // Use this overload for generic types, for example a TypeToken's getType() for
        // List<FileBean>.
        return GSON.fromJson(getString(key), type);
    }

    public static void clearAllData() {
        // Removes every key in this preferences file.
        getSp().edit().clear().apply();
    }
}
