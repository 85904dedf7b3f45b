/*
 * Queries the external video MediaStore table through a framework CursorLoader and copies each row
 * into lookup maps keyed by file path and into VideoData2 entries. The constructor starts the
 * loader at once on the activity passed as context, and onCreateLoader picks the sort order from
 * sortMode. onLoadFinished fills videoData, builds the folder map through FolderMapper and passes
 * the data to the registered listener. The same VideoListData instance is cleared and refilled on
 * every load. updateForDeleteVideo and updateForRenameVideo change MediaStore rows directly by
 * _id.
 */
package com.galrito.allformetvideoplayer.loader;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.allformetvideoplayer.adapter.VideoListAdapter;
import com.galrito.allformetvideoplayer.model.VideoData2;

import java.util.Date;

public class VideoListLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Columns requested from the media store. readCursor looks each one up by name, so their order
     * here does not matter.
     */
    private static final String[] PROJECTION = {"_data", "bucket_display_name", "bucket_id", "_id", "_size", "datetaken", "resolution", "height", "width", "date_added", "title", "duration", "title", "mime_type", "_display_name"};
    /**
     * At most one listener is held. It stays null until registerListener is called, and results
     * arriving before then are not delivered.
     */
    private VideoListListener listener;
    private AppCompatActivity activity;
    private Context context;
    private int sortMode;
    private VideoListData videoData = new VideoListData();

    /**
     * context has to be an AppCompatActivity, or the cast below throws ClassCastException.
     */
    public VideoListLoader(Context context, int sortMode) {
        this.context = context;
        this.sortMode = sortMode;
        this.activity = (AppCompatActivity) context;
        // If the activity already has a loader with id 0, initLoader reuses it and does not call
        // onCreateLoader again. In that case this instance's sortMode is not applied to that
        // loader.
        this.activity.getLoaderManager().initLoader(0, null, this);
        this.videoData = new VideoListData();
    }

    private void readCursor(Cursor cursor) {
        // Clearing first keeps a reload from appending to the previous results.
        this.videoData.clearAll();
        // The loop runs getCount times from the first row, so an empty cursor adds nothing.
        cursor.moveToFirst();
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        for (int i = 0; i < cursor.getCount(); i++) {
            // The maps are keyed by path, so a repeated path overwrites earlier map values while
            // this list keeps both entries.
            this.videoData.getVideoListBackUp().add(cursor.getString(dataColumn));
            this.videoData.getVideoIdHashMap().put(cursor.getString(dataColumn), cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            this.videoData.getVideoTitleHashMap().put(cursor.getString(dataColumn), cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
            this.videoData.getVideoHeightHashMap().put(cursor.getString(dataColumn), cursor.getInt(cursor.getColumnIndexOrThrow("height")));
            this.videoData.getVideoWidthHashMap().put(cursor.getString(dataColumn), cursor.getInt(cursor.getColumnIndexOrThrow("width")));
            // Duration is stored as an int here but read again as a double for VideoData2 below.
            this.videoData.getVideoDurationHashMap().put(cursor.getString(dataColumn), cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
            this.videoData.getVideoSizeHashMap().put(cursor.getString(dataColumn), cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            double duration = cursor.getDouble(cursor.getColumnIndex("duration"));
            String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
            String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
            String videoId = cursor.getString(cursor.getColumnIndex("_id"));
            long size = cursor.getLong(cursor.getColumnIndex("_size"));
            int height = cursor.getInt(cursor.getColumnIndex("height"));
            int width = cursor.getInt(cursor.getColumnIndex("width"));
            long dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
            VideoData2 video = new VideoData2();
            video.path = path;
            video.title = displayName;
            video.duration = duration;
            video.bucket_id = bucketId;
            // The thumbnail field holds the media _id, the same value as video_id.
            video.video_thumnail = videoId;
            video.video_id = videoId;
            video.size = VideoListAdapter.humanReadableByteCount(size);
            video.mime_type = mimeType;
            video.width = width;
            video.height = height;
            video.bucket_name = bucketName;
            // datetaken is read as milliseconds and formatted as month and day. A timestamp on
            // March 5 gives "Mar 05" in the device's locale and time zone.
            video.date = DateFormat.format("MMM dd", new Date(dateTaken)).toString();
            this.videoData.getNewVideoListBackUp().add(video);
            cursor.moveToNext();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Sort modes: 0 is name A–Z, 1 is name Z–A, 2 is oldest added first, 3 is newest added
        // first, 4 is smallest first and 5 is largest first.
        int mode = this.sortMode;
        if (mode != 0) {
            if (mode == 1) {
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name DESC");
            }
            if (mode == 2) {
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added ASC");
            }
            if (mode == 3) {
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
            }
            if (mode == 4) {
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size ASC");
            }
            if (mode == 5) {
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size DESC");
            }
            // Any other value falls back to newest added first, the same order as mode 3.
            return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
        }
        return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name ASC");
    }

    public void onAlbumListUpdate(VideoListData videoListData) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void registerListener(VideoListListener videoListListener) {
        // Replaces any earlier listener.
        this.listener = videoListListener;
    }

    /**
     * videoId is the media-store _id; this removes only the database row, not the file on disk.
     */
    public void updateForDeleteVideo(int videoId) {
        this.context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + videoId, null);
    }

    /**
     * Sets newPath as the new _data path and newName as the display name for the row with _id
     * videoId. The file itself is not moved here.
     */
    public void updateForRenameVideo(int videoId, String newPath, String newName) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("_data", newPath);
        contentValues.put("_display_name", newName);
        this.context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues, "_id=" + videoId, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is ignored, leaving the previous data and notifying no one.
        if (cursor != null) {
            readCursor(cursor);
            // Runs after readCursor, because the folder map is built from the freshly filled
            // VideoData2 list.
            FolderMapper.generateFolderHashMap(this.videoData.getNewVideoListBackUp(), this.videoData.getFolderListHashMapBackUp());
            if (this.listener != null) {
                this.listener.onVideoListUpdate(this.videoData);
            }
        }
    }
}
