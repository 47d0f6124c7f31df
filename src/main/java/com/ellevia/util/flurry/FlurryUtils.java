/*
 * Exposes a single key string as a public compile-time constant for callers.
 */
package com.ellevia.util.flurry;

public class FlurryUtils {
	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
	
}
