/*
 * Gathers static helpers whose only state is gallarySelectedPosition. The location list goes to
 * the PreferenceUtils.BARI_SHARED_PREFERENCE file as a JSON array string, so setLocationList and
 * getLocationList must use the same key to round-trip it.
 */
package com.aldalor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldalor.model.LocationBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Small helpers shared by the screens: network check, message popup, the stored location list
 * and the selected gallery slot.
 */
public class AldaLorUtils {

	/** The timeline gallery slot the patient picked last. */
	public static int gallarySelectedPosition;

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnectivityAvailable(Context _context) {
		ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which the next line reports as false; the call needs the
		// ACCESS_NETWORK_STATE permission.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Shows the message in an alert with an OK button.
	 */
	public static void showDoalogPopUp(Context _context, String _message) {
		// The null listener makes OK just dismiss the dialog; the context must be able to show a
		// window, such as an activity.
		new AlertDialog.Builder(_context).setMessage(_message).setPositiveButton("OK", null).show();
	}

	/**
	 * Stores the locations under the key as JSON text ([{id, name}]), replacing the earlier list.
	 */
	public static void setLocationList(Context _context, String _key, ArrayList<LocationBean> _list) {
		JSONArray array = new JSONArray();
		// A JSONException stops the loop, but the locations added so far are still saved; a null
		// id or name drops that key.
		try {
			for (LocationBean location : _list)
				array.put(new JSONObject().put("id", location.getId()).put("name", location.getName()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(_key, array.toString()).commit();
	}

	/**
	 * The locations stored under the key; an empty list when none are stored.
	 */
	public static ArrayList<LocationBean> getLocationList(Context _context, String _key) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<LocationBean> list = new ArrayList<LocationBean>();
		try {
			// A missing key falls back to "[]", giving an empty list; stored text that cannot be
			// read also ends in an empty list.
			JSONArray array = new JSONArray(sp.getString(_key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				LocationBean location = new LocationBean();
				// The null fallback turns a dropped key back into null, matching how
				// setLocationList stores a null field.
				location.setId(array.getJSONObject(i).optString("id", null));
				location.setName(array.getJSONObject(i).optString("name", null));
				list.add(location);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
