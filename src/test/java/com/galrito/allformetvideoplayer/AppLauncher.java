/*
 * Runs the whole app on Robolectric against real files and prints each screen. It fills a
 * media-store provider with one row per file under the videos folder and can copy status clips
 * into the status folder. Then it opens the launcher, taps the first folder, plays up to two of
 * its videos, and visits the history and status tabs, playing the first row of each. Every
 * playable path needs a media-info entry, and the main looper is idled after each step so posted
 * work has run before the views are read.
 */
package com.galrito.allformetvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrito.allformetvideoplayer.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import app.video.buddy.videobuddy.R;
import mediastore.MediaStoreProvider;

/**
 * Starts the app on Robolectric, its host here, and prints what the screens show (README):
 * mvn -q test -Dtest=AppLauncher -Dvideos=/path/to/folder [-Dstatuses=/path/to/other/folder]
 * The files under the first folder are the device's videos, held by the media-store stand-in;
 * the files of the second are copied into the status-videos folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // AsyncTask background work then runs inline on the calling thread, so a load has finished
        // before the next idle delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Registered under the "media" authority that MediaStore URIs use, so the media-store
        // inserts below and the app's queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("videos")).toAbsolutePath())) {
            // Every regular file at any depth counts as a video, whatever its extension.
            files.filter(Files::isRegularFile).forEach(path -> addVideo(path.toFile()));
        }
        if (System.getProperty("statuses") != null) {
            Path statuses = Files.createDirectories(Paths.get(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses"));
            try (Stream<Path> files = Files.list(Paths.get(System.getProperty("statuses")))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // Copies get media info so they can be played, but no provider row.
                    Files.copy(file, statuses.resolve(file.getFileName()));
                    addMediaInfo(statuses.resolve(file.getFileName()).toString());
                }
            }
        }
        // Granted before the activity is built, so the permission is already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        System.out.println("Folders tab:");
        RecyclerView folders = printRows(main, R.id.album_recyclerview, R.id.folder_name, R.id.no_video);
        // With no folder rows there is nothing to open, so the run ends after the folder list.
        if (folders.getChildCount() == 0) {
            return;
        }
        folders.getChildAt(0).findViewById(R.id.rootview).performClick();
        // The click only records the started intent; open builds that activity.
        Activity list = open(shadowOf(main).getNextStartedActivity());
        System.out.println("Opened folder \"" + ((TextView) list.findViewById(R.id.title)).getText() + "\":");
        RecyclerView videos = printRows(list, R.id.rvVideoList, R.id.tvVideoListingName, R.id.tvVideoListingSize, R.id.tvVideoDuration);
        // At most two plays, fewer when the folder holds fewer videos.
        for (int i = 0; i < Math.min(2, videos.getAdapter().getItemCount()); i++) {
            play(list, videos, i);
        }
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Switching to page 1 sends the history page its visible hint, so it reloads and can list
        // the videos just played.
        pager.setCurrentItem(1);
        idle();
        System.out.println("History tab:");
        RecyclerView history = printRows(main, R.id.rvVideoList, R.id.tvVideoListingName, R.id.tvVideoListingSize);
        if (history.getChildCount() > 0) {
            play(main, history, 0);
        }
        pager.setCurrentItem(2);
        idle();
        // Found through the pager, which holds the status page's view; its text is printed only
        // when the view is shown.
        View none = pager.findViewById(R.id.contentNotFound);
        System.out.println("Status tab: " + (none.isShown() ? ((TextView) none).getText() : ""));
        RecyclerView statuses = printRows(main, R.id.rvWhatsappStatusVideoList, R.id.tvVideoListingName, R.id.tvVideoListingSize);
        if (statuses.getChildCount() > 0) {
            play(main, statuses, 0);
        }
    }

    /** Taps a row and opens the player that the tap starts. */
    private static void play(Activity activity, RecyclerView list, int row) throws ClassNotFoundException {
        // Lays out again so the row's view exists before it is clicked; row is a child index, so
        // it must be among the laid-out rows.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).findViewById(R.id.llVideoList).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        Activity player = open(play);
        idle();
        System.out.println("Player: " + play.getStringExtra("video_path") + "  "
                + ((TextView) player.findViewById(R.id.tvVideoDuration)).getText());
    }

    private static void addVideo(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("bucket_display_name", file.getParentFile().getName());
        // Files in one folder share a bucket_id, since it is the hash of the parent path string.
        values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        values.put("_size", file.length());
        // lastModified is in milliseconds and date_added in seconds, so for example 5999 ms
        // becomes 5.
        values.put("date_added", file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        addMediaInfo(file.getPath());
    }

    /** The host's media player plays only the paths it has been told of. */
    private static void addMediaInfo(String path) {
        // Each path gets a 60000 ms duration and no preparation delay, so preparing completes as
        // soon as the looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static RecyclerView printRows(Activity activity, int listId, int... textIds) {
        RecyclerView list = activity.findViewById(listId);
        // measure(0, 0) passes unspecified specs; layout to 1080 by 1920 then binds only the rows
        // that fit, and only those are printed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder("  ");
            for (int id : textIds) {
                row.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append("  ");
            }
            // Strips the two spaces left after the last column.
            System.out.println(row.toString().replaceAll("\\s+$", ""));
        }
        return list;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Class.forName loads the activity named in the intent's component, and building with the
        // intent lets getIntent return its extras.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including results posted by finished loads
        // and prepared players.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
