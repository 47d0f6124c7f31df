// Stand-in for the Facebook Android SDK examples' BaseRequestListener (com.facebook.android): the
// callbacks of a service request.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Callbacks of a Facebook service request. */
public abstract class BaseRequestListener {

	public abstract void onComplete(String response);

	/**
	 * The error callbacks are abstract here, while the SDK examples' class logs each error in a
	 * body of its own.
	 */
	public abstract void onIOException(IOException e);

	public abstract void onFileNotFoundException(FileNotFoundException e);

	public abstract void onMalformedURLException(MalformedURLException e);

	public abstract void onFacebookError(FacebookError e);

	public abstract void onFacebookError(FacebookError e, Object state);
}
