/*
 * Shows one discharge paper passed in through intent extras: the name as text, the content
 * rendered as HTML in a WebView, and an optional picture loaded through ImageLoader. An empty
 * picture name hides the image view instead of loading anything.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DischargePaperDetails extends BaseActivity {
	ImageLoader imageloader;
	LinearLayout dischargeDetailsllContent;
	LinearLayout dischargeDetailslldesign;
	TextView discharge_details_page_name;
	WebView discharge_details_page_descri;
	ImageView discharge_details_page_imageView;
	String name1="", recipe1="", picture1="";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dischargeDetailsllContent=(LinearLayout) findViewById(R.id.baseLinearLayout);
		dischargeDetailslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.discharege_paper_details, null);
		dischargeDetailsllContent.addView(dischargeDetailslldesign);
		
		imageloader=new ImageLoader(getApplicationContext());
		
		discharge_details_page_name=(TextView)dischargeDetailsllContent.findViewById(R.id.discharge_details_page_name);
		discharge_details_page_descri=(WebView)dischargeDetailsllContent.findViewById(R.id.discharge_details_page_descri);
		discharge_details_page_imageView=(ImageView)dischargeDetailsllContent.findViewById(R.id.discharge_details_page_imageView);
		
		// The keys "name", "recipe" and "picture" match the Bundle that DischargeListActivity
		// builds before starting this screen.
		Bundle	intent= this.getIntent().getExtras();
		name1=intent.getString("name");
		recipe1=intent.getString("recipe");
		picture1=intent.getString("picture");
		
		discharge_details_page_name.setText(name1);
		String mimeType="text/html"; 
		String encoding = "UTF-8";
		// A null base URL makes the WebView render the content string itself as UTF-8 HTML, with
		// no base address for resolving relative links.
		discharge_details_page_descri.loadDataWithBaseURL(null, recipe1, mimeType, encoding, null);
		if(picture1.equals("")){
			discharge_details_page_imageView.setVisibility(View.GONE);
		}else{
		try {
			// The picture name is appended to a fixed thumbnail path, and the same full address is
			// both stored as the view's tag and passed to displayImage.
			discharge_details_page_imageView.setTag("http://www.clinicapp.example/apps/uploads/recipe/thumb/"+picture1);
			imageloader.displayImage("http://www.clinicapp.example/apps/uploads/recipe/thumb/"+picture1, this ,discharge_details_page_imageView);
		} catch (Exception e) {
			ImageView iv = new ImageView(null);
		}
		}
	}
}
