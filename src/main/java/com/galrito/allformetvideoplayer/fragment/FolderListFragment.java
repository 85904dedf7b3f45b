/*
 * Shows the device's videos grouped by folder and offers app sharing, rating and actions on single
 * videos. initViews wires the views and asks for storage write permission. Once granted, a
 * VideoListLoader is created with this fragment as its listener. Its onVideoListUpdate callback
 * restores the repository's lists from their backups and calls fetchFolderList, which turns the
 * folder map into VideoFolder rows for FolderAdapter and also publishes them in
 * AppConstants.groups. Opening a folder starts VideoListActivity with request code 1000, and
 * onActivityResult builds a new loader when that screen reports a deletion.
 */
package com.galrito.allformetvideoplayer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.master.permissionhelper.PermissionHelper;
import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.activity.VideoListActivity;
import com.galrito.allformetvideoplayer.adapter.FolderAdapter;
import com.galrito.allformetvideoplayer.loader.FolderMapper;
import com.galrito.allformetvideoplayer.loader.VideoListData;
import com.galrito.allformetvideoplayer.loader.VideoListListener;
import com.galrito.allformetvideoplayer.loader.VideoListLoader;
import com.galrito.allformetvideoplayer.model.VideoData;
import com.galrito.allformetvideoplayer.model.VideoFolder;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.AppConstants;
import com.galrito.allformetvideoplayer.utils.ContentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.video.buddy.videobuddy.R;

public class FolderListFragment extends Fragment implements View.OnClickListener, VideoListListener {
    private static final String TAG = FolderListFragment.class.getSimpleName();
    RecyclerView albumRecycler;
    Context context;
    VideoListLoader videoScanner;
    boolean isDeleted;
    ProgressBar progressBar;
    FolderAdapter folderAdapter;
    ImageView fbShareView;
    ImageView instagramView;
    ImageView whatsappView;
    ImageView shareView;
    /**
     * Set only by onVideoListUpdate and read by fetchFolderList, so fetchFolderList needs
     * onVideoListUpdate to have run first or the repository is null.
     */
    VideoListData videoRepository;
    Button retryButton, contentNotFoundButton;
    PermissionHelper permissionHelper;
    /**
     * Rebuilt by fetchFolderList with the same VideoFolder objects as folderList, then copied into
     * AppConstants.groups.
     */
    ArrayList<VideoFolder> videoList = new ArrayList<>();
    LinearLayout socialLayout;
    ArrayList<String> folderNames=new ArrayList<>();
    ArrayList<VideoFolder> folderList = new ArrayList<>();

    private void initViews(View view) {
        // Request code 100 links the system's permission answer, passed on in
        // onRequestPermissionsResult, back to this helper.
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        progressBar = view.findViewById(R.id.pbHeaderProgress);
        albumRecycler = view.findViewById(R.id.album_recyclerview);
        retryButton = view.findViewById(R.id.idBtnTryAgain);
        contentNotFoundButton = view.findViewById(R.id.contentNotFound);
        // context is the host activity; it is null before the fragment is attached, so it is read
        // here inside onCreateView.
        context = getActivity();
        albumRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        fbShareView = view.findViewById(R.id.fb_layout);
        instagramView = view.findViewById(R.id.you_layout);
        whatsappView = view.findViewById(R.id.wp_layout);
        shareView = view.findViewById(R.id.share_layout);

        whatsappView.setOnClickListener(this);
        fbShareView.setOnClickListener(this);
        instagramView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // If write permission is already held, scanning starts at once with the progress bar
        // shown; fetchFolderList hides the bar again when results arrive.
        if (permissionHelper.checkSelfPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            progressBar.setVisibility(View.VISIBLE);
            videoScanner = new VideoListLoader(context, 3);
            videoScanner.registerListener(this);
        }
        // The request still runs. Its grant path registers this fragment on a fresh loader, a
        // denial finishes the host activity, and a system denial only logs.
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Log.d(TAG, "onPermissionGranted() called");
                videoScanner = new VideoListLoader(getActivity(), 3);
                videoScanner.registerListener(FolderListFragment.this);
            }

            public void onPermissionDenied() {
                Log.d(TAG, "onPermissionDenied() called");
                getActivity().finish();
            }

            public void onPermissionDeniedBySystem() {
                Log.d(TAG, "onPermissionDeniedBySystem() called");
            }

