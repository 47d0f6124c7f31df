/*
 * Shows the page named by the fburl intent extra in a WebView with JavaScript, zoom and a wide
 * viewport enabled, and hides the base top bar. A loading dialog appears before loading starts; a
 * background thread closes it after a fixed five seconds, whatever the load progress, and
 * onDestroy dismisses it as well.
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

@SuppressLint("SetJavaScriptEnabled")
public class SupportGroupFbTrueRes extends BaseActivity
{
	LinearLayout SupportGrllContent, SupportGrlldesign,base_LY_top;
	WebView support_group_webview;
	String URL="";
	ProgressDialog lodingProgressDialog;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrllContent.setBackgroundColor(Color.WHITE);


		  /* set a view in a BaseActivity. */


		lodingProgressDialog = ProgressDialog.show(SupportGroupFbTrueRes.this, "",
				"Loading", true);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.facebook_webiew, null);

		  /* add in main content. */

		SupportGrllContent.addView(SupportGrlldesign);

		support_group_webview=(WebView)SupportGrllContent.findViewById(R.id.support_group_webview);
		base_LY_top=(LinearLayout)findViewById(R.id.base_LY_top);

		// Hides the base activity's top bar so the web view takes its space.
		base_LY_top.setVisibility(View.GONE);

		loadUrl();

		// dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() {

			@Override
			public void run() {
				try {

					// The delay is fixed at 5000 ms; dismissal is posted to the UI thread because
					// dialogs must be changed there.
					sleep(5000);
					SupportGroupFbTrueRes.this.runOnUiThread(new Runnable() {
						public void run() {
							lodingProgressDialog.dismiss();
						}
					});

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		};

		dismissLoadingThread.start();

	}  @SuppressLint("SetJavaScriptEnabled")
	public void loadUrl() {
		// Any failure here, such as missing intent extras, is swallowed and leaves the web view
		// blank.
		try{

			URL = getIntent().getExtras().getString("fburl");

			support_group_webview.getSettings().setJavaScriptEnabled(true);
			support_group_webview.getSettings().setLoadWithOverviewMode(true);
			support_group_webview.getSettings().setUseWideViewPort(true);
			support_group_webview.getSettings().setAllowFileAccess(false);

			// A fixed user agent string replaces the WebView default for requests from this view.
			support_group_webview.getSettings().setUserAgentString(
					"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
			support_group_webview.getSettings().setBuiltInZoomControls(true);
			support_group_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			// Scale 12 means 12 percent, so the page opens zoomed far out.
			support_group_webview.setInitialScale(12);

			support_group_webview.getSettings().setSupportZoom(true);
			support_group_webview.loadUrl(URL);
			// A plain WebViewClient keeps link taps inside this WebView instead of handing them to
			// an external browser.
			support_group_webview.setWebViewClient(new WebViewClient());
		}catch (Exception ex) {
		}

	}

	@Override
	protected void onDestroy() {
		// Dismissing here closes the dialog when the activity ends before the five-second thread
		// does.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
