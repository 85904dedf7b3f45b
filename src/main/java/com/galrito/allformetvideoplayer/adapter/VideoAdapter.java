/*
 * Shows VideoData2 entries in item_list_video_listing rows for the WhatsappVideoFragment, with the
 * title, size, a duration computed from the file path, and a Glide thumbnail. Row taps and
 * option-button taps send the bound index back to the fragment's playVideo and showVideoOption. A
 * parallel list of blank VideoData objects is resized to match the videos list during binding.
 */
package com.galrito.allformetvideoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.video.buddy.videobuddy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.allformetvideoplayer.fragment.WhatsappVideoFragment;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.ContentHelper;
import com.galrito.allformetvideoplayer.utils.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private Context context;
    /**
     * Held by reference. The indexes passed to the fragment point into this list.
     */
    private List<VideoData2> videos;
    /**
     * Kept at the same length as videos, but it holds default VideoData objects, not copies of the
     * entries.
     */
    private List<VideoData> items = new ArrayList<>();
    WhatsappVideoFragment listener;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView idIvVideoOption;
        public RelativeLayout llVideoList;
        public ImageView tvVideoListingThumbnail;
        public FontTextView tvVideoDuration;
        public FontTextView tvVideoListingName;
        public FontTextView tvVideoListingSize;

        public VideoViewHolder(View view) {
            super(view);
            this.tvVideoListingName = view.findViewById(R.id.tvVideoListingName);
            this.idIvVideoOption = view.findViewById(R.id.idIvVideoOption);
            this.llVideoList = view.findViewById(R.id.llVideoList);
            this.tvVideoListingThumbnail = view.findViewById(R.id.tvVideoListingThumbnail);
            this.tvVideoListingSize = view.findViewById(R.id.tvVideoListingSize);
            this.tvVideoDuration = view.findViewById(R.id.tvVideoDuration);
        }
    }

    public VideoAdapter(Context context, List<VideoData2> list, WhatsappVideoFragment whatsappVideoFragment) {
        this.videos = list;
        this.listener = whatsappVideoFragment;
        this.context = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_video_listing, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        // Rebuilt only when the lengths differ, so a change to videos that keeps the same length
        // leaves it as it was. For example, 4 videos and 0 items produce 4 new blank entries.
        if (this.videos.size() != this.items.size()) {
            this.items.clear();
            for (int i2 = 0; i2 < this.videos.size(); i2++) {
                this.items.add(new VideoData());
            }
        }
        VideoData2  data = this.videos.get(i);
        videoViewHolder.tvVideoListingName.setText(data.title);
        videoViewHolder.tvVideoListingSize.setText(data.size);
        // ContentHelper computes the duration text from the path and context every time the row is
        // bound.
        videoViewHolder.tvVideoDuration.setText(ContentHelper.getVideoDuration(data.path, this.context));
        // Both listeners capture the bound index i rather than reading the holder position at tap
        // time. They are replaced on every bind.
        videoViewHolder.idIvVideoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showVideoOption(i, videoViewHolder.idIvVideoOption);
            }
        });
        RequestOptions _request = new RequestOptions();
        _request.placeholder(R.drawable.video_placeholder);
        _request.centerCrop();
        // Glide is bound to the fragment, so its image loads follow the fragment's lifecycle.
        Glide.with(this.listener).load(data.path).apply(_request).into(videoViewHolder.tvVideoListingThumbnail);
        videoViewHolder.llVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.playVideo(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}
