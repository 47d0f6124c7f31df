/*
 * Walks the first launch end to end. The licence tap stores i_agree and opens the surgeon intro,
 * which fills its texts and preferences from the stub and opens registration. Registration refuses
 * a form with no phone, then accepts it and opens the dashboard. The stored preferences are
 * checked, and the stub's record for the saved user_id is read back to confirm what was sent.
 * Finally a new Splash goes straight to the dashboard, because the login value persists.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalor.utils.PreferenceUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Licence, surgeon intro and registration on first run, then a relaunch to the dashboard. */
public class FirstRunTest extends AppHarness {

	@Test
	public void firstRunFromLicenceThroughRegistrationThenRelaunchOpensDashboard() throws Exception {
		Intent registration = agreeAndMeetTheSurgeon();
		RequiredActivity form = Robolectric.buildActivity(RequiredActivity.class, registration).setup().get();
		fill(form, R.id.required_first_name_edt, "Rita");
		fill(form, R.id.required_last_name_edt, "Lang");
		fill(form, R.id.required_email_edt, "rita.firstrun@example.com");
		// The first submit leaves the phone empty on purpose.
		form.findViewById(R.id.required_submit_btn).performClick();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so ruling it out makes the message below the refusal
		// itself, not a loading spinner.
		assertFalse(refusal instanceof ProgressDialog);
		assertEquals("Please enter your phone number.", shadowOf(refusal).getMessage().toString());
		// A refused form starts no activity.
		assertNull(shadowOf(form).getNextStartedActivity());

		fill(form, R.id.required_phone_edt, "555-0170");
		form.findViewById(R.id.required_submit_btn).performClick();
		assertEquals(DashboardActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(form);
		// check_status is "1" after the intro and registration sets it back to "0", while
		// logedValue "1" marks the user as registered.
		assertEquals("1", prefs.getString("logedValue", null));
		assertEquals("0", prefs.getString("check_status", null));
		assertEquals("rita.firstrun@example.com", prefs.getString("email", null));
		assertEquals("Lang", PreferenceUtils.getUserLastName(form));
		assertEquals("555-0170", PreferenceUtils.getUserPhone(form));
		// The stub's record of the stored user_id holds the phone: the refused form (no phone) was not sent.
		JSONObject record = new JSONObject(new CommonPostMethodBarriapp().myJourney(prefs.getString("user_id", "")))
				.getJSONArray("response").getJSONObject(0);
		assertEquals("rita.firstrun@example.com", record.getString("email"));
		assertEquals("555-0170", record.getString("phone_no"));

		// Only the stored preferences link the relaunch to the earlier run.
		Splash relaunch = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(DashboardActivity.class.getName(), nextStarted(relaunch).getComponent().getClassName());
	}

	/** Taps I Agree, checks the surgeon intro loaded from the stub and taps Continue; the intent it starts. */
	private Intent agreeAndMeetTheSurgeon() {
		LicenseAgreementPage licence = Robolectric.buildActivity(LicenseAgreementPage.class).setup().get();
		licence.findViewById(R.id.license_agree_btn).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(licence);
		assertEquals("1", prefs.getString("i_agree", null));
		Intent next = shadowOf(licence).getNextStartedActivity();
		assertEquals(Doctor_intro_activity.class.getName(), next.getComponent().getClassName());

		Doctor_intro_activity intro = Robolectric.buildActivity(Doctor_intro_activity.class, next).setup().get();
		TextView greeting = (TextView) intro.findViewById(R.id.bariatric_name);
		// The intro loads its texts asynchronously, so the greeting is awaited before the exact
		// texts are compared.
		assertTrue(waitFor(() -> greeting.getText().length() > 0));
		// The greeting is split across three views: the first ends with "the " and the third
		// starts with " at".
		assertEquals("Hi, I'm Daniel Harper, the ", greeting.getText().toString());
		assertEquals("Bariatric Surgeon", text(intro, R.id.bariatric_add));
		assertEquals(" at Lakeside Bariatric Center", text(intro, R.id.bariatric_add1));
		// Only the first name is stored as bariatric_name, with the stub's image file name as
		// bari_image.
		assertEquals("Daniel", prefs.getString("bariatric_name", null));
		assertEquals("surgeon.png", prefs.getString("bari_image", null));
		assertEquals("1", prefs.getString("check_status", null));

		intro.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		Intent registration = shadowOf(intro).getNextStartedActivity();
		assertEquals(RequiredActivity.class.getName(), registration.getComponent().getClassName());
		return registration;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void fill(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}
}
