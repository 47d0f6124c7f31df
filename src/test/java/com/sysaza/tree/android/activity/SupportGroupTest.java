/*
 * Drives the support group flow through Robolectric. With an email and user_id stored, "already a
 * member" opens the group page on the URL passed in, and "join" opens the email form prefilled
 * with the stored email. The form must raise a fresh alert for each invalid address and accept the
 * valid one, whose confirmation arrives asynchronously.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The support group screen's "join" asks for a valid email and sends the join request;
 * "already a member" opens the group page.
 */
public class SupportGroupTest extends AppHarness {
	private static final String GROUP_URL = "https://www.social.example/groups/lakeside-weight-loss-support";

	@Test
	public void joinSendsAValidEmailAndMembersOpenTheGroupPage() {
		// nanoTime makes the address unique per run, so the join request is not a repeat of an
		// earlier one.
		String email = "join." + System.nanoTime() + "@patients.example";
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("email", email).putString("user_id", "1").commit();
		SupportGroupFbFalseRes group = Robolectric
				.buildActivity(SupportGroupFbFalseRes.class, new Intent().putExtra("fburl", GROUP_URL)).setup().get();

		group.findViewById(R.id.support_group_alreadyTxt).performClick();
		// The group page is built from the intent the link started, so the URL reaches it only
		// through that intent's "fburl" extra.
		SupportGroupFbTrueRes page = Robolectric.buildActivity(SupportGroupFbTrueRes.class, nextStarted(group)).setup().get();
		assertEquals(GROUP_URL, shadowOf((WebView) page.findViewById(R.id.support_group_webview)).getLastLoadedUrl());

		group.findViewById(R.id.support_group_joinTxt).performClick();
		Intent join = nextStarted(group);
		assertEquals(SupportGroupSubmitEmail.class.getName(), join.getComponent().getClassName());
		SupportGroupSubmitEmail submit = Robolectric.buildActivity(SupportGroupSubmitEmail.class, join).setup().get();
		EditText field = submit.findViewById(R.id.support_group_submit_email_edt);
		assertEquals(email, field.getText().toString());
		// Both an address without "@" and a blank must be refused with the same message.
		for (String wrong : new String[] { "patient.example", " " }) {
			// The previous alert is kept so assertNotSame can prove this click raised a new one,
			// not that the message is left over from the last try.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			field.setText(wrong);
			submit.findViewById(R.id.support_group_submit_btn).performClick();
			assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("Please enter valid email id", latestMessage());
		}
		field.setText(email);
		submit.findViewById(R.id.support_group_submit_btn).performClick();
		// The thank-you comes after the request returns, so it is polled.
		assertTrue(waitFor(() -> ("Thank you. You will receive an email to join our group. This can take a few days.")
				.equals(latestMessage())));
	}

	/** The message of the latest alert, not counting progress spinners. */
	private static String latestMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so the spinner shown during the request would
		// otherwise be read as the latest alert.
		return alert == null || alert instanceof ProgressDialog ? null : String.valueOf(shadowOf(alert).getMessage());
	}
}
