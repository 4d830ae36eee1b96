/*
 * Handles Firebase Cloud Messaging deliveries along two paths. onMessageReceived only logs the
 * sender and payloads, and schedules MyJobService when the message carries data. handleIntent
 * reads the raw delivery intent's type and title extras and passes them to showNotification.
 * showNotification requires stored user info, posts a NewMessageEvent on EventBus, and shows one
 * custom notification whose layout and tap target come from createContentView.
 */
package com.calnobex.ipc.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvalio.commongroup.Utils.app.AppManager;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.commongroup.Utils.helper.DateUtils;
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp;
import com.obvalio.provider.event.NewMessageEvent;
import com.calnobex.ipc.PushActivity;
import com.calnobex.ipc.R;
import com.calnobex.ipc.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        Logger.debug("MyFirebaseMsgService From: " + remoteMessage.getFrom(), LogTags.levelDebug);
        // Only a non-empty data map schedules the job; a message with only a notification part is
        // just logged.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug("MyFirebaseMsgService Message data payload: " + remoteMessage.getData(), LogTags.levelDebug);

            scheduleJob();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debug("MyFirebaseMsgService Message Notification Body: " + remoteMessage.getNotification().getBody(), LogTags.levelDebug);
        }
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        // No trigger or constraint is set on the builder, so the job runs MyJobService with the
        // dispatcher's defaults.
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    /**
     * Builds the custom layout with the message text and the current hour and minute, and makes
     * the root view open WelcomeActivity when AppManager's value is 0 and PushActivity for any
     * other value.
     */
    private RemoteViews createContentView(String messageBody, int pushType, boolean gotoMessage) {
        Bundle extras = new Bundle();
        extras.putBoolean("bool_isgotomessage", true);
        extras.putInt("int_message_type", pushType);
        Logger.debug("init extras 000000000:" + extras, LogTags.levelDebug);
        Intent intent;
        if (AppManager.getInstance().getValue() == 0) {
            intent = new Intent(MyFirebaseMessagingService.this, WelcomeActivity.class);
        } else {
            intent = new Intent(MyFirebaseMessagingService.this, PushActivity.class);
        }
        intent.putExtras(extras);
        // handleIntent always passes false, so every notification it shows takes this branch and
        // marks the intent as a launcher entry.
        if (!gotoMessage) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the newest message's, instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.app_notification_mobile_message);
        remoteView.setOnClickPendingIntent(R.id.ll_root, pendingIntent);
        remoteView.setTextViewText(R.id.tv_title, messageBody);
        remoteView.setTextViewText(R.id.time_tv, DateUtils.currentHourMinute());

        return remoteView;
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void showNotification(String messageBody, int pushType, boolean gotoMessage) {
        try {
            Logger.debug("MyFirebaseMsgService Message Notification Body: 33333333333333333333 messageBody = " + messageBody, LogTags.levelDebug);
            // Without stored user info, neither the event nor the notification is produced.
            if (GreenDaoHelp.getUserInfo() == null){
                return;
            }
            // 收到消息后，发送更新消息列表未读消息的功能；
            EventBus.getDefault().post(new NewMessageEvent());

            Notification.Builder notificationBuilder;
            // The two builders differ only in the channel id, which exists from API 26 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getString(R.string.default_notification_channel_id);
                notificationBuilder = new Notification.Builder(getApplicationContext(), channelId)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setOngoing(false)
                        .setContent(createContentView(messageBody, pushType, gotoMessage))
                        .setAutoCancel(true)
                        .setFullScreenIntent(null, true);
            } else {
                notificationBuilder = new Notification.Builder(getApplicationContext())
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setOngoing(false)
                        .setContent(createContentView(messageBody, pushType, gotoMessage))
                        .setAutoCancel(true)
                        .setFullScreenIntent(null, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setSmallIcon(R.mipmap.ic_push)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));// icon - 用来显示在status bar，Notification visible, 用户拉下status bar 就能看到自己在通知栏的自定义消息

            } else {
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Android API 26 引入 Notification Channel 概念之前应用发出的 Notification 的提示方式可以由用户来控制，在 Android API 26 引入了 Notification Channel 之后，会给 App 定义各种各样的 Notification unit ，然后用户可以按照这些 channel 来屏蔽相应的消息。为此，你在发出 Notification 之前也要发出相应的 channel ；
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above a notification posted to a channel that does not exist is
                // not shown, so the channel is created here on every call, before notify, with
                // high importance.
                String channelId = getString(R.string.default_notification_channel_id);
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Example Camera title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 0 makes each new notification replace the one currently shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting is logged and not rethrown out of
            // handleIntent.
            Logger.logException(e);
        }
    }

    /**
     * Reads the delivery intent directly: the type extra becomes pushType and the
     * gcm.notification.title extra becomes the text. For example, type "3" gives 3, while a
     * missing, empty or non-numeric type such as "abc" leaves 0.
     */
    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.debug("MyFirebaseMsgService handleIntent Message Notification Body: " +
                (bundle != null ? bundle.toString() : ""), LogTags.levelDebug);
        int pushType = 0;
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            try {
                pushType = Integer.parseInt(type);
            } catch (Exception e) {
                // Not a number: keep the default type.
            }
        }
        showNotification(intent.getStringExtra("gcm.notification.title"), pushType, false);
    }
}
