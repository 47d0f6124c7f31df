/*
 * Lists weight loss surgery topics parsed from a JSON response, showing a cached copy at once and
 * then refreshing it over the network. onCreate reads the cached string and hands it to
 * handleResponse, then starts YourAsyncTaskWeightLossSur, which fetches a fresh response, caches
 * it and hands it to handleResponse again. handleResponse either forwards to WeightLossSurgeory
 * when is_url is "1", or stores the surgery array in jsonArray, which the inner adapter reads for
 * row titles. Taps on rows 0 to 2 open fixed seminar videos in OnLineSeminar2; later rows open
 * WeightLossSurgeryFalseResDteails with that entry's title, content and image.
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

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.flurry.android.FlurryAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightLossSurgeryFalseRes extends BaseActivity {

	LinearLayout WeightLossSurgFalseGrllContent, base_LY_top;
	LinearLayout WeightLossSurgFalselldesign;
	private WeightLossSurgeryBaseAdapter mWeightLossSurgeryBaseAdapter;
	private String WeightLossGetResponceForParse;
	TextView weight_loss_surgery_falseRes_txt, weight_loss_surgery_title_txt,
			weight_loss_surgery_content_txt;
	ListView weight_loss_surgery_listview;
	Context ctx;
	Bundle bundle;
	/**
	 * Hold the last tapped entry's fields; a failed JSON lookup keeps the previous values, or the
	 * initial empty strings, and they are still sent on.
	 */
	String content = "", title1 = "", image ="";
	/**
	 * Stays null until handleResponse takes the list branch; the adapter's row count reads it, so
	 * no adapter may be attached before then.
	 */
	JSONArray jsonArray = null;
	/**
	 * Stays true for the rest of this activity instance's life, since nothing here sets it back.
	 */
	private boolean urlPageOpened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The base layout, present once super.onCreate has run, receives this screen's own layout
		// as a child.
		WeightLossSurgFalseGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		WeightLossSurgFalselldesign = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.weightloss_false_response, null);
		WeightLossSurgFalseGrllContent.addView(WeightLossSurgFalselldesign);

		ctx = getApplicationContext();

		weight_loss_surgery_listview = (ListView) WeightLossSurgFalseGrllContent
				.findViewById(R.id.weight_loss_surgery_listview);

		WeightLossGetResponceForParse = CacheUtils
				.getWeightLossSurgeryData(this);

		// An empty cached string means there is nothing to show yet, so parsing is skipped and the
		// list keeps no adapter.
		if (!WeightLossGetResponceForParse.equalsIgnoreCase("")) {
			handleResponse(WeightLossGetResponceForParse);

			// jsonArray is non-null only after the list branch of handleResponse, which has
			// already attached an adapter; this replaces it with a new one over the same array.
			if (jsonArray != null) {
				mWeightLossSurgeryBaseAdapter = new WeightLossSurgeryBaseAdapter();
				weight_loss_surgery_listview
						.setAdapter(mWeightLossSurgeryBaseAdapter);
			}

		}
		// The refresh runs whenever a connection exists, even with cached rows on screen; offline,
		// the popup appears only when there is no cached data to fall back on.
		if (AldaLorUtils.isConnectivityAvailable(this)) {
			new YourAsyncTaskWeightLossSur().execute();
		} else {
			if (WeightLossGetResponceForParse.equalsIgnoreCase("")) {
				AldaLorUtils
						.showDoalogPopUp(this,
								"The application requires working internet connection.");
			}
		}
		weight_loss_surgery_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Rows 0, 1 and 2 open fixed videos whatever titles the JSON gives them;
						// each needs a connection and otherwise shows the popup instead.
						if (position == 0) {
							if (AldaLorUtils
									.isConnectivityAvailable(WeightLossSurgeryFalseRes.this)) {
								Intent i = new Intent(
										WeightLossSurgeryFalseRes.this,
										OnLineSeminar2.class);
								Bundle b = new Bundle();
								b.putString("OnLineSeminarurl",
										"http://app-host.example/apps/Lap_Band_Bariatrics.mp4");
								b.putString("fbb", "hello");
								i.putExtras(b);
								startActivity(i);
							} else {
								AldaLorUtils
										.showDoalogPopUp(
												WeightLossSurgeryFalseRes.this,
												"The application requires working internet connection.");
							}
						} else if (position == 1) {
							if (AldaLorUtils
									.isConnectivityAvailable(WeightLossSurgeryFalseRes.this)) {
								Intent i = new Intent(WeightLossSurgeryFalseRes.this,
								 OnLineSeminar2.class);
								
								 Bundle b = new Bundle();
								 b.putString("OnLineSeminarurl",
								 "http://app-host.example/apps/Gastric_Bypass.mp4");
								 b.putString("fbb", "hello");
								 i.putExtras(b);
								 startActivity(i);
							} else {
								AldaLorUtils
										.showDoalogPopUp(
												WeightLossSurgeryFalseRes.this,
												"The application requires working internet connection.");
							}
						} else if (position == 2) {
							if (AldaLorUtils
									.isConnectivityAvailable(WeightLossSurgeryFalseRes.this)) {
								Intent i = new Intent(
										WeightLossSurgeryFalseRes.this,
										OnLineSeminar2.class);
								Bundle b = new Bundle();
								b.putString("OnLineSeminarurl",
										"http://app-host.example/apps/Gastric_Georgia.mp4");
								b.putString("fbb", "hello");
								i.putExtras(b);
								startActivity(i);
							} else {
								AldaLorUtils
										.showDoalogPopUp(
												WeightLossSurgeryFalseRes.this,
												"The application requires working internet connection.");
							}
						} else {

							// The row position indexes jsonArray directly, e.g. tapping row 4
							// sends entry 4's title, content and image.
							try {
								JSONObject surgeryObject = jsonArray
										.getJSONObject(position);
								title1 = surgeryObject.getString("title");
								content = surgeryObject.getString("content");
								image = surgeryObject.getString("image");

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached even when the lookup failed, in which case the details
							// screen gets the previous tap's values.
							Intent i = new Intent(
									WeightLossSurgeryFalseRes.this,
									WeightLossSurgeryFalseResDteails.class);
							bundle = new Bundle();
							bundle.putString("content1", content);
							bundle.putString("title1", title1);
							bundle.putString("image", image);
							i.putExtras(bundle);
							startActivity(i);
						}
						// Logged for every tap, including taps that only showed the offline popup.
						FlurryAgent
								.logEvent("Weight Loss Surgery Detail Information");
					}
				});
	}

	/**
	 * Expects the shape {"response":{"surgery":[...],"is_url":...,"url":...}}, where url is read
	 * only when is_url is "1".
	 */
	private void handleResponse(String response) {

		// Every parse error is swallowed and leaves jsonArray and the list as they were.
		try {
			JSONObject myjson;
			myjson = new JSONObject(WeightLossGetResponceForParse);
			JSONObject myjson1 = myjson.getJSONObject("response");

			// jsonArray is replaced only when the list is shown, not when the screen forwards
			// elsewhere.
			JSONArray surgeryArray = myjson1.getJSONArray("surgery");

			// Any value other than "1", e.g. "0" or "true", takes the list branch; a missing
			// "surgery" array aborts even the URL case, because it is read first.
			String isUrl = myjson1.getString("is_url");
			Bundle bundle = new Bundle();
			if (isUrl.equals("1")) {
				// The cached response and the refresh both come here: the page opens once.
				if (urlPageOpened) {
					return;
				}
				Intent intent = new Intent(WeightLossSurgeryFalseRes.this,
						WeightLossSurgeory.class);
				bundle.putString("url", myjson1.getString("url"));
				intent.putExtras(bundle);
				urlPageOpened = true;
				startActivity(intent);
			} else {
				jsonArray = surgeryArray;
				// The first successful parse creates and attaches the adapter; later parses only
				// tell the list to redraw from the new array.
				if (mWeightLossSurgeryBaseAdapter == null) {
					mWeightLossSurgeryBaseAdapter = new WeightLossSurgeryBaseAdapter();
					weight_loss_surgery_listview
							.setAdapter(mWeightLossSurgeryBaseAdapter);
				} else {
					mWeightLossSurgeryBaseAdapter.notifyDataSetChanged();
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Row count and titles come straight from the outer jsonArray, so replacing that array and
	 * calling notifyDataSetChanged is how the list updates.
	 */
	public class WeightLossSurgeryBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return jsonArray.length();
		}

		@Override
		public Object getItem(int position) {
			// Rows are never looked up through getItem or getItemId; the click handler reads
			// jsonArray by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Every row is inflated anew; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(
					R.layout.row_weightloss_false_response, parent, false);
			rowView.setBackgroundResource(R.drawable.recipes_list);

			TextView txttitle = (TextView) rowView
					.findViewById(R.id.row_weight_loss_txttitle);
			// An entry without a title leaves title null, which the row shows as empty text.
			String title = null;
			try {
				title = jsonArray.getJSONObject(position).getString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			txttitle.setText(title);
			return rowView;
		}
	}

	// -----------------------AsyncTask Response-------------------------------
	class YourAsyncTaskWeightLossSur extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays null when no dialog was shown; onPostExecute checks for that before dismissing.
		 */
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			// Only a first load with no list on screen shows the blocking dialog; a refresh over
			// cached rows runs silently.
			if (mWeightLossSurgeryBaseAdapter == null) {
				_ProgressDialog = ProgressDialog
						.show(WeightLossSurgeryFalseRes.this, "", "Loading",
								true);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface aPostMethodInterface = new CommonPostMethodBarriapp();
				// Runs off the UI thread; a failure is swallowed and leaves the field holding what
				// onCreate read from the cache.
				WeightLossGetResponceForParse = aPostMethodInterface
						.supportGroup(clinic_id, "10");

				Log.d("WeightLossGetResponceForParse------------------------------------",
						WeightLossGetResponceForParse);

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Whatever the fetch left is written back to the cache before parsing, so a failed
			// fetch stores the old cached string again.
			CacheUtils
					.setWeightLossSurgeryData(WeightLossSurgeryFalseRes.this,
							WeightLossGetResponceForParse);
			handleResponse(WeightLossGetResponceForParse);
			// An empty result, from an empty cache and a failed fetch, ends in the connection
			// popup.
			if (WeightLossGetResponceForParse.equalsIgnoreCase("")) {
				AldaLorUtils.showDoalogPopUp(WeightLossSurgeryFalseRes.this,
						"The application requires working internet connection.");
			}
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
		}
	}

}
