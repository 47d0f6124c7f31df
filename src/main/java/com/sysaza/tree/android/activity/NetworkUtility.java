/*
 * Two static checks of the device's active network, each asking ConnectivityManager through the
 * given Context; isOnline is the looser one because it also accepts a connection that is still
 * being set up.
 */
package com.sysaza.tree.android.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {
	/**
	 * Returns true only when an active network exists and is both connected and available; with no
	 * active network the info is null, so the result is false.
	 */
	public static boolean isNetworkAvailable(Context ctx)

	{
		ConnectivityManager connectivityManager 

		= (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		connectivityManager.getActiveNetworkInfo();
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		return networkInfo != null && networkInfo.isConnected() 

				&& networkInfo.isAvailable();

	}
	public static boolean isOnline(Context ctx){

		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// isConnectedOrConnecting also lets through a network that is still connecting.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;

	}

}
