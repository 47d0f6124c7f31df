/*
 * Drives the settings screens through Robolectric on top of AppHarness, whose nextStarted, waitFor
 * and registerPatient helpers and stub service supply started intents, polling and patient
 * records. Button taps are checked by the class of the activity each one starts. The push page is
 * checked by the drawable its toggle shows and by the "tgpref" preference and GCM registration it
 * leaves behind. The profile page is checked by the alert it raises and by reading the saved
 * record back from the service. TimeLineGallery.flagfor_edit_profile is a static shared by all
 * tests, so it is reset after each one.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings pages (push switch, personal and surgery info, terms). */
public class SettingsTest extends AppHarness {

	/**
	 * Runs after every test, including failed ones, so a flag left true by the timeline test
	 * cannot send a later profile save back to the timeline.
	 */
	@After
	public void resetStatics() {
		TimeLineGallery.flagfor_edit_profile = false;
	}

	@Test
	public void settingsButtonsOpenTheirPagesAndTermsShowTheText() {
		// setup() runs create, start and resume, so the buttons' listeners are attached before the
		// clicks.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_page_notification).performClick();
		// nextClass consumes the started intent, so each assertion sees only the intent from the
		// click just above it.
		assertEquals(PushNotificationPage.class.getName(), nextClass(settings));
		settings.findViewById(R.id.setting_page_ParsonalInfobtn).performClick();
		assertEquals(MeAndMysergery.class.getName(), nextClass(settings));
		settings.findViewById(R.id.setting_page_termsAndcondition).performClick();
		// The whole terms intent is kept, not just its class, so the page below is built with
		// whatever extras the settings screen put in it.
		Intent terms = shadowOf(settings).getNextStartedActivity();
		assertEquals(TermAndConditionPage.class.getName(), terms.getComponent().getClassName());

		TermAndConditionPage page = Robolectric.buildActivity(TermAndConditionPage.class, terms).setup().get();
		// allText joins every TextView under the base layout with no separators, which is why the
		// check uses startsWith and contains rather than an exact match.
		String shown = allText(page.findViewById(R.id.baseLinearLayout));
		assertTrue(shown, shown.startsWith("Terms and Conditions") && shown.contains("does not sell them"));
	}

