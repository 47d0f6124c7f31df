/*
 * Introduces the clinic's doctor. onCreate inflates the page, marks the intro checkbox as checked
 * in shared preferences and starts a background task. That task posts clinic_id and location_id,
 * parses the reply into string rows, fills the name, address and image views from the first row,
 * and saves some of its fields to preferences. The Continue button reads "logedValue" from
 * preferences and chooses the next screen. getRoundedCornerImage clips the placeholder picture to
 * rounded corners before the image loader swaps in the remote one.
 */
package com.sysaza.tree.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.LocationBean;
import com.aldalor.utils.AldaLorUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

public class Doctor_intro_activity extends BaseActivity
{
	LinearLayout DocllContent;
	RelativeLayout Doclldesign;
	LayoutInflater Docinflator;
	Button Doctor_intro_btn_Continue;
	LinearLayout Doctor_intro_LY_checkbox, Doctor_intro_LY_bottom_menu,	baseLinearLayout_bottom;
	ImageView Doctor_intro_checkbox_status;
	SharedPreferences myPrefs;
	/**
	 * The list is reset to empty in every onCreate and handed to AldaLorUtils.setLocationList
	 * after a successful load.
	 */
	public static ArrayList<LocationBean> arrayListOfLocation = null;
	public ImageView bariatric_image;
	public TextView bariatric_name, bariatric_add, bariatric_add1,
			bariatric_doctor_text_description, txt_john;
	LinearLayout doctor_introll_imageView;
	ImageLoader imageloader;
	String checkValue="0",loggedValue;
	static boolean imageFlag = false;
	String GetResponceForParse="";
	ArrayList<String[]> GetResponceArray = null; 
	/**
	 * These are the default ids sent with the request in YourAsyncTaskBariatric.
	 */
	String clinic_id="39",location_id="1";;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DocllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		Doclldesign = (RelativeLayout)getLayoutInflater().inflate(R.layout.doctor_intro_page, null);
	    DocllContent.addView(Doclldesign);
	    
	    arrayListOfLocation = new ArrayList<LocationBean>();
	    myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    GetResponceArray = new ArrayList<String[]>();
	    
		Doctor_intro_LY_checkbox=(LinearLayout)DocllContent.findViewById(R.id.Doctor_intro_LY_checkbox);
		bariatric_name =(TextView)DocllContent.findViewById(R.id.bariatric_name);
		bariatric_add =(TextView)DocllContent.findViewById(R.id.bariatric_add);
		bariatric_add1 =(TextView)DocllContent.findViewById(R.id.bariatric_add1);
		bariatric_doctor_text_description =(TextView)DocllContent.findViewById(R.id.bariatric_doctor_text_description);
		txt_john =(TextView)DocllContent.findViewById(R.id.txt_john);
		bariatric_image =(ImageView)DocllContent.findViewById(R.id.bariatric_img);
		doctor_introll_imageView= (LinearLayout)DocllContent.findViewById(R.id.doctor_introll_imageView);
		Doctor_intro_checkbox_status=(ImageView)DocllContent.findViewById(R.id.Doctor_intro_checkbox_status);	
		 baseLinearLayout_bottom = (LinearLayout)findViewById(R.id.baseLinearLayout_bottom);
		 baseLinearLayout_bottom.setVisibility(View.GONE);
		Doctor_intro_LY_bottom_menu=(LinearLayout)findViewById(R.id.Doctor_intro_LY_bottom_menu);
		Doctor_intro_LY_bottom_menu.setVisibility(View.VISIBLE);
		bariatric_doctor_text_description.setText(" I'm here to answer your questions about weight loss surgery."+"You can ask me anything from, 'Does my insurance cover it?' to 'How much weight will I lose?' ");
		Doctor_intro_btn_Continue = (Button)findViewById(R.id.Doctor_intro_btn_Continue);
		// This final local copy shadows the field so the anonymous Continue listener can capture
		// it.
		final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		imageloader =  new ImageLoader(getApplicationContext());
		
		// The task starts before the listeners are set, but its results reach the views later, on
		// the UI thread.
		new YourAsyncTaskBariatric().execute();
	    
