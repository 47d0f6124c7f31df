/*
 * Shows the about text, first from a cached JSON reply and then from a network refresh. onCreate
 * renders any cached copy through handleResponse and, when online, runs YourAsyncTaskAboutUs. That
 * task's onPostExecute stores the new reply in the cache and renders it again; both steps read and
 * write the shared AboutUsGetResponceForParse field. When the reply's is_url is "1", the screen
 * hands off to AboutUs with the reply's url; otherwise it fills in the title, the HTML body and
 * the image. A separate button opens a non-cancelable dialog.
 */
package com.sysaza.tree.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import org.json.JSONObject;

public class AboutUsFalseResponse extends BaseActivity{

	LinearLayout AboutUsFalseResllContent;
	LinearLayout AboutUsFalseReslldesign;
	ImageView about_us_call_btn;
	WebView about_us_destxt;
	TextView about_us_titletxt;
	ImageView aboutus_page_imageView;
	LinearLayout base_LY_top;
	private String AboutUsGetResponceForParse;
	private boolean urlPageOpened = false;
	ImageLoader imageloader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		imageloader = new ImageLoader(getApplicationContext());
		AboutUsFalseResllContent = (LinearLayout)findViewById(R.id.baseLinearLayout);
		
		AboutUsFalseReslldesign = (LinearLayout)getLayoutInflater().inflate(R.layout.about_us_false_response, null);
		
		AboutUsFalseResllContent.addView(AboutUsFalseReslldesign);
		
		/*
		 * Header part...
		 */
		
		base_LY_top = (LinearLayout)findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		
		about_us_titletxt = (TextView)AboutUsFalseResllContent.findViewById(R.id.about_us_titletxt);
		about_us_destxt = (WebView)AboutUsFalseResllContent.findViewById(R.id.about_us_destxt);
		aboutus_page_imageView = (ImageView)AboutUsFalseResllContent.findViewById(R.id.aboutus_page_imageView);
		
		about_us_call_btn = (ImageView)AboutUsFalseResllContent.findViewById(R.id.about_us_call_btn);
		
		AboutUsGetResponceForParse = CacheUtils.getAboutUsData(this);
		 // With a cached reply the page is drawn at once, so it is not blank while the refresh
		 // runs.
		 if(!AboutUsGetResponceForParse.equalsIgnoreCase("")){
       	 handleResponse(AboutUsGetResponceForParse);

       }
		 
			if(AldaLorUtils.isConnectivityAvailable(this)){
				
				// call async task..
				new YourAsyncTaskAboutUs().execute();
			}else{
				
				// When offline with a cached copy, only that copy is shown; the connection alert
				// appears only when there is nothing at all to show.
				if(AboutUsGetResponceForParse.equalsIgnoreCase("")){
					
					AldaLorUtils.showDoalogPopUp(this,"The application requires working internet connection.");
				}
				
			}// end else of isConnected

