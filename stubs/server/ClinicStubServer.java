/*
 * Answers each service call in handle: form decodes the urlencoded body, answer picks the result
 * by method name from the clinic files read once at construction and from patient records and
 * requests kept only in memory, and handle wraps that result as a JSON object under "response".
 * Any regular file inside the uploads folder is sent as image/png, and a path that resolves
 * outside that folder gives 404, as do unknown paths and methods. A JSON or runtime failure gives
 * 500 with the exception's text. Patient ids count up from 1, and registering again with the same
 * email, in any letter case, returns the existing id.
 */
package com.barriapp.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the clinic's web service: answers POST /apps/webservices/<method>
 * from the clinic data files beside it (clinic<id>.json) and from the patients and requests it keeps
 * in memory, and serves the placeholder images under /apps/uploads/ on any host name.
 */
public class ClinicStubServer {
	private static final Path DIR = Paths.get("stubs/server");
	private static final Path UPLOADS = DIR.resolve("uploads").toAbsolutePath().normalize();
	private static final String SERVICE = "/apps/webservices/", IMAGES = "/apps/uploads/";
	/** The edit_profile fields copied into the patient's record as sent. */
	private static final String[] PROFILE = { "location_id", "name", "last_name", "email", "phone_no",
			"start_weight", "end_weight", "surgery_type", "journey" };

	private final HttpServer server;
	private final Map<String, JSONObject> clinics = new HashMap<>();
	private final Map<String, JSONObject> patients = new LinkedHashMap<>();
	/** Seminar contact requests, invitation RSVPs and support group join requests, as sent. */
	private final List<JSONObject> requests = new ArrayList<>();

	private ClinicStubServer(int port) throws IOException {
		try (DirectoryStream<Path> files = Files.newDirectoryStream(DIR, "clinic*.json")) {
			for (Path file : files) {
				String name = file.getFileName().toString();
				clinics.put(name.substring(6, name.length() - 5), new JSONObject(Files.readString(file)));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	/** Starts a server on 127.0.0.1 at the port, or at a free one for 0. */
	public static ClinicStubServer start(int port) throws IOException {
		ClinicStubServer stub = new ClinicStubServer(port);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the server at port 8080, or at the port given, until the process is ended. */
	public static void main(String[] args) throws IOException {
		ClinicStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Clinic stub server at http://127.0.0.1:" + stub.getPort() + SERVICE);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 404;
		String type = "text/plain; charset=utf-8";
		byte[] body = ("Not found: " + path).getBytes(UTF_8);
		try {
			if (path.startsWith(IMAGES)) {
				Path file = UPLOADS.resolve(path.substring(IMAGES.length())).normalize();
				if (file.startsWith(UPLOADS) && Files.isRegularFile(file)) {
					status = 200;
					type = "image/png";
					body = Files.readAllBytes(file);
				}
			} else if (path.startsWith(SERVICE)) {
				Object response = answer(path.substring(SERVICE.length()), form(exchange));
				if (response != null) {
					status = 200;
					type = "application/json; charset=utf-8";
					body = new JSONObject().put("response", response).toString().getBytes(UTF_8);
				}
			}
		} catch (JSONException | RuntimeException e) {
			status = 500;
			body = e.toString().getBytes(UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The fields of the urlencoded request body. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return fields;
	}

	/** The "response" value of a service method, or null for a method the service lacks. */
	private Object answer(String method, Map<String, String> p) throws JSONException {
		JSONObject clinic = clinics.get(p.get("clinic_id"));
		JSONObject patient = patients.get(p.get("user_id"));
		switch (method) {
		case "mainMenu": case "supportGroup": case "beforeAndAfter": case "receips": case "preOfDietNewPost":
		case "dischargeNewPost": case "recommended_reading": case "bariatric": case "askthe_nurse":
		case "counselor": case "ditician":
			Object content = clinic == null ? null : clinic.opt(method);
			if (content instanceof JSONObject) { // content kept per menu, or per location for bariatric
				content = ((JSONObject) content).opt(p.containsKey("menu_id") ? p.get("menu_id") : p.get("location_id"));
			}
			if (content == null) {
				return method.equals("supportGroup") ? "No page for menu " + p.get("menu_id") : new JSONArray();
			}
			return content;
		case "registration":
			if (clinic == null) {
				return "Unknown clinic";
			}
			for (JSONObject known : patients.values()) {
				if (known.getString("email").equalsIgnoreCase(p.get("email"))) {
					return new JSONObject().put("user_id", known.getString("user_id"));
				}
			}
			String userId = String.valueOf(patients.size() + 1);
			JSONObject record = new JSONObject().put("user_id", userId);
			for (String field : new String[] { "name", "last_name", "email", "phone_no" }) {
				record.put(field, p.getOrDefault(field, ""));
			}
			patients.put(userId, record.put("start_weight", "0").put("current_weight", "0").put("end_weight", "0")
					.put("surgery_date", "").put("surgery_type", "").put("journey", "25").put("location_id", ""));
			return new JSONObject().put("user_id", userId);
		case "myJourney":
			return patient == null ? new JSONArray() : new JSONArray().put(patient);
		case "edit_profile":
			if (patient == null) {
				return "Unknown user";
			}
			for (String field : PROFILE) {
				if (p.containsKey(field)) {
					patient.put(field, p.get(field));
				}
			}
			String[] date = p.getOrDefault("surgery_date", "").split("-"); // yyyy-mm-dd, kept as dd-mm-yyyy
			if (date.length == 3) {
				patient.put("surgery_date", date[2] + "-" + date[1] + "-" + date[0]);
			}
			// The app reports no weigh-ins after the start weight, so that is the current weight.
			patient.put("current_weight", patient.getString("start_weight"));
			return new JSONObject().put("user_id", patient.getString("user_id")).put("status", "updated");
		case "graph_show":
			if (patient == null) {
				return "Unknown user";
			}
			// The stored weight: the start weight, in the month of the surgery.
			JSONArray weights = new JSONArray();
			String[] surgery = patient.getString("surgery_date").split("-");
			String start = patient.getString("start_weight");
			if (surgery.length == 3 && !start.isEmpty() && !start.equals("0")) {
				weights.put(new JSONObject().put("month", surgery[2] + "-" + Integer.parseInt(surgery[1])).put("weight", start));
			}
			return new JSONObject().put("max_weight", weights.length() == 0 ? "0" : start)
					.put("total_month", String.valueOf(weights.length())).put("weights", weights);
		case "seminarEmail": case "invitation":
			if (patient == null) {
				return "Sorry, your request could not be sent: unknown user " + p.get("user_id");
			}
			record(method, p);
			return "Thank You";
		case "supportGroupForAddloin":
			if (clinic == null) {
				return "Unknown clinic";
			}
			record(method, p);
			return "Thank you, your request to join the support group was sent for " + p.get("email");
		default:
			return null;
		}
	}

	private void record(String method, Map<String, String> fields) throws JSONException {
		JSONObject request = new JSONObject(fields).put("method", method);
		requests.add(request);
		System.out.println("Clinic stub recorded " + request);
	}
}
