// Stand-in for the Facebook Android SDK (com.facebook.android.Facebook): no Facebook service is
// reached. There is no session unless one was restored (SessionStore); sign-in reports onCancel;
// every request throws IOException.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

/** A Facebook session (access token and expiry) that never reaches the service. */
public class Facebook {
	private String accessToken;
	private long accessExpires;

	/**
	 * The appId is ignored, so null is accepted; the SDK throws IllegalArgumentException for a
	 * null appId.
	 */
	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		listener.onCancel();
	}

	public String request(String graphPath) throws IOException {
		throw new IOException("No Facebook service: " + graphPath);
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("No Facebook service: " + httpMethod + " " + graphPath);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/** Callbacks of the sign-in dialog. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
