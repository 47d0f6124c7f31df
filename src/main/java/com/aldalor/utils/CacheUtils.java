/*
 * Keeps server responses as raw strings in a private SharedPreferences file and rebuilds model
 * lists from them on demand. Each cached item has a setter that writes the string under its own
 * key and a getter that reads it back. Nineteen keys are used, all in the file named by
 * BARI_SHARED_PREFERENCE. Five getters return the stored text as is, and the other fourteen parse
 * it through a new BarriApp_CommonMethodParsing, used as a BarriApp_ParseMethodInterface. A list
 * getter returns null until its setter has stored a value, so callers must write before they can
 * read anything back.
 */
package com.aldalor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;

import java.util.ArrayList;

/**
 * CacheUtils caches the data in SharedPreferences.
 *
 */
public class CacheUtils {
	/**
	 * Name of the preferences file that every method here opens in MODE_PRIVATE. It differs from
	 * the file used by PreferenceUtils, so clearing one file leaves the other untouched.
	 */
	private static final String BARI_SHARED_PREFERENCE = "BARI_CACHE_PREFERENCE";

	// Dashboard
	private static final String CACHE_DASHBORD = "CACHE_DASHBORD";

	private static final String DIET_DATA = "DIET_DATA";
	private static final String BEFORE_DATA = "BEFORE_DATA";
	private static final String RECOMMENDED_DATA = "RECOMMENDED_DATA";
	private static final String DISCHARGE_DATA = "DISCHARGE_DATA";
	/**
	 * Default passed to every getString call here. The list getters also compare against it to
	 * decide between parsing and returning null.
	 */
	private static final String EMPTY_STRING = "";

	// About Us
	private static final String ABOUT_US_DATA = "ABOUT_US_DATA";

	// Faq
	private static final String FAQ_DATA = "FAQ_DATA";

	// Weight loss surgery
	private static final String WEIGHT_LOSS_SURGERY_DATA = "WEIGHT_LOSS_SURGERY_DATA";

	// Surgeon contacts
	private static final String CONTACT_SURGEN_DATA = "CONTACT_SURGEN_DATA";
	
	
	private static final String RECIPE_DATA = "RECIPE_DATA";

	// Ask for dietitian
	private static final String ASK_FOR_DIETITIAN_DATA = "ASK_FOR_DIETITIAN_DATA";
	
	// Contact doctor
	private static final String CONTACT_DOCTOR_DATA= "CONTACT_DOCTOR_DATA";
		
	// Timeline gallery
	private static final String TIMELINE_GALLERY_DATA = "TIMELINE_GALLERY_DATA";
	
				
	/**
	 * Three keys, MY_JOURNEY_DATA, TIMELINE_GALLERY_DATA and USER_SURGERY_DATA, are parsed by the
	 * same getMyjourneyModelParse call. They therefore hold text in one shared format while being
	 * cached separately.
	 */
	private static final String MY_JOURNEY_DATA = "MY_JOURNEY_DATA";
	private static final String VITAMIN_SUPPLEMENT_DATA = "VITAMIN_SUPPLEMENT_DATA";
	private static final String USER_SURGERY_DATA= "USER_SURGERY_DATA";
	private static final String GRAPH_DATA="GRAPH_DATA";
	private static final String LEADERBOARD_DATA="LEADERBOARD_DATA";
	private static final String USERBOARD_DATA="USERBOARD_DATA";
	

