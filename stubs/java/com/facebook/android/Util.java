// Stand-in for the Facebook Android SDK (com.facebook.android.Util): parses a service answer.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses Facebook service answers. */
public final class Util {

	public static JSONObject parseJson(String response) throws JSONException {
		// Error answers are not checked here; the SDK's parseJson throws FacebookError for them.
		return new JSONObject(response);
	}
}
