/*
 * Shows a FAQ web page full screen, with the top bar hidden and a white background. It loads the
 * "url" extra into a WebView with JavaScript, wide viewport and zoom enabled. FaqFalse opens this
 * screen when its reply has "is_url" set to "1".
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class FaqPage extends BaseActivity
{
	LinearLayout FaqBasell ,base_LY_top;
	LinearLayout Faqinflate;
	WebView faq_webview;
	String URL="";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		base_LY_top=(LinearLayout)findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(LinearLayout.GONE);
		FaqBasell =(LinearLayout)findViewById(R.id.baseLinearLayout);
		FaqBasell.setBackgroundColor(Color.WHITE);
		Faqinflate = (LinearLayout)getLayoutInflater().inflate(R.layout.faq_page, null);	
		FaqBasell.addView(Faqinflate);
		faq_webview = (WebView)FaqBasell.findViewById(R.id.faq_webview);
		// getExtras() is null without a bundle, so this screen must be started with the "url" key,
		// as FaqFalse does.
		URL = getIntent().getExtras().getString("url");
		faq_webview.getSettings().setJavaScriptEnabled(true);
		faq_webview.getSettings().getLoadWithOverviewMode();
		faq_webview.getSettings().setUseWideViewPort(true);
		faq_webview.getSettings().setAllowFileAccess(false);
		faq_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		faq_webview.getSettings().setBuiltInZoomControls(true);
		faq_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The initial scale is in percent, so the page opens at 15 percent.
		faq_webview.setInitialScale(15); 
		faq_webview.getSettings().setSupportZoom(true);
		
		faq_webview.loadUrl(URL);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to an outside browser.
		faq_webview.setWebViewClient(new WebViewClient());  
		
		
	}
	
	
}
