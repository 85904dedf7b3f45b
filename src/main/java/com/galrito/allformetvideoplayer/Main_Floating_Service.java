/*
 * Plays a video file in a draggable overlay window drawn above other apps, with play/pause,
 * 10-second skip, seek bar, close and full-screen controls. onCreate attaches the window, makes
 * this class the listener for every control and starts a ticker that every updateDelay ms copies
 * the playback position into the time label and seek bar. onStartCommand then reads the path and
 * start offset from the intent and starts playback. The ticker runs on handler, so pausing,
 * dragging the seek bar and the delayed hide stop it by clearing that handler, and resuming
 * reposts it. Full screen passes the path and position to MainVideoViewActivity and stops the
 * service, and onDestroy removes the window.
 */
package com.galrito.allformetvideoplayer;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.buddy.videobuddy.R;

import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.utils.ContentHelper;
import com.galrito.allformetvideoplayer.utils.NotificationHelper;

import java.io.File;

public class Main_Floating_Service extends Service implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private WindowManager windowManager;
    private ImageView closeButton;
    private View floatingView;
    private LinearLayout optionView;
    private VideoView videoView;
    private ImageView playPauseButton;
    private ImageView fullScreenButton;
    private ImageView backwardButton, forwardButton;
    SeekBar seekBar;  // work for update seek
    int updateDelay = 500;    // work for update timer
    private TextView durationText;
    Handler handler = new Handler();    // work for seekbar
    Handler hideEvent = new Handler();  // work for hiding option view
    /**
     * Refresh task for the time label and seek bar; it reposts itself, so it only stops when
     * handler's callbacks are cleared.
     */
    Runnable ticker;
    /**
     * Stays empty until onStartCommand reads the extra; an empty path makes onStartCommand stop
     * the service.
     */
    private String videoPath = "";
    /**
     * Start offset in milliseconds from the intent, handed to seekTo before playback starts.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 27 and newer the service becomes a foreground service with notification id 1
        // before building the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            startForeground(1,NotificationHelper.notificationForService(getApplicationContext()));
        }
        // Inflated with no parent because the view becomes the root of its own window below.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_widget, null);
        int LAYOUT_FLAG;
        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 on and TYPE_PHONE before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full width and content height; FLAG_NOT_FOCUSABLE keeps the overlay from taking key
        // focus. The touch listener captures params and edits its x and y to drag the window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The window is attached here, so onDestroy has to remove it again.
        windowManager.addView(floatingView, params);
        closeButton = floatingView.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);
        videoView = floatingView.findViewById(R.id.servicePlayer);
        optionView = floatingView.findViewById(R.id.optionView);
        playPauseButton = floatingView.findViewById(R.id.btnPlayPause);
        playPauseButton.setOnClickListener(this);
        fullScreenButton = floatingView.findViewById(R.id.btnFullScreen);
        fullScreenButton.setOnClickListener(this);
        backwardButton = floatingView.findViewById(R.id.btnBackward);
        backwardButton.setOnClickListener(this);
        forwardButton = floatingView.findViewById(R.id.btnForward);
        forwardButton.setOnClickListener(this);
        seekBar = floatingView.findViewById(R.id.videoSeek);
        seekBar.setOnSeekBarChangeListener(this);

        // Seek bar progress is in milliseconds because onPrepared sets the bar's max to the
        // duration.
        ticker = new Runnable() {
            @Override
            public void run() {
                durationText.setText(ContentHelper.millisecondsToTime(videoView.getCurrentPosition())
                        + " / " + ContentHelper.millisecondsToTime(videoView.getDuration()));
                seekBar.setProgress(videoView.getCurrentPosition());
                handler.postDelayed(this, updateDelay);
            }
        };
        // The first tick runs updateDelay ms after onCreate returns. durationText is looked up
        // below on the same thread, so it is assigned by then.
        handler.postDelayed(ticker, updateDelay);

        durationText = floatingView.findViewById(R.id.tvVideoDuration);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            // A press released within 200 ms counts as a tap. Anything longer counts as a drag and
            // does not toggle the controls.
            private int clickTimeout = 200;
            private int startX, startY;
            private float downRawX, downRawY;
            private long downTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        // Stores the window position and the finger's screen position; each move
                        // is applied as an offset from both.
                        startX = params.x;
                        startY = params.y;

                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // A tap toggles the control strip: hideShowOption(true) shows it, and
                        // setting GONE here hides it at once instead of using the delayed hide.
                        if ((System.currentTimeMillis() - downTime) < clickTimeout) {
                            if (optionView.getVisibility() == View.GONE) {
                                hideShowOption(true);
                            } else {
                                optionView.setVisibility(View.GONE);
                            }
                            return true;
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX();
                        float y = event.getRawY();
                        // Raw coordinates are screen-based, so the offset stays correct while the
                        // window moves under the finger. Example: down at (300,400) with the
                        // window at (0,50), then the finger at (320,380), puts the window at
                        // (20,30).
                        int distX = (int) (x - downRawX);
                        int distY = (int) (y - downRawY);
                        params.x = startX + distX;
                        params.y = startY + distY;
                        windowManager.updateViewLayout(floatingView, params);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer touches views once the window is gone.
        handler.removeCallbacksAndMessages(null);
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {

        // A null intent throws here and is caught. stopSelf only requests the stop, so execution
        // still continues to the checks below.
        try {
            if (intent.getExtras() != null) {
                videoPath = intent.getExtras().getString("video_path", "");  // get file path
                currentPosition = intent.getExtras().getInt("current_position"); // get current position;

            } else {
                stopSelf();
            }
        } catch (Exception e) {
            stopSelf();
        }

        // check if path is blank
        if (videoPath.equalsIgnoreCase("")) {
            // The empty-path, missing-file and zero-length cases each stop the service without
            // starting playback.
            stopSelf();
        } else if (!new File(videoPath).exists()) {
            // check if file is not exists
            stopSelf();
        } else if (new File(videoPath).length() == 0) {
            // check if file is empty
            stopSelf();
        } else {
            try {

                videoView.setVideoURI(Uri.parse(videoPath));
                // If the player is not prepared yet, VideoView keeps this offset and applies it
                // once preparation finishes.
                videoView.seekTo(currentPosition);
                videoView.start();

                // When playback ends, the button shows the play icon again and the controls are
                // shown.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playPauseButton.setImageResource(R.drawable.play_icon);
                        hideShowOption(true);
                    }
                });

                // Preparation is asynchronous, so this listener still runs after registration and
                // sets the seek bar range in milliseconds.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        seekBar.setMax(videoView.getDuration());
                    }
                });

            } catch (Exception e) {
                Log.i("TAG", e.toString());
            }
        }
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker during a drag so it does not pull the thumb back to the playing
        // position.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is already in milliseconds, so it maps straight onto seekTo; the ticker resumes
        // after the usual delay.
        handler.postDelayed(ticker, updateDelay);
        videoView.seekTo(seekBar.getProgress());
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Started-only service: binding returns no interface.
        return null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                stopSelf();
                break;
            case R.id.btnPlayPause:
                if (videoView.isPlaying()) {
                    // Pausing stops the ticker and playing reposts it, so the label stays frozen
                    // while paused.
                    handler.removeCallbacksAndMessages(null);
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.play_icon);

                } else {

                    handler.postDelayed(ticker, updateDelay);
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.pause_icon);
                }
                break;
            case R.id.btnFullScreen:
                // Passes the same extras this service reads, with the live position, so the
                // activity can continue from there. NEW_TASK is required to start an activity from
                // a service context.
                Intent intent = new Intent(getApplicationContext(), MainVideoViewActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("current_position", videoView.getCurrentPosition());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stopping leads to onDestroy, which removes the overlay.
                stopSelf();
                break;
            // Example: with duration 60000 and position 52000, only 8000 remain, so forward does
            // nothing. At position 45000 it jumps to 55000.
            case R.id.btnForward:
                // check at least 10 seconds remain
                if ((videoView.getDuration() - videoView.getCurrentPosition()) >= 10000)
                    videoView.seekTo(videoView.getCurrentPosition() + 10000);
                break;
            // From 12000, backward goes to 2000. At 10000 or less it does nothing, so the target
            // never goes negative.
            case R.id.btnBackward:
                // check current position is past 10 seconds
                if (videoView.getCurrentPosition() > 10000)
                    videoView.seekTo(videoView.getCurrentPosition() - 10000);
                break;
            default:
                break;
        }

    }

    /**
     * Passing true shows the controls at once. Passing false hides them 2000 ms later and also
     * stops the ticker at that moment.
     */
    public void hideShowOption(boolean show) {

        if (show) {
            optionView.setVisibility(View.VISIBLE);

        } else {
            Runnable hideEventRunnable = new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);   // stop seekbar updates
                    optionView.setVisibility(View.GONE);
                }
            };

            // Cancels any pending hide, so repeated calls restart the 2-second countdown instead
            // of stacking.
            hideEvent.removeCallbacksAndMessages(null);
            hideEvent.postDelayed(hideEventRunnable, 2000);

        }

    }

}
