/*
 * Holds one patient's record as getMyjourneyModelParse reads it from the myJourney answer, eleven
 * strings in the order the parser names them. Weights and surgery_date stay text, so any
 * arithmetic or date handling is up to the reader.
 */
package com.aldalor.model;

/**
 * The patient's record: personal details, weights, surgery and journey stage.
 */
public class MyJourney_bean {

	private String name;
	private String last_name;
	private String email;
	private String phone_no;
	/**
	 * Set from the JSON field "start_weight"; endWeight and locationId likewise come from
	 * "end_weight" and "location_id", despite the different spelling here.
	 */
	private String startWeight;
	/**
	 * Only read from the answer: edit_profile takes start and end weight parameters but none for
	 * the current weight.
	 */
	private String current_weight;
	private String endWeight;
	private String surgery_date;
	private String surgery_type;
	private String journey;
	private String locationId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getStartWeight() {
		return startWeight;
	}

	public void setStartWeight(String startWeight) {
		this.startWeight = startWeight;
	}

	public String getCurrent_weight() {
		return current_weight;
	}

	public void setCurrent_weight(String current_weight) {
		this.current_weight = current_weight;
	}

	public String getEndWeight() {
		return endWeight;
	}

	public void setEndWeight(String endWeight) {
		this.endWeight = endWeight;
	}

	public String getSurgery_date() {
		return surgery_date;
	}

	public void setSurgery_date(String surgery_date) {
		this.surgery_date = surgery_date;
	}

	public String getSurgery_type() {
		return surgery_type;
	}

	public void setSurgery_type(String surgery_type) {
		this.surgery_type = surgery_type;
	}

	public String getJourney() {
		return journey;
	}

	public void setJourney(String journey) {
		this.journey = journey;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
