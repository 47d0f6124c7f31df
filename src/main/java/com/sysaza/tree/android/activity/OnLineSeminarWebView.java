/*
 * Opens the page named by the "url" intent extra in a WebView, reusing the FAQ page layout, inside
 * the shared base layout on white with the top bar hidden. Before the load, the settings turn on
 * JavaScript, a wide viewport, file access, a fixed mobile user agent and zoom. A blocking
 * "Loading" dialog is closed by a background thread after six seconds and again by onDestroy.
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

public class OnLineSeminarWebView extends BaseActivity{

	String URL = "";

	/**
	 * This own field hides the inherited base_LY_top; onCreate fills it here with findViewById.
	 */
	LinearLayout base_LY_top;

	ProgressDialog lodingProgressDialog;

	LinearLayout onLineSeminarBasell,onLineSeminarinflate;
	WebView webViewOnlineseminar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);

		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.WHITE);
		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.faq_page, null);

		// Must come before the faq_webview lookup through onLineSeminarBasell, because that lookup
		// only searches attached children.
		onLineSeminarBasell.addView(onLineSeminarinflate);

		lodingProgressDialog = ProgressDialog.show(OnLineSeminarWebView.this, "",
				"Loading", true);

		webViewOnlineseminar = (WebView) onLineSeminarBasell.findViewById(R.id.faq_webview);

		// Requires extras with a "url" entry; without extras, getExtras() returns null and this
		// line throws.
		URL = getIntent().getExtras().getString("url");

		webViewOnlineseminar.getSettings().setJavaScriptEnabled(true);
		webViewOnlineseminar.getSettings().getLoadWithOverviewMode();
		webViewOnlineseminar.getSettings().setUseWideViewPort(true);
		webViewOnlineseminar.getSettings().setAllowFileAccess(true);
		webViewOnlineseminar.getSettings().setUserAgentString(
				"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		webViewOnlineseminar.getSettings().setBuiltInZoomControls(true);
		webViewOnlineseminar.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The value is a percentage, so the page first appears at 15% scale.
		webViewOnlineseminar.setInitialScale(15);
		webViewOnlineseminar.getSettings().setSupportZoom(true);
		webViewOnlineseminar.loadUrl(URL);

		// Set after loadUrl; later link navigation stays inside this WebView.
		webViewOnlineseminar.setWebViewClient(new WebViewClient());

		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() 
		{

			@Override
			public void run() {
				try {
					// After a 6000 ms wait, the dismiss is posted to the UI thread.
					sleep(6000);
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
