/*
 * Shows the detail of the single before/after row picked in BeforeAfterPatientList. It reads the
 * row's position from the intent and indexes that screen's static GetResponceArray with it. A
 * two-cell Gallery shows the before and after thumbnails from columns 2 and 3, and it also loads
 * column 1 as HTML into the WebView. Tapping a cell starts BeforeAfterFullImage with that column's
 * value under "image". The shared list must be populated before this screen opens.
 */
package com.sysaza.tree.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.model.Surgeons_Bean;

import java.util.ArrayList;

public class BeforeAfterSection extends BaseActivity {
	ImageLoader imageloader;
	TextView mPateintName;
	WebView mPateintDis;
	LinearLayout llContent;
	LinearLayout lldesign;
	Gallery mGalleryPatient;
	ArrayList<Surgeons_Bean> GetResponceArray;
	String GetResponceForParse = "";
	String clinic_id = "39";
	LinearLayout contact_surgen_layout_btnPreviousLL;
	LinearLayout contact_surgen_layout_nextLL;
	/**
	 * Index of the chosen row in the shared list, taken from the "position" extra.
	 */
	int posPatientItem=0;
	/**
	 * One Bundle reused for every tap; the "image" key is overwritten each time.
	 */
	Bundle b;
	boolean flagBefore=false;
	
	boolean flagg=false;
	

	boolean Flag=false;
	boolean Flag3 = false,Flag4 =false,Flag5 =false;
	

	int pos=0;
	int cnt=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b = new Bundle();
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.before_after_section, null);
		llContent.addView(lldesign);
		imageloader = new ImageLoader(getApplicationContext());
		// The extra is the decimal string written by the list screen, e.g. "3" becomes row index
		// 3.
		posPatientItem = Integer.valueOf(this.getIntent().getExtras().getString("position"));
		mGalleryPatient = (Gallery) llContent
				.findViewById(R.id.before_after_galleryview);
		mPateintDis = (WebView) llContent
				.findViewById(R.id.before_after_titletxt);
	
		// The adapter receives the same list object the list screen holds, not a copy.
		mGalleryPatient
				.setAdapter(new ImagePagerAdapter(
						BeforeAfterPatientList.GetResponceArray));
		
		
		mGalleryPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, 
			int position, long id) {
				
				// Cell 0 sends column 2 and cell 1 column 3, the same columns the gallery shows,
				// so the full image matches the tapped thumbnail; the value is sent without the
				// thumbnail path prefix.
				if(position == 0){
					b.putString("image",BeforeAfterPatientList.GetResponceArray.get(posPatientItem)[2]);
				}
				if(position == 1){
					b.putString("image",BeforeAfterPatientList.GetResponceArray.get(posPatientItem)[3]);
				}
				
				Intent i = new Intent(BeforeAfterSection.this,BeforeAfterFullImage.class);
				i.putExtras(b);
				startActivity(i);
			
			}
			});	

	}
	
	
	/**
	 * Builds the two gallery cells for row posPatientItem of Value.
	 */
	private class ImagePagerAdapter extends BaseAdapter {
		private LayoutInflater inflater = getLayoutInflater();
		ArrayList<String[]> Value;

		ImagePagerAdapter(ArrayList<String[]> values) {
			Value = values;
		}

		@Override
		public int getCount() {
			// Two cells: position 0 is before surgery, position 1 after surgery.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each cell is inflated fresh on every call.
			View rowView = inflater.inflate(R.layout.row_newbefore_after, null);

			ImageView imageViewGall;
			TextView row_myjourneyTextView_txt_add_image = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView);
			row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);
			imageViewGall = (ImageView) rowView
					.findViewById(R.id.row_myjourneyImageView);
			// The placeholder background stays until the image loader puts the downloaded
			// thumbnail into the view.
			imageViewGall.setBackgroundResource(R.drawable.noimage_available);
			
		
			if(position == 0){
				row_myjourneyTextView_txt_add_image.setText("Before Surgery");
				try {
					// The tag holds the same URL handed to displayImage: the thumb path prefix
					// followed by column 2.
					imageViewGall
							.setTag("http://www.media-host.example/apps/uploads/recipe/thumb/"+	Value.get(posPatientItem)[2]);
					imageloader.displayImage("http://www.media-host.example/apps/uploads/recipe/thumb/"+	Value.get(posPatientItem)[2], BeforeAfterSection.this, imageViewGall);
				} catch (Exception e) {
					imageViewGall = new ImageView(null);
				}
				
			
			}else if(position == 1){
				row_myjourneyTextView_txt_add_image.setText("After Surgery");
				try {
					imageViewGall
							.setTag("http://www.media-host.example/apps/uploads/recipe/thumb/"+	Value.get(posPatientItem)[3]);
					imageloader.displayImage("http://www.media-host.example/apps/uploads/recipe/thumb/"+	Value.get(posPatientItem)[3], BeforeAfterSection.this, imageViewGall);
				} catch (Exception e) {
					imageViewGall = new ImageView(null);
				}
			
			}
		
			// Hiding the label at the end means the "Before Surgery" or "After Surgery" text set
			// above does not appear.
			row_myjourneyTextView_txt_add_image.setVisibility(View.GONE);
			
			// Runs inside getView, so the column 1 HTML is reloaded each time the gallery builds a
			// cell; a null base URL means no relative links resolve.
			mPateintDis.loadDataWithBaseURL(null, Value.get(posPatientItem)[1], "text/html",
					"utf-8", null);
			
			return rowView;

		}
	}
	
	
	
}
