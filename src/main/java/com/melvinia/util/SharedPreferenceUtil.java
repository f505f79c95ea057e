/*
 * Static helpers that each write one typed value to a SharedPreferences file, logging the key and
 * value only when debugLog is on. Each call opens its own editor and commits synchronously, which
 * blocks the calling thread until the write finishes. onPreferenceWritten is called after each
 * commit.
 */
package com.melvinia.util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * <h2>SharedPreference工具类</h2>
 * 
 */
public class SharedPreferenceUtil {

    public static void putInt(SharedPreferences preference, String name, int value) {
        if (AppConfig.debugLog) {
            Log.i("pref", "SharedPreferenceUtil::putInt" + " name " + name + ",value " + value);
        }
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(name, value);
        // commit returns whether the write succeeded, and that result is discarded here.
        editor.commit();
        onPreferenceWritten();
    }

    public static void putString(SharedPreferences preference, String name, String value) {
        if (AppConfig.debugLog) {
            Log.i("pref", "SharedPreferenceUtil::putString" + " name " + name + ",value " + value);
        }
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(name, value);
        // Like putInt, the commit result is ignored, so a failed write goes unnoticed by callers.
        editor.commit();
        onPreferenceWritten();
    }

    public static void putBoolean(SharedPreferences preference, String name, boolean value) {
        if (AppConfig.debugLog) {
            Log.i("pref", "SharedPreferenceUtil::putBoolean" + " name " + name + ", value " + value);
        }
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(name, value);
        // Each boolean gets its own editor and commit, so several writes in a row cost one disk
        // write each.
        edit.commit();
        onPreferenceWritten();
    }

    // called after every write; does nothing
    private static void onPreferenceWritten() {
        return;
    }
}
