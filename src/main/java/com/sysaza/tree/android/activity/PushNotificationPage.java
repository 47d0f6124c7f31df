/*
 * Shows an on/off image for push notifications and stores the choice under "tgpref" in the default
 * shared preferences. Each tap also registers or unregisters with GCM. The stored value is
 * inverted relative to the image: "1" means off, and any other value, including a missing key,
 * means on.
 */
package com.sysaza.tree.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;

public class PushNotificationPage extends BaseActivity {
	
	LinearLayout pushBaseLayout;
	RelativeLayout inflatedLayout;
	ImageView push_notification_btn;
	/**
	 * checkValue follows the shown state: "0" while off, so a tap enables; "1" while on.
	 */
	String checkValue = "0",tgpref="";
	SharedPreferences preferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pushBaseLayout = (LinearLayout)findViewById(R.id.baseLinearLayout);
		inflatedLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.push_notificaton, null);
		pushBaseLayout.addView(inflatedLayout);
		
		push_notification_btn = (ImageView) pushBaseLayout.findViewById(R.id.push_notification_btn);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A key never written reads as "nothing", which is not "1", so a first launch shows the on
		// image.
		tgpref = PreferenceManager.getDefaultSharedPreferences(this).getString("tgpref", "nothing");
		if (tgpref.equals("1")) {
			push_notification_btn
					.setBackgroundResource(R.drawable.off);
		} else { 
			push_notification_btn
					.setBackgroundResource(R.drawable.on);
			checkValue = "1";
		}
		
		push_notification_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (checkValue.equals("0")) {
					checkValue = "1";
					
					SharedPreferences.Editor editor = preferences.edit();
					// Turning on stores "0" and turning off stores "1", matching the check in
					// onCreate; e.g. a tap from off writes "0", and the next launch shows on.
					editor.putString("tgpref", "0");
					push_notification_btn
							.setBackgroundResource(R.drawable.on);
					editor.commit();
					// Only starts registration with the sender id; no registration id is available
					// when this call returns.
					GCMRegistrar.register(
							PushNotificationPage.this,
							Utils.GCMSenderId);
				} else if (checkValue.equals("1")) {
					checkValue = "0";
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("tgpref", "1");
					editor.commit();
					push_notification_btn
							.setBackgroundResource(R.drawable.off);
					GCMRegistrar.unregister(PushNotificationPage.this);
				}

			}
		});
		
	}

}
