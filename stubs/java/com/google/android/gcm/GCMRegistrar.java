// Stand-in for the Google Cloud Messaging client library (com.google.android.gcm.GCMRegistrar):
// no push service is reached and no message ever arrives. register records a local registration
// id made from the sender ids in the stand-in's own preferences file, unregister removes it.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps this device's push registration id. */
public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		// An empty sender list is accepted here and stores "local-"; the library throws
		// IllegalArgumentException when no sender ids are given.
		prefs(context).edit().putString(PROPERTY_REG_ID, "local-" + String.join(",", senderIds)).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(PROPERTY_REG_ID).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
