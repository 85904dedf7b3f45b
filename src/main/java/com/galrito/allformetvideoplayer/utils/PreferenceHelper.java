package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Durations and settings use the "ConnectPreferences" file. Video data uses the default
 * preferences under the key "Utils".
 */
public class PreferenceHelper {
    public static int getDuration(Context context, String str) {
        Log.e("Utils", "Get:" + str);
        // A missing key gives 0 here, but "0" in getSettings and "" in getVideoData.
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt(str, 0);
    }

    public static String getSettings(Context context, String str) {
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString(str, "0");
    }

    public static String getVideoData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Utils", "");
    }

    public static void saveDuration(Context context, String str, int i2) {
        Log.e("Utils", "Saving:" + str + ":" + i2);
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        edit.putInt(str, i2);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit.commit();
    }

    public static void saveSettings(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static void setVideoData(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Utils", str).commit();
    }
}
