/*
 * Calls AlarmReceiver.onReceive directly with a title extra and inspects what it leaves behind. It
 * expects one notification whose text is Reminder plus the title, the static
 * Utils.notificationReceived flag set, and a screen wake lock that times out. A second broadcast
 * must replace the notification, not add another.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** A reminder broadcast posts the clinic's notification and wakes the screen a while; a later one replaces it. */
public class AlarmReceiverTest extends AppHarness {

	@After
	public void resetFlag() {
		// The flag is static, so without this reset it would carry into later tests.
		Utils.notificationReceived = false;
	}

	@Test
	public void reminderBroadcastPostsItsNotification() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AlarmReceiver receiver = new AlarmReceiver();
		receiver.onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("title", "Support group, Monday 6 pm"));
		assertText(shadowOf(manager).getAllNotifications(), "Reminder Support group, Monday 6 pm");
		assertTrue(Utils.notificationReceived);
		// The screen is woken for a while only.
		PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
		assertTrue(screenOn.isHeld());
		// Advancing the main looper clock one minute is enough for the lock to be released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(screenOn.isHeld());

		receiver.onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("title", "Seminar, Friday"));
		// Still exactly one notification, now with the new text.
		assertText(shadowOf(manager).getAllNotifications(), "Reminder Seminar, Friday");
	}

	private static void assertText(List<Notification> posted, String text) {
		// Exactly one notification must be posted, checked by its title and text.
		assertEquals(1, posted.size());
		assertEquals("Greenvale Clinic", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
