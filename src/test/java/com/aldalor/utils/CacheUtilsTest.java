/*
 * Exercises every CacheUtils getter and setter pair against Robolectric preferences. Lists are
 * stored as the raw service reply text and come back parsed, so each setter gets a one-element
 * reply built by item, or n empty elements from items when only the count is checked. Plain text
 * getters give back what was stored. The test then shows that an empty or null value reads the
 * same as nothing cached.
 */
package com.aldalor.utils;

import static com.aldalor.utils.CacheUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sysaza.tree.android.activity.AppHarness;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Each cache key keeps its own text, read back parsed (lists) or as stored (strings); nothing cached reads as null or "". */
public class CacheUtilsTest extends AppHarness {
	/**
	 * Journey fields in the order the journey replies use; item puts the test value into the first
	 * one, name.
	 */
	private static final String[] JOURNEY = { "name", "last_name", "email", "phone_no", "start_weight", "current_weight",
			"end_weight", "surgery_date", "surgery_type", "journey", "location_id" };

	@Test
	public void eachKeyReadsBackItsOwnText() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// Before anything is stored, every list getter gives null.
		for (Object nothing : Arrays.asList(getDashbordData(c), getDietData(c), getBeforeData(c), getRecomData(c),
				getDischargeData(c), getContactSurgenData(c), getRecipeData(c), getAskForDietitianData(c),
				getContactDoctorData(c), getTimeLineGalleryData(c), getMyJourneyData(c), getUserSurgeryData(c),
				getLeaderBoardData(c), getUserBoardData(c))) {
			assertNull(nothing);
		}
		// Text getters give the empty string instead of null.
		for (String nothing : Arrays.asList(getAboutUsData(c), getFaqData(c), getWeightLossSurgeryData(c),
				getVitaminSupplementData(c), getGraphData(c))) {
			assertEquals("", nothing);
		}

		setDashbordData(c, item("Seminar", "name", "menu_id", "is_url", "url", "title", "content", "image"));
		setDietData(c, item("Broth", "name", "recipe", "picture"));
		setBeforeData(c, item("Ann", "name", "id", "description", "before_image", "after_image"));
		setRecomData(c, item("Life after surgery", "title", "url"));
		setDischargeData(c, item("Wound care", "name", "recipe", "picture"));
		setRecipeData(c, item("Egg muffins", "name", "recipe", "picture"));
		setAskForDietitianData(c, item("Dana", "first_name", "last_name", "title", "business", "about", "image", "address",
				"city", "pin", "phone_no", "email"));
		setTimeLineGalleryData(c, item("Tia", JOURNEY));
		setMyJourneyData(c, item("Mia", JOURNEY));
		setUserSurgeryData(c, item("Sue", JOURNEY));
		setContactSurgenData(c, items(2));
		setContactDoctorData(c, items(3));
		setLeaderBoardData(c, items(4));
		setUserBoardData(c, items(5));
		setAboutUsData(c, "about text");
		setFaqData(c, "faq text");
		setWeightLossSurgeryData(c, "surgery text");
		setVitaminSupplementData(c, "vitamin text");
		setGraphData(c, "graph text");

		// Array rows keep the service's field order, so the dashboard row holds name at index 1,
		// after menu_id.
		assertEquals("Seminar", getDashbordData(c).get(0)[1]);
		assertEquals("Broth", getDietData(c).get(0)[0]);
		// Before/after rows put name last, at index 4.
		assertEquals("Ann", getBeforeData(c).get(0)[4]);
		assertEquals("Life after surgery", getRecomData(c).get(0).getTitleName());
		assertEquals("Wound care", getDischargeData(c).get(0)[0]);
		assertEquals("Egg muffins", getRecipeData(c).get(0)[0]);
		assertEquals("Dana", getAskForDietitianData(c).get(0).getFirst_name());
		assertEquals("Tia", getTimeLineGalleryData(c).get(0).getName());
		assertEquals("Mia", getMyJourneyData(c).get(0).getName());
		assertEquals("Sue", getUserSurgeryData(c).get(0).getName());
		// Items carry no fields, so only the counts show that each key kept its own reply.
		assertEquals(Arrays.asList(2, 3, 4, 5), Arrays.asList(getContactSurgenData(c).size(), getContactDoctorData(c).size(),
				getLeaderBoardData(c).size(), getUserBoardData(c).size()));
		assertEquals(Arrays.asList("about text", "faq text", "surgery text", "vitamin text", "graph text"), Arrays.asList(
				getAboutUsData(c), getFaqData(c), getWeightLossSurgeryData(c), getVitaminSupplementData(c), getGraphData(c)));

		// An empty string or null stored under a list key reads back as null, as if nothing were
		// cached; a null text value reads back as the empty string.
		setDashbordData(c, "");
		setRecipeData(c, null);
		setFaqData(c, null);
		assertNull(getDashbordData(c));
		assertNull(getRecipeData(c));
		assertEquals("", getFaqData(c));
	}

	/** A response of one element whose first named field holds the value, the others "". */
	private static String item(String value, String... names) throws JSONException {
		// Every other named field gets the empty string, so parsers that need each field find it.
		JSONObject item = new JSONObject();
		for (String name : names) {
			item.put(name, name.equals(names[0]) ? value : "");
		}
		// Wrapped as {"response":[item]}, the shape the list getters parse.
		return new JSONObject().put("response", new JSONArray().put(item)).toString();
	}

	/** A response of n empty elements. */
	private static String items(int n) throws JSONException {
		// Elements with no fields, so n = 3 gives {"response":[{},{},{}]}.
		JSONArray array = new JSONArray();
		for (int i = 0; i < n; i++) {
			array.put(new JSONObject());
		}
		return new JSONObject().put("response", array).toString();
	}
}
