/*
 * Tests the floating player service on Robolectric: each test builds Main_Floating_Service with an
 * intent carrying a path and a position, runs create and one start command, then inspects the
 * window added to the WindowManager, the VideoView inside it, the foreground notification and
 * whether the service stopped itself. The helpers all read the first added window, so every case
 * relies on the service adding its layout on start.
 */
package com.galrito.allformetvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.galrito.allformetvideoplayer.activity.MainVideoViewActivity;
import com.galrito.allformetvideoplayer.utils.NotificationHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.video.buddy.videobuddy.R;

@RunWith(RobolectricTestRunner.class)
public class FloatingPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * create, then startCommand with flags 0 and start id 1, the sequence the system runs for a
     * first start.
     */
    private Main_Floating_Service start(String path, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Floating_Service.class)
                .putExtra("video_path", path).putExtra("current_position", position);
        return Robolectric.buildService(Main_Floating_Service.class, intent).create().startCommand(0, 1).get();
    }

    private String goodFile() throws Exception {
        // A short non-empty file; the zero-length case is tested on its own.
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return file.getAbsolutePath();
    }

    private static List<View> windows(Main_Floating_Service service) {
        // The shadow keeps the views the service added, in the order they were added.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Main_Floating_Service.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private static VideoView videoView(Main_Floating_Service service) {
        return windows(service).get(0).findViewById(R.id.servicePlayer);
    }

    private static void click(Main_Floating_Service service, int id) {
        windows(service).get(0).findViewById(id).performClick();
    }

    @Test
    public void goodFilePlaysFromThePositionInAnAddedWindow() throws Exception {
        String path = goodFile();
        Main_Floating_Service service = start(path, 4000);

        // One window, a foreground notification and a started VideoView at the requested 4000 ms,
        // with the service still running.
        assertEquals(1, windows(service).size());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The foreground notification's channel is created before startForeground.
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(NotificationHelper.ANDROID_CHANNEL_ID));
        VideoView videoView = videoView(service);
        assertEquals(path, shadowOf(videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        assertEquals(4000, videoView.getCurrentPosition());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void emptyMissingOrZeroLengthPathStopsTheService() throws Exception {
        String missing = new File(folder.getRoot(), "gone.mp4").getAbsolutePath();
        String empty = folder.newFile("empty.mp4").getAbsolutePath();
        // An empty string, a file that doesn't exist and a zero-length file must each stop the
        // service and set nothing on the VideoView; videoView still reads the first window, so the
        // layout must be added even when the path is refused.
        for (String path : new String[]{"", missing, empty}) {
            Main_Floating_Service service = start(path, 4000);
            assertTrue("stopped for '" + path + "'", shadowOf(service).isStoppedBySelf());
            assertNull("nothing played for '" + path + "'", shadowOf(videoView(service)).getVideoURIString());
        }
        // An intent with no path extra at all must stop the service too.
        Intent noPath = new Intent(RuntimeEnvironment.getApplication(), Main_Floating_Service.class).putExtra("current_position", 4000);
        assertTrue(shadowOf(Robolectric.buildService(Main_Floating_Service.class, noPath).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    @Test
    public void closeStopsTheServiceAndDestroyEndsItsTicker() throws Exception {
        ServiceController<Main_Floating_Service> controller = Robolectric.buildService(Main_Floating_Service.class,
                new Intent().putExtra("video_path", goodFile())).create().startCommand(0, 1);
        Main_Floating_Service service = controller.get();
        // handler and ticker are read directly, so they must stay visible to this package.
        assertTrue(service.handler.hasCallbacks(service.ticker));
        click(service, R.id.btnClose);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Close only asks the service to stop; the ticker and the window are checked once destroy
        // has run.
        controller.destroy();
        assertFalse(service.handler.hasCallbacks(service.ticker));
        assertTrue(windows(service).isEmpty());
    }

    @Test
    public void onApi26TheWindowIsAnApplicationOverlay() throws Exception {
        // Forces SDK_INT to 26, the level from which overlay windows must use
        // TYPE_APPLICATION_OVERLAY.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        Main_Floating_Service service = start(goodFile(), 0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows(service).get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
    }

    @Test
    public void tenSecondJumpsKeepTheirLimits() throws Exception {
        Main_Floating_Service service = start(goodFile(), 10000);
        VideoView videoView = videoView(service);
        // ShadowVideoView keeps the position that seekTo set and the duration set here.
        shadowOf(videoView).setDuration(60000);

        // Back at exactly 10000 stays at 10000, so a backward jump needs more than 10 s behind it;
        // forward from 10000 gives 20000.
        click(service, R.id.btnBackward);
        assertEquals(10000, videoView.getCurrentPosition());
        click(service, R.id.btnForward);
        assertEquals(20000, videoView.getCurrentPosition());

        // 50001 + 10000 = 60001 passes the 60000 duration, so forward stays put; from 50000 it
        // lands exactly on 60000, which is allowed, and back from 60000 returns to 50000.
        videoView.seekTo(50001);
        click(service, R.id.btnForward);
        assertEquals(50001, videoView.getCurrentPosition());
        videoView.seekTo(50000);
        click(service, R.id.btnForward);
        assertEquals(60000, videoView.getCurrentPosition());
        click(service, R.id.btnBackward);
        assertEquals(50000, videoView.getCurrentPosition());
    }

    @Test
    public void fullScreenHandsPathAndPositionToThePlayerAndStops() throws Exception {
        String path = goodFile();
        Main_Floating_Service service = start(path, 4000);
        // The video has moved on since the start: the player must get where it is now.
        videoView(service).seekTo(7000);

        click(service, R.id.btnFullScreen);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("video_path"));
        assertEquals(7000, started.getIntExtra("current_position", -1));
        // NEW_TASK is needed because the activity is started from a service, not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
