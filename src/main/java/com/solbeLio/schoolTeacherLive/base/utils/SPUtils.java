/*
 * Stores and reads preferences through SharePreferenceUtil, choosing the typed call by the runtime
 * type of the value or default, and initialising SharePreferenceUtil before each access.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

/**
 * Typed get/put over SharePreferenceUtil; the default's type picks the kind.
 */
public class SPUtils {

    public static void put(String key, Object value) {
        SharePreferenceUtil.init();
        if (value instanceof Integer) {
            SharePreferenceUtil.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            SharePreferenceUtil.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            SharePreferenceUtil.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            SharePreferenceUtil.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is saved as its toString text, and null as a null
            // string.
            SharePreferenceUtil.putString(key, value == null ? null : value.toString());
        }
    }

    public static Object get(String key, Object defaultValue) {
        SharePreferenceUtil.init();
        if (defaultValue instanceof Integer) {
            return SharePreferenceUtil.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return SharePreferenceUtil.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return SharePreferenceUtil.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return SharePreferenceUtil.getFloat(key, (Float) defaultValue);
        }
        // Defaults must be Integer, Boolean, Long, Float, String or null; any other type reaches
        // this cast and throws ClassCastException. The result's type follows the default's.
        return SharePreferenceUtil.getString(key, (String) defaultValue);
    }
}
