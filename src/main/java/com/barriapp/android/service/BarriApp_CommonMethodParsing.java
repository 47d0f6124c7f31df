/*
 * Implements every parser on two private helpers: parse() opens the {"response": [...]} wrapper,
 * and rows() turns each array element into a String[] of the requested fields in the order given.
 * The bean methods then copy row positions into setters, so a name list and its row indexes must
 * change together. Parsing is all-or-nothing: a missing field in any one element throws
 * JSONException, which parse and getGraph turn into a null result rather than a partial list.
 */
package com.barriapp.android.service;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the clinic web service's {"response": ...} answers into rows and beans; text that is not
 * in the expected format gives null.
 */
public class BarriApp_CommonMethodParsing implements BarriApp_ParseMethodInterface {

	public ArrayList<String[]> getMainmenuModelParse(String response) {
		// Seven columns: row[0] is menu_id through row[6] image, in this order.
		return parse(response, "menu_id", "name", "is_url", "url", "title", "content", "image");
	}

	public ArrayList<String[]> getPreOpDietModelParse(String response) {
		// Pre-op diet, discharge papers and recipes share the name, recipe and picture columns.
		return parse(response, "name", "recipe", "picture");
	}

	public ArrayList<String[]> getBeforeAfterRes(String response) {
		return parse(response, "id", "description", "before_image", "after_image", "name");
	}

