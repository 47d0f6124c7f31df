/*
 * Shows a fixed newsletter page in a WebView inside the shared base layout, with the top bar
 * hidden. onCreate inflates the newsletter layout into baseLinearLayout, configures and loads the
 * WebView, and shows a blocking "Loading" dialog. A background thread closes that dialog after two
 * seconds, whatever state the page is in, and onDestroy also closes it.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class Newsletter extends BaseActivity{

	String URL = "";

	/**
	 * This class declares its own field, which hides the inherited base_LY_top that OnLineSeminar
	 * uses; onCreate fills this one with findViewById.
	 */
	LinearLayout base_LY_top;

	ProgressDialog lodingProgressDialog;

	LinearLayout newsletterGrllContent,newsletterlldesign;
	WebView newsletter_webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);

		newsletterGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		newsletterGrllContent.setBackgroundColor(Color.WHITE);
		newsletterlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.newsletter, null);

		// Attaching first lets the later newsletterGrllContent.findViewById reach the WebView
		// inside the inflated layout; before addView that lookup returns null and the settings
		// calls fail.
		newsletterGrllContent.addView(newsletterlldesign);
		lodingProgressDialog = ProgressDialog.show(Newsletter.this, "",
				"Loading", true);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);

		URL = "https://www.sample-host.example/newsletter";

		newsletter_webView = (WebView) newsletterGrllContent.findViewById(R.id.newsletter_webView);
		newsletter_webView.getSettings().setJavaScriptEnabled(true);
		newsletter_webView.getSettings().getLoadWithOverviewMode();
		newsletter_webView.getSettings().setUseWideViewPort(true);
		newsletter_webView.getSettings().setAllowFileAccess(true);
		newsletter_webView.getSettings().setUserAgentString(
				"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		newsletter_webView.getSettings().setBuiltInZoomControls(true);
		newsletter_webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// setInitialScale takes a percentage, so the page first shows at 15% of its size, with
		// zoom controls available.
		newsletter_webView.setInitialScale(15);
		newsletter_webView.getSettings().setSupportZoom(true);
		newsletter_webView.loadUrl(URL);
		// A plain WebViewClient keeps pages opened from links inside this WebView instead of
		// handing them to another app.
		newsletter_webView.setWebViewClient(new WebViewClient());

		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() 
		{

			@Override
			public void run() {
				try {
					// After a 2000 ms wait, the dismiss is posted with runOnUiThread because the
					// dialog belongs to the UI thread.
					sleep(2000);
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							lodingProgressDialog.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}


		};
		dismissLoadingThread.start();

	}

	@Override
	protected void onDestroy() {
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
