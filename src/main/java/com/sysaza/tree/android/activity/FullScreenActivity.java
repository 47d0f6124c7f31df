/*
 * Shows one bitmap from TimeLineGallery's static bitmapArray, chosen by the "id2" extra. It is
 * centred in the base layout, with the navigation icons hidden and only the close icon shown.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Shows one timeline picture, the slot given by the "id2" extra, on its own screen. */
public class FullScreenActivity extends BaseActivity {

	LinearLayout llContent, lldesign;
	ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Home, settings and both back icons are hidden, so the close icon is the header's only
		// control.
		base_layout_my_Home_imageview.setVisibility(View.GONE);
		base_layout_my_setting_imageview.setVisibility(View.GONE);
		base_layout_back_imageview2.setVisibility(View.GONE);
		base_layout_back_imageview.setVisibility(View.GONE);
		mIClose.setVisibility(View.VISIBLE);

		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		llContent.setGravity(Gravity.CENTER);
		lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.full_screen_image, null);
		llContent.addView(lldesign);

		mImageView = (ImageView) lldesign.findViewById(R.id.full_screen_image);
		// A missing extra gives 0, the first picture. This screen reads bitmapArray but never
		// fills it, so the index must already lie within it.
		int position = getIntent().getIntExtra("id2", 0);
		mImageView.setImageBitmap(TimeLineGallery.bitmapArray.get(position));
	}
}
