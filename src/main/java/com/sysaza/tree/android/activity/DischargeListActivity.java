/*
 * Lists discharge paper names, first from a local cache and then from a network refresh, and opens
 * DischargePaperDetails for a tapped row. onCreate shows any cached entries, then starts
 * YourAsyncTaskDischargePa when a connection exists; with no connection and nothing cached it
 * shows a popup instead. The task posts a request, parses the response into String arrays, and on
 * success caches the raw response and swaps in the new list. It then creates DischargePaperAdapter
 * or refreshes the existing one. Rows and click handling both read GetResponceArray by position.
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

import com.aldalor.controller.BarriApp_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

public class DischargeListActivity extends BaseActivity {
    LinearLayout dischargellContent;
    RelativeLayout dischargelldesign;
    ListView check_list;
    /**
     * Each entry is [name, content, picture]. Item clicks read indexes 0 to 2 and rows show index
     * 0. The task replaces this whole list on the UI thread, and the adapter reads the field each
     * time, so it sees the new list.
     */
    private ArrayList<String[]> GetResponceArray;
    /**
     * Stays null until a non-empty cache or a finished task creates it; the task checks this null
     * to decide whether to show a progress dialog and whether to set or only refresh the adapter.
     */
    private DischargePaperAdapter mDischargeAdapter;

    class DisData {
        String name = "";
        String content = "";
        String picture = "";

        public DisData(String name, String content, String picture) {
            this.name = name;
            this.content = content;
            this.picture = picture;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dischargellContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
        dischargelldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.discharge_paper_new, null);
        dischargellContent.addView(dischargelldesign);
        check_list = (ListView) dischargellContent
                .findViewById(R.id.check_list_listview);
        // Show the cached list right away; the network refresh updates it afterwards
        GetResponceArray = CacheUtils.getDischargeData(DischargeListActivity.this);
        // An empty cache creates no adapter, so the task later shows its progress dialog and sets
        // the adapter itself.
        if (GetResponceArray != null && GetResponceArray.size() > 0) {
            mDischargeAdapter = new DischargePaperAdapter(DischargeListActivity.this);
            check_list.setAdapter(mDischargeAdapter);
        }
        // Offline with cached data, the cached list stays on screen with no message. Offline
        // without it, the popup appears and the list stays empty.
        if (AldaLorUtils.isConnectivityAvailable(DischargeListActivity.this)) {

                    new YourAsyncTaskDischargePa().execute();

        } else if (GetResponceArray == null || GetResponceArray.size() == 0) {
            AldaLorUtils.showDoalogPopUp(this, "The application requires working internet connection.");
        }

        check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the row position, which the adapter maps directly to the same index in
                // GetResponceArray; each entry must hold at least three elements.
                String name = GetResponceArray.get(arg2)[0].toString();
                String recipe = GetResponceArray.get(arg2)[1].toString();
                String picture = GetResponceArray.get(arg2)[2].toString();
                Intent i = new Intent(DischargeListActivity.this, DischargePaperDetails.class);
                Bundle dataBundle = new Bundle();
                dataBundle.putString("name", name);
                dataBundle.putString("recipe", recipe);
                dataBundle.putString("picture", picture);
                i.putExtras(dataBundle);
                startActivity(i);
            }
        });
    }

    /**
     * The row count follows the current GetResponceArray, so calling notifyDataSetChanged after
     * the list is swapped is enough to show new entries. getItem and getItemId both return the
     * position itself.
     */
    public class DischargePaperAdapter extends BaseAdapter {
        Context ctx;
        String name = "", recipe = "", picture = "";
        String[] nameList;

        public DischargePaperAdapter(Context context) {
            ctx = context;
        }

        @Override
        public int getCount() {
            return GetResponceArray.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            LayoutInflater inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView;
                // A new row view is inflated on every call; the recycled view in arg1 is not
                // reused.
                rowView = inflater
                        .inflate(R.layout.row_recipeslist, arg2, false);
                TextView row_text_recipes = (TextView) rowView
                        .findViewById(R.id.row_text_recipes);
                LinearLayout layout = (LinearLayout) rowView
                        .findViewById(R.id.row_receips_LinLL);

                row_text_recipes.setText(GetResponceArray.get(arg0)[0]);

            return rowView;
        }
    }

    class YourAsyncTaskDischargePa extends AsyncTask<Void, Void, Void> {
        ProgressDialog _ProgressDialog;
        private String mResponce;
        private ArrayList<String[]> papers;

        @Override
        protected void onPreExecute() {
            // The progress dialog appears only when nothing is listed yet; when cached rows are
            // already shown, the refresh runs without it.
            if (mDischargeAdapter == null) {
                _ProgressDialog = ProgressDialog.show(DischargeListActivity.this, "", "Loading", true);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                // The post and the parse both run on the background thread, off the UI thread.
                mResponce = commonPost.dischargeNewPost("39");
                BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
                // papers stays null if the post or the parse throws, and onPostExecute treats that
                // null as a failed refresh.
                papers = new ArrayList<String[]>();
                papers = commonMethodPars.getDischargePaperModelParse(mResponce);
                Log.d("mResponce------------------------------------", mResponce);
            } catch (Exception e) {
                // On failure with no list at all, an empty list is set so the adapter's getCount
                // has something to read.
                if (GetResponceArray == null) {
                    GetResponceArray = new ArrayList<String[]>();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void xml) {

            // _ProgressDialog is null when onPreExecute skipped showing it.
            if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
                _ProgressDialog.dismiss();
            }
            // The raw response string is cached, not the parsed list. A failed refresh keeps the
            // cached list and the cache.
            if (papers != null) {
                CacheUtils.setDischargeData(DischargeListActivity.this, mResponce);
                GetResponceArray = papers;
            }

            try {
                // The first successful load sets a new adapter; later loads reuse it and only
                // notify it, since it reads GetResponceArray again on each call.
                if (mDischargeAdapter == null) {
                    mDischargeAdapter = new DischargePaperAdapter(DischargeListActivity.this);
                    check_list.setAdapter(mDischargeAdapter);
                }else{
                    mDischargeAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
