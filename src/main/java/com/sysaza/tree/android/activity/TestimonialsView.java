/*
 * Plays a video from the URL in the OnLineSeminarurl extra inside a view appended to the base
 * layout, with a media controller for pause and seek. A loading dialog opens before playback. It
 * is closed either by a background thread after a fixed eight seconds or by onDestroy, whichever
 * comes first.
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

public class TestimonialsView extends BaseActivity {

	LinearLayout onLineSeminarBasell, llyout;
	LinearLayout.LayoutParams lp;
	LinearLayout onLineSeminarinflate;

	ProgressDialog lodingProgressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	static boolean floagOnlineSem = false;
	String URL = "";

	VideoView vv;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		base_LY_top.setVisibility(View.GONE);

		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);


		lodingProgressDialog = ProgressDialog.show(this, "", "Loading", true);

		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.online_seminar, null);
		vv = (VideoView) onLineSeminarinflate.findViewById(R.id.onlineseminar_webview);
		onLineSeminarBasell.addView(onLineSeminarinflate);

		// Throws if the launching intent carries no extras; TestimonialsActivity always puts a
		// bundle.
		URL = getIntent().getExtras().getString("OnLineSeminarurl");

		vv.setVideoURI(Uri.parse(URL));
		vv.setMediaController(new MediaController(this));
		vv.requestFocus();
		// VideoView holds the start request until the stream is prepared, so calling it right
		// after setting the URI is enough.
		vv.start();

		// Dismiss the loading dialog after a fixed delay
		Thread dismissLoadingThread = new Thread() {
			public void run() {
				try {
					sleep(8000);
					// Dialogs must be touched on the UI thread, so the dismiss is posted back
					// there.
					runOnUiThread(new Runnable() {

						public void run() {
							lodingProgressDialog.dismiss();
						}
					});
				} catch (java.lang.InterruptedException e) {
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
