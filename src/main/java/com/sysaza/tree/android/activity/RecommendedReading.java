/*
 * Shows a list of recommended reading titles for a fixed clinic and menu, and opens each item's
 * link in a web view screen. onCreate first fills the list from the cached copy, then, when the
 * device is online, runs YourAsyncRecommended, which posts the request and parses the reply off
 * the UI thread. When parsing yields a list, onPostExecute caches the raw reply and swaps the
 * GetResponceArray2 reference, then either creates the adapter or signals a change.
 * ListBaseAdapter and the click handler both read GetResponceArray2 directly, so that field is the
 * state all three parts share.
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
import com.aldalor.model.Map_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

public class RecommendedReading extends BaseActivity {

    /**
     * Fixed identifiers sent with every recommended_reading request.
     */
    private String clinic_id = "39";
    private String menu_id = "25";
    private String GetResponceForParse2 = null;
    ArrayList<Map_Bean> GetResponceArray2;
    private ListBaseAdapter mlistadapter;
    private ListView map_list;
    private String title = "";
    TextView mTextView;
    private LinearLayout mapActivityFirstBaseLayout, mapActivityFirstinflatedLayout;
    double latitude = 0,
            longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This header row takes list position 0, so each data row's click position is one more
        // than its GetResponceArray2 index.
        View header = getLayoutInflater().inflate(R.layout.map_row, null);

        mapActivityFirstBaseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
        mapActivityFirstinflatedLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.map_activity_first, null);
        mapActivityFirstBaseLayout.addView(mapActivityFirstinflatedLayout);

        mTextView = (TextView) mapActivityFirstBaseLayout
                .findViewById(R.id.recommeded_title_text);
        mTextView.setVisibility(View.VISIBLE);

        map_list = (ListView) findViewById(R.id.map_list);
        // The header is added before any setAdapter call below, which older platform versions
        // require for header views.
        map_list.addHeaderView(header);

        /*
         * Call catch data method and this method to return data from Cache
		 */
        GetResponceArray2 = CacheUtils.getRecomData(RecommendedReading.this);
        // With cached data the list appears at once, and the later refresh only calls
        // notifyDataSetChanged; an empty or absent cache leaves mlistadapter null, which makes
        // onPreExecute show the loading dialog.
        if ((GetResponceArray2 != null) && (GetResponceArray2.size() > 0))
        {
            mlistadapter = new ListBaseAdapter(
                    RecommendedReading.this);
            map_list.setAdapter(mlistadapter);
        }
        if (AldaLorUtils.isConnectivityAvailable(RecommendedReading.this)) {

            new YourAsyncRecommended().execute();

        } else {
            // The offline warning appears only when there is nothing cached to show.
            if ((GetResponceArray2 == null) || (GetResponceArray2.size() == 0)) {
                AldaLorUtils
                        .showDoalogPopUp(
                                RecommendedReading.this,
                                "The application requires working internet connection.");
            }
        }

        map_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the header row, which has no link.
                if (position == 0) {
                    return;
                }
                if (AldaLorUtils.isConnectivityAvailable(RecommendedReading.this)) {
                    /* this is call activity for web vew on seites link. */
                    Intent i = new Intent(RecommendedReading.this,
                            SupportGroupFbTrueRes.class);
                    Bundle bundle = new Bundle();
                    // For example, a tap at position 3 reads index 2 of GetResponceArray2.
                    bundle.putString("fburl", GetResponceArray2.get(position - 1)
                            .getUrl());
                    i.putExtras(bundle);
                    startActivity(i);

                } else {
                    // Internet_connection
                    AldaLorUtils.showDoalogPopUp(RecommendedReading.this,
                            "The application requires working internet connection.");
                }
            }
        });
    }

    /**
     * The links field carries the parsed result from doInBackground to onPostExecute; it stays
     * null when the post call throws before parsing starts.
     */
    class YourAsyncRecommended extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        private ArrayList<Map_Bean> links;

        @Override
        protected void onPreExecute() {

            // The blocking dialog is only needed when no cached list is on screen.
            if (mlistadapter == null) {

                _ProgressDialog = ProgressDialog.show(
                        RecommendedReading.this, "", "Loading", true);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                GetResponceForParse2 = commonPost.recommended_reading(
                        clinic_id, menu_id);

                BarriApp_ParseMethodInterface commonMethodPars = new BarriApp_CommonMethodParsing();
                links = new ArrayList<Map_Bean>();
                // The new list replaces the field's reference in onPostExecute. The adapter reads
                // the field on every call, so it sees the new list after notifyDataSetChanged.
                links = commonMethodPars
                        .getRecommendedModelParse(GetResponceForParse2);
                Log.d("GetResponceForParse2------------------------------------",
                        GetResponceForParse2);
            } catch (Exception e) {
                // On failure an absent list becomes an empty one, so getCount does not dereference
                // null when onPostExecute creates the adapter.
                if (GetResponceArray2 == null) {
                    GetResponceArray2 = new ArrayList<Map_Bean>();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // _ProgressDialog is null whenever onPreExecute skipped it, hence the null check.
            if ((_ProgressDialog != null) && _ProgressDialog.isShowing()) {
                _ProgressDialog.dismiss();
            }

			/*
			 * Call catch data method and this method to store data using Cache
			 */
            // A failed refresh keeps the cached links and the cache.
            if (links != null) {
                // The raw reply string is what gets cached, while the parsed list becomes the
                // displayed data.
                CacheUtils.setRecomData(RecommendedReading.this,
                        GetResponceForParse2);
                GetResponceArray2 = links;
            }

            try {

                // The first load creates the adapter; later loads reuse it and only signal a
                // change, which makes getCount and getView reread the swapped field.
                if (mlistadapter == null) {
                    mlistadapter = new ListBaseAdapter(RecommendedReading.this);
                    map_list.setAdapter(mlistadapter);
                } else {
                    mlistadapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ListBaseAdapter extends BaseAdapter {

        Context ctx;

        public ListBaseAdapter(Context context) {

            ctx = context;
        }

        public int getCount() {
            // Reads the outer field on each call, so it reflects whatever list onPostExecute last
            // assigned; it throws if that field is still null.
            return GetResponceArray2.size();
        }

        /**
         * Returns the position itself rather than a Map_Bean; code that needs the item reads
         * GetResponceArray2.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated on every call; convertView is not reused.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.row_recipeslist,
                    parent, false);

            rowView.setBackgroundResource(R.drawable.recipes_list);
            TextView row_text_recipes = (TextView) rowView
                    .findViewById(R.id.row_text_recipes);

            // The shared title field is overwritten for each row drawn, so it only holds the title
            // of the last row rendered.
            title = GetResponceArray2.get(position).getTitleName().toString();
            row_text_recipes.setText(title);

            return rowView;
        }
    }
}
