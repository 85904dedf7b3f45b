/*
 * Lists the non-empty files of a hidden statuses folder on external storage in a RecyclerView and
 * lets the user play, delete or inspect them. onCreateView inflates the layout, and initViews
 * wires the views, builds a two-item PowerMenu and starts the first scan; pull-to-refresh and the
 * retry button start later scans through loadVideos. Each scan runs a LoadVideosTask that gathers
 * entries off the main thread, then refills videoList, attaches a fresh VideoAdapter and switches
 * between the list and the empty-state button. showVideoOption stores the tapped row in
 * selectedPosition before opening the menu, and the Delete and Details actions read that index, so
 * the two must run in that order.
 */
package com.galrito.allformetvideoplayer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.buddy.videobuddy.R;

import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.adapter.VideoAdapter;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.ContentHelper;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsappVideoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Button emptyStateButton;
    Button retryButton;
    RecyclerView recyclerView;
    VideoAdapter videoAdapter;

    /**
     * Holds the dialog most recently built by a menu action; its OnShowListener reads this field
     * back, so it is assigned before show().
     */
    AlertDialog dialog;
    PowerMenu powerMenu;
    /**
     * Index into videoList of the row whose menu was last opened, or -1 before any; only
     * showVideoOption sets it.
     */
    int selectedPosition = -1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One list instance shared by every VideoAdapter built here, the load task and the menu
     * actions; it is cleared and refilled in place, never replaced.
     */
    ArrayList<VideoData2> videoList = new ArrayList<>();

    /**
     * Handles the PowerMenu choices by index: 0 is Delete and 1 is Details, the order the items
     * are added in initViews.
     */
    private OnMenuItemClickListener<PowerMenuItem> menuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            WhatsappVideoFragment.this.powerMenu.setSelectedPosition(position);
            WhatsappVideoFragment.this.powerMenu.dismiss();
            if (position == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WhatsappVideoFragment.this.getActivity());
                builder.setTitle("Confirmation");
                builder.setMessage("Do you really want to delete this video?");
                DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against the -1 default. A deleted file's row leaves the list too.
                        if (WhatsappVideoFragment.this.selectedPosition > -1) {
                            // File.delete returns false if the file cannot be removed; then the
                            // list is left as it is and no message is shown.
                            if (new File(WhatsappVideoFragment.this.videoList.get(WhatsappVideoFragment.this.selectedPosition).path).delete()) {
                                WhatsappVideoFragment.this.videoList.remove(WhatsappVideoFragment.this.selectedPosition);
                                // Redraws the whole list, since the removed index is not passed to
                                // the adapter.
                                WhatsappVideoFragment.this.videoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                };
                builder.setPositiveButton(android.R.string.yes, deleteListener);
                builder.setNegativeButton(android.R.string.no, null);
                WhatsappVideoFragment.this.dialog = builder.create();
                // create() makes the window available, so its background can be set before the
                // dialog shows.
                WhatsappVideoFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                WhatsappVideoFragment.this.dialog.getWindow().setTitleColor(Color.BLACK);
                WhatsappVideoFragment.this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        // Dialog buttons exist only once the dialog is shown, which is why their
                        // text colour is set in this listener rather than after create().
                        WhatsappVideoFragment.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                        WhatsappVideoFragment.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                    }
                });
                WhatsappVideoFragment.this.dialog.show();
            }
            if (position == 1) {
            	AlertDialog.Builder builder = new AlertDialog.Builder(WhatsappVideoFragment.this.getActivity());
                String title = WhatsappVideoFragment.this.videoList.get(WhatsappVideoFragment.this.selectedPosition).title;
                String path = WhatsappVideoFragment.this.videoList.get(WhatsappVideoFragment.this.selectedPosition).path;
                // Stacks title, path and size, split by blank lines; for clip.mp4 it reads
                // clip.mp4, then its full path, then its size string.
                builder.setMessage(title + "\n\n" + path + "\n\n" + WhatsappVideoFragment.this.videoList.get(WhatsappVideoFragment.this.selectedPosition).size);
                // Back presses and outside taps do not close it; only OK does.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                WhatsappVideoFragment.this.dialog = builder.create();
                WhatsappVideoFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                WhatsappVideoFragment.this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        WhatsappVideoFragment.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        WhatsappVideoFragment.this.dialog.getWindow().setTitleColor(Color.BLACK);
                    }
                });
                WhatsappVideoFragment.this.dialog.show();
            }
        }
    };
    /**
     * Built once per fragment instance from the external storage root; the leading dot makes the
     * folder hidden. Every scan and playVideo use it.
     */
    String statusesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";

    /**
     * Scans the folder given as the first execute argument off the main thread; the String result
     * is always null and is not read.
     */
    class LoadVideosTask extends AsyncTask<String, String, String> {
        // Filled off the main thread, and handed to videoList only in onPostExecute.
        ArrayList<VideoData2> foundVideos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the list is empty while the scan
            // runs.
            WhatsappVideoFragment.this.videoList.clear();
        }

        // Collects every non-empty file of the given folder into foundVideos.
        @Override
        protected String doInBackground(String... strings) {
            try {
                List<File> files = ContentHelper.getFiles(new File(strings[0]));
                for (int i = 0; i < files.size(); i++) {
                    String filePath = files.get(i).getAbsolutePath();
                    // Keeps the text after the last slash. For example, "/x/y/clip.mp4" gives
                    // "clip.mp4".
                    String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                    // Zero-length files get no row: a 0-byte file is skipped, a 1-byte file is
                    // listed.
                    if (new File(filePath).length() > 0) {
                        VideoData2 video_data = new VideoData2();
                        // Only path, title and size come from the file; the id, duration and
                        // bucket fields get fixed values.
                        video_data.video_id = "0";
                        video_data.path = filePath;
                        video_data.title = fileName;
                        video_data.duration = 0.0d;
                        video_data.bucket_name = "";
                        video_data.bucket_id = "";
                        video_data.size = ContentHelper.getFileSize(new File(filePath).length());
                        foundVideos.add(video_data);
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and stops the refresh spinner whether or not anything was
            // found.
            WhatsappVideoFragment.this.swipeRefreshLayout.setRefreshing(false);
            // Clearing again drops anything added to videoList while the scan ran, so the list
            // holds exactly this scan's results.
            WhatsappVideoFragment.this.videoList.clear();
            WhatsappVideoFragment.this.videoList.addAll(foundVideos);
            // A new adapter is built on each load, wrapping the same videoList instance.
            WhatsappVideoFragment.this.videoAdapter = new VideoAdapter(WhatsappVideoFragment.this.getActivity(), WhatsappVideoFragment.this.videoList, WhatsappVideoFragment.this);
            WhatsappVideoFragment.this.recyclerView.setAdapter(WhatsappVideoFragment.this.videoAdapter);
            WhatsappVideoFragment.this.videoAdapter.notifyDataSetChanged();
            // With no files the whole swipe layout is hidden and only the empty-state button
            // shows; the lines below restore the list otherwise.
            if (WhatsappVideoFragment.this.videoList.isEmpty()) {
                WhatsappVideoFragment.this.swipeRefreshLayout.setVisibility(View.GONE);
                WhatsappVideoFragment.this.emptyStateButton.setVisibility(View.VISIBLE);
                return;
            }
            WhatsappVideoFragment.this.swipeRefreshLayout.setVisibility(View.VISIBLE);
            WhatsappVideoFragment.this.emptyStateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up first, the adapter and menu are built from them, and the first scan
     * starts last so its onPostExecute finds every view set.
     */
    private void initViews(View view) {
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_whatsapp);
        this.emptyStateButton = view.findViewById(R.id.contentNotFound);
        this.retryButton = view.findViewById(R.id.idBtnWhatsappTryAgain);
        this.recyclerView = view.findViewById(R.id.rvWhatsappStatusVideoList);
        // An adapter over the still-empty list is attached at once, before the first scan
        // completes.
        this.videoAdapter = new VideoAdapter(getActivity(), this.videoList, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.videoAdapter);
        PowerMenu.Builder builder = new PowerMenu.Builder(getActivity());
        builder.addItem(new PowerMenuItem("Delete", false));
        builder.addItem(new PowerMenuItem("Details", false));
        builder.setMenuRadius(10.0f);
        builder.setMenuShadow(10.0f);
        builder.setTextColor(getActivity().getResources().getColor(R.color.black));
        builder.setSelectedTextColor(getActivity().getResources().getColor(R.color.black));
        builder.setMenuColor(getActivity().getResources().getColor(R.color.white));
        builder.setSelectedMenuColor(getActivity().getResources().getColor(R.color.white));
        builder.setOnMenuItemClickListener(this.menuItemClickListener);
        this.powerMenu = builder.build();
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos(statusesPath);
            }
        });
        loadVideos(this.statusesPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.frag_whatsapp_video, container, false);
        initViews(view);
        return view;
    }

    public void playVideo(int position) {
        new MainVideoViewActivity().setdata(this.videoList);
        Intent intent = new Intent(getActivity(), MainVideoViewActivity.class);
        // The path is rebuilt from statusesPath and the title; for title clip.mp4 it is
        // statusesPath + "/clip.mp4". The key equals AppConstants.VIDEO_PATH.
        intent.putExtra("video_path", this.statusesPath + "/" + this.videoList.get(position).title);
        startActivity(intent);
    }

    public void showVideoOption(int position, ImageView v) {
        // Must be set before the menu opens, since Delete and Details index videoList with it.
        this.selectedPosition = position;
        this.powerMenu.showAsDropDown(v);
    }

    private void loadVideos(String path) {
        // Empties the list before the task starts; the task scans statusesPath.
        this.videoList.clear();
        new LoadVideosTask().execute(this.statusesPath);
    }

    @Override
    public void onRefresh() {
        loadVideos(this.statusesPath);
    }
}
