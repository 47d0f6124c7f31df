/*
 * Shows the vitamins and supplements list, first from the cached JSON and then refreshed over the
 * network by an AsyncTask that writes the fresh text back to the cache. Both sources go through
 * handleResult. It either swaps the parsed array into the list or, when the response sets is_url
 * to 1, opens VitaminsSupplements with the given page address once. The list, the adapter and the
 * click handler share jsonArray, so a tap reads the entry shown at that position. Tapping a row
 * opens WeightLossSurgeryFalseResDteails with its title, content and image, and logs an analytics
 * event.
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

public class VitaminsAndSupplNotUrl extends BaseActivity {

	/**
	 * Application context, used by the adapter to get the layout inflater.
	 */
	Context ctx;

	String content = "";
	String title1 = "";
	String image = "";

	LinearLayout base_LY_top, VitaminsllContent, Vitaminslldesign;
	ListView weight_loss_surgery_listview;
	TextView weight_loss_surgery_falseRes_txt, weight_loss_surgery_title_txt, weight_loss_surgery_content_txt;
	TextView vitamins_list_page_title;

	private boolean FlagVitaminsTitle = false;
	/**
	 * Current list data; stays null until handleResult shows a list, and the adapter is created
	 * only after it is set.
	 */
	JSONArray jsonArray = null;
	private String mVitaminResponseStr = "";
	/**
	 * Null until a list has been shown; also tells the refresh task whether to show its loading
	 * dialog.
	 */
	private VitaminsBaseAdapter mVitaminAdapter;
	Bundle bundle;
	/**
	 * Static, so one value is shared by every instance; set on each row tap.
	 */
	static boolean flagVitamins = false;
	/**
	 * Set once the web page has been opened, so a second is_url response does not open it again.
	 */
	private boolean flagUrlOpened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		VitaminsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		Vitaminslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weightloss_false_response, null);
		VitaminsllContent.addView(Vitaminslldesign);

		ctx = getApplicationContext();

		vitamins_list_page_title = (TextView) VitaminsllContent.findViewById(R.id.vitamins_list_page_title);
		weight_loss_surgery_listview = (ListView) VitaminsllContent.findViewById(R.id.weight_loss_surgery_listview);

		vitamins_list_page_title.setText("VITAMINS & SUPPLEMENTS");

		bundle = new Bundle();
	
		// Get Data from cache
		mVitaminResponseStr = CacheUtils.getVitaminSupplementData(VitaminsAndSupplNotUrl.this);

		// Non-empty cached text is shown before the refresh, so the screen fills at once when
		// something was stored.
		if (!mVitaminResponseStr.equalsIgnoreCase("")) {

			handleResult(mVitaminResponseStr);
		}

		// The refresh runs whenever the device is online, even with cached data; offline with
		// cached data, the cache is shown without any alert.
		if (AldaLorUtils.isConnectivityAvailable(VitaminsAndSupplNotUrl.this)) {
			
			new YourAsyncTaskVictaminsUrl().execute();
			
		} else {
			if (mVitaminResponseStr.equalsIgnoreCase("")) {
				/**
				 * Show the Alert Dialog Box for no Internet Connection 
				 */
				AldaLorUtils.showDoalogPopUp(VitaminsAndSupplNotUrl.this,"The application requires working internet connection.");
			}
		}

		weight_loss_surgery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					// jsonArray is replaced by every response that fills the list, so arg2 refers to
					// the latest list shown. If a key is missing, the previous title1, content and image
					// values go into the bundle.
					JSONObject vitaminObject = jsonArray.getJSONObject(arg2);
					title1 = vitaminObject.getString("title");
					content = vitaminObject.getString("content");

					image = vitaminObject.getString("image");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				Intent i = new Intent(VitaminsAndSupplNotUrl.this, WeightLossSurgeryFalseResDteails.class);
				flagVitamins = true;
				bundle.putString("content1", content);
				bundle.putString("title1", title1);
				bundle.putString("image", image);

				i.putExtras(bundle);
				startActivity(i);
				// One analytics event per tap, logged after the detail screen is started.
				FlurryAgent.logEvent("Vitamins & Supplements Detail Information");

			}
		});
	}

	class YourAsyncTaskVictaminsUrl extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// With a list already on screen the refresh runs without a dialog, which is why
			// onPostExecute checks the dialog for null.
			if (mVitaminAdapter == null) {
				_ProgressDialog = ProgressDialog.show(VitaminsAndSupplNotUrl.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();

				// If this throws, the assignment is skipped and mVitaminResponseStr keeps the
				// cached text or empty string it held before.
				mVitaminResponseStr = commonPost.supportGroup(clinic_id, "8");

				Log.d("mVitaminResponseStr------------------------------------", mVitaminResponseStr);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {

			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}

			FlagVitaminsTitle = true;

			if(FlagVitaminsTitle){
				vitamins_list_page_title.setText("VITAMINS & SUPPLEMENTS");
			}

			// Save the Data in Cached
			CacheUtils.setVitaminSupplementData(getApplicationContext(), mVitaminResponseStr);

			// The cache was just rewritten with this same text; after a failed fetch that is the
			// old cached copy, so the list stays as it was.
			handleResult(mVitaminResponseStr);

			// Alerts only when there is neither cached nor fresh text.
			if (mVitaminResponseStr.equalsIgnoreCase("")) {
				AldaLorUtils.showDoalogPopUp(VitaminsAndSupplNotUrl.this, "The application requires working internet connection.");
			}
		}
	}

	/**
	 * Parses one response; it is called for the cached copy and again for the refreshed one, so
	 * both branches must tolerate a second call.
	 */
	private void handleResult(String _responceStr) {
		try {
			// Expects {"response":{"VitaminSupplement":[...],"is_url":...}}. Bad JSON is caught
			// and leaves the screen as it was. jsonArray is replaced only when the list is shown.
			JSONObject myJson = new JSONObject(_responceStr);
			JSONObject myjson1 = myJson.getJSONObject("response");
			JSONArray vitaminArray = myjson1.getJSONArray("VitaminSupplement");

			// The array is read before is_url, so a response lacking VitaminSupplement fails even
			// when it only carries a page address.
			String isUrl = myjson1.getString("is_url");

			// Only the exact text 1 selects the web page; any other value, such as 0, shows the
			// list.
			if (isUrl.equals("1")) {
				// The cached response and the refresh both come here: the page opens once.
				if (flagUrlOpened) {
					return;
				}
	            
	             // Rechecked here because the cached response can arrive while offline; the flag
	             // then stays false, so a later online result can still open the page.
	             if(AldaLorUtils.isConnectivityAvailable(VitaminsAndSupplNotUrl.this)){

					Intent intent = new Intent(VitaminsAndSupplNotUrl.this, VitaminsSupplements.class);
					Bundle bundle = new Bundle();
					bundle.putString("Victaminsurl", myjson1.getString("url"));
					bundle.putString("fbb", "hello");
					intent.putExtras(bundle);
					flagUrlOpened = true;
					startActivity(intent);

				}else{
					/**
					 *Show the Alert Dialog Box for no Internet Connection 
					 */
					AldaLorUtils.showDoalogPopUp(VitaminsAndSupplNotUrl.this,"The application requires working internet connection.");

				}
			} else {
				FlagVitaminsTitle = true;
				jsonArray = vitaminArray;
				// The adapter reads jsonArray live, so later results only need a change notice.
				if (mVitaminAdapter == null) {

					mVitaminAdapter = new VitaminsBaseAdapter();
					weight_loss_surgery_listview.setAdapter(mVitaminAdapter);
				} else {
					mVitaminAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class VitaminsBaseAdapter extends BaseAdapter {

		public int getCount() {

			// Never null here, because the adapter is set only after jsonArray is assigned.
			return jsonArray.length();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_weightloss_false_response, parent, false);

			rowView.setBackgroundResource(R.drawable.recipes_list);

			TextView row_weight_loss_txttitle = (TextView) rowView.findViewById(R.id.row_weight_loss_txttitle);
			String message = null;
			try {
				message = jsonArray.getJSONObject(position).getString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If title is missing, message stays null and the TextView shows empty text.
			row_weight_loss_txttitle.setText(message);

			return rowView;
		}
	}
}
