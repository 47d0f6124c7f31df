/*
 * Shows one counselor's profile and lets the user read their about text or address, call or email
 * them, or save them as a phone contact. onCreate inflates the layout, fills it from cached data
 * through handle, and when online starts YourAsyncTaskDitician, whose onPostExecute swaps in
 * freshly parsed data, caches the raw response and calls handle again. The list field
 * GetResponceArray is shared by every handler, and each handler uses only its first entry; most
 * actions do nothing until the list holds at least one entry. The flag callSelected must be set
 * before a DialogForEMailOkBtnAskDietician is built, and checkrespo before a
 * DialogForAppointmentOkBtn, because their constructors read them.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation silences lint's warning about the toLowerCase() calls below, which use the
 * device's default locale.
 */
@SuppressLint({ "DefaultLocale" })
public class CounslerActivity extends BaseActivity{
	private LinearLayout askfor_llchild_scroll;
	private LinearLayout Diticianlldesign;
	private LinearLayout DiticianllContent;

	private LinearLayout diticien_layout_callImageView;
	private LinearLayout diticien_layout_userImageView;
	private LinearLayout diticien_layout_addressImageView;
	private LinearLayout diticien_layout_mailImageView;
	
	private LinearLayout diticien_layout_user_allImageBase;
	private LinearLayout diticien_doctor_layout_LY_middleIn;
	private LinearLayout diticien_doctor_layout_LY_middlemail;
	
	private ImageView  ditician_1mageView;
	
	private TextView diticien_layout_textViewmain;
	private TextView diticien_layout_designation;
	private TextView diticien_clinicname;
	private TextView ditician_aboutocTitle;
	private TextView diticien_diticienaddress;
	private TextView diticien_diticienphone;
	private TextView diticien_diticienemail;
	
	private LinearLayout ask_diati_for_hidable_ll3;
	private ScrollView ask_diatiac_ScrollView_main;
	
	private Button diticien_layout_mailBtn;
	private Button diticien_layout_callBtn;
	private Button diticien_layout_addressBtn;
	private Button diticien_layout_userBtn;
    private Button diticien_layout_LY_btnAskMe;
    private Button diticien_layoutLY_btnAddToContact;
	
    // Raw response text from the background request, written on the worker thread and read in
    // onPostExecute, where it is cached only if it parsed into a list.
    private String GetResponceForParse=null;
	// Sent together with menu_id as the two arguments of the counselor request in the background
	// task.
	private String clinic_id ="39";

	
	private TextView ditician_main_aboutDocTitle;
	
	private AlertDialog.Builder alertbox1;
    
	// Text for the about, address, phone and email displays, filled by handle from the first
	// entry; these stay empty until handle gets through its assignments.
	private String strAboutUs="";
	private String strAddress="";
	private String strPhone="";
	private String strEmail="";
	
	// Rebuilt on every call or mail tap, so each instance reads callSelected as it stands at that
	// moment.
	private DialogForEMailOkBtnAskDietician dialogForEMailOkBtnAskDietician;
	private DialogForAppointmentOkBtn addToContactOkBtn;
	
	private String menu_id="23";
	private ImageLoader imageloader;
	
	// Null until the cache or the network supplies data; the click handlers check for a size above
	// zero before touching entry 0, and the failure paths append empty beans to it.
	private ArrayList<Ditician_Bean>GetResponceArray= null;
	
