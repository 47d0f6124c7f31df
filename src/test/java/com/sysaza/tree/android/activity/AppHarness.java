/*
 * Shared base for Robolectric tests. The first subclass to run starts one ClinicStubServer on a
 * free port, keeps it in a static field, and points the clinic.service.url property and the HTTP
 * proxy properties at it. Tests switch between the stub and a failing path with failingService and
 * stubService. waitFor and nextStarted drive the paused main looper while background calls finish.
 */
package com.sysaza.tree.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.barriapp.stub.ClinicStubServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: one stub clinic server on 127.0.0.1 for the whole run, the app pointed at
 * it (service URL setting, and the placeholder image hosts through the HTTP proxy setting), and a
 * wait that lets the paused main looper deliver background results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	protected static ClinicStubServer server;
	private static String stubServiceUrl;

	@BeforeClass
	public static void startServer() throws Exception {
		// BeforeClass runs for every test class; the static server lets later classes reuse the
		// first one.
		if (server != null) {
			return;
		}
		server = ClinicStubServer.start(0);
		String port = String.valueOf(server.getPort());
		stubServiceUrl = "http://127.0.0.1:" + port + "/apps/webservices/";
		System.setProperty("clinic.service.url", stubServiceUrl);
		// With the proxy set to the stub, plain HTTP requests to other hosts also reach it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	/** Points the app back at the stub server, as each test starts. */
	@After
	public void stubService() {
		// Runs after each test, so a test that called failingService leaves the next one with the
		// working URL.
		System.setProperty("clinic.service.url", stubServiceUrl);
	}

	/** Points the app at a path the stub server answers with 404, so each service call fails. */
	protected static void failingService() {
		System.setProperty("clinic.service.url", stubServiceUrl + "unknown_");
	}

	/** Registers a patient with the stub service and gives its user_id. */
	protected static String registerPatient(String name, String email) throws Exception {
		String reply = new CommonPostMethodBarriapp().registration("39", name, "Patient", email, "555-0100");
		// Expects the reply {"response":{"user_id":...}}; any other shape throws.
		return new JSONObject(reply).getJSONObject("response").getString("user_id");
	}

	/** Runs the main looper until the condition holds; false when 10 s pass first. */
	protected static boolean waitFor(BooleanSupplier condition) {
		// Wall-clock deadline of 10 s. Each pass idles the main looper, then sleeps 10 ms so
		// background threads can progress.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure.
				return false;
			}
		}
		return false;
	}

	/** Waits for the next activity that the given one starts. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns; the one-slot array lets the lambda
		// hand it out.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
