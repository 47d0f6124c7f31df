/*
 * Opens the page named by the Victaminsurl extra in a WebView with JavaScript, file access, a wide
 * viewport and zoom enabled, under a loading dialog. The dialog is closed by a background thread
 * after a fixed six seconds, whatever the page's progress, or by onDestroy.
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
public class VitaminsSupplements extends BaseActivity {

	ProgressDialog lodingProgressDialog;

	@SuppressWarnings("unused")
	LinearLayout  VictaminsllContent, base_LY_top;
	LinearLayout Victaminslldesign;
	WebView vitamins_webview_supplements;
	String URL = "";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Shown before the layout is built; no page callback dismisses it.
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);

		VictaminsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		VictaminsllContent.setBackgroundColor(Color.WHITE);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		
		Victaminslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.vitamins_supplements, null);
		VictaminsllContent.addView(Victaminslldesign);
		vitamins_webview_supplements = (WebView) VictaminsllContent.findViewById(R.id.vitamins_webview_supplements);

        base_LY_top.setVisibility(View.GONE);

		// Throws if the launching intent has no extras; VitaminsAndSupplNotUrl always sends a
		// bundle.
		URL = getIntent().getExtras().getString("Victaminsurl");

		loadUrl();
		
		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() {
			public void run() {
				try {
					sleep(6000);
					runOnUiThread(new Runnable() {

						public void run() {
							lodingProgressDialog.dismiss();
						}
					});
				} catch (java.lang.InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		dismissLoadingThread.start();
		
	}

	public void loadUrl() {

		vitamins_webview_supplements.getSettings().setJavaScriptEnabled(true);
		vitamins_webview_supplements.getSettings().getLoadWithOverviewMode();
		vitamins_webview_supplements.getSettings().setUseWideViewPort(true);
		vitamins_webview_supplements.getSettings().setAllowFileAccess(true);
		// Servers receive this fixed mobile browser string instead of the WebView's default user
		// agent.
		vitamins_webview_supplements.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		vitamins_webview_supplements.getSettings().setBuiltInZoomControls(true);
		vitamins_webview_supplements.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// Initial scale is a percentage, so pages open at 15 percent of their size.
		vitamins_webview_supplements.setInitialScale(15);
		vitamins_webview_supplements.getSettings().setSupportZoom(true);
		vitamins_webview_supplements.loadUrl(URL);

		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		vitamins_webview_supplements.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity window; a later dismiss
		// from the timer thread then does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
