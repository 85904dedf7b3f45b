/*
 * Reads and writes ints and strings in the ConnectPreferences file, plus one string under key
 * "Utils" in the app's default preference file, which is a separate file.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferenceHelper {
    public static int getDuration(Context context, String key) {
        // Every duration read and write is logged at error level.
        Log.e("Utils", "Get:" + key);
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getSettings(Context context, String key) {
        // A missing key yields the string "0", not an empty string.
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString(key, "0");
    }

    public static String getVideoData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Utils", "");
    }

    public static void saveDuration(Context context, String key, int duration) {
        Log.e("Utils", "Saving:" + key + ":" + duration);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        edit.putInt(key, duration);
        // commit writes to disk on the calling thread and returns a success flag, which is
        // ignored.
        edit.commit();
    }

    public static void saveSettings(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void setVideoData(Context context, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Utils", json).commit();
    }
}
