/*
 * Reacts to connectivity broadcasts by reading the no-connectivity extra. In the connected case it
 * scans the running tasks through getCurrentTopActivity before starting Splash.
 */
package com.sysaza.tree.android.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.List;

/**
 * On connectivity changes, brings Splash to the front if a Splash task exists; when no network is
 * left, opens NoConnectivityNetwork.
 */
public class ReceiverNetwork extends BroadcastReceiver {
	public static final String TAG = "NetworkReceiver";
	static boolean finishFlag = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra defaults to false when absent, so a broadcast without it is treated as
		// connected.
		boolean isNetworkDown = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			if (!isNetworkDown) {				
							if (getCurrentTopActivity(context)) {
									Intent myintent = new Intent(
											context,
											Splash.class);
									// A receiver's context is not an activity, so
									// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
									// it.
									myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(myintent);
								}
							}
				else {
				Log.d(TAG, "onReceive: no connectivity, opening NoConnectivityNetwork");
				Intent noNetIntent = new Intent(context, NoConnectivityNetwork.class);
				noNetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(noNetIntent);
			}
	}
	
	/**
	 * Returns true when any running task's top activity is Splash, matching the text of
	 * ComponentName.toString() case-insensitively; a Splash lower in a task's back stack does not
	 * count, and the loop keeps scanning after a match.
	 */
	public boolean getCurrentTopActivity(Context ct) {
		ActivityManager am = (ActivityManager) ct
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
		boolean flag = false;
		for (int i = 0; i < taskInfo.size(); i++) {
			String componentInfo = taskInfo.get(i).topActivity.toString();
			if (componentInfo
					.equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.Splash}")) {
				flag = true;

			}
		}
		return flag;
	}
}
