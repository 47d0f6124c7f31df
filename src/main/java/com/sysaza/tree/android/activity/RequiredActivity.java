/*
 * Registers a new user. The submit button checks that four fields are filled, then
 * YourAsyncTaskRegistration posts them with clinic_id. If the response carries a user_id, the task
 * stores it with the status flags in the default shared preferences and the profile values through
 * PreferenceUtils, then opens DashboardActivity and finishes. A failed request or an unexpected
 * response shows one failure message and leaves the form for another try.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import org.json.JSONObject;

/**
 * Registration: first name, last name, email and phone are sent to the server, the returned user_id is stored and the dashboard opens.
 */
public class RequiredActivity extends Activity {

	EditText required_first_name_edt, required_last_name_edt, required_email_edt, required_phone_edt;
	Button required_submit_btn;
	/**
	 * The four name and contact strings are refilled from the form on each submit and read by the
	 * task.
	 */
	String clinic_id = "39", name = "", last_name = "", email = "", phone_no = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.required_activity);

		required_first_name_edt = (EditText) findViewById(R.id.required_first_name_edt);
		required_last_name_edt = (EditText) findViewById(R.id.required_last_name_edt);
		required_email_edt = (EditText) findViewById(R.id.required_email_edt);
		required_phone_edt = (EditText) findViewById(R.id.required_phone_edt);
		required_submit_btn = (Button) findViewById(R.id.required_submit_btn);

		required_submit_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stored before validating, so the task sends exactly the trimmed values that
				// passed the checks.
				name = required_first_name_edt.getText().toString().trim();
				last_name = required_last_name_edt.getText().toString().trim();
				email = required_email_edt.getText().toString().trim();
				phone_no = required_phone_edt.getText().toString().trim();

				// The first empty field is reported and nothing is sent.
				if (name.equals("")) {
					AldaLorUtils.showDoalogPopUp(RequiredActivity.this, "Please enter your first name.");
				} else if (last_name.equals("")) {
					AldaLorUtils.showDoalogPopUp(RequiredActivity.this, "Please enter your last name.");
				} else if (email.equals("")) {
					AldaLorUtils.showDoalogPopUp(RequiredActivity.this, "Please enter your email.");
				} else if (phone_no.equals("")) {
					AldaLorUtils.showDoalogPopUp(RequiredActivity.this, "Please enter your phone number.");
				} else {
					new YourAsyncTaskRegistration().execute();
				}
			}
		});
	}

	class YourAsyncTaskRegistration extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		String GetResponceForParse = "";

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(RequiredActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.registration(clinic_id, name, last_name, email, phone_no);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// An empty body makes the JSON parse in onPostExecute throw, so every failure
				// shares one message.
				GetResponceForParse = "";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			try {
				// Only user_id is read. A response without it, or one that is not JSON, goes to
				// the catch, and nothing is stored.
				String user_id = new JSONObject(GetResponceForParse).getJSONObject("response").getString("user_id");

				// check_status "0" lets Splash route a registered patient to the dashboard.
				SharedPreferences.Editor prefsEditor = PreferenceManager
						.getDefaultSharedPreferences(RequiredActivity.this).edit();
				prefsEditor.putString("user_id", user_id);
				prefsEditor.putString("email", email);
				prefsEditor.putString("logedValue", "1");
				prefsEditor.putString("check_status", "0");
				// One synchronous commit writes all four keys before the profile values are saved
				// and the screen changes.
				prefsEditor.commit();
				PreferenceUtils.setUserName(RequiredActivity.this, name);
				PreferenceUtils.setUserLastName(RequiredActivity.this, last_name);
				PreferenceUtils.setUserEmail(RequiredActivity.this, email);
				PreferenceUtils.setUserPhone(RequiredActivity.this, phone_no);

				Intent mIntent = new Intent(RequiredActivity.this, DashboardActivity.class);
				startActivity(mIntent);
				// Finished so that Back from the dashboard does not return to registration.
				finish();
			} catch (Exception e) {
				AldaLorUtils.showDoalogPopUp(RequiredActivity.this, "Registration failed. Please try again.");
			}
		}
	}
}
