/*
 * Fetches discharge paper entries from the network each time the screen is created and lists their
 * names. A tap opens DischargeWebViewActivity with the tapped entry's name, content and picture.
 * YourAsyncTaskDischarge shows a progress dialog, posts with clinic_id, and parses the response
 * into GetResponceArray on the background thread. Its onPostExecute sets a DischargePaperAdapter
 * only when the list has entries, and the adapter copies the names into nameList when it is built.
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
import com.barriapp.android.service.BarriApp_CommonMethodParsing;
import com.barriapp.android.service.CommonPostMethodBarriapp;

import java.util.ArrayList;

public class DischargePaperCheckNew extends BaseActivity {
    LinearLayout dischargellContent;
    RelativeLayout dischargelldesign;
    ListView check_list;
    String GetResponceForParse;
    /**
     * name, recipe and picture hold the most recently tapped entry and are overwritten on each
     * click; clinic_id is the value sent with the post.
     */
    String name="", clinic_id="39", recipe="", picture="";
    ArrayList<String[]> GetResponceArray;
    /**
     * Rebuilt by each DischargePaperAdapter constructor and read by getView, so rows show the
     * names as they were when the adapter was built.
     */
    String[] nameList=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dischargellContent=(LinearLayout) findViewById(R.id.baseLinearLayout);
        dischargelldesign = (RelativeLayout)getLayoutInflater().inflate(R.layout.discharge_paper_new, null);
        dischargellContent.addView(dischargelldesign);
        base_layout_back_imageview=(ImageView)findViewById(R.id.base_layout_back_imageview);
        // This empty list is the value kept when the post or the parse throws before a new list is
        // assigned.
        GetResponceArray=new ArrayList<String[]>();
        // The task starts before check_list is assigned. onPostExecute runs on the UI thread only
        // after onCreate returns, so check_list is set by the time it is used.
        new YourAsyncTaskDischarge().execute();
        check_list = (ListView)dischargellContent.findViewById(R.id.check_list_listview);


        check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                for(int i=0; i<3; i++){
                    // Each entry is [name, content, picture], and arg2 indexes GetResponceArray
                    // directly.
                    name=GetResponceArray.get(arg2)[0].toString();
                    recipe=GetResponceArray.get(arg2)[1].toString();
                    picture=GetResponceArray.get(arg2)[2].toString();
                }
                Intent i=new Intent(DischargePaperCheckNew.this, DischargeWebViewActivity.class);
                Bundle dataBundle=new Bundle();
                dataBundle.putString("name", name);
                dataBundle.putString("recipe", recipe);
                dataBundle.putString("picture", picture);
                i.putExtras(dataBundle);
                startActivity(i);

            }
        });
    }

    public class DischargePaperAdapter extends BaseAdapter{
        Context ctx;
        String name="", recipe="", picture="";


        public DischargePaperAdapter(Context context) {
            ctx =context;
            // nameList is sized from the list at construction; the adapter is built only after a
            // non-empty load.
            nameList = new String[GetResponceArray.size()];
            for(int i=0; i<GetResponceArray.size(); i++){
                nameList[i] = GetResponceArray.get(i)[0];
            }
        }
        @Override
        public int getCount() {
            // getCount reads the live list while getView reads nameList, so the two agree only
            // while the list is left unchanged after the adapter is built.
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
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            rowView = inflater.inflate(R.layout.row_recipeslist, arg2, false);
            TextView row_text_recipes=(TextView)rowView.findViewById(R.id.row_text_recipes);
            LinearLayout layout=(LinearLayout)rowView.findViewById(R.id.row_receips_LinLL);
            row_text_recipes.setText(nameList[arg0]);
            return rowView;
        }
    }

    class YourAsyncTaskDischarge extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        @Override
        protected void onPreExecute() {
            // This overload shows an indeterminate dialog that the user cannot cancel.
            _ProgressDialog = ProgressDialog.show(DischargePaperCheckNew.this, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                PostMethodInterface commonPost=new CommonPostMethodBarriapp();
                GetResponceForParse=commonPost.dischargeNewPost(clinic_id);
                BarriApp_ParseMethodInterface commonMethodPars=new BarriApp_CommonMethodParsing();
                // Replaces the list reference with the parsed result instead of adding to the
                // existing list.
                GetResponceArray=commonMethodPars.getDischargePaperModelParse(GetResponceForParse);
                Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
            }catch (Exception e) {
                // Adding an empty list changes nothing, so a failed load keeps whatever list was
                // there, normally the empty one from onCreate.
                GetResponceArray.addAll(new ArrayList<String[]>());
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void xml) {
            try {
                // An empty result sets no adapter, so the list stays blank with no message.
                if(GetResponceArray.size()!=0){
                    check_list.setAdapter(new DischargePaperAdapter(DischargePaperCheckNew.this));
                }else{
                    GetResponceArray.addAll(new ArrayList<String[]>());
                }
            } catch (Exception e) {
                GetResponceArray.addAll(new ArrayList<String[]>());
            }
            // Placed after the try/catch, so the dialog closes whichever branch ran, even when the
            // adapter step threw.
            _ProgressDialog.dismiss();
        }
    }
}
