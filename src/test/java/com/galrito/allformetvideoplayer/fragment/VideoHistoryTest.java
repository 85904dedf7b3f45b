/*
 * Robolectric tests of the second ViewPager tab of MainActivity, which lists the video history.
 * Each test starts the activity, stores a Gson JSON list of VideoData through PreferenceHelper,
 * switches to tab 1 and idles the main looper, then reads that fragment's views. The tests check
 * three things. Stored entries collapse to one row per path, with the later duplicate kept and
 * placed first. An empty history shows no_data in place of the list. A tap starts
 * MainVideoViewActivity with that row's path and fills its static videoList with the shown rows.
 */
package com.galrito.allformetvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrito.allformetvideoplayer.activity.MainActivity;
import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.PreferenceHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.buddy.videobuddy.R;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryTest {

    /**
     * Size and duration are fixed, so rows differ only by title and path, and path is what
     * duplicates are matched on.
     */
    private static VideoData entry(String title, String path) {
        VideoData v = new VideoData();
        v.setTitle(title);
        v.setPath(path);
        v.setSize("1.0 MB");
        v.setDuration(7000);
        return v;
    }

    /** The launcher is built first (history still empty), then history is stored, then tab 1 is shown. */
    private MainActivity showHistoryTab(VideoData... stored) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty call writes nothing and leaves the preference as a fresh launch has it;
        // emptyHistoryShowsNoData relies on this.
        if (stored.length > 0) {
            PreferenceHelper.setVideoData(activity, new Gson().toJson(Arrays.asList(stored)));
        }
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling after the page switch lets the fragment bind its adapter and lay out rows before
        // any test reads child views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View historyView(MainActivity activity) {
        // Index 1 assumes the fragment manager lists the tab fragments in page order, matching
        // setCurrentItem(1).
        return activity.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // This counts laid-out child views, not adapter items, so it matches getItemCount only
        // when every row is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvVideoListingName)).getText().toString());
        }
        return names;
    }

    @Test
    public void historyShowsOneRowPerPathNewestFirst() {
        // a-old and a-new share /v/a.mp4. The expected rows, a-new then b, show that the later
        // entry for a path wins and leads.
        MainActivity activity = showHistoryTab(
                entry("a-old", "/v/a.mp4"), entry("b", "/v/b.mp4"), entry("a-new", "/v/a.mp4"));
        View root = historyView(activity);
        RecyclerView list = root.findViewById(R.id.rvVideoList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.no_data).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("a-new", "b"), rowNames(list));
    }

    @Test
    public void emptyHistoryShowsNoData() {
        View root = historyView(showHistoryTab());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rvVideoList).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapPlaysThatPathWithTheShownHistoryAsList() throws Exception {
        MainActivity activity = showHistoryTab(
                entry("a-old", "/v/a.mp4"), entry("b", "/v/b.mp4"), entry("a-new", "/v/a.mp4"));
        // videoList is a private static field. Resetting it to an empty list first means whatever
        // it holds after the tap was put there by the click.
        Field field = MainVideoViewActivity.class.getDeclaredField("videoList");
        field.setAccessible(true);
        field.set(null, new ArrayList<VideoData2>());
        RecyclerView list = historyView(activity).findViewById(R.id.rvVideoList);
        // Child 1 is the b row, because the rows show as a-new, b.
        list.getChildAt(1).findViewById(R.id.llVideoList).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/v/b.mp4", started.getStringExtra("video_path"));

        List<String> paths = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The static list must mirror the shown rows in order, so /v/a.mp4 carries the title
        // a-new, not a-old.
        for (VideoData2 v : (List<VideoData2>) field.get(null)) {
            paths.add(v.path);
            titles.add(v.title);
        }
        assertEquals(Arrays.asList("/v/a.mp4", "/v/b.mp4"), paths);
        assertEquals(Arrays.asList("a-new", "b"), titles);
    }
}
