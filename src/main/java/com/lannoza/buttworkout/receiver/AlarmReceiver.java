/*
 * Posts a status-bar notification whenever this receiver gets a broadcast, such as an alarm.
 * onReceive stores the Context and then calls showNotification. Tapping the notification opens
 * MainActivity and also removes the notification.
 */
package com.lannoza.buttworkout.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.lannoza.buttworkout.MainActivity;
import com.lannoza.homeworkout.buttworkout.R;

public class AlarmReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // showNotification reads this field, so it only works after onReceive has set the Context.
        this.context = context;
        showNotification();
    }

    public void showNotification() {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 and flags 0: every broadcast builds an equivalent PendingIntent for
        // MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // In the vibration pattern the first value is a delay and the rest alternate on and off
        // times in milliseconds; the red light blinks 3 s on and 3 s off.
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.notify_title))
                .setContentText(context.getString(R.string.notify_message)).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).setLights(Color.RED, 3000, 3000).setContentIntent(contentIntent);
        notificationCompat.build().flags |= Notification.FLAG_AUTO_CANCEL;
        // Auto-cancel clears the notification once the user taps it.
        notificationCompat.setAutoCancel(true);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 1 makes each new alarm replace the previous notification rather than stack
        // a second one.
        manager.notify(1, notificationCompat.build());
    }
}
