/*
 * Lists VideoData2 entries for VideoListActivity, showing the title, size, formatted duration and
 * a thumbnail, and offers playback, an options menu and sharing through a FileProvider content
 * URI. On bind it mirrors the list into VideoData copies held in favourites. When a row is tapped,
 * the activity plays the video, and the matching copy is appended to a JSON list stored through
 * PreferenceHelper unless an equal entry is already there. Static helpers turn milliseconds into
 * clock text and byte counts into unit strings, and getDuration is also called by
 * DirectVideoAdapter.
 */
package com.galrito.allformetvideoplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.video.buddy.videobuddy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.allformetvideoplayer.activity.VideoListActivity;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.FontTextView;
import com.galrito.allformetvideoplayer.utils.PreferenceHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    private Context context;
    /**
     * VideoData copies of VideoList, matched index for index and built in onBindViewHolder. The
     * row tap reads the entry to store from this list.
     */
    private List<VideoData> favourites = new ArrayList<>();
    public List<VideoData2> VideoList;
    Gson gson = new Gson();
    /**
     * Gson needs this TypeToken to parse the stored JSON back into an ArrayList of VideoData
     * instead of a list of generic maps.
     */
    Type favouriteType = new TypeToken<ArrayList<VideoData>>() {
    }.getType();
    VideoListActivity activity;

    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        public ImageView facebook_share;
        public ImageView idIvVideoOption;
        public RelativeLayout llVideoList;
        public ImageView share;
        public ImageView tvVideoListingThumbnail;
        public FontTextView tvVideoDuration;
        public FontTextView tvVideoListingName;
        public FontTextView tvVideoListingSize;
        public ImageView whatsapp_share;
        public ImageView insta_share;

        public VideoListViewHolder(View view) {
            super(view);
            this.tvVideoListingName = view.findViewById(R.id.tvVideoListingName);
            this.idIvVideoOption = view.findViewById(R.id.idIvVideoOption);
            this.llVideoList = view.findViewById(R.id.llVideoList);
            this.tvVideoListingThumbnail = view.findViewById(R.id.tvVideoListingThumbnail);
            this.tvVideoListingSize = view.findViewById(R.id.tvVideoListingSize);
            this.tvVideoDuration = view.findViewById(R.id.tvVideoDuration);
            this.share = view.findViewById(R.id.share);
            this.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current adapter position at tap time and shares the file
                    // at that entry's path.
                    share(VideoList.get(getAdapterPosition()).path);
                }
            });
            this.llVideoList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.playVideo(VideoList.get(getAdapterPosition()));
                    // Append the played video to the stored list, creating it on first use
                    if (PreferenceHelper.getVideoData(context).equals("")) {
                        List<VideoData> list = new ArrayList<>();
                        list.add(favourites.get(getAdapterPosition()));
                        PreferenceHelper.setVideoData(context, gson.toJson(list));
                        return;
                    }
                    // Otherwise the stored JSON is parsed. contains relies on VideoData.equals to
                    // detect duplicates, and the list is written back even when nothing was added.
                    List<VideoData> list1 = gson.fromJson(PreferenceHelper.getVideoData(context), favouriteType);
                    if (!list1.contains(favourites.get(getAdapterPosition()))) {
                        list1.add(favourites.get(getAdapterPosition()));
                    }
                    PreferenceHelper.setVideoData(context, gson.toJson(list1));
                }
            });
        }
    }

    /**
     * Keeps the caller's list by reference in the public VideoList field.
     */
    public VideoListAdapter(Context context, ArrayList<VideoData2> arrayList, VideoListActivity videoListActivity) {
        this.context = context;
        this.VideoList = arrayList;
        this.activity = videoListActivity;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_video_listing, viewGroup, false));
    }

    /**
     * Takes milliseconds, truncates them to whole seconds and splits the result into hours,
     * minutes and seconds, showing hours only from one hour up. For example, 3725000 ms is 3725 s,
     * shown as "1:02:05", while 65000 ms is shown as "01:05".
     */
    public static String getDuration(double d) {
        int totalSeconds = (int) (d / 1000.0d);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            return formatter.format("").toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Each unit divides the previous one by 1024, and the largest unit whose value is strictly
     * above 1 is used, with one decimal in the default locale. For example, 1572864 bytes prints
     * "1.5 MB", while exactly 1024 bytes is not above 1 KB and prints "1024.0 B".
     */
    public static String humanReadableByteCount(long bytes) {
        double megabytes = (bytes / 1024.0d) / 1024.0d;
        double gigabytes = megabytes / 1024.0d;
        double terabytes = gigabytes / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (terabytes > 1.0d) {
            return decimalFormat.format(terabytes) + " TB";
        } else if (gigabytes > 1.0d) {
            return decimalFormat.format(gigabytes) + " GB";
        } else if (megabytes > 1.0d) {
            return decimalFormat.format(megabytes) + " MB";
        } else if (bytes / 1024.0d > 1.0d) {
            return decimalFormat.format(bytes / 1024.0d) + " KB";
        } else {
            return decimalFormat.format(bytes) + " B";
        }
    }

    @Override
    public int getItemCount() {
        return this.VideoList.size();
    }

    @SuppressLint("WrongConstant")
    public void share(String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public void shareImageWhatsApp(String packageName, String appName, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isAppInstalled(packageName, this.context)) {
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Toast.makeText(this.context, "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception
     * becomes false.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder videoListViewHolder, int i) {
        VideoData2 data = this.VideoList.get(i);
        // Rebuilt only when the sizes differ, so changes that keep the same length leave the
        // copies as they were. video_id is parsed with Long.parseLong, so a non-numeric id throws
        // NumberFormatException during bind.
        if (this.VideoList.size() != this.favourites.size()) {
            this.favourites.clear();
            for (int i2 = 0; i2 < this.VideoList.size(); i2++) {
                VideoData videoData = new VideoData();
                videoData.setTitle(this.VideoList.get(i2).title);
                videoData.setDate(this.VideoList.get(i2).date);
                videoData.setDuration(this.VideoList.get(i2).duration);
                videoData.setFolderpath(this.VideoList.get(i2).folderpath);
                videoData.setPath(this.VideoList.get(i2).path);
                videoData.setSize(this.VideoList.get(i2).size);
                videoData.setVideo_id(Long.parseLong(this.VideoList.get(i2).video_id));
                videoData.setVideo_thumnail(this.VideoList.get(i2).video_thumnail);
                this.favourites.add(videoData);
            }
        }
        videoListViewHolder.tvVideoListingName.setText(data.title);
        videoListViewHolder.tvVideoListingSize.setText(data.size);
        videoListViewHolder.tvVideoDuration.setText(getDuration(data.duration));
        videoListViewHolder.idIvVideoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured at bind time, not the holder's position at tap time.
                activity.showVideoOption(i, videoListViewHolder.idIvVideoOption);
            }
        });

        RequestOptions _request = new RequestOptions();
        _request.placeholder(R.drawable.video_placeholder);
        _request.centerCrop();
        // Glide is bound to the activity, so thumbnail loads follow the activity's lifecycle.
        Glide.with(activity).load(data.path).apply(_request).into(videoListViewHolder.tvVideoListingThumbnail);
    }
}
