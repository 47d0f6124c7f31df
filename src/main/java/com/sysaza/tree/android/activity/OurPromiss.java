/*
 * Displays one entry passed in the intent extras: "title" as text, "content" as HTML in a WebView,
 * and "picture" as a thumbnail fetched by ImageLoader from a fixed upload path. The layout is
 * inflated into the shared base layout with the top bar hidden. A call button opens a
 * non-cancelable DialogForCallOkBtn with a fixed appointment message.
 */
package com.sysaza.tree.android.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OurPromiss extends BaseActivity{

	LinearLayout OurPromiseFalseResllContent,OurPromiseFalseReslldesign;
	TextView our_promise_titletxt;
	WebView our_promise_destxt;
	ImageView our_promise_imageView;
	ImageLoader imageloader;
	ImageView about_us_call_btn;
	LinearLayout base_LY_top;
	String content1 = "";
	String title1 = "";
	String picture1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must carry extras, because the three getString calls below dereference this
		// bundle.
		Bundle bundle = getIntent().getExtras();

		imageloader = new ImageLoader(getApplicationContext());

		OurPromiseFalseResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		OurPromiseFalseReslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.our_promiss, null);

		// Attached before the findViewById calls through OurPromiseFalseResllContent so that they
		// can find the inflated views.
		OurPromiseFalseResllContent.addView(OurPromiseFalseReslldesign);


		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);	
		base_LY_top.setVisibility(View.GONE);

		our_promise_titletxt = (TextView) OurPromiseFalseResllContent.findViewById(R.id.our_promise_titletxt);
		our_promise_destxt = (WebView) OurPromiseFalseResllContent.findViewById(R.id.our_promise_destxt);
		our_promise_imageView = (ImageView) OurPromiseFalseResllContent.findViewById(R.id.our_promise_imageView);
		about_us_call_btn = (ImageView) OurPromiseFalseResllContent.findViewById(R.id.about_us_call_btn);
		content1 = bundle.getString("content");
		title1 = bundle.getString("title");
		picture1 = bundle.getString("picture");
		our_promise_titletxt.setText(title1);
		// Passes null for both the base URL and the history URL; the HTML string is rendered as
		// UTF-8 text/html.
		our_promise_destxt.loadDataWithBaseURL(null, content1, "text/html", "utf-8", null);
		
		about_us_call_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{	
				// dialogForCallOkBtn is not declared here and is inherited from BaseActivity.
				dialogForCallOkBtn = new DialogForCallOkBtn(OurPromiss.this, getString(R.string.appointment_dialog_text1));
				// The back key and touches outside the dialog do not close it.
				dialogForCallOkBtn.setCancelable(false);
				// A transparent window background leaves only the dialog's own layout visible.
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();
			}
		});

		try{
			// The tag holds the same address that is passed to displayImage; if the "picture"
			// extra is missing, the null is concatenated as the text "null", so the address ends
			// in null.
			our_promise_imageView.setTag("http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1);
			// An exception thrown while starting the load goes to the catch below instead of
			// ending onCreate.
			imageloader.displayImage("http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1, this,our_promise_imageView);
		}
		catch (Exception e) {
			new ImageView(null);
		}

	}


}
