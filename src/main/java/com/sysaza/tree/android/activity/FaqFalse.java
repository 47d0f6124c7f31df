/*
 * Lists FAQ questions built from a JSON reply: the cached copy is shown first, then a fresh copy
 * is requested when the device is online. handleResponse either opens FaqPage with the reply's
 * "url" when "is_url" is "1", or rebuilds mArrayList as question/answer pairs and creates or
 * refreshes the adapter. The refresh task fetches the reply, caches whatever it got, hands it to
 * handleResponse and warns about connectivity when the reply is empty. Tapping a row opens
 * FaqDetails with that row's pair.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqFalse extends BaseActivity
{
	private ListBaseAdapter mFaqAdapter;
	private String mFaqResponse;
	private ArrayList<String[]> mArrayList;
	private boolean mUrlOpened = false;
	LinearLayout FaqBasell ,base_LY_top;
	RelativeLayout Faqinflate;
	ListView faq_listview;
	Context ctx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		FaqBasell =(LinearLayout)findViewById(R.id.baseLinearLayout);
		Faqinflate = (RelativeLayout)getLayoutInflater().inflate(R.layout.faq_false_response, null);	
		FaqBasell.addView(Faqinflate);
		ctx=getApplicationContext();
		
		faq_listview =(ListView)FaqBasell.findViewById(R.id.faq_listview1);
		
		mFaqResponse = CacheUtils.getFaqData(this);
			
		// A non-empty cached reply is shown at once, before any network result arrives.
		if(!mFaqResponse.equalsIgnoreCase(""))
		{
			handleResponse(mFaqResponse);
			
			
		}
	
		// When online, the refresh always runs. When offline with a cache, only the cached list
		// shows. When offline with no cache, the warning dialog appears.
		if(AldaLorUtils.isConnectivityAvailable(FaqFalse.this))
		{
			new YourAsyncTaskFaq().execute();
		}else if(mFaqResponse.equalsIgnoreCase(""))
		{
			AldaLorUtils.showDoalogPopUp(FaqFalse.this,"The application requires working internet connection.");
		}
		
		faq_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
	     public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
		 {
		
		Intent i = new Intent(FaqFalse.this,FaqDetails.class);
		Bundle bundle = new Bundle();
		
		// arg2 is the tapped row's position, which indexes mArrayList. Each entry there is
		// {question, answer}.
		bundle.putString("question", mArrayList.get(arg2)[0]);
		bundle.putString("answer", mArrayList.get(arg2)[1]);
		i.putExtras(bundle);
		startActivity(i);
		FlurryAgent.logEvent("FAQ Detail Information");
		}
	  });
	}
	
	private void handleResponse(String response)
	{
		try 
		{
		// This parses the field mFaqResponse rather than the response parameter. Every call here
		// passes that field, so the two hold the same text.
		JSONObject myjson1 = new JSONObject(mFaqResponse).getJSONObject("response");
		if (myjson1.getString("is_url").equals("1")) {
			// The cached reply and the refresh both come here: the page opens once.
			if (mUrlOpened) {
				return;
			}
			Intent intent = new Intent(FaqFalse.this,FaqPage.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", myjson1.getString("url"));
			intent.putExtras(bundle);
			mUrlOpened = true;
			startActivity(intent);
			

		}else{
		// A new list is built on each call. The adapter reads the field mArrayList on every
		// getCount and getView, so it picks up the new list once notified.
		mArrayList = new ArrayList<String[]>();
		JSONArray faqArray = myjson1.getJSONArray("faqs");
		for(int i=0;i<faqArray.length();i++)
		{
			String[] faq = new String[2];
			JSONObject faqObject = faqArray.getJSONObject(i);
			faq[0] = faqObject.getString("question");
			faq[1] = faqObject.getString("answer");
			mArrayList.add(faq);
		}
		
		// The first list creates and attaches the adapter. Later calls, such as the refresh after
		// a cached display, only notify it.
		if(mFaqAdapter==null)
		{
			mFaqAdapter = new ListBaseAdapter();
			faq_listview.setAdapter(mFaqAdapter);
		}else{
		mFaqAdapter.notifyDataSetChanged();
		}
		}
		} catch (Exception e) {
		e.printStackTrace();
		}
		
	}

	public class ListBaseAdapter extends BaseAdapter
	{
		public long getItemId(int arg0) 
		{
			return 0;
		}
		public Object getItem(int position) 
		{
			return null;
		}
		public int getCount()
		{
			// The adapter is created only after mArrayList has been built, so the list is never
			// null here.
			return mArrayList.size();
		}
		
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Get rowView from inflater
			View rowView = inflater.inflate(R.layout.row_false_question, parent, false);
			
			rowView.setBackgroundResource(R.drawable.recipes_list);
			
			TextView textView = (TextView) rowView.findViewById(R.id.faq_false_question_txt);
			textView.setText(mArrayList.get(position)[0]);
			
			return rowView;
		}
		
	}
	
	class YourAsyncTaskFaq extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;
		
		 protected void onPreExecute() 
		 {
			 // The dialog appears only when nothing is on screen yet. With a cached list, the
			 // refresh runs silently.
			 if(mFaqAdapter==null)
				{
					_ProgressDialog = ProgressDialog.show(FaqFalse.this, "","Loading", true);
				}		
		 }
		
		@Override
		 protected Void doInBackground(Void... params)
		{
			try
			{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// If the request throws, mFaqResponse keeps the cached text read in onCreate. So
			// onPostExecute re-saves and re-handles that text, or sees "" when there was no cache.
			mFaqResponse = commonPost.supportGroup(clinic_id, "12");
			Log.d("mFaqResponse------------------------------------", mFaqResponse);
			}catch (Exception e) 
			{
			}
		
			return null;
		}
		
		
		protected void onPostExecute(Void result)
		 {
			
			// The reply is cached before it is handled, even when it is empty.
			CacheUtils.setFaqData(FaqFalse.this,mFaqResponse);
			
			handleResponse(mFaqResponse);
			
			if(mFaqResponse.equalsIgnoreCase(""))
			{
				AldaLorUtils.showDoalogPopUp(FaqFalse.this,"The application requires working internet connection.");
			}
			
			// The null check is needed because onPreExecute creates the dialog only when there was
			// no adapter.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) 
			{
				_ProgressDialog.dismiss();
			}
			
		 }
		
	}
	
	
}
