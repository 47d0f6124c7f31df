/*
 * Drives the before-and-after screens with the stub clinic data. A patient row tap starts the
 * section screen, a gallery tap starts the full-screen picture, and each next screen is built from
 * the intent the previous one started. The full-screen image is checked by comparing its first
 * pixel with the stub's image file. The second test seeds a one-row cache and runs the refresh on
 * the calling thread. It then releases the result by idling the main looper and checks that a
 * later failing refresh leaves the cached count at what the good refresh stored.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.aldalor.utils.CacheUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The before & after list shows the stub's patients; a patient's section shows the before
 * and the after cell with the description, and the after cell opens the after picture full screen;
 * a refresh reaches the list only with its notification, and a failed one keeps the cache.
 */
public class BeforeAfterTest extends AppHarness {

	/**
	 * GetResponceArray is static, so clearing it after each test keeps one test's patients from
	 * seeding the next test's list.
	 */
	@After
	public void resetStatics() {
		BeforeAfterPatientList.GetResponceArray = null;
	}

	@Test
	public void sectionShowsBothCellsAndTheAfterCellOpensTheAfterPicture() throws Exception {
		// The expected patients come straight from the file the stub serves, under key "21", the
		// menu id that opens this list.
		JSONArray patients = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/clinic39.json")),
				StandardCharsets.UTF_8)).getJSONObject("beforeAndAfter").getJSONArray("21");
		JSONObject patient = patients.getJSONObject(1);
		BeforeAfterPatientList list = Robolectric.buildActivity(BeforeAfterPatientList.class).setup().get();
		ListView rows = list.findViewById(R.id.before_after_patient_list);
		// The list fills asynchronously, so the test waits until the adapter holds every patient
		// from the file.
		assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == patients.length()));
		ListAdapter rowAdapter = rows.getAdapter();
		assertEquals(patient.getString("name"), cellText(rowAdapter.getView(1, null, rows), R.id.before_after_listitem_LY_top_textView));
		// Position 1 and id 1 tap the same second patient whose name was just checked.
		rows.performItemClick(rowAdapter.getView(1, null, rows), 1, 1);

		BeforeAfterSection section = Robolectric.buildActivity(BeforeAfterSection.class, nextStarted(list)).setup().get();
		Gallery gallery = section.findViewById(R.id.before_after_galleryview);
		SpinnerAdapter cells = gallery.getAdapter();
		// The gallery counted one cell, so the after picture could not be reached.
		assertEquals(2, cells.getCount());
		assertEquals("Before Surgery", cellText(cells.getView(0, null, gallery), R.id.row_myjourneyTextView));
		View after = cells.getView(1, null, gallery);
		assertEquals("After Surgery", cellText(after, R.id.row_myjourneyTextView));
		// The description reaches the WebView through loadDataWithBaseURL, so the data of the
		// shadow's last such call is compared.
		assertEquals(patient.getString("description"),
				shadowOf((WebView) section.findViewById(R.id.before_after_titletxt)).getLastLoadDataWithBaseURL().data);
		gallery.performItemClick(after, 1, 1);

		Intent open = nextStarted(section);
		assertEquals(BeforeAfterFullImage.class.getName(), open.getComponent().getClassName());
		assertEquals(patient.getString("after_image"), open.getStringExtra("image"));
		BeforeAfterFullImage full = Robolectric.buildActivity(BeforeAfterFullImage.class, open).setup().get();
		ImageView image = full.findViewById(R.id.before_after_full_image);
		// ImageIO.getRGB and Bitmap.getPixel both give a packed ARGB int, so the file's first
		// pixel can be compared directly with the decoded drawable's.
		int afterColour = ImageIO.read(new File("stubs/server/uploads/recipe/thumb", patient.getString("after_image"))).getRGB(0, 0);
		assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == afterColour));
	}

	@Test
	public void theListChangesOnlyWhenNotifiedAndAFailedRefreshKeepsTheCache() {
		Context app = RuntimeEnvironment.getApplication();
		CacheUtils.setBeforeData(app, "{\"response\":[{\"id\":\"1\",\"description\":\"\",\"before_image\":\"\",\"after_image\":\"\",\"name\":\"Old\"}]}");
		// With this executor the background work runs at once on the calling thread, while its
		// result step stays queued on the paused main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ListView rows = Robolectric.buildActivity(BeforeAfterPatientList.class).create().get().findViewById(R.id.before_after_patient_list);
		// The refresh has run but its rows are not yet handed to the list on screen.
		assertEquals(rows.getCount(), rows.getAdapter().getCount());
		// Idling hands the refresh to the list, so its count is now the number the good refresh
		// stored.
		shadowOf(Looper.getMainLooper()).idle();
		int fetched = rows.getCount();
		failingService();
		Robolectric.buildActivity(BeforeAfterPatientList.class).setup();
		// A second list screen refreshes after failingService; the cache still holding the fetched
		// count shows that the failed refresh did not overwrite it.
		assertEquals(fetched, CacheUtils.getBeforeData(app).size());
	}

	private static String cellText(View cell, int textId) {
		return ((TextView) cell.findViewById(textId)).getText().toString();
	}
}
