/*
 * Loads the user's journey record into eight edit fields and saves the edits back to the server.
 * YourAsyncTaskMyJourney fetches and parses the record and keeps locationId and journey from it.
 * YourAsyncTaskEditProfile copies the fields on the UI thread, reorders the date, and posts the
 * profile with those two kept values. If TimeLineGallery's static flag asked for the edit, a
 * successful save returns there instead of showing a message. locationId and journey hold the
 * record's values only after the load finishes; before that they are empty strings.
 */
package com.sysaza.tree.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.utils.AldaLorUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Personal and surgery info: loads the patient's journey record into fields and saves the edits with edit_profile.
 */
public class MeAndMysergery extends BaseActivity {

	LinearLayout meSurgeryllContent, meSurgerylldesign;
	EditText me_surgery_name_edt, me_surgery_last_name_edt, me_surgery_email_edt, me_surgery_phone_edt,
			me_surgery_start_weight_edt, me_surgery_goal_weight_edt, me_surgery_date_edt, me_surgery_type_edt;
	Button me_surgery_save_btn;
	/**
	 * Kept from the loaded record and sent back unchanged: the clinic location and the journey stage.
	 */
	String locationId = "", journey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		meSurgeryllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		meSurgerylldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.me_and_mysergery, null);
		meSurgeryllContent.addView(meSurgerylldesign);

		me_surgery_name_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_name_edt);
		me_surgery_last_name_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_last_name_edt);
		me_surgery_email_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_email_edt);
		me_surgery_phone_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_phone_edt);
		me_surgery_start_weight_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_start_weight_edt);
		me_surgery_goal_weight_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_goal_weight_edt);
		me_surgery_date_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_date_edt);
		me_surgery_type_edt = (EditText) meSurgeryllContent.findViewById(R.id.me_surgery_type_edt);
		me_surgery_save_btn = (Button) meSurgeryllContent.findViewById(R.id.me_surgery_save_btn);

		// Offline, the fields stay empty, but saving is still possible.
		if (AldaLorUtils.isConnectivityAvailable(MeAndMysergery.this)) {
			new YourAsyncTaskMyJourney().execute();
		} else {
			AldaLorUtils.showDoalogPopUp(MeAndMysergery.this, "The application requires working internet connection.");
		}

		me_surgery_save_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the first name is checked; every other field may be sent empty.
				if (me_surgery_name_edt.getText().toString().trim().equals("")) {
					AldaLorUtils.showDoalogPopUp(MeAndMysergery.this, "Please enter your name.");
				} else {
					new YourAsyncTaskEditProfile().execute();
				}
			}
		});
	}

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		ArrayList<MyJourney_bean> GetResponceArray;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Looked up by user_id alone, while the save also sends clinic_id.
				String GetResponceForParse = commonPost.myJourney(user_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getMyjourneyModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				GetResponceArray = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			// Only the first record is used. A failed or empty result leaves the fields as they
			// were and shows no message.
			if (GetResponceArray != null && GetResponceArray.size() != 0) {
				MyJourney_bean bean = GetResponceArray.get(0);
				locationId = bean.getLocationId();
				journey = bean.getJourney();
				me_surgery_name_edt.setText(bean.getName());
				me_surgery_last_name_edt.setText(bean.getLast_name());
				me_surgery_email_edt.setText(bean.getEmail());
				me_surgery_phone_edt.setText(bean.getPhone_no());
				me_surgery_start_weight_edt.setText(bean.getStartWeight());
				me_surgery_goal_weight_edt.setText(bean.getEndWeight());
				// Shown as the record holds it: day-month-year.
				me_surgery_date_edt.setText(bean.getSurgery_date());
				me_surgery_type_edt.setText(bean.getSurgery_type());
			}
		}
	}

	class YourAsyncTaskEditProfile extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		String GetResponceForParse = "";
		String name, last_name, email, phone_no, start_weight, end_weight, surgery_date, surgery_type;

		@Override
		protected void onPreExecute() {
			// Fields are read here because views may only be touched on the UI thread;
			// doInBackground uses only these copies.
			name = me_surgery_name_edt.getText().toString().trim();
			last_name = me_surgery_last_name_edt.getText().toString().trim();
			email = me_surgery_email_edt.getText().toString().trim();
			phone_no = me_surgery_phone_edt.getText().toString().trim();
			start_weight = me_surgery_start_weight_edt.getText().toString().trim();
			end_weight = me_surgery_goal_weight_edt.getText().toString().trim();
			surgery_type = me_surgery_type_edt.getText().toString().trim();
			// The field holds day-month-year; the server takes year-month-day, as TimeLineGallery sends it.
			surgery_date = me_surgery_date_edt.getText().toString().trim();
			// Only a value with exactly three dash-separated parts is reordered: parts D, M, Y
			// become Y-M-D. Anything else, including an empty field (one part), is sent as typed.
			String[] arreydate = surgery_date.split("-");
			if (arreydate.length == 3) {
				surgery_date = arreydate[2] + "-" + arreydate[1] + "-" + arreydate[0];
			}
			_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// locationId and journey go back exactly as the load returned them.
				GetResponceForParse = commonPost.edit_profile(clinic_id, locationId, user_id, name, last_name,
						email, phone_no, start_weight, end_weight, surgery_date, surgery_type, journey);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				GetResponceForParse = "";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			try {
				// A saved profile answers {"response":{"user_id":..,"status":"updated"}}.
				String status = new JSONObject(GetResponceForParse).getJSONObject("response").getString("status");
				// Any status other than "updated" counts as failure. A missing key or a non-JSON
				// body goes to the catch and shows the same message.
				if (!status.equals("updated")) {
					AldaLorUtils.showDoalogPopUp(MeAndMysergery.this, "Failed to update your profile.");
				} else if (TimeLineGallery.flagfor_edit_profile) {
					TimeLineGallery.flagfor_edit_profile = false;
					Intent mIntent = new Intent(MeAndMysergery.this, TimeLineGallery.class);
					// If TimeLineGallery is already on the stack, CLEAR_TOP returns to it and
					// closes the activities above it, rather than starting another copy.
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
					finish();
				} else {
					AldaLorUtils.showDoalogPopUp(MeAndMysergery.this, "Your profile has been updated.");
				}
			} catch (Exception e) {
				AldaLorUtils.showDoalogPopUp(MeAndMysergery.this, "Failed to update your profile.");
			}
		}
	}
}
