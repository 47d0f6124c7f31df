/*
 * Loads a YouTube channel's video page in a WebView, sends any link the page navigates to out
 * through an intent, and takes over fullscreen playback itself. When the page asks for a
 * fullscreen view holding a VideoView, the WebChromeClient detaches that VideoView, makes it the
 * activity's whole content and starts it. The page is blanked on back and on stop, and reloaded on
 * restart.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class YouTubeVideoActivity extends BaseActivity {
	Activity activity;
	WebView webview = null;
	LinearLayout YouTubellContent, base_LY_top;
	LinearLayout YouTubelldesign;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YouTubellContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		YouTubelldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.youtube_veiw, null);
		YouTubellContent.addView(YouTubelldesign);

		webview = (WebView) YouTubellContent
				.findViewById(R.id.toutube_webview);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		webview.getSettings().setAppCacheEnabled(false);
		webview.getSettings().setJavaScriptEnabled(true);
		// A scale of 1 percent opens the page fully zoomed out; with overview mode and the wide
		// viewport set below, it fits the page width.
		webview.setInitialScale(1);

		webview.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Any navigation the page starts goes out through an intent, so the WebView keeps showing
		// the channel page.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A tapped link opens in the app that views it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);

				// Returning true keeps the WebView from also loading the link.
				return true;
			}
		});

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Zoom support and built-in controls let the user zoom in on the fitted page.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setEnableSmoothTransition(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		WebSettings.PluginState plugState = webSettings.getPluginState();

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptEnabled(true);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {

				// The hand-off below happens only when the custom view is a FrameLayout whose
				// focused child is a VideoView.
				super.onShowCustomView(view, callback);

				// Play a fullscreen video directly in this activity.
				if (view instanceof FrameLayout) {
					FrameLayout currentView = (FrameLayout) view;

					View focusedChild = currentView.getFocusedChild();
					if (focusedChild instanceof VideoView) {
						try {
							VideoView video = (VideoView) focusedChild;
							// The VideoView is detached from the frame and becomes this
							// activity's content.
							currentView.removeView(video);
							YouTubeVideoActivity.this
									.setContentView(video);
							// With no completion listener, the end of playback triggers no
							// callback.
							video.setOnCompletionListener(null);

							video.start();
						} catch (Exception e) {
							// A failure is only logged.
							Log.d("In Playing Youtube", e.toString());
							Log.d("In Playing Youtube", e.toString());
						}
					}
				}
			}

		});
		webview.loadUrl("https://www.youtube.com/channel/CHANNEL_ID/videos");
		// Repeats the onShowCustomView hand-off, but only for a clicked view that is a
		// FrameLayout; any other view returns at once.
		webview.setOnClickListener(new View.OnClickListener() { // Click events
			@Override
			public void onClick(View v) {
				if (!(v instanceof FrameLayout)) {
					return;
				}
				FrameLayout currentView = (FrameLayout) v;
				View focusedChild = currentView.getFocusedChild();
				if (focusedChild instanceof VideoView) {
					try {
						VideoView video = (VideoView) focusedChild;
						currentView.removeView(video);
						YouTubeVideoActivity.this.setContentView(video);
						video.setOnCompletionListener(null);

						video.start();
					} catch (Exception e) {
						Log.d("In Playing Youtube", e.toString());
						Log.d("In Playing Youtube", e.toString());
					}

				}
			}
		});

	}

	/**
	 * Back blanks the page and closes the activity.
	 */
	@Override
	public void onBackPressed() {
		webview.clearView();
		super.onBackPressed();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The page is cleared on stop and reloaded on return.
		webview.clearView();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Pairs with the clear in onStop, so the page shows again when the activity comes back.
		webview.reload();
	}
}
