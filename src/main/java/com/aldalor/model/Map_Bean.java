/*
 * getRecommendedModelParse sets titleName from the JSON "title" field and url from "url"; each
 * element needs both.
 */
package com.aldalor.model;

/**
 * A recommended reading link: its title and address.
 */
public class Map_Bean {

	private String titleName;
	private String url;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