	// True after a call button tap and false after a mail button tap;
	// DialogForEMailOkBtnAskDietician reads it both in its constructor and in its OK handler.
	private boolean callSelected=false;
	// Set to 1 just before the contact batch is applied and to 0 on the failure paths; the result
	// dialog's constructor turns 1 into the success text and then resets it to 0.
	private int checkrespo=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No setContentView call appears here, so this lookup relies on super.onCreate having set
		// a content view that contains baseLinearLayout.
		DiticianllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		Diticianlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.askfor_ditician, null);
		DiticianllContent.addView(Diticianlldesign);

		// Found through the activity window, so this works only after the askfor_ditician layout
		// has been added to the content above.
		askfor_llchild_scroll = (LinearLayout) findViewById(R.id.askfor_llchild_scroll);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.ask_dietitian_infalte_row,
				null);
		askfor_llchild_scroll.addView(view);
		
	    diticien_layout_user_allImageBase = (LinearLayout) DiticianllContent
				.findViewById(R.id.diticien_layout_user_allImageBase);	
	    ditician_1mageView=(ImageView) DiticianllContent.findViewById(R.id.ditician_1mageView);
		
		diticien_layout_textViewmain=(TextView) DiticianllContent.findViewById(R.id.diticien_layout_textViewmain);
		diticien_layout_designation=(TextView) DiticianllContent.findViewById(R.id.diticien_layout_designation);
		diticien_clinicname=(TextView) DiticianllContent.findViewById(R.id.diticien_clinicname);
		// Looked up in the inflated row view rather than the outer layout, because this text view
		// belongs to the row layout.
		ditician_main_aboutDocTitle=(TextView) view.findViewById(R.id.ditician_main_aboutDocTitle);
		diticien_layout_callImageView   = (LinearLayout) DiticianllContent
				.findViewById(R.id.diticien_layout_callImageView);
		
		diticien_layout_userImageView  = (LinearLayout) DiticianllContent
				.findViewById(R.id.diticien_layout_userImageView);
		
		
		diticien_layout_LY_btnAskMe= (Button) DiticianllContent.findViewById(R.id.diticien_layout_LY_btnAskMe);
		diticien_layoutLY_btnAddToContact= (Button) DiticianllContent.findViewById(R.id.diticien_layoutLY_btnAddToContact);
		
		diticien_layout_addressImageView  = (LinearLayout) DiticianllContent
				.findViewById(R.id.diticien_layout_addressImageView);
		diticien_layout_mailImageView  = (LinearLayout) DiticianllContent
		.findViewById(R.id.diticien_layout_mailImageView);
		
		
		
		
		ask_diati_for_hidable_ll3=	(LinearLayout) view.findViewById(R.id.ask_diati_for_hidable_ll3);
		ask_diatiac_ScrollView_main=(ScrollView) DiticianllContent.findViewById(R.id.ask_diatiac_ScrollView_main);
		
		diticien_layout_callBtn = (Button) DiticianllContent
				.findViewById(R.id.diticien_layout_callIBtn);
		diticien_layout_userBtn = (Button) DiticianllContent
				.findViewById(R.id.diticien_layout_userBtn);
		diticien_layout_addressBtn = (Button) DiticianllContent
				.findViewById(R.id.diticien_layout_addressBtn);
		diticien_layout_mailBtn = (Button) DiticianllContent
				.findViewById(R.id.diticien_layout_mailBtn);
		
		// A movement method lets the text view scroll its own text, and focusability lets it take
		// touches inside the outer scroll view.
		ditician_main_aboutDocTitle.setFocusableInTouchMode(true);
        ditician_main_aboutDocTitle.setMovementMethod(new ScrollingMovementMethod());
	    
		imageloader=new ImageLoader(getApplicationContext());
		
		GetResponceArray=CacheUtils.getAskForDietitianData(CounslerActivity.this);
		// Cached data is shown at once, and the network refresh below replaces it when it arrives.
		if (GetResponceArray!=null && GetResponceArray.size() >=0) {
    		handle(GetResponceArray);
		}
    	  // Offline with cached data, the cached profile is left on screen and no popup is shown;
    	  // the popup appears only when there is nothing to show.
    	  if(AldaLorUtils.isConnectivityAvailable(CounslerActivity.this)){
	    	  new YourAsyncTaskDitician().execute(); 
    	  }else{
    		  if(GetResponceArray == null || GetResponceArray.size() == 0)	 
    		  {
	    		  AldaLorUtils.showDoalogPopUp(CounslerActivity.this, "The application requires working internet connection.");
	    	  }
    	  }
		
		
		
		// Touching the hidable panel locks the outer scroll view and hides the panel, so the inner
		// text can be scrolled without the page moving.
		ask_diati_for_hidable_ll3.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// The cast requires the layout's view with this id to be a LockableScrollView,
				// since setScrollingEnabled is called on it.
				LockableScrollView ask_diatiac_ScrollView_main = 
						(LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main);
				ask_diatiac_ScrollView_main.setScrollingEnabled(false);
				ask_diati_for_hidable_ll3.setVisibility(View.GONE);

		        // Returning true consumes the touch, so the panel's touch is not passed on as a
		        // normal click or scroll.
		        return true;
			}
		});
		
		
		// Undoes the panel listener: any touch on the outer scroll view unlocks scrolling and
		// shows the panel again.
		ask_diatiac_ScrollView_main.setOnTouchListener(new View.OnTouchListener() {

	            @Override
	            public boolean onTouch(View arg0, MotionEvent arg1) {
	            	LockableScrollView ask_diatiac_ScrollView_main = 
	    					(LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main);
	    			ask_diatiac_ScrollView_main.setScrollingEnabled(true);
	    			ask_diati_for_hidable_ll3.setVisibility(View.VISIBLE);
	                // Returning false lets the scroll view still handle the same touch, so
	                // scrolling works on the gesture that unlocked it.
	                return false;
	            }
	        });
		
		// Swaps the shared text view to the address and changes the header background to the
		// location-selected image; it does nothing until data has loaded.
		diticien_layout_addressBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
					diticien_layout_user_allImageBase
					.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				}
				
			}
		});
		// Same pattern as the address button, but shows the about text and the about-selected
		// background.
		diticien_layout_userBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
					diticien_layout_user_allImageBase
					.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
				
			}
		});
		// The address icon area repeats the address button's action, so a tap on either one
		// behaves the same way.
		diticien_layout_addressImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
					diticien_layout_user_allImageBase
					.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				}
				
			}
		});
		// The about icon area repeats the about button's action.
		diticien_layout_userImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
					diticien_layout_user_allImageBase
					.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
				
			}
		});
		diticien_layout_callBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before the dialog is built, because the DialogForEMailOkBtnAskDietician
				// constructor and its OK handler read callSelected to choose between call and email.
				callSelected=true;
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

				  dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						 // The window background is fully transparent, so only the dialog layout's
						 // own background shows.
						 dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		// The call icon area repeats the call button: the flag is set first, then the confirm
		// dialog is built only when data exists.
		diticien_layout_callImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callSelected=true;
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {

				  dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						 dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		// Unlike the call buttons, the mail buttons check connectivity first and show the popup
		// when offline, even if cached data exists.
		diticien_layout_mailBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callSelected=false;
				if(AldaLorUtils.isConnectivityAvailable(CounslerActivity.this)){
					if (GetResponceArray!=null && GetResponceArray.size() > 0) {
						dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						 dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 dialogForEMailOkBtnAskDietician.show();
					}
  		  }else{
  			  AldaLorUtils.showDoalogPopUp(CounslerActivity.this, "The application requires working internet connection.");
  			  
  		  }
				
			}
		});
		diticien_layout_mailImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callSelected=false;
				if(AldaLorUtils.isConnectivityAvailable(CounslerActivity.this)){
					if (GetResponceArray!=null && GetResponceArray.size() > 0) {
						dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						 dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 dialogForEMailOkBtnAskDietician.show();
					}
  		  }else{
  			  AldaLorUtils.showDoalogPopUp(CounslerActivity.this, "The application requires working internet connection.");
  			  
  		  }
				
			}
		});
		
		
		// Sends the email straight away without the confirm dialog used by the mail buttons.
		diticien_layout_LY_btnAskMe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				if(AldaLorUtils.isConnectivityAvailable(CounslerActivity.this)){
					
					
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {
				Intent emailIntent = new Intent();
				emailIntent.setAction(Intent.ACTION_SEND);
				// The recipient, subject and first name all come from entry 0; for first name
				// "Ann" the subject reads "Ask Ann A Question".
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {GetResponceArray.get(0).getEmail()} );
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask "+GetResponceArray.get(0).getFirst_name() +" A Question");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "This is not a 24 hour nurse line." +
						" We answer these emails during regular business hours." +
						" Please call 911 for emergencies.");
				emailIntent.setType("text/plain");

				// Prefer an installed mail app among the activities that handle the send intent
				PackageManager pm = getPackageManager();
				List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
				ResolveInfo best = null;
				// The loop keeps the last matching activity whose class name contains "mail", so
				// with several mail handlers the later one in the list wins.
				for (ResolveInfo info : matches)
				    if (info.activityInfo.name.toLowerCase().contains("mail")) best = info;
				// When no handler's class name contains "mail", nothing is started and the user
				// gets no message.
				if (best != null) {
				    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
				    startActivity(emailIntent);
				}
				}
				}else{
					AldaLorUtils.showDoalogPopUp(CounslerActivity.this, "The application requires working internet connection.");
					
				}
			}
		});
		
		// Writes entry 0 to the device contacts in one batch, then shows the result dialog whose
		// OK button ends the activity.
		diticien_layoutLY_btnAddToContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (GetResponceArray!=null && GetResponceArray.size() > 0) {
				try{
					// A null first name throws here and lands in the outer catch, and an empty one
					// takes the else branch; both show the failure dialog.
					if(!GetResponceArray.get(0).getFirst_name().equals("") && !GetResponceArray.get(0).getFirst_name().equals("")){
                String address=GetResponceArray.get(0).getAddress();
				String cityLastState=null;
				String city=null,lastState=null;
				String street=null;
				
				// Split the address into street, city and the remainder at the commas
				try{
				 // Example: "12 Main St, Springfield, IL 62701" gives street "12 Main St",
				 // streetEnd 11, cityLastState " Springfield, IL 62701", city " Springfield",
				 // cityEnd 24 and lastState " IL 62701".
				 street=address.substring(0, address.indexOf(","));
				}catch(Exception e){}
				// Each step has its own try so that a missing comma only leaves that part null;
				// with no comma at all, streetEnd and cityEnd stay 0 and lastState becomes the
				// whole address.
				int streetEnd=0;
				try{
				  streetEnd=street.length()+1;
				}catch(Exception e){}
				
				try{
				 cityLastState=address.substring(streetEnd, address.length());
				}catch(Exception e){}
				
				try{
					city=cityLastState.substring(0,cityLastState.indexOf(","));
				}catch(Exception e){}
				
				int cityEnd=0;
				try{
				 cityEnd=(city.length()+streetEnd+1);
				}catch(Exception e){}
				
				
				try{
					lastState=address.substring(cityEnd,address.length());
				}catch(Exception e){}
				
		        // Operation 0 creates a raw contact with no account type or name; each later
		        // operation refers back to it by index.
		        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
		                .withValue(RawContacts.ACCOUNT_TYPE, null)
		                .withValue(RawContacts.ACCOUNT_NAME, null)
		                .build());

		        if(GetResponceArray.get(0).getFirst_name()!=null){
		        
		        // The back reference to index 0 fills RAW_CONTACT_ID with the id produced by
		        // operation 0 when the batch runs, so that insert must stay first in the list.
		        ops.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
		                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
		                .withValue(ContactsContract.Data.MIMETYPE,"vnd.android.cursor.item/name")
		                .withValue(StructuredName.DISPLAY_NAME, GetResponceArray.get(0).getFirst_name())
		                .build());
		        Log.d("test","2222222222");
		        }
		        // Phone and email rows are added only when the value is non-null, and both are
		        // stored with the work type.
		        if (GetResponceArray.get(0).getPhone_no() !=null){
		  		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
		  		.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) 
		  		.withValue(ContactsContract.Data.MIMETYPE, 
		  		ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) 
		  		.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, 
		  				GetResponceArray.get(0).getPhone_no()) .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, 
		  						ContactsContract.CommonDataKinds.Phone.TYPE_WORK) 
		  						.build());
		        }
		        if (GetResponceArray.get(0).getEmail()!=null){
		        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
		        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) 
		        .withValue(ContactsContract.Data.MIMETYPE, 
		        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) 
		        .withValue(ContactsContract.CommonDataKinds.Email.DATA, 
		        		GetResponceArray.get(0).getEmail())
		        .withValue(ContactsContract.CommonDataKinds.Email.TYPE, 
		        ContactsContract.CommonDataKinds.Email.TYPE_WORK) 
		        .build());
		        }
		        // Both title and business must be non-empty to add an organization row; a null in
		        // either throws to the outer catch, which shows the failure dialog.
		        if(!GetResponceArray.get(0).getTitle().equals("") && !GetResponceArray.get(0).getBusiness().equals("")){
		  		// TYPE is put twice on this builder; the later TYPE_WORK value replaces the
		  		// earlier one in the operation's values.
		  		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
		  		.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) 
		  		.withValue(ContactsContract.Data.MIMETYPE, 
		  		ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
		  		.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, GetResponceArray.get(0).getBusiness())
		  		.withValue( ContactsContract.CommonDataKinds.Organization.TYPE, "data4")
		  		.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, GetResponceArray.get(0).getTitle())
		  		.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, 
		  		ContactsContract.CommonDataKinds.Organization.TYPE_WORK) 
		  		.build());
		        }
		// The postal row is always added: with the example above, STREET becomes "12 Main St ,
		// Springfield" and CITY becomes " IL 62701".
		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI) 
		.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) 
		.withValue(ContactsContract.Data.MIMETYPE, 
		ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
		.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, street+" , " +city)
		.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, 
		ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) 
		.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, lastState)
		.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, 
		ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) 
		.build());
		
				// Adds the new raw contact to the group with the fixed GROUP_ROW_ID shown, again
				// using operation 0's id.
				ops.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
		                .withValueBackReference(android.provider.ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, 0)
		                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
		                		.withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, 6)
		                .build());
		
				Log.d("test","333333");
		
					try{
						
						// Set before applyBatch because the dialog constructor reads it; when
						// applyBatch throws, the catch shows a toast instead and no dialog is
						// built.
						checkrespo=1;
						getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
						addToContactOkBtn=new DialogForAppointmentOkBtn(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						addToContactOkBtn.show();
					  Log.d("test","4444");
					}catch(Exception e){
					
                    Log.d("test","5555");
                    Context ctx = getApplicationContext();
                    CharSequence txt = "contactCreationFailure";
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(ctx, txt, duration);
                    toast.show();
                    Log.e("test", "Exceptoin encoutered while inserting contact: " + e);
		        }
					}else{
						checkrespo=0;
						addToContactOkBtn=new DialogForAppointmentOkBtn(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
						addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						addToContactOkBtn.show();
						
						// Appending an empty bean leaves entry 0 in place, so later taps still
						// read the same first entry.
						GetResponceArray.add(new Ditician_Bean());
					}
				}catch(Exception e){
					// Any exception in the steps above, such as a null name, title or business,
					// ends here with the failure dialog.
					checkrespo=0;
					addToContactOkBtn=new DialogForAppointmentOkBtn(CounslerActivity.this, getString(R.string.appointment_dialog_text1));
					addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					addToContactOkBtn.show();
					GetResponceArray.add(new Ditician_Bean());
				}
				
				
			}}
		});
	}
   // Fills the views with the first counselor entry
	
	private void handle(ArrayList<Ditician_Bean> responceArray){
		
		
		  try{
			  // Works on the GetResponceArray field; both callers pass that same field.
			  if (GetResponceArray!=null &&GetResponceArray.size() != 0) {
				  GetResponceArray.get(0).getPhone_no();
				  
				  diticien_layout_textViewmain.setText(GetResponceArray.get(0).
						   getFirst_name()+" "+GetResponceArray.get(0).getLast_name());
				  diticien_layout_designation.setText(GetResponceArray.get(0).getTitle());
				  diticien_clinicname.setText(GetResponceArray.get(0).getBusiness());
				  // Html.fromHtml renders the HTML markup in the about text instead of showing the
				  // tags.
				  ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
				  try{
					  Doctor_intro_activity.imageFlag=true;
					  // The image view's tag holds the same image address that is passed to the
					  // loader below.
					  ditician_1mageView.setTag("http://www.clinic-portal.example/apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage());
				  }catch(Exception e){
						e.printStackTrace();
					}
				  try{
					  Doctor_intro_activity.imageFlag=true;
					  imageloader.displayImage("http://www.clinic-portal.example/apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage(),CounslerActivity.this,ditician_1mageView);
				  }catch(Exception e){
						e.printStackTrace();
					}
				  
				  // These values feed the about and address buttons and the two dialogs; address
				  // "12 Main St", city "Springfield" and pin "62701" become three lines of text.
				  strAboutUs=GetResponceArray.get(0).getAbout();
				  strAddress=GetResponceArray.get(0).getAddress()+System.getProperty("line.separator")+GetResponceArray.get(0).getCity()+System.getProperty("line.separator")+GetResponceArray.get(0).getPin();
				 
				  strPhone=GetResponceArray.get(0).getPhone_no();;
				  strEmail=GetResponceArray.get(0).getEmail();
			  }
					  
	}catch(Exception e){
		// On an exception the string fields keep their earlier values and an empty bean is
		// appended to the list.
		GetResponceArray.add(new Ditician_Bean());
	}

	
	
	}
    // Non-cancelable result dialog for the add-contact action; its text is chosen from checkrespo
    // when it is built, and OK dismisses it and finishes the activity.
    public class DialogForAppointmentOkBtn extends Dialog implements
	View.OnClickListener {
		Button okButton,cancel;
		Context mcontext;
		
		TextView dialog_txt;

		public DialogForAppointmentOkBtn(Context context, String message) {
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			setCancelable(false);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			
			
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			// The flag is reset right after being read, so the next dialog shows the failure text
			// unless checkrespo is set to 1 again.
			if(checkrespo==1){
			dialog_txt.setText("Contact has been added");
			checkrespo=0;
			}
			else{
				dialog_txt.setText("Failed add contact");	
			}
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					DialogForAppointmentOkBtn.this.dismiss();
					// finish() ends the whole activity, not just the dialog, after either outcome.
					finish();
				}
			});
		}

		@Override
		public void onClick(View v) {
			
		}
		

	}
    // Non-cancelable confirm dialog. callSelected picks between "Email ..." and "Call ..." using the
    // strEmail and strPhone values captured in handle.
    @SuppressLint("DefaultLocale")
    public class DialogForEMailOkBtnAskDietician extends Dialog implements
	View.OnClickListener {
		Button okButton;
		Button cancel;
		Context mcontext;
		TextView dialog_txt;

		@SuppressLint("DefaultLocale")
		public DialogForEMailOkBtnAskDietician(Context context, String message) {
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			setCancelable(false);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// The prompt text is fixed when the dialog is built, using strEmail or strPhone as
			// handle last set them.
			if(callSelected==false){
			dialog_txt.setText("Email "+strEmail+"?");
			}else{
				dialog_txt.setText("Call "+strPhone+"?");
			}
			okButton.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("DefaultLocale")
				@Override
				public void onClick(View arg0) {
					DialogForEMailOkBtnAskDietician.this.dismiss();
					
					if(callSelected==false){
						Intent emailIntent = new Intent();
						emailIntent.setAction(Intent.ACTION_SEND);
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {GetResponceArray.get(0).getEmail()} );
						// The subject here is the first name followed by " A Question", without
						// the "Ask " prefix used by the ask-me button.
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, 
								GetResponceArray.get(0).getFirst_name() +" A Question");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "This is not a 24 hour nurse line." +
								" We answer these emails during regular business hours." +
								" Please call 911 for emergencies.");
						emailIntent.setType("text/plain");

						PackageManager pm = getPackageManager();
						List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						ResolveInfo best = null;
						for (ResolveInfo info : matches)
						    if (info.activityInfo.name.toLowerCase().contains("mail")) best = info;
						if (best != null) {
						    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
						    startActivity(emailIntent);
						}
					}else{
					// An empty phone number skips the call, so the dialog closes with no further
					// action.
					if(!GetResponceArray.get(0).getPhone_no().equals("")){
					  // ACTION_CALL places the call directly instead of opening the dialer, which
					  // the platform allows only with the CALL_PHONE permission.
					  Intent callIntent = new Intent(Intent.ACTION_CALL);
					  callIntent.setData(Uri.parse("tel:"+GetResponceArray.get(0).getPhone_no()));    
					  startActivity(callIntent);
					}
					}
				}
			});
			// Cancel only dismisses; no intent is started.
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DialogForEMailOkBtnAskDietician.this.dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {
			
		}
		

	}
    
	// Fetches and parses the counselor data off the main thread, then updates the list, the cache
	// and the views on the main thread.
	class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void> {
    	
		 private ProgressDialog _ProgressDialog;
		 private ArrayList<Ditician_Bean> fetched = null;
    	
    	@Override
		protected void onPreExecute() {
    		// The progress dialog appears only when there is no cached data on screen, so a
    		// refresh over cached data runs silently.
    		if(GetResponceArray == null || GetResponceArray.size()==0){
			  _ProgressDialog = ProgressDialog.show(CounslerActivity.this,  "",  "Loading", true);
    		}
    	}
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				PostMethodInterface postmethod = new CommonPostMethodBarriapp();
				// Network request and parsing run in doInBackground so the main thread is not
				// blocked.
				GetResponceForParse = postmethod.counselor(clinic_id,
						menu_id);
				BarriApp_ParseMethodInterface parsemethod = new BarriApp_CommonMethodParsing();

				// Parsed into the task's own list; onPostExecute puts it in the field.
				fetched = parsemethod.getCounsler(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
			} catch (Exception e) {
				// Appends an empty bean to the list read from the cache in onCreate, if there is
				// one.
				if (GetResponceArray != null)
					GetResponceArray.add(new Ditician_Bean());
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// _ProgressDialog stays null when onPreExecute skipped it, hence the null check before
			// dismissing.
			if(_ProgressDialog!=null){
			if (_ProgressDialog.isShowing())
				_ProgressDialog.dismiss();
			}
			// The raw response text is cached, not the parsed list, and only when it parsed, so a
			// failed fetch keeps the cache.
			if (fetched != null) {
				GetResponceArray = fetched;
				CacheUtils.setAskForDietitianData(CounslerActivity.this, GetResponceForParse);
			}
			// handle runs even when the fetch failed, so the cached data, plus any appended empty
			// bean, is shown again.
			handle(GetResponceArray);
		}
		
	}
	
	
}
