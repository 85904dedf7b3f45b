/*
 * Describes one folder of videos through public fields and get/set accessors; pathlist holds that
 * folder's VideoData2 entries.
 */
package com.galrito.allformetvideoplayer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {

    public String bucket_id;
    public String FolderPath;
    public String foldername;
    public String id;

    /**
     * Starts at 0; it has a setter but no getter.
     */
    public int isLastOpen = 0;
    public ArrayList<VideoData2> pathlist;
    public String size;
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getType and setType.
     */
    int type;

    public String getBucket_id() {
        return this.bucket_id;
    }

    public String getFolderPath() {
        return this.FolderPath;
    }

    public String getFoldername() {
        return this.foldername;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList<VideoData2> getPathlist() {
        return this.pathlist;
    }

    public String getSize() {
        return this.size;
    }

    public int getType() {
        return this.type;
    }

    public void setBucket_id(String str) {
        this.bucket_id = str;
    }

    public void setFolderPath(String str) {
        this.FolderPath = str;
    }

    public void setFoldername(String str) {
        this.foldername = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setIsLastOpen(int i) {
        this.isLastOpen = i;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setPathlist(ArrayList<VideoData2> arrayList) {
        this.pathlist = arrayList;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public void setType(int i) {
        this.type = i;
    }
}
