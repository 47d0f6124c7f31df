/*
 * Shows one topic's details from the extras title1, content1 and image: the title as text, the
 * content as HTML in a WebView and, when an image name is given, a thumbnail fetched through
 * ImageLoader. A static flag in VitaminsAndSupplNotUrl switches the header to the vitamins title
 * for one opening and is then cleared.
 */
package com.sysaza.tree.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeightLossSurgeryFalseResDteails extends BaseActivity {

	LinearLayout WeightLossSurgFalseDetailsGrllContent, base_LY_top;
	LinearLayout WeightLossSurgFalseDetailslldesign;
	TextView weight_loss_surgery_falseRes_txt, weight_loss_surgery_title_txt,top_title_text;
	WebView weight_loss_surgery_content_txt;
	ImageLoader imageloader;
	Context ctx;
	Bundle bundle;
	String imageUrl = "";
	ImageView weight_loss_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extras must be present, since the title, content and image below all read from this
		// bundle.
		bundle = getIntent().getExtras();

		WeightLossSurgFalseDetailsGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		WeightLossSurgFalseDetailslldesign = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.weight_loss_surgery_details, null);
		WeightLossSurgFalseDetailsGrllContent
				.addView(WeightLossSurgFalseDetailslldesign);

		imageloader = new ImageLoader(
				WeightLossSurgeryFalseResDteails.this.getApplicationContext());

		weight_loss_image = (ImageView) WeightLossSurgFalseDetailsGrllContent
				.findViewById(R.id.weight_loss_details_page_imageView);

		weight_loss_surgery_title_txt = (TextView) WeightLossSurgFalseDetailsGrllContent
				.findViewById(R.id.weight_loss_surgery_title_txt);
		weight_loss_surgery_content_txt = (WebView) WeightLossSurgFalseDetailsGrllContent
				.findViewById(R.id.weight_loss_surgery_content_txt);
		top_title_text = (TextView) WeightLossSurgFalseDetailsGrllContent
				.findViewById(R.id.top_title_text);
		imageUrl = bundle.getString("image");

		weight_loss_surgery_title_txt.setText(bundle.getString("title1"));
		// The content string is rendered as UTF-8 HTML markup, not as plain text.
		weight_loss_surgery_content_txt.loadDataWithBaseURL(null, bundle.getString("content1"),
				"text/html", "utf-8", null);

		if (VitaminsAndSupplNotUrl.flagVitamins) {
			// Cleared at once, so the next details screen keeps its default header unless the flag
			// is set again.
			VitaminsAndSupplNotUrl.flagVitamins = false;
			top_title_text.setText("VITAMINS & SUPPLEMENTS");
		}

		// An empty image name hides the view; any other name is appended to the thumbnail folder
		// path.
		if (imageUrl.equals("")) {
			weight_loss_image.setVisibility(View.GONE);
		} else {
			try {
				// The view is tagged with the same full URL the loader is given.
				weight_loss_image
						.setTag("http://www.app-host.example/apps/uploads/recipe/thumb/"
								+ imageUrl);
				imageloader.displayImage(
						"http://www.app-host.example/apps/uploads/recipe/thumb/"
								+ imageUrl, this, weight_loss_image);
			} catch (Exception e) {
				ImageView weight_loss_image = new ImageView(null);
			}
		}

	}
}
