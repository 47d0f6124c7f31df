// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): no analytics service is
// reached; events are only written to the log.
package com.flurry.android;

import android.util.Log;

/** Analytics events, written to the log only. */
public final class FlurryAgent {

	public static void logEvent(String eventId) {
		Log.d("FlurryAgent", eventId);
	}
}
