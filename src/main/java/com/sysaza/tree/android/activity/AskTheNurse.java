/*
 * Shows one staff profile from a clinic service and lets the user act on it: call, email, ask a
 * question by email, or save the profile as a device contact. onCreate renders any cached list at
 * once, then starts a background fetch when the network is up; onPostExecute swaps in the parsed
 * list, stores the raw text in the cache and renders again through handle. Every action reads only
 * entry 0 of GetResponceArray and does nothing while that list is null or empty. Two flags carry
 * choices into the dialogs: callSelected must be set before a confirmation dialog is built, and
 * checkrespo before a contact result dialog is built.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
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
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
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
 * The activity fills its screen by adding the askfor_ditician layout into the base layout, then
 * adding a row layout inside that. Its inner dialogs and its task are inner classes, so they read
 * and write the activity's fields directly.
 */
@SuppressLint("DefaultLocale")
public class AskTheNurse extends BaseActivity {
    /**
     * Raw response text from the latest fetch. doInBackground writes it on a worker thread, and
     * onPostExecute hands it to CacheUtils only when it parsed.
     */
    private String GetResponceForParse = null;
    /**
     * clinic_id and menu_id are sent unchanged as the two arguments of the askthe_nurse request in
     * doInBackground.
     */
    private String clinic_id = "39";
    private String menu_id = "24";
    /**
     * DiticianllContent is the activity's base layout; after onCreate adds the inflated
     * askfor_ditician layout to it, most views are looked up under it.
     */
    private LinearLayout DiticianllContent;
    private LinearLayout Diticianlldesign;
    private LinearLayout askfor_llchild_scroll;
    private LinearLayout diticien_layout_user_allImageBase;
    /**
     * Built in onCreate before handle can run, because handle uses it to load the profile photo.
     */
    private ImageLoader imageloader;

    private ImageView ditician_1mageView;
    private TextView diticien_layout_textViewmain, ditician_main_aboutDocTitle,
            diticien_layout_designation, diticien_clinicname;
    private LinearLayout diticien_layout_callImageView, diticien_layout_userImageView,
            diticien_layout_addressImageView, diticien_layout_mailImageView;
    /**
     * Overlay in the row layout over the about text; its touch handler and the scroll view's
     * handler flip its visibility and the scroll lock together.
     */
    private LinearLayout ask_diati_for_hidable_ll3;
    private ScrollView ask_diatiac_ScrollView_main;

    private Button diticien_layout_callBtn, diticien_layout_userBtn, diticien_layout_addressBtn,
            diticien_layout_mailBtn, diticien_layout_LY_btnAskMe, diticien_layoutLY_btnAddToContact;
    /**
     * Copied from entry 0 by handle. The about and address buttons render the first two as HTML;
     * the confirmation dialog shows strPhone or strEmail. They stay empty until handle runs with
     * data.
     */
    private String strAboutUs = "", strAddress = "", strPhone = "", strEmail = "";
    private DialogForAppointmentOkBtn addToContactOkBtn ;
    private DialogForEMailOkBtnAskDietician dialogForEMailOkBtnAskDietician;
    /**
     * Only entry 0 is ever read. The list is null until the cache or a fetch supplies it,
     * onPostExecute replaces it with a freshly parsed list, and several failure paths append an
     * empty bean, which leaves entry 0 as it was.
     */
    private ArrayList<Ditician_Bean> GetResponceArray = null;
    /**
     * true after a call button, false after a mail button; read both when
     * DialogForEMailOkBtnAskDietician is constructed and when its OK button is clicked.
     */
    boolean callSelected = false;
    /**
     * 1 means the contact batch is about to be applied. DialogForAppointmentOkBtn reads it in its
     * constructor to pick its text and resets it to 0.
     */
    private int checkrespo = 0;

