/*
 * Opens the address passed in the "recipe" extra in a WebView added to the base layout. The
 * WebView is set to open zoomed far out with zoom controls, and a loading dialog covers the screen
 * for a fixed time.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/***
 * 
 * PreOpDietDetails1 activity
 *
 */
public class PreOpDietDetails1 extends BaseActivity {
	
	@SuppressLint("SetJavaScriptEnabled")
	static boolean floagOnlineSem = false;
	LinearLayout preOpDietBasell,llyout;
	WebView webView;
	LinearLayout.LayoutParams lp;
	String URL = "";
	LinearLayout preOpDietinflate;
	ProgressDialog lodingProgressDialog;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preOpDietBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		preOpDietBasell.setBackgroundColor(Color.BLACK);
		preOpDietBasell.setGravity(Gravity.CENTER_VERTICAL);

		// Nothing tied to page loading closes this dialog; the timer thread below dismisses it,
		// or onDestroy when the screen is left first.
		lodingProgressDialog = ProgressDialog.show(PreOpDietDetails1.this,
				"", "Loading", true);

		preOpDietinflate = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.discharge_webview, null);

		webView = (WebView) preOpDietinflate
				.findViewById(R.id.discharge_webview);

		preOpDietBasell.addView(preOpDietinflate);
		// getExtras() is null when the launching intent carries no extras, and this line then
		// throws; the "recipe" string is loaded as a URL, not as HTML.
		String recipe1=getIntent().getExtras().getString("recipe");
	     webView.getSettings().setJavaScriptEnabled(true);
	     webView.getSettings().getLoadWithOverviewMode();
	     webView.getSettings().setUseWideViewPort(true);
	     webView.getSettings().setAllowFileAccess(true);
	     // Reports a mobile browser user agent, so servers that check it send their mobile pages.
	     webView.getSettings().setUserAgentString(
                 "Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
         webView.getSettings().setBuiltInZoomControls(true);
         webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
         // 15 percent initial scale; with the wide viewport set above, the page opens zoomed far
         // out and the user zooms in with the built-in controls.
         webView.setInitialScale(15);
         webView.getSettings().setSupportZoom(true);
	     webView.loadUrl(recipe1);
	     // A plain WebViewClient keeps links tapped in the page inside this WebView instead of
	     // handing them to an external browser.
	     webView.setWebViewClient(new WebViewClient());
		          
		// Hide the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() {
			public void run() {
				try {
					// 8000 ms, whether or not the page has finished loading by then.
					sleep(8000);
					// Dialogs may only be touched on the UI thread, so the dismiss is posted back
					// from this worker thread.
					runOnUiThread(new Runnable() {
						@Override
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
	}

	@Override
	protected void onDestroy() {
		// Calling dismiss on a dialog the timer already closed has no effect, so both paths may
		// run.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
