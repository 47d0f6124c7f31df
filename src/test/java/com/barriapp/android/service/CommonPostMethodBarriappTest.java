/*
 * Runs CommonPostMethodBarriapp over real HTTP against the shared stub server. The first test
 * points the service URL at a 404 path and then at a closed port, expects IOException both times,
 * and restores the URL in finally. The second registers patients, then updates one and reads it
 * back, checking answers the stub derives from its stored patients.
 */
package com.barriapp.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.aldalor.model.Graph_Bean;
import com.aldalor.model.MyJourney_bean;
import com.sysaza.tree.android.activity.AppHarness;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The client against the stub server: a failed call throws, and the stub's answers are computed
 * from the request and the patients it keeps.
 */
public class CommonPostMethodBarriappTest extends AppHarness {
	private final CommonPostMethodBarriapp client = new CommonPostMethodBarriapp();

	@Test
	public void unknownMethodAndUnreachableServerThrow() throws Exception {
		String base = System.getProperty("clinic.service.url");
		try {
			// The service lacks "unknown_mainMenu", so the stub answers 404.
			System.setProperty("clinic.service.url", base + "unknown_");
			// The HTTP status reaches the caller in the exception message.
			IOException notFound = assertThrows(IOException.class, () -> client.mainMenu("39"));
			assertTrue(notFound.getMessage(), notFound.getMessage().contains("404"));
			int closedPort;
			// Port 0 binds any free port; closing the socket leaves a port that nothing listens
			// on.
			try (ServerSocket socket = new ServerSocket(0)) {
				closedPort = socket.getLocalPort();
			}
			System.setProperty("clinic.service.url", "http://127.0.0.1:" + closedPort + "/apps/webservices/");
			assertThrows(IOException.class, () -> client.supportGroup("39", "13"));
		} finally {
			System.setProperty("clinic.service.url", base);
		}
	}

	@Test
	public void stubAnswersFollowTheRequestAndTheKnownPatients() throws Exception {
		// nanoTime keeps the email new, since the stub keeps patients for the whole run.
		String email = "reg." + System.nanoTime() + "@patients.example";
		String userId = userId(client.registration("39", "Ann", "Lee", email, "555-0100"));
		// Registering the same email again returns the same user_id, even with a new name and
		// phone.
		assertEquals(userId, userId(client.registration("39", "Annie", "Lee", email, "555-0199")));
		assertNotEquals(userId, userId(client.registration("39", "Bo", "Lee", "x" + email, "555-0101")));

		// An unknown user gets an empty journey array, not an error.
		assertEquals(0, response(client.myJourney("no-such-user")).getJSONArray("response").length());
		assertEquals("Unknown user", response(client.edit_profile("39", "1", "no-such-user", "A", "B", email, "1", "200",
				"150", "2024-03-15", "Sleeve", "25")).getString("response"));
		assertEquals("No page for menu 99", response(client.supportGroup("39", "99")).getString("response"));

		// A known user's edit reports status updated.
		assertEquals("updated", response(client.edit_profile("39", "1", userId, "Ann", "Lee", email, "555-0100", "240",
				"160", "2024-03-15", "Sleeve", "25")).getJSONObject("response").getString("status"));
		BarriApp_CommonMethodParsing parser = new BarriApp_CommonMethodParsing();
		MyJourney_bean record = parser.getMyjourneyModelParse(client.myJourney(userId)).get(0);
		assertEquals("Ann", record.getName());
		// A surgery date sent as yyyy-MM-dd reads back as dd-MM-yyyy.
		assertEquals("15-03-2024", record.getSurgery_date());
		ArrayList<Graph_Bean> graph = parser.getGraph(client.graph_show("39", userId));
		// The graph's maximum is the 240 sent in the edit.
		assertEquals("240", graph.get(0).getMax_weight());
		// The first weights entry is the surgery month, written as year-month without zero
		// padding.
		assertEquals("2024-3", graph.get(1).getMonth());
	}

	private static String userId(String registrationBody) throws Exception {
		return response(registrationBody).getJSONObject("response").getString("user_id");
	}

	private static JSONObject response(String body) throws Exception {
		return new JSONObject(body);
	}
}
