/*
 * parse is the shared entry point: it maps the payload to a PushVO with the common JSON mapper,
 * and it logs and swallows any failure. show posts a notification whose PendingIntent wraps the
 * splash intent, while open starts that same intent at once. Both derive the notice id the same
 * way, so one push always maps to one id.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.intent.SplashIntents;

/**
 * Shows one push payload (the JSON of a PushVO, as the receivers hand it to the application's
 * handler) as a notification whose tap opens the splash with the push, which then opens the pushed
 * article. A payload that is not a PushVO shows or opens nothing and gives false.
 */
public final class PushNotification {

    private PushNotification() {
    }

    private static PushVO parse(String payload) {
        try {
            // Any exception, malformed JSON included, becomes null, which both public methods
            // treat as "not a push".
            return JsonHelper.parseObjectWithMapper(JsonMapper.getMapper(), payload, PushVO.class);
        } catch (Exception e) {
            Logger2.error("PushNotification", e);
            return null;
        }
    }

    /**
     * A tap on a notification the vendor showed itself (Xiaomi): opens the splash with the push
     * right away, as a tap on the app's own notification does.
     */
    public static boolean open(Context context, String payload) {
        PushVO push = parse(payload);
        if (push == null) {
            return false;
        }
        // A positive article id wins; otherwise qmid is narrowed to int, keeping only its low 32
        // bits. For example, aid 0 and qmid 42 give 42.
        int noticeId = push.getAid() > 0 ? push.getAid() : (int) push.getQmid();
        Intent splash = SplashIntents.createPushSplashIntent(context, push, push.getType(), noticeId);
        // FLAG_ACTIVITY_NEW_TASK is required because the context here may be a receiver's or the
        // application's rather than an activity.
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(splash);
        return true;
    }

    public static boolean show(Context context, String payload) {
        PushVO push = parse(payload);
        if (push == null) {
            return false;
        }
        // One notification per article (or per message without one), so a newer push of the same
        // article replaces the older one.
        int noticeId = push.getAid() > 0 ? push.getAid() : (int) push.getQmid();
        Intent splash = SplashIntents.createPushSplashIntent(context, push, push.getType(), noticeId);
        // The notice id doubles as the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same id, and
        // FLAG_IMMUTABLE keeps other apps from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, noticeId, splash,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(push.getMsg());
        builder.setTicker(push.getMsg());
        builder.setWhen(System.currentTimeMillis());
        // The notification disappears when tapped.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already showing replaces that notification in place.
        notificationManager.notify(noticeId, notification);
        return true;
    }
}
