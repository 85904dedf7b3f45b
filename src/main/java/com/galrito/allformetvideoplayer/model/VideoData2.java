/*
 * Holds one video's path, title, size and other metadata as public fields, and implements
 * Serializable; equality and hashing rest on the path alone.
 */
package com.galrito.allformetvideoplayer.model;

import java.io.Serializable;

public class VideoData2 implements Serializable {

    public String bucket_id;
    public String bucket_name;

    public String date;
    public long date1;
    public double duration;
    public String folderpath;
    public String frameatTime;
    public int height;
    public String mime_type;
    public int No_of_Video;
    public String path;
    public String size;
    public String title;
    public String video_id;
    public String video_thumnail;
    public int width;

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when their paths are equal, whatever their other fields; a null
        // path here throws NullPointerException.
        if (obj == null || !(obj instanceof VideoData2)) {
            return false;
        }
        return this.path.equals(((VideoData2) obj).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone to match equals, so a HashSet keeps one entry per path.
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field by name; null fields print as null.
        return "Video_Data{path='" + this.path + '\'' + ", title='" + this.title + '\'' + ", duration=" + this.duration + ", bucket_name='" + this.bucket_name + '\'' + ", bucket_id='" + this.bucket_id + '\'' + ", No_of_Video=" + this.No_of_Video + ", video_thumnail='" + this.video_thumnail + '\'' + ", video_id='" + this.video_id + '\'' + ", size='" + this.size + '\'' + ", date='" + this.date + '\'' + ", date1=" + this.date1 + ", height=" + this.height + ", width=" + this.width + ", mime_type='" + this.mime_type + '\'' + ", folderpath='" + this.folderpath + '\'' + ", frameatTime='" + this.frameatTime + '\'' + '}';
    }
}
