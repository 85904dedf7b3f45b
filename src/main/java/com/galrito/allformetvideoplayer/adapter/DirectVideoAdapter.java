/*
 * Binds a list of VideoData entries to rows inflated from direct_adapter, showing the title, size,
 * formatted duration and a Glide thumbnail. A tap on a row passes the entry at the tapped position
 * to the VideoHistoryFragment's playVideo. Durations are formatted by the static
 * VideoListAdapter.getDuration, so this list uses the same clock format as that adapter.
 */
package com.galrito.allformetvideoplayer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.video.buddy.videobuddy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.allformetvideoplayer.fragment.VideoHistoryFragment;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.utils.FontTextView;

import java.util.List;

public class DirectVideoAdapter extends RecyclerView.Adapter<DirectVideoAdapter.DirectViewHolder> {
    /**
     * Holds the caller's list by reference, so changes made to it by the caller appear only after
     * the adapter is notified.
     */
    private List<VideoData> videos;
    Context context;
    VideoHistoryFragment listener;

    public class DirectViewHolder extends RecyclerView.ViewHolder {
        public ImageView idIvVideoOption;
        public RelativeLayout llVideoList;
        public ImageView tvVideoListingThumbnail;
        public FontTextView tvVideoDuration;
        public FontTextView tvVideoListingDuration;
        public FontTextView tvVideoListingName;
        public FontTextView tvVideoListingSize;

        public DirectViewHolder(View view) {
            super(view);
            this.tvVideoListingName = view.findViewById(R.id.tvVideoListingName);
            this.idIvVideoOption = view.findViewById(R.id.idIvVideoOption);
            this.llVideoList = view.findViewById(R.id.llVideoList);
            this.tvVideoListingThumbnail = view.findViewById(R.id.tvVideoListingThumbnail);
            this.tvVideoListingSize = view.findViewById(R.id.tvVideoListingSize);
            this.tvVideoListingDuration = view.findViewById(R.id.tvVideoListingDuration);
            this.tvVideoDuration = view.findViewById(R.id.tvVideoDuration);
            // The listener is set once per holder, so it reads the holder's current adapter
            // position at tap time instead of capturing an index from onBindViewHolder.
            this.llVideoList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.playVideo(videos.get(getAdapterPosition()));
                }
            });
        }
    }

    public DirectVideoAdapter(Context context, List<VideoData> list, VideoHistoryFragment videoHistoryFragment) {
        this.videos = list;
        this.context = context;
        this.listener = videoHistoryFragment;
        notifyDataSetChanged();
    }

    @Override
    public DirectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DirectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.direct_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DirectViewHolder directViewHolder, int i) {
        directViewHolder.tvVideoListingName.setText(this.videos.get(i).getTitle());
        directViewHolder.tvVideoListingSize.setText(this.videos.get(i).getSize());
        // Both duration views get the same text. getDuration expects milliseconds: for example,
        // 125000 becomes 125 seconds, which is shown as "02:05".
        directViewHolder.tvVideoListingDuration.setText(VideoListAdapter.getDuration(this.videos.get(i).getDuration()));
        directViewHolder.tvVideoDuration.setText(VideoListAdapter.getDuration(this.videos.get(i).getDuration()));
        Log.v("TAG", "onBindViewHolder: " + this.videos.get(i).getDuration());
        Log.v("TAG", "onBindViewHolder: " + this.videos.get(i).getTitle());
        directViewHolder.idIvVideoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A new RequestOptions object is built on each bind. The placeholder shows until the frame
        // loads, and centerCrop fills the thumbnail view. Calling into() on a recycled view
        // replaces that view's earlier Glide request.
        RequestOptions _request = new RequestOptions();
        _request.placeholder(R.drawable.video_placeholder);
        _request.centerCrop();
        Glide.with(this.context).load(this.videos.get(i).getPath()).apply(_request).into(directViewHolder.tvVideoListingThumbnail);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}
