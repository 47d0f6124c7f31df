/*
 * Plays a video full screen on a black background, with the inherited top bar hidden and playback
 * controlled through a MediaController. A loading dialog is shown as soon as the screen opens. A
 * background thread closes it after a fixed wait, and onDestroy closes it when the screen closes.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Commercial
 * 
 * 
 */
public class Commercial extends BaseActivity {
	
	private String URL = "";
	private ProgressDialog lodingProgressDialog;
	private LinearLayout onLineSeminarinflate;
	private LinearLayout onLineSeminarBasell;
	private VideoView vv;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// base_LY_top is inherited from BaseActivity; hiding it leaves only the video area.
		base_LY_top.setVisibility(View.GONE);
		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);
		// This dialog is dismissed by the timer thread below or onDestroy, not by any playback event.
		lodingProgressDialog = ProgressDialog.show(Commercial.this, "", "Loading", true);
		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.commercial, null);
		vv=(VideoView)onLineSeminarinflate.findViewById(R.id.onlineseminar_webview);
		onLineSeminarBasell.addView(onLineSeminarinflate);
		// The string is handed to VideoView as a URI; nothing here checks whether it is a playable
		// stream.
		URL = "https://www.youtube.com/channel/CHANNEL_ID/videos";
		
		vv.setVideoURI(Uri.parse(URL));
		vv.setMediaController(new MediaController(this));
		vv.requestFocus();
		vv.start();
	
		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() {
			public void run() {
				try {
					// A fixed wait of 8000 ms, i.e. 8 seconds, whether or not playback has begun.
					sleep(8000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
								// Posted to the UI thread because a dialog may only be touched
								// from that thread.
								lodingProgressDialog.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		};
		dismissLoadingThread.start();
			
	}

	@Override
	protected void onDestroy() {
		// Dismissing first keeps the dialog from outliving the activity's window when the screen
		// closes within the 8 seconds.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
