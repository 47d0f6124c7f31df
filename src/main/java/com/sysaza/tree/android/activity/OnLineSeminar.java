/*
 * Plays a video whose address comes from the "OnLineSeminarurl" intent extra. The video sits
 * inside the shared base layout on a black, vertically centered background, with the top bar
 * hidden. A blocking "Loading" dialog appears while the VideoView starts, and a background thread
 * closes it after eight seconds regardless of playback; onDestroy closes it too.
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

public class OnLineSeminar extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	static boolean floagOnlineSem = false;
	LinearLayout llyout;
	LinearLayout onLineSeminarBasell;
	LinearLayout onLineSeminarinflate;
	VideoView vv;
	String URL = "";

	LinearLayout.LayoutParams lp;
	ProgressDialog lodingProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This class does not declare base_LY_top, so this is the inherited field; it must already
		// be set when super.onCreate returns.
		base_LY_top.setVisibility(View.GONE);

		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);

		lodingProgressDialog = ProgressDialog.show(OnLineSeminar.this, "",
				"Loading", true);

		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.online_seminar, null);

		vv = (VideoView) onLineSeminarinflate
				.findViewById(R.id.onlineseminar_webview);

		onLineSeminarBasell.addView(onLineSeminarinflate);
		// The starting intent must carry extras, because without them getExtras() returns null and
		// this line throws.
		URL = getIntent().getExtras().getString("OnLineSeminarurl");

		vv.setVideoURI(Uri.parse(URL));
		// The MediaController gives the user play, pause and seek controls attached to the
		// VideoView.
		vv.setMediaController(new MediaController(this));
		vv.requestFocus();
		vv.start();

		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() 
		{

			@Override
			public void run() {
				try {
					// After an 8000 ms wait, the dismiss is posted to the UI thread, which owns
					// the dialog.
					sleep(8000);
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
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
