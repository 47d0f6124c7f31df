// Stand-in for the Facebook Android SDK (com.facebook.android.DialogError): the error type of the
// sign-in dialog callback; the stand-in's dialog never raises one.
package com.facebook.android;

/** An error of the sign-in dialog. */
public class DialogError extends Throwable {
}
