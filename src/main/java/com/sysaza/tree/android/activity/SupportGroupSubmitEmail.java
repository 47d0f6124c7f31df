/*
 * Screen that prefills an email from the launching intent, checks it on tap, posts it with the
 * clinic id to the support-group service on a background thread, and shows a dialog with the
 * outcome. The click handler stores the trimmed address in the email field, which the task reads
 * later. The task hands its reply to onPostExecute through its own string field, and the result
 * dialog's Ok button closes the screen.
 */
package com.sysaza.tree.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import org.json.JSONObject;

/**
 * Asks to join the support group with the email from the extras (editable) and reports the outcome in a dialog.
 */
public class SupportGroupSubmitEmail extends BaseActivity {

	LinearLayout submitEmailllContent, submitEmaillldesign;
	EditText support_group_submit_email_edt;
	Button support_group_submit_btn;
	String email = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		submitEmailllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Inflated without a parent and then added into the base layout found by id.
		submitEmaillldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.support_group_submit_email, null);
		submitEmailllContent.addView(submitEmaillldesign);

		support_group_submit_email_edt = (EditText) submitEmailllContent.findViewById(R.id.support_group_submit_email_edt);
		support_group_submit_btn = (Button) submitEmailllContent.findViewById(R.id.support_group_submit_btn);
		// SupportGroupFbFalseRes passes the stored email under "email".
		support_group_submit_email_edt.setText(getIntent().getExtras().getString("email"));

		support_group_submit_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				email = support_group_submit_email_edt.getText().toString().trim();
				// Blank input and anything Patterns.EMAIL_ADDRESS rejects only show a popup; the
				// request runs only for an address that passes.
				if (email.equals("") || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					AldaLorUtils.showDoalogPopUp(SupportGroupSubmitEmail.this, "Please enter valid email id");
				} else {
					new YourAsyncTaskSubmitEmail().execute();
				}
			}
		});
	}

	/**
	 * Each tap that passes validation starts a new task instance, since an AsyncTask can execute
	 * only once.
	 */
	class YourAsyncTaskSubmitEmail extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		String GetResponceForParse = "";

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(SupportGroupSubmitEmail.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.supportGroupForAddloin(clinic_id, email);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// Any failure leaves an empty reply, which the JSON parse below rejects, so the
				// user sees the failure message.
				GetResponceForParse = "";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread and dismisses the progress dialog before the result dialog
			// appears.
			_ProgressDialog.dismiss();
			// Starts as failure; non-JSON text, a missing key or an empty string all keep this
			// text.
			String message = "Failed Join Group";
			try {
				// The request was recorded when "response" holds a non-empty confirmation.
				if (new JSONObject(GetResponceForParse).getString("response").length() != 0) {
					message = "Thank you. You will receive an email to join our group. This can take a few days.";
				}
			} catch (Exception e) {
				message = "Failed Join Group";
			}
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SupportGroupSubmitEmail.this);
			alertBuilder.setMessage(message);
			alertBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});
			alertBuilder.show();
		}
	}
}
