/*
 * Saves and reads single user settings as strings in a private SharedPreferences file. Each
 * setting has a setter that commits one key and a getter that returns the stored string, or
 * EMPTY_STRING if it was never set. Every call looks the file up again through
 * BARI_SHARED_PREFERENCE, and no value is held in memory by the class.
 */
package com.aldalor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PreferenceUtils stores the data in SharedPreferences.
 */
public class PreferenceUtils {

	/**
	 * This field is public, static and not final, so it is read on every call. Assigning it a new
	 * value sends all later reads and writes to a different preferences file.
	 */
	public static String BARI_SHARED_PREFERENCE = "BARI_SHARED_PREFERENCE";

	/** User Data */
	private static final String USER_FitBitStatus = "FitBitStatus";
	private static final String USER_NAME = "User_Name";
	private static final String USER_LAST_NAME = "User_Last_Name";
	private static final String USER_EMAIL = "User_Email";
	private static final String USER_PHONE = "User_Phone";
	/**
	 * Default returned by each getter when its key is absent. Unlike CacheUtils, no getter here
	 * turns a missing value into null.
	 */
	private static final String EMPTY_STRING = "";
	/**
	 * The seek bar position is stored as a String under this key, so callers convert it to and
	 * from a number themselves.
	 */
	private static final String SEEKBAR_VALUE = "SeekBar_Value";


	/**
	 * Commits the status string synchronously; the boolean result of commit() is dropped.
	 */
	public static void setUserFitBitStatus(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.USER_FitBitStatus, _value).commit();
	}

	public static String getUserFitBitStatus(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.USER_FitBitStatus, PreferenceUtils.EMPTY_STRING);
		return value;
	}
	

	public static void setUserName(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.USER_NAME, _value).commit();
	}
	
	
	public static String getUserName(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.USER_NAME, PreferenceUtils.EMPTY_STRING);
		return value;
	}

	public static void setUserLastName(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.USER_LAST_NAME, _value).commit();
	}

	public static String getUserLastName(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.USER_LAST_NAME, PreferenceUtils.EMPTY_STRING);
		return value;
	}

	/**
	 * Takes the position already formatted as text, so the stored value is exactly what the caller
	 * passes in.
	 */
	public static void setSeekBarValue(Context _context, String seekBarCurrentValue) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.SEEKBAR_VALUE, seekBarCurrentValue).commit();
	}
	
	/**
	 * Returns EMPTY_STRING before any position has been saved. A caller parsing this as a number
	 * must handle that case first.
	 */
	public static String getSeekBarValue(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.SEEKBAR_VALUE, PreferenceUtils.EMPTY_STRING);
		return value;
	}
	
	public static void setUserEmail(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.USER_EMAIL, _value).commit();
	}

	public static String getUserEmail(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.USER_EMAIL, PreferenceUtils.EMPTY_STRING);
		return value;
	}

	/**
	 * Overwrites the stored phone string in place; only the latest value is kept.
	 */
	public static void setUserPhone(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		sp.edit().putString(PreferenceUtils.USER_PHONE, _value).commit();
	}

	/**
	 * Returns the last committed phone string, or EMPTY_STRING if setUserPhone has never run.
	 */
	public static String getUserPhone(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PreferenceUtils.BARI_SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		String value = sp.getString(PreferenceUtils.USER_PHONE, PreferenceUtils.EMPTY_STRING);
		return value;
	}

}