	/**
	 * Stores the raw dashboard text, replacing any earlier value under CACHE_DASHBORD. commit()
	 * writes to disk synchronously before returning, and its boolean result is not passed back to
	 * the caller.
	 */
	public static void setDashbordData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.CACHE_DASHBORD, _value).commit();
	}

	/**
	 * Rebuilds the dashboard list from the cached text on every call; the parsed list is not kept
	 * between calls. Two calls in a row read the file twice, build two parser objects and return
	 * two separate list objects.
	 */
	public static ArrayList<String[]> getDashbordData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.CACHE_DASHBORD, CacheUtils.EMPTY_STRING);
		// If nothing is stored under the key, getString returns EMPTY_STRING, this test fails and
		// the method falls through to return null. A stored value that equals EMPTY_STRING,
		// ignoring case, takes the same path.
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			// A new parser object is created for each call and used only through the interface
			// type. The chosen parse method decides the element type of the returned list.
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<String[]> list = mainMethodInterface.getMainmenuModelParse(result);
			return list;
		}

		// null, not an empty list, signals that nothing is cached, so callers must null-check
		// before iterating.
		return null;
	}

	/**
	 * Overwrites the diet entry. It is read back by getDietData, which parses it with
	 * getPreOpDietModelParse.
	 */
	public static void setDietData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.DIET_DATA, _value).commit();
	}

	/**
	 * Same read, test and parse path as getDashbordData, but against DIET_DATA and
	 * getPreOpDietModelParse. For example, after setDietData(ctx, text) with non-empty text, this
	 * call returns the parser's list for text. Before any set, it returns null.
	 */
	public static ArrayList<String[]> getDietData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.DIET_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<String[]> list = mainMethodInterface.getPreOpDietModelParse(result);
			return list;
		}

		return null;
	}

	public static void setBeforeData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.BEFORE_DATA, _value).commit();
	}

	/**
	 * Parses BEFORE_DATA with getBeforeAfterRes instead of a …ModelParse method, returning rows as
	 * String arrays.
	 */
	public static ArrayList<String[]> getBeforeData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.BEFORE_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<String[]> list = mainMethodInterface.getBeforeAfterRes(result);
			return list;
		}

		return null;
	}

	public static void setRecomData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.RECOMMENDED_DATA, _value).commit();
	}

	/**
	 * Unlike the String[] getters, this returns Map_Bean objects built by
	 * getRecommendedModelParse. A cached value that is missing or equals EMPTY_STRING still gives
	 * null.
	 */
	public static ArrayList<Map_Bean> getRecomData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.RECOMMENDED_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<Map_Bean> list = mainMethodInterface.getRecommendedModelParse(result);
			return list;
		}

		return null;
	}

	public static void setDischargeData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.DISCHARGE_DATA, _value).commit();
	}

	/**
	 * Parses DISCHARGE_DATA with getDischargePaperModelParse, following the same null-when-empty
	 * rule.
	 */
	public static ArrayList<String[]> getDischargeData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.DISCHARGE_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<String[]> list = mainMethodInterface.getDischargePaperModelParse(result);
			return list;
		}

		return null;
	}

	public static void setAboutUsData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.ABOUT_US_DATA, _value).commit();
	}

	/**
	 * Returns the stored text unparsed. When nothing is cached, the result is EMPTY_STRING rather
	 * than null, unlike the list getters.
	 */
	public static String getAboutUsData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.ABOUT_US_DATA, CacheUtils.EMPTY_STRING);
		return result;
	}

	public static void setFaqData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.FAQ_DATA, _value).commit();
	}

	/**
	 * Raw-string getter like getAboutUsData: the stored text is returned as is, or EMPTY_STRING if
	 * the key is absent.
	 */
	public static String getFaqData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.FAQ_DATA, CacheUtils.EMPTY_STRING);
		return result;
	}

	public static void setWeightLossSurgeryData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.WEIGHT_LOSS_SURGERY_DATA, _value).commit();
	}

	/**
	 * Raw-string getter for WEIGHT_LOSS_SURGERY_DATA. Callers test for EMPTY_STRING, not null, to
	 * detect an empty cache.
	 */
	public static String getWeightLossSurgeryData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.WEIGHT_LOSS_SURGERY_DATA, CacheUtils.EMPTY_STRING);
		return result;
	}

	public static void setContactSurgenData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.CONTACT_SURGEN_DATA, _value).commit();
	}

	/**
	 * Parses CONTACT_SURGEN_DATA into Surgeons_Bean objects with getSurgeonsModelParse, returning
	 * null when nothing usable is cached.
	 */
	public static ArrayList<Surgeons_Bean> getContactSurgenData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.CONTACT_SURGEN_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<Surgeons_Bean> list = mainMethodInterface.getSurgeonsModelParse(result);
			return list;
		}
		return null;
	}
	
	public static void setRecipeData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.RECIPE_DATA, _value).commit();
	}
	
	/**
	 * Parses RECIPE_DATA with getReceipsModelParse into String-array rows.
	 */
	public static ArrayList<String[]> getRecipeData(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String result = sp.getString(CacheUtils.RECIPE_DATA, CacheUtils.EMPTY_STRING);
		if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
			BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
			ArrayList<String[]> list = mainMethodInterface.getReceipsModelParse(result);
			return list;
		}

		return null;
	}
	
	public static void setAskForDietitianData(Context _context, String _value) {
		SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.ASK_FOR_DIETITIAN_DATA, _value).commit();
	}
	
		/**
		 * Parses ASK_FOR_DIETITIAN_DATA into Ditician_Bean objects, using the same empty check and
		 * null fallback as the other list getters.
		 */
		public static ArrayList<Ditician_Bean> getAskForDietitianData(Context _context) {
			SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
			String result = sp.getString(CacheUtils.ASK_FOR_DIETITIAN_DATA, CacheUtils.EMPTY_STRING);
			if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
				BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
				ArrayList<Ditician_Bean> list = mainMethodInterface.getDiticianModelParse(result);
				return list;
			}
		
			return null;
		}
		
		
		public static void setContactDoctorData(Context _context, String _value) {
			SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
			sp.edit().putString(CacheUtils.CONTACT_DOCTOR_DATA, _value).commit();
		}
		
			/**
			 * Parses CONTACT_DOCTOR_DATA into Contact_John_Bean objects with
			 * getContactJohnModelParse.
			 */
			public static ArrayList<Contact_John_Bean> getContactDoctorData(Context _context) {
				SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
				String result = sp.getString(CacheUtils.CONTACT_DOCTOR_DATA, CacheUtils.EMPTY_STRING);
				if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
					BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
					ArrayList<Contact_John_Bean> list = mainMethodInterface.getContactJohnModelParse(result);
					return list;
				}
			
				return null;
			}
			
			
		public static void setTimeLineGalleryData(Context _context, String _value) {
					SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
					sp.edit().putString(CacheUtils.TIMELINE_GALLERY_DATA, _value).commit();
				}
				
					/**
					 * Reads TIMELINE_GALLERY_DATA but parses it with getMyjourneyModelParse. Its
					 * text must therefore be in the same format that getMyJourneyData expects.
					 */
					public static ArrayList<MyJourney_bean> getTimeLineGalleryData(Context _context) {
						SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
						String result = sp.getString(CacheUtils.TIMELINE_GALLERY_DATA, CacheUtils.EMPTY_STRING);
						if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
							BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
							ArrayList<MyJourney_bean> list = mainMethodInterface.getMyjourneyModelParse(result);
							return list;
						}
						return null;
					}
					
				public static void setMyJourneyData(Context _context, String _value) {
							SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
							sp.edit().putString(CacheUtils.MY_JOURNEY_DATA, _value).commit();
						}
						
							/**
							 * Parses MY_JOURNEY_DATA into MyJourney_bean objects. It shares its
							 * parse method with the timeline gallery and user surgery getters, so
							 * a change to that method affects all three.
							 */
							public static ArrayList<MyJourney_bean> getMyJourneyData(Context _context) {
								SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
								String result = sp.getString(CacheUtils.MY_JOURNEY_DATA, CacheUtils.EMPTY_STRING);
								if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
									BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
									ArrayList<MyJourney_bean> list = mainMethodInterface.getMyjourneyModelParse(result);
									return list;
								}
								return null;
							}
		
							
							public static void setVitaminSupplementData(Context _context, String _value) {
										SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
										sp.edit().putString(CacheUtils.VITAMIN_SUPPLEMENT_DATA, _value).commit();
									}
									
										/**
										 * Raw-string getter for VITAMIN_SUPPLEMENT_DATA, returning
										 * EMPTY_STRING when nothing has been stored.
										 */
										public static String getVitaminSupplementData(Context _context) {
											SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
											String result = sp.getString(CacheUtils.VITAMIN_SUPPLEMENT_DATA, CacheUtils.EMPTY_STRING);
											return result;
										}
										
										
										public static void setUserSurgeryData(Context _context, String _value) {
												SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
												sp.edit().putString(CacheUtils.USER_SURGERY_DATA, _value).commit();
											}
											
												/**
												 * Parses USER_SURGERY_DATA with
												 * getMyjourneyModelParse as well, so the result type
												 * is MyJourney_bean even though the key is separate.
												 */
												public static ArrayList<MyJourney_bean> getUserSurgeryData(Context _context) {
													SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
													String result = sp.getString(CacheUtils.USER_SURGERY_DATA, CacheUtils.EMPTY_STRING);
													if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
														BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
														ArrayList<MyJourney_bean>  list = mainMethodInterface.getMyjourneyModelParse(result);
														return list;
													}
													return null;
												}
												
												public static void setGraphData(Context _context, String _value) {
													SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
													sp.edit().putString(CacheUtils.GRAPH_DATA, _value).commit();
												}
												
													/**
													 * Returns GRAPH_DATA unparsed, leaving any parsing
													 * to the caller.
													 */
													public static String getGraphData(Context _context) {
														SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
														String result = sp.getString(CacheUtils.GRAPH_DATA, CacheUtils.EMPTY_STRING);
														return result;
													}
												
													
													
													public static void setLeaderBoardData(Context _context, String _value) {
														SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
														sp.edit().putString(CacheUtils.LEADERBOARD_DATA, _value).commit();
													}
													/**
													 * Parses LEADERBOARD_DATA with getLeaderBoardToday
													 * into LeaderBoardTodayBean objects, returning null
													 * when nothing usable is stored.
													 */
													public static ArrayList<LeaderBoardTodayBean> getLeaderBoardData(Context _context) {
															SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
														String result = sp.getString(CacheUtils.LEADERBOARD_DATA, CacheUtils.EMPTY_STRING);
														if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
														BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
													ArrayList<LeaderBoardTodayBean> list = mainMethodInterface.getLeaderBoardToday(result);
														return list;
														}
													  return null;
														}
													
													
													
											public static void setUserBoardData(Context _context, String _value) {
														SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
														sp.edit().putString(CacheUtils.USERBOARD_DATA, _value).commit();
													}
												
													/**
													 * Parses USERBOARD_DATA with getUserBoardToday into
													 * UserBoardTodayBean objects, following the same
													 * null-when-empty rule.
													 */
													public static ArrayList<UserBoardTodayBean> getUserBoardData(Context _context) {
														SharedPreferences sp = _context.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
														String result = sp.getString(CacheUtils.USERBOARD_DATA, CacheUtils.EMPTY_STRING);
														if (!result.equalsIgnoreCase(CacheUtils.EMPTY_STRING)) {
														BarriApp_ParseMethodInterface mainMethodInterface = new BarriApp_CommonMethodParsing();
														ArrayList<UserBoardTodayBean> list = mainMethodInterface.getUserBoardToday(result);
														return list;
														}
													return null;
													}
	
}
