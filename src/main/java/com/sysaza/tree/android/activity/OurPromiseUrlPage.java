/*
 * Shows the page named by the "our_promise" intent extra in a WebView inside the shared base
 * layout, with the top bar hidden. The steps match the other WebView screens: inflate and attach
 * the layout, find the WebView, configure it, and load the page. Configuration covers JavaScript,
 * a wide viewport, file access, a mobile user agent and zoom. A background thread closes the
 * blocking "Loading" dialog after four seconds, and onDestroy also closes it.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class OurPromiseUrlPage extends BaseActivity{

	String URL = "";
	String content = "";
	String title = "";
	/**
	 * This own field hides the inherited base_LY_top; it is filled by findViewById after the
	 * layout is attached.
	 */
	LinearLayout base_LY_top;
	
	ProgressDialog lodingProgressDialog;

	LinearLayout OurPromiseTrueResllContent,OurPromiseTrueReslldesign;
	WebView our_promise_webview;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


		OurPromiseTrueResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		OurPromiseTrueReslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.our_promise_url_page, null);

		// The inflated layout must be attached before our_promise_webview is looked up through
		// OurPromiseTrueResllContent.
		OurPromiseTrueResllContent.addView(OurPromiseTrueReslldesign);
		
		
		 lodingProgressDialog = ProgressDialog.show(OurPromiseUrlPage.this, "",
					"Loading", true);


		our_promise_webview = (WebView) OurPromiseTrueResllContent.findViewById(R.id.our_promise_webview);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);	
		base_LY_top.setVisibility(View.GONE);
		// The starting intent must carry extras; without them, getExtras() returns null and this
		// throws.
		URL = getIntent().getExtras().getString("our_promise");
		
		our_promise_webview.getSettings().setJavaScriptEnabled(true);
		our_promise_webview.getSettings().getLoadWithOverviewMode();
		our_promise_webview.getSettings().setUseWideViewPort(true);
		our_promise_webview.getSettings().setAllowFileAccess(true);
		our_promise_webview.getSettings().setUserAgentString(
				"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		our_promise_webview.getSettings().setBuiltInZoomControls(true);
		our_promise_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The value is a percentage, so the page opens at 15% of its size.
		our_promise_webview.setInitialScale(15);
		our_promise_webview.getSettings().setSupportZoom(true);
		our_promise_webview.loadUrl(URL);
		// Link navigation after the first load stays inside this WebView.
		our_promise_webview.setWebViewClient(new WebViewClient());
		
		
		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() 
		{

			@Override
			public void run() {
				try {
					// After a 4000 ms wait, the dismiss is posted to the UI thread, which owns the
					// dialog.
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
		// Closes the dialog so it is not left attached to a window that is going away.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
