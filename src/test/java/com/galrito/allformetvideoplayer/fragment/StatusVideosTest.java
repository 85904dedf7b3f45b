/*
 * Tests the launcher's status-video tab, the third ViewPager page, which scans a statuses folder
 * under external storage. Files are written there with chosen sizes, and durations are supplied
 * through ShadowMediaMetadataRetriever. The tests check which files are listed with size and
 * duration, the empty-state view, delete through the option menu and confirm dialog, and rescans
 * by try-again and pull to refresh. AsyncTasks run inline by default; the last test swaps in a
 * collecting executor to hold scans back.
 */
package com.galrito.allformetvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrito.allformetvideoplayer.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.video.buddy.videobuddy.R;

@RunWith(RobolectricTestRunner.class)
public class StatusVideosTest {
    private File folder;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // mkdirs returns false when the folder already exists, so the assertion requires each test
        // to start with a fresh, empty folder.
        folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        assertTrue(folder.mkdirs());
    }

    private File file(String name, int bytes) throws IOException {
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Status tab of the launcher, its first scan done. */
    private WhatsappVideoFragment showStatusTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        return (WhatsappVideoFragment) activity.getSupportFragmentManager().getFragments().get(2);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shown rows: name to {size, duration}. */
    private static Map<String, String[]> rows(WhatsappVideoFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rvWhatsappStatusVideoList);
        Map<String, String[]> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(text(row, R.id.tvVideoListingName),
                    new String[]{text(row, R.id.tvVideoListingSize), text(row, R.id.tvVideoDuration)});
        }
        // Every adapter item must have a laid-out child with a distinct name, or the map would
        // hold fewer rows than the adapter count.
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNonEmptyFilesWithSizeAndDuration() throws IOException {
        File a = file("a.mp4", 2048);
        // 3*1024*1024/2 is 1572864 bytes, which must show as "1.5 MB", just as 2048 bytes shows as
        // "2.0 KB".
        file("b.mp4", 3 * 1024 * 1024 / 2);
        // A zero-byte file is left out, so only two rows appear.
        file("empty.mp4", 0);
        // The metadata duration of 65000 ms is 1 min 5 s, shown as "01:05". b has no metadata, so
        // its duration is not checked.
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        Map<String, String[]> rows = rows(showStatusTab());
        assertEquals(2, rows.size());
        assertEquals("2.0 KB", rows.get("a.mp4")[0]);
        assertEquals("01:05", rows.get("a.mp4")[1]);
        assertEquals("1.5 MB", rows.get("b.mp4")[0]);
    }

    @Test
    public void emptyFolderShowsContentNotFound() {
        WhatsappVideoFragment fragment = showStatusTab();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.contentNotFound).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.swipe_refresh_layout_whatsapp).getVisibility());
    }

    @Test
    public void deleteAfterConfirmingRemovesThatFile() throws IOException {
        File a = file("a.mp4", 10);
        File b = file("b.mp4", 10);
        WhatsappVideoFragment fragment = showStatusTab();
        RecyclerView list = fragment.getView().findViewById(R.id.rvWhatsappStatusVideoList);
        // Row order is not fixed, so the test finds b's row and deletes b, not a.
        int row = text(list.getChildAt(0), R.id.tvVideoListingName).equals("b.mp4") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.idIvVideoOption).performClick();
        idle();
        assertTrue(fragment.powerMenu.isShowing());
        // Clicking item 0 of the menu is expected to start the delete flow.
        fragment.powerMenu.getMenuListView().performItemClick(null, 0, 0);
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // b still exists while the dialog is showing, so deletion waits for the confirmation.
        assertTrue(b.exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // After the delete the list shows only a.
        assertEquals("[a.mp4]", rows(fragment).keySet().toString());
    }

    @Test
    public void tryAgainAndPullToRefreshPickUpNewFiles() throws IOException {
        WhatsappVideoFragment fragment = showStatusTab();
        // The file appears after the first scan found nothing, so only a rescan can list it.
        file("a.mp4", 10);
        fragment.getView().findViewById(R.id.idBtnWhatsappTryAgain).performClick();
        idle();
        assertEquals(1, rows(fragment).size());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.swipe_refresh_layout_whatsapp).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.contentNotFound).getVisibility());

        file("b.mp4", 10);
        // A pull to refresh while the try-again scan still runs.
        List<Runnable> scans = new ArrayList<>();
        // Queued scans wait here rather than running at once, so the try-again scan and the
        // refresh scan are both pending. Running them together must still yield exactly two rows,
        // with no duplicates.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        fragment.getView().findViewById(R.id.idBtnWhatsappTryAgain).performClick();
        fragment.onRefresh();
        scans.forEach(Runnable::run);
        idle();
        Map<String, String[]> rows = rows(fragment);
        assertEquals(2, rows.size());
        assertTrue(rows.containsKey("b.mp4"));
    }
}
