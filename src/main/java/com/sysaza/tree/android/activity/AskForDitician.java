/*
 * Shows one dietitian's profile: name, title, business, photo, and a text pane that switches
 * between the about text and the address. It also lets the user email, call, or save the dietitian
 * as a phone contact. onCreate first renders any list CacheUtils returns through handle, then,
 * when online, runs YourAsyncTaskDitician, which requests the record for clinic_id, parses it off
 * the main thread and, on success, swaps in the new list, caches the raw text and calls handle
 * again. Every action reads only the first Ditician_Bean of GetResponceArray and does nothing
 * while that list is null or empty. The two inner dialogs read outer fields (callSelected,
 * checkrespo, strEmail, strPhone), so those must be set before a dialog is constructed.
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
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

/*********************************************************************
Description: AskForDitician.java

This is the AskForDitician Screen activity.
 **********************************************************************/
@SuppressLint("DefaultLocale")
public class AskForDitician extends BaseActivity {
		/**
		 * Bound once in onCreate; most are looked up under DiticianllContent, but
		 * ask_diati_for_hidable_ll3 lives in the inflated row view and is found there.
		 */
		LinearLayout DiticianllContent, Diticianlldesign,diticien_doctor_layout_LY_middlemail,diticien_layout_user_allImageBase,diticien_layout_callImageView,diticien_layout_userImageView,diticien_layout_addressImageView,diticien_layout_mailImageView,ask_diati_for_hidable_ll3,diticien_doctor_layout_LY_middleIn;
		ImageView ditician_1mageView;
		AlertDialog.Builder alertbox1;
		ScrollView ask_diatiac_ScrollView_main;
		Button diticien_layout_mailBtn,diticien_layout_userBtn,diticien_layout_addressBtn,diticien_layout_callBtn;
		TextView diticien_clinicname,diticien_layout_textViewmain,diticien_layout_designation;
		Button diticien_layout_LY_btnAskMe,diticien_layoutLY_btnAddToContact;
		TextView ditician_main_aboutDocTitle,ditician_aboutocTitle,ditician_titleName;
		TextView diticien_diticienaddress,diticien_diticienphone,diticien_diticienemail;
		LinearLayout askfor_llchild_scroll;
		/**
		 * Each click builds a fresh dialog and overwrites these references; only the most recent
		 * instance is kept.
		 */
		DialogForEMailOkBtnAskDietician dialogForEMailOkBtnAskDietician;
		DialogForAppointmentOkBtn addToContactOkBtn;
		
