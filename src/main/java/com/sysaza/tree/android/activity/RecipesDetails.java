/*
 * Shows one recipe from the launching intent's extras: the name as text, the recipe string
 * rendered as HTML, and a thumbnail fetched by ImageLoader when a picture file name is given.
 * RecipesPage and PreOpDietNewList both open it, and only the latter passes a Title.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecipesDetails extends BaseActivity {

	LinearLayout  recipesDetailslldesign, recipesDetailsllContent;
	TextView receips_details_page_name;
	WebView receips_details_page_descri;
	String name1 = "";
	String recipe1 = "";
	String picture1 = "";
	ImageLoader imageloader;
	ImageView receips_details_page_imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesDetailsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipesDetailslldesign = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.recipes_details, null);
		recipesDetailsllContent.addView(recipesDetailslldesign);

		imageloader = new ImageLoader(getApplicationContext());

		receips_details_page_name = (TextView) recipesDetailsllContent
				.findViewById(R.id.receips_details_page_name);
		receips_details_page_descri = (WebView) recipesDetailsllContent
				.findViewById(R.id.receips_details_page_descri);
		
		receips_details_page_imageView = (ImageView) recipesDetailsllContent.findViewById(R.id.receips_details_page_imageView);
		
		Bundle intent = getIntent().getExtras();
		name1 = intent.getString("name");
		recipe1 = intent.getString("recipe");
		picture1 = intent.getString("picture");
		String headerStr = intent.getString("Title");
		TextView txtViewHeader = (TextView)recipesDetailsllContent.findViewById(R.id.recipes_detail_header);
		// RecipesPage sends no "Title" extra, so headerStr is null there and the header keeps its
		// layout text; the "PreOp Diet" title from PreOpDietNewList swaps it.
		if (headerStr != null
				&& headerStr.equalsIgnoreCase("PreOp Diet")) {
			txtViewHeader.setText("SURGERY DIET");
		}
		receips_details_page_name.setText(name1);
		// The extra is HTML markup, not a URL; with a null base URL, relative links inside it have
		// no site to resolve against.
		receips_details_page_descri.loadDataWithBaseURL(null, recipe1, "text/html", "utf-8", null);
		
		 try {
				
					// An empty file name hides the image view with GONE, so it takes no space;
					// otherwise the file name is appended to a fixed thumbnail path.
					if (picture1.equalsIgnoreCase("")) {
						receips_details_page_imageView.setVisibility(View.GONE);
					} else {
						receips_details_page_imageView.setTag(
								"http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1);
						imageloader
								.displayImage(
										"http://www.app-host.example/apps/uploads/recipe/thumb/"+picture1,
										RecipesDetails.this,
										receips_details_page_imageView);

					}
				} catch (Exception e) {
					 new ImageView(null);
				}
	}

}
