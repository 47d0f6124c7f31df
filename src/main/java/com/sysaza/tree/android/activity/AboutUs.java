/*
 * Shows the web page whose address arrives in the 'url' extra, in a WebView added to the base
 * layout with the header bar hidden. onCreate shows a loading dialog, sets up zooming and the user
 * agent, and starts loading the page. It then starts a background thread that closes the dialog
 * after a fixed delay, and onDestroy closes the dialog as well.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AboutUs extends BaseActivity{

	LinearLayout AboutUsTrueResllContent;
	LinearLayout AboutUsTrueReslldesign;
	WebView about_us_webview;
	String URL ="";
	String content="";
	String title="";
	LinearLayout base_LY_top;
	ProgressDialog lodingProgressDialog;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AboutUsTrueResllContent = (LinearLayout)findViewById(R.id.baseLinearLayout);
		
		AboutUsTrueReslldesign = (LinearLayout)getLayoutInflater().inflate(R.layout.about_us_page, null);
		
		AboutUsTrueResllContent.addView(AboutUsTrueReslldesign);
		// Shown before loadUrl and closed by the timer thread below or when the screen is
		// destroyed, not when the page finishes loading.
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);
		about_us_webview = (WebView)AboutUsTrueResllContent.findViewById(R.id.about_us_webview);
		
		
		/*
		 * Header part...
		 */
		
		
		
		base_LY_top = (LinearLayout)findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
			
			
			// The starting intent must carry extras with a 'url' string, as AboutUsFalseResponse
			// supplies; if there are no extras, getExtras() returns null and this line throws.
			URL = getIntent().getExtras().getString("url");
			
		
		about_us_webview.getSettings().setJavaScriptEnabled(true);
		
	    about_us_webview.getSettings().getLoadWithOverviewMode();
		about_us_webview.getSettings().setUseWideViewPort(true);
		about_us_webview.getSettings().setAllowFileAccess(false);
		
		 about_us_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		 
		 about_us_webview.getSettings().setBuiltInZoomControls(true);
		 about_us_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		 
		 // The initial scale is in percent, so 15 opens the page at 15% of its size, zoomed far
		 // out; the built-in zoom controls let the user enlarge it.
		 about_us_webview.setInitialScale(15);
		 about_us_webview.getSettings().setSupportZoom(true);
		 
		 
		 
		 
		 about_us_webview.loadUrl(URL);
		 

		 Thread dismissLoadingThread = new Thread() {
				public void run() 
				{
					try {

						// The wait runs off the UI thread so the screen stays responsive. The
						// dismiss is posted back with runOnUiThread because dialogs may only be
						// touched on the UI thread.
						sleep(4000);

						runOnUiThread(new Runnable() {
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
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
