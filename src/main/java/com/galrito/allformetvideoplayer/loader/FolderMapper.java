/*
 * Turns a flat video list into a map from folder path to the videos in that folder, and flattens
 * such a map back into one list.
 */
package com.galrito.allformetvideoplayer.loader;

import com.galrito.allformetvideoplayer.model.VideoData2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups videos by the folder that holds them; the key is the folder's path.
 */
public class FolderMapper {

    public static void generateFolderHashMap(ArrayList<VideoData2> videos, HashMap<String, List<VideoData2>> folders) {
        for (VideoData2 video : videos) {
            // getParent gives the directory part of the path, e.g. /sdcard/Movies for
            // /sdcard/Movies/a.mp4, and null for a bare file name, which HashMap accepts as a key.
            // Entries already in folders are kept and appended to.
            String folderPath = new File(video.path).getParent();
            if (!folders.containsKey(folderPath)) {
                folders.put(folderPath, new ArrayList<>());
            }
            folders.get(folderPath).add(video);
        }
    }

    public static ArrayList<VideoData2> getSavedVideoListFromFolderHashMap(HashMap<String, List<VideoData2>> folders) {
        ArrayList<VideoData2> videos = new ArrayList<>();
        // HashMap iteration order is unspecified, so the result keeps each folder's own order but
        // not the order of the folders.
        for (List<VideoData2> folderVideos : folders.values()) {
            videos.addAll(folderVideos);
        }
        return videos;
    }
}
