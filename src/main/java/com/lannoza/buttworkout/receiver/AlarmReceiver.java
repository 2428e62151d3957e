package com.lannoza.buttworkout.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ae;

import com.lannoza.buttworkout.MainActivity;
import com.lannoza.homeworkout.buttworkout.R;

public class AlarmReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored for showNotification, which reads this field, so showNotification must not run
        // before onReceive has set it.
        this.context = context;
        showNotification();
    }

    public void showNotification() {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 and flags 0, so repeated alarms get back the same PendingIntent for an
        // equal intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        ae.d notificationCompat = new ae.d(context).a(R.mipmap.ic_launcher).a(context.getString(R.string.notify_title))
                .b(context.getString(R.string.notify_message)).a(new long[]{1000, 1000, 1000, 1000, 1000}).a(Color.RED, 3000, 3000).a(contentIntent);
        notificationCompat.a().flags |= Notification.FLAG_AUTO_CANCEL;
        notificationCompat.a(true);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each alarm replace the earlier notification from this receiver
        // instead of adding another.
        manager.notify(1, notificationCompat.a());
    }
}
