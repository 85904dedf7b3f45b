/*
 * Tests VideoListActivity opened on group 1 of AppConstants.groups, backed by a Robolectric
 * MediaStore provider. Setup creates two real 1 KB temp files, beach and party, lists them in that
 * folder and inserts a store row for each. The tests check row texts, tap-to-play with a single
 * history entry, sharing through the FileProvider authority, and confirmed and failed deletion.
 * row forces a measure and layout pass so the RecyclerView binds holders before lookups.
 * deleteFirstViaSheet walks the option sheet, the delete item and the confirm dialog in order,
 * idling between steps because each one opens the next dialog.
 */
package com.galrito.allformetvideoplayer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.model.VideoFolder;
import com.galrito.allformetvideoplayer.utils.AppConstants;
import com.galrito.allformetvideoplayer.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.video.buddy.videobuddy.R;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Every test gets fresh files, so a deletion in one test never leaves beach missing in
     * another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The same list becomes group 1's path list and is compared with
     * MainVideoViewActivity.videoList. Insertion order, beach then party, fixes the row order.
     */
    private final ArrayList<VideoData2> videos = new ArrayList<>();
    private File beach, party;

    @Before
    public void folderFromFoldersTab() throws Exception {
        // Binds MediaStoreProvider to the "media" authority so MediaStore.Video URIs resolve to it
        // and inserts, deletes and counts are real.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The durations decide the formatted text. 125000 ms is 2 min 5 s, giving "02:05", and
        // 3725000 ms is 1 h 2 min 5 s, giving "1:02:05". The size strings are passed in, not
        // computed from the file length.
        beach = video("1", "beach.mp4", "2.0 KB", 125_000);
        party = video("2", "party.mp4", "3.0 KB", 3_725_000);
        // groups is static and outlives each test, so it is cleared. "Other" fills index 0 so that
        // Camera lands at index 1, matching group_pos "1".
        AppConstants.groups.clear();
        AppConstants.groups.add(folder("Other", new ArrayList<>()));
        AppConstants.groups.add(folder("Camera", videos));
    }

    private File video(String id, String name, String size, double ms) throws Exception {
        File f = tmp.newFile(name);
        // The file must exist with content so a confirmed delete has something to remove.
        Files.write(f.toPath(), new byte[1024]);
        VideoData2 v = new VideoData2();
        v.video_id = id; v.title = name; v.path = f.getPath(); v.size = size; v.duration = ms;
        videos.add(v);
        ContentValues row = new ContentValues();
        row.put("_data", f.getPath());
        // Only "_data" is stored, which is the column storeRows matches on.
        cr().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return f;
    }

    private static VideoFolder folder(String name, ArrayList<VideoData2> list) {
        VideoFolder f = new VideoFolder();
        f.setFoldername(name); f.setBucket_id("b" + name); f.setPathlist(list);
        return f;
    }

    /** Opens the list with the extras FolderAdapter's row click puts for group 1. */
    private VideoListActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        i.putExtra("FilesList", AppConstants.groups.get(1).getPathlist());
        // group_pos is sent as a String, not an int.
        i.putExtra("group_pos", "1");
        i.putExtra("bucket_id1", AppConstants.groups.get(1).getBucket_id());
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static ContentResolver cr() { return RuntimeEnvironment.getApplication().getContentResolver(); }

    private static View row(VideoListActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rvVideoList);
        // Without a measure and layout pass no view holders exist and
        // findViewHolderForAdapterPosition returns null. A 1080x1920 frame is large enough for
        // both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(VideoListActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rvVideoList)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /**
     * Counts store rows whose "_data" equals the path exactly: 1 while the row exists, 0 after
     * removal.
     */
    private static int storeRows(String path) {
        try (Cursor c = cr().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data=?", new String[]{path}, null)) {
            return c.getCount();
        }
    }

    private static void deleteFirstViaSheet(VideoListActivity a) {
        row(a, 0).findViewById(R.id.idIvVideoOption).performClick();
        idle();
        // The latest dialog is the option sheet opened by the icon click just before.
        ShadowDialog.getLatestDialog().findViewById(R.id.videoOption_Delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm button's handler runs the delete, and this idle lets any posted list update
        // settle.
        idle();
    }

    @Test
    public void showsFolderVideosWithNameSizeDurationUnderFolderTitle() {
        VideoListActivity a = open();
        assertEquals("Camera", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(2, count(a));
        View r0 = row(a, 0), r1 = row(a, 1);
        assertEquals("beach.mp4", text(r0, R.id.tvVideoListingName));
        assertEquals("2.0 KB", text(r0, R.id.tvVideoListingSize));
        assertEquals("02:05", text(r0, R.id.tvVideoDuration));
        assertEquals("party.mp4", text(r1, R.id.tvVideoListingName));
        assertEquals("3.0 KB", text(r1, R.id.tvVideoListingSize));
        assertEquals("1:02:05", text(r1, R.id.tvVideoDuration));
    }

    @Test
    public void tapPlaysVideoAndRecordsItInHistoryOnce() {
        VideoListActivity a = open();
        row(a, 0).findViewById(R.id.llVideoList).performClick();
        // Two taps on the same row must still leave one history entry, so repeats of a path are
        // not appended again.
        row(a, 0).findViewById(R.id.llVideoList).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MainVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(beach.getPath(), started.getStringExtra("video_path"));
        assertEquals(videos, MainVideoViewActivity.videoList);
        // History is kept in preferences as JSON and is read back here as a list of VideoData.
        List<VideoData> history = new Gson().fromJson(PreferenceHelper.getVideoData(a),
                new TypeToken<ArrayList<VideoData>>() {}.getType());
        assertEquals(1, history.size());
        assertEquals(beach.getPath(), history.get(0).getPath());
    }

    @Test
    public void shareIconAndSheetShareTheFileThroughTheProvider() {
        VideoListActivity a = open();
        row(a, 1).findViewById(R.id.share).performClick();
        // The row's share icon starts ACTION_SEND directly. The sheet's share further down starts
        // a wrapper intent that carries the send intent in EXTRA_INTENT.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.video.buddy.videobuddy.provider", uri.getAuthority());
        // The content URI path ends with the file's full path, so the provider mapping keeps the
        // whole path.
        assertTrue(uri.getPath().endsWith(party.getPath()));

        row(a, 0).findViewById(R.id.idIvVideoOption).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.videoOption_Share).performClick();
        shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.video.buddy.videobuddy.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(beach.getPath()));
        // The sheet's share must grant read access on the URI, or the receiving app could not open
        // the stream.
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteConfirmedRemovesFileStoreRowAndListRow() {
        VideoListActivity a = open();
        deleteFirstViaSheet(a);
        assertFalse(beach.exists());
        // Only beach's store row goes, and party's row is left untouched.
        assertEquals(0, storeRows(beach.getPath()));
        assertEquals(1, storeRows(party.getPath()));
        assertEquals(1, count(a));
        assertEquals("party.mp4", text(row(a, 0), R.id.tvVideoListingName));
        // The row left in place is the one that a tap now records.
        row(a, 0).findViewById(R.id.llVideoList).performClick();
        // After the deletion, position 0 must map to party. If the adapter kept its old list, this
        // tap would record beach instead.
        assertTrue(PreferenceHelper.getVideoData(a).contains("party.mp4"));
        assertFalse(PreferenceHelper.getVideoData(a).contains("beach.mp4"));
        a.findViewById(R.id.backpress).performClick();
        // The back button returns RESULT_OK with IS_DELETED true, so the caller can refresh its
        // folders.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("IS_DELETED", false));
    }

    @Test
    public void failedDeleteOfMissingFileChangesNothing() {
        VideoListActivity a = open();
        // Removing the file first makes the later delete fail. Asserting the result ensures the
        // setup actually removed it.
        assertTrue(beach.delete());
        deleteFirstViaSheet(a);
        assertEquals(1, storeRows(beach.getPath()));
        assertEquals(2, count(a));
        assertEquals("beach.mp4", text(row(a, 0), R.id.tvVideoListingName));
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Using true as the default means the extra must be present and false, not just absent.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("IS_DELETED", true));
    }
}
