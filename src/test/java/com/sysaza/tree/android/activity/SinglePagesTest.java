/*
 * Opens each single-purpose page with a hand-built intent and checks through Robolectric shadows
 * what it loaded or plays and how it reacts to taps and lifecycle changes. open() points the
 * intent at the class and runs the full setup, and tap() sends one ACTION_DOWN straight to the
 * VideoPlayer's video view. The loading-dialog test relies on each page showing its dialog during
 * setup, so the latest dialog right after setup belongs to that page.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The single pages play or show what they are opened with. */
public class SinglePagesTest extends AppHarness {

	@Test
	public void timedLoadingDialogsCloseWhenTheScreenIsLeft() {
		// One loop covers every page that shows a timed loading dialog while its content loads.
		for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(AboutUs.class, AboutUsNew.class,
				Commercial.class, DischargeWebViewActivity.class, Newsletter.class, OnLineSeminar.class,
				OnLineSeminar2.class, OnLineSeminarWebView.class, OurPromiseUrlPage.class, PreOpDietDetails.class,
				PreOpDietDetails1.class, SupportGroupFbTrueRes.class, TestimonialsView.class, VitaminsSupplements.class)) {
			Intent intent = new Intent();
			// Every extra key these pages read gets the same local URL, so each page finds its own
			// key without per-class setup.
			for (String key : new String[] {"url", "recipe", "OnLineSeminarurl", "our_promise", "fburl", "Victaminsurl"}) {
				intent.putExtra(key, "http://127.0.0.1/page");
			}
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			// Leaving the screen mid-load must dismiss the dialog; the class name in the failure
			// message tells which page kept it open.
			screen.pause().stop().destroy();
			assertFalse(type.getSimpleName(), loading.isShowing());
		}
	}

	@Test
	public void singlePagesPlayAndShowTheirContent() throws Exception {
		String video = "http://127.0.0.1/seminar/week-3.mp4";
		OnLineSeminar seminar = open(OnLineSeminar.class, new Intent().putExtra("OnLineSeminarurl", video));
		// The video URI is exactly the extra passed in, and playback has already been started.
		assertEquals(video, shadowOf(seminar.vv).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(seminar.vv).getCurrentVideoState());

		OurPromiss promise = open(OurPromiss.class, new Intent().putExtra("title", "Our Promise")
				.putExtra("content", "<p>We stay with you 100%, #always.</p>").putExtra("picture", "thumb.png"));
		assertEquals("Our Promise", promise.our_promise_titletxt.getText().toString());
		// The content extra reaches the web view unchanged through loadDataWithBaseURL, HTML tags,
		// percent sign and hash included.
		assertEquals("<p>We stay with you 100%, #always.</p>", shadowOf(promise.our_promise_destxt).getLastLoadDataWithBaseURL().data);

		VideoPlayer player = open(VideoPlayer.class, new Intent());
		assertEquals("android.resource://com.sysaza.tree.android.activity/2130968576",
				shadowOf(player.videoView).getVideoURIString());
		// Only two taps close together finish the player: this pair is split by the wait below, so
		// it does not count, and the back-to-back pair further down does.
		tap(player);
		Thread.sleep(1100); // a second tap after the window only starts over
		tap(player);
		assertFalse(player.isFinishing());
		tap(player);
		tap(player);
		assertTrue(player.isFinishing());

		YouTubeVideoActivity videos = open(YouTubeVideoActivity.class, new Intent());
		// Pages opened without extras load fixed URLs.
		assertEquals("https://www.youtube.com/channel/CHANNEL_ID/videos", shadowOf(videos.webview).getLastLoadedUrl());
		Newsletter newsletter = open(Newsletter.class, new Intent());
		assertEquals("https://www.sample-host.example/newsletter",
				shadowOf(newsletter.newsletter_webView).getLastLoadedUrl());
	}

	@Test
	public void videosPageOpensLinksReloadsOnReturnAndClosesOnBack() {
		ActivityController<YouTubeVideoActivity> controller = Robolectric.buildActivity(YouTubeVideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoActivity.class)).setup();
		YouTubeVideoActivity videos = controller.get();
		videos.webview.performClick();
		String link = "https://www.youtube.com/watch?v=clinic-tour";
		// Returning true means the web view does not load the link itself; the page hands it to
		// another app as an ACTION_VIEW intent with the link as data.
		assertTrue(shadowOf(videos.webview).getWebViewClient().shouldOverrideUrlLoading(videos.webview, link));
		Intent opened = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(link, opened.getDataString());
		// Coming back through restart and resume reloads the web view exactly once.
		controller.pause().stop().restart().resume();
		assertEquals(1, shadowOf(videos.webview).getReloadInvocations());
		videos.onBackPressed();
		assertTrue(videos.isFinishing());
	}

	@Test
	public void closedPlayerStopsItsTapTimer() throws Exception {
		ActivityController<VideoPlayer> playing = Robolectric.buildActivity(VideoPlayer.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)).setup();
		// One tap starts the timer that advances clickTimeDiffrence.
		tap(playing.get());
		playing.pause().stop().destroy();
		// The counter read after destroy must stay the same over the next 700 ms, showing the
		// timer stopped with the activity.
		int ticks = playing.get().clickTimeDiffrence;
		Thread.sleep(700);
		assertEquals(ticks, playing.get().clickTimeDiffrence);
	}

	private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
		// setClass gives the intent an explicit component, as a real launch would.
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void tap(VideoPlayer player) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at the current uptime; recycle returns the event to the pool
		// once dispatched.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
		player.videoView.dispatchTouchEvent(down);
		down.recycle();
	}
}
