/*
 * Shows the web page whose address arrives in the "recipe" intent extra, inside the base layout on
 * a black background. A loading dialog opens before the page starts loading, and a background
 * thread closes it five seconds later whether or not the page has finished. onDestroy also closes
 * it, which covers the case where the user leaves before the five seconds pass.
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

public class DischargeWebViewActivity extends BaseActivity
{
	String					URL						= "";
	WebView	webView;
	static boolean				floagOnlineSem				= false;
	LinearLayout.LayoutParams	lp;
	LinearLayout				dischargeBasell, llyout;
	LinearLayout				dischargeinflate;
	ProgressDialog				lodingProgressDialog;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		dischargeBasell = (LinearLayout)findViewById(R.id.baseLinearLayout);
		dischargeBasell.setBackgroundColor(Color.BLACK);
		dischargeBasell.setGravity(Gravity.CENTER_VERTICAL);
		lodingProgressDialog = ProgressDialog.show(this,"","Loading", true);
		dischargeinflate = (LinearLayout)getLayoutInflater().inflate(R.layout.discharge_webview, null);
		webView = (WebView)dischargeinflate.findViewById(R.id.discharge_webview);
		
		dischargeBasell.addView(dischargeinflate);
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with a bundle holding "recipe". That value is loaded as the URL.
		String recipe1 = getIntent().getExtras().getString("recipe");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().getLoadWithOverviewMode();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // The WebView's initial scale is given in percent, so the page first appears at 15 percent
        // before the user zooms.
        webView.setInitialScale(15); 
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(recipe1);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());  
		// Hide the loading dialog after a fixed delay
		 Thread dismissLoadingThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// The delay is fixed and is not tied to the page-load events.
					sleep(5000);
					// The dialog is a UI object, so the dismiss is posted back to the main thread
					// and not run on this worker thread.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							lodingProgressDialog.dismiss();
						}
					});
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		};
		dismissLoadingThread.start();
		
	}

	@Override
	protected void onDestroy()
	{
		// This closes the dialog when the activity ends within the five seconds, so it does not
		// outlive the activity's window.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
