/*
 * Turns a reminder broadcast into a notification with sound and vibration that reopens the
 * received intent when tapped. It takes the event title from the intent, records the arrival in a
 * shared flag, and briefly wakes the screen.
 */
package com.sysaza.tree.android.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver{
		private String title, date, time, des,venue;
		private String StartTime;
		int mNotificationId = 1;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			int icon = R.drawable.app_icon_client;
			
			// If there is no title extra, the field keeps its current value. For example, the
			// title "Checkup" gives the text "Reminder Checkup".
			if (intent != null) {
		        if (intent.getStringExtra("title") != null) {
		            title = intent.getStringExtra("title");
		        }
		    }
			
			long when = System.currentTimeMillis();
			
			// The received intent itself is what gets launched as an activity when the
			// notification is tapped.
			PendingIntent resultPendingIntent =
				    PendingIntent.getActivity(
				    context,
				    0,
				    intent,
				    Intent.FLAG_ACTIVITY_NEW_TASK
				);
			
			String EventText = "Reminder " +title;
			
			NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context);
			Notification notification = mBuilder.setSmallIcon(icon).setTicker(title).setWhen(when)
			        .setAutoCancel(true)
			        .setContentTitle("Greenvale Clinic")
			        .setContentText(EventText)
			        .setSubText("tomorrow. Hope to see you there.")
			        .setStyle(new NotificationCompat.BigTextStyle()
			                .bigText(EventText))
			        .setContentIntent(resultPendingIntent)
			        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			        .build();
			        
			NotificationManager mNotificationManager =
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The pattern means: wait 100 ms, vibrate 100 ms, pause 200 ms, then vibrate 500 ms.
			notification.vibrate = new long[] { 100, 100, 200, 500 };
			// Because the id is always 1, each new reminder replaces the previous notification
			// instead of stacking beside it.
			mNotificationManager.notify(mNotificationId, notification);
			Utils.notificationReceived = true;
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP together with FULL_WAKE_LOCK turns the screen on when the
			// reminder arrives; the lock is released by itself after 10 s.
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
					PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			wl.acquire(10000);
			
			}
			
		}
