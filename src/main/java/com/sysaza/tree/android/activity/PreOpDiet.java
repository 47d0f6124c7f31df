/*
 * Shows one entry from the intent extras as plain text: "title" and "content" in two TextViews,
 * plus a thumbnail named by "picture" that ImageLoader loads from a fixed upload path. The layout
 * is inflated into the shared base layout with the top bar hidden. This screen has no loading
 * dialog and no network check.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PreOpDiet extends BaseActivity{

	LinearLayout PreOpDietllContent,PreOpDietlldesign;
	TextView about_us_titletxt;
	TextView about_us_destxt;
	ImageView aboutus_page_imageView;
	ImageLoader imageloader;
	LinearLayout base_LY_top;
	String content1 = "";
	String title1 = "";
	String picture1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras must be present, because the getString calls below read this bundle.
		Bundle bundle = getIntent().getExtras();

		// ImageLoader is built with the application context rather than with this activity.
		imageloader = new ImageLoader(getApplicationContext());
		
		PreOpDietllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		PreOpDietlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.pre_op_diet, null);

		// Must be attached before the views below are looked up through PreOpDietllContent.
		PreOpDietllContent.addView(PreOpDietlldesign);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);	
		base_LY_top.setVisibility(View.GONE);
		
		about_us_titletxt = (TextView) PreOpDietllContent.findViewById(R.id.about_us_titletxt);
		about_us_destxt = (TextView) PreOpDietllContent.findViewById(R.id.about_us_destxt);
		aboutus_page_imageView = (ImageView) PreOpDietllContent.findViewById(R.id.aboutus_page_imageView);
		content1 = bundle.getString("content");
		title1 = bundle.getString("title");
		picture1 = bundle.getString("picture");
		about_us_titletxt.setText(title1);
		// The content is set as plain text, so any markup in it shows up literally.
		about_us_destxt.setText(content1);
		
		
		try{
			// The tag and the load use the same address; a missing "picture" extra gives an
			// address that ends in null.
			aboutus_page_imageView.setTag("http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1);
			imageloader.displayImage("http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1, this,aboutus_page_imageView);
		}
		catch (Exception e) {
			new ImageView(null);
		}
		
	}


}
