/*
 * A plain record of one video with fields for folder, size, duration, date and ids. Gson writes
 * and reads the private fields directly by reflection, so the field names are the JSON keys, and
 * renaming one keeps entries saved before from filling it. equals and hashCode both use path,
 * which keeps them consistent for sets and map keys.
 */
package com.galrito.allformetvideoplayer.model;

/**
 * One play-history entry, stored and read back as JSON by Gson. Equality uses path only, as in
 * VideoData2, so the history holds one entry per file.
 */
public class VideoData {

    private String bucket_id;
    private String bucket_name;
    private String date;
    private double duration;
    private String folderpath;
    private String path;
    private String size;
    private String title;
    private long video_id;
    private String video_thumnail;

    public String getBucket_id() {
        return this.bucket_id;
    }

    public String getBucket_name() {
        return this.bucket_name;
    }

    public double getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public String getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setDuration(double d) {
        this.duration = d;
    }

    public void setFolderpath(String str) {
        this.folderpath = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVideo_id(long j) {
        this.video_id = j;
    }

    public void setVideo_thumnail(String str) {
        this.video_thumnail = str;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries with the same path are equal whatever their titles, sizes or dates.
        if (obj == null || !(obj instanceof VideoData)) {
            return false;
        }
        return this.path.equals(((VideoData) obj).path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so a HashSet or HashMap treats entries with the same path as one
        // key.
        return this.path.hashCode();
    }
}
