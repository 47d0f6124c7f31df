/*
 * Holds one staff profile as eleven plain strings, each set by getDiticianModelParse (which
 * getCounsler reuses) from the JSON field of the same name. No value is parsed, trimmed or
 * checked, so phone_no and pin keep whatever text the service sent.
 */
package com.aldalor.model;

/**
 * A clinic staff member's profile (nurse, dietitian or counselor) as the service gives it.
 */
public class Ditician_Bean {

	/**
	 * Filled from row[0] through row[10] in declared order; a new field needs its name added to
	 * the parser's list at the same index.
	 */
	private String first_name;
	private String last_name;
	private String title;
	private String business;
	private String about;
	/**
	 * Kept as the text found under "image"; nothing here loads it.
	 */
	private String image;
	private String address;
	private String city;
	private String pin;
	private String phone_no;
	private String email;

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
