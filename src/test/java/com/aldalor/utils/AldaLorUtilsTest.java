/*
 * Checks two AldaLorUtils helpers under Robolectric: the location list kept under a preferences
 * key, and the connectivity check that reads ConnectivityManager's active network. The helpers
 * list and flat turn id/name pairs into LocationBean lists and back, so results are compared as
 * flat string arrays.
 */
package com.aldalor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldalor.model.LocationBean;
import com.sysaza.tree.android.activity.AppHarness;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The stored location list comes back as it was set (empty when none), and the network check
 * follows the active network's state.
 */
public class AldaLorUtilsTest extends AppHarness {

	@Test
	public void locationListRoundTripsUnderItsKey() {
		Context context = RuntimeEnvironment.getApplication();
		// Before anything is stored, the key reads as an empty list, not null.
		assertTrue(AldaLorUtils.getLocationList(context, "locations").isEmpty());
		AldaLorUtils.setLocationList(context, "locations", list("1", "Lakeside", "2", "Fairview North"));
		assertArrayEquals(new String[] { "1", "Lakeside", "2", "Fairview North" },
				flat(AldaLorUtils.getLocationList(context, "locations")));
		// A second set replaces the stored list rather than adding to it.
		AldaLorUtils.setLocationList(context, "locations", list("3", "Hillcrest"));
		assertArrayEquals(new String[] { "3", "Hillcrest" }, flat(AldaLorUtils.getLocationList(context, "locations")));
		// Lists are kept per key, so another key stays empty.
		assertTrue(AldaLorUtils.getLocationList(context, "other").isEmpty());
	}

	@Test
	public void connectivityFollowsTheActiveNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric starts with a connected active network.
		assertTrue(AldaLorUtils.isConnectivityAvailable(context));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(AldaLorUtils.isConnectivityAvailable(context));
		// No active network at all also counts as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(AldaLorUtils.isConnectivityAvailable(context));
	}

	/**
	 * Takes id, name, id, name and so on; an odd count throws on the missing name.
	 */
	private static ArrayList<LocationBean> list(String... idsAndNames) {
		ArrayList<LocationBean> list = new ArrayList<LocationBean>();
		for (int i = 0; i < idsAndNames.length; i += 2) {
			LocationBean location = new LocationBean();
			location.setId(idsAndNames[i]);
			location.setName(idsAndNames[i + 1]);
			list.add(location);
		}
		return list;
	}

	private static String[] flat(ArrayList<LocationBean> list) {
		// Two slots per bean, so two locations fill four entries.
		String[] idsAndNames = new String[list.size() * 2];
		for (int i = 0; i < list.size(); i++) {
			idsAndNames[2 * i] = list.get(i).getId();
			idsAndNames[2 * i + 1] = list.get(i).getName();
		}
		return idsAndNames;
	}
}
