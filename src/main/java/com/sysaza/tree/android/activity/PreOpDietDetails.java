/*
 * Loads the address from the "recipe" intent extra into a WebView set up like the app's other web
 * screens, on a black, vertically centered base layout. A blocking "Loading" dialog opens before
 * the layout is inflated. A background thread closes it after four seconds, and onDestroy also
 * closes it.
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

public class PreOpDietDetails extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	static boolean floagOnlineSem = false;
	LinearLayout llyout;
	LinearLayout preOpDietBasell;
	LinearLayout preOpDietinflate;
	WebView webView;
	String URL = "";

	LinearLayout.LayoutParams lp;
	ProgressDialog lodingProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		preOpDietBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		preOpDietBasell.setBackgroundColor(Color.BLACK);
		preOpDietBasell.setGravity(Gravity.CENTER_VERTICAL);

		lodingProgressDialog = ProgressDialog.show(PreOpDietDetails.this, "",
				"Loading", true);

		// Reuses the discharge_webview layout for this screen.
		preOpDietinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.discharge_webview, null);

		// This lookup goes through the inflated layout itself, so it works before the addView
		// below.
		webView = (WebView) preOpDietinflate
				.findViewById(R.id.discharge_webview);


		preOpDietBasell.addView(preOpDietinflate);
		// Requires extras with a "recipe" entry; missing extras make getExtras() return null, and
		// this line throws.
		String recipe1 = getIntent().getExtras().getString("recipe");

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().getLoadWithOverviewMode();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setUserAgentString(
				"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The value is a percentage, so the page first shows at 15% scale.
		webView.setInitialScale(15);
		webView.getSettings().setSupportZoom(true);
		webView.loadUrl(recipe1);

		// Keeps links opened from the page inside webView.
		webView.setWebViewClient(new WebViewClient());

		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() 
		{

			@Override
			public void run() {
				try {
					// After a 4000 ms wait, the dismiss is posted to the UI thread.
					sleep(4000);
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
		// Closes the dialog if the activity ends before the delayed dismiss runs.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
