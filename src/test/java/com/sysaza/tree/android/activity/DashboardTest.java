/*
 * Checks the dashboard menu against the stub. Every mainMenu entry in the stub file must appear as
 * a row, in order, and be cached. Tapping a row must start the screen that SECTIONS maps its
 * menu_id to, with the extras a few ids need. The offline test removes the active network and
 * seeds the cache with two hand-made entries. It then checks that the cached menu is shown, that
 * an unknown id starts nothing, and that an is_url entry opens the web page with its url.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.utils.CacheUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The dashboard lists the clinic's main menu and each entry opens its section. */
public class DashboardTest extends AppHarness {

	/** The clinic's main menu: menu_id -> screen. */
	private static final Map<String, Class<?>> SECTIONS = new HashMap<>();
	static {
		// Array order gives the id: index 0 is menu "1", so TimeLineGallery is "1", OurPromiss
		// "11" and InvitationPage "17".
		Class<?>[] screens = { TimeLineGallery.class, AskForDitician.class, RecipesPage.class, PreOpDietNewList.class,
				DischargeListActivity.class, TestimonialsActivity.class, SupportGroupFbFalseRes.class,
				VitaminsAndSupplNotUrl.class, OnLineSeminar.class, WeightLossSurgeryFalseRes.class, OurPromiss.class,
				FaqFalse.class, AboutUsFalseResponse.class, Newsletter.class, YouTubeVideoActivity.class,
				VideoPlayer.class, InvitationPage.class };
		// Runs id from 1 to 17 and fills the map from screens[id - 1].
		for (int id = 1; id <= screens.length; id++) {
			SECTIONS.put(String.valueOf(id), screens[id - 1]);
		}
		// Ids 18 to 20 and 22 have no entry, so the stub menu may only use 1 to 17, 21 and 23 to
		// 25.
		SECTIONS.put("21", BeforeAfterPatientList.class);
		SECTIONS.put("23", CounslerActivity.class);
		SECTIONS.put("24", AskTheNurse.class);
		SECTIONS.put("25", RecommendedReading.class);
	}

	@Test
	public void listsTheServiceMenuAndEachEntryOpensItsSectionWithItsExtras() throws Exception {
		JSONArray menu = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/clinic39.json"))))
				.getJSONArray("mainMenu");
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = (ListView) dashboard.findViewById(R.id.dashboard_listview);
		// The menu arrives asynchronously, so the test waits for the adapter before counting.
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertEquals(menu.length(), list.getAdapter().getCount());
		assertEquals(menu.length(), CacheUtils.getDashbordData(dashboard).size());

		for (int i = 0; i < menu.length(); i++) {
			JSONObject item = menu.getJSONObject(i);
			assertEquals(item.getString("name"), rowText(list, i));
			// The intent is taken by getNextStartedActivity right after each tap, which removes
			// it, so every loop round sees only its own screen.
			list.performItemClick(null, i, i);
			Intent opened = shadowOf(dashboard).getNextStartedActivity();
			// The menu_id is the assertion message, so a failure names the entry.
			assertEquals(item.getString("menu_id"), SECTIONS.get(item.getString("menu_id")).getName(),
					opened.getComponent().getClassName());
			Bundle extras = opened.getExtras();
			switch (item.getString("menu_id")) {
			// Only these ids carry extras; for the others only the target screen is checked. Ids 7
			// and 9 pass the url under their own keys, and id 11 maps image to picture.
			case "7": assertEquals(item.getString("url"), extras.getString("fburl")); break;
			case "9": assertEquals(item.getString("url"), extras.getString("OnLineSeminarurl")); break;
			case "11":
				assertEquals(item.getString("title"), extras.getString("title"));
				assertEquals(item.getString("content"), extras.getString("content"));
				assertEquals(item.getString("image"), extras.getString("picture"));
				break;
			case "17":
				assertEquals(item.getString("title"), extras.getString("title"));
				assertEquals(item.getString("content"), extras.getString("content"));
				break;
			}
		}
	}

	@Test
	public void offlineShowsTheCachedMenuWhereAnUnknownIdOpensNothing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the active network makes the dashboard build its list from the cached menu.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Entry 99 has is_url "0" and no screen. Entry 11 has is_url "1", so it opens
		// OurPromiseUrlPage rather than OurPromiss as in the online test.
		JSONArray cached = new JSONArray().put(entry("99", "Retired Section", "0", ""))
				.put(entry("11", "Our Promise", "1", "https://www.lakeside-clinic.example/promise"));
		CacheUtils.setDashbordData(app, new JSONObject().put("response", cached).toString());

		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = (ListView) dashboard.findViewById(R.id.dashboard_listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Retired Section", rowText(list, 0));
		list.performItemClick(null, 0, 0);
		// Null means the unknown id started no activity.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		Intent promise = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(OurPromiseUrlPage.class.getName(), promise.getComponent().getClassName());
		assertEquals("https://www.lakeside-clinic.example/promise", promise.getStringExtra("our_promise"));
	}

	/**
	 * Empty title, content and image keep every key the dashboard reads present in the entry.
	 */
	private static JSONObject entry(String id, String name, String isUrl, String url) throws Exception {
		return new JSONObject().put("menu_id", id).put("name", name).put("is_url", isUrl).put("url", url)
				.put("title", "").put("content", "").put("image", "");
	}

	private static String rowText(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		return ((TextView) adapter.getView(position, null, list).findViewById(R.id.dashboard_row_txt)).getText()
				.toString();
	}
}
