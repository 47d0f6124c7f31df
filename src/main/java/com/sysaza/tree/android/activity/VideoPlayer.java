/*
 * Full-screen player for a video bundled in the app's own package, closed by tapping twice in
 * quick succession. A Timer counts half-second ticks since the last tap in clickTimeDiffrence. On
 * each touch, mshowLoginPanel compares that count with tappingCount.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer extends Activity {

	int tappingCount = 0;
	int clickTimeDiffrence = 0;

	LinearLayout video_hide_ll;
	VideoView videoView;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Window features must be requested before setContentView, which comes later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		System.gc();

		setContentView(R.layout.full_video);

		videoView = (VideoView) findViewById(R.id.surfacevideoview);
		// An android.resource URI reads media packaged with this app, addressed by resource id.
		Uri raw_uri = Uri.parse("android.resource://" + getPackageName() + "/2130968576");
		videoView.setVideoURI(raw_uri);
		videoView.stopPlayback();

		videoView.setMediaController(new MediaController(this));

		timer = new Timer();

		videoView.start();
		videoView.requestFocus();

		videoView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
		});

		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				mshowLoginPanel();

				return false;
			}
		});
	}

	// Closes the player on a quick double tap
	private void mshowLoginPanel() {
		// Example: the first tap sets tappingCount to 1 and starts a timer whose task runs at
		// once, making the count 1, then 2 at 500 ms. A second tap before 500 ms sees 1 and
		// finishes; a later one sees 2 or more and resets both counters.
		if (tappingCount == 1 && clickTimeDiffrence <= 1) {
			finish();
		} else {
			timer.cancel();
			if (clickTimeDiffrence <= 1) {
				++tappingCount;
				clickTimeDiffrence = 0;
				// A cancelled Timer cannot schedule again, so a new one is made.
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						++clickTimeDiffrence;
					}
				}, 0, 500);
			} else {
				tappingCount = 0;
				clickTimeDiffrence = 0;
			}
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
