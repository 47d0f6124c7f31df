/*
 * Shows a fixed list of five titled video links and opens the tapped one for playback. onCreate
 * fills responceArray first and only then builds TestimonialsAdapter, whose constructor copies
 * each title into tagList. Rows read their titles from tagList by position, and the click handler
 * reads URLs from responceArray by the same position. A tap starts TestimonialsView with that URL
 * when a connection is available; otherwise a dialog asks for internet.
 */
package com.sysaza.tree.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.utils.AldaLorUtils;

import java.util.ArrayList;

public class TestimonialsActivity extends BaseActivity {

	String name = "";
	String clinic_id = "39";
	String recipe = "";
	String picture = "";

	LinearLayout recipesllContent;
	RelativeLayout recipeslldesign;

	/**
	 * Row data; each position in the list view maps to the same index here.
	 */
	ArrayList<TestimonialsObj> responceArray;

	/**
	 * Holds titles copied out of responceArray when the adapter is built, so entries added to
	 * responceArray later get no title here.
	 */
	String[] tagList = null;
	ListView recipes_list;
	String GetResponceForParse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This lookup needs a content view holding baseLinearLayout to be set before this point;
		// the recipes layout is then appended inside it.
		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipeslldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.recipes, null);
		recipesllContent.addView(recipeslldesign);
		base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);

		// Looked up after addView so the search can reach views of the appended layout.
		TextView recipes_Header = (TextView) findViewById(R.id.recipes_Header);
		recipes_Header.setText("TESTIMONIALS");

		// Must be fully filled before the adapter is created, because the adapter snapshots titles
		// in its constructor while getCount reads the live size.
		responceArray = new ArrayList<TestimonialsObj>();
		responceArray.add(new TestimonialsObj("Alex Testimonial", "http://media.example/apps/testimonial_one.mp4"));
		responceArray.add(new TestimonialsObj("Jordan Testimonial", "http://media.example/apps/testimonial_two.mp4"));
		responceArray.add(new TestimonialsObj("Morgan Testimonial", "http://media.example/apps/testimonial_three.mp4"));
		responceArray.add(new TestimonialsObj("Taylor Testimonial", "http://media.example/apps/testimonial_four.mp4"));
		responceArray.add(new TestimonialsObj("Fashion Show", "http://media.example/apps/fashion_show1.mp4"));

		recipes_list = (ListView) recipesllContent.findViewById(R.id.recipes_listview);

		recipes_list.setAdapter(new TestimonialsAdapter(this));

		recipes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> listview, View row_view, int position, long id) {

				TestimonialsObj testObj = responceArray.get(position);
				// Connectivity is checked at tap time, so going offline after the list has loaded
				// still shows the dialog instead of starting playback.
				if(AldaLorUtils.isConnectivityAvailable(TestimonialsActivity.this)){
					
					Intent intent = new Intent(TestimonialsActivity.this, TestimonialsView.class);
					Bundle bundle = new Bundle();
					// The key OnLineSeminarurl must match the one TestimonialsView reads.
					bundle.putString("OnLineSeminarurl", testObj.getURL());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					/**
					 * Show the Alert Dialog Box for no Internet Connection 
					 */
					AldaLorUtils.showDoalogPopUp(TestimonialsActivity.this,"The application requires working internet connection.");

				}
			}
		});
	}

	public class TestimonialsAdapter extends BaseAdapter {

		String name = "";
		String recipe = "";
		String picture = "";
		Context ctx;

		public TestimonialsAdapter(Context context) {
			ctx = context;
			// Writes the outer activity's tagList; for the five entries above it holds five titles
			// at indexes 0 to 4.
			tagList = new String[responceArray.size()];

			for (int i = 0; i < responceArray.size(); i++) {

				TestimonialsObj testObj = responceArray.get(i);
				tagList[i] = testObj.getTag();
			}

		}

		public int getCount() {
			return responceArray.size();
		}

		/**
		 * Returns the position itself, boxed, not the TestimonialsObj.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.row_recipeslist, parent, false);
			rowView.setBackgroundResource(R.drawable.recipes_list);

			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.row_receips_LinLL);

			row_text_recipes.setText(tagList[position]);

			return rowView;
		}
	}

	class TestimonialsObj {
		private String tag = "";
		private String URL = "";

		public TestimonialsObj(String tag, String url) {

			this.tag = tag;
			URL = url;
		}

		public String getTag() {
			return tag;
		}

		public String getURL() {
			return URL;
		}

	}

}
