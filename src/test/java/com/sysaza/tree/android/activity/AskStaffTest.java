/*
 * Runs the three staff screens against the stub server and checks one shared flow in
 * checkProfileEmailAndContact: the profile text from the fetched reply, the email prompt, and the
 * contacts batch the add button writes. Expected values come from the stub's data file, read by
 * clinicData and staff. A second test makes fetches fail, to check that screens finish loading
 * without data and keep a cached profile for later starts.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.RawContacts;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Ask the Nurse, Ask a Dietitian and Ask our Counselor show the stub's staff profile, ask
 * "Email address?" before mailing, and add the person to the contacts in one batch.
 */
public class AskStaffTest extends AppHarness {

	@After
	public void resetStatics() {
		// The flag is static, so it is reset after each test to keep tests independent.
		Doctor_intro_activity.imageFlag = false;
	}

	@Test
	public void askTheNurse() throws Exception {
		// The dialog reads "Email <address>?", with the prefix and question mark once.
		checkProfileEmailAndContact(AskTheNurse.class, staff("askthe_nurse", "24"));
	}

	@Test
	public void askADietitian() throws Exception {
		// The dietitian profile sits in the data file's ditician array rather than under a method
		// and menu key.
		checkProfileEmailAndContact(AskForDitician.class, new JSONObject(clinicData()).getJSONArray("ditician").getJSONObject(0));
	}

	@Test
	public void askOurCounselor() throws Exception {
		checkProfileEmailAndContact(CounslerActivity.class, staff("counselor", "23"));
	}

	private static void checkProfileEmailAndContact(Class<? extends Activity> type, JSONObject person) throws Exception {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		String name = person.getString("first_name") + " " + person.getString("last_name");
		// The profile arrives from a background fetch, so the name is polled until it shows.
		assertTrue(waitFor(() -> text(screen, R.id.diticien_layout_textViewmain).equals(name)));
		assertEquals(person.getString("title"), text(screen, R.id.diticien_layout_designation));

		screen.findViewById(R.id.diticien_layout_mailBtn).performClick();
		Dialog email = ShadowDialog.getLatestDialog();
		assertEquals("Email " + person.getString("email") + "?", text(email, R.id.invitation_dialog_txt));
		// No closes the prompt without sending mail.
		email.findViewById(R.id.invitation_dialog_no_btn).performClick();

		screen.findViewById(R.id.diticien_layoutLY_btnAddToContact).performClick();
		List<ContentProviderOperation> batch = shadowOf(screen.getContentResolver())
				.getContentProviderOperations(ContactsContract.AUTHORITY);
		// The first operation inserts the raw contact; all later ones are data rows.
		assertEquals(RawContacts.CONTENT_URI, batch.get(0).getUri());
		// Each data row points back at the raw contact the first operation creates.
		ContentProviderResult[] created = { new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "7")) };
		Map<String, ContentValues> rows = new HashMap<>();
		for (ContentProviderOperation operation : batch.subList(1, batch.size())) {
			// The index 1 only has to come after operation 0; the values' back references are
			// filled from created.
			ContentValues values = operation.resolveValueBackReferences(created, 1);
			assertEquals(7L, (long) values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
			// Rows are keyed by MIME type, so two rows of one type would keep only the last.
			rows.put(values.getAsString(ContactsContract.Data.MIMETYPE), values);
		}
		// The display name holds just the first name, not the full name shown on screen.
		assertEquals(person.getString("first_name"), rows.get(StructuredName.CONTENT_ITEM_TYPE).getAsString(StructuredName.DISPLAY_NAME));
		assertEquals(person.getString("phone_no"), rows.get(Phone.CONTENT_ITEM_TYPE).getAsString(Phone.NUMBER));
		assertEquals(person.getString("email"), rows.get(Email.CONTENT_ITEM_TYPE).getAsString(Email.ADDRESS));
		assertEquals(person.getString("business"), rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.COMPANY));
		assertEquals(person.getString("title"), rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.TITLE));
		// "street, city, state zip": the postal row's city field gets the part after the second comma.
		String address = person.getString("address");
		// Compares the text after the last comma, trimmed on both sides.
		assertEquals(address.substring(address.lastIndexOf(',') + 1).trim(),
				rows.get(StructuredPostal.CONTENT_ITEM_TYPE).getAsString(StructuredPostal.CITY).trim());
		// Adding ends with a confirmation dialog.
		assertEquals("Contact has been added", text(ShadowDialog.getLatestDialog(), R.id.dialog_txt));
	}

	@Test
	public void failedFetchesNeitherCrashNorLoseTheCache() throws Exception {
		// Background work now runs at once on the thread that posts it, so one idle delivers each
		// result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<Class<? extends Activity>> types = List.of(AskTheNurse.class, AskForDitician.class, CounslerActivity.class);
		// Nothing cached and the fetch fails: loading ends, and mail offers nothing to mail
		failingService();
		for (Class<? extends Activity> type : types) {
			Activity screen = start(type);
			// With no cache and a failed fetch, the loading dialog is no longer showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			screen.findViewById(R.id.diticien_layout_mailBtn).performClick();
			// The mail button gives a dialog without a yes button, so nothing can be sent.
			assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn));
		}
		// A good fetch is cached; a failed one keeps it for the next start
		for (Class<? extends Activity> type : types) {
			// A working fetch fills the screen and the cache.
			stubService();
			String name = text(start(type), R.id.diticien_layout_textViewmain);
			assertFalse(name.isEmpty());
			failingService();
			// Two failed starts in a row: the second still shows the name cached from the working
			// fetch.
			start(type);
			assertEquals(name, text(start(type), R.id.diticien_layout_textViewmain));
		}
	}

	private static Activity start(Class<? extends Activity> type) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// Idles the main looper so posted results are delivered before the screen is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String clinicData() throws Exception {
		// The path is relative to the working directory the tests run in.
		return new String(Files.readAllBytes(Paths.get("stubs/server/clinic39.json")), StandardCharsets.UTF_8);
	}

	private static JSONObject staff(String method, String menu) throws Exception {
		// Looks up the first person under the method name, then under the menu key.
		return new JSONObject(clinicData()).getJSONObject(method).getJSONArray(menu).getJSONObject(0);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
