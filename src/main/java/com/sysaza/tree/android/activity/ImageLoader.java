/*
 * Sets images on ImageViews from URLs and caches the decoded bitmaps in a synchronized map keyed
 * by URL. On a cache hit, displayImage sets the bitmap directly. On a miss it shows a placeholder
 * and starts one thread per request, which downloads, caches and posts the bitmap back on the
 * activity's UI thread. The view's tag ties each result to the view's latest request, so a reused
 * view never shows an older image.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads remote images into ImageViews on a background thread, keeping loaded bitmaps in memory.
 */
public class ImageLoader {

	/**
	 * Synchronized because download threads write while the UI thread reads. Entries stay for the
	 * loader's lifetime.
	 */
	private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the placeholder (or the kept bitmap) at once and tags the view with the url; the
	 * downloaded image is set only while the view's tag is still that url.
	 */
	public void displayImage(final String url, final Activity activity, final ImageView imageView) {
		// Tagged first, even on a cache hit, so any older pending download for this view no longer
		// matches.
		imageView.setTag(url);
		Bitmap kept = bitmaps.get(url);
		if (kept != null) {
			imageView.setImageBitmap(kept);
			return;
		}
		imageView.setImageResource(R.drawable.noimage_available);
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null)
					return;
				// Two misses on the same URL download twice, and the later put replaces the
				// earlier bitmap.
				bitmaps.put(url, bitmap);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// The check runs on the UI thread, where the tag is also set, so the
						// comparison sees the view's latest request.
						if (url.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	/**
	 * The decoded image, or null when it cannot be fetched or decoded.
	 */
	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream gives null for data it cannot decode. displayImage treats that like
				// a failed fetch and keeps the placeholder.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