	public ArrayList<Map_Bean> getRecommendedModelParse(String response) {
		// Example: {"response":[{"title":"A","url":"u"}]} gives one row {"A","u"}, hence one
		// Map_Bean with titleName A and url u.
		ArrayList<String[]> rows = parse(response, "title", "url");
		if (rows == null)
			return null;
		ArrayList<Map_Bean> list = new ArrayList<Map_Bean>();
		for (String[] row : rows) {
			Map_Bean bean = new Map_Bean();
			bean.setTitleName(row[0]);
			bean.setUrl(row[1]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<String[]> getDischargePaperModelParse(String response) {
		return parse(response, "name", "recipe", "picture");
	}

	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String response) {
		// No field names, so each row is an empty array; only the element count matters, but every
		// element must still be a JSON object.
		ArrayList<String[]> rows = parse(response);
		if (rows == null)
			return null;
		ArrayList<Surgeons_Bean> list = new ArrayList<Surgeons_Bean>();
		for (int i = 0; i < rows.size(); i++)
			list.add(new Surgeons_Bean());
		return list;
	}

	public ArrayList<String[]> getReceipsModelParse(String response) {
		return parse(response, "name", "recipe", "picture");
	}

	public ArrayList<Ditician_Bean> getDiticianModelParse(String response) {
		// Eleven names whose order fixes the indexes row[0] to row[10] below.
		ArrayList<String[]> rows = parse(response, "first_name", "last_name", "title", "business", "about", "image",
				"address", "city", "pin", "phone_no", "email");
		if (rows == null)
			return null;
		ArrayList<Ditician_Bean> list = new ArrayList<Ditician_Bean>();
		for (String[] row : rows) {
			Ditician_Bean bean = new Ditician_Bean();
			bean.setFirst_name(row[0]);
			bean.setLast_name(row[1]);
			bean.setTitle(row[2]);
			bean.setBusiness(row[3]);
			bean.setAbout(row[4]);
			bean.setImage(row[5]);
			bean.setAddress(row[6]);
			bean.setCity(row[7]);
			bean.setPin(row[8]);
			bean.setPhone_no(row[9]);
			bean.setEmail(row[10]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<Contact_John_Bean> getContactJohnModelParse(String response) {
		ArrayList<String[]> rows = parse(response);
		if (rows == null)
			return null;
		ArrayList<Contact_John_Bean> list = new ArrayList<Contact_John_Bean>();
		for (int i = 0; i < rows.size(); i++)
			list.add(new Contact_John_Bean());
		return list;
	}

	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String response) {
		// row[4] is start_weight, row[5] current_weight, row[6] end_weight and row[10]
		// location_id.
		ArrayList<String[]> rows = parse(response, "name", "last_name", "email", "phone_no", "start_weight",
				"current_weight", "end_weight", "surgery_date", "surgery_type", "journey", "location_id");
		if (rows == null)
			return null;
		ArrayList<MyJourney_bean> list = new ArrayList<MyJourney_bean>();
		for (String[] row : rows) {
			MyJourney_bean bean = new MyJourney_bean();
			bean.setName(row[0]);
			bean.setLast_name(row[1]);
			bean.setEmail(row[2]);
			bean.setPhone_no(row[3]);
			bean.setStartWeight(row[4]);
			bean.setCurrent_weight(row[5]);
			bean.setEndWeight(row[6]);
			bean.setSurgery_date(row[7]);
			bean.setSurgery_type(row[8]);
			bean.setJourney(row[9]);
			bean.setLocationId(row[10]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String response) {
		// Counts elements the same way as getSurgeonsModelParse, one empty bean per element.
		ArrayList<String[]> rows = parse(response);
		if (rows == null)
			return null;
		ArrayList<LeaderBoardTodayBean> list = new ArrayList<LeaderBoardTodayBean>();
		for (int i = 0; i < rows.size(); i++)
			list.add(new LeaderBoardTodayBean());
		return list;
	}

	public ArrayList<UserBoardTodayBean> getUserBoardToday(String response) {
		ArrayList<String[]> rows = parse(response);
		if (rows == null)
			return null;
		ArrayList<UserBoardTodayBean> list = new ArrayList<UserBoardTodayBean>();
		for (int i = 0; i < rows.size(); i++)
			list.add(new UserBoardTodayBean());
		return list;
	}

	public ArrayList<String[]> getBariatricModelParse(String response) {
		// Returned as raw rows, so a caller reads first_name at index 0 through title at 4.
		return parse(response, "first_name", "last_name", "image", "location", "title");
	}

	/**
	 * The counselor and the nurse answer in the dietitian's format.
	 */
	public ArrayList<Ditician_Bean> getCounsler(String response) {
		return getDiticianModelParse(response);
	}

	/**
	 * The first bean is the header (max_weight, total_month); one bean per weight point
	 * (month, weight) follows.
	 */
	public ArrayList<Graph_Bean> getGraph(String response) {
		try {
			// Unlike the other answers, "response" here is an object holding the header fields and
			// a "weights" array.
			JSONObject graph = new JSONObject(response).getJSONObject("response");
			ArrayList<Graph_Bean> list = new ArrayList<Graph_Bean>();
			Graph_Bean header = new Graph_Bean();
			header.setMax_weight(graph.getString("max_weight"));
			header.setTotal_month(graph.getString("total_month"));
			list.add(header);
			// Example: max_weight 250, total_month 3 and two weight points give a list of three
			// beans, with the header at index 0 and the points at 1 and 2.
			for (String[] row : rows(graph.getJSONArray("weights"), "month", "weight")) {
				Graph_Bean point = new Graph_Bean();
				point.setMonth(row[0]);
				point.setWeight(row[1]);
				list.add(point);
			}
			return list;
		} catch (JSONException e) {
			// A missing header field or weight point gives null, never a list holding only the
			// header.
			return null;
		}
	}

	/**
	 * Reads {"response":[...]} into one row per element holding the named fields in order, or
	 * null when the text is not in that format.
	 */
	private ArrayList<String[]> parse(String response, String... names) {
		try {
			// Throws, and so gives null, when the text is not JSON, has no "response" key, or that
			// value is not an array.
			return rows(new JSONObject(response).getJSONArray("response"), names);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Throws rather than skipping a bad element, leaving the catch to the caller; an empty array
	 * gives an empty list.
	 */
	private ArrayList<String[]> rows(JSONArray array, String... names) throws JSONException {
		ArrayList<String[]> list = new ArrayList<String[]>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			String[] row = new String[names.length];
			// getString throws when the field is missing, which aborts the whole parse.
			for (int j = 0; j < names.length; j++)
				row[j] = item.getString(names[j]);
			list.add(row);
		}
		return list;
	}
}
