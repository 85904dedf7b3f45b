/*
 * Creates a low-importance notification channel and builds a bare notification on it with only a
 * small icon; cancelAll removes every notification this app has posted.
 */
package com.galrito.allformetvideoplayer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.video.buddy.videobuddy.R;

public class NotificationHelper {
    public static final String ANDROID_CHANNEL_ID = "com.mxtech.vidplayer.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "Service Channel";
    public static final String ANDROID_CHANNEL_REGULAR_ID = "com.mxtech.vidplayer.REGULAR";
    public static final String ANDROID_CHANNEL_REGULAR_NAME = "Door Channel";
    public static void cancelAll(Context ctx) {
        NotificationManagerCompat.from(ctx).cancelAll();
    }

    /**
     * Notification.Builder with a channel id needs API 26. The channel is created first, so the
     * notification shows.
     */
    public static Notification notificationForService(Context ctx) {
        // IMPORTANCE_LOW makes the channel's notifications silent; creating an existing channel
        // again is allowed, so this runs on every call.
        ctx.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(ctx, ANDROID_CHANNEL_ID).setSmallIcon(R.drawable.play_icon).build();
    }
}
