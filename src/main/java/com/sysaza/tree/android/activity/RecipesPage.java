/*
 * Lists recipes, showing cached ones at once and refreshing them from the server in the background
 * when a connection exists. GetResponceArray is shared by the activity, the adapter and the
 * AsyncTask. onCreate loads it from the recipe cache, the task replaces it after a fetch and
 * caches the raw response, and the adapter reads it for every count and row. A tap passes the
 * entry's name, recipe and picture to RecipesDetails without a Title, so that screen keeps its
 * default header.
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

public class RecipesPage extends BaseActivity {

	LinearLayout recipesllContent;
	RelativeLayout recipeslldesign;
	private RecipesAdapter mRecipesAdapter;
	/**
	 * May be null after the cache read; replaced as a whole by the task, never edited in place.
	 */
	ArrayList<String[]> GetResponceArray;
	String name = "";
	ListView recipes_list;
	String clinic_id = "39";
	String GetResponceForParse, recipe = "", picture = "";
	String nameList[] = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		recipeslldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.recipes, null);

		recipesllContent.addView(recipeslldesign);
		base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);
		recipes_list = (ListView) recipesllContent
				.findViewById(R.id.recipes_listview);

		// Cached rows, if any, are shown before the network is tried; otherwise the adapter is
		// attached in onPostExecute.
		GetResponceArray = CacheUtils.getRecipeData(RecipesPage.this);
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mRecipesAdapter = new RecipesAdapter(RecipesPage.this);
			recipes_list.setAdapter(mRecipesAdapter);

		}

		if (AldaLorUtils.isConnectivityAvailable(RecipesPage.this)) {
			// Runs even over cached rows, so every connected launch refreshes the list.
			new YourAsyncTaskReceips().execute();
		} else {
			// The warning appears only when there is nothing cached to show.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AldaLorUtils.showDoalogPopUp(RecipesPage.this,
						"The application requires working internet connection.");

			}
		}

		recipes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				for (int i = 0; i < 3; i++) {
					// arg2 is both the tapped position and the list index; each String[] holds
					// name, recipe and picture at 0, 1 and 2.
					name = GetResponceArray.get(arg2)[0].toString();
					recipe = GetResponceArray.get(arg2)[1].toString();
					picture = GetResponceArray.get(arg2)[2].toString();

				}

				Intent i = new Intent(RecipesPage.this,
						RecipesDetails.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("name", name);
				dataBundle.putString("recipe", recipe);
				dataBundle.putString("picture", picture);
				i.putExtras(dataBundle);
				startActivity(i);
				FlurryAgent.logEvent("Recipes Detail Information");
			}
		});
	}

	public class RecipesAdapter extends BaseAdapter {
		String name = "";
		String recipe = "";
		String picture = "";
		Context ctx;

		public RecipesAdapter(Context context) {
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
			// This background drawable is the only difference from the diet list's rows, which use
			// the same row layout.
			rowView.setBackgroundResource(R.drawable.recipes_list);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);
			LinearLayout layout = (LinearLayout) rowView
					.findViewById(R.id.row_receips_LinLL);

			row_text_recipes.setText(GetResponceArray.get(arg0)[0]);
			return rowView;
		}
	}

	class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private ArrayList<String[]> recipeList;

		protected void onPreExecute() {

			// The dialog appears only when no cached rows are on screen.
			if (mRecipesAdapter == null)
				_ProgressDialog = ProgressDialog.show(RecipesPage.this, "",
						"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.receips(clinic_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				// Made before parsing. If parsing throws, recipeList is this empty list, not null,
				// so onPostExecute caches the response and clears the rows. It stays null only
				// when the request throws.
				recipeList = new ArrayList<String[]>();
				recipeList = commonMethodPars
						.getReceipsModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception e) {
				// Keeps the list non-null when nothing was cached, so the adapter created in
				// onPostExecute reports 0 rows.
				if (GetResponceArray == null)
					GetResponceArray = new ArrayList<String[]>();
			}
			return null;

		}

		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response is cached, and getRecipeData parses it on the next launch. A failed
			// refresh keeps the cached list and the cache.
			if (recipeList != null) {
				CacheUtils.setRecipeData(RecipesPage.this, GetResponceForParse);
				GetResponceArray = recipeList;
			}

			try {
				// A null adapter means nothing was cached at launch, so one is attached now;
				// otherwise notifyDataSetChanged makes the ListView re-read the replaced list.
				if (mRecipesAdapter == null) {
					mRecipesAdapter = new RecipesAdapter(RecipesPage.this);
					recipes_list.setAdapter(mRecipesAdapter);
				} else {
					mRecipesAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
