package com.galrito.allformetvideoplayer.utils;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {
    public static final String ANDROID_CHANNEL_ID = "com.mxtech.vidplayer.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "Service Channel";
    public static final String ANDROID_CHANNEL_REGULAR_ID = "com.mxtech.vidplayer.REGULAR";
    public static final String ANDROID_CHANNEL_REGULAR_NAME = "Door Channel";
    public static void cancelAll(Context ctx) {
        NotificationManagerCompat.a(ctx).a();
    }

    /**
     * Notification.Builder with a channel id needs API 26. The channel must already exist for the
     * notification to show.
     */
    public static Notification notificationForService(Context ctx) {
        return new Notification.Builder(ctx, ANDROID_CHANNEL_ID).build();
    }
}
