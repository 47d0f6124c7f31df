/*
 * Loads the page from the url extra in a JavaScript-enabled WebView and keeps a loading dialog up
 * until the page finishes.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WeightLossSurgeory extends BaseActivity {

	WebView weightloss_surgery_webView;
	FrameLayout WeightLossSurgeorylldesign;

	LinearLayout WeightLossSurgeoryGrllContent, base_LY_top; 

	ProgressDialog lodingProgressDialog;
	String URL = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		WeightLossSurgeoryGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		WeightLossSurgeoryGrllContent.setBackgroundColor(Color.WHITE);

		WeightLossSurgeorylldesign = (FrameLayout) getLayoutInflater().inflate(R.layout.weightloss_surgeory, null);
		WeightLossSurgeoryGrllContent.addView(WeightLossSurgeorylldesign);

		// Shown after the layout is attached, and closed only by the page-finished callback below.
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading",true);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);

		// Throws if the launching intent carries no extras.
		URL = getIntent().getExtras().getString("url");

		weightloss_surgery_webView = (WebView) WeightLossSurgeoryGrllContent.findViewById(R.id.weightloss_surgery_webView);
		weightloss_surgery_webView.getSettings().setJavaScriptEnabled(true);
		weightloss_surgery_webView.loadUrl(URL);

		// onPageFinished fires for every page this WebView finishes, including links followed
		// later; dismissing an already closed dialog does nothing.
		weightloss_surgery_webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				lodingProgressDialog.dismiss();
			}
		});
	}
}
