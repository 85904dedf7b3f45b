/*
 * Shows the play history stored as JSON by PreferenceHelper, in reverse of stored order, with one
 * row per video path. initViews parses the stored list into videoList and reverses it. It then
 * either shows the empty view or calls setAdapter, which drops repeated paths and hands the result
 * to DirectVideoAdapter along with this fragment. setUserVisibleHint reruns initViews whenever the
 * page becomes visible after its view exists, so history saved since then appears. playVideo opens
 * MainVideoViewActivity on one video.
 */
package com.galrito.allformetvideoplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.adapter.DirectVideoAdapter;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.FontTextView;
import com.galrito.allformetvideoplayer.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.video.buddy.videobuddy.R;

public class VideoHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    Context context;
    RecyclerView recyclerView;
    FontTextView noDataView;
    RecyclerView.LayoutManager layoutManager;
    private View rootView;
    DirectVideoAdapter adapter;
    Gson gson = new Gson();
    /**
     * The TypeToken keeps the ArrayList<VideoData> element type, which Gson needs to build
     * VideoData objects rather than generic maps.
     */
    Type videoListType = new TypeToken<ArrayList<VideoData>>()
    {

    }.getType();
    List<VideoData> videoList = new ArrayList<>();

    @SuppressLint("WrongConstant")
    private void initViews(View view) {
        context = getActivity();
        noDataView = view.findViewById(R.id.no_data);
        recyclerView = view.findViewById(R.id.rvVideoList);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // An empty stored string means no history; videoList then keeps its current contents
        // instead of being parsed.
        if (!PreferenceHelper.getVideoData(context).equals(""))
            videoList = gson.fromJson(PreferenceHelper.getVideoData(context), videoListType);
        // Reversing puts the last stored entry first, so setAdapter's first-per-path rule keeps
        // the latest entry for each path.
        Collections.reverse(videoList);
        if (videoList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setAdapter();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.direct_frag, container, false);
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume: ");
    }

    /**
     * Every history entry is copied into a VideoData2 in list order. The chosen video reaches the
     * player only through its path in "video_path".
     */
    public void playVideo(VideoData favouriteVideo) {

        ArrayList<VideoData2> videoFileList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            VideoData2 video = new VideoData2();
            video.duration = videoList.get(i).getDuration();
            video.size = videoList.get(i).getSize();
            video.title = videoList.get(i).getTitle();
            video.path = videoList.get(i).getPath();
            video.bucket_id = videoList.get(i).getBucket_id();
            video.bucket_name = videoList.get(i).getBucket_name();
            videoFileList.add(video);
        }
        // hands the whole history to the player as its playlist
        new MainVideoViewActivity().setdata(videoFileList);
        Intent intent = new Intent(context, MainVideoViewActivity.class);

        intent.putExtra("video_path", favouriteVideo.getPath());
        Log.d("TAG", "playVideo: " + favouriteVideo.getPath());
        startActivity(intent);

    }

    public void setAdapter() {

        ArrayList<VideoData> uniqueVideos = new ArrayList<VideoData>();

        // keeps only the first entry for each path
        for (VideoData videoData : videoList) {
            boolean isExisted = false;

            for (VideoData video : uniqueVideos) {
                // Example: paths [A, B, A] give [A, B]. Each entry is checked against every kept
                // one, so the cost grows with the square of the list length.
                if (video.getPath().equals(videoData.getPath())) {
                    isExisted = true;
                }
            }

            if (!isExisted) {
                uniqueVideos.add(videoData);
            }

        }

        // videoList is replaced by the unique list, so playVideo builds its list from the same
        // rows the adapter shows.
        this.videoList = uniqueVideos;
        adapter = new DirectVideoAdapter(context, uniqueVideos, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("TAG", "setUserVisibleHint: " + isVisibleToUser + "   " + rootView);
        // rootView is null until onCreateView runs, so a visibility change before then is skipped,
        // and initViews runs from onCreateView instead.
        if (isVisibleToUser && rootView != null) {
            initViews(rootView);
        }
    }

    @Override
    public void onRefresh() {

    }
}
