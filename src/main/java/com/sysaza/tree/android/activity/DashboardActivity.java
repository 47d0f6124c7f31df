/*
 * Builds the home list of menu entries and routes taps to other screens. The list is filled at
 * once from the cached menu when one exists. Then, if the device is online, YourAsyncTaskMainMenu
 * fetches the menu for clinic_id and parses it into entries; on success it caches the raw response
 * and replaces mMenuArray. MenuAdapter reads mMenuArray directly, so replacing that field and
 * notifying the adapter is what refreshes the rows. openSection maps an entry's menu_id to an
 * activity class and the extras it passes.
 */
package com.sysaza.tree.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

/**
 * Home screen: the clinic's main menu, cached first and refreshed from the server; a tap opens the section of the entry's menu_id.
 */
public class DashboardActivity extends BaseActivity {

	LinearLayout dashboardllContent, dashboardlldesign;
	ListView dashboard_listview;
	MenuAdapter mMenuAdapter;
	/**
	 * Each entry is {menu_id, name, is_url, url, title, content, image}.
	 */
	ArrayList<String[]> mMenuArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dashboardllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Inflated without a parent and then added, so the dashboard layout sits inside the base
		// layout's shared container.
		dashboardlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.dashboard, null);
		dashboardllContent.addView(dashboardlldesign);
		dashboard_listview = (ListView) dashboardllContent.findViewById(R.id.dashboard_listview);

		// The cache may be absent or empty. The adapter is set only when there are entries, and
		// whether it exists later decides if the loading spinner appears.
		mMenuArray = CacheUtils.getDashbordData(DashboardActivity.this);
		if (mMenuArray != null && mMenuArray.size() > 0) {
			mMenuAdapter = new MenuAdapter();
			dashboard_listview.setAdapter(mMenuAdapter);
		}

		// When online, the menu is always refreshed, even if a cached copy is shown. Offline with
		// a cache, the cached menu stays with no message; offline without one, only the message
		// appears.
		if (AldaLorUtils.isConnectivityAvailable(DashboardActivity.this)) {
			new YourAsyncTaskMainMenu().execute();
		} else if (mMenuArray == null || mMenuArray.size() == 0) {
			AldaLorUtils.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
		}

		dashboard_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The row position indexes mMenuArray directly. This matches because the adapter
				// counts that same list.
				openSection(mMenuArray.get(arg2));
			}
		});
	}

	/**
	 * Starts the screen of the entry's menu_id with the extras that screen reads; an unknown id opens nothing.
	 */
	void openSection(String[] item) {
		Class<?> target = null;
		Bundle bundle = new Bundle();
		// menu_id is compared as text. Ids with no case here, such as 18 to 20 or 22, leave target
		// null.
		switch (item[0]) {
		case "1": target = TimeLineGallery.class; break;
		case "2": target = AskForDitician.class; break;
		case "3": target = RecipesPage.class; break;
		case "4": target = PreOpDietNewList.class; break;
		case "5": target = DischargeListActivity.class; break;
		case "6": target = TestimonialsActivity.class; break;
		// Entry index 3 is the url column.
		case "7": target = SupportGroupFbFalseRes.class; bundle.putString("fburl", item[3]); break;
		case "8": target = VitaminsAndSupplNotUrl.class; break;
		case "9": target = OnLineSeminar.class; bundle.putString("OnLineSeminarurl", item[3]); break;
		case "10": target = WeightLossSurgeryFalseRes.class; break;
		case "11":
			// An is_url of "1" opens the url screen. Any other value shows the title, content and
			// image carried in the entry itself.
			if (item[2].equals("1")) {
				target = OurPromiseUrlPage.class;
				bundle.putString("our_promise", item[3]);
			} else {
				target = OurPromiss.class;
				bundle.putString("title", item[4]);
				bundle.putString("content", item[5]);
				bundle.putString("picture", item[6]);
			}
			break;
		case "12": target = FaqFalse.class; break;
		case "13": target = AboutUsFalseResponse.class; break;
		case "14": target = Newsletter.class; break;
		case "15": target = YouTubeVideoActivity.class; break;
		case "16": target = VideoPlayer.class; break;
		case "17":
			target = InvitationPage.class;
			bundle.putString("title", item[4]);
			bundle.putString("content", item[5]);
			break;
		case "21": target = BeforeAfterPatientList.class; break;
		case "23": target = CounslerActivity.class; break;
		case "24": target = AskTheNurse.class; break;
		case "25": target = RecommendedReading.class; break;
		}
		if (target != null) {
			Intent i = new Intent(DashboardActivity.this, target);
			i.putExtras(bundle);
			startActivity(i);
		}
	}

	public class MenuAdapter extends BaseAdapter {
		public int getCount() {
			// Counts the live field, so a replaced list is picked up on the next
			// notifyDataSetChanged. The adapter is only created once mMenuArray holds a list.
			return mMenuArray.size();
		}

		public Object getItem(int arg0) {
			// Returns the position itself, not the entry; click handling reads mMenuArray instead.
			return arg0;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and the recycled arg1 is not reused.
			View rowView = li.inflate(R.layout.dashboard_row, arg2, false);
			TextView dashboard_row_txt = (TextView) rowView.findViewById(R.id.dashboard_row_txt);
			// Column 1, the entry's name, is the row label.
			dashboard_row_txt.setText(mMenuArray.get(arg0)[1]);
			return rowView;
		}
	}

	class YourAsyncTaskMainMenu extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		String GetResponceForParse;
		ArrayList<String[]> GetResponceArray;

		protected void onPreExecute() {
			// The spinner appears only when no cached menu is on screen.
			if (mMenuAdapter == null)
				_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// The request and the parsing run off the UI thread. Any exception from them lands
				// in the catch below.
				GetResponceForParse = commonPost.mainMenu(clinic_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getMainmenuModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// A failed request leaves the cached menu as it is.
				GetResponceArray = null;
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			// A dialog exists only when onPreExecute found no adapter and showed one.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			if (GetResponceArray != null) {
				// The raw response text is cached, not the parsed list. Any non-null parse counts
				// as success, so even an empty list replaces the shown menu.
				CacheUtils.setDashbordData(DashboardActivity.this, GetResponceForParse);
				mMenuArray = GetResponceArray;
				// The first fill after an empty cache attaches the adapter. Otherwise the existing
				// adapter is told that its list changed.
				if (mMenuAdapter == null) {
					mMenuAdapter = new MenuAdapter();
					dashboard_listview.setAdapter(mMenuAdapter);
				} else {
					mMenuAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