    /**
     * Wires all views and handlers, renders cached data, and starts the fetch; none of the
     * handlers does anything until GetResponceArray holds at least one entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the lookups below, which expect R.id.baseLinearLayout to be in the
        // activity's view tree already.
        super.onCreate(savedInstanceState);

        DiticianllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
        // Inflated with a null parent, so the root's layout parameters from XML are not applied;
        // addView then gives it default parameters.
        Diticianlldesign = (LinearLayout) this.getLayoutInflater().inflate(
                R.layout.askfor_ditician, null);
        DiticianllContent.addView(Diticianlldesign);

        // This view lives in the askfor_ditician layout, so the lookup only succeeds after that
        // layout has been added on the line above.
        askfor_llchild_scroll = (LinearLayout) findViewById(R.id.askfor_llchild_scroll);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The row holds the about text view and its overlay; those two are found through addView
        // below, not through DiticianllContent.
        View addView = layoutInflater.inflate(R.layout.ask_dietitian_infalte_row, null);
        askfor_llchild_scroll.addView(addView);

        diticien_layout_user_allImageBase = (LinearLayout) DiticianllContent
                .findViewById(R.id.diticien_layout_user_allImageBase);
        ditician_1mageView = (ImageView) DiticianllContent.findViewById(R.id.ditician_1mageView);
        diticien_layout_textViewmain = (TextView) DiticianllContent
                .findViewById(R.id.diticien_layout_textViewmain);
        diticien_layout_designation = (TextView) DiticianllContent
                .findViewById(R.id.diticien_layout_designation);
        diticien_clinicname = (TextView) DiticianllContent.findViewById(R.id.diticien_clinicname);
        ditician_main_aboutDocTitle = (TextView) addView
                .findViewById(R.id.ditician_main_aboutDocTitle);
        diticien_layout_callImageView = (LinearLayout) DiticianllContent
                .findViewById(R.id.diticien_layout_callImageView);
        diticien_layout_userImageView = (LinearLayout) DiticianllContent
                .findViewById(R.id.diticien_layout_userImageView);
        diticien_layout_LY_btnAskMe = (Button) DiticianllContent
                .findViewById(R.id.diticien_layout_LY_btnAskMe);
        diticien_layoutLY_btnAddToContact = (Button) DiticianllContent
                .findViewById(R.id.diticien_layoutLY_btnAddToContact);
        diticien_layout_addressImageView = (LinearLayout) DiticianllContent
                .findViewById(R.id.diticien_layout_addressImageView);
        diticien_layout_mailImageView = (LinearLayout) DiticianllContent
                .findViewById(R.id.diticien_layout_mailImageView);
        ask_diati_for_hidable_ll3 = (LinearLayout) addView.findViewById(R.id.ask_diati_for_hidable_ll3);




        ask_diatiac_ScrollView_main = (ScrollView) DiticianllContent
                .findViewById(R.id.ask_diatiac_ScrollView_main);

        diticien_layout_callBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_callIBtn);
        diticien_layout_userBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_userBtn);
        diticien_layout_addressBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_addressBtn);
        diticien_layout_mailBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_mailBtn);


        // ScrollingMovementMethod lets long about text scroll inside its own TextView, and focus
        // in touch mode lets that view take touches.
        ditician_main_aboutDocTitle.setFocusableInTouchMode(true);
        ditician_main_aboutDocTitle.setMovementMethod(new ScrollingMovementMethod());
        imageloader = new ImageLoader(getApplicationContext());

        // fetch data from Cache
        GetResponceArray = CacheUtils.getAskForDietitianData(AskTheNurse.this);
        // Cached data is rendered before the fetch starts, so the screen has content while the
        // request runs.
        if (GetResponceArray != null && GetResponceArray.size() >= 0) {

            handle(GetResponceArray);
        }
        // With a connection the fetch runs even when the cache had data; onPreExecute then skips
        // the progress dialog. Offline, the popup appears only when there is nothing cached to
        // show.
        if (AldaLorUtils.isConnectivityAvailable(this))
            new YourAsyncTaskDitician().execute();
        else {
            if (GetResponceArray == null || GetResponceArray.size() == 0)
                AldaLorUtils.showDoalogPopUp(this,
                        "The application requires working internet connection.");
        }


            // Touching the overlay hides it and locks the scroll view; touching the scroll view unlocks it
            ask_diati_for_hidable_ll3.setOnTouchListener(new View.OnTouchListener() {

                // Returning true consumes the touch, so it does not pass on to the views under the
                // overlay.
                public boolean onTouch(View v, MotionEvent event) {
                    final LockableScrollView scroll = (LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main);
                    scroll.setScrollingEnabled(false);
                    ask_diati_for_hidable_ll3.setVisibility(View.GONE);
                    return true;
                }
            });
            ask_diatiac_ScrollView_main.setOnTouchListener(new View.OnTouchListener() {

                // Returning false lets the scroll view go on handling the same event, so scrolling
                // works right after the lock is lifted.
                public boolean onTouch(View v, MotionEvent event) {
                    final LockableScrollView scroll = (LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main);
                    scroll.setScrollingEnabled(true);
                    ask_diati_for_hidable_ll3.setVisibility(View.VISIBLE);
                    return false;
                }
            });



        // The address and about buttons, and their image-view twins further down, only swap the
        // about text view's content and the header background; they need no network.
        diticien_layout_addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The text comes from strAddress, which handle built from the address, city and
                // pin of entry 0.
                if (GetResponceArray != null && GetResponceArray.size() > 0)
                {
                    ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
                    diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
                }
            }
        });
        diticien_layout_userBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (GetResponceArray != null && GetResponceArray.size() > 0){
                    ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
                    diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
                }
            }
        });


        // Bottom Button Event
        diticien_layout_addressImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same action as the address button above: the text shows strAddress and the
                // header switches to the location image.
                if (GetResponceArray != null && GetResponceArray.size() > 0)
                {
                    ditician_main_aboutDocTitle.setText(Html.fromHtml(strAddress));
                    diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
                }
            }
        });
        diticien_layout_userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same action as the about button: the text shows strAboutUs again and the header
                // returns to the about image.
                if (GetResponceArray != null && GetResponceArray.size() > 0){
                    ditician_main_aboutDocTitle.setText(Html.fromHtml(strAboutUs));
                    diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
                }
            }
        });
        // callSelected is set before the dialog is constructed, since the constructor picks the
        // call text from it. The call path does not check connectivity.
        diticien_layout_callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSelected = true;
                if (GetResponceArray != null && GetResponceArray.size() > 0) {

                    dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(
                            AskTheNurse.this, getString(R.string.appointment_dialog_text1));
                    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogForEMailOkBtnAskDietician.show();

                }
            }
        });
        // Identical to the call button above, for the call image view.
        diticien_layout_callImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSelected = true;
                if (GetResponceArray != null && GetResponceArray.size() > 0) {

                    dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(
                            AskTheNurse.this, getString(R.string.appointment_dialog_text1));
                    dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogForEMailOkBtnAskDietician.show();

                }

            }
        });
        // Mail buttons set callSelected to false, then need both a connection and data; offline
        // they show only the popup and build no dialog.
        diticien_layout_mailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSelected = false;
                if (AldaLorUtils.isConnectivityAvailable(AskTheNurse.this)) {
                    if (GetResponceArray != null && GetResponceArray.size() > 0) {


                            dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(
                                    AskTheNurse.this, getString(R.string.appointment_dialog_text1));
                            dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogForEMailOkBtnAskDietician.show();

                            }
                } else {
                    AldaLorUtils.showDoalogPopUp(AskTheNurse.this,
                            "The application requires working internet connection.");
                }

            }
        });
        // Identical to the mail button above, for the mail image view.
        diticien_layout_mailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSelected = false;
                if (AldaLorUtils.isConnectivityAvailable(AskTheNurse.this)) {
                    if (GetResponceArray != null && GetResponceArray.size() > 0) {

                        dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(
                                AskTheNurse.this, getString(R.string.appointment_dialog_text1));
                        dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogForEMailOkBtnAskDietician.show();

                    }
                } else {
                    AldaLorUtils.showDoalogPopUp(AskTheNurse.this,
                            "The application requires working internet connection.");
                }
            }
        });

        // Sends straight to a mail app with no confirmation dialog. The subject puts the first
        // name between "Ask " and " A Question"; a first name of "Ann" gives "Ask Ann A Question".
        diticien_layout_LY_btnAskMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (AldaLorUtils.isConnectivityAvailable(AskTheNurse.this)) {
                    if (GetResponceArray != null && GetResponceArray.size() > 0) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                new String[]{GetResponceArray.get(0).getEmail()});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask "
                                + GetResponceArray.get(0).getFirst_name() + " A Question");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"This is not a 24 hour nurse line. We answer these emails during regular business hours. Please call 911 for emergencies.");

                        final PackageManager pm = getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        ResolveInfo best = null;
                        // Each match whose activity class name contains "mail" in any case
                        // overwrites best, so the last such match in the list wins. If none
                        // matches, nothing starts and the user sees no message.
                        for (final ResolveInfo info : matches)
                            if (info.activityInfo.name.toLowerCase().contains("mail"))
                                best = info;
                        if (best != null) {

                            // Setting the class name makes the intent explicit, so it goes
                            // straight to that activity without a chooser.
                            emailIntent.setClassName(best.activityInfo.packageName,
                                    best.activityInfo.name);
                            startActivity(emailIntent);
                        }
                    }
                } else {
                    AldaLorUtils.showDoalogPopUp(AskTheNurse.this,
                            "The application requires working internet connection.");
                }
            }
        });
        // Builds one batch that creates a raw contact plus its data rows, applies it, and reports
        // the result through DialogForAppointmentOkBtn, whose OK button closes the activity.
        diticien_layoutLY_btnAddToContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetResponceArray != null && GetResponceArray.size() > 0) {
                    try {
                        // A contact is built only for a non-empty first name; an empty one shows
                        // the failure dialog, and a null one throws into the outer catch with the
                        // same result.
                        if(!GetResponceArray.get(0).getFirst_name().equals("")  &&  !GetResponceArray.get(0).getFirst_name().equals("")){
                            // Worked example for "12 Main St, Springfield, IL 62704": street is
                            // "12 Main St" and streetEnd is 11; cityLastState is " Springfield, IL 62704";
                            // city is " Springfield" and cityEnd is 12 + 11 + 1 = 24; lastState is
                            // " IL 62704". Each step has its own try, so a step that throws leaves
                            // its variable at the earlier value.
                            String street = null,cityLastState= null,city =null,lastState= null;
                            // If getAddress returns null, every substring step below throws, so
                            // all four strings stay null and both offsets stay 0.
                            String address = GetResponceArray.get(0).getAddress();
                            int streetEnd=0;
                            int cityEnd=0;
                            // With no comma, substring(0, -1) throws and street stays null. Then
                            // streetEnd stays 0, city stays null, cityEnd stays 0, and both
                            // cityLastState and lastState hold the whole address.
                            try {
                                street = address.substring(0, address.indexOf(","));
                            } catch (Exception e) {
                            }
                            try {
                                streetEnd = street.length()+1;
                            } catch (Exception e) {
                            }
                            try {
                                cityLastState = address.substring(streetEnd, address.length());
                            } catch (Exception e) {
                            }
                            try {
                                // With one comma, as in "12 Main St, Springfield": street is "12
                                // Main St", streetEnd is 11, and cityLastState is " Springfield".
                                // That has no comma, so this throws and city stays null; cityEnd
                                // then stays 0 and lastState is the whole address.
                                city = cityLastState.substring(0, cityLastState.indexOf(","));
                            } catch (Exception e) {
                            }
                            try {
                                cityEnd = city.length()+streetEnd+1;
                            } catch (Exception e) {
                            }
                            try {
                                lastState = address.substring(cityEnd, address.length());
                            } catch (Exception e) {
                            }
                            // The raw contact row gets null account type and name. Each later row
                            // refers to this result through back-reference index 0, so this insert
                            // must stay first in ops.
                            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                            ops.add(ContentProviderOperation
                                    .newInsert(RawContacts.CONTENT_URI)
                                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                                    .withValue(RawContacts.ACCOUNT_NAME, null).build());
                            // Name
                            if (GetResponceArray.get(0).getFirst_name() != null) {
                                // DISPLAY_NAME takes only the first name; the last name shown on
                                // screen is not added to the contact.
                                ops.add(ContentProviderOperation
                                        .newInsert(ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference(
                                                ContactsContract.RawContacts.Data.RAW_CONTACT_ID, 0)
                                        .withValue(
                                                ContactsContract.RawContacts.Data.MIMETYPE,
                                                StructuredName.CONTENT_ITEM_TYPE)
                                        .withValue(
                                                StructuredName.DISPLAY_NAME,
                                                GetResponceArray.get(0).getFirst_name())
                                        .build());
                                Log.d("test", "2222222222");
                            }

                            // DoctorPhoneNumber
                            if (GetResponceArray.get(0).getPhone_no() != null) {
                                // The phone number is stored with the work type; the row is
                                // skipped only when the number is null, so an empty string is
                                // still added.
                                ops.add(ContentProviderOperation
                                        .newInsert(
                                                ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference(
                                                ContactsContract.RawContacts.Data.RAW_CONTACT_ID,
                                                0)
                                        .withValue(
                                                ContactsContract.RawContacts.Data.MIMETYPE,
                                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                        .withValue(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                                GetResponceArray.get(0).getPhone_no())
                                        .withValue(
                                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                        .build());
                            }

                            // DoctorEmail
                            if (GetResponceArray.get(0).getEmail() != null) {

                                // The email row is also stored with the work type and is skipped
                                // only for a null address.
                                ops.add(ContentProviderOperation
                                        .newInsert(
                                                ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference(
                                                ContactsContract.RawContacts.Data.RAW_CONTACT_ID,
                                                0)
                                        .withValue(
                                                ContactsContract.RawContacts.Data.MIMETYPE,
                                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                        .withValue(
                                                ContactsContract.CommonDataKinds.Email.DATA,
                                                GetResponceArray.get(0).getEmail())
                                        .withValue(
                                                ContactsContract.CommonDataKinds.Email.TYPE,
                                                ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                                        .build());
                            }



                            // Bussines(Organization)
                            if (!GetResponceArray.get(0).getTitle().equals("")  &&  ! GetResponceArray.get(0).getBusiness().equals("")) {
                                // TYPE is set twice, and the later withValue replaces the earlier
                                // one, so the row is stored with TYPE_WORK. COMPANY takes the
                                // business and TITLE takes the title.
                                ops.add(ContentProviderOperation
                                        .newInsert(
                                                ContactsContract.Data.CONTENT_URI)
                                        .withValueBackReference(
                                                ContactsContract.RawContacts.Data.RAW_CONTACT_ID,
                                                0)
                                        .withValue(
                                                ContactsContract.RawContacts.Data.MIMETYPE,
                                                Organization.CONTENT_ITEM_TYPE)
                                        .withValue(Organization.COMPANY,
                                                GetResponceArray.get(0).getBusiness())
                                        .withValue(
                                                Organization.TYPE,
                                                Organization.TITLE)
                                        .withValue(Organization.TITLE,
                                                GetResponceArray.get(0).getTitle())
                                        .withValue(Organization.TYPE,
                                                Organization.TYPE_WORK)
                                        .build());
                            }

                            //address
                            ops.add(ContentProviderOperation
                                    .newInsert(
                                            ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.RawContacts.Data.RAW_CONTACT_ID,
                                            0)
                                    .withValue(
                                            ContactsContract.RawContacts.Data.MIMETYPE,
                                            StructuredPostal.CONTENT_ITEM_TYPE)
                                    .withValue(StructuredPostal.STREET,
                                            street + " , "
                                                    + city)
                                    .withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME)
                                    .withValue(
                                            StructuredPostal.CITY,
                                            lastState)
                                    .withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME)

                                    .build());

                            // Group
                            ops.add(ContentProviderOperation.newInsert(
                                    ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.RawContacts.Data.RAW_CONTACT_ID, 0)
                                    .withValue(
                                            ContactsContract.RawContacts.Data.MIMETYPE,
                                            GroupMembership.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.RawContacts.Data.DATA1, 6)
                                    .build());

                            // By this point the postal row, with street and city joined by " , "
                            // as STREET and lastState as CITY, and the group membership row with
                            // its fixed DATA1 value, have been added whatever the address parse
                            // gave.
                            Log.d("test", "333333");

                            try
                            {
                                // The flag is set before the result dialog is built, because its
                                // constructor reads it; the dialog puts it back to 0.
                                checkrespo=1;
                                getContentResolver()
                                        .applyBatch(ContactsContract.AUTHORITY, ops);

                                // The success dialog is not cancelable, and its OK button finishes
                                // the activity.
                                addToContactOkBtn = new DialogForAppointmentOkBtn(
                                        AskTheNurse.this,
                                        getString(R.string.appointment_dialog_text1));
                                addToContactOkBtn.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                addToContactOkBtn.show();
                                Log.d("test", "4444");

                            }
                            catch (Exception e)
                            {
                                // When applyBatch throws, only a short toast and a log entry
                                // follow; no dialog is shown and the activity stays open.
                                Log.d("test", "5555");
                                Context context = getApplicationContext();
                                CharSequence text = "contactCreationFailure";
                                int duration = Toast.LENGTH_SHORT;

                                Toast toast = Toast.makeText(context, text, duration);
                                toast.show();
                                Log.e("test", "Exceptoin encoutered while inserting contact: "
                                        + e);
                            }

                        }
                        else {
                            // Failure path: with the flag at 0 the dialog shows its failure text.
                            // The empty bean goes to the end of the list, so entry 0 is unchanged
                            // and the list grows by one on every such click.
                            checkrespo =0;
                            addToContactOkBtn = new DialogForAppointmentOkBtn(AskTheNurse.this,
                                    getString(R.string.appointment_dialog_text1));
                            addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            addToContactOkBtn.show();

                            GetResponceArray.add(new Ditician_Bean());
                        }
                    }catch (Exception e){
                        // Any exception thrown while building the batch, such as a null name,
                        // title or business, ends here with the same failure dialog and appended
                        // empty bean.
                        checkrespo =0;
                        addToContactOkBtn = new DialogForAppointmentOkBtn(AskTheNurse.this,
                                getString(R.string.appointment_dialog_text1));
                        addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        addToContactOkBtn.show();

                        GetResponceArray.add(new Ditician_Bean());
                    }
                }
            }
        });
    }

    /**
     * Renders entry 0 of the GetResponceArray field; every call passes that same field. It does
     * nothing for a null or empty list, so it can run safely before any data exists.
     */
    private void handle(ArrayList<Ditician_Bean> responceArray) {
        try {
            if (GetResponceArray != null && GetResponceArray.size() != 0) {
                // The returned number is discarded; strPhone is set from the same getter further
                // down.
                GetResponceArray.get(0).getPhone_no();
                diticien_layout_textViewmain.setText(GetResponceArray.get(0).getFirst_name() + " "
                        + GetResponceArray.get(0).getLast_name());
                diticien_layout_designation.setText(GetResponceArray.get(0).getTitle());
                diticien_clinicname.setText(GetResponceArray.get(0).getBusiness());
                ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0)
                        .getAbout()));

