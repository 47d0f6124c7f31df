/*
 * Shows the list of before/after patients, first from the local cache and then refreshed from the
 * server by a background task. onCreate reads the cached rows into the static GetResponceArray and
 * attaches the adapter only if rows exist. It then starts YourAsyncTaskBeforeAfter when a
 * connection is available. The task fetches and parses the response, caches the raw text in
 * onPostExecute, swaps in the new list, and then creates the adapter or notifies it.
 * GetResponceArray is shared with BeforeAfterSection, which finds the tapped row through the
 * position passed in the intent.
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
import android.widget.TextView;

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * 
 * This class contains the list of before/after patients.
 * 
 */
public class BeforeAfterPatientList extends BaseActivity {
	ListView mListView;
	/**
	 * Each row is a String[]; this screen shows index 4 as the row label, and BeforeAfterSection
	 * reads indexes 1, 2 and 3 of the same row by list position.
	 */
	public static ArrayList<String[]> GetResponceArray = null;
	/**
	 * Holds the raw server text so onPostExecute can write exactly that text to the cache.
	 */
	String GetResponceForParse = "";
	private PatientListAdapter mPatientAdapter;
	/**
	 * clinic_id and menu_id are passed unchanged as the two arguments of beforeAndAfter.
	 */
	String clinic_id = "39";
	String menu_id = "21";
	LinearLayout llContent;
	LinearLayout lldesign;
	LinearLayout base_LY_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.before_after_patientlist, null);
		llContent.addView(lldesign);
		mListView = (ListView) llContent
				.findViewById(R.id.before_after_patient_list);
		mListView.setItemsCanFocus(true);
		mListView.setClickable(false);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent i = new Intent(BeforeAfterPatientList.this,
						BeforeAfterSection.class);
				Bundle b = new Bundle();
				// Sent as a decimal string; BeforeAfterSection parses it back with Integer.valueOf
				// and uses it as an index into GetResponceArray.
				b.putString("position", String.valueOf(position));
				i.putExtras(b);

				startActivity(i);
				FlurryAgent.logEvent("Before And After Detail Information");
			}

		});

		// Reading the cache before any network call lets rows appear at once. A non-null
		// mPatientAdapter later tells the task not to show a progress dialog.
		GetResponceArray = CacheUtils.getBeforeData(BeforeAfterPatientList.this);
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mPatientAdapter = new PatientListAdapter();
			mListView.setAdapter(mPatientAdapter);
		}

		if (AldaLorUtils
				.isConnectivityAvailable(BeforeAfterPatientList.this)) {
			// Runs even when cached rows are already shown, so the list is refreshed on every
			// visit while online.
			new YourAsyncTaskBeforeAfter().execute();
		} else {
			// Offline, the message appears only when there are no cached rows to show.
			if(GetResponceArray == null  || GetResponceArray.size() ==0){
			AldaLorUtils.showDoalogPopUp(BeforeAfterPatientList.this,
					"The application requires working internet connection.");
			}
		}
	}

	class YourAsyncTaskBeforeAfter extends AsyncTask<Void, Void, Void> {
		ProgressDialog _ProgressDialog;
		ArrayList<String[]> patients;

		@Override
		protected void onPreExecute() {

			// A progress dialog is shown only when nothing is on screen yet; a refresh over cached
			// rows stays silent.
			if (mPatientAdapter == null) {
				_ProgressDialog = ProgressDialog.show(
						BeforeAfterPatientList.this, "", "Loading", true);

			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.beforeAndAfter(clinic_id,
						menu_id);
				BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
				// The whole list is replaced rather than edited. The new list reaches the static
				// field, which the adapter reads, on the UI thread in onPostExecute.
				patients = new ArrayList<String[]>();
				// If beforeAndAfter throws, execution never reaches this assignment, so patients
				// stays null and onPostExecute leaves the list and the cache untouched.
				patients = commonMethodPars
						.getBeforeAfterRes(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception e) {


			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// _ProgressDialog is non-null only when onPreExecute created it.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response text is cached, not the parsed rows. A failed refresh keeps the
			// cached rows and the cache.
			if (patients != null) {
				CacheUtils.setBeforeData(BeforeAfterPatientList.this,
						GetResponceForParse);
				GetResponceArray = patients;
			}

			try {
				// The adapter is created here only on a first load with no cached rows; otherwise
				// notifyDataSetChanged makes it re-read the static list just assigned.
				if (mPatientAdapter == null) {	
					mPatientAdapter = new PatientListAdapter();
					mListView.setAdapter(mPatientAdapter);
				} else {
					mPatientAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Reads GetResponceArray on every call instead of holding its own copy, so replacing the
	 * static list and notifying is enough to refresh the rows.
	 */
	class PatientListAdapter extends BaseAdapter {
		View rowView;

		public PatientListAdapter() {
		}

		@Override
		public int getCount() {
			// The list may still be missing when neither cache nor server delivered data
			if (GetResponceArray == null) {
				return 0;
			}
			return GetResponceArray.size();

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_before_after, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.imageView = (ImageView) rowView
					.findViewById(R.id.before_after_listitem_LY_top_imageView);
			holder.textView = (TextView) rowView
					.findViewById(R.id.before_after_listitem_LY_top_textView);
			
			  holder.before_after_listitem_LY_top = (LinearLayout)
			  rowView.findViewById(R.id.before_after_listitem_LY_top);
			 
			// Index 4 of the row is the visible label; a row with fewer than five entries would
			// throw here.
			holder.textView.setText(GetResponceArray.get(position)[4]);
			return rowView;

		}
	}

	/**
	 * Groups the three views found in one row.
	 */
	public class ViewHolder {

		ImageView imageView;
		TextView textView;
		LinearLayout before_after_listitem_LY_top;

	}
}
