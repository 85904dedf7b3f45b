/*
 * Callback through which VideoListLoader hands over each finished video query's data.
 */
package com.galrito.allformetvideoplayer.loader;

public interface VideoListListener {
    void onVideoListUpdate(VideoListData videoListData);
}
