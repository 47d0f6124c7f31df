/*
 * Shows a timeline of fourteen photo slots, labelled from "Before" to "36 Months", and lets the
 * user fill a slot from the camera or the image picker. Each photo is stored as a PNG both in an
 * internal ALDALOR directory and in an external AldaLorImagesClinic folder, and both are read back
 * into the slot lists on start. A background task loads the journey profile and places a read-only
 * seek bar at the saved stage; tapping one of four pointer images sends a new stage back with the
 * rest of the profile. Sharing builds a horizontal list of the filled slots, draws it into a
 * bitmap, and saves it, emails it or posts it to the user's Facebook photos. The handlers share
 * static lists (bitmapArray, victorImagesArray, victorNameAccMonthArray, positionImageFromDatabse)
 * and slot indexes such as selectedImagePosition, which a gallery tap sets before any drawer,
 * dialog or activity result reads them.
 */
package com.sysaza.tree.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LocationBean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.utils.AldaLorUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.devsmart.android.ui.HorizontalListView;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.flurry.android.FlurryAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineGallery extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener {
	public static String FB_EmailId;
	public static String FB_Id;
	public static final String TYPE = "type";
	public static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "photo_upload", "offline_access" };
	/* Gallery object */
	Gallery gallery;
	/**
	 * Placeholder bitmap decoded in onCreate; every slot of bitmapArray starts with this same
	 * instance until a photo replaces it.
	 */
	public Bitmap largeIcon;
	String currentyear = "";
	String currenStrday = "";
	String currentMonthset = "";
	String date;
	String strcurrentyear = "";
	String user_id1 = "";
	/**
	 * Clinic id sent with the graph_show and edit_profile requests.
	 */
	String clinic_id = "25";
	String clinic_name = "";
	String strcurrent_weight_img = "";
	String strtarget_weight_img = "";
	String strstarting_weight_img = "";
	String strsurgery_type_img = "";
	String strdate_img = "";
	String strweight_loss_img1 = "";
	TextView myjourney_nameEditText;
	TextView myjourney_emailEditText;
	TextView myjourney_phoneEditText;
	TextView myjourney_startWeightEditText;
	TextView myjourney_endingWEditText;
	TextView myjourney_layout_weight_lost_Edttxt;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_date;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_type;
	LinearLayout base_LY_top;
	LinearLayout baseLinearLayout_bottom;
	FrameLayout myjourney_grid_view_LL;
	TextView txt_name;
	TextView myjourney_grid_view_clinic_nametxt;
	TextView row_myjourneyTextView_txt_add_image;
	LinearLayout myjourney_grid_view_LL1;
	LinearLayout myjourney_grid_view_L;
	Button myjourney_grid_view_ScreensLL_Btn;
	Button myjourney_grid_view_ScreensLL_Btn1;
	Button myjourney_grid_view_SaveLL_Btn;
	LinearLayout myjourney_layout_LY_top2;
	LinearLayout myjourney_layout_LY_bottom1;
	RelativeLayout rell_myjourney;
	Bitmap bm = null;
	Bitmap bmFb = null;
	Button mOpenButton;
	ImageView my_journey_pointer11;
	ImageView my_journey_pointer12;
	ImageView my_journey_pointer13;
	ImageView my_journey_pointer14;
	MultiDirectionSlidingDrawer mDrawer;
	static MultiDirectionSlidingDrawer mDrawer1;
	static MultiDirectionSlidingDrawer drawer2;
	static MultiDirectionSlidingDrawer drawer3;
	MultiDirectionSlidingDrawer drawershere;
	static MultiDirectionSlidingDrawer drawerappointment;
	ProgressDialog progress;
	/* Alert Dialog */
	AlertDialog.Builder alertbox;
	/**
	 * Records where the last photo came from: 1 after the picker result and 2 after the camera
	 * result.
	 */
	int imageflag;
	Button mCloseButton;
	Button delete_image_btn1;
	String filepath, imagename, imagetype;
	RelativeLayout lldesign;
	LinearLayout llContent;
	RelativeLayout first_lll;
	boolean flag = false;
	/**
	 * Parallel lists filled only through PicAdapter.AddImage: entry i of the image list pairs with
	 * entry i of the label list. GridAdapter turns each label back into a slot with getposition to
	 * build the share strip.
	 */
	public static ArrayList<Bitmap> victorImagesArray = null;
	public static ArrayList<String> victorNameAccMonthArray = null;
	public static ArrayList<Integer> victor = new ArrayList<Integer>();
	/**
	 * Holds one entry per slot, indexed like arString, so it needs exactly 14 entries before the
	 * adapter or the loaders touch it. An entry is the placeholder, a loaded photo, or null after
	 * saveImageDelete clears it.
	 */
	public static ArrayList<Bitmap> bitmapArray = null;
	public static ArrayList<Bitmap> bitmapArrayFromdataBase = null;
	public static HashMap<Integer, Bitmap> PhotoHash = new HashMap<Integer, Bitmap>();
	/**
	 * Gathers slot-to-bitmap pairs from every GridAdapter built in this activity;
	 * screenShotHeightWidth uses its size to choose the capture width.
	 */
	TreeMap<Integer, Bitmap> PhotoTreeHash1;
	public static boolean flagfor_edit_profile = false;
	public static boolean flagForDeleteImage = false;
	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	RequiredActivity requiredActivity;
	/**
	 * selectedImagePosition is the slot last tapped in the gallery; delete and full-screen view act on
	 * it.
	 */
	static int imagePosition = 0;
	static int selectedImagePosition = 0;
	/**
	 * Slot number used in the internal file name after a picker result; the gallery button sets it
	 * from the tapped position and the camera button from PosFlag.
	 */
	static int galleryImagePosi = 0;
	/**
	 * Index into arString for the label used in stored file names and in AddImage; the gallery tap
	 * sets it to the tapped slot.
	 */
	static int namePosition = 0;
	public static String strName = "";
	public static String strEmail = "";
	public static String strPhone = "";
	public static String strWeight_loss = "";
	/**
	 * Holds the screen's densityDpi once getDensity has run; it stays 0 before that. The pointer
	 * handlers, the journey task, PicAdapter and screenShotHeightWidth compare it with
	 * DisplayMetrics constants to pick positions and sizes.
	 */
	static int dpiClassification = 0;
	int orientation;
	Uri fileUri;
	File file;
	String state;
	ImageView imageViewGall;
	ImageView daynemicImageView;
	Uri outputFileURI;
	/**
	 * Sets the mode of DialogForAppointmOkBtn: 1 edit profile, 2 delete picture, 3 save capture.
	 * It must be set before the dialog is constructed, because the constructor picks the text from
	 * it and the OK handler picks the action; any other value falls through to the edit-profile
	 * branch.
	 */
	int flagPosDialogShow = 0;
	int galleyPos = 0;
	int total = 0;
	int val = 0;
	int pos = 0;
	int cnt = 0;
	int total_month = 0;
	String GetResponceForParse;
	String GetResponceForParse1;
	/**
	 * Target capture size, filled by screenShotHeightWidth just before grid_view is laid out and
	 * drawn into a bitmap.
	 */
	int screenShotheight = 0;
	int screenShotlenUnit = 0;
	int screenShotwidth = 0;
	int checkresponse = 0;
	int PosFlag = 0;
	int PosFlag1 = 0;
	Facebook mFacebook = new Facebook(mAPP_ID);
	Facebook mFacebook1 = new Facebook(mAPP_ID);
	String checkValue = null;
	String perc = "";
	String facebookID;
	String facebookEmail;
	/**
	 * "1" makes DialogForAppointmentShareImage show the success text; any other value shows the
	 * failure text.
	 */
	String shareImagesRes = "0";
	/**
	 * Journey stage sent by the edit_profile request; the pointer handlers set it to "25", "50",
	 * "75" or "100".
	 */
	String currentValueSeekbar = "25";
	String strjourney = "25";
	String Status_str;
	String checkFBUserName;
	String checkTwiterUserName;
	String city;
	String country;
	String dbUserSessionID;
	String first_name;
	String last_name;
	String gender;
	String gotoPage;
	String location;
	LayoutInflater inflator;
	SeekBar myjourny_progress;
	RelativeLayout myjourney_coverRL;
	HorizontalListView grid_view;
	ScrollView myjourney_scrollView;
	Button share_btn_on_gallery_myjourney;
	String PageName = "NoPage";
	ArrayList<MyJourney_bean> GetResponceArray = null;
	ArrayList<Graph_Bean> GetResponceGraphArray = null;
	/**
	 * When true, the next shareMethod call switches to the share layout instead of wiring the view
	 * and delete buttons; shareMethod sets it back to false afterwards.
	 */
	boolean shareFlag = false;
	/**
	 * True when the tapped slot appears in positionImageFromDatabse, which makes the tap open the
	 * view/delete drawer instead of the add-picture drawer.
	 */
	boolean flagImageForgetPos = false;
	/**
	 * Slot labels; a label's index is its slot number. Labels are written into stored file names,
	 * and getposition keeps its own copy of this list, so the two lists must stay identical for
	 * grid labels to map back to the right slot.
	 */
	private String[] arString = { "Before", "1 Month", "3 Months", "6 Months",
			"9 Months", "12 Months", "15 Months", "18 Months", "21 Months",
			"24 Months", "27 Months", "30 Months", "33 Months", "36 Months" };
	static JSONObject json = null;
	PicAdapter adapter;
	private Boolean flagFlurry = false;
	/**
	 * Amount progressStepHandler adds to the seek bar for each message.
	 */
	int changeValue = 28;
	int startPvalue = 25;
	Handler handler;

	/**
	 * Parallel to shortNameSurgery: a surgery type matching entry j gets code j; for example
	 * "Sleeve Gastrectomy" becomes "SG".
	 */
	String[] type_surgeryNameArray = { "Gastric Bypass", "Sleeve Gastrectomy",
			"Lap Band/Realize Band", "Duodenal Switch", "Other" };
	String[] shortNameSurgery = { "GB", "SG", "LB", "DS", "Other" };

	RelativeLayout RLTop;

	double max_weight = 0;
	String[] arrayweight;
	int[] lbsWeightDate;
	int[] lbsWeight11false = new int[14];
	int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
			18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
	int[] test = new int[32];
	int[] lbsWeight11;
	String flagSdCardImage = "";
	String picname = "0";
	String currentDateandTime = "";
	String currentYear = "";
	String clinic_name_tit = "";
	String location_name = "";
	String locationId = "";
	String addPicSharedPreValue = "0";
	/**
	 * Slot numbers, as strings, of the slots that hold a stored photo. Both loaders and both
	 * activity results append to it, so a slot can appear more than once; the tap lookup needs one
	 * match and the delete handler removes every match.
	 */
	static ArrayList<String> positionImageFromDatabse;
	DialogForAppointmOkBtn confirmDialog;
	DialogForAppointmentShareImage appointmentShareImage;
	ArrayList<LocationBean> locationBean;
	ArrayList<String> addPicArray;
	String[] idValue = null;
	String[] locationNameValue = null;
	SharedPreferences myPrefsaddpic;
	/**
	 * Set only when flagSdCardImage does not end in "1" and external storage is mounted. Saving
	 * any photo writes that flag as "1", so later launches skip the SD card reload and read only
	 * the internal copies.
	 */
	boolean isSDPresent = false;
	boolean Flag5 = false;
	ArrayList<Bitmap> sdCardImageArray = null;

	/* Advances the journey progress bar by one step per message. */
	Handler progressStepHandler = new Handler() {
		// Each message adds 25 to total and moves the bar forward by changeValue; after two
		// messages total is 50, perc is "50" and the bar has moved 56.
		@Override
		public void handleMessage(Message msg) {
			total += 25;
			perc = String.valueOf(total).toString();
			val = myjourny_progress.getWidth() / 4;
			myjourny_progress.incrementProgressBy(changeValue);
		}
	};

	/**
	 * onStart and onStop keep isRunning true only while the activity is started.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;

	}
	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
	}
	boolean isRunning = false;
	/**
	 * Sets up the timeline gallery and handles all of its events.
	 *
	 * @param savedInstanceState
	 *            Instance of Bundle.
	 * */
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflates the timeline layout into the base content area; the timeline's views are looked
		// up through lldesign or llContent, while drawers and base bar views come from the
		// activity.
		super.onCreate(savedInstanceState);

		base_layout_tab_back2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.timeline, null);
		llContent.addView(lldesign);
		rell_myjourney = (RelativeLayout) llContent.findViewById(R.id.rell_myjourney);
		txt_name = (TextView) llContent.findViewById(R.id.txt_name);
		myjourney_grid_view_clinic_nametxt = (TextView) llContent
				.findViewById(R.id.myjourney_grid_view_clinic_nametxt);
		first_lll = (RelativeLayout) llContent.findViewById(R.id.first_lll);
		gallery = (Gallery) lldesign
				.findViewById(R.id.myjourney_layout_gallery_timeline);
		myjourney_coverRL = (RelativeLayout) lldesign
				.findViewById(R.id.myjourney_coverRL);
		grid_view = (HorizontalListView) lldesign
				.findViewById(R.id.grid_view);
		myjourney_grid_view_ScreensLL_Btn = (Button) lldesign
				.findViewById(R.id.myjourney_grid_view_ScreensLL_Btn);
		myjourney_grid_view_SaveLL_Btn = (Button) lldesign
				.findViewById(R.id.myjourney_grid_view_SaveLL_Btn);
		share_btn_on_gallery_myjourney = (Button) lldesign
				.findViewById(R.id.share_btn_on_gallery_myjourney);
		myjourny_progress = (SeekBar) lldesign
				.findViewById(R.id.myjourny_progress);
		myjourny_progress.setOnSeekBarChangeListener(this);
		myjourney_grid_view_LL = (FrameLayout) lldesign
				.findViewById(R.id.myjourney_grid_view_LL);
		myjourney_grid_view_L = (LinearLayout) lldesign
				.findViewById(R.id.myjourney_grid_view_L);
		myjourney_layout_LY_bottom1 = (LinearLayout) lldesign
				.findViewById(R.id.myjourney_layout_LY_bottom1);
		myjourney_grid_view_LL1 = (LinearLayout) lldesign
				.findViewById(R.id.myjourney_grid_view_LL1);
		myjourney_scrollView = (ScrollView) lldesign
				.findViewById(R.id.myjourney_scrollView);
		my_journey_pointer11 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer11);
		my_journey_pointer12 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer12);
		my_journey_pointer13 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer13);
		my_journey_pointer14 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer14);
		RLTop = (RelativeLayout) lldesign
				.findViewById(R.id.myjourny_layout_RLTOP);
		base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);
		FlurryAgent.logEvent("Timeline Information");
		/*checking the screen density */
		if (getDensity(TimeLineGallery.this).endsWith("xhdpi")) {
			// The getDensity call above also stores densityDpi in dpiClassification, which later
			// code reads. It reports "xhdpi" only for a 720-pixel-wide display, and only then does
			// the share button get these fixed margins.
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.setMargins(215, 500, 20, 10);
			share_btn_on_gallery_myjourney.setLayoutParams(params1);
		}
		// mDrawer offers view/delete for a filled slot, mDrawer1 offers camera/gallery for an
		// empty slot, and drawershere offers the share choices; each handler calls Disable when it
		// opens a drawer and Enable when it closes one.
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
		drawer2 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer2);
		drawer3 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer3);
		drawershere = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere);
		drawerappointment = (MultiDirectionSlidingDrawer) findViewById(R.id.drawerappointment);

		// Must exist before any GridAdapter is built, since GridAdapter puts entries into it.
		PhotoTreeHash1 = new TreeMap<Integer, Bitmap>();
		// AldaLorImagesClinic receives the per-slot SD card copies; ClinicTG holds the fixed
		// camera output file newfilenamepath.
		File folder = new File("/sdcard/AldaLorImagesClinic/");
		folder.mkdirs();
		File folder1 = new File("/sdcard/ClinicTG/");
		folder1.mkdirs();
		alertbox = new AlertDialog.Builder(TimeLineGallery.this);
		// The lists are created before the loaders run because the loaders index bitmapArray and
		// addPicArray by slot; both are given 14 entries below for that reason.
		bitmapArray = new ArrayList<Bitmap>();
		sdCardImageArray=new ArrayList<Bitmap>();
		bitmapArrayFromdataBase = new ArrayList<Bitmap>();
		positionImageFromDatabse = new ArrayList<String>();

        addPicArray=new ArrayList<String>();

		largeIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.circle_transp);
		victorImagesArray = new ArrayList<Bitmap>();
		victorNameAccMonthArray = new ArrayList<String>();

		handler = new Handler();

		requiredActivity = new RequiredActivity();
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		user_id1 = myPrefs.getString("user_id", "nothing");
		clinic_name_tit = myPrefs.getString("clinic_name1", "nothing");
		/* Command for referencing Content Resolver */
		cr = getContentResolver();
		// Caption per slot, 14 entries matching arString; a slot that receives a photo has its
		// caption set to "", and a deleted slot gets "add image".
		addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
        addPicArray.add("add picture");
		// one placeholder per month slot
		bitmapArray.add(largeIcon);// 0
		bitmapArray.add(largeIcon);// 1
		bitmapArray.add(largeIcon);// 2
		bitmapArray.add(largeIcon);// 3
		bitmapArray.add(largeIcon);// 4
		bitmapArray.add(largeIcon);// 5
		bitmapArray.add(largeIcon);// 6
		bitmapArray.add(largeIcon);// 7
		bitmapArray.add(largeIcon);// 8
		bitmapArray.add(largeIcon);// 9
		bitmapArray.add(largeIcon);// 10
		bitmapArray.add(largeIcon);// 11
		bitmapArray.add(largeIcon);// 12
		bitmapArray.add(largeIcon);// 13
		SharedPreferences myPrefs1 = PreferenceManager
				.getDefaultSharedPreferences(this);
		clinic_name = myPrefs1.getString("clinic_name", "nothing");
		addPicSharedPreValue = myPrefs1.getString("addPic", "nothing");
		ctx = this.getApplicationContext();
		// A value ending in "1" means a photo was saved before, which turns off the SD card reload
		// below.
		flagSdCardImage = myPrefs.getString("flagSdCardImage", "nothing");
		progress = new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		// getImageFromSdCard catches only FileNotFoundException per file; any other exception it
		// raises lands in this catch and ends the reload, but onCreate goes on.
		try {
 			if (!flagSdCardImage.endsWith("1"))
				isSDPresent = android.os.Environment.getExternalStorageState()
						.equals(android.os.Environment.MEDIA_MOUNTED);
			if (isSDPresent) {
				getImageFromSdCard();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// picname numbers saved captures: "nothing" and "appnothing" become "0", otherwise the
		// stored number plus one, so a stored "4" gives "5". The save dialog writes picname back,
		// and a non-numeric stored value throws NumberFormatException here.
		picname = myPrefs.getString("picname", "nothing");
		if (picname.equals("nothing")) {
			picname = "0";
		} else if (picname.equals("appnothing")) {
			picname = "0";
		} else {
			int value = Integer.valueOf(picname).intValue();
			picname = String.valueOf(value + 1);
		}
		// The journey task fills GetResponceArray; the pointer handlers' edit_profile request
		// reads its first entry, so they only send data after this task has loaded it.
		if (AldaLorUtils.isConnectivityAvailable(TimeLineGallery.this)) {
			new YourAsyncTaskMyJourney().execute();
		} else {
			AldaLorUtils
					.showDoalogPopUp(
							TimeLineGallery.this,
							"The application requires working internet connection.");
		}

		locationBean = AldaLorUtils.getLocationList(this,
				"location");

		// Parallel arrays of location ids and names, the same length as locationBean.
		idValue = new String[locationBean.size()];
		locationNameValue = new String[locationBean.size()];

		for (int i = 0; i < locationBean.size(); i++) {
			idValue[i] = locationBean.get(i).getId();
			locationNameValue[i] = locationBean.get(i).getName();
		}
		myPrefsaddpic = PreferenceManager.getDefaultSharedPreferences(this);

		// The bar is disabled and not clickable, so only the pointer images and the journey task
		// move it.
		myjourny_progress
				.setProgressDrawable(getResources().getDrawable(
						R.drawable.progress));
		myjourny_progress.setEnabled(false);
		myjourny_progress.setClickable(false);
		adapter = new PicAdapter(getApplicationContext());
		gallery.setAdapter(adapter);
		myjourney_grid_view_clinic_nametxt.setText(clinic_name_tit);
		// Sharing needs at least one image registered through AddImage; with one, it sets
		// shareFlag and calls shareMethod, which shows the share strip. Otherwise it shows a
		// one-button dialog.
		share_btn_on_gallery_myjourney
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (victorImagesArray.size() > 0) {
							shareFlag = true;
							base_LY_top.setVisibility(View.GONE);
							base_layout_my_Home_imageview
									.setVisibility(View.GONE);
							rell_myjourney.setVisibility(View.GONE);
							myjourney_grid_view_LL.setVisibility(View.VISIBLE);
							shareMethod();
						} else {
							final Dialog dialog1 = new Dialog(
									TimeLineGallery.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.setContentView(R.layout.dialog_appointment);
							dialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							Button yes = (Button) dialog1
									.findViewById(R.id.dialog_ok_btn);
							TextView dialog_txt = (TextView) dialog1
									.findViewById(R.id.dialog_txt);
							dialog_txt
									.setText("There is no images for sharing .");
							yes.setText("OK");
							yes.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog1.dismiss();
								}
							});
							dialog1.show();
						}
					}
				});

		// Stage "25": progress 3 on low density and 0 elsewhere. Each pointer handler logs its
		// Flurry event only for the first pointer tap in this activity, through flagFlurry.
		my_journey_pointer11
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AldaLorUtils
								.isConnectivityAvailable(TimeLineGallery.this)) {
							if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
								myjourny_progress.setProgress(3);
								currentValueSeekbar = "25";
								new YourAsyncTaskPersonal_InfoMyJourney()
										.execute();
							} else {
								startPvalue = 0;
								myjourny_progress.setProgress(startPvalue);
								currentValueSeekbar = "25";
								new YourAsyncTaskPersonal_InfoMyJourney()
										.execute();
							}
						} else {
							AldaLorUtils
									.showDoalogPopUp(
											TimeLineGallery.this,
											"The application requires working internet connection.");
						}
						if (flagFlurry == false) {
							flagFlurry = true;
							FlurryAgent
									.logEvent("Where are you in your journey Update in Timeline Information");
						}
					}
				});
		// Stage "50": progress 28 on low and medium density and 29 on the others.
		// currentValueSeekbar is set to "50" after the branches as well, so every branch sends
		// "50".
		my_journey_pointer12
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AldaLorUtils
								.isConnectivityAvailable(TimeLineGallery.this)) {
							if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
								myjourny_progress.setProgress(28);
							} else if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
								myjourny_progress.setProgress(29);
							} else if (dpiClassification == DisplayMetrics.DENSITY_XXHIGH) {
								myjourny_progress.setProgress(29);
							} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
								myjourny_progress.setProgress(28);
							} else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
								myjourny_progress.setProgress(29);
							} else {
								startPvalue = 30;
								myjourny_progress.setProgress(29);
								currentValueSeekbar = "50";
							}
							currentValueSeekbar = "50";
							new YourAsyncTaskPersonal_InfoMyJourney().execute();
						} else {
							AldaLorUtils
									.showDoalogPopUp(
											TimeLineGallery.this,
											"The application requires working internet connection.");
						}
						if (flagFlurry == false) {
							flagFlurry = true;
							FlurryAgent
									.logEvent("Where are you in your journey Update in Timeline Information");
						}
					}
				});
		// Stage "75": progress 65 on high, xhigh and xxhigh, 64 on medium, and 63 on low or any
		// other density.
		my_journey_pointer13
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AldaLorUtils
								.isConnectivityAvailable(TimeLineGallery.this)) {
							if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
								myjourny_progress.setProgress(65);
							} else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
								myjourny_progress.setProgress(65);
							} else if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
								myjourny_progress.setProgress(63);
							} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
								myjourny_progress.setProgress(64);
							} else if (dpiClassification == DisplayMetrics.DENSITY_XXHIGH) {
								myjourny_progress.setProgress(65);
							} else {
								myjourny_progress.setProgress(63);
							}

							currentValueSeekbar = "75";
							new YourAsyncTaskPersonal_InfoMyJourney().execute();
						} else {
							AldaLorUtils
									.showDoalogPopUp(
											TimeLineGallery.this,
											"The application requires working internet connection.");
						}
						if (flagFlurry == false) {
							flagFlurry = true;
							FlurryAgent
									.logEvent("Where are you in your journey Update in Timeline Information");
						}
					}
				});
		// Stage "100": progress 100 on every density.
		my_journey_pointer14
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AldaLorUtils
								.isConnectivityAvailable(TimeLineGallery.this)) {
							startPvalue = 100;
							myjourny_progress.setProgress(startPvalue);
							currentValueSeekbar = "100";
							new YourAsyncTaskPersonal_InfoMyJourney().execute();
						} else {
							AldaLorUtils
									.showDoalogPopUp(
											TimeLineGallery.this,
											"The application requires working internet connection.");
						}
						if (flagFlurry == false) {
							flagFlurry = true;
							FlurryAgent
									.logEvent("Where are you in your journey Update in Timeline Information");
						}
					}
				});
		// A tap stores the slot in selectedImagePosition and namePosition and checks whether
		// positionImageFromDatabse lists it. A filled slot opens mDrawer, whose buttons
		// shareMethod wires; an empty slot opens mDrawer1 and wires camera, gallery and cancel for
		// that slot.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v1, final int arg2,
					long arg3) {
				selectedImagePosition = arg2;
				namePosition = arg2;
				// The flag is reset on each pass and the loop stops at the first match, so it ends
				// true only when some entry equals the slot; with an empty list the loop does not
				// run and the flag keeps its previous value.
				for (int i = 0; i < positionImageFromDatabse.size(); i++) {
					selectedImagePosition = arg2;
					namePosition = arg2;
					flagImageForgetPos = false;
					int filledSlot = Integer.parseInt(positionImageFromDatabse.get(i));
					if (selectedImagePosition == filledSlot) {
						flagImageForgetPos = true;
						break;
					}
				}

				if (flagImageForgetPos) {
					if (mDrawer.isOpened() == false) {
						mDrawer.animateOpen();
					}
					Disable();

					shareMethod();
				} else {
					PosFlag = arg2;
					if (mDrawer1.isOpened() == false) {
						mDrawer1.animateOpen();
					}
					Disable();
					Button buttonCamera = (Button) mDrawer1
							.findViewById(R.id.take_picture_yes);
					Button buttonGallery = (Button) mDrawer1
							.findViewById(R.id.take_picture_no);
					Button buttoncancle1 = (Button) mDrawer1
							.findViewById(R.id.take_picture_no1);

					// The slot is written to the "PicPosition" preference before the camera
					// starts, and onActivityResult reads the slot back from that preference rather
					// than from a field.
					buttonCamera
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									/**
									 * Step 1. Opening Camera to Capture the
									 * image
									 * */
									mDrawer1.animateClose();
									Enable();
									try {
										SharedPreferences.Editor prefsEditor = myPrefsaddpic
												.edit();
										prefsEditor.putString("PicPosition", ""
												+ arg2);
										prefsEditor.commit();
										System.out.println("Test position : "
												+ arg2);
										AldaLorUtils.gallarySelectedPosition = arg2;
										galleryImagePosi = PosFlag;
										Log.d("buttonCamera 0", ""
												+ galleryImagePosi);
										// The capture itself goes to newfilenamepath in ClinicTG,
										// so each new capture overwrites the previous camera file.
										final File folder = new File(
												Environment
														.getExternalStorageDirectory()
														+ "/BARRI");
										if (!folder.exists()) {
											folder.mkdirs();
										}
										file = new File(newfilenamepath);
										outputFileURI = Uri.fromFile(file);
										Intent mIntent = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE);
										mIntent.putExtra(
												MediaStore.EXTRA_OUTPUT,
												outputFileURI);
										mIntent.putExtra(
												MediaStore.EXTRA_VIDEO_QUALITY,
												0);
										// Request code 1 marks a camera result and 0 marks a
										// picker result in onActivityResult.
										startActivityForResult(mIntent, 1);
										
										SharedPreferences.Editor addPicEditor = myPrefsaddpic
												.edit();
										addPicEditor.putString("addPic", "1");
										addPicEditor.commit();
										addPicSharedPreValue = "1";
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					// The picker result is stored under galleryImagePosi, set here from the tapped
					// position.
					buttonGallery.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							/**
							 * Step 1. Opening image folder
							 * */
							mDrawer1.animateClose();
							Enable();
							try {
								galleryImagePosi = arg2;
								Log.d("buttonGallery 1", "" + galleryImagePosi);
								Intent gallery = new Intent(
										Intent.ACTION_PICK,
										android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
								startActivityForResult(gallery, 0);
								SharedPreferences.Editor prefsEditor = myPrefsaddpic
										.edit();
								prefsEditor.putString("addPic", "1");
								prefsEditor.commit();
								addPicSharedPreValue = "1";
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
					buttoncancle1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mDrawer1.animateClose();
							Enable();
						}
					});
				}
			}
		});
		// The mode is set to 3 before the dialog is built, since the constructor reads it to
		// choose the save text.
		savee_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flagPosDialogShow = 3;
				confirmDialog = new DialogForAppointmOkBtn(
						TimeLineGallery.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				confirmDialog.setCancelable(false);
				confirmDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				confirmDialog.show();
			}
		});
		// The facebook, email and cancel listeners are attached again on each press of this
		// button, so they always act on the current state.
		sharee_btn.setOnClickListener(new OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				if (drawershere.isOpened() == false)
					drawershere.animateOpen();
				Disable();
				Button share_image_btn = (Button) findViewById(R.id.facebook_image_btn);
				Button email_image_btn = (Button) findViewById(R.id.email_image_btn);
				Button calcel_image_btn = (Button) findViewById(R.id.save_image_btn);
				share_image_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						drawershere.close();
						// A new GridAdapter is built before capture so the strip reflects the
						// images added so far.
						grid_view.setAdapter(new GridAdapter(getApplicationContext()));
						if (AldaLorUtils.isConnectivityAvailable(TimeLineGallery.this)) {
							baseLinearLayout_bottom.setVisibility(View.GONE);
							postImagefacebook();
						} else {
							AldaLorUtils.showDoalogPopUp(TimeLineGallery.this,
									"The application requires working internet connection.");
						}
					}
				});
				email_image_btn.setOnClickListener(new OnClickListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(View v) {
						drawershere.animateClose();
						Enable();
						/*
						 * Pressing Share via Email Button prompts the users to
						 * select one of the available email clients.
						 * 
						 * On selecting, Email client is opened with default
						 * "Subject", "Message",along with Images selected to be
						 * shared
						 */
						lodingProgressDialog = ProgressDialog.show(
								TimeLineGallery.this, "", "Loading", true);
						// emailShare runs on the UI thread after a 100 ms pause on a helper
						// thread, and the loading dialog is dismissed just before it.
						Thread delayThread = new Thread() {
							@Override
							public void run() {
								try {
									sleep(100);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											lodingProgressDialog.dismiss();
											if (AldaLorUtils.isConnectivityAvailable(TimeLineGallery.this)) {
												baseLinearLayout_bottom.setVisibility(View.GONE);
												emailShare();
											} else {
												AldaLorUtils.showDoalogPopUp(TimeLineGallery.this,
														"The application requires working internet connection.");
											}
										}
									});
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						};
						delayThread.start();					}
				});
				calcel_image_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						drawershere.animateClose();
						Enable();
					}
				});
			}
		});
		// Formats the current month and year as "MM-yyyy"; the part after the dash is kept as
		// currentYear.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
		currentDateandTime = sdf.format(new Date());
		currentYear = currentDateandTime.split("-")[1];
		// Reads the internal stored photos only after adapter exists, because each file found is
		// registered with adapter.AddImage.
		saveImageToAppPathNew(ctx);
		gallery.setSelection(1);
	}
	static String[] fileNameParts;
	static String[] pattens2;
	static ContentResolver cr;
	Context ctx;
	/**
	 * Enable and Disable switch both the view's enabled state and LockableScrollView scrolling;
	 * every path that closes a drawer calls Enable so the page scrolls again.
	 */
	public void Enable() {
		myjourney_scrollView.setEnabled(true);
		
		LockableScrollView scroller=(LockableScrollView) findViewById(R.id.myjourney_scrollView);
		
		scroller.setScrollingEnabled(true);
	}
	public void Disable() {
		myjourney_scrollView.setEnabled(false);
		
		LockableScrollView scroller=(LockableScrollView) findViewById(R.id.myjourney_scrollView);
		
		scroller.setScrollingEnabled(false);
	}

	/**
	 * Fixed camera output path; the camera writes here and onActivityResult reads the photo from
	 * the same path.
	 */
	String newfilenamepath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ClinicTG/" + "clinic.png";
	ProgressDialog lodingProgressDialog;

	@SuppressLint("SdCardPath")
	public String saveImageToAppPathNew(Context ctx) {
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);

		String fileSavePath = "/data/data/com.sysaza.tree.android.activity/databases/ALDALOR";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);

		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) {
			Imagedirectory.mkdirs();
		}
		int i = 0;
		for (File file : Imagedirectory.listFiles()) {
			{
				try {
					// Stored files are named "<month label>pos<slot>.png". Splitting on "pos"
					// gives the path plus label, then the slot plus ".png". For ".../ALDALOR/3
					// Monthspos2.png" the label is "3 Months" and the slot is 2. This only works
					// while neither the directory path nor any label contains "pos".
					fileNameParts = file.toString().split("pos");
					// strfirst[1] starts with the path separator, which substring(1) drops, so "/3
					// Months" yields the label "3 Months".
					String[] strfirst = fileNameParts[0].split("ALDALOR");
					String name_month = strfirst[1].substring(1,
							strfirst[1].length());
					String strmatcher = fileNameParts[1];
					int dotIndex = strmatcher.indexOf(".");
					String strmatcher2 = strmatcher.substring(0, dotIndex);
					int positionImageFromDataba = Integer
							.parseInt(strmatcher2);
					positionImageFromDatabse.add(strmatcher2);
					Uri uri = Uri.fromFile(file);
					InputStream in = cr.openInputStream(uri);

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					// Loaded at most 700x700 through loadBitmapGallery, unlike SD card copies,
					// which are decoded at half size.
					Bitmap bm = loadBitmapGallery(file.getPath(), 700, 700);
					bitmapArrayFromdataBase.add(bm);
					bitmapArray.set(positionImageFromDataba, bm);
					addPicArray.set(positionImageFromDataba, "");
					adapter.AddImage(bm, name_month);
					gallery.setAdapter(adapter);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				i++;
			}
		}
		System.gc();
		return fileSavePath;
	}

	/**
	 * Deletes every internal file whose slot matches selectedImagePosition, whatever its label. The slot
	 * is set to null with an "add image" caption. A file name without "pos" or a slot number
	 * throws out of the method.
	 */
	@SuppressLint("SdCardPath")
	public String saveImageDelete(Context ctx) throws FileNotFoundException {
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);

		String fileSavePath = "/data/data/com.sysaza.tree.android.activity/databases/ALDALOR";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);

		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) {
			Imagedirectory.mkdirs();
		}
		int i = 0;
		for (File file : Imagedirectory.listFiles()) {
			{
				fileNameParts = file.toString().split("pos");
				String strmatcher = fileNameParts[1];
				int dotIndex = strmatcher.indexOf(".");
				String strmatcher2 = strmatcher.substring(0, dotIndex);
				int positionImageFromDataba = Integer.parseInt(strmatcher2);
				if (positionImageFromDataba == selectedImagePosition) {
					file.delete();
					bitmapArray.set(positionImageFromDataba, null);
					addPicArray.set(positionImageFromDataba, "add image");
					// Resetting the adapter makes the gallery redraw, so the cleared slot shows
					// its new caption and no image.
					gallery.setAdapter(adapter);
				}
			}
			i++;
		}
		System.gc();
		return fileSavePath;
	}

	/**
	 * Backs the timeline gallery: one row per bitmapArray entry, each showing the slot label, its
	 * bitmap and its caption. AddImage only appends to the static share lists; callers put the
	 * bitmap into bitmapArray themselves.
	 */
	public class PicAdapter extends BaseAdapter {
		Context galleryContext;

		/**
		 * Creates the adapter for the given context.
		 * 
		 * @param c
		 *            Context used to inflate the rows.
		 */
		public PicAdapter(Context c) {
			galleryContext = c;
		}

		/**
		 * Adding Image to particular position
		 * 
		 * @param b
		 *            - Bitmap Image
		 * @param s
		 *            - Name of the Month
		 * */
		public void AddImage(Bitmap b, String s) {
			// The image and label go in as one pair at the same index of the two lists, which
			// GridAdapter relies on.
			Log.d("month name", s);
			victorImagesArray.add(b);
			victorNameAccMonthArray.add(s);
		}

		/**
		 * Adding a month name to the name list
		 * 
		 * @param b
		 *            - Name of the Month
		 * */
		public void AddNameList(String b) {
			victorNameAccMonthArray.add(b);
		}

		/**
		 * Fixed at the size of bitmapArray, 14 slots, whether or not they hold photos.
		 */
		@Override
		public int getCount() {
			return bitmapArray.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Showing image in proper position
		 * 
		 * @param position
		 *            - Position of the month slot
		 * @param convertView
		 *            - Recycled view, not used
		 * @param parent
		 *            - View for group Layout
		 * */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// pos holds the position most recently requested by the gallery.
			pos = position;
			LayoutInflater inflater = (LayoutInflater) galleryContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.row_timeline, parent,
					false);
			TextView textView = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView);
			
			// This field and imageViewGall are overwritten by each row, so afterwards they point
			// into the last row built.
			row_myjourneyTextView_txt_add_image = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView_txt_add_image);
			row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);
			row_myjourneyTextView_txt_add_image.setText(addPicArray.get(position));
			
			// Densities of 400 dpi or more use the second image view of the row layout.
			if (dpiClassification >= 400) {
				imageViewGall = (ImageView) rowView
						.findViewById(R.id.row_myjourneyImageView1);
			} else {
				imageViewGall = (ImageView) rowView
						.findViewById(R.id.row_myjourneyImageView);
			}

			imageViewGall.setVisibility(View.VISIBLE);
			imageViewGall.setImageBitmap(bitmapArray.get(position));
			imageViewGall.setTag(position);
			// arString has 14 labels, so this works only while bitmapArray holds no more than 14
			// entries.
			textView.setText(arString[position]);
			return rowView;
		}

	}

	/* Seek bar callbacks; the bar is only driven from code. */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progresValue,
            boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Confirmation dialog whose text is picked at construction and whose OK action is picked at
	 * click time, both from flagPosDialogShow; the cancel button resets the mode to 0.
	 */
	public class DialogForAppointmOkBtn extends Dialog implements View.OnClickListener {
		Context mcontext;
		Button okButton;
		Button cancel;
		TextView dialog_txt;

		public DialogForAppointmOkBtn(Context context, int dialog_full_screen) {
			super(context);
			mcontext = context;
			this.requestWindowFeature(-3);
			TimeLineGallery.this.setTheme(dialog_full_screen);
			setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			cancel.setText("No");
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

			// With mode 0 the layout's own message stays, with "No" on the cancel button.
			if (flagPosDialogShow == 1) {
				okButton.setText("Edit");
				cancel.setText("Cancel");
				dialog_txt.setText("Edit Your Profile ?");
			}
			if (flagPosDialogShow == 2) {
				dialog_txt
						.setText("Are You Sure You Want To Delete This Picture?");

			}
			if (flagPosDialogShow == 3) {
				dialog_txt
						.setText("Are you sure want to save this image ?");

			}
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletes the internal files for the slot, then the SD card copies, then every
					// matching entry of positionImageFromDatabse. It then resets addPic to "0" and
					// restarts this activity with CLEAR_TOP so the gallery reloads from the files
					// that remain. The catch covers only the FileNotFoundException declared by
					// saveImageDelete.
					if (flagPosDialogShow == 2) {
						flagPosDialogShow = 0;
						dismiss();
						try {
							saveImageDelete(ctx);
							daleteImageFromSdcard();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						// Cleared so the next tap on this slot is not treated as filled before the
						// lookup runs.
						flagImageForgetPos = false;
						Iterator<String> itr = positionImageFromDatabse.iterator();
						while (itr.hasNext()) {
							String strElement = itr.next();
							if (strElement.equals(String.valueOf(selectedImagePosition))) {
								itr.remove();
							}
						}
						gallery.setAdapter(adapter);
						grid_view.setAdapter(new GridAdapter(getApplicationContext()));
						SharedPreferences.Editor prefsEditor = myPrefsaddpic.edit();
						prefsEditor.putString("addPic", "0");
						prefsEditor.commit();
						addPicSharedPreValue = "0";
						
						Intent i = new Intent(TimeLineGallery.this,
								TimeLineGallery.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						TimeLineGallery.this.startActivity(i);
						
					}
					else if (flagPosDialogShow == 3) {
						// Save mode: rebuilds the strip, sizes it with screenShotHeightWidth,
						// draws it into an ARGB bitmap and writes it to "/bari<picname>.png" on
						// external storage; picname is stored so the next onCreate numbers the
						// following capture one higher.
						grid_view.setAdapter(new GridAdapter(getApplicationContext()));
						screenShotHeightWidth();
						
						flagPosDialogShow = 0;
						baseLinearLayout_bottom.setVisibility(View.GONE);
						drawershere.close();
						if (drawershere.isOpened()) {
							drawershere.close();
						}
						try {
							grid_view.setDrawingCacheEnabled(true);
							grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
							// Laying out twice, first at the measured size and then at the
							// computed capture size, gives the drawing cache a width that covers
							// every image in the strip.
							grid_view.layout(0, 0,
									grid_view.getMeasuredWidth(),
									grid_view.getMeasuredHeight());
							grid_view.layout(0, 0, screenShotwidth,
									screenShotheight);
							grid_view.buildDrawingCache(true);
							Bitmap screenshot = Bitmap.createBitmap(
									grid_view.getWidth(),
									grid_view.getHeight(),
									Bitmap.Config.ARGB_8888);
							Canvas c = new Canvas(screenshot);
							grid_view.draw(c);
							BitmapDrawable bm = new BitmapDrawable(screenshot);
							File image_file = new File(
									Environment.getExternalStorageDirectory()
											+ "/bari" + picname + ".png");
							image_file.createNewFile();
							SharedPreferences.Editor prefsEditor = myPrefsaddpic
									.edit();
							prefsEditor.putString("picname", String.valueOf(picname));
							prefsEditor.commit();
							 
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							// PNG is lossless, so the quality argument 0 has no effect on the
							// output.
							screenshot.compress(CompressFormat.PNG, 0, bos);
							byte[] bitmapdata = bos.toByteArray();
							FileOutputStream fos = new FileOutputStream(
									image_file);
							fos.write(bitmapdata);
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						}
						
					}
					else {
						flagfor_edit_profile = true;
						Intent i = new Intent(TimeLineGallery.this,
								MeAndMysergery.class);
						TimeLineGallery.this.startActivity(i);
						dismiss();
					}
					dismiss();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					flagPosDialogShow = 0;
					dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {
		}
	}
	

	/**
	 * Message dialog whose text, success or failure, is fixed from shareImagesRes when it is
	 * constructed.
	 */
	public class DialogForAppointmentShareImage extends Dialog implements
			View.OnClickListener {
		Context mcontext;
		Button okButton;
		Button cancel;

		TextView dialog_txt;

		public DialogForAppointmentShareImage(Context context,
				String message) {
			super(context);

			mcontext = context;
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);

			dialog_txt = (TextView) findViewById(R.id.dialog_txt);

			if (shareImagesRes.equals("1")) {
				dialog_txt.setText("Successful Share Image");
			} else {
				dialog_txt.setText("Failed Share Image");
			}

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dismiss();

					dismiss();

				}
			});

		}

		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * Handles both request codes: 0 for a picked image and 1 for a camera capture. Each places the
	 * bitmap in its slot, records the slot, registers it with the adapter, and writes an SD card
	 * copy and an internal copy.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int quality;
		System.out.println("Test S4==========");
		// request code 0: image picked from the gallery
		if (requestCode == 0) {
			try {
				// The result code is not checked here; if the picker returns no intent, the
				// resulting exception lands in the outer catch and no slot changes.
				Uri selectedimage = data.getData();
				String[] filepathcolumn = { MediaStore.Images.Media.DATA };
				// Resolves the picked content URI to a file path through the DATA column so the
				// file can be decoded and its EXIF tag read.
				Cursor cursor = getContentResolver().query(selectedimage,
						filepathcolumn, null, null, null);
				cursor.moveToFirst();
				int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
				filepath = cursor.getString(columnindex);
				cursor.close();

				try {
					InputStream inputStream = new FileInputStream(filepath);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					FlurryAgent.logEvent("Timeline Add Picture Information");
					File f = new File(filepath);
					// The EXIF rotation is passed to loadBitmap, which rotates the photo upright
					// and fits it within 600x800.
					orientation = getCameraPhotoOrientation(
							getApplicationContext(), filepath);
					Log.d("orientation", "" + orientation);
					bm = loadBitmap(filepath, orientation, 600, 800);
					// The bitmap goes into selectedImagePosition, while the file names use
					// galleryImagePosi and namePosition; all three hold the tapped slot after a
					// picker tap.
					bitmapArray.set(selectedImagePosition, bm);
					positionImageFromDatabse.add(String.valueOf(selectedImagePosition));
					addPicArray.set(selectedImagePosition, "");
					// The SD card copy uses "pos<slot>-<label>" and the internal copy below uses
					// "<label>pos<slot>.png". galleryImagePosi and namePosition both hold the
					// tapped slot, so the two names agree.
					saveImageDataInSdCard(bm, String.valueOf("pos"
							+ galleryImagePosi + "" + "-"
							+ arString[namePosition]));
					adapter.AddImage(bm, arString[namePosition]);
					gallery.setAdapter(adapter);
					if (flag) {
						ctx.getContentResolver().delete(data.getData(), null,
								null);
					}
					flag = true;
				} catch (Exception e) {
					Log.e("Error reading file", e.toString());
				}
				// Splits the file name into base and extension, so "/x/IMG_1.jpg" gives imagename
				// "IMG_1" and imagetype "jpg".
				int i = filepath.lastIndexOf("/");
				imagename = filepath.substring(i + 1, filepath.lastIndexOf("."));

				imagetype = filepath.substring(filepath.lastIndexOf(".") + 1);
				imageflag = 1;
				File Imagedirectory = new File(
						"/data/data/com.sysaza.tree.android.activity/databases/ALDALOR");
				if (!Imagedirectory.exists()) {
					Imagedirectory.mkdir();
				}
				quality = 100;
				// Internal copy named "<label>pos<slot>.png", which saveImageToAppPathNew parses
				// on the next start.
				File file = new File(Imagedirectory.getPath() + "/"
						+ arString[namePosition] + "pos" + galleryImagePosi
						+ ".png");
				try {
					if (data.getData() != null) {

						file.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(
								file);
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream);
						bm.compress(CompressFormat.PNG, quality, bos);
						bos.flush();
						bos.close();
						SharedPreferences.Editor prefsEditor = myPrefsaddpic
								.edit();
						// Marks that a photo has been saved, which turns off the SD card reload on
						// later starts.
						prefsEditor.putString("flagSdCardImage", "1");
						prefsEditor.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String randomName;
		// request code 1: image taken with the camera
		if (requestCode == 1) {
		 // Only a successful capture is processed; a cancelled camera leaves every slot unchanged.
		 if (resultCode == RESULT_OK) {
				try {
					File Imagedirectory1 = new File(
							"/data/data/com.sysaza.tree.android.activity/databases/ALDALOR");
					if (!Imagedirectory1.exists()) {
						Imagedirectory1.mkdir();
					}
					// The slot comes from the "PicPosition" preference written by the camera
					// button; a missing value gives slot 0.
					myPrefsaddpic = PreferenceManager
							.getDefaultSharedPreferences(this);
					String picPosition = myPrefsaddpic.getString("PicPosition",
							"0");
					System.out
							.println("Print the user Selected Position :"
									+ picPosition);

					AldaLorUtils.gallarySelectedPosition = Integer
							.valueOf(picPosition);
					System.out.println("Test S4==========" + AldaLorUtils.gallarySelectedPosition);
					quality = 90;
					// The random name is used only as imagename; the stored files are still named
					// by label and slot.
					randomName = UUID.randomUUID().toString();
					File file1 = new File(Imagedirectory1.getPath() + "/"
							+ arString[AldaLorUtils.gallarySelectedPosition]
							+ "pos" + AldaLorUtils.gallarySelectedPosition
							+ ".png");
					FlurryAgent.logEvent("Timeline Add Picture Information");
					// The photo is read from the fixed path the camera wrote to, and its EXIF tag
					// decides the rotation.
					orientation = getCameraPhotoOrientation(
							getApplicationContext(), newfilenamepath);
					Log.d("orientation", "" + orientation);
					bm = loadBitmap(newfilenamepath, orientation, 600, 800);
					// Same order as the picker path: slot bitmap, adapter pair, filled-slot entry
					// and caption, then the SD card copy and the internal copy at quality 90.
					bitmapArray.set(AldaLorUtils.gallarySelectedPosition, bm);
					adapter.AddImage(bm,
							arString[AldaLorUtils.gallarySelectedPosition]);
					positionImageFromDatabse
							.add(String
									.valueOf(AldaLorUtils.gallarySelectedPosition));
					addPicArray.set(AldaLorUtils.gallarySelectedPosition, "");
					gallery.setAdapter(adapter);
					saveImageDataInSdCard(bm, String.valueOf("pos"
							+ AldaLorUtils.gallarySelectedPosition + "" + "-"
							+ arString[AldaLorUtils.gallarySelectedPosition]));
					flag = true;
					try {
						file1.createNewFile();

						FileOutputStream fileOutputStream = new FileOutputStream(
								file1);
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream);
						bm.compress(CompressFormat.PNG, quality, bos);
						bos.flush();
						bos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					SharedPreferences.Editor prefsEditor = myPrefsaddpic
							.edit();
					prefsEditor.putString("flagSdCardImage", "1");
					prefsEditor.commit();
					imagetype = "png";
					imagename = randomName;
					imageflag = 2;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mFacebook.isSessionValid()) {
					mFacebook.authorize(
							TimeLineGallery.this,
							new String[] { "publish_stream", "email",
									"user_groups", "read_stream",
									"user_about_me", "offline_access",
									"user_birthday" }, -1,
							new LoginDialogListener());
				} else {
					try {
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");
						facebookEmail = json.getString("email");
						TimeLineGallery.FB_Id = facebookID;
						TimeLineGallery.FB_EmailId = facebookEmail;
					} catch (Exception error) {
						Toast.makeText(TimeLineGallery.this,
								error.toString(), Toast.LENGTH_SHORT).show();

						error.printStackTrace();
					} catch (FacebookError error) {
						Toast.makeText(TimeLineGallery.this,
								error.toString(), Toast.LENGTH_SHORT).show();

						error.printStackTrace();
					}
				}
			}
		};
	}

	/**
	 * Captures the share strip into bmFb, then posts it. With no valid stored session it starts
	 * login, and LoginDialogListener posts once login completes; otherwise a background thread
	 * requests "me" and calls postOnWall.
	 */
	public void postImagefacebook() {
		try {
			screenShotHeightWidth();
			
			grid_view.setDrawingCacheEnabled(true);
			grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			// Same two-step layout as the save path so the capture is wide enough for every strip
			// item.
			grid_view.layout(0, 0, grid_view.getMeasuredWidth(),
					grid_view.getMeasuredHeight());
			grid_view.layout(0, 0, screenShotwidth, screenShotheight);
			grid_view.buildDrawingCache(true);
			Bitmap screenshot = Bitmap.createBitmap(grid_view.getWidth(),
					grid_view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(screenshot);
			grid_view.draw(c);
			bmFb = screenshot;
			baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		// Restores a saved session into mFacebook before checking it, so a user who logged in
		// earlier is not asked again.
		SessionStore.restore(mFacebook, this);
		if (!mFacebook.isSessionValid()) {
			mFacebook.authorize(
					this,
					new String[] { "publish_stream", "email", "user_groups",
							"read_stream", "user_about_me", "offline_access" },
					-1, new LoginDialogListener());
		} else {

			// The progress dialog shown here is dismissed in postOnWall's UI-thread runnable.
			progress.show();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");
						try {
							postOnWall();
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							
							e.printStackTrace();
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						}

					} catch (Exception error) {
						try {
							error.printStackTrace();
						} catch (Exception e) {
							Toast.makeText(TimeLineGallery.this,
									e.toString(), Toast.LENGTH_SHORT).show();
						}
					} catch (FacebookError error) {
						try {
							error.printStackTrace();
						} catch (Exception e) {
							Toast.makeText(TimeLineGallery.this,
									e.toString(), Toast.LENGTH_SHORT).show();
						}
					}

				}
			});
			t.start();

			myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
			baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called from a background thread: compresses bmFb to JPEG and posts it to "me/photos" with a
	 * message and a file name. The dialog work is posted to the UI thread; pressing OK on the
	 * alert clicks the share button to return to the share strip.
	 */
	public void postOnWall() {
		try {

			myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
			
			try {
				// Load the screen shot image into bytes
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Requires bmFb to be set by postImagefacebook first; a null bmFb ends in the
				// catch below and no request is made.
				bmFb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data = baos.toByteArray();
				Bundle parameters = new Bundle();
				parameters.putString("message", "Native Facebook Side");
				parameters.putString("filename", "Dessert Dash");
				parameters.putByteArray("image", data);
				mFacebook.request("me/photos", parameters, "POST");
				handler.sendEmptyMessage(0);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						progress.dismiss();
						
						alertbox.setMessage("Successful Share Image");
						alertbox.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										share_btn_on_gallery_myjourney
												.performClick();
									}
								});
						alertbox.show();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Runs after the login dialog: on completion a background thread fetches "me", saves the
	 * session so later shares skip login, and posts the photo; errors are shown as toasts on the
	 * UI thread.
	 */
	public final class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {

			progress.show();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");
						SessionStore.save(mFacebook,
								TimeLineGallery.this);

						try {
							postOnWall();
						} catch (Exception e) {

							e.printStackTrace();
						}

					} catch (Exception | FacebookError error) {
						// Toasts and dialogs must run on the UI thread, so the error path goes
						// through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progress.dismiss();
								Toast.makeText(TimeLineGallery.this,
										error.toString(), Toast.LENGTH_SHORT).show();
							}
						});

					}

				}
			});
			t.start();

		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(
					TimeLineGallery.this,
					"Something went wrong. Please try again.1"
							+ error.toString(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(DialogError error) {

			Toast.makeText(
					TimeLineGallery.this,
					"Something went wrong. Please try again.2"
							+ error.toString(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {

			Toast.makeText(TimeLineGallery.this,
					"Something went wrong. Please try again.3",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Upload listener that logs the response and reads its "src" field; every other callback
	 * ignores its input.
	 */
	public class SampleUploadListener extends BaseRequestListener {
		public void onComplete(String response, Object state) {
			try {
				Log.d("Facebook-Example", "Response: " + response.toString());
				Util.parseJson(response).getString("src");
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
			}
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
		}

		@Override
		public void onComplete(String response) {
		}

		@Override
		public void onIOException(IOException e) {
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e) {
		}

		@Override
		public void onFacebookError(FacebookError e) {
		}
	}

	/*********************
	 * Here, starts the code implementation to store the images in SD Card *
	 **********************/
	public void saveImageDataInSdCard(Bitmap bitmap, String imageName) {
		Bitmap bmm = bitmap;
		BitmapDrawable bm = new BitmapDrawable(bmm);
		// Saved as "<name>.png" under AldaLorImagesClinic. Callers pass "pos<slot>-<label>" so
		// getImageFromSdCard can parse it back.
		File image_file = new File(Environment.getExternalStorageDirectory()
				+ "/AldaLorImagesClinic/" + imageName + ".png");
		try {
			image_file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The whole image is compressed into memory and then written; PNG ignores the quality 0.
		// If the file cannot be opened, fos stays null and the write throws NullPointerException
		// to the caller.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmm.compress(CompressFormat.PNG, 0, bos);
		byte[] bitmapdata = bos.toByteArray();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(image_file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			fos.write(bitmapdata);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getImageFromSdCard() {
		String fileSavePath = Environment.getExternalStorageDirectory()
				+ "/AldaLorImagesClinic";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);

		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) {
			Imagedirectory.mkdirs();
		}
		int i = 0;
		for (File file : Imagedirectory.listFiles()) {
			{
				try {
					// SD card files use the other naming, "pos<slot>-<label>.png".
					// ".../AldaLorImagesClinic/pos2-3 Months.png" splits into slot "2" and label
					// "3 Months". The external storage path must not contain "pos", and the slot
					// must come before the first "-".
					fileNameParts = file.toString().split("pos");
					String[] strfirst = fileNameParts[1].split("-");
					int dotIndex = strfirst[1].indexOf(".");
					String name_month = strfirst[1].substring(0, dotIndex);
					String strmatcher = strfirst[0];
					int positionImageFromDataba = Integer.parseInt(strmatcher);
					positionImageFromDatabse.add(strmatcher);
					Uri uri = Uri.fromFile(file);
					InputStream in = cr.openInputStream(uri);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					// SD card copies are decoded at half size through inSampleSize 2.
					Bitmap bm = BitmapFactory.decodeStream(in, null, options);
					sdCardImageArray.add(bm);
					bitmapArray.set(positionImageFromDataba, bm);
					addPicArray.set(positionImageFromDataba, "");
					adapter.AddImage(bm, name_month);
					// Each SD card photo is also written to the internal directory under
					// "<label>pos<slot>.png", using the slot's own label from arString, so later
					// starts can load it from there.
					File Imagedirectory1 = new File(
							"/data/data/com.sysaza.tree.android.activity/databases/ALDALOR");
					if (!Imagedirectory1.exists()) {
						Imagedirectory1.mkdir();
					}
					int quality = 100;
					File file1 = new File(Imagedirectory1.getPath() + "/"
							+ arString[Integer.parseInt(strmatcher)] + "pos"
							+ Integer.parseInt(strmatcher) + ".png");
					try {
						file1.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(
								file1);
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream);
						bm.compress(CompressFormat.PNG, quality, bos);
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				i++;
			}
		}
		// Resets the adapter once, after all files have been read, so the gallery redraws with the
		// loaded photos.
		gallery.setAdapter(adapter);
		System.gc();
		return fileSavePath;

	}

	/**
	 * Deletes the SD card copies for selectedImagePosition. Names are parsed as "pos<slot>-<label>".
	 */
	public void daleteImageFromSdcard() {
		String fileSavePath = Environment.getExternalStorageDirectory()
				+ "/AldaLorImagesClinic";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);

		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) {
			Imagedirectory.mkdirs();
		}
		int i = 0;
		for (File file : Imagedirectory.listFiles()) {
			{
				// A name without "pos" or without a number before the first "-" throws out of the
				// method.
				String[] strfirst = file.toString().split("pos")[1].split("-");
				String strmatcher = strfirst[0];
				int positionImageFromDataba = Integer.parseInt(strmatcher);
				if (positionImageFromDataba == selectedImagePosition) {
					file.delete();
				}

			}
			i++;
		}
		System.gc();
	}

	/*********************
	 * Here, Ends the code implementation to store the images in SD Card *
	 **********************/
	/*********************
	 * Here, starts the code implementation for the email share params *
	 **********************/
	public void emailShare() {
		// Builds a new strip, captures it the same way as the save path and overwrites "/bari.png"
		// on external storage, which is then attached to the email.
		grid_view.setAdapter(new GridAdapter(getApplicationContext()));
		if (drawershere.isOpened()) {
			drawershere.close();
		}
		File image_file = null;
		try {
			screenShotHeightWidth();
			grid_view.setDrawingCacheEnabled(true);
			grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			grid_view.layout(0, 0, grid_view.getMeasuredWidth(),
					grid_view.getMeasuredHeight());
			grid_view.layout(0, 0, screenShotwidth, screenShotheight);
			grid_view.buildDrawingCache(true);
			Bitmap screenshot = Bitmap.createBitmap(grid_view.getWidth(),
					grid_view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(screenshot);
			grid_view.draw(c);
			Bitmap bm = screenshot;
			BitmapDrawable bmpDrawable = new BitmapDrawable(bm);
			image_file = new File(Environment.getExternalStorageDirectory()
					+ "/bari" + ".png");
			image_file.createNewFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bm.compress(CompressFormat.PNG, 100, bos);
			byte[] bitmapdata = bos.toByteArray();
			FileOutputStream fos = new FileOutputStream(image_file);
			fos.write(bitmapdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		String URI_Prefix = "file://";
		// Sends the capture as image/PNG via a file URI with a fixed subject and text and one
		// empty recipient.
		emailIntent.setType("image/PNG");
		String[] recipients = { "" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Image Sharing");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				"Share your image from here");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
				Uri.parse(URI_Prefix + image_file));
		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// Of all activities that accept the intent, the last one whose class name contains "mail"
		// is chosen; with none, no email app is started and the method only restores the layout.
		ResolveInfo best = null;
		for (final ResolveInfo info : matches)
			if (info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		if (best != null) {
			emailIntent.setClassName(best.activityInfo.packageName,
					best.activityInfo.name);
			startActivity(emailIntent);
		}
		// Clicking the share button afterwards returns the screen to the share strip when at least
		// one image is registered.
		baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		share_btn_on_gallery_myjourney.performClick();

	}

	/*********************
	 * Here, ends the code implementation for the email share params *
	 **********************/

	public static int getposition(final String ss) {
		// Returns the slot index of a label, so "6 Months" gives 3; an unknown label returns 0,
		// the "Before" slot. This list must match the arString field.
		String[] arString = { "Before", "1 Month", "3 Months", "6 Months",
				"9 Months", "12 Months", "15 Months", "18 Months",
				"21 Months", "24 Months", "27 Months", "30 Months",
				"33 Months", "36 Months" };
		int tt = 0;
		for (int i = 0; i < arString.length; i++) {
			if (arString[i].equals(ss)) {
				return i;
			}
		}
		return tt;
	}

	/**
	 * Skips leading '0' and space characters, so "007" gives "7" and " 012" gives "12"; a string
	 * made only of zeros or spaces, such as "000", is returned unchanged, and "" gives "".
	 */
	public static String getNumber(final String source) {
		String result = source;
		for (int i = 0; i < source.length(); i++) {
			final char c = source.charAt(i);
			if (c != '0' && !Character.isSpaceChar(c)) {
				result = source.substring(i);
				break;
			}
		}
		return result;
	}

	/**
	 * Method to handle all things which are related to click events of buttons
	 * coming on screen when click any image from gallery.
	 */
	public void shareMethod() {
		Button view_image_btn = (Button) findViewById(R.id.view_image_btn);
		Button delete_image_btn = (Button) findViewById(R.id.delete_image_btn);
		Button cancel_image_btn = (Button) findViewById(R.id.delete_image_btn1);

		// With shareFlag false this only attaches the mDrawer buttons; the gallery tap has already
		// opened the drawer and disabled scrolling.
		if (shareFlag == false) {
			cancel_image_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();
				}
			});
			view_image_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();
					try {
						Intent i = new Intent(TimeLineGallery.this,
								FullScreenActivity.class);
						/* Sending the selected position to next activity */
						imagePosition = 1;
						// The full-screen view receives the tapped slot under "id2".
						i.putExtra("id2", selectedImagePosition);
						startActivity(i);
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			delete_image_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();

					try {
						// Mode 2 makes the confirm dialog ask about deletion, and its OK handler
						// runs the delete path.
						flagPosDialogShow = 2;
						confirmDialog = new DialogForAppointmOkBtn(
								TimeLineGallery.this,
								android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
						confirmDialog.setCancelable(false);
						confirmDialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						confirmDialog.show();

						if (flagForDeleteImage) {
							flagForDeleteImage = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			// Share branch: hides the timeline, shows the strip and the share and save buttons,
			// and makes the back button restart this activity; shareFlag is reset so the next
			// gallery tap gets the drawer.
			Enable();
			try {

				myjourney_coverRL.setVisibility(View.GONE);
				grid_view.setVisibility(View.VISIBLE);
				myjourney_scrollView.setVisibility(View.GONE);
				myjourney_layout_LY_bottom1.setVisibility(View.GONE);
				rell_myjourney.setVisibility(View.GONE);
				myjourney_grid_view_LL.setVisibility(View.VISIBLE);
				gallery.setAdapter(adapter);
				base_layout_tab_back.setVisibility(View.GONE);
				base_layout_tab_back2.setVisibility(View.VISIBLE);
				sharee_btn.setVisibility(View.VISIBLE);
				savee_btn.setVisibility(View.VISIBLE);
				base_layout_my_setting_imageview.setVisibility(View.GONE);
				base_layout_my_Home_imageview.setVisibility(View.GONE);
				grid_view.setAdapter(new GridAdapter(getApplicationContext()));
				base_layout_back_imageview2
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(TimeLineGallery.this,
										TimeLineGallery.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								TimeLineGallery.this.startActivity(i);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			shareFlag = false;
		}

	}

	/**
	 * Builds the share strip from the image/label pairs. Each label is mapped to its slot and the
	 * image is stored in a TreeMap under that slot, so a later pair for the same slot replaces an
	 * earlier one and the strip comes out in slot order.
	 */
	public class GridAdapter extends BaseAdapter {
		Context galleryContext1;
		/**
		 * The initial capacity only reserves space; the lists start empty and are filled in slot
		 * order by the constructor.
		 */
		ArrayList<Bitmap> tempBitmapVector = new ArrayList<Bitmap>(
				victorNameAccMonthArray.size());
		ArrayList<Integer> tempmonthVector = new ArrayList<Integer>(
				victorNameAccMonthArray.size());
		public TreeMap<Integer, Bitmap> PhotoTreeHash = new TreeMap<Integer, Bitmap>();

		public GridAdapter(Context c) {
			galleryContext1 = c;

			System.out.println("results: " + PhotoTreeHash);
			// Example: labels "6 Months", "Before", "6 Months" give keys 3 and 0, and the strip
			// shows the Before image, then the second "6 Months" image.
			for (int i = 0; i < victorNameAccMonthArray.size(); i++) {

				int positionofmonth = getposition(victorNameAccMonthArray.get(i));
				PhotoTreeHash.put(
						positionofmonth,
						victorImagesArray.get(i));
				PhotoTreeHash1.put(
						positionofmonth,
						victorImagesArray.get(i));
            }
			System.out.println("hasttree" + PhotoTreeHash);

			// entries come out sorted by month position
			for (Map.Entry entry : PhotoTreeHash.entrySet()) {

				System.out.println("Key : " + entry.getKey() + " Value : "
						+ entry.getValue());
				tempBitmapVector.add((Bitmap) entry.getValue());
				tempmonthVector.add((Integer) entry.getKey());

			}
		}

		@Override
		public int getCount() {
			// One extra item after the images shows the end tile.
			return PhotoTreeHash.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return PhotoTreeHash.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) galleryContext1
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Hides the top bar and the timeline image view on every row drawn while the strip is
			// in use.
			base_LY_top.setVisibility(View.GONE);
			View rowView = inflater.inflate(R.layout.row_myjourney_gallery,
					parent, false);
			FrameLayout mL = (FrameLayout) rowView
					.findViewById(R.id.topLLBackwhite);
			mL.setBackgroundColor(Color.WHITE);
			TextView textView = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView);
			TextView row_myjourneyTextView_grid = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView_grid);
			textView.setVisibility(View.GONE);
			row_myjourneyTextView_grid.setVisibility(View.VISIBLE);
			imageViewGall.setVisibility(View.GONE);
			ImageView imageViewGall1 = (ImageView) rowView
					.findViewById(R.id.row_myjourneyImageViewGrid);
			imageViewGall1.setVisibility(View.VISIBLE);
			// With three images, positions 0 to 2 show an image with its slot label and position
			// 3, equal to the map size, shows the lastimage drawable.
			if (PhotoTreeHash != null && PhotoTreeHash.size() != 0) {
				if (PhotoTreeHash.size() == position) {
					imageViewGall1.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.lastimage));

				} else if ((PhotoTreeHash.size() + 1) != position) {
					imageViewGall1.setScaleType(ImageView.ScaleType.FIT_XY);
					imageViewGall1.setImageBitmap(tempBitmapVector.get(position));
					row_myjourneyTextView_grid.setText(arString[tempmonthVector
							.get(position)]);
				}
			}

			return rowView;
		}
	}

	/**
	 * Sets the capture size from the current strip width plus a number of unit widths chosen by
	 * PhotoTreeHash1.size(). The heights assigned inside the branches are always replaced by the
	 * final height: 630 on xxhigh and 380 elsewhere.
	 */
	public void screenShotHeightWidth() {
		screenShotheight = 0;
		screenShotlenUnit = 0;
		screenShotwidth = 0;
		screenShotwidth = grid_view.getWidth();
		screenShotheight = 280;
		screenShotlenUnit = 100;
		// On xxhigh the unit is 210, or 215 for exactly five entries: two entries add 4 units, six
		// add 12, and five add 12 x 215 = 2580. Sizes of 0 or 16 and more leave the width at the
		// strip's own width.
		if (dpiClassification == DisplayMetrics.DENSITY_XXHIGH) {
			screenShotheight = 280;
			screenShotlenUnit = 210;
			if (PhotoTreeHash1.size() == 1) {
				screenShotwidth = screenShotwidth + 1 * screenShotlenUnit;
				screenShotheight = 280;
			}
			if (PhotoTreeHash1.size() == 2) {
				screenShotwidth = screenShotwidth + 4 * screenShotlenUnit;
				screenShotheight = 280;
			}
			if (PhotoTreeHash1.size() >= 3 && PhotoTreeHash1.size() < 4) {
				screenShotheight = 280;
				screenShotwidth = screenShotwidth + 7 * screenShotlenUnit;
			}
			if (PhotoTreeHash1.size() >= 4 && PhotoTreeHash1.size() < 7) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 5) {
					screenShotlenUnit = 215;
					screenShotwidth = screenShotwidth + 12 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 12 * screenShotlenUnit;
				}

			}
			if (PhotoTreeHash1.size() >= 7 && PhotoTreeHash1.size() < 8) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 7) {
					screenShotwidth = screenShotwidth + 17 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 15 * screenShotlenUnit;
				}
			}
			if (PhotoTreeHash1.size() >= 8 && PhotoTreeHash1.size() < 10) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 9) {
					screenShotwidth = screenShotwidth + 22 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 20 * screenShotlenUnit;
				}
			}

			if (PhotoTreeHash1.size() >= 10 && PhotoTreeHash1.size() < 12) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 11) {
					screenShotwidth = screenShotwidth + 24 * screenShotlenUnit;
					screenShotheight = 185;
				} else {
					screenShotwidth = screenShotwidth + 22 * screenShotlenUnit;
				}
			}

			if (PhotoTreeHash1.size() >= 12 && PhotoTreeHash1.size() < 14) {
				if (PhotoTreeHash1.size() == 13) {
					screenShotheight = 280;
					screenShotwidth = screenShotwidth + 30 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 28 * screenShotlenUnit;
				}
			}
			if (PhotoTreeHash1.size() >= 14 && PhotoTreeHash1.size() < 16) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 15) {
					screenShotwidth = screenShotwidth + 36 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 34 * screenShotlenUnit;
				}
			}
			screenShotheight = 630;
		} else {
			// Elsewhere the unit is 100: one entry gives width - 85, two add 200, three add 450,
			// eleven add 2690.
			if (PhotoTreeHash1.size() == 1) {

				screenShotwidth = screenShotwidth - screenShotlenUnit + 15;
				screenShotheight = 280;
			}
			if (PhotoTreeHash1.size() == 2) {
				screenShotwidth = screenShotwidth + 2 * screenShotlenUnit;
				screenShotheight = 280;
			}
			if (PhotoTreeHash1.size() >= 3 && PhotoTreeHash1.size() < 4) {
				screenShotheight = 280;
				screenShotwidth = screenShotwidth + 4 * screenShotlenUnit + 50;
			}
			if (PhotoTreeHash1.size() >= 4 && PhotoTreeHash1.size() < 6) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 5) {
					screenShotwidth = screenShotwidth + 7 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 6 * screenShotlenUnit
							+ 50;
				}

			}
			if (PhotoTreeHash1.size() >= 6 && PhotoTreeHash1.size() < 8) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 7) {
					screenShotwidth = screenShotwidth + 13 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 12 * screenShotlenUnit;
				}
			}
			if (PhotoTreeHash1.size() >= 8 && PhotoTreeHash1.size() < 10) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 9) {
					screenShotwidth = screenShotwidth + 18 * screenShotlenUnit
							+ 50;
				} else {
					screenShotwidth = screenShotwidth + 17 * screenShotlenUnit;
				}
			}

			if (PhotoTreeHash1.size() >= 10 && PhotoTreeHash1.size() < 12) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 11) {
					screenShotwidth = screenShotwidth + 26 * screenShotlenUnit
							+ 90;
					screenShotheight = 185;
				} else {
					screenShotwidth = screenShotwidth + 25 * screenShotlenUnit;
				}
			}

			if (PhotoTreeHash1.size() >= 12 && PhotoTreeHash1.size() < 14) {
				if (PhotoTreeHash1.size() == 13) {
					screenShotheight = 280;
					screenShotwidth = screenShotwidth + 33 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 31 * screenShotlenUnit;
				}
			}
			if (PhotoTreeHash1.size() >= 14 && PhotoTreeHash1.size() < 16) {
				screenShotheight = 280;
				if (PhotoTreeHash1.size() == 15) {
					screenShotwidth = screenShotwidth + 36 * screenShotlenUnit;
				} else {
					screenShotwidth = screenShotwidth + 35 * screenShotlenUnit;
				}
			}

			screenShotheight = 380;

		}
	}
	/**
	 * Fetches weight graph data. The first bean holds the maximum weight and the month count; each
	 * later bean's month "A-B" gives currentyear A and an integer point B with its weight, so
	 * arrays have one entry fewer than the beans (four beans give three points).
	 */
	class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
            _ProgressDialog= ProgressDialog.show(TimeLineGallery.this, "", "Loading",true); 
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Runs off the UI thread; the parsed result is read by onPostExecute on the UI
				// thread.
				GetResponceForParse = commonPost.graph_show(clinic_id, user_id1);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				GetResponceGraphArray = new ArrayList<Graph_Bean>();
				GetResponceGraphArray=commonMethodPars.getGraph(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				GetResponceGraphArray.add(new Graph_Bean());
				e.setStackTrace(null);
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {
				if (GetResponceGraphArray.size() != 0) {

					// A parse error in any entry ends in the catch, which appends an empty bean,
					// so the arrays can be left partly filled.
					arrayweight = new String[GetResponceGraphArray.size() - 1];
					lbsWeightDate = new int[GetResponceGraphArray.size() - 1];
					lbsWeight11 = new int[GetResponceGraphArray.size() - 1];
					max_weight = Double.parseDouble(GetResponceGraphArray.get(0)
							.getMax_weight());
					total_month = Integer.parseInt(GetResponceGraphArray.get(0)
							.getTotal_month());
					int j = 0;
                    for (int i = 1; i < GetResponceGraphArray.size(); i++) {
                        String[] strSplite=GetResponceGraphArray.get(i).getMonth().split("-");
                        String dayy=strSplite[1];
                        currentyear=strSplite[0];
						lbsWeightDate[j] = Integer.parseInt(dayy);
						lbsWeight11[j] = Integer.parseInt(GetResponceGraphArray
								.get(i).getWeight());
						j++;
					}
				}
			} catch (Exception e) {

				GetResponceGraphArray.add(new Graph_Bean());
			}

		}

	}

	/**
	 * Loads the user's journey profile. onPostExecute fills the name line, weight strings with "
	 * lbs", weight lost, seek bar stage, surgery type code and surgery date fields, which later
	 * edit_profile requests send back.
	 */
	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "","Loading", true);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();

				// Any failure here leaves GetResponceArray null or appends an empty bean, and
				// onPostExecute then reads that first entry.
				GetResponceForParse = commonPost
						.myJourney(user_id1);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				GetResponceArray = new ArrayList<MyJourney_bean>();
				GetResponceArray = commonMethodPars
						.getMyjourneyModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				if (GetResponceArray != null)
					GetResponceArray.add(new MyJourney_bean());
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Only the first bean is used; an empty or null list leaves the profile fields and
				// seek bar unchanged.
				if (GetResponceArray != null && GetResponceArray.size() != 0) {
                    locationId = GetResponceArray.get(0).getLocationId();
                    strcurrent_weight_img = GetResponceArray.get(0).getCurrent_weight()
							+ " lbs";
                    strtarget_weight_img = GetResponceArray.get(0).getEndWeight()
							+ " lbs";
                    strstarting_weight_img = GetResponceArray.get(0).getStartWeight()
							+ " lbs";


					txt_name.setText(GetResponceArray
							.get(0)
							.getName()
							+ " "
							+ GetResponceArray
							.get(0)
							.getLast_name());

					String str = GetResponceArray.get(0).getSurgery_date()
							.toString();

					// Weight lost is start minus current weight, so 250 and 210 give "40"; a
					// non-numeric weight throws and ends in the catch below.
					strweight_loss_img1 = String
							.valueOf(Integer
                                    .valueOf(GetResponceArray.get(0)
                                            .getStartWeight())
                                    - Integer.valueOf(
                                    GetResponceArray.get(0)
                                            .getCurrent_weight()));
                    strjourney = GetResponceArray.get(0)
							.getJourney();
					

					// Seek bar positions per stage: "25" gives 3 on low density and 0 elsewhere,
					// "50" gives 28 on low and 29 elsewhere, "75" gives 63 low, 64 medium and 65
					// elsewhere, "100" gives 97 on low and 100 elsewhere.
					if (strjourney.equals("25")) {
						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(3);
						} else {
							startPvalue = 0;
							myjourny_progress.setProgress(0);
						}
					}
					if (strjourney.equals("50")) {
						if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
							myjourny_progress.setProgress(29);
						} else if (dpiClassification == DisplayMetrics.DENSITY_XXHIGH) {
							myjourny_progress.setProgress(29);
						} else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
							myjourny_progress.setProgress(29);
						} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
							myjourny_progress.setProgress(29);
						} else if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(28);
						} else {
							myjourny_progress.setProgress(29);
						}
					}
					if (strjourney.equals("75")) {
						if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
							myjourny_progress.setProgress(65);
						} else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
							myjourny_progress.setProgress(65);
						} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
							myjourny_progress.setProgress(64);
						} else if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(63);
						} else {
							myjourny_progress.setProgress(65);
						}
					}
					if (strjourney.equals("100")) {
						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(97);
							currentValueSeekbar = "100";
						} else {
							startPvalue = 100;
							myjourny_progress.setProgress(startPvalue);
						}
						currentValueSeekbar = "100";
					}


					// Maps the full surgery type to its short code; an unmatched type leaves
					// strsurgery_type_img unchanged.
					for (int j = 0; j < type_surgeryNameArray.length; j++) {
						if (type_surgeryNameArray[j]
								.equals(GetResponceArray.get(0)
										.getSurgery_type().toString())) {
							strsurgery_type_img = shortNameSurgery[j];
						}
					}

					// The surgery date "a-b-c" gives strdate_img "b-a-c" and date "c-b-a"; date is
					// what edit_profile sends.
					if (!str.equals("") && str != null) {
						String[] arreydate = str.split("-");
						currenStrday = arreydate[0];
						currentMonthset = arreydate[1];
						currentyear = arreydate[2];
						strdate_img = currentMonthset + "-" + currenStrday
								+ "-" + currentyear;

						/* surgery date reordered as year-month-day */
						String[] arreydate1 = str.split("-");
						String currenStrday1 = arreydate1[0];
						String currentMonthset1 = arreydate1[1];
						String currentyear1 = arreydate1[2];
						date = currentyear1 + "-" + currentMonthset1 + "-"
								+ currenStrday1;
					}
					
				}

				_ProgressDialog.dismiss();

			} catch (Exception e) {
				_ProgressDialog.dismiss();
				GetResponceArray.add(new MyJourney_bean());
			}

		}

	}

	/**
	 * Sends the profile back with the chosen stage. It needs GetResponceArray.get(0); without it
	 * the exception is swallowed and no request is made.
	 */
	class YourAsyncTaskPersonal_InfoMyJourney extends
			AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "","Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();

				// Every profile field is resent unchanged except the journey stage, taken from
				// currentValueSeekbar.
				GetResponceForParse1 = commonPost.edit_profile(clinic_id, locationId, user_id1,
                        GetResponceArray.get(0).getName(), GetResponceArray.get(0).getLast_name(),
                        GetResponceArray.get(0).getEmail(), GetResponceArray.get(0).getPhone_no(),
                        GetResponceArray.get(0).getStartWeight(), GetResponceArray.get(0).getEndWeight(),
                        date, GetResponceArray.get(0).getSurgery_type(),
                        currentValueSeekbar);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse1);
			} catch (Exception e) {
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {
				// The reply is only parsed for its "response" object; nothing is shown to the user
				// and a parse failure is ignored.
				final JSONObject jsn = new JSONObject(GetResponceForParse1);
				final JSONObject object = jsn.getJSONObject("response");

			} catch (Exception e) {
			}

		}

	}

	/**
	 * Decodes a file to fit width x height keeping its aspect ratio, and scales smaller images up
	 * as well. The first pass reads only the bounds so large files are sampled down while
	 * decoding; the second pass scales the result exactly. Returns null if decoding fails.
	 */
	public static Bitmap loadBitmapGallery(String path, int width, int height) {
		Bitmap bm = null;
		try {
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options1);
			int outWidth = options1.outWidth;
			int outHeight = options1.outHeight;
			// For a 3000x1500 image into 700x700, maxRatio is about 4.29, sample size 4 gives
			// 750x375, and the final scale by about 1.07 gives 700x350.
			if (outWidth > width || outHeight > height) {
				float widthRatio = (float) outWidth / width;
				float heightRatio = (float) outHeight / (height);
				float maxRatio = Math.max(widthRatio, heightRatio);
				options1.inJustDecodeBounds = false;
				options1.inSampleSize = (int) maxRatio;
				bm = BitmapFactory.decodeFile(path, options1);
			} else {
				bm = BitmapFactory.decodeFile(path);
			}

			outWidth = bm.getWidth();
			outHeight = bm.getHeight();

			// A 350x350 image gives maxRatio 0.5 and is scaled up to 700x700.
			if ((outWidth != width) || (outHeight != height)) {
				float widthRatio = (float) outWidth / width;
				float heightRatio = (float) outHeight / (height);
				float maxRatio = Math.max(widthRatio, heightRatio);
				outWidth = (int) (outWidth / maxRatio);
				outHeight = (int) (outHeight / maxRatio);
				bm = Bitmap.createScaledBitmap(bm, outWidth, outHeight, true);
			}

		} catch (Exception ex) {
		}
		return bm;
	}
	/**
	 * Stores densityDpi in dpiClassification and returns "ldpi" up to 120 dpi, "mdpi" up to 160
	 * and "hdpi" above, replaced by "xhdpi" whenever the display is 720 pixels wide. A context
	 * that is not an Activity returns "hdpi" and leaves dpiClassification unchanged.
	 */
	public static String getDensity(Context context) {
		String r = "hdpi";
		DisplayMetrics metrics = new DisplayMetrics();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			

			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DisplayMetrics dm = context.getResources()
					.getDisplayMetrics();
			dpiClassification = dm.densityDpi;
			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
				r = "ldpi";
			} else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				r = "mdpi";
			} else {
				r = "hdpi";
			}

			if (metrics.widthPixels == 720) {
				r = "xhdpi";
			}
		}
		return r;
	}

	/**
	 * Like loadBitmapGallery but rotation-aware: width and height are swapped for 90 and 270
	 * degrees before sampling, the decoded bitmap is rotated, and the result is scaled to fit the
	 * target. Returns null if decoding fails.
	 */
	public static Bitmap loadBitmap(String path, int orientation,
			final int targetWidth, final int targetHeight) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int width;
			int height;
			// A 3264x2448 photo tagged 90 degrees counts as 2448x3264 against 600x800; sample size
			// 4 decodes 816x612, rotation gives 612x816, and dividing by 1.02 gives 600x800.
			if (orientation == 90 || orientation == 270) {
				width = options.outHeight;
				height = options.outWidth;
			} else {
				width = options.outWidth;
				height = options.outHeight;
			}

			if (width > targetWidth || height > targetHeight) {
				float widthRatio = (float) width / (float) targetWidth;
				float heightRatio = (float) height / (float) targetHeight;
				float maxRatio = Math.max(widthRatio, heightRatio);
				options.inJustDecodeBounds = false;
				options.inSampleSize = (int) maxRatio;
				bitmap = BitmapFactory.decodeFile(path, options);
			} else {
				bitmap = BitmapFactory.decodeFile(path);
			}
			// Only 90, 180 and 270 reach here from getCameraPhotoOrientation; 0 skips the rotation
			// copy.
			if (orientation > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			if ((width != targetWidth) || (height != targetHeight)) {
				float widthRatio = (float) width / targetWidth;
				float heightRatio = (float) height / targetHeight;
				float maxRatio = Math.max(widthRatio, heightRatio);
				width = (int) (width / maxRatio);
				height = (int) (height / maxRatio);
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
		} catch (Exception ex) {
		}
		return bitmap;
	}
	/**
	 * Get Image Orientation
	 */
	public static int getCameraPhotoOrientation(Context context,
			String imageFilePath) {
		int rotate = 0;
		try {
			File imageFile = new File(imageFilePath);
			// An unreadable file or missing EXIF data ends in the catch and the method returns 0,
			// so the photo is used as decoded.
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// ORIENTATION_ROTATE_90, _180 and _270 map to 90, 180 and 270 degrees. A
			// missing tag, normal orientation and mirrored orientations all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
			Log.v("ORIENTATION", "Exif orientation: " + orientation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rotate;
	}
}
