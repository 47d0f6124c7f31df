/*
 * Implements every service call as a one-line delegation to post(), passing the method name and
 * alternating field names and values. post() builds the form body and posts it to the base URL
 * joined with the method name. It rejects any non-200 status and reads the whole body as UTF-8
 * text. Each call opens and closes its own connection and blocks until the server answers.
 */
package com.barriapp.android.service;

import com.aldalor.controller.PostMethodInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the clinic web service: each method is a form POST to the base URL (system property
 * clinic.service.url) plus the method name, returning the response text.
 */
public class CommonPostMethodBarriapp implements PostMethodInterface {

	/**
	 * Used only when the clinic.service.url system property is unset; like any override, it must
	 * end in a slash because the method name is appended directly.
	 */
	private static final String DEFAULT_URL = "http://localhost:8080/apps/webservices/";

	public String mainMenu(String clinic_id) throws IOException {
		// Example: clinic_id 7 posts the body clinic_id=7 to the base URL followed by mainMenu.
		return post("mainMenu", "clinic_id", clinic_id);
	}

	public String supportGroup(String clinic_id, String menu_id) throws IOException {
		return post("supportGroup", "clinic_id", clinic_id, "menu_id", menu_id);
	}

	public String beforeAndAfter(String clinic_id, String menu_id) throws IOException {
		return post("beforeAndAfter", "clinic_id", clinic_id, "menu_id", menu_id);
	}

	public String receips(String clinic_id) throws IOException {
		return post("receips", "clinic_id", clinic_id);
	}

	public String preOfDietNewPost(String clinic_id) throws IOException {
		return post("preOfDietNewPost", "clinic_id", clinic_id);
	}

	public String dischargeNewPost(String clinic_id) throws IOException {
		return post("dischargeNewPost", "clinic_id", clinic_id);
	}

	public String recommended_reading(String clinic_id, String menu_id) throws IOException {
		return post("recommended_reading", "clinic_id", clinic_id, "menu_id", menu_id);
	}

	public String bariatric(String clinic_id, String location_id) throws IOException {
		return post("bariatric", "clinic_id", clinic_id, "location_id", location_id);
	}

	public String askthe_nurse(String clinic_id, String menu_id) throws IOException {
		return post("askthe_nurse", "clinic_id", clinic_id, "menu_id", menu_id);
	}

	public String counselor(String clinic_id, String menu_id) throws IOException {
		return post("counselor", "clinic_id", clinic_id, "menu_id", menu_id);
	}

	public String ditician(String clinic_id) throws IOException {
		return post("ditician", "clinic_id", clinic_id);
	}

	public String registration(String clinic_id, String name, String last_name, String email, String phone_no)
			throws IOException {
		// Field names and values must alternate, since post() reads even positions as names and
		// odd ones as values.
		return post("registration", "clinic_id", clinic_id, "name", name, "last_name", last_name, "email", email,
				"phone_no", phone_no);
	}

	public String myJourney(String user_id) throws IOException {
		return post("myJourney", "user_id", user_id);
	}

	public String edit_profile(String clinic_id, String location_id, String user_id, String name, String last_name,
			String email, String phone_no, String start_weight, String end_weight, String surgery_date,
			String surgery_type, String journey) throws IOException {
		return post("edit_profile", "clinic_id", clinic_id, "location_id", location_id, "user_id", user_id,
				"name", name, "last_name", last_name, "email", email, "phone_no", phone_no,
				"start_weight", start_weight, "end_weight", end_weight, "surgery_date", surgery_date,
				"surgery_type", surgery_type, "journey", journey);
	}

	public String graph_show(String clinic_id, String user_id) throws IOException {
		return post("graph_show", "clinic_id", clinic_id, "user_id", user_id);
	}

	public String seminarEmail(String clinic_id, String user_id) throws IOException {
		return post("seminarEmail", "clinic_id", clinic_id, "user_id", user_id);
	}

	public String supportGroupForAddloin(String clinic_id, String email) throws IOException {
		return post("supportGroupForAddloin", "clinic_id", clinic_id, "email", email);
	}

	public String invitation(String clinic_id, String user_id) throws IOException {
		return post("invitation", "clinic_id", clinic_id, "user_id", user_id);
	}

	/**
	 * Posts the name/value pairs form-encoded in UTF-8 (a null value is sent as the bare name) and
	 * returns the body. A status other than 200 throws.
	 */
	private String post(String method, String... namesAndValues) throws IOException {
		StringBuilder body = new StringBuilder();
		// Steps in pairs; URLEncoder writes a space as + and other reserved characters as %XX
		// escapes, so the server decodes the fields as typed.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			// Puts & only between pairs, so the body neither starts nor ends with one.
			if (i > 0)
				body.append('&');
			body.append(URLEncoder.encode(namesAndValues[i], "UTF-8"));
			// Example: the pairs (name, null) and (email, "a b") give name&email=a+b.
			if (namesAndValues[i + 1] != null)
				body.append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		// The property is read on every call, so a change takes effect on the next request.
		URL url = new URL(System.getProperty("clinic.service.url", DEFAULT_URL) + method);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod("POST");
			// Needed before getOutputStream, and every request setting must come before that call,
			// because it opens the connection.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Checked before reading because getInputStream throws on error statuses; any other
			// code, even another 2xx, becomes an IOException naming the method.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException(method + ": HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Collects the whole body before decoding, so a multi-byte UTF-8 character split
			// across two 4096-byte reads stays intact.
			for (int n; (n = in.read(buffer)) != -1;)
				text.write(buffer, 0, n);
			in.close();
			return text.toString("UTF-8");
		} finally {
			// Runs on success and on every throw, releasing the connection.
			connection.disconnect();
		}
	}
}
