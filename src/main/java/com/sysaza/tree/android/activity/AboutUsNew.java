/*
 * Opens the page given by the 'url' extra in a WebView placed inside the base layout, with the
 * header bar hidden. A loading dialog appears while the page starts to load. A background thread
 * closes it after 4 seconds whether or not loading has finished, and onDestroy closes it as well.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AboutUsNew extends BaseActivity{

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
		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);
		about_us_webview = (WebView)AboutUsTrueResllContent.findViewById(R.id.about_us_webview);
		
		
		/*
		 * Header part...
		 */
		
		base_LY_top = (LinearLayout)findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
			
			// The starting intent must carry a 'url' string extra; with no extras, getExtras()
			// returns null and this line throws.
			URL = getIntent().getExtras().getString("url");	
		
		about_us_webview.getSettings().setJavaScriptEnabled(true);
		
	    about_us_webview.getSettings().getLoadWithOverviewMode();
		about_us_webview.getSettings().setUseWideViewPort(true);
		about_us_webview.getSettings().setAllowFileAccess(false);
		
		 about_us_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		 
		 about_us_webview.getSettings().setBuiltInZoomControls(true);
		 about_us_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		 
		 // The scale is in percent, so 15 opens the page at 15% of its size, far zoomed out; the
		 // zoom controls set above let the user enlarge it.
		 about_us_webview.setInitialScale(15);
		 about_us_webview.getSettings().setSupportZoom(true);
		 about_us_webview.loadUrl(URL);

		 Thread dismissLoadingThread = new Thread() {
				public void run() 
				{
					try {

						sleep(4000);

						// Dialogs belong to the UI thread, so the dismiss is posted there rather
						// than run on this sleeping worker thread.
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
