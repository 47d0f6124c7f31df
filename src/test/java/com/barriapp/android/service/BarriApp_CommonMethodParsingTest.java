/*
 * Feeds hand-built replies to BarriApp_CommonMethodParsing and checks what comes out. answer
 * builds a response array holding the same item twice, with each field's value equal to its name.
 * A row compared against the field list therefore shows the order in which the parser copies
 * fields, and reading index 1 shows the second element is parsed too. The graph reply and a set of
 * malformed replies are built inline.
 */
package com.barriapp.android.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.sysaza.tree.android.activity.AppHarness;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The parser reads each service answer's fields in the service's order, fills the beans
 * from the right fields, and gives null for text not in the expected format.
 */
public class BarriApp_CommonMethodParsingTest extends AppHarness {
	private final BarriApp_CommonMethodParsing parser = new BarriApp_CommonMethodParsing();

	@Test
	public void readsFieldsInContractOrderAndRefusesMalformedText() throws Exception {
		// Each field's value is its own name, so a row shows which field went where.
		String[] menu = { "menu_id", "name", "is_url", "url", "title", "content", "image" };
		// Menu rows keep the reply's field order, with menu_id first.
		assertArrayEquals(menu, parser.getMainmenuModelParse(answer(menu)).get(1));
		String[] pair = { "id", "description", "before_image", "after_image", "name" };
		// Before/after rows move name to the end.
		assertArrayEquals(pair, parser.getBeforeAfterRes(answer(pair)).get(0));
		String[] page = { "name", "recipe", "picture" };
		assertArrayEquals(page, parser.getReceipsModelParse(answer(page)).get(0));
		// Recipe, pre-op diet and discharge paper replies share one name, recipe, picture layout.
		assertArrayEquals(page, parser.getPreOpDietModelParse(answer(page)).get(0));
		assertArrayEquals(page, parser.getDischargePaperModelParse(answer(page)).get(0));
		String[] surgeon = { "first_name", "last_name", "image", "location", "title" };
		assertArrayEquals(surgeon, parser.getBariatricModelParse(answer(surgeon)).get(0));

		Map_Bean link = parser.getRecommendedModelParse(answer("title", "url")).get(1);
		assertArrayEquals(new String[] { "title", "url" }, new String[] { link.getTitleName(), link.getUrl() });
		String[] staff = { "first_name", "last_name", "title", "business", "about", "image", "address", "city", "pin",
				"phone_no", "email" };
		Ditician_Bean d = parser.getCounsler(answer(staff)).get(0);
		assertArrayEquals(staff, new String[] { d.getFirst_name(), d.getLast_name(), d.getTitle(), d.getBusiness(),
				d.getAbout(), d.getImage(), d.getAddress(), d.getCity(), d.getPin(), d.getPhone_no(), d.getEmail() });
		String[] journey = { "name", "last_name", "email", "phone_no", "start_weight", "current_weight", "end_weight",
				"surgery_date", "surgery_type", "journey", "location_id" };
		MyJourney_bean j = parser.getMyjourneyModelParse(answer(journey)).get(0);
		assertArrayEquals(journey, new String[] { j.getName(), j.getLast_name(), j.getEmail(), j.getPhone_no(),
				j.getStartWeight(), j.getCurrent_weight(), j.getEndWeight(), j.getSurgery_date(), j.getSurgery_type(),
				j.getJourney(), j.getLocationId() });
		// Surgeon parsing needs no particular field: an item holding only any still yields an
		// entry, two in all.
		assertEquals(2, parser.getSurgeonsModelParse(answer("any")).size());

		JSONArray weights = new JSONArray().put(new JSONObject().put("month", "2024-3").put("weight", "250"))
				.put(new JSONObject().put("month", "2024-4").put("weight", "238"));
		// The graph reply holds an object, not an array: two summary fields plus a weights array.
		ArrayList<Graph_Bean> graph = parser.getGraph(new JSONObject().put("response", new JSONObject()
				.put("max_weight", "250").put("total_month", "2").put("weights", weights)).toString());
		// One summary bean comes first, then one per weights entry, so 1 + 2 = 3.
		assertEquals(3, graph.size());
		assertArrayEquals(new String[] { "250", "2" }, new String[] { graph.get(0).getMax_weight(), graph.get(0).getTotal_month() });
		// Index 2 is the second weights entry, with its own month and weight.
		assertArrayEquals(new String[] { "2024-4", "238" }, new String[] { graph.get(2).getMonth(), graph.get(2).getWeight() });

		// Text that is not JSON gives null rather than throwing.
		assertNull(parser.getMainmenuModelParse("<html>Server error</html>"));
		// A response that is a message string instead of an array also gives null.
		assertNull(parser.getDiticianModelParse("{\"response\":\"Unknown user\"}"));
		// An item missing expected fields fails the whole parse and gives null.
		assertNull(parser.getReceipsModelParse("{\"response\":[{\"name\":\"Soup\"}]}"));
		assertNull(parser.getGraph("{\"response\":\"Unknown user\"}"));
		// A graph reply without its weights array is refused too.
		assertNull(parser.getGraph("{\"response\":{\"max_weight\":\"0\",\"total_month\":\"1\"}}"));
	}

	/** {"response":[two items]} whose items hold each named field with its own name as value. */
	private static String answer(String... fields) throws Exception {
		// One object is put twice, so both elements are the same item.
		JSONObject item = new JSONObject();
		for (String field : fields) {
			item.put(field, field);
		}
		return new JSONObject().put("response", new JSONArray().put(item).put(item)).toString();
	}
}
