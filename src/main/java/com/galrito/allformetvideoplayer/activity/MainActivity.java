/*
 * Builds the launcher screen: a ViewPager whose adapter makes one fragment per entry of TITLES,
 * and a TabLayout that takes its tabs and their text from that adapter. Page order, title order
 * and the fragment chosen in getItem must stay in step, since each is looked up by the same
 * position.
 */
package com.galrito.allformetvideoplayer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrito.allformetvideoplayer.fragment.FolderListFragment;
import com.galrito.allformetvideoplayer.fragment.VideoHistoryFragment;
import com.galrito.allformetvideoplayer.fragment.WhatsappVideoFragment;
import com.google.android.material.tabs.TabLayout;

import app.video.buddy.videobuddy.R;

/**
 * The launcher: folders, history and status videos as three tabs. The pager keeps the legacy
 * user-visible hint, which VideoHistoryFragment reloads on.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its length sets the page count, so adding a title also needs a matching branch in getItem.
     */
    private static final String[] TITLES = {"Folders", "History", "Status"};

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, the pages kept on either side of the current one
        // are told through setUserVisibleHint when they come into view or leave it.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter asks only for pages the fragment manager doesn't already hold, so
                // each branch builds a fresh fragment; every position from 2 up falls to the
                // status page.
                if (position == 0) {
                    return new FolderListFragment();
                }
                return position == 1 ? new VideoHistoryFragment() : new WhatsappVideoFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
