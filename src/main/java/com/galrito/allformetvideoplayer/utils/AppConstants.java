/*
 * Collects preference and extra key strings, plus two pieces of mutable static state shared across
 * the process.
 */
package com.galrito.allformetvideoplayer.utils;

import com.galrito.allformetvideoplayer.model.VideoFolder;

import java.util.ArrayList;

public class AppConstants {
    public static final String DIRECTORY_PATH = "directory_path";
    public static final String DURATION = "duration";
    public static final String HOUR = "hour";
    public static final String LAST_BUCKET = "last_bucket";
    public static final String LAST_GROUP_POSITON = "LAST_GROUP_POSITON";
    public static final String LAST_PLYED_VIDEO = "last_played_video";
    public static final String LAST_POSITON = "LAST_POSITON";
    public static final String LAST_VIDEO_PATH = "LAST_VIDEO_PATH";
    public static final String MINUTE = "minute";
    public static final String RESOLUTION = "resolution";
    public static final String SECOND = "second";
    public static final String SEEK_TO = "current_position";
    /**
     * Same file name PreferenceHelper and AppUtils pass as a literal, so all three use one
     * preference file.
     */
    public static final String SHARED_PREFS = "ConnectPreferences";
    public static final String TOTAL_HOUR = "total_hour";
    public static final String TOTAL_MINUTE = "total_minute";
    public static final String TOTAL_SECOND = "total_second";
    /**
     * Equals the extra key WhatsappVideoFragment.playVideo puts the video path under.
     */
    public static final String VIDEO_PATH = "video_path";
    /**
     * Static and mutable: shared by every caller in the process and empty again after a process
     * restart.
     */
    public static ArrayList<VideoFolder> groups = new ArrayList<>();
    public static String name = "";
}
