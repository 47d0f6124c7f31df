/*
 * Application subclass holding process-wide static values for push messaging: a sender id, a
 * registration id and the latest notification's fields.
 */
package com.sysaza.tree.android.activity;

import android.app.Application;

public class Utils extends Application {

	public static String GCMSenderId = "YOUR_GCM_SENDER_ID";

	public static boolean notificationReceived = false;

	public static String notiTitle = "";
	public static String notiType = "";
	public static String notiMsg = "";
	public static String notiUrl = "";

	public static String registrationId = "";


}
