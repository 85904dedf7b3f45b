/*
 * Static helpers: one deletes a video's media-store row by path, one lists a folder's files, and
 * the rest format sizes and durations through VideoListAdapter's converters.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.galrito.allformetvideoplayer.adapter.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File, media-store and time helpers shared by the lists and the players.
 */
public class ContentHelper {

    /**
     * Removes the media-store row of the file at path; the file itself is left alone.
     */
    public static void DeleteContentResolverValue(Context context, String path) {
        // Matches rows whose _data column equals path exactly, passed as a selection argument;
        // when no row matches, nothing is deleted.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    /**
     * The plain files directly inside the folder; an unreadable or missing folder gives none.
     */
    public static List<File> getFiles(File folder) {
        List<File> files = new ArrayList<>();
        // listFiles returns null for a path that isn't a directory or can't be read, hence the
        // check.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subfolders are skipped, not searched.
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    public static String getFileSize(long size) {
        return VideoListAdapter.humanReadableByteCount(size);
    }

    /**
     * The duration that the file itself records, as text; "" when it can't be read.
     */
    public static String getVideoDuration(String path, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata gives the duration in milliseconds as text, or null when it is
            // absent; parsing null or bad text throws, which ends in the catch below.
            return VideoListAdapter.getDuration(Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
            return "";
        } finally {
            // Guarded so an error while freeing the retriever can't replace the value already
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String millisecondsToTime(int milliseconds) {
        return VideoListAdapter.getDuration(milliseconds);
    }
}