	@Test
	public void eachTapFlipsThePushSwitchFromWhatIsShown() {
		// Fresh install: shown on; the first tap turns it off, each next tap flips it.
		PushNotificationPage push = Robolectric.buildActivity(PushNotificationPage.class).setup().get();
		View toggle = push.findViewById(R.id.push_notification_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(push);
		// shownResId reports the drawable resource the background was created from, which is what
		// the user sees, separately from the stored preference.
		assertEquals(R.drawable.on, shownResId(toggle));
		toggle.performClick();
		assertEquals(R.drawable.off, shownResId(toggle));
		// Per these assertions "tgpref" holds "1" while the switch shows off and "0" while it
		// shows on.
		assertEquals("1", prefs.getString("tgpref", null));
		toggle.performClick();
		assertEquals(R.drawable.on, shownResId(toggle));
		assertEquals("0", prefs.getString("tgpref", null));
		// Turning push back on leaves a non-empty GCM registration id, and the next turn off
		// clears it to an empty string.
		assertFalse(GCMRegistrar.getRegistrationId(push).isEmpty());
		toggle.performClick();
		assertEquals(R.drawable.off, shownResId(toggle));
		assertEquals("", GCMRegistrar.getRegistrationId(push));

		// Reopened while off: it shows off, and a tap turns it on.
		push = Robolectric.buildActivity(PushNotificationPage.class).setup().get();
		toggle = push.findViewById(R.id.push_notification_btn);
		assertEquals(R.drawable.off, shownResId(toggle));
		toggle.performClick();
		assertEquals(R.drawable.on, shownResId(toggle));
		assertEquals("0", prefs.getString("tgpref", null));
	}

	@Test
	public void profileLoadsRefusesAnEmptyNameAndSavesTheEdits() throws Exception {
		// The last name and phone checked below are not typed here; they come back from the record
		// that registerPatient created.
		String userId = registerPatient("Nora", "nora.settings@example.com");
		MeAndMysergery profile = openProfile(userId);
		assertEquals("Nora", field(profile, R.id.me_surgery_name_edt).getText().toString());
		assertEquals("Patient", field(profile, R.id.me_surgery_last_name_edt).getText().toString());
		assertEquals("nora.settings@example.com", field(profile, R.id.me_surgery_email_edt).getText().toString());
		assertEquals("555-0100", field(profile, R.id.me_surgery_phone_edt).getText().toString());

		// A single space must count as no name, so whitespace-only input is refused like an empty
		// field.
		field(profile, R.id.me_surgery_name_edt).setText(" ");
		profile.findViewById(R.id.me_surgery_save_btn).performClick();
		// The refusal is raised during the click itself, so the alert is read at once with no
		// waitFor.
		assertEquals("Please enter your name.", latestMessage());

		field(profile, R.id.me_surgery_name_edt).setText("Eleanor");
		field(profile, R.id.me_surgery_start_weight_edt).setText("262");
		field(profile, R.id.me_surgery_goal_weight_edt).setText("160");
		field(profile, R.id.me_surgery_date_edt).setText("14-03-2024");
		field(profile, R.id.me_surgery_type_edt).setText("Sleeve Gastrectomy");
		profile.findViewById(R.id.me_surgery_save_btn).performClick();
		// The save goes over the network off the main thread, so the success alert is polled for
		// rather than read right away.
		assertTrue(waitFor(() -> "Your profile has been updated.".equals(latestMessage())));
		JSONObject record = journey(userId);
		assertEquals("Eleanor", record.getString("name"));
		assertEquals("Patient", record.getString("last_name"));
		assertEquals("262", record.getString("start_weight"));
		assertEquals("160", record.getString("end_weight"));
		assertEquals("14-03-2024", record.getString("surgery_date"));
		assertEquals("Sleeve Gastrectomy", record.getString("surgery_type"));
		// The journey stage is not edited on this page, and the record still carries 25 after the
		// save.
		assertEquals("25", record.getString("journey"));
	}

	@Test
	public void profileOpenedFromTheTimelineReturnsToItAfterSaving() throws Exception {
		String userId = registerPatient("Tess", "tess.timeline@example.com");
		// Set before the page is built, as when the timeline opens the profile for editing.
		TimeLineGallery.flagfor_edit_profile = true;
		MeAndMysergery profile = openProfile(userId);
		field(profile, R.id.me_surgery_start_weight_edt).setText("240");
		profile.findViewById(R.id.me_surgery_save_btn).performClick();
		Intent timeline = nextStarted(profile);
		assertEquals(TimeLineGallery.class.getName(), timeline.getComponent().getClassName());
		// CLEAR_TOP is checked as a single bit, so any other flags the page adds do not fail the
		// test.
		assertTrue((timeline.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The page clears the static flag itself once it has routed back to the timeline.
		assertFalse(TimeLineGallery.flagfor_edit_profile);
		assertEquals("240", journey(userId).getString("start_weight"));
	}

	/** Registers a patient with the stub; its user_id. */

	private static JSONObject journey(String userId) throws Exception {
		// Asks the service for the patient's journey and returns the first object of its
		// "response" array, which holds the saved profile fields.
		return new JSONObject(new CommonPostMethodBarriapp().myJourney(userId)).getJSONArray("response").getJSONObject(0);
	}

	/** Opens the profile page for the stored patient, as the settings do, and waits for the record. */
	private static MeAndMysergery openProfile(String userId) {
		// commit() writes synchronously, so the page reads this user_id when it is created just
		// below.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", userId).commit();
		MeAndMysergery profile = Robolectric.buildActivity(MeAndMysergery.class).setup().get();
		// The fields fill only after the record arrives; a non-empty name is taken as the sign
		// that loading finished, so edits and saves cannot race the load.
		assertTrue(waitFor(() -> field(profile, R.id.me_surgery_name_edt).getText().length() > 0));
		return profile;
	}

	private static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	private static int shownResId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String latestMessage() {
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// A ProgressDialog is an AlertDialog and can be the latest one while a request runs; it
		// counts as no message so waitFor keeps polling.
		return latest == null || latest instanceof ProgressDialog ? null : String.valueOf(shadowOf(latest).getMessage());
	}

	private static String allText(View view) {
		// TextView leaves give their text, ViewGroups give their children's text joined in order,
		// and any other view gives an empty string.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		// Putting the instanceof in the loop condition lets a view that is neither text nor group
		// end the loop at once and return "".
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(allText(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	private static String nextClass(Activity activity) {
		// Consumes the next started intent; if the click started nothing, getComponent is called
		// on null and the test fails.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