                try {
                    // The shared static flag on Doctor_intro_activity is set before each of the
                    // two image steps.
                    Doctor_intro_activity.imageFlag = true;
                    // The tag holds the same URL that displayImage gets below: the fixed profile
                    // path followed by the image file name of entry 0.
                    ditician_1mageView.setTag("http://www.clinicapp.example/apps/uploads/profile/small_thumb/"
                            + GetResponceArray.get(0).getImage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Doctor_intro_activity.imageFlag = true;
                    // Any exception from the loader is caught and printed here, so a failed image
                    // load does not stop the string fields below from being set.
                    imageloader.displayImage("http://www.clinicapp.example/apps/uploads/profile/small_thumb/"
                            + GetResponceArray.get(0).getImage(),
                            this, ditician_1mageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These values are copied into fields so the button handlers can show them without
                // reading the list again.
                strAboutUs = GetResponceArray.get(0).getAbout();
                // Address, city and pin are joined with the system line separator; address "12
                // Main St", city "Springfield" and pin "62704" give those three values on three
                // lines.
                strAddress = GetResponceArray.get(0).getAddress()
                        + System.getProperty("line.separator") + GetResponceArray.get(0).getCity()
                        + System.getProperty("line.separator") + GetResponceArray.get(0).getPin();
                strPhone = GetResponceArray.get(0).getPhone_no();
                // strEmail is the address alone; the dialog adds the "Email " prefix and "?".
                strEmail = GetResponceArray.get(0).getEmail();

            }
        } catch (Exception e) {
            // An exception anywhere above appends an empty bean; entry 0 is unchanged, and fields
            // set before the throw keep their new values.
            GetResponceArray.add(new Ditician_Bean());
        }
    }