		about_us_call_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Not cancelable, so the user must press the dialog's button. ColorDrawable(Color.TRANSPARENT) is
				// fully transparent, leaving only the dialog's own layout visible.
				dialogForCallOkBtn = new DialogForCallOkBtn(AboutUsFalseResponse.this , getString(R.string.appointment_dialog_text1));
				dialogForCallOkBtn.setCancelable(false);
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();
			}
		}); 
	}
	
	/**
	 * Fetches the about data on a worker thread. onPreExecute and onPostExecute run on the UI
	 * thread, so only doInBackground touches the network.
	 */
	class YourAsyncTaskAboutUs extends AsyncTask<Void,  Void,  Void>{
		private		ProgressDialog	_ProgressDialog;
		
		// onPreExecution..
		protected void onPreExecute(){
			
			// The dialog appears only while nothing is cached.
			if(AboutUsGetResponceForParse.equalsIgnoreCase("")){
				_ProgressDialog	=	ProgressDialog.show(AboutUsFalseResponse.this, "", "Loading",	true);	
			}
		}// onPreExecution end....
		
		
		@Override
		protected Void doInBackground(Void... params) {
			
           try{
			
			PostMethodInterface commonPost =	new CommonPostMethodBarriapp(); 
			// If this call throws, the field is not assigned and keeps its earlier value, either
			// the cached reply or ""; the catch lets the task finish normally.
			AboutUsGetResponceForParse	=	commonPost.supportGroup(clinic_id, "13");
			Log.d("WeightLossGetResponceForParse------------------------------------",AboutUsGetResponceForParse);
			
           }catch(Exception e){
        	   
           }
           return null;   
		}// end doInBack...
		
		protected  void onPostExecute(Void unused){
			
			    // This runs even after a failed request, when the field still holds its earlier
			    // value, so the cache is rewritten unchanged. For example, an empty cache plus a
			    // failure leaves "", which renders nothing and triggers the alert below.
			    CacheUtils.setAboutUsData(AboutUsFalseResponse.this, AboutUsGetResponceForParse);
			    handleResponse(AboutUsGetResponceForParse);
				
				if(AboutUsGetResponceForParse.equalsIgnoreCase("")){
					AldaLorUtils.showDoalogPopUp(AboutUsFalseResponse.this,"The application requires working internet connection.");
				}
				
				// Only the path with an empty cache created a dialog, so it is null when a cached
				// copy was already on screen.
				if(_ProgressDialog!=null && _ProgressDialog.isShowing()){
					_ProgressDialog.dismiss();
				}
			}// end onPost
		
	}// End AsynTask..........
	
	/**
	 * Parses the AboutUsGetResponceForParse field; both callers pass that same field. Malformed
	 * JSON or any missing key is swallowed and leaves the screen unchanged.
	 */
	private void handleResponse(String responce){
	         
		try{ 
			
			JSONObject  myjson	=	new JSONObject(AboutUsGetResponceForParse);
			JSONObject myjson1=	myjson.getJSONObject("response");
			String is_url =myjson1.getString("is_url");
			
			// Both the cached parse and the network refresh reach this point: AboutUs opens once.
			if(is_url.equals("1")){
				// The flag is set before startActivity, so a second parse of an is_url reply
				// returns here instead of opening AboutUs again.
				if(urlPageOpened){
					return;
				}
				Intent i = new Intent(AboutUsFalseResponse.this,AboutUs.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", myjson1.getString("url"));
				i.putExtras(bundle);
				urlPageOpened = true;
				startActivity(i);
				
				
			}else{
			
			// getString throws when a key is missing. All three keys are read before any view
			// changes, so a reply lacking content, title or image leaves the views untouched.
			String web_con = myjson1.getString("content");   
	        String Title = myjson1.getString("title");   
	        String ImageName = myjson1.getString("image");
	        about_us_titletxt.setText(Title);
	        about_us_destxt.loadDataWithBaseURL(null, web_con, "text/html", "utf-8", null);
	        
	        // An empty image name hides the image view instead of requesting a bare folder path.
	        if(ImageName.equals("")){
	        	aboutus_page_imageView.setVisibility(View.GONE);
	           }else{
	        	   try{
	        	   // The image name from the reply is appended to a fixed thumbnail folder, and
	        	   // the full address is also stored as the view's tag.
	        	   String ImgURL = "http://www.mediahost.example/apps/uploads/recipe/thumb/"+ImageName;
	     	       Log.d("ImgURL",ImgURL);
	     	       aboutus_page_imageView.setTag(ImgURL);
	     	       imageloader.displayImage(ImgURL,AboutUsFalseResponse.this, aboutus_page_imageView);
	        	   }catch(Exception e){
	        		   
	        	   }
	        	}
			}
	       
		}catch (Exception e){
			
	           
	         }   
	        
	       
	          
	          
	       
	}// end method..
}
