/*
 * Lists pre-op diet entries, showing any cached copy at once and refreshing it from the server in
 * the background when a connection exists. The activity, its adapter and the AsyncTask all share
 * GetResponceArray. onCreate fills it from the cache, the task replaces it after a fetch and
 * caches the raw response, and the adapter reads it on every count and row. Each entry is a
 * String[] of name, recipe and picture, and a tap sends those three to RecipesDetails with the
 * "PreOp Diet" title.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class PreOpDietNewList extends BaseActivity {

	LinearLayout dietllContent;
	RelativeLayout dietlldesign;
	private PreOfDietAdapter mDietAdapter;
	/**
	 * May be null after the cache read; it is replaced as a whole, never edited, so the adapter
	 * has to be told through notifyDataSetChanged.
	 */
	ArrayList<String[]> GetResponceArray = null;
	String name = "";
	ListView check_list;
	/**
	 * Sent unchanged as the request parameter of the diet fetch.
	 */
	String clinic_id = "39";
	String GetResponceForParse, recipe = "", picture = "";
	String[] nameList = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dietllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		dietlldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.pre_of_diet_newlist, null);

		dietllContent.addView(dietlldesign);
		base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);
		check_list = (ListView) dietllContent
				.findViewById(R.id.pre_of_diet_listview);

		GetResponceArray = CacheUtils.getDietData(PreOpDietNewList.this);
		// The adapter is attached here only when cached rows exist; otherwise onPostExecute
		// attaches it, and the same null check decides whether a loading dialog appears.
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mDietAdapter = new PreOfDietAdapter(PreOpDietNewList.this);
			check_list.setAdapter(mDietAdapter);

		}

		if (AldaLorUtils.isConnectivityAvailable(PreOpDietNewList.this)) {
			// Runs even when cached rows are already shown, so every connected launch refreshes
			// the list.
			new YourAsyncTaskPreOpDiet().execute();
		} else {
			// Offline with cached rows, the cached list is shown without any warning.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AldaLorUtils.showDoalogPopUp(PreOpDietNewList.this,
						"The application requires working internet connection.");

			}
		}

		check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				for (int i = 0; i < 3; i++) {
					// arg2 is the tapped row's position, which is also its index in
					// GetResponceArray; indexes 0, 1 and 2 are name, recipe and picture.
					name = GetResponceArray.get(arg2)[0].toString();
					recipe = GetResponceArray.get(arg2)[1].toString();
					picture = GetResponceArray.get(arg2)[2].toString();

				}

					Intent i = new Intent(PreOpDietNewList.this,
							RecipesDetails.class);
					Bundle dataBundle = new Bundle();
					dataBundle.putString("name", name);
					dataBundle.putString("recipe", recipe);
					dataBundle.putString("picture", picture);
					// RecipesDetails switches its header to "SURGERY DIET" when it sees this
					// title, compared ignoring case.
					dataBundle.putString("Title", "PreOp Diet");
					i.putExtras(dataBundle);
					startActivity(i);
					FlurryAgent.logEvent("Pre - Op Diet Detail Information");

			}
		});
	}

	public class PreOfDietAdapter extends BaseAdapter {

		String name = "";
		String recipe = "";
		String picture = "";

		Context ctx;

		public PreOfDietAdapter(Context context) {

			ctx = context;

		}

		public int getCount() {

			return GetResponceArray.size();
		}

		public Object getItem(int arg0) {
			return arg0;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			LayoutInflater li = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = li.inflate(R.layout.row_recipeslist, arg2, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);
			 
			LinearLayout layout = (LinearLayout) rowView
					.findViewById(R.id.row_receips_LinLL);

			// A row shows only the name, index 0.
			row_text_recipes.setText(GetResponceArray.get(arg0)[0]);

			return rowView;

		}

	}

	class YourAsyncTaskPreOpDiet extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private ArrayList<String[]> dietList;

		protected void onPreExecute() {

			// No dialog when cached rows are already visible; the refresh then happens silently
			// behind them.
			if (mDietAdapter == null)
				_ProgressDialog = ProgressDialog.show(PreOpDietNewList.this,
						"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.preOfDietNewPost(clinic_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				// Made before parsing. If parsing throws, dietList is this empty list rather than
				// null, and onPostExecute takes the success path with no rows. It stays null only
				// when the request itself throws.
				dietList = new ArrayList<String[]>();
				dietList = commonMethodPars
						.getPreOpDietModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception e) {
				// Leaves an empty list when nothing was cached, so getCount returns 0 instead of
				// reading a null list once the adapter is attached.
				if (GetResponceArray == null)
					GetResponceArray = new ArrayList<String[]>();
			}
			return null;

		}

		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response string is cached, and getDietData parses it on the next launch. A
			// failed refresh keeps the cached list and the cache.
			if (dietList != null) {
				CacheUtils.setDietData(PreOpDietNewList.this, GetResponceForParse);
				GetResponceArray = dietList;
			}
			try {
				// A null adapter means the cache was empty at launch, so one is attached now;
				// otherwise notifyDataSetChanged makes the ListView re-read the count and rows
				// from the replaced list.
				if (mDietAdapter == null) {
					mDietAdapter = new PreOfDietAdapter(PreOpDietNewList.this);
					check_list.setAdapter(mDietAdapter);
				} else {
					mDietAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
