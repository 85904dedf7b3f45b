/*
 * Drives MainActivity's folder tab over a Robolectric MediaStore provider. The tests seed video
 * rows and launch with or without storage permission. They check folder grouping and counts,
 * reload after a store delete, opening a folder, the video sheet's share and delete, the
 * permission grant and denial paths, and the app-sharing buttons. AsyncTasks run inline, so one
 * main-looper idle finishes a whole load. rows lays out the list and maps each folder name to its
 * count text.
 */
package com.galrito.allformetvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.allformetvideoplayer.activity.MainActivity;
import com.galrito.allformetvideoplayer.activity.VideoListActivity;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.model.VideoFolder;
import com.galrito.allformetvideoplayer.utils.ContentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.video.buddy.videobuddy.R;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    @Before
    public void setUp() {
        // InlineExecutorService runs AsyncTask background work on the calling thread at once, so
        // loads finish within the following idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Every row gets size 2048 and duration 65000. bucket_id is the hash of the bucket name, so
     * equal names share one bucket, and date_added gives each row a distinct value.
     */
    static void addVideo(String path, String bucketName, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        values.put("bucket_display_name", bucketName);
        values.put("bucket_id", String.valueOf(bucketName.hashCode()));
        values.put("_size", 2048L);
        values.put("duration", 65000);
        values.put("date_added", dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    static MainActivity startWithPermission() {
        // The permission is granted before the activity is built, so loading runs during setup.
        // The permission test instead builds the activity first and answers the request by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Folder name -> count text, as the rows show them. */
    static Map<String, String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.album_recyclerview);
        // A spec of 0 means UNSPECIFIED with size 0. The layout then gives a 1080x1920 frame, and
        // only children laid out in it are read, so all folders must fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A TreeMap sorts names alphabetically, so the toString comparisons do not depend on the
        // adapter's row order.
        Map<String, String> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(((TextView) list.getChildAt(i).findViewById(R.id.folder_name)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.no_video)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsFoldersFollowsTheStoreAndOpensOne() {
        addVideo("/sdcard/Movies/a.mp4", "Movies", 1);
        addVideo("/sdcard/Movies/b.mp4", "Movies", 2);
        addVideo("/sdcard/Camera/c.mp4", "Camera", 3);
        addVideo("/sdcard/0/d.mp4", "0", 4);
        MainActivity activity = startWithPermission();
        // Four rows make three folders: Movies counts two videos, and the bucket named "0" is
        // shown as "Internal Memory".
        assertEquals("{Camera=1 Video, Internal Memory=1 Video, Movies=2 Video}", rows(activity).toString());

        // The store notifies on delete and the loader reloads the folders.
        ContentHelper.DeleteContentResolverValue(activity, "/sdcard/Movies/b.mp4");
        // The idle lets the reload started by the store's change notification run and rebind the
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Video", rows(activity).get("Movies"));

        RecyclerView list = activity.findViewById(R.id.album_recyclerview);
        int movies = 0;
        // Row order is not fixed, so the loop searches for Movies. Its child index is then
        // expected as group_pos, which holds because every row is laid out.
        while (!((TextView) list.getChildAt(movies).findViewById(R.id.folder_name)).getText().toString().equals("Movies")) {
            movies++;
        }
        list.getChildAt(movies).findViewById(R.id.rootview).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<VideoData2> files = (ArrayList<VideoData2>) opened.getSerializableExtra("FilesList");
        // After b's row is deleted, a is the only and therefore first file of Movies.
        assertEquals("/sdcard/Movies/a.mp4", files.get(0).path);
        assertEquals(String.valueOf(movies), opened.getStringExtra("group_pos"));
    }

    @Test
    public void videoSheetSharesThroughTheProviderAndADeleteLeavesTheFolder() throws Exception {
        // Only b is written to disk, since only b gets deleted. a exists just as a store row.
        File a = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp4");
        File b = new File(a.getParentFile(), "b.mp4");
        Files.write(b.toPath(), new byte[10]);
        addVideo(a.getPath(), "Movies", 1);
        addVideo(b.getPath(), "Movies", 2);
        MainActivity activity = startWithPermission();
        FolderListFragment fragment = (FolderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Movies is the only folder, so it is entry 0.
        VideoFolder movies = fragment.folderList.get(0);
        VideoData video = new VideoData();
        video.setPath(b.getPath());

        fragment.showVideoOption(video, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.videoOption_Share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("app.video.buddy.videobuddy.provider", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        fragment.showVideoOption(video, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.videoOption_Delete).performClick();
        // The idle lets the delete item's confirmation dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        // The folder's path list loses b but keeps a, so the folder itself stays with one entry.
        assertEquals(1, movies.getPathlist().size());
        assertEquals(a.getPath(), movies.getPathlist().get(0).path);
    }

    @Test
    public void aGrantLoadsTheFoldersAndADenialClosesTheScreen() {
        addVideo("/sdcard/Movies/a.mp4", "Movies", 1);
        // The same launch is repeated for each answer. The permission is revoked at the end of
        // each pass, so the denial pass starts without it.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            if (answer == PackageManager.PERMISSION_GRANTED) {
                // The grant is recorded on the application too, so later permission checks agree
                // with the answer handed to the callback.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
            shadowOf(Looper.getMainLooper()).idle();
            // A denial must finish the screen and load no folders. A grant keeps it open with
            // Movies listed.
            assertEquals(answer == PackageManager.PERMISSION_DENIED, activity.isFinishing());
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? "{Movies=1 Video}" : "{}", rows(activity).toString());
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Test
    public void sharesTheAppToAnInstalledAppOrSaysItIsMissing() throws Exception {
        // With activity checking on, startActivity throws when no installed activity matches,
        // which produces the missing-app case below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = startWithPermission();
        activity.findViewById(R.id.fb_layout).performClick();
        // With no target app installed, the first button shows a toast instead of sharing.
        assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // The fake activity accepts ACTION_SEND with text/plain, so the second button's send
        // intent resolves. Its package and text are checked next.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        activity.findViewById(R.id.wp_layout).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download the Video Player"));
    }
}
