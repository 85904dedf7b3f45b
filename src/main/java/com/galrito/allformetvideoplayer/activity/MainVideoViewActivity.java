/*
 * Full-screen player: onCreate wires the controls and calls play, which builds a MediaPlayer,
 * prepares it asynchronously and starts it at the requested position once prepared. A
 * handler-driven ticker then copies the position into the seek bar and time text every half second
 * until pause, completion or release stops it. Video is drawn on whatever surface the
 * SurfaceHolder callbacks last supplied. Previous and next walk the static playlist, and the
 * floating button hands path and position to the floating service before finishing.
 */
package com.galrito.allformetvideoplayer.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.allformetvideoplayer.Main_Floating_Service;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.AppConstants;
import com.galrito.allformetvideoplayer.utils.ContentHelper;
import com.galrito.allformetvideoplayer.utils.FloatingScreenListener;
import com.galrito.allformetvideoplayer.utils.ResizeSurfaceView;
import com.galrito.allformetvideoplayer.utils.VerticalSeekBar;

import java.util.ArrayList;

import app.video.buddy.videobuddy.R;

/**
 * Plays "video_path" from "current_position" ms. The playlist comes through setdata, which callers
 * invoke on a throwaway instance before starting the activity, so it is kept in a static.
 */
public class MainVideoViewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, FloatingScreenListener {
    /**
     * Static, so a list set on another instance is the one this screen sees; it starts empty, and
     * then previous and next do nothing.
     */
    static ArrayList<VideoData2> videoList = new ArrayList<>();
    MediaPlayer mediaPlayer;
    ResizeSurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    ImageView playPauseButton;
    SeekBar seekBar;
    TextView durationText;
    AudioManager audioManager;
    String videoPath;
    /**
     * Ticker period in milliseconds.
     */
    int updateDelay = 500;
    Handler handler = new Handler();
    /**
     * Reads mediaPlayer on every run, so it has to be taken off the handler before that player is
     * released or replaced.
     */
    Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            durationText.setText(ContentHelper.millisecondsToTime(mediaPlayer.getCurrentPosition()) + " / " + ContentHelper.millisecondsToTime(mediaPlayer.getDuration()));
            handler.postDelayed(this, updateDelay);
        }
    };

    public void setdata(ArrayList<VideoData2> arrayList) {
        videoList = arrayList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_video_view);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
        playPauseButton = findViewById(R.id.btnPlayPause);
        seekBar = findViewById(R.id.videoSeek);
        durationText = findViewById(R.id.tvVideoDuration);
        playPauseButton.setOnClickListener(this);
        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.btnFloating).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        VerticalSeekBar volumeSeekBar = findViewById(R.id.volumeSeek);
        // The volume bar works in the music stream's own steps, from 0 up to the stream maximum,
        // and starts at the current volume.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(this);
        play(getIntent().getStringExtra(AppConstants.VIDEO_PATH), getIntent().getIntExtra(AppConstants.SEEK_TO, 0));
    }

    /**
     * Releases the current player and prepares path; playback starts at position once prepared.
     */
    void play(String path, int position) {
        // Stops the ticker and frees any earlier player first, so only one player exists at a
        // time.
        releasePlayer();
        videoPath = path;
        mediaPlayer = new MediaPlayer();
        try {
            // If the path can't be set, the error is logged and the new player stays unprepared:
            // no listener fires, the ticker never starts and the button keeps its icon.
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            Log.e("TAG", "play: " + path, e);
            return;
        }
        // surfaceHolder is null until surfaceCreated runs, which is usually still the case during
        // onCreate; surfaceCreated then attaches its holder to this player.
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                surfaceView.setFixedVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                // Max is the duration in ms, so progress is a position in ms: a 60000 ms clip
                // gives a bar of 0 to 60000, and a start of 4000 puts the thumb at one fifteenth.
                seekBar.setMax(mp.getDuration());
                mp.seekTo(position);
                mp.start();
                playPauseButton.setImageResource(R.drawable.pause_icon);
                handler.post(ticker);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The bar stays at the last position the ticker gave it.
                handler.removeCallbacks(ticker);
                playPauseButton.setImageResource(R.drawable.play_icon);
            }
        });
        mediaPlayer.prepareAsync();
    }

    void releasePlayer() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Moves by step through the list that setdata handed over; nothing happens past either end.
     */
    void playNeighbour(int step) {
        // -1 means the current path isn't in the list. The loop has no break, so with duplicate
        // paths the last match wins.
        int index = -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).path.equals(videoPath)) {
                index = i;
            }
        }
        // With three entries and index 2, step +1 gives 3, which fails the upper bound, so nothing
        // plays; step -1 gives 1, which plays from the start.
        if (index > -1 && index + step >= 0 && index + step < videoList.size()) {
            play(videoList.get(index + step).path, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPlayPause:
                // Null only before the first play or after release.
                if (mediaPlayer == null) {
                    break;
                }
                if (mediaPlayer.isPlaying()) {
                    // Pausing also stops the ticker so the bar holds still; the resume branch
                    // restarts it.
                    handler.removeCallbacks(ticker);
                    mediaPlayer.pause();
                    playPauseButton.setImageResource(R.drawable.play_icon);
                } else {
                    mediaPlayer.start();
                    handler.post(ticker);
                    playPauseButton.setImageResource(R.drawable.pause_icon);
                }
                break;
            case R.id.btnPrevious:
                playNeighbour(-1);
                break;
            case R.id.btnNext:
                playNeighbour(1);
                break;
            case R.id.btnFloating:
                onFloatingScreen();
                break;
        }
    }

    /**
     * Hands the video and its position to the floating player and closes this screen.
     */
    @Override
    public void onFloatingScreen() {
        Intent intent = new Intent(this, Main_Floating_Service.class);
        intent.putExtra(AppConstants.VIDEO_PATH, videoPath);
        // 0 when no player exists, so the floating player then starts from the beginning.
        intent.putExtra(AppConstants.SEEK_TO, mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition());
        startService(intent);
        // finish leads to onDestroy, which releases this player only after its position has been
        // read above.
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Both bars share this listener, and only the volume bar acts while moving. The video bar
        // is left to onStopTrackingTouch, so the ticker's own setProgress calls never trigger a
        // seek.
        if (bar instanceof VerticalSeekBar) {
            // Flags 0: the volume changes without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Seeks once, when the user lets go of the video bar.
        if (bar == seekBar && mediaPlayer != null) {
            mediaPlayer.seekTo(bar.getProgress());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player made later by play can be attached to it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detached so the player holds no gone surface until the next surfaceCreated gives it a
        // new one.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer also stops the ticker, so nothing runs against a released player once the
        // screen is gone.
        releasePlayer();
    }
}
