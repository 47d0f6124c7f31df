/*
 * Holds a date label and a map of string arrays for an appointment date page. Both are kept in
 * public fields and also in an inner getter/setter object.
 */
package com.sysaza.tree.android.activity;

import java.util.HashMap;

public class Appintm_Date_Bean {

	
	public HashMap<String, String[]> hashMapAppintm_DatePage;
	public HashMap<String,String[]> arrayListInGater;
	
	/**
	 * The arrays have fixed lengths of 12 and 5, and every slot stays null until it is filled.
	 */
	String [] MonthList	=	new String[12];
	String [] TimeList	=	new String[5];
	public String DateYear = "";
	GeterSeter	geterSeter	=	new GeterSeter();
	
	/**
	 * The same map reference is stored in both places, so a change made through either one is seen
	 * by the other.
	 */
	public Appintm_Date_Bean(String dateYearRadioGroup, HashMap<String, String[]> hashMapAppintm_Date) {
		super();
		this.hashMapAppintm_DatePage	=	hashMapAppintm_Date;
			
		DateYear = dateYearRadioGroup;
		geterSeter.setHashMapAppintmGeterSet(hashMapAppintm_Date);
		geterSeter.setDateYear(dateYearRadioGroup);
	
	}

	// GETER SETER...
	
	public class GeterSeter{
		
		String dateYear;
		HashMap<String, String[]> hashMapAppintmGeterSet;
		
		public HashMap<String, String[]> getHashMapAppintmGeterSet() {
			return hashMapAppintmGeterSet;
		}
		public void setHashMapAppintmGeterSet(
				HashMap<String, String[]> hashMapAppintm) {
			this.hashMapAppintmGeterSet = hashMapAppintm;
		}

		public String getDateYear() {
			return dateYear;
		}

		public void setDateYear(String dateYear) {
			this.dateYear = dateYear;
		}
		
		
	}
	}
