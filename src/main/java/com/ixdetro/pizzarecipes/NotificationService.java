/*
 * Posts a pizza-recipe reminder notification each time this receiver gets a broadcast, whatever
 * the intent carries. Tapping the notification opens MainActivity and then dismisses the
 * notification.
 */
package com.ixdetro.pizzarecipes;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A fixed ID means each new broadcast replaces the notification already shown instead of
        // adding another one.
        final int NOTIFICATION_ID = 100;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT together with the fixed request code 100 reuses a single
        // PendingIntent and refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 100, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later, the notification appears only if a channel with this ID exists.
        String CHANNEL_ID = "notifySuccess";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.pizza_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.pizza_icon))
                .setContentTitle("Check new pizza recipies!")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true);
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
