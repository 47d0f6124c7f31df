/*
 * Adds the terms-and-conditions scroll layout into the base layout found by id, with no other
 * logic.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows the app's terms and conditions text inside the base layout.
 */
public class TermAndConditionPage extends BaseActivity {

	LinearLayout termsllContent;
	ScrollView termslldesign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		termsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Inflated without a parent, so addView gives it default layout params.
		termslldesign = (ScrollView) getLayoutInflater().inflate(R.layout.term_and_condition_page, null);
		termsllContent.addView(termslldesign);
	}
}
