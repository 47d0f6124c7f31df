/*
 * Shows an invitation's title and content from the intent extras and, on Yes, opens
 * DialogInvitationPage for confirmation. YourAsyncTaskInvitation posts the RSVP with clinic_id and
 * the user id. It then shows the server's "response" text, or a fixed failure message. Every UI
 * access and user-id read in the task goes through the static startedPage, so an InvitationPage
 * must have gone through onCreate before the task runs.
 */
package com.sysaza.tree.android.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import org.json.JSONObject;

/**
 * Seminar invitation from the "title" and "content" extras; Yes asks for confirmation in DialogInvitationPage, which sends the RSVP.
 */
public class InvitationPage extends BaseActivity {

	/**
	 * The page on screen. DialogInvitationPage runs YourAsyncTaskInvitation on an InvitationPage made with new, which is never
	 * started, so the task shows its dialogs and reads the user id through this one.
	 */
	static InvitationPage startedPage;
	LinearLayout invitationllContent, invitationlldesign;
	TextView invitation_page_title_txt, invitation_page_content_txt;
	Button invitation_page_yes_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so a task started from the dialog finds this page. Each later
		// InvitationPage replaces it.
		startedPage = this;

		invitationllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		invitationlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.invitation_page, null);
		invitationllContent.addView(invitationlldesign);

		invitation_page_title_txt = (TextView) invitationllContent.findViewById(R.id.invitation_page_title_txt);
		invitation_page_content_txt = (TextView) invitationllContent.findViewById(R.id.invitation_page_content_txt);
		invitation_page_yes_btn = (Button) invitationllContent.findViewById(R.id.invitation_page_yes_btn);

		// Both keys come from DashboardActivity's menu_id 17 entry. A missing key sets null text,
		// which shows as empty.
		Bundle bundle = getIntent().getExtras();
		invitation_page_title_txt.setText(bundle.getString("title"));
		invitation_page_content_txt.setText(bundle.getString("content"));

		invitation_page_yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Nothing is sent from here; the dialog handles the confirmation and the request.
				DialogInvitationPage dialogInvitationPage = new DialogInvitationPage(InvitationPage.this, "");
				// A transparent window background, so only the dialog's own layout shows.
				dialogInvitationPage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInvitationPage.show();
			}
		});
	}

	class YourAsyncTaskInvitation extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		/**
		 * Starts empty and is set back to empty on failure. onPostExecute's JSON parse then throws
		 * and shows the fallback message.
		 */
		String GetResponceForParse = "";

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(startedPage, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// clinic_id is read from the enclosing instance, while user_id is read from
				// startedPage.
				GetResponceForParse = commonPost.invitation(clinic_id, startedPage.user_id);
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
				// "Thank You" for a recorded RSVP, otherwise the server's failure text.
				AldaLorUtils.showDoalogPopUp(startedPage, new JSONObject(GetResponceForParse).getString("response"));
			} catch (Exception e) {
				// Reached when the body is empty, is not JSON, or has no "response" string.
				AldaLorUtils.showDoalogPopUp(startedPage, "Failed the sending invitation request");
			}
		}
	}
}