            public void onIndividualPermissionGranted(String[] grantedPermission) {
                Log.d(
                        TAG,
                        "onIndividualPermissionGranted() called with: grantedPermission = ["
                                + TextUtils.join(",", grantedPermission)
                                + "]");
            }
        });
        // Retry registers this fragment on a new loader, the same way the permission grant does.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoScanner = new VideoListLoader(context, 3);
                videoScanner.registerListener(FolderListFragment.this);
            }
        });
    }


    /**
     * Same as showVideoListing: the folder path travels as "directory_path" and the result comes
     * back to onActivityResult under request code 1000.
     */
    public void Showvideo(String folderPath) {
        Intent intent = new Intent(getActivity(), VideoListActivity.class);
        intent.putExtra("directory_path", folderPath);
        startActivityForResult(intent, 1000);
    }

    public void fb_share() {
        // The text takes the app name from its string resource and links to the store page built
        // from this package name.
        String sharedata = "Download the " + getResources().getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName() + " App from google play store and enjoy. ";
        try {
            Intent intent = new Intent();
            // Pinning the intent to one package means no chooser appears; if that app is missing,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            intent.setPackage("com.facebook.katana");
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", sharedata);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void fetchFolderList() {
        progressBar.setVisibility(View.GONE);
        // All three lists are replaced rather than cleared, so the old adapter keeps its old list
        // until the new adapter is set below.
        folderList = new ArrayList<>();
        folderNames = new ArrayList<>();
        videoList = new ArrayList<>();
        folderNames.addAll(videoRepository.getFolderListHashMap().keySet());
        HashMap<String, List<VideoData2>> videoMap = videoRepository.getFolderListHashMap();
        ArrayList<VideoFolder> videoFolderArrayList = new ArrayList<>();


        // HashMap key order is unspecified, so folders come out in no fixed order.
        for (String foldername : videoMap.keySet()) {
            List<VideoData2> folderVideoList = videoMap.get(foldername);
            ArrayList<VideoData2> videoDataList = new ArrayList<>();

            videoDataList.addAll(folderVideoList);

            VideoFolder videoFolder = new VideoFolder();
            videoFolder.setFolderPath(foldername);
            videoFolder.setPathlist(videoDataList);
            // Each folder's list must hold at least one video, because its first entry supplies
            // the bucket id, the id and the display name. Example: a key with videos [a, b, c]
            // gives a VideoFolder whose size is "3" and whose name is a's bucket_name.
            videoFolder.setBucket_id(folderVideoList.get(0).bucket_id);
            videoFolder.setId(folderVideoList.get(0).bucket_id);
            videoFolder.setSize(String.valueOf(folderVideoList.size()));
            videoFolder.setFoldername(folderVideoList.get(0).bucket_name);
            videoFolderArrayList.add(videoFolder);
            folderList.add(videoFolder);

            Log.e("TAG", "fetchFolderList: " + foldername + ">>> " + folderVideoList.size() + " >> " + folderVideoList.toArray());
        }
        videoList.addAll(videoFolderArrayList);

        // A new adapter is set on every fetch, so it always shows the folders built in this call.
        folderAdapter = new FolderAdapter(getActivity(), folderList);
        albumRecycler.setAdapter(folderAdapter);
        // AppConstants.groups is shared app-wide state; it gets a new list holding the same
        // VideoFolder objects, so other readers see this fetch's folders.
        AppConstants.groups = new ArrayList<>();
        AppConstants.groups.addAll(videoList);
        folderAdapter.notifyDataSetChanged();
        Log.e("TAG", "fetchFolderList:>>>> " + videoFolderArrayList.size() + videoFolderArrayList.toString());
    }

    public void instagram() {
        String sharedata = "Download the " + getResources().getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName() + " App from google play store and enjoy. ";

        Intent shareneww = new Intent("android.intent.action.SEND");
        shareneww.setType("text/plain");
        shareneww.putExtra("android.intent.extra.TEXT", sharedata);
        // As with fb_share, the intent is pinned to one package, and a missing app ends in the
        // toast rather than a crash.
        shareneww.setPackage("com.instagram.android");
        try {
            startActivity(shareneww);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 with RESULT_OK is handled, and data must then carry extras, since
        // getExtras is read without a check.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // A new loader is built only when IS_DELETED is true; the registerListener call below
            // sits outside that if and runs for either value on whatever loader videoScanner
            // holds.
            if (data.getExtras().getBoolean("IS_DELETED"))
                videoScanner = new VideoListLoader(context, 3);
            videoScanner.registerListener(FolderListFragment.this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each share icon's view id picks its target; any other id does nothing.
        switch (view.getId()) {
            case R.id.fb_layout:
                fb_share();
                break;
            case R.id.share_layout:
                share();
                break;

            case R.id.wp_layout:
                wp_share();
                break;

            case R.id.you_layout:
                instagram();
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_video_frag, container, false);
        // The social sharing row is made visible before initViews wires its four icons to onClick.
        socialLayout = rootView.findViewById(R.id.social_media);
        socialLayout.setVisibility(View.VISIBLE);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets PermissionHelper fire the callback set up in initViews.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onVideoListUpdate(VideoListData videoRepository) {
        this.videoRepository = videoRepository;

        // Each live list is cleared and refilled from its backup copy, so the lists and the folder
        // map match the backups before the view is rebuilt.
        if (this.videoRepository.getVideosList() != null) {
            this.videoRepository.getVideosList().clear();
        }
        this.videoRepository.getVideosList().addAll(this.videoRepository.getVideoListBackUp());

        if (this.videoRepository.getFolderListHashMap() != null) {
            this.videoRepository.getFolderListHashMap().clear();
        }
        this.videoRepository.getFolderListHashMap().putAll(this.videoRepository.getFolderListHashMapBackUp());

        if (this.videoRepository.getNewVideoList() != null) {
            this.videoRepository.getNewVideoList().clear();
        }
        this.videoRepository.getNewVideoList().addAll(this.videoRepository.getNewVideoListBackUp());

        // The saved list is derived from the folder map just restored, so this step must follow
        // the putAll above.
        this.videoRepository.setSavedVideoList(FolderMapper.getSavedVideoListFromFolderHashMap(this.videoRepository.getFolderListHashMap()));

        fetchFolderList();
    }

    public void playVideo(VideoData favouriteVideo) {

        Intent intent = new Intent(getActivity(), MainVideoViewActivity.class);

        intent.putExtra("video_path", favouriteVideo.getPath());
        Log.d("TAG", "playVideo: " + favouriteVideo.getPath());
        startActivity(intent);
    }

    public void rate() {
        // The market: scheme targets a store app, and the flags open it in a separate task that is
        // not kept in history; if no app handles market:, the same page opens as an http link.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getActivity().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    public void share() {
        String sharedata = "Download the " + getResources().getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName() + " App from google play store and enjoy. ";
        Intent sharenew = new Intent("android.intent.action.SEND");
        sharenew.setType("text/plain");
        sharenew.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
        sharenew.putExtra("android.intent.extra.TEXT", sharedata);
        // Unlike the pinned shares, this one always shows a chooser, using the app name as both
        // subject and chooser title.
        startActivity(Intent.createChooser(sharenew, "Share " + getResources().getString(R.string.app_name)));
    }

    public void showVideoListing(String folderPath) {
        Intent intent = new Intent(getActivity(), VideoListActivity.class);
        intent.putExtra("directory_path", folderPath);
        startActivityForResult(intent, 1000);
    }

    public void showVideoOption(VideoData videoData, ImageView more_video_option) {


        // Inflated with no parent because the bottom sheet becomes its container; the option views
        // are then looked up through the sheet after setContentView.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video_option, null);
        BottomSheetDialog bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setContentView(dialogView);

        TextView deleteText = bottomSheet.findViewById(R.id.videoOption_Delete);
        TextView detailsTetxt = bottomSheet.findViewById(R.id.videoOption_Details);
        View shareText = bottomSheet.findViewById(R.id.videoOption_Share);
        shareText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent in = new Intent(android.content.Intent.ACTION_SEND);
                // The authority is the package name plus ".provider", which must match this app's
                // FileProvider declaration; the read grant flag lets the chosen app open the
                // content URI.
                Uri videoShare = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(videoData.getPath()));
                in.setType("video/*");
                in.putExtra(android.content.Intent.EXTRA_STREAM, videoShare);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(in, "Share video using"));
                bottomSheet.dismiss();
            }
        });


        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Deletion waits for a confirmation dialog, and the sheet is dismissed right after
                // that dialog is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirmation");
                builder.setMessage("Do you really want to delete this video?");

                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {


                        File file = new File(videoData.getPath());
                        // When File.delete returns false nothing else changes; on success the path
                        // is handed to ContentHelper and then removed from every folder in
                        // folderList.
                        if (file.delete()) {

                            ContentHelper.DeleteContentResolverValue(getActivity(), videoData.getPath());
                            // Drops the file from its folder, so the shown count follows.
                            for (VideoFolder folder : folderList) {
                                folder.getPathlist().removeIf(video -> video.path.equals(videoData.getPath()));
                            }
                            folderAdapter.notifyDataSetChanged();
                            isDeleted = true;
                        }

                    }
                });
                builder.setNegativeButton(android.R.string.no, null);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.getWindow().setTitleColor(Color.BLACK);
                // Button colors are set in onShow because AlertDialog creates its buttons only
                // when shown, and getButton returns null before that.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    public void onShow(DialogInterface arg0) {


                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);



                    }
                });
                dialog.show();


                bottomSheet.dismiss();

            }
        });
        detailsTetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
                Log.e(TAG, "showVideoOption11: " + String.valueOf(videoData));
                Log.e(TAG, "showVideoOption: " + videoData.getTitle() + "\n\n" + videoData.getPath() + "\n\n" + videoData.getSize());

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The message lists the title, path and size, separated by blank lines.
                builder.setMessage(videoData.getTitle() + "\n\n" + videoData.getPath() + "\n\n" + videoData.getSize());

                // The dialog is not cancelable, so only the OK button closes it; its handler adds
                // nothing to the default dismiss.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {


                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    public void onShow(DialogInterface arg0) {

                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        dialog.getWindow().setTitleColor(Color.BLACK);
                    }
                });


                dialog.show();
            }
        });


        // All three option listeners are set before the sheet is shown, and each option dismisses
        // it.
        bottomSheet.show();

    }

    @SuppressLint("WrongConstant")
    public void wp_share() {
        String sharedata = "Download the " + getResources().getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName() + " App from google play store and enjoy. ";
        Intent shareneww = new Intent("android.intent.action.SEND");
        shareneww.setType("text/plain");
        shareneww.setPackage("com.whatsapp");
        shareneww.putExtra("android.intent.extra.TEXT", sharedata);
        try {
            startActivity(shareneww);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


}
