/*
 * Shows one before/after image full screen on top of the shared BaseActivity frame, hiding the
 * navigation icons and showing only the close button. The image name comes from the launching
 * intent's "image" extra and is appended to a fixed base URL, then handed to ImageLoader together
 * with this activity and the target view. The remaining methods fetch images over HTTP with a
 * Basic Authorization header and decode them into bitmaps, returning null instead of throwing when
 * anything fails.
 */
package com.sysaza.tree.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BeforeAfterFullImage extends BaseActivity {

	ImageLoader imageloader;
	LinearLayout contact_surgen_layout_btnPreviousLL, contact_surgen_layout_nextLL, llContent, lldesign;
	ImageView mImageView;
	String imageURL = "";
	Bitmap resizedBitmap = null;
	int newHeight;
	int newWidth;
	Bitmap x = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Only the close button stays visible, so leaving this screen means finishing it through
		// the base close handler or system back.
		base_layout_my_Home_imageview.setVisibility(View.GONE);
		base_layout_my_setting_imageview.setVisibility(View.GONE);

		base_layout_back_imageview2.setVisibility(View.GONE);
		base_layout_back_imageview.setVisibility(View.GONE);
		mIClose.setVisibility(View.VISIBLE);

		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		llContent.setGravity(Gravity.CENTER_HORIZONTAL);


		imageloader = new ImageLoader(this.getApplicationContext());

		// Requires the launching intent to carry extras with an "image" string.
		imageURL = this.getIntent().getExtras().getString("image");

		lldesign = (LinearLayout) (getLayoutInflater()).inflate(R.layout.fullview_before_after, null);
		// setGravity replaces the earlier value, so the content ends up centered vertically rather
		// than horizontally.
		llContent.setGravity(Gravity.CENTER_VERTICAL);
		llContent.addView(lldesign);



		mImageView = (ImageView) llContent.findViewById(R.id.before_after_full_image);
		BitmapFactory.Options bmOptions;
		bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;

		// The view's tag is set to the exact URL passed to displayImage on the next line.
		mImageView.setTag("http://media.example/apps/uploads/recipe/thumb/" + imageURL);
		imageloader.displayImage("http://media.example/apps/uploads/recipe/thumb/" + imageURL, this, mImageView);

	}

	/**
	 * Returns the decoded bitmap, or null when the connection throws an IOException or decoding
	 * runs out of memory.
	 */
	private Bitmap LoadImage(String URL, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		try {
			InputStream in = OpenHttpConnection(URL);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, options);

				in.close();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

		} catch (IOException e1) {
		}
		return bitmap;

	}

	/**
	 * Returns the response stream only for HTTP 200; any other status, or any exception while
	 * connecting, yields null, and the caller owns and closes a returned stream.
	 */
	private InputStream OpenHttpConnection(String strURL) throws IOException {
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;

			String authString = "USERNAME" + ":" + "PASSWORD";

			// NO_WRAP keeps line breaks out of the encoded credentials, which must sit on a single
			// header line.
			byte[] authEncBytes = Base64.encode(authString.getBytes(), Base64.NO_WRAP);
			String authStringEnc = new String(authEncBytes);
			conn.setRequestProperty("Authorization", "Basic " + authStringEnc);

			httpConn.setRequestMethod("GET");
			httpConn.connect();

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			}
		} catch (Exception ex) {
		}
		return inputStream;
	}

	/**
	 * Static, so the most recently decoded bitmap is shared across all calls and instances.
	 */
	static Bitmap xi = null;

	/**
	 * Fetches and decodes the image at url and logs its width; if the stream doesn't decode,
	 * bitmap is null, getWidth throws, and the outer catch lets the method return null.
	 */
	public static Bitmap drawableWidht(String url) throws IOException {
		Bitmap bitmap = null;
		try {
			URL url1 = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
			String authString = "USERNAME" + ":" + "PASSWORD";

			byte[] authEncBytes = Base64.encode(authString.getBytes(), Base64.NO_WRAP);
			String authStringEnc = new String(authEncBytes);
			connection.setRequestProperty("Authorization", "Basic " + authStringEnc);

			connection.connect();
			InputStream input = connection.getInputStream();
			try {

				xi = BitmapFactory.decodeStream(input);
				bitmap = xi;

				int width_tmp = bitmap.getWidth();
				Log.d("width_tmp", "" + width_tmp);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
