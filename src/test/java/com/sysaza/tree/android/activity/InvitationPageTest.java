/*
 * Opens the invitation screen for a user id stored in the default preferences. It then taps Yes
 * and the confirmation's Yes, and reads the message of the first alert that is not the progress
 * dialog. A registered patient gets the thank-you text, and an id the stub does not know gets the
 * failure text, which ends with that id.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The seminar invitation, whose confirmed Yes sends the patient's RSVP. */
public class InvitationPageTest extends AppHarness {

	@After
	public void forgetStartedPage() {
		// startedPage is static and would otherwise keep pointing at this test's screen.
		InvitationPage.startedPage = null;
	}

	@Test
	public void confirmedYesSendsTheRsvpOfARegisteredPatient() throws Exception {
		// nanoTime makes the email unique, so the registration never meets an earlier one in the
		// stub.
		String userId = registerPatient("Rita", "rita.sole." + System.nanoTime() + "@example.com");
		InvitationPage page = openAs(userId);
		assertEquals("Seminar night", page.invitation_page_title_txt.getText().toString());
		assertEquals("Tuesday 7 pm, main hall", page.invitation_page_content_txt.getText().toString());

		assertEquals("Thank You", answerToYes(page));
	}

	@Test
	public void unknownPatientIsShownTheFailureText() {
		String answer = answerToYes(openAs("unknown-" + System.nanoTime()));
		assertTrue(answer, answer.startsWith("Sorry, your request could not be sent: unknown user unknown-"));
	}

	private static InvitationPage openAs(String userId) {
		// commit writes synchronously, so the id is stored before the screen reads it during
		// setup.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", userId).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationPage.class)
				.putExtra("title", "Seminar night").putExtra("content", "Tuesday 7 pm, main hall");
		return Robolectric.buildActivity(InvitationPage.class, intent).setup().get();
	}

	/** Taps Yes and the confirmation's Yes; the message of the answer shown. */
	private static String answerToYes(InvitationPage page) {
		page.invitation_page_yes_btn.performClick();
		Dialog confirmation = ShadowDialog.getLatestDialog();
		// The first dialog must be the custom confirmation, not the answer to the RSVP.
		assertTrue(confirmation instanceof DialogInvitationPage);
		confirmation.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		// ProgressDialog is a subclass of AlertDialog, so the answer is the first alert shown that
		// is not one.
		assertTrue(waitFor(() -> {
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			return shown != null && !(shown instanceof ProgressDialog);
		}));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
