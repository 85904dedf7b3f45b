/*
 * Holds what one media-store load produces: lists of paths and of VideoData2 records, folder maps,
 * and per-path lookup maps for id, title, size, duration and dimensions. The getters hand out the
 * live collections, so callers fill and read them in place, and one instance is the state shared
 * between loader and fragment.
 */
package com.galrito.allformetvideoplayer.loader;

import com.galrito.allformetvideoplayer.model.VideoData2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What one media-store load holds. VideoListLoader fills the back-up lists and the maps keyed by
 * path; FolderListFragment restores the working lists from the back-ups.
 */
public class VideoListData {
    private final ArrayList<String> videoListBackUp = new ArrayList<>();
    private final ArrayList<String> videosList = new ArrayList<>();
    private final ArrayList<VideoData2> newVideoListBackUp = new ArrayList<>();
    private final ArrayList<VideoData2> newVideoList = new ArrayList<>();
    /**
     * Not final: setSavedVideoList stores the caller's list itself, so later changes made to that
     * list show up here.
     */
    private ArrayList<VideoData2> savedVideoList = new ArrayList<>();
    private final HashMap<String, List<VideoData2>> folderListHashMapBackUp = new HashMap<>();
    private final HashMap<String, List<VideoData2>> folderListHashMap = new HashMap<>();
    /**
     * The lookup maps are keyed by file path; a second put for the same path replaces the first
     * value.
     */
    private final HashMap<String, Integer> videoIdHashMap = new HashMap<>();
    private final HashMap<String, String> videoTitleHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoHeightHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoWidthHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoDurationHashMap = new HashMap<>();
    /**
     * Long, because a file size can pass int's limit of 2147483647 bytes, about 2 GB.
     */
    private final HashMap<String, Long> videoSizeHashMap = new HashMap<>();

    /**
     * Empties what a load fills, so a reload starts from nothing.
     */
    public void clearAll() {
        // Only the back-ups and the per-path maps are emptied; videosList, newVideoList,
        // folderListHashMap and savedVideoList keep their contents.
        this.videoListBackUp.clear();
        this.newVideoListBackUp.clear();
        this.folderListHashMapBackUp.clear();
        this.videoIdHashMap.clear();
        this.videoTitleHashMap.clear();
        this.videoHeightHashMap.clear();
        this.videoWidthHashMap.clear();
        this.videoDurationHashMap.clear();
        this.videoSizeHashMap.clear();
    }

    /**
     * Returns the field itself, as every getter here does, so changes made through it change this
     * object.
     */
    public ArrayList<String> getVideoListBackUp() {
        return this.videoListBackUp;
    }

    public ArrayList<String> getVideosList() {
        return this.videosList;
    }

    public ArrayList<VideoData2> getNewVideoListBackUp() {
        return this.newVideoListBackUp;
    }

    public ArrayList<VideoData2> getNewVideoList() {
        return this.newVideoList;
    }

    public void setSavedVideoList(ArrayList<VideoData2> arrayList) {
        this.savedVideoList = arrayList;
    }

    public HashMap<String, List<VideoData2>> getFolderListHashMapBackUp() {
        return this.folderListHashMapBackUp;
    }

    public HashMap<String, List<VideoData2>> getFolderListHashMap() {
        return this.folderListHashMap;
    }

    public HashMap<String, Integer> getVideoIdHashMap() {
        return this.videoIdHashMap;
    }

    public HashMap<String, String> getVideoTitleHashMap() {
        return this.videoTitleHashMap;
    }

    public HashMap<String, Integer> getVideoHeightHashMap() {
        return this.videoHeightHashMap;
    }

    public HashMap<String, Integer> getVideoWidthHashMap() {
        return this.videoWidthHashMap;
    }

    public HashMap<String, Integer> getVideoDurationHashMap() {
        return this.videoDurationHashMap;
    }

    public HashMap<String, Long> getVideoSizeHashMap() {
        return this.videoSizeHashMap;
    }
}