		Doctor_intro_LY_checkbox.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{	LoggedFunction();
				
			}});

			Doctor_intro_btn_Continue.setOnClickListener(new View.OnClickListener()
			{				
				   public void onClick(View arg0)
				   {
					   // A missing key yields "nothing", which is not "1", so a first-time user
					   // goes to RequiredActivity.
					   loggedValue = myPrefs.getString("logedValue", "nothing");
					 if (loggedValue.equals("1"))
					 {
					        Intent mIntent = new Intent(Doctor_intro_activity.this, DashboardActivity.class);
							startActivity(mIntent);
							finish();  
					}else{
					        Intent mIntent = new Intent(Doctor_intro_activity.this, RequiredActivity.class);
							startActivity(mIntent);
							finish();
					}
				   }
			});
			// This runs without any tap, so the checkbox always shows as checked and
			// "check_status" is "1" once the screen opens. A later tap writes the same value
			// again.
			LoggedFunction();
	}
	/**
	 * Sets checkValue to "1", shows the checked drawable and commits "check_status" synchronously
	 * with commit().
	 */
	void LoggedFunction()
	{
		  SharedPreferences.Editor prefsEditor = myPrefs.edit();
		  checkValue = "1";
		  Doctor_intro_checkbox_status.setBackgroundResource(R.drawable.intro_checked);
		  prefsEditor.putString("check_status",checkValue);
		  prefsEditor.commit();
	}
	
	/**
	 * Draws an opaque rounded rectangle the size of the bitmap on a transparent ARGB canvas. It
	 * then draws the bitmap in SRC_IN mode, so only the pixels inside the rectangle are kept and
	 * the corners, with a fixed 100-pixel radius, become transparent.
	 */
	public static Bitmap getRoundedCornerImage(Bitmap bitmap) 
	{
	   Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	   Canvas canvas = new Canvas(output);
	   final Paint paint = new Paint();
	   final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	   final RectF rectF = new RectF(rect);
	   final float roundPx =100.0f;
	   paint.setAntiAlias(true);
	   canvas.drawARGB(0, 0, 0, 0);
	   // Under SRC_IN only the alpha of this fill matters. Its colour never shows.
	   paint.setColor(0xff424242);
	   canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	   paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	   canvas.drawBitmap(bitmap, rect, rect, paint);
	   return output;
	}
	
	/**
	 * Runs the doctor lookup off the main thread and fills the views in onPostExecute. The loading
	 * dialog is dismissed on every path there, including the outer catch.
	 */
	class YourAsyncTaskBariatric extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;
		protected void onPreExecute()
		{
				_ProgressDialog = ProgressDialog.show(Doctor_intro_activity.this, "","Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.bariatric(clinic_id, location_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getBariatricModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			}catch(Exception e)
			{
				// If the request or the parse throws, adding an empty list leaves GetResponceArray
				// as it was. On a first run that is the empty list from onCreate, so onPostExecute
				// takes its else branch.
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			try
			{
				// Only the first row is used. Its fields 0 and 1 form the greeting, field 2 is the
				// image file name, field 3 is shown after " at " and field 4 is set on
				// bariatric_add.
				if(GetResponceArray.size() != 0)
				{
				  String	doc_data = "Hi, I'm "+GetResponceArray.get(0)[0].toString()+" "+GetResponceArray.get(0)[1].toString()+", the ";
				  bariatric_name.setText(doc_data);
				  txt_john.setText("Just click 'Ask "+GetResponceArray.get(0)[0].toString()+" A Question' and I promise to get back to you.");
				  bariatric_add.setText(GetResponceArray.get(0)[4].toString());
				  bariatric_add1.setText(" at "+GetResponceArray.get(0)[3].toString()); 
				  SharedPreferences.Editor prefsEditor = myPrefs.edit();
		          prefsEditor.putString("bariatric_name",GetResponceArray.get(0)[0].toString());
		          prefsEditor.putString("bari_image",GetResponceArray.get(0)[2]);
		          prefsEditor.putString("clinic_name1",GetResponceArray.get(0)[3].toString());
		          prefsEditor.commit();
				  Bitmap bitImg;
				  // The rounded placeholder is shown first, and displayImage below can then
				  // replace it with the downloaded picture.
				  bitImg = BitmapFactory.decodeResource(getResources(), R.drawable.noimage_available);
				  bariatric_image.setImageBitmap(getRoundedCornerImage(bitImg));	
				  try
				  {
					  imageFlag = true;
					  bariatric_image.setTag("http://www.profiles.example/apps/uploads/profile/"+ GetResponceArray.get(0)[2]);
				  }catch(Exception e)
					{
					 GetResponceArray.addAll(new ArrayList<String[]>());
					}
				  try
					{
					  imageFlag = true;
					  imageloader.displayImage("http://www.profiles.example/apps/uploads/profile/"+ GetResponceArray.get(0)[2].toString(), Doctor_intro_activity.this, bariatric_image);
					}
					catch (Exception e)
					{
					// If the loader throws, the list is replaced with a new empty one, but the
					// text views filled above keep their values.
					GetResponceArray = new ArrayList<String[]>();
					}
					AldaLorUtils.setLocationList(Doctor_intro_activity.this, "location", arrayListOfLocation);
				  // A row with fewer than five fields throws ArrayIndexOutOfBoundsException above.
				  // The outer catch still dismisses this dialog.
				  _ProgressDialog.dismiss();
				}else{
					GetResponceArray.addAll(new ArrayList<String[]>());
					_ProgressDialog.dismiss();
				}
			}catch(Exception e)
			{
				_ProgressDialog.dismiss();
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
		}
	}
}
