/*
 * Shows the licence agreement. I Agree records acceptance in the default shared preferences, then
 * opens the surgeon intro screen and finishes, so Back does not return to the agreement.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * Licence agreement shown on first run; "I Agree" stores i_agree "1" and opens the surgeon intro.
 */
public class LicenseAgreementPage extends Activity {

	Button license_agree_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license_agreement_page);

		license_agree_btn = (Button) findViewById(R.id.license_agree_btn);
		license_agree_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The only place i_agree is written; Splash opens this page until it is "1".
				SharedPreferences.Editor prefsEditor = PreferenceManager
						.getDefaultSharedPreferences(LicenseAgreementPage.this).edit();
				prefsEditor.putString("i_agree", "1");
				// commit() writes synchronously, so the flag is stored before the next screen
				// starts.
				prefsEditor.commit();

				Intent i = new Intent(LicenseAgreementPage.this, Doctor_intro_activity.class);
				startActivity(i);
				// Removes the agreement from the back stack.
				finish();
			}
		});
	}
}
