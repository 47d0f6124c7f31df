// Stand-in for the Facebook Android SDK (com.facebook.android.FacebookError): an error answer of
// the service, which the stand-in never gives. An Error here, so callers may catch it after
// catching Exception.
package com.facebook.android;

/** An error answer of the Facebook service. */
public class FacebookError extends Error {
}
