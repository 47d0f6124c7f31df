/*
 * Feeds connectivity broadcasts straight to ReceiverNetwork and drives the offline screen it
 * opens. A broadcast without the no-connectivity extra starts nothing, while one with it starts
 * NoConnectivityNetwork in a new task. Retry closes that screen only after an active network
 * exists again.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Losing the network opens the offline screen, which only Retry with a network back closes. */
public class ReceiverNetworkTest extends AppHarness {

	@After
	public void resetStatics() {
		// These statics outlive a test, so the flag, the created marker and h are reset after each
		// one.
		ReceiverNetwork.finishFlag = false;
		NoConnectivityNetwork.wasCreated = false;
		NoConnectivityNetwork.h = null;
	}

	@Test
	public void lostNetworkOpensOfflineScreenUntilRetryFindsOneAgain() {
		Application app = RuntimeEnvironment.getApplication();
		new ReceiverNetwork().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(shadowOf(app).getNextStartedActivity());
		new ReceiverNetwork().onReceive(app,
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(NoConnectivityNetwork.class.getName(), opened.getComponent().getClassName());
		// The receiver starts the screen from a non-activity context, which needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the offline part.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		NoConnectivityNetwork stillOffline = Robolectric.buildActivity(NoConnectivityNetwork.class, opened).setup().get();
		stillOffline.onBackPressed();
		stillOffline.retry.performClick();

		shadowOf(connectivity).setActiveNetworkInfo(network);
		NoConnectivityNetwork online = Robolectric.buildActivity(NoConnectivityNetwork.class, opened).setup().get();
		online.retry.performClick();
		// Retry does not finish the screen at once; the finish comes later and is waited for.
		assertFalse(online.isFinishing());
		assertTrue(waitFor(online::isFinishing));
		assertTrue(ReceiverNetwork.finishFlag);
		// the earlier Retry without a network (and back) would have closed its screen first
		assertFalse(stillOffline.isFinishing());
	}
}