    /**
     * Confirmation dialog for a call or an email to the profile in entry 0. It is not cancelable,
     * so only its two buttons close it.
     */
    @SuppressLint("DefaultLocale")
    public class DialogForEMailOkBtnAskDietician extends Dialog implements android.view.View.OnClickListener {
        /**
         * Stores the context passed in; the handlers shown here do not read it.
         */
        Context mcontext;
        Button okButton, cancel;
        TextView dialog_txt;

        @SuppressLint("DefaultLocale")
        public DialogForEMailOkBtnAskDietician(Context context, String message) {
            super(context);
            mcontext = context;
            // The no-title feature has to be requested before setContentView, because a window
            // feature cannot be requested after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_invitation);
            setCancelable(false);
            okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

            // callSelected must be set before this constructor runs, because it picks the call or email
            // text here. The OK handler reads callSelected again when clicked.
            if (!callSelected) {
                dialog_txt.setText("Email " + strEmail + "?");
            } else {
                dialog_txt.setText("Call " + strPhone + "?");
            }

            okButton.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onClick(View v) {
                    // The dialog closes first, then the chosen intent starts from the activity.
                    dismiss();

                    // callSelected is read again here at click time; while this dialog is open its
                    // buttons are the only ones that can be pressed.
                    if (!callSelected) {

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{GetResponceArray.get(0).getEmail()});
                        // The subject here is the first name plus " A Question"; for "Ann" it
                        // reads "Ann A Question".
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, GetResponceArray.get(0).getFirst_name()
                                + " A Question");
                        emailIntent.putExtra(Intent.EXTRA_TEXT,"This is not a 24 hour nurse line. We answer these emails during regular business hours. Please call 911 for emergencies.");
                        final PackageManager pm = getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        ResolveInfo best = null;
                        // Same choice as the Ask Me button: the last matching activity whose class
                        // name contains "mail" wins, and with no match nothing starts.
                        for (final ResolveInfo info : matches)
                            if (info.activityInfo.name.toLowerCase().contains("mail"))
                                best = info;
                        if (best != null) {

                            emailIntent.setClassName(best.activityInfo.packageName,
                                    best.activityInfo.name);
                            startActivity(emailIntent);
                        }

                    } else {

                        // A call starts only for a non-empty number. ACTION_CALL places the call
                        // directly instead of opening the dialer, which on Android needs the
                        // CALL_PHONE permission.
                        if (!GetResponceArray.get(0).getPhone_no().equals("")) {
                            final Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + GetResponceArray.get(0).getPhone_no()));
                            startActivity(callIntent);

                        }

                    }
                }
            });
            // Cancel only closes the dialog; callSelected keeps its value until the next call or
            // mail button sets it.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }

            });
        }

        /**
         * Required by View.OnClickListener; the buttons set up in the constructor each have their
         * own listener.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Result dialog for the add-to-contact action, with one OK button. Its text depends on
     * checkrespo as it stands when the dialog is built.
     */
    public class DialogForAppointmentOkBtn extends Dialog implements android.view.View.OnClickListener {
        Context mcontext;
        Button okButton, cancel;
        TextView dialog_txt;

        public DialogForAppointmentOkBtn(Context context, String message) {
            super(context);
            mcontext = context;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_appointment);
            setCancelable(false);
            okButton = (Button) findViewById(R.id.dialog_ok_btn);
            dialog_txt = (TextView) findViewById(R.id.dialog_txt);

            // After a batch is applied the flag is 1, so the text is "Contact has been added" and
            // the flag is reset to 0; built with 0, the dialog shows the failure text.
            if(checkrespo==1){
                dialog_txt.setText("Contact has been added");
                checkrespo=0;
            }else{
                dialog_txt.setText("Failed add contact");
            }


            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // OK closes the dialog and then finishes the activity, for both the success
                    // and the failure text.
                    dismiss();
                    AskTheNurse.this.finish();
                }
            });
        }

        /**
         * Required by View.OnClickListener; the OK button has its own listener set in the
         * constructor.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Fetches and parses the profile list. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread, so the field is replaced only on the UI thread.
     */
    class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when cached data exists, because onPreExecute then skips the dialog;
         * onPostExecute checks for null before dismissing.
         */
        private ProgressDialog _ProgressDialog;
        private ArrayList<Ditician_Bean> fetched = null;

        /**
         * The progress dialog appears only when there is no cached data on screen to cover the
         * wait.
         */
        @Override
        protected void onPreExecute() {
            if (GetResponceArray == null || GetResponceArray.size() == 0)
                _ProgressDialog = ProgressDialog.show(AskTheNurse.this, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // The request goes out with clinic_id and menu_id, and the response text is then
                // handed to getCounsler for parsing.
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                GetResponceForParse = commonPost.askthe_nurse(clinic_id, menu_id);

                BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();

                // Parsed into the task's own list; onPostExecute puts it in the field on the UI
                // thread.
                fetched = commonMethodPars.getCounsler(GetResponceForParse);
                Log.d("GetResponceForParse------------------------------------",
                        GetResponceForParse);

            } catch (Exception exception) {
                // If fetching or parsing throws, an empty Ditician_Bean is appended to the cached
                // list, if there is one; entry 0 stays the cached record.
                if (GetResponceArray != null)
                    GetResponceArray.add(new Ditician_Bean());
            }
            // The task returns no result; the parsed list goes to onPostExecute through the
            // fetched field.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed only when it was shown and is still showing.
            if (_ProgressDialog != null && _ProgressDialog.isShowing())
                _ProgressDialog.dismiss();

            // This stores the raw response text, not the parsed list. It is written only when the
            // fetch gave a response that parsed, so a failed fetch keeps the cache.
            if (fetched != null) {
                GetResponceArray = fetched;
                CacheUtils.setAskForDietitianData(AskTheNurse.this, GetResponceForParse);
            }
            // handle runs even after a failed fetch, so the cached entry 0 is rendered again; with
            // no cache and no fetch the list is null and handle does nothing.
            handle(GetResponceArray);
        }
    }
}
