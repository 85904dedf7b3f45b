/*
 * Checks that the app starts through MyApp, that the launcher shows three tabs titled Folders,
 * History and Status, and that after paging to the last tab the fragment manager holds one
 * fragment per page in page order. It also checks that the font override at start-up logged no
 * error.
 */
package com.galrito.allformetvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import com.galrito.allformetvideoplayer.activity.MainActivity;
import com.galrito.allformetvideoplayer.fragment.FolderListFragment;
import com.galrito.allformetvideoplayer.fragment.VideoHistoryFragment;
import com.galrito.allformetvideoplayer.fragment.WhatsappVideoFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.video.buddy.videobuddy.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughMyAppIntoThreeTabs() {
        assertEquals(MyApp.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the pager has created its first pages before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Folders", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        assertEquals("Status", tabs.getTabAt(2).getText());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Moving to page 2 makes the adapter create the status fragment; the idle below lets that
        // finish before the list is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof FolderListFragment);
        assertTrue(fragments.get(1) instanceof VideoHistoryFragment);
        assertTrue(fragments.get(2) instanceof WhatsappVideoFragment);
        // MyApp.onCreate swapped the SERIF face for the asset font.
        assertTrue(ShadowLog.getLogsForTag("FontHelper").isEmpty());
        System.out.println(ShadowLog.getLogsForTag("FontHelper"));
    }
}