		/**
		 * Raw response text; onPostExecute writes it to the cache as is when it parses.
		 */
		String GetResponceForParse = null;
		/**
		 * Passed as the only argument of the dietitian request in doInBackground.
		 */
		String clinic_id = "39";
		/**
		 * Filled by handle from the first bean; the about and address buttons show these strings,
		 * and the email/call dialog puts strEmail or strPhone into its prompt.
		 */
		String strAboutUs="",strAddress="",strPhone="",strEmail ="";
		/**
		 * Shared record list: set from the cache in onCreate, replaced by the task's parsed list,
		 * and read at index 0 by every click handler. Handlers treat null or empty as no data and
		 * do nothing.
		 */
		ArrayList<Ditician_Bean> GetResponceArray = null;
		/**
		 * Selects call (true) or email (false) inside DialogForEMailOkBtnAskDietician; every call
		 * or mail handler sets it before building that dialog.
		 */
		boolean callSelected = false;
		/**
		 * 1 means the contact batch was just applied; DialogForAppointmentOkBtn reads it in its
		 * constructor to pick its text and then resets it to 0.
		 */
		int checkrespo = 0;
		ImageLoader imageloader;
/*******************************************************************
Function Name: onCreate()
Description:   Called when the activity is first created. 
*****************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DiticianllContent = (LinearLayout) this
				.findViewById(R.id.baseLinearLayout);
		// askfor_ditician is inflated without a parent and appended to baseLinearLayout, so its
		// views can afterwards be found through DiticianllContent.
		Diticianlldesign=(LinearLayout) this.getLayoutInflater().inflate(
				R.layout.askfor_ditician, null);
		DiticianllContent.addView(Diticianlldesign);
		askfor_llchild_scroll = (LinearLayout) this.findViewById(R.id.askfor_llchild_scroll);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row layout goes into askfor_llchild_scroll; the about/address text view and the
		// hidable panel are in this row, so they are looked up on viewPageLayout.
		View viewPageLayout = layoutInflater.inflate(R.layout.ask_dietitian_infalte_row, null);
		askfor_llchild_scroll.addView(viewPageLayout);
		
		diticien_layout_user_allImageBase = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_user_allImageBase);
		ditician_1mageView  = (ImageView) DiticianllContent.findViewById(R.id.ditician_1mageView);
		diticien_layout_textViewmain = (TextView) DiticianllContent.findViewById(R.id.diticien_layout_textViewmain);
		
		diticien_layout_designation = (TextView) DiticianllContent.findViewById(R.id.diticien_layout_designation);

		diticien_clinicname = (TextView) DiticianllContent.findViewById(R.id.diticien_clinicname);
		ditician_main_aboutDocTitle=(TextView) viewPageLayout.findViewById(R.id.ditician_main_aboutDocTitle);
		diticien_layout_callImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_callImageView);
		diticien_layout_userImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_userImageView);
		diticien_layout_LY_btnAskMe = (Button) DiticianllContent.findViewById(R.id.diticien_layout_LY_btnAskMe);
		diticien_layoutLY_btnAddToContact = (Button) DiticianllContent.findViewById(R.id.diticien_layoutLY_btnAddToContact);
		diticien_layout_addressImageView =(LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_addressImageView);
		diticien_layout_mailImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_mailImageView);
		ask_diati_for_hidable_ll3 = (LinearLayout) viewPageLayout.findViewById(R.id.ask_diati_for_hidable_ll3); //find layout in row
		ask_diatiac_ScrollView_main = (ScrollView) DiticianllContent.findViewById(R.id.ask_diatiac_ScrollView_main);
		diticien_layout_callBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_callIBtn); 
		diticien_layout_userBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_userBtn);
		diticien_layout_addressBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_addressBtn);
		diticien_layout_mailBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_mailBtn);
		// Focus in touch mode plus a scrolling movement method lets the about text scroll inside
		// its own view, independent of the outer scroll view.
		ditician_main_aboutDocTitle.setFocusableInTouchMode(true);  
		ditician_main_aboutDocTitle.setMovementMethod(new ScrollingMovementMethod());

		imageloader=new ImageLoader(getApplicationContext());
		// Cached data is rendered before any network call, so a return visit shows the previous
		// record at once.
		GetResponceArray = CacheUtils.getAskForDietitianData(AskForDitician.this);
		if(GetResponceArray != null && GetResponceArray.size() >= 0)
		{
			handle(GetResponceArray);
		}
		// Offline, the connection alert appears only when nothing was cached; with cached data the
		// screen just shows it. Online, a fetch always runs, refreshing even cached data.
		if (!AldaLorUtils.isConnectivityAvailable(AskForDitician.this)) {
			if(GetResponceArray == null || GetResponceArray.size() == 0)
			AldaLorUtils.showDoalogPopUp(AskForDitician.this,"The application requires working internet connection.");
		}
		else
		{
			new YourAsyncTaskDitician().execute();
		}
		// set on scroollview gone and visibel
		ask_diati_for_hidable_ll3.setOnTouchListener(new View.OnTouchListener() {
			// Touching the panel disables scrolling of the LockableScrollView and hides the panel;
			// returning true consumes the touch.
			public boolean onTouch(View v, MotionEvent event) {
				((LockableScrollView)findViewById(R.id.ask_diatiac_ScrollView_main)).setScrollingEnabled(false);
				ask_diati_for_hidable_ll3.setVisibility(View.GONE);
				return true;
			}

		});

		ask_diatiac_ScrollView_main.setOnTouchListener(new View.OnTouchListener() {
			// Any touch on the scroll view re-enables scrolling and shows the panel again;
			// returning false leaves the event to the scroll view, so it still scrolls normally.
			public boolean onTouch(View v, MotionEvent event) {
				((LockableScrollView)findViewById(R.id.ask_diatiac_ScrollView_main)).setScrollingEnabled(true);
				ask_diati_for_hidable_ll3.setVisibility(View.VISIBLE);
				return false;
			}

		});
		
		// on click on address image button 
		diticien_layout_addressBtn.setOnClickListener(new View.OnClickListener() {
			// Shows strAddress in the text pane and switches the button strip background to its
			// location state; before any record exists the tap does nothing.
			public void onClick(View v) {
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				}
			}
		});
		
		// on click on user image button 
		diticien_layout_userBtn.setOnClickListener(new View.OnClickListener() {
			// Same as the address button, but shows strAboutUs and the about background state.
			public void onClick(View v) {
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
			}
		});
		
		diticien_layout_addressImageView.setOnClickListener(new View.OnClickListener() {
			// Tapping the address image area behaves exactly like the address button.
			public void onClick(View v) {
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				}
			}
		});
		
		diticien_layout_userImageView.setOnClickListener(new View.OnClickListener() {
			// Tapping the user image area behaves exactly like the user button.
			public void onClick(View v) {
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
			}
		});
		
		
		//open the dialog view for ditician call button
		diticien_layout_callBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Must be set before the dialog is constructed, because its constructor picks the
				// call prompt from this flag; it is set even when no record exists.
				callSelected = true;	
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
						dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
					    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					    dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		
		//open the dialog view for ditician call button
		diticien_layout_callImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same call flow as the call button, triggered from the call image area.
				callSelected = true;
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
				    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				    dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		
		//open the mail dialog
		diticien_layout_mailBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// False puts the shared dialog in email mode: it prompts with strEmail and its OK
				// starts an email intent.
				callSelected = false;
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
					dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
				    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				    dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		
		diticien_layout_mailImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
    			callSelected = false;
    		// Unlike the mail button, this image area checks connectivity first and shows the
    		// connection alert when offline.
    		if (AldaLorUtils.isConnectivityAvailable(AskForDitician.this)) {

				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{
	    		dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
			    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialogForEMailOkBtnAskDietician.show();
				}
    		}
    		else
    		{
    			AldaLorUtils.showDoalogPopUp(AskForDitician.this,"The application requires working internet connection.");
    		}
			}
		});
		
		diticien_layout_LY_btnAskMe.setOnClickListener(new View.OnClickListener() {

			// Sends an ACTION_SEND email to the first record's address, with the dietitian's first
			// name in the subject and a fixed notice as body text.
			public void onClick(View arg0) {
				if (AldaLorUtils.isConnectivityAvailable(AskForDitician.this)) {
					if(GetResponceArray != null && GetResponceArray.size() > 0)
					{
						 final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						 emailIntent.setType("text/plain");
						 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(0).getEmail()});
						 //set subject 
						 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask "+GetResponceArray.get(0).getFirst_name()+" A Question");
						 //set text mssage
						 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"This is not a 24 hour nurse line. We answer these emails during regular business hours. Please call 911 for emergencies.");
						 // prefer a mail app among the matching activities
						 List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						 // The loop keeps overwriting best, so when several matching activities
						 // have "mail" in their class name (case-insensitive), the last one in
						 // query order is used; with none, no activity starts and the user gets no
						 // message.
						 ResolveInfo best = null;
						 for (ResolveInfo info : matches)
						     if (info.activityInfo.name.toLowerCase().contains("mail")) 
						    	 best = info;
						 if (best != null) {
						     emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
						     startActivity(emailIntent);
						 }
					}
				}
				else
				{
					AldaLorUtils.showDoalogPopUp(AskForDitician.this,"The application requires working internet connection.");
				}
				// Logged on every tap, whether offline, without a record, or after starting the
				// email.
				FlurryAgent.logEvent("Ask A Question From Dietitian Information");
			}
		});
		diticien_layoutLY_btnAddToContact.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Builds one ContactsContract batch from the first record and reports the result
				// in DialogForAppointmentOkBtn, whose OK button closes this screen.
				if(GetResponceArray != null && GetResponceArray.size() > 0)
				{	
						try {
							 // An empty first name counts as no usable record: checkrespo 0 makes
							 // the dialog show the failure text, and an empty bean is appended to
							 // the list.
							 if(GetResponceArray.get(0).getFirst_name().equals("") && GetResponceArray.get(0).getFirst_name().equals(""))
							 {
								 checkrespo = 0;
							 		addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
							 		addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							 		addToContactOkBtn.show();
							 	GetResponceArray.add(new Ditician_Bean());	
							 }
							 else
							 {
									// split the address into street, city and the remainder
									String streeat = null;
									int streetEnd = 0;
										String LastState=null,CityLastState=null,City=null;
										int cityEnd = 0;
								 	try{
							    	
							    	 // Splits the address at its first two commas. Example "12 Oak
							    	 // St,Springfield,IL 62701": streeat "12 Oak St", streetEnd
							    	 // 10, CityLastState "Springfield,IL 62701", City
							    	 // "Springfield", cityEnd 11+10+1 = 22, LastState "IL 62701".
							    	 streeat = GetResponceArray.get(0).getAddress().substring(0,GetResponceArray.get(0).getAddress().indexOf(","));
									}
									catch(Exception ex){
											}
									
									// Each step has its own try, so a failure leaves later values
									// at their defaults: with no comma, streeat and City stay
									// null, both offsets stay 0, and LastState is the whole
									// address.
									try{
										streetEnd = streeat.length()+1;
									}
									catch(Exception ex){
											}
									 
										 try{
											 CityLastState = GetResponceArray.get(0).getAddress().substring(streetEnd,  GetResponceArray.get(0).getAddress().length());
											}
										catch(Exception ex){
												}
										 try{
											City = CityLastState.substring(0,CityLastState.indexOf(","));
											}
										catch(Exception ex){
												}
										 try{
											cityEnd = City.length()+streetEnd+1;
											}
										catch(Exception ex){
												}
										 try{
												LastState = GetResponceArray.get(0).getAddress().substring(cityEnd,  GetResponceArray.get(0).getAddress().length());
												}
											catch(Exception ex){
													}
								 	 // All inserts go into one batch. Every Data row uses a back
								 	 // reference to index 0, the RawContacts insert with no
								 	 // account, so the rows attach to the new raw contact's id;
								 	 // that insert must stay first.
								 	 ArrayList <ContentProviderOperation> ops = new ArrayList <ContentProviderOperation> ();
									 ops.add(ContentProviderOperation.newInsert(
									      ContactsContract.RawContacts.CONTENT_URI)
									      .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
									      .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
									      .build());
									 // Name, phone and email rows are added only for non-null
									 // values.
									 if (GetResponceArray.get(0).getFirst_name() != null) {
								         ops.add(ContentProviderOperation.newInsert(
								              ContactsContract.Data.CONTENT_URI)
								              .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
								              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
								              .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, GetResponceArray.get(0).getFirst_name())
								              .build());
								         Log.d("test", "2222222222");
							    }
							    if (GetResponceArray.get(0).getPhone_no() != null) {
							         ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							              .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,0)
							              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, GetResponceArray.get(0).getPhone_no())
							              .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
							              .build());
							    }
							    if (GetResponceArray.get(0).getEmail() != null) {
							         ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							              .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
							              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
							              .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, GetResponceArray.get(0).getEmail())
							              .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
							              .build());
							    }
							    // The organization row is added only when title and business are
							    // both non-empty. getBusiness goes to COMPANY and getTitle to
							    // TITLE. A null title or business throws here, and that exception
							    // reaches the outer catch, which shows the failure dialog.
							    if (!GetResponceArray.get(0).getTitle().equals("") && !GetResponceArray.get(0).getBusiness().equals("")) {
								         ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								              .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
								              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
								              .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, GetResponceArray.get(0).getBusiness())
								              .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, "data4")
								              .withValue(ContactsContract.CommonDataKinds.Organization.TITLE,GetResponceArray.get(0).getTitle())
								              .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
								              .build());
								    }
							      // The postal row is always added: STREET joins the first two
							      // parts with " , " and CITY takes everything after the second
							      // comma, e.g. "12 Oak St , Springfield" and "IL 62701".
							      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								              .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
								              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
								              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET,""+streeat+" , " +""+City+"")
								              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
								              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY,LastState)
								              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
								      			.build());
							    // Also makes the new raw contact a member of the group whose row
							    // id is 6.
							    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					              .withValueBackReference(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, 0)
					              .withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
					              .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,6)
					              .build());
							      Log.d("test", "333333");
							    try {
							    	// checkrespo is 1 when the dialog is constructed, so it shows
							    	// the success text.
							    	checkrespo = 1;
							         getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
							         addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
								 		addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								 		addToContactOkBtn.show();	     
							         Log.d("test", "4444"); 
							    } catch (Exception e) {
							         // A failed batch only shows a short toast; no dialog opens,
							         // so the screen stays open.
							         Log.d("test", "5555");
							         Toast.makeText(
							        		 getApplicationContext(),
							                 "contactCreationFailure",
							                 Toast.LENGTH_SHORT).show();
							          Log.e("test", "Exceptoin encoutered while inserting contact: " + e);
							    }
							}
						 }
							
							catch(Exception ex)
							{
								// Any other exception while building the batch, such as a null
								// title or business, lands here: failure dialog, plus an empty
								// bean appended to the list.
								checkrespo = 0;
						 		addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1)); 
						 		addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 		addToContactOkBtn.show();
						 		GetResponceArray.add(new Ditician_Bean());
							}
				}
		
				
		
		}
		});
	
	}

	/**
	 * Renders the first bean into the header views, the about pane and the photo, then fills the
	 * display strings. It reads the GetResponceArray field; both callers pass that same field. An
	 * exception from any getter or view update skips the rest and appends an empty bean to the
	 * list.
	 */
	private void handle(ArrayList<Ditician_Bean> responceArray) {

		
		try
		{
				if(GetResponceArray != null && GetResponceArray.size() != 0)
				{
					GetResponceArray.get(0).getPhone_no();
					diticien_layout_textViewmain.setText(GetResponceArray.get(0).getFirst_name()+" "+GetResponceArray.get(0).getLast_name());
					diticien_layout_designation.setText(GetResponceArray.get(0).getTitle());
					diticien_clinicname.setText(GetResponceArray.get(0).getBusiness());
					ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
					
					try {
						// Sets the static Doctor_intro_activity.imageFlag before each image step;
						// the tag holds the full image URL, the record's image name appended to a
						// fixed prefix.
						Doctor_intro_activity.imageFlag = true;
						ditician_1mageView.setTag("http://www.clinic-host.example/apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage());
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						Doctor_intro_activity.imageFlag = true;
						// The image load has its own try, so a failure here does not stop the
						// display strings below from being filled.
						imageloader.displayImage("http://www.clinic-host.example/apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage(), AskForDitician.this, ditician_1mageView);
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					
					strAboutUs = GetResponceArray.get(0).getAbout();
					// Address, city and pin are joined with the system line separator.
					strAddress = GetResponceArray.get(0).getAddress()+System.getProperty("line.separator")+GetResponceArray.get(0).getCity()+System.getProperty("line.separator")+GetResponceArray.get(0).getPin();
					strPhone = GetResponceArray.get(0).getPhone_no();
					strEmail =  GetResponceArray.get(0).getEmail();
				}
		}
		catch (Exception e) {
			GetResponceArray.add(new Ditician_Bean());
		}
			
	}
		
	/**
	 * onPreExecute shows a progress dialog only when nothing is cached. doInBackground requests
	 * and parses on a worker thread. onPostExecute, back on the UI thread, dismisses the dialog
	 * and renders the result.
	 */
	class YourAsyncTaskDitician extends AsyncTask<Void,Void,Void>    
	{
		/**
		 * Stays null when cached data was already shown, which is why onPostExecute checks it
		 * before dismissing.
		 */
		private ProgressDialog _ProgressDialog ;
		/**
		 * Null unless parsing returned a list; onPostExecute treats non-null as success.
		 */
		private ArrayList<Ditician_Bean> fetched = null;
	@Override
	protected void onPreExecute() { 	 
		if(GetResponceArray == null || GetResponceArray.size() == 0)
		{
			 _ProgressDialog  = ProgressDialog.show(AskForDitician.this,"", "Loading", true); 
		}
	}
		 
	@Override
	protected Void doInBackground(Void... params) {
		try
		{
			// Requests the record for clinic_id and keeps the raw text in the outer field so
			// onPostExecute can cache it.
			PostMethodInterface mPostMethodBarriapp = new  CommonPostMethodBarriapp();
			GetResponceForParse = mPostMethodBarriapp.ditician(clinic_id);
			BarriApp_ParseMethodInterface mParsingInterface = new BarriApp_CommonMethodParsing();
			// Parsed into the task's own list; onPostExecute replaces the shown record with it.
			fetched = mParsingInterface.getDiticianModelParse(GetResponceForParse);
			Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
		}
		catch (Exception e) {
			// If the request or parsing fails, an empty bean is appended to the cached list, if
			// there is one.
			if (GetResponceArray != null)
				GetResponceArray.add(new Ditician_Bean());
		}
		// AsyncTask<Void,Void,Void> requires an explicit null return.
		return null;
	}

	
	@Override
	protected void onPostExecute(Void result) {
			if (_ProgressDialog != null)
			{ 
				if (_ProgressDialog.isShowing())
					{
						_ProgressDialog.dismiss();
					}
			}
			// Stores the raw response before rendering, so the next launch shows this result from
			// the cache. A failed fetch or an unreadable response keeps the cached record.
			if (fetched != null)
			{
				GetResponceArray = fetched;
				CacheUtils.setAskForDietitianData(AskForDitician.this, GetResponceForParse);
			}
			// Runs in both cases, so after a failure the cached list is rendered again.
			handle(GetResponceArray);
			
	}
}
	/**************************************************************************
	 Function Name: DialogForEMailOkBtnAskDietician
	 Description: Alert dialog box pop up when call or mail button is clicked 
	 **************************************************************************/
	
	@SuppressLint("DefaultLocale")
	public class DialogForEMailOkBtnAskDietician extends Dialog implements
			android.view.View.OnClickListener {

		/**
		 * mcontext keeps the constructor's context; the buttons and prompt text are bound in the
		 * constructor.
		 */
		Context mcontext;
		Button okButton, cancel;
		TextView dialog_txt;

		@SuppressLint("DefaultLocale")
		public DialogForEMailOkBtnAskDietician(Context context,String message) {
			// The constructor builds the whole dialog: no title bar and not cancelable, so only OK
			// or cancel closes it. The message argument is not used for the text.
			super(context);
			mcontext = context;
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.dialog_invitation);
			this.setCancelable(false);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// The callSelected check here and the one in the OK handler both read the outer field.
			if(!callSelected)
				dialog_txt.setText("Email "+strEmail+"?");
			else
				dialog_txt.setText("Call "+strPhone+"?");
			// OK dismisses first, then acts on the first record. Email mode repeats the Ask Me
			// intent with a shorter subject and the same mail-app choice. Call mode starts
			// ACTION_CALL with a tel: URI, which the platform allows only with the CALL_PHONE
			// permission.
			okButton.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("DefaultLocale")
				public void onClick(View v) {
					dismiss();
					if(!callSelected)
					{
						 final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						 emailIntent.setType("text/plain");
						 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(0).getEmail()});
						 //set subject 
						 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""+GetResponceArray.get(0).getFirst_name()+" A Question");
						 //set text mssage
						 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"This is not a 24 hour nurse line. We answer these emails during regular business hours. Please call 911 for emergencies.");
						 // prefer a mail app among the matching activities
						 List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						 ResolveInfo best = null;
						 for (ResolveInfo info : matches)
						     if (info.activityInfo.name.toLowerCase().contains("mail")) 
						    	 best = info;
						 if (best != null) {
						     emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
						     startActivity(emailIntent);
						 }
					}
					else
					{
						// An empty phone number skips the call without any message.
						if (!GetResponceArray.get(0).getPhone_no().equals("")) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ GetResponceArray.get(0).getPhone_no()));
							startActivity(callIntent);
						}
					}
				}
			});
			// Cancel only dismisses; callSelected keeps its value until the next call or mail tap
			// sets it.
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});

		}

		/**
		 * Required by the implemented OnClickListener interface; the buttons use their own
		 * listeners, so this stays empty.
		 */
		@Override
		public void onClick(View v) {
		}
	}
		/**************************************************************************
		Function Name: DialogForAppointmentOkBtn
		Description: Dialog box showing whether the contact was added
		 **************************************************************************/
		public class DialogForAppointmentOkBtn extends Dialog implements android.view.View.OnClickListener{

			/**
			 * Bound in the constructor; the layout supplies only an OK button, and cancel is never
			 * assigned.
			 */
			Button okButton;
			TextView dialog_txt;
			Context mcontext;
			Button cancel;
			
			/**
			 * The text is chosen from checkrespo at construction: 1 shows success and is reset to
			 * 0, so the next dialog defaults to failure. The message argument is not used.
			 */
			public DialogForAppointmentOkBtn(Context context, String message) 
		    {
		        super(context);
		        mcontext = context;
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
		        setContentView(R.layout.dialog_appointment);
		        setCancelable(false);		       
		        okButton = (Button)findViewById(R.id.dialog_ok_btn);
		        dialog_txt = (TextView)findViewById(R.id.dialog_txt);
		        if(checkrespo == 1)
		        {
		        	dialog_txt.setText("Contact has been added");
		        	checkrespo = 0;
		        }
		        else
		        {
		        	dialog_txt.setText("Failed add contact");
		        }
		        
		        // OK dismisses and finishes the activity after success or failure alike, closing
		        // this screen.
		        okButton.setOnClickListener(new View.OnClickListener() {
		  		  	public void onClick(View v) {
		  			  dismiss();
		  			AskForDitician.this.finish();
		  		  }
		  		});		        		        
		    } 
			/**
			 * Required by the interface; OK uses its own listener, so this stays empty.
			 */
			@Override
			public void onClick(View v) {
				
			}
		}


}
