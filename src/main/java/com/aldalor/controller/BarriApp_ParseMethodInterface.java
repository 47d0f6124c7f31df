/*
 * Turns the clinic web service's response text into lists. The String[] methods give one array per
 * element, holding that method's fields in a fixed order, and the other methods give beans built
 * from those arrays. In BarriApp_CommonMethodParsing, a well-formed answer with no elements yields
 * an empty list, never null.
 */
package com.aldalor.controller;

import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;

import java.util.ArrayList;

/**
 * Parsers for the clinic web service's answers. Each returns null when the text is not in the
 * expected format.
 */
public interface BarriApp_ParseMethodInterface {

	ArrayList<String[]> getMainmenuModelParse(String response);

	ArrayList<String[]> getPreOpDietModelParse(String response);

	ArrayList<String[]> getBeforeAfterRes(String response);

	ArrayList<Map_Bean> getRecommendedModelParse(String response);

	ArrayList<String[]> getDischargePaperModelParse(String response);

	ArrayList<Surgeons_Bean> getSurgeonsModelParse(String response);

	ArrayList<String[]> getReceipsModelParse(String response);

	ArrayList<Ditician_Bean> getDiticianModelParse(String response);

	ArrayList<Contact_John_Bean> getContactJohnModelParse(String response);

	ArrayList<MyJourney_bean> getMyjourneyModelParse(String response);

	ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String response);

	ArrayList<UserBoardTodayBean> getUserBoardToday(String response);

	ArrayList<String[]> getBariatricModelParse(String response);

	/**
	 * Takes the same eleven-field staff format as getDiticianModelParse.
	 */
	ArrayList<Ditician_Bean> getCounsler(String response);

	/**
	 * The one answer whose response value is an object, not an array; its first list element is a
	 * header.
	 */
	ArrayList<Graph_Bean> getGraph(String response);
}
