/*
 * Declares one method per web service call; each takes the form fields as strings and returns the
 * raw answer text, which the matching BarriApp_ParseMethodInterface parser reads. In
 * CommonPostMethodBarriapp each call is a separate blocking HTTP request, so Android callers must
 * run it off the main thread.
 */
package com.aldalor.controller;

import java.io.IOException;

/**
 * The clinic web service's methods. Each posts its fields and returns the response text, and
 * throws when the request fails.
 */
public interface PostMethodInterface {

	String mainMenu(String clinic_id) throws IOException;

	String supportGroup(String clinic_id, String menu_id) throws IOException;

	String beforeAndAfter(String clinic_id, String menu_id) throws IOException;

	String receips(String clinic_id) throws IOException;

	String preOfDietNewPost(String clinic_id) throws IOException;

	String dischargeNewPost(String clinic_id) throws IOException;

	String recommended_reading(String clinic_id, String menu_id) throws IOException;

	String bariatric(String clinic_id, String location_id) throws IOException;

	String askthe_nurse(String clinic_id, String menu_id) throws IOException;

	String counselor(String clinic_id, String menu_id) throws IOException;

	String ditician(String clinic_id) throws IOException;

	String registration(String clinic_id, String name, String last_name, String email, String phone_no) throws IOException;

	/**
	 * The only call keyed by user_id alone, with no clinic_id.
	 */
	String myJourney(String user_id) throws IOException;

	/**
	 * Sends all twelve fields on every call; in CommonPostMethodBarriapp a null one goes out as
	 * the bare field name.
	 */
	String edit_profile(String clinic_id, String location_id, String user_id, String name, String last_name,
			String email, String phone_no, String start_weight, String end_weight, String surgery_date,
			String surgery_type, String journey) throws IOException;

	String graph_show(String clinic_id, String user_id) throws IOException;

	String seminarEmail(String clinic_id, String user_id) throws IOException;

	String supportGroupForAddloin(String clinic_id, String email) throws IOException;

	String invitation(String clinic_id, String user_id) throws IOException;
}
