/*
 * Shows the videos of one folder as a list and lets the user play, share, delete or inspect each
 * one. onCreate places a banner ad, reads the folder's video list and group index from the intent
 * extras, puts the folder name in the title, and builds a RecyclerView whose adapter is given this
 * activity. showVideoOption records the tapped row in selectedPosition, and the bottom sheet's
 * handlers read that index later. A confirmed delete that succeeds removes the file, its media
 * entry and its list item, and sets deleted. Closing by back key, back button or toolbar up
 * returns that flag to the caller in the result intent.
 */
package com.galrito.allformetvideoplayer.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.buddy.videobuddy.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.allformetvideoplayer.adapter.VideoListAdapter;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.AppConstants;
import com.galrito.allformetvideoplayer.utils.ContentHelper;

import java.io.File;
import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity {
    ImageView backButton;
    /**
     * Set once any delete succeeds and never cleared, so the result reports whether at least one
     * file was removed during this visit.
     */
    boolean deleted = false;
    /**
     * Decimal index string into AppConstants.groups, taken from the group_pos extra.
     */
    String groupPos = "0";
    VideoListAdapter adapter;
    TextView titleText;
    RecyclerView recyclerView;
    /**
     * -1 means no row has been chosen yet, and the share and delete handlers do nothing in that
     * case.
     */
    int selectedPosition = -1;
    /**
     * Replaced in loadExtras by the list passed in the intent, so the empty list here is used only
     * when no extras arrive.
     */
    ArrayList<VideoData2> videoList = new ArrayList();
    String adPlacementId="IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    /**
     * Expects an ArrayList under FilesList and an index string under group_pos, so a group_pos of
     * "2" shows the folder name of AppConstants.groups.get(2). Any exception, such as a
     * non-numeric or out-of-range group_pos, is swallowed and leaves the title unchanged.
     * videoList is assigned before the title lookup, so it is already replaced even when that
     * lookup throws.
     */
    private void loadExtras(String str) {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.videoList = (ArrayList) extras.getSerializable("FilesList");
                this.groupPos = extras.getString("group_pos");
                this.titleText.setText(AppConstants.groups.get(Integer.parseInt(this.groupPos)).getFoldername());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run after loadExtras, because the adapter is built with the videoList reference current
     * at this moment.
     */
    private void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.rvVideoList);
        this.adapter = new VideoListAdapter(getApplicationContext(), this.videoList, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * IS_DELETED tells the caller whether any file was removed while this screen was open.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("IS_DELETED", this.deleted);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        // Status icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Sets the layout first, because every findViewById below depends on it.
        setContentView(R.layout.ui_video_list);
        new AdView(this, adPlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // A banner is built in code from the banner_ad string resource, loaded, and added to
        // banner_container.
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad));
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        adRequestBuilder.addTestDevice("1351C36E822E3AD13821D6CA27492102");
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);
        adContainer.addView(mAdView);
        // titleText must be bound before loadExtras writes the folder name into it, and the list
        // setup needs the list that loadExtras supplies.
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.backpress);
        loadExtras("");
        setupRecyclerView();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses onBackPressed, so the on-screen button returns the same IS_DELETED result
                // as the back key.
                VideoListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up button returns the same result as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("IS_DELETED", this.deleted);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The whole list goes to setdata, while the intent carries only the tapped video's path under
     * video_path.
     */
    public void playVideo(VideoData2 videoData2) {
        new MainVideoViewActivity().setdata(this.videoList);
        Intent intent = new Intent(this, MainVideoViewActivity.class);
        intent.putExtra("video_path", videoData2.path);
        Log.d("TAG", "playVideo: " + videoData2.path);
        startActivity(intent);
    }

    /**
     * position is the adapter position of the tapped row. It is stored because the sheet's handlers
     * run later and need to know which video to act on.
     */
    public void showVideoOption(int position, ImageView imageView) {
        this.selectedPosition = position;
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_video_option, null);
        bottomSheetDialog.setContentView(dialogView);
        // These views come from the sheet after setContentView, so they are found in
        // dialog_video_option.
        TextView deleteOption = bottomSheetDialog.findViewById(R.id.videoOption_Delete);
        TextView detailsOption = bottomSheetDialog.findViewById(R.id.videoOption_Details);
        bottomSheetDialog.findViewById(R.id.videoOption_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is skipped while no row is selected, and the sheet is dismissed in
                // either case.
                if (VideoListActivity.this.selectedPosition > -1) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // FileProvider turns the file path into a content URI under the authority made
                    // from the package name plus .provider, which has to match a provider declared
                    // for the app. getUriForFile throws if the path lies outside that provider's
                    // configured roots.
                    Uri uri = FileProvider.getUriForFile(VideoListActivity.this, getPackageName() + ".provider", new File(VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).path));
                    intent.setType("video/*");
                    // Without this read grant the receiving app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    VideoListActivity.this.startActivity(Intent.createChooser(intent, "Share video using"));
                }
                bottomSheetDialog.dismiss();
            }
        });
        deleteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"ResourceType"})
            public void onClick(View view) {
                // Nothing is deleted until the user confirms in this dialog.
                if (VideoListActivity.this.selectedPosition > -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoListActivity.this);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you really want to delete this video?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The list entry, the media record and the flag change only when the
                            // file itself was deleted. A failed delete leaves everything as it was
                            // and shows no message.
                            if (new File(VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).path).delete()) {
                                // Runs before the removal below, because it reads the path through
                                // selectedPosition, which would point at the next video once the
                                // item is gone.
                                ContentHelper.DeleteContentResolverValue(VideoListActivity.this, VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).path);
                                // Removing by index shifts every later item down by one. With five
                                // videos and position 2 deleted, the former item 3 becomes item 2.
                                VideoListActivity.this.videoList.remove(VideoListActivity.this.selectedPosition);
                                VideoListActivity.this.adapter.notifyDataSetChanged();
                                VideoListActivity.this.deleted = true;
                            }
                        }
                    });
                    // A null listener makes the No button only close the dialog.
                    builder.setNegativeButton(android.R.string.no, null);
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    dialog.getWindow().setTitleColor(Color.BLACK);
                    // The dialog's buttons exist only once it is shown, so their colours are set
                    // in the show listener rather than right after create.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        }
                    });
                    dialog.show();
                }
                bottomSheetDialog.dismiss();
            }
        });
        detailsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed first so that only the details dialog stays on screen.
                bottomSheetDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoListActivity.this);
                // Builds four lines: title, path, the size text stored on the item, and the
                // duration formatted by VideoListAdapter.getDuration.
                String message = "Tital : " + VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).title + "\nPath : " + VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).path + "\nSize : " + VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).size + "\nDuaration : " + VideoListAdapter.getDuration(VideoListActivity.this.videoList.get(VideoListActivity.this.selectedPosition).duration);
                builder.setMessage(message);
                // The dialog is not cancelable, so only OK closes it. The empty OK handler works
                // because a dialog button dismisses the dialog itself.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        dialog.getWindow().setTitleColor(Color.BLACK);
                    }
                });
                dialog.show();
            }
        });
        bottomSheetDialog.show();
    }
}
