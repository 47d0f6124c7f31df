/*
 * Carries one logged meal between the nutrition screen and DatabaseHandler. NutritionTrackerHome
 * fills it with setters and hands it to Add_Meal, then reads a list back from Get_Meals, filters
 * it by mealUserId and shows name, content and mealDateTime in each row.
 */
package com.aldalor.model;

/**
 * One meal of the nutrition tracker's food log, as stored by DatabaseHandler.
 */
public class FoodListBean {

	/**
	 * Serves as the row id in MealAdapter; a meal built by the add button leaves it at 0.
	 */
	private int mealId;
	private String mealName;
	private String mealContent;
	private String mealPic;
	private String mealUserId;
	/**
	 * Set from the pattern MM-yyyy, so all meals of one calendar month share the value.
	 */
	private String mealMonth;
	private String mealDateTime;
	/**
	 * Set from yyyyMMddHHmmss: fourteen digits whose text order matches time order, unlike
	 * mealDateTime's MM-dd-yyyy hh:mm a.
	 */
	private String mealSortDateTime;
	/**
	 * The add button stores "0" here and an empty string in mealPic.
	 */
	private String mealSharePic;

	public FoodListBean() {
	}

	public FoodListBean(int mealId, String mealName, String mealContent, String mealPic, String mealUserId,
			String mealMonth, String mealDateTime, String mealSortDateTime, String mealSharePic) {
		this.mealId = mealId;
		this.mealName = mealName;
		this.mealContent = mealContent;
		this.mealPic = mealPic;
		this.mealUserId = mealUserId;
		this.mealMonth = mealMonth;
		this.mealDateTime = mealDateTime;
		this.mealSortDateTime = mealSortDateTime;
		this.mealSharePic = mealSharePic;
	}

	public int getMealId() {
		return mealId;
	}

	public void setMealId(int mealId) {
		this.mealId = mealId;
	}

	public String getMealName() {
		return mealName;
	}

	public void setMealName(String mealName) {
		this.mealName = mealName;
	}

	public String getMealContent() {
		return mealContent;
	}

	public void setMealContent(String mealContent) {
		this.mealContent = mealContent;
	}

	public String getMealPic() {
		return mealPic;
	}

	public void setMealPic(String mealPic) {
		this.mealPic = mealPic;
	}

	public String getMealUserId() {
		return mealUserId;
	}

	public void setMealUserId(String mealUserId) {
		this.mealUserId = mealUserId;
	}

	public String getMealMonth() {
		return mealMonth;
	}

	public void setMealMonth(String mealMonth) {
		this.mealMonth = mealMonth;
	}

	public String getMealDateTime() {
		return mealDateTime;
	}

	public void setMealDateTime(String mealDateTime) {
		this.mealDateTime = mealDateTime;
	}

	public String getMealSortDateTime() {
		return mealSortDateTime;
	}

	public void setMealSortDateTime(String mealSortDateTime) {
		this.mealSortDateTime = mealSortDateTime;
	}

	public String getMealSharePic() {
		return mealSharePic;
	}

	public void setMealSharePic(String mealSharePic) {
		this.mealSharePic = mealSharePic;
	}
}
