/*
 * Lists VideoFolder entries as album rows with a folder name and a video count, and opens
 * VideoListActivity for the tapped folder. Each bind creates a new interstitial ad, starts loading
 * it and stores it in a shared field. A tap fills the shared extras bundle with the folder's path
 * list, position and bucket id. It then shows the most recently created ad if that ad has loaded,
 * or starts the activity at once. When an ad closes, its listener starts the activity with those
 * extras, so the extras must come from a tap made before the ad closes.
 */
package com.galrito.allformetvideoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.video.buddy.videobuddy.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galrito.allformetvideoplayer.activity.VideoListActivity;
import com.galrito.allformetvideoplayer.model.VideoFolder;
import com.galrito.allformetvideoplayer.utils.CustomTextview;
import com.galrito.allformetvideoplayer.utils.PreferenceManager2;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<VideoFolder> folders = new ArrayList<>();
    public boolean multi_select_flag = false;
    /**
     * Index of the last tapped folder, whose last-open mark the next tap clears. It starts at 0.
     */
    int lastOpenPosition = 0;
    Context context;
    /**
     * Holds the extras for the next VideoListActivity launch. Each tap rewrites it and the
     * ad-closed listener reads it, so it stays null until a row has been tapped.
     */
    Bundle extras;
    /**
     * Reassigned on every bind, so it holds the ad created by the most recently bound row. Click
     * handlers read this field at tap time, not the ad made for their own row.
     */
    InterstitialAd interstitialAd;

    public FolderAdapter(Context context, ArrayList<VideoFolder> arrayList) {
        this.folders = arrayList;
        this.context = context;
        new PreferenceManager2(context);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_iteam_album, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad loading runs asynchronously, so the isLoaded check further down only reports whether
        // this new instance has finished loading at that moment.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstial));

        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("13C368060784471EC7EF89B04A12C3B8").build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts navigation after the user dismisses the ad, reusing the extras built by
                // the tap that showed it.
                Intent intent = new Intent(context, VideoListActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Log.e("TAG", "onBindViewHolder:>>>111 " + this.folders.get(position).getBucket_id());
        try {
            // A folder name equal to "0", ignoring case, is shown as Internal Memory. Any
            // exception here, such as from a null name or a null path list, is swallowed, and the
            // recycled row keeps whatever text it had before.
            if (this.folders.get(position).getFoldername().equalsIgnoreCase("0")) {
                folderViewHolder.folderName.setText("Internal Memory");
            } else {
                folderViewHolder.folderName.setText(this.folders.get(position).getFoldername());
            }
            // The count is the size of the folder's path list: three paths show "3 Video".
            folderViewHolder.noVideo.setText(this.folders.get(position).getPathlist().size() + " Video");
        } catch (Exception ignored) {
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Code to show interstitial ad
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // Uses the position passed to this bind, not the holder's adapter position at tap time.
        folderViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderAdapter.this.multi_select_flag = false;
                Log.e("TAG", "onClick:-- " + position + " >>> " + FolderAdapter.this.lastOpenPosition);
                // Clears the mark at lastOpenPosition, then marks the tapped folder and records it.
                FolderAdapter.this.folders.get(FolderAdapter.this.lastOpenPosition).setIsLastOpen(0);
                FolderAdapter.this.folders.get(position).setIsLastOpen(1);
                // Example: a first tap on row 2 clears row 0 and marks row 2. A later tap on row 5
                // clears row 2 and marks row 5.
                FolderAdapter.this.lastOpenPosition = position;
                extras = new Bundle();
                extras.putSerializable("FilesList", FolderAdapter.this.folders.get(position).getPathlist());
                // The position is stored as a string, so row 4 is sent as "4".
                extras.putString("group_pos", String.valueOf(position));
                extras.putString("bucket_id1", FolderAdapter.this.folders.get(position).getBucket_id());
                // If the latest ad has loaded, showing it defers navigation to onAdClosed, which
                // reads the extras just built. Otherwise the activity starts right away.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Code to show interstitial ad
                } else {
                    Intent intent = new Intent(context, VideoListActivity.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView folderImg;
        CustomTextview folderName;
        RelativeLayout selectionBg;
        CustomTextview noVideo;
        FrameLayout rootView;

        /**
         * Looks up the row views once per inflated layout, so later binds reuse them without
         * searching the view tree.
         */
        public FolderViewHolder(View view) {
            super(view);
            folderImg = view.findViewById(R.id.folder_img);
            rootView = view.findViewById(R.id.rootview);
            selectionBg = view.findViewById(R.id.selection_bg);
            folderName = view.findViewById(R.id.folder_name);
            noVideo = view.findViewById(R.id.no_video);
        }
    }
}
