/*
 * Checks the app's top bar under Robolectric by tapping each icon and reading the next intent the
 * page started or the latest dialog it showed. For the online seminar, it answers the contact
 * question and polls for the reply text. waitFor, failingService, stubService, registerPatient and
 * nextStarted are inherited from AppHarness. The shadow task list and the default preferences
 * carry over between steps, so each step relies on what the steps before it left set.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity's top bar, and leaving the online seminar. */
public class TopBarTest extends AppHarness {

	@Test
	public void topBarButtonsOpenHomeSettingsNutritionAndCall() {
		// setup() runs create, start, postCreate, resume and visible, so the top bar is laid out
		// and its views answer performClick.
		TermAndConditionPage page = Robolectric.buildActivity(TermAndConditionPage.class).setup().get();
		page.findViewById(R.id.base_layout_my_setting_imageview).performClick();
		// nextClass takes the intent it reads off the page's queue, so each assertion checks the
		// launch of the click just before it; a click that started two screens would shift every
		// later check.
		assertEquals(SettingActivity.class.getName(), nextClass(page));
		page.findViewById(R.id.base_layout_nutrition_imageview).performClick();
		assertEquals(NutritionTrackerHome.class.getName(), nextClass(page));

		page.findViewById(R.id.call_btn).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("Call (555)010-0100 ?", ((TextView) call.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		call.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The dial URI carries only the digits of the number shown: (555)010-0100 loses its
		// parentheses and dash and becomes tel:5550100100.
		assertEquals("tel:5550100100", dial.getDataString());

		page.findViewById(R.id.base_layout_my_Home_imageview).performClick();
		assertEquals(DashboardActivity.class.getName(), nextClass(page));
		assertTrue(page.isFinishing());

		// A fresh page, since the first one is already finishing after Home.
		TermAndConditionPage other = Robolectric.buildActivity(TermAndConditionPage.class).setup().get();
		other.findViewById(R.id.base_layout_back_imageview).performClick();
		assertTrue(other.isFinishing());

		// Settings left by the system back key: the settings icon of the screen below opens it again.
		TermAndConditionPage below = Robolectric.buildActivity(TermAndConditionPage.class).setup().get();
		// The reported top task stays SettingActivity through the click below, so that click must
		// open settings even while the host still names it on top.
		onTop(SettingActivity.class);
		Robolectric.buildActivity(SettingActivity.class).setup().get().onBackPressed();
		below.findViewById(R.id.base_layout_my_setting_imageview).performClick();
		assertEquals(SettingActivity.class.getName(), nextClass(below));
	}

	@Test
	public void leavingTheSeminarAsksToContactAndSendsSeminarEmail() throws Exception {
		// An unknown patient (no user_id stored) leaves by the back button: the failure text.
		OnLineSeminar seminar = openSeminar();
		seminar.findViewById(R.id.base_layout_back_imageview).performClick();
		assertEquals("Thank you for watching our online seminar, can we contact you regarding our services?", latestMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// latestMessage is null while the newest alert is a progress spinner, so waitFor keeps
		// checking until a message alert follows it.
		assertTrue(waitFor(() -> "Failed the sending mail request".equals(latestMessage())));

		// The request itself fails (the service answers an error): the failure text too.
		failingService();
		openSeminar().findViewById(R.id.base_layout_back_imageview).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "Failed the sending mail request".equals(latestMessage())));
		// Puts the normal service back before the registered patient's case, which needs a working
		// reply.
		stubService();

		// A registered patient leaves by settings: "Thank You", whose Ok opens the settings.
		PreferenceManager.getDefaultSharedPreferences(seminar).edit()
				.putString("user_id", registerPatient("Sam", "sam.seminar@example.com")).commit();
		seminar = openSeminar();
		seminar.findViewById(R.id.base_layout_my_setting_imageview).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "Thank You".equals(latestMessage())));
		// The Ok of the Thank You alert is its negative button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted(seminar).getComponent().getClassName());
	}

	/** Opens the seminar as the dashboard does, the host reporting it on top of the task. */
	private static OnLineSeminar openSeminar() {
		Context app = onTop(OnLineSeminar.class);
		Intent intent = new Intent(app, OnLineSeminar.class).putExtra("OnLineSeminarurl", "http://media.example/apps/online_seminar.mp4");
		OnLineSeminar seminar = Robolectric.buildActivity(OnLineSeminar.class, intent).setup().get();
		// Closed now, so the page's own 8 s timer does not dismiss it during a later test.
		seminar.lodingProgressDialog.dismiss();
		return seminar;
	}

	/** The host reports the given screen on top of the task. */
	private static Context onTop(Class<?> screen) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app.getPackageName(), screen.getName());
		// setTasks replaces the whole list, so after each call exactly one task is reported: the
		// last screen named.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		return app;
	}

	/** The message of the latest alert that is not a progress spinner. */
	private static String latestMessage() {
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// A ProgressDialog is itself an AlertDialog, so the spinner can be the latest alert; an
		// alert without a message gives the text "null" through String.valueOf, not null.
		return latest == null || latest instanceof ProgressDialog ? null : String.valueOf(shadowOf(latest).getMessage());
	}

	private static String nextClass(Activity activity) {
		// getNextStartedActivity takes the intent off the queue and gives null when nothing was
		// started, which makes this line throw and fail the test.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
