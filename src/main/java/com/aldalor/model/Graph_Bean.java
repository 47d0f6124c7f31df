/*
 * Holds four strings. getGraph fills max_weight and total_month only on the first list element and
 * month and weight on every later one, so the unused pair stays null.
 */
package com.aldalor.model;

/**
 * One element of the weight graph: the header holds max weight and total months, a point holds month and weight.
 */
public class Graph_Bean {

	private String max_weight;
	private String total_month;
	private String month;
	private String weight;

	public String getMax_weight() {
		return max_weight;
	}

	public void setMax_weight(String max_weight) {
		this.max_weight = max_weight;
	}

	public String getTotal_month() {
		return total_month;
	}

	public void setTotal_month(String total_month) {
		this.total_month = total_month;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
