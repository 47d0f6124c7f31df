/*
 * Exercises the My Journey screen against the stub service and real files on disk. The before hook
 * records which folders on the screen's fixed paths are missing, so the after hook deletes only
 * those it created, plus the known picture and strip files. Because TimeLineGallery keeps its
 * bitmaps, drawers, cursor and positions in statics, those are reset after every test as well.
 * Patient records are made with registerPatient and edit_profile, and saved stages are confirmed
 * by reading the record back with myJourney.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** My Journey loads the record, saves a tapped stage, keeps month pictures in their slots, saves and shares the strip. */
public class TimeLineGalleryTest extends AppHarness {
	/**
	 * The app's database folder, where the screen keeps month pictures as files such as "3
	 * Monthspos2.png" for slot 2.
	 */
	private static final String ALDALOR = "/data/data/com.sysaza.tree.android.activity/databases/ALDALOR";
	/** The topmost folders on the timeline's fixed paths that did not exist before the test. */
	private final List<File> created = new ArrayList<File>();
	/**
	 * The temporary picked image, held in a field so cleanup removes it even when an assertion
	 * fails.
	 */
	private File png;

	@Before
	public void noteMissingFolders() {
		// Reported as mounted so the external storage paths below are usable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String path : new String[] { "/sdcard/ClinicTG", "/sdcard/AldaLorImagesClinic", ALDALOR }) {
			File top = null;
			// Walks up to the highest ancestor that does not exist; deleting it later removes all
			// that was made beneath it. For example, if /sdcard exists but /sdcard/ClinicTG does
			// not, top is /sdcard/ClinicTG.
			for (File f = new File(path); f != null && !f.exists(); f = f.getParentFile()) {
				top = f;
			}
			// Paths sharing a missing ancestor record it once.
			if (top != null && !created.contains(top)) {
				created.add(top);
			}
		}
	}

	@After
	public void removeFilesAndStatics() {
		// These files are written whether or not their folders existed before, so they are removed
		// by name.
		new File(ALDALOR, "3 Monthspos2.png").delete();
		new File(Environment.getExternalStorageDirectory(), "bari0.png").delete();
		new File(Environment.getExternalStorageDirectory(), "bari.png").delete();
		if (png != null) {
			png.delete();
		}
		for (File folder : created) {
			delete(folder);
		}
		// Statics outlive each test in the same JVM; nulls and zeros make the next screen start
		// empty.
		TimeLineGallery.bitmapArray = TimeLineGallery.bitmapArrayFromdataBase = null;
		TimeLineGallery.victorImagesArray = null;
		TimeLineGallery.victorNameAccMonthArray = null;
		TimeLineGallery.positionImageFromDatabse = null;
		TimeLineGallery.mDrawer1 = TimeLineGallery.drawer2 = TimeLineGallery.drawer3 = TimeLineGallery.drawerappointment = null;
		TimeLineGallery.cr = null;
		TimeLineGallery.fileNameParts = null;
		TimeLineGallery.imagePosition = TimeLineGallery.selectedImagePosition = TimeLineGallery.galleryImagePosi = 0;
		TimeLineGallery.namePosition = TimeLineGallery.dpiClassification = 0;
	}

	@Test
	public void loadsTheRecordAndSavesATappedStage() throws Exception {
		String userId = patientAtStage100();
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// The name label shows first and last name joined by a space once the record loads.
		assertTrue(waitFor(() -> "Nora Vale".equals(timeline.txt_name.getText().toString())));
		// Stage "100", set through edit_profile, drives the progress bar to 100.
		assertEquals(100, timeline.myjourny_progress.getProgress());

		JSONObject record = savedAfterTap(timeline.my_journey_pointer12, userId);
		// Tapping pointer12 saves stage 50 and keeps date and type; the date sent as "2023-05-14"
		// comes back as "14-05-2023".
		assertEquals("50", record.getString("journey"));
		assertEquals("14-05-2023", record.getString("surgery_date"));
		assertEquals("Sleeve Gastrectomy", record.getString("surgery_type"));
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void stageOneTapOnALowDensityScreenSavesStageOne() throws Exception {
		String userId = patientAtStage100();
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		assertTrue(waitFor(() -> "Nora Vale".equals(timeline.txt_name.getText().toString())));
		// The ldpi qualifier runs the screen on a low-density configuration, where the first
		// pointer must still save stage 25.
		assertEquals("25", savedAfterTap(timeline.my_journey_pointer11, userId).getString("journey"));
	}

	@Test
	public void failedJourneyLoadAndFacebookProfileRequestLeaveTheScreenUsable() {
		// Runs AsyncTasks inline on the calling thread, so the failing load finishes during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Only the screen's own load sees the failing service; the normal stub is restored before
		// the profile request.
		failingService();
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// Idling the main looper delivers posted results, after which the loading dialog must be
		// closed despite the failure.
		shadowOf(Looper.getMainLooper()).idle();
		stubService();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Signed in, the profile request fails (the stand-in has no service)
		timeline.new LoginDialogListener().onComplete(new Bundle());
		// The failure reaches the user as a toast with the exception's text, and the progress
		// dialog is dismissed.
		assertTrue(waitFor(() -> "java.io.IOException: No Facebook service: me".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(timeline.progress.isShowing());
	}

	/** A registered patient at stage 100, signed in. */
	private static String patientAtStage100() throws Exception {
		CommonPostMethodBarriapp service = new CommonPostMethodBarriapp();
		String email = "nora.vale." + System.nanoTime() + "@example.com";
		String userId = registerPatient("Nora", email);
		// Sends the date as year-month-day and stage "100"; the user_id is then stored so the
		// screen loads this patient.
		service.edit_profile("39", "", userId, "Nora", "Vale", email, "5550102", "250", "160", "2023-05-14",
				"Sleeve Gastrectomy", "100");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", userId).commit();
		return userId;
	}

	/** Taps a stage pointer, waits for the save and gives the patient's record from the service. */
	private static JSONObject savedAfterTap(View pointer, String userId) throws Exception {
		pointer.performClick();
		// The saving dialog shown by the tap is kept so its closing can be awaited.
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> !saving.isShowing()));
		String reply = new CommonPostMethodBarriapp().myJourney(userId);
		// Here "response" is read as a string and parsed into an array before taking its first
		// record.
		return new JSONArray(new JSONObject(reply).getString("response")).getJSONObject(0);
	}

	@Test
	public void galleryPictureShowsInItsSlotOpensFullScreenAndIsDeleted() throws Exception {
		int slot = 2; // "3 Months"
		// A 30x40 image; the size of the slot's bitmap shows how the screen fits pictures.
		png = File.createTempFile("picked", ".png");
		ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", png);

		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// Tapping a slot opens the first drawer with the picture options.
		timeline.gallery.performItemClick(null, slot, 0);
		assertTrue(TimeLineGallery.mDrawer1.isOpened());
		timeline.findViewById(R.id.take_picture_no).performClick();
		Intent pick = shadowOf(timeline).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker replies with a content URI; the cursor maps it to the file's path in the
		// "_data" column, which the screen queries to load the file.
		Uri picked = Uri.parse("content://picker.example/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("_data"));
		cursor.setResults(new Object[][] { { png.getPath() } });
		shadowOf(timeline.getContentResolver()).setCursor(picked, cursor);
		// receiveResult hands the pick to onActivityResult as if the picker had returned.
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		// The picture is stored in bitmapArray at the tapped slot; 600/30 and 800/40 are both 20,
		// so the shape is kept.
		Bitmap added = TimeLineGallery.bitmapArray.get(slot);
		assertEquals(600, added.getWidth()); // 30x40 fitted into 600x800
		assertEquals(800, added.getHeight());
		assertSame(added, slotImage(timeline, slot));
		// The filled slot shows no caption, and the next slot invites another picture.
		assertEquals("", slotCaption(timeline, slot));
		assertEquals("add picture", slotCaption(timeline, slot + 1));

		// A restart reads it back from its file, fitted into 700x700 (the float division may lose a pixel)
		TimeLineGallery again = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		Bitmap restored = TimeLineGallery.bitmapArray.get(slot);
		// Height limits the fit: 700/40 is 17.5, and 30 × 17.5 gives 525 wide.
		assertEquals(525, restored.getWidth());
		assertEquals(700, restored.getHeight(), 1);

		again.gallery.performItemClick(null, slot, 0);
		again.findViewById(R.id.view_image_btn).performClick();
		Intent full = nextStarted(again);
		// The full-screen intent carries the slot under "id2", and the full-screen page shows the
		// very same bitmap object.
		assertEquals(slot, full.getIntExtra("id2", -1));
		FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
		assertSame(restored, ((BitmapDrawable) screen.mImageView.getDrawable()).getBitmap());

		again.gallery.performItemClick(null, slot, 0);
		again.findViewById(R.id.delete_image_btn).performClick();
		// Delete asks for confirmation; yes removes the file and clears the slot, then starts the
		// timeline again.
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
		assertFalse(new File(ALDALOR, "3 Monthspos2.png").exists());
		assertNull(TimeLineGallery.bitmapArray.get(slot));
		assertEquals(TimeLineGallery.class.getName(), nextStarted(again).getComponent().getClassName());
		TimeLineGallery reloaded = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// After reloading, the empty slot holds the screen's largeIcon placeholder object itself.
		assertSame(reloaded.largeIcon, TimeLineGallery.bitmapArray.get(slot));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void stripIsSavedSharedByEmailAndFacebookSignInCancelled() throws Exception {
		// The red picture is placed directly where the screen reads month pictures, so slot 2 is
		// filled at start.
		new File(ALDALOR).mkdirs();
		BufferedImage red = new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB);
		Graphics pen = red.getGraphics();
		pen.setColor(java.awt.Color.RED);
		pen.fillRect(0, 0, 30, 40);
		ImageIO.write(red, "png", new File(ALDALOR, "3 Monthspos2.png"));
		// The surgeon intro stores the clinic's name that heads the share view
		Doctor_intro_activity intro = Robolectric.buildActivity(Doctor_intro_activity.class).setup().get();
		TextView clinic = (TextView) intro.findViewById(R.id.bariatric_add1);
		// Polled until the intro's clinic label fills, which means the clinic's name has been
		// stored.
		assertTrue(waitFor(() -> clinic.getText().length() > 0));
		// A mail activity registered for ACTION_SEND with "image/PNG" is the target the email
		// share must resolve to.
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeMailActivity");
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.addDataType("image/PNG");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, send);

		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		timeline.findViewById(R.id.share_btn_on_gallery_myjourney).performClick();
		assertTrue(waitFor(() -> timeline.grid_view.getWidth() == 300)); // 320 wide, 10dp padding each side
		assertEquals("Lakeside Bariatric Center",
				((TextView) timeline.findViewById(R.id.myjourney_grid_view_clinic_nametxt)).getText().toString());
		// One picture on a 300 px strip: 300 - 100 + 15 wide, always 380 high
		timeline.savee_btn.performClick();
		// Confirming the save writes the strip to bari0.png on external storage.
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
		assertStrip(215, 380, new File(Environment.getExternalStorageDirectory(), "bari0.png"));

		timeline.sharee_btn.performClick();
		timeline.findViewById(R.id.email_image_btn).performClick();
		Intent email = nextStarted(timeline);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(mail, email.getComponent());
		assertEquals("Image Sharing", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The attachment's URI path must be bari.png, holding the same 215x380 strip.
		File attached = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "bari.png"), attached);
		assertStrip(215, 380, attached);

		timeline.sharee_btn.performClick();
		timeline.findViewById(R.id.facebook_image_btn).performClick();
		// With no Facebook session, sharing shows this toast and starts nothing, though bmFb is
		// already built at the strip's width.
		assertEquals("Something went wrong. Please try again.3", ShadowToast.getTextOfLatestToast());
		assertEquals(215, timeline.bmFb.getWidth());
		assertNull(shadowOf(timeline).getNextStartedActivity());
	}

	/** The strip's size, and the picture drawn in it: some pixel is the picture's red. */
	private static void assertStrip(int width, int height, File png) {
		// A missing or undecodable file gives null here, and the size check then fails.
		Bitmap saved = BitmapFactory.decodeFile(png.getPath());
		assertEquals(width, saved.getWidth());
		assertEquals(height, saved.getHeight());
		int[] pixels = new int[width * height];
		// Pixels are read in row-major order with a stride of width.
		saved.getPixels(pixels, 0, width, 0, 0, width, height);
		assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.RED));
	}

	private static Bitmap slotImage(TimeLineGallery timeline, int slot) {
		// A fresh row is built from the adapter, so the check does not depend on what the gallery
		// has laid out.
		View row = timeline.adapter.getView(slot, null, timeline.gallery);
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.row_myjourneyImageView)).getDrawable()).getBitmap();
	}

	private static String slotCaption(TimeLineGallery timeline, int slot) {
		View row = timeline.adapter.getView(slot, null, timeline.gallery);
		return ((TextView) row.findViewById(R.id.row_myjourneyTextView_txt_add_image)).getText().toString();
	}

	private static void delete(File file) {
		// listFiles gives null for plain files; children go first because a folder must be empty
		// before File.delete can remove it.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
