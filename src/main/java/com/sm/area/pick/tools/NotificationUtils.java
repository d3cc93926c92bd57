/*
 * Wraps one NotificationCompat builder tied to a single channel. The chainable setters configure
 * that builder, and sendNotification adds icon, title and text, then builds and posts the
 * notification. The builder lives as long as the object, so settings made before one send still
 * apply to later sends from the same instance.
 */
package com.sm.area.pick.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 发送本地通知，设置项可以链式调用
 */
public class NotificationUtils {
    public static final String CHANNEL_ID = "pick_message";

    private Context mContext;
    private NotificationCompat.Builder builder;
    /**
     * Extra Notification flags ORed into each built notification; the default of 0 adds nothing,
     * and setFlags replaces the earlier value rather than adding to it.
     */
    private int flags;

    public NotificationUtils(Context context) {
        this.mContext = context;
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    public NotificationUtils setDefaults(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public void sendNotification(int id, String title, String content, int icon) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so on those versions the channel with
        // CHANNEL_ID is registered before posting, and this happens again on every send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = builder.setSmallIcon(icon).setContentTitle(title).setContentText(content).build();
        notification.flags |= flags;
        // A later send with the same id replaces the notification already shown instead of adding
        // a second one.
        manager.notify(id, notification);
    }
}
