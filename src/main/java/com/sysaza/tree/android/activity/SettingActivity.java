/*
 * Adds the setting_info layout into the base container and wires three buttons to open the push
 * notification, personal and surgery info, and terms and conditions screens. Each button only
 * starts its screen and leaves this one on the back stack.
 */
package com.sysaza.tree.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingActivity extends BaseActivity {
	RelativeLayout inflatedLayout;
	LinearLayout baseLayout;
	Button setting_page_notification, setting_page_ParsonalInfobtn, setting_page_termsAndcondition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// The settings layout is inflated without a parent and appended to baseLinearLayout, so
		// the button lookups below search the combined view tree.
		inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.setting_info, null);
		baseLayout.addView(inflatedLayout);

		setting_page_notification = (Button)baseLayout.findViewById(R.id.setting_page_notification);
		setting_page_ParsonalInfobtn=(Button)baseLayout.findViewById(R.id.setting_page_ParsonalInfobtn);
		setting_page_termsAndcondition = (Button)baseLayout.findViewById(R.id.setting_page_termsAndcondition);
		// The label is set in code, replacing whatever text the layout gives this button.
		setting_page_ParsonalInfobtn.setText("Personal & Surgery Info");
		setting_page_notification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * this is push notification activity
				 */
				Intent i = new Intent(SettingActivity.this,
						PushNotificationPage.class);
				startActivity(i);
			}
		});
		setting_page_ParsonalInfobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * this is personal information activity.
				 */
				Intent i = new Intent(SettingActivity.this,
						MeAndMysergery.class);
				startActivity(i);
			}
		});

		setting_page_termsAndcondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * this is termandcondition info activity.
				 */
				Intent i = new Intent(SettingActivity.this,
						TermAndConditionPage.class);
				startActivity(i);
			}
		});

	}

}
