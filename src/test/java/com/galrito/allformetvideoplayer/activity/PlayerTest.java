/*
 * Runs MainVideoViewActivity under Robolectric against three fake 60-second clips. Each clip is
 * registered both as a ShadowMediaPlayer data source and as an entry in the play list. The tests
 * check the start position, play/pause and the volume bar, pinch zoom on the picture,
 * previous/next bounded by the list ends, and the hand-off of the live position to the floating
 * service. Every launch and tap goes through start or click, which drain the main looper so
 * prepare, seek and click handlers have finished before anything is asserted. Playback time
 * advances only when a test moves the looper clock itself.
 */
package com.galrito.allformetvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.galrito.allformetvideoplayer.Main_Floating_Service;
import com.galrito.allformetvideoplayer.model.VideoData2;
import com.galrito.allformetvideoplayer.utils.ResizeSurfaceView;
import com.galrito.allformetvideoplayer.utils.VerticalSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import app.video.buddy.videobuddy.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * List order is A, B, C, so A has no previous entry and C has no next one; the navigation test
     * relies on both ends.
     */
    private static final String A = "/sdcard/Movies/a.mp4", B = "/sdcard/Movies/b.mp4", C = "/sdcard/Movies/c.mp4";

    @Before
    public void registerVideos() {
        // Frames no longer move the clock, so positions change only by idleFor below.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // The list is handed to a throwaway instance, yet a separately built activity later plays
        // from it, so setdata must store it in state shared across instances.
        ArrayList<VideoData2> list = new ArrayList<>();
        for (String path : new String[]{A, B, C}) {
            // MediaInfo gives each path a 60000 ms duration and no preparation delay, so prepare
            // completes on the first idle and seeks to 4000 or 7000 stay inside the clip.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
            VideoData2 video = new VideoData2();
            video.path = path;
            list.add(video);
        }
        // The same call every "play" in the app makes before starting the player.
        new MainVideoViewActivity().setdata(list);
    }

    /**
     * Passes the path and start position as the "video_path" and "current_position" extras, the
     * same keys the floating-service hand-off is expected to send back.
     */
    private MainVideoViewActivity start(String path, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainVideoViewActivity.class)
                .putExtra("video_path", path).putExtra("current_position", position);
        MainVideoViewActivity activity = Robolectric.buildActivity(MainVideoViewActivity.class, intent).setup().get();
        // Without this idle the prepare and seek callbacks would still be queued, and isPlaying
        // and getCurrentPosition would report the unstarted state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(MainVideoViewActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPlaying(MediaPlayer player, String path, int position) {
        // Comparing data sources checks which file is loaded, so a player that restarted on the
        // wrong clip would fail even while playing.
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(position, player.getCurrentPosition());
    }

    @Test
    public void playsThePathFromThePosition() {
        MainVideoViewActivity activity = start(B, 4000);
        assertPlaying(activity.mediaPlayer, B, 4000);
    }

    @Test
    public void playPauseTogglesAndTheVolumeBarSetsTheMusicVolume() {
        MainVideoViewActivity activity = start(B, 4000);
        click(activity, R.id.btnPlayPause);
        assertFalse(activity.mediaPlayer.isPlaying());
        click(activity, R.id.btnPlayPause);
        assertTrue(activity.mediaPlayer.isPlaying());

        ((VerticalSeekBar) activity.findViewById(R.id.volumeSeek)).setProgress(3);
        // Volume bar progress is expected to map one to one onto the STREAM_MUSIC index, so
        // progress 3 must read back as volume 3.
        assertEquals(3, activity.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aPinchOnThePictureZoomsIt() {
        ResizeSurfaceView surface = start(B, 0).findViewById(R.id.surfaceView);
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        // Pointer index 1 goes down 300 px from the first finger (x 10 and 310). The two moves
        // widen the gap to 500 and then 700 px, a spreading pinch that must set the surface's
        // zoomed flag.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 310));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -90, 410));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -190, 510));
        assertTrue(ReflectionHelpers.<Boolean>getField(surface, "zoomed"));
    }

    /** One event with a finger at each x, all at y 300. */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 300;
        }
        // Down and event times are 0, meta and button state are 0, precision is 1 and device, edge
        // flags and flags are 0. Only the action, the pointers and the touchscreen source matter
        // to the gesture detector.
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void previousAndNextWalkTheListAndStopAtItsEnds() {
        MainVideoViewActivity activity = start(A, 4000);
        MediaPlayer first = activity.mediaPlayer;
        click(activity, R.id.btnPrevious);
        // At the first entry, Previous must neither replace the player nor restart it: it is still
        // A, still playing at 4000.
        assertSame(first, activity.mediaPlayer);
        assertPlaying(first, A, 4000);

        click(activity, R.id.btnNext);
        // Moving to another clip starts it from 0, not from the position the activity was launched
        // with.
        assertPlaying(activity.mediaPlayer, B, 0);
        click(activity, R.id.btnNext);
        MediaPlayer last = activity.mediaPlayer;
        assertPlaying(last, C, 0);

        click(activity, R.id.btnNext);
        // At the last entry, Next is a no-op that keeps the same player on C.
        assertSame(last, activity.mediaPlayer);
        assertPlaying(last, C, 0);

        click(activity, R.id.btnPrevious);
        assertPlaying(activity.mediaPlayer, B, 0);
    }

    @Test
    public void floatingButtonHandsPathAndCurrentPositionToTheService() {
        MainVideoViewActivity activity = start(B, 4000);
        // Three seconds of playback: the service must get where the video is now, not where it began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Starting at 4000, 3000 ms of idled clock gives 7000, which shows the clock alone moves
        // playback.
        assertEquals(7000, activity.mediaPlayer.getCurrentPosition());

        activity.findViewById(R.id.btnFloating).performClick();

        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(Main_Floating_Service.class.getName(), started.getComponent().getClassName());
        assertEquals(B, started.getStringExtra("video_path"));
        // The extra must carry 7000, the live position, rather than the launch value 4000. The
        // activity then finishes so that only the floating window keeps playing.
        assertEquals(7000, started.getIntExtra("current_position", -1));
        assertTrue(activity.isFinishing());
    }
}
