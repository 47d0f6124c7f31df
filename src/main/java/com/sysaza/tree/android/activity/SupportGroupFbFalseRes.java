/*
 * Offers two choices for a support group reached through a link: joining, which opens
 * SupportGroupSubmitEmail with the stored email and user id, or claiming membership, which opens
 * SupportGroupFbTrueRes with the same link. YourAsyncTaskSupportGroupFbFalseRes posts the clinic
 * id and email as a join request and reports the outcome in DialogAddtoJointBtn. The checkresponse
 * field passes that outcome to the dialog: it is set just before the dialog is built, read once in
 * the constructor, and reset to 0 there.
 */
package com.sysaza.tree.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.barriapp.android.service.CommonPostMethodBarriapp;

public class SupportGroupFbFalseRes extends BaseActivity {

    LinearLayout SupportGrllContent, SupportGrlldesign,base_LY_top,add_join_ll_supportg,yes_no_ll_supportg,email_ll_supportg;
    TextView support_group_joinTxt, support_group_alreadyTxt,support_group_false_response_txtmsg,
            support_group_alreadyTxt_no;
    EditText support_group_emial_edt;
    /**
     * clinic_id is sent with the join request; Url is the link forwarded to the member view.
     */
    String clinic_id = "39", user_id = "", email = "",GetResponceForParse="",Url="";
    DialogAddtoJointBtn dialogAddtoJointBtn;
    /**
     * Outcome code for the next dialog: 1 means the join request got a reply, 2 means an invalid
     * email, and any other value means failure.
     */
    int checkresponse=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

          /* set a view in a BaseActivity. */

        SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.support_group,
                null);

          /* add in main content. */

        SupportGrllContent.addView(SupportGrlldesign);
        add_join_ll_supportg=(LinearLayout)SupportGrllContent.findViewById(R.id.add_join_ll_supportg);
        yes_no_ll_supportg=(LinearLayout)SupportGrllContent.findViewById(R.id.yes_no_ll_supportg);
        email_ll_supportg=(LinearLayout)SupportGrllContent.findViewById(R.id.email_ll_supportg);

        support_group_joinTxt = (TextView) SupportGrllContent.findViewById(R.id.support_group_joinTxt);
        support_group_alreadyTxt = (TextView) SupportGrllContent.findViewById(R.id.support_group_alreadyTxt);
        support_group_false_response_txtmsg=(TextView)SupportGrllContent.findViewById(R.id.support_group_false_response_txtmsg);
        support_group_emial_edt = (EditText) SupportGrllContent
                .findViewById(R.id.support_group_emial_edt);
        // The launching intent must carry extras, or getExtras returns null and this line throws;
        // a missing fburl key only leaves Url null.
        Url=getIntent().getExtras().getString("fburl");

        SharedPreferences myPrefs = PreferenceManager
                .getDefaultSharedPreferences(SupportGroupFbFalseRes.this);

         /* read from shared preference. */

        user_id = myPrefs.getString("user_id", "nothing");
        email = myPrefs.getString("email", "nothing");
        support_group_alreadyTxt.setText("I'm Already A Member");

         /*this code for join to group */
        support_group_joinTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored email and user id are passed on without any check here.
                Intent i = new Intent(SupportGroupFbFalseRes.this,
                        SupportGroupSubmitEmail.class);
                Bundle b = new Bundle();
                b.putString("email", email);
                b.putString("user_id", user_id);
                i.putExtras(b);
                startActivity(i);
            }
        });


         /*this code for member already to group */
        support_group_alreadyTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportGroupFbFalseRes.this,
                        SupportGroupFbTrueRes.class);
                Bundle bundle = new Bundle();
                bundle.putString("fburl", Url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs one join request: shows a blocking dialog, posts on a background thread, then shows the
     * result dialog on the UI thread.
     */
    class YourAsyncTaskSupportGroupFbFalseRes extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;

        @Override
        protected void onPreExecute() {
            /*
             * progress dialog show.
             */

            _ProgressDialog = ProgressDialog.show(SupportGroupFbFalseRes.this,
                    "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();

                // An exception here is swallowed and leaves GetResponceForParse at its previous
                // value, the empty string at first, which onPostExecute reports as failure.
                GetResponceForParse = commonPost.supportGroupForAddloin(
                        clinic_id, email);
                Log.d("GetResponceForParse------------------------------------",
                        GetResponceForParse);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            _ProgressDialog.dismiss();
            try {
               /* this is the case when responce is success
                * then show dialogue popup work.
                * */
                if (GetResponceForParse.length() != 0)
                {
                    checkresponse=1;
                    // checkresponse must be set before this constructor runs, because the
                    // constructor reads it to choose the text.
                    dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalseRes.this,
                            getString(R.string.appointment_dialog_text1));
                    dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogAddtoJointBtn.show();
                }
                else {
                    checkresponse=0;
                    dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalseRes.this,
                            getString(R.string.appointment_dialog_text1));
                    dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogAddtoJointBtn.show();
                }
            }
             /*this is the case when responce is not success*/
            catch (Exception e) {
                checkresponse=0;
                dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalseRes.this,
                        getString(R.string.appointment_dialog_text1));
                dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogAddtoJointBtn.show();
            }
        }
    }

    /*this is dialog class for join group case */
    public class DialogAddtoJointBtn extends Dialog implements View.OnClickListener
    {

        Context mcontext;
        Button okButton, cancel;
        TextView dialog_txt;

        /**
         * message is not read. The text shown depends only on checkresponse.
         */
        public DialogAddtoJointBtn(Context context,String message)
        {

            super(context);
            mcontext = context;
            // requestWindowFeature has to come before setContentView; the platform rejects it once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
             /*  set dialogue box layout */
            setContentView(R.layout.dialog_appointment);
            okButton = (Button) findViewById(R.id.dialog_ok_btn);
            dialog_txt = (TextView) findViewById(R.id.dialog_txt);

            // Every branch resets the field to 0, so a later dialog built without setting it again
            // shows the failure text.
            if(checkresponse==1)
            {
               /* this case for message - Thank you.
                *  You will receive an email to join our group. This can take a few days*/

                dialog_txt.setText("Thank you. You will receive an email to join our group. This can take a few days.");
                checkresponse=0;
            }
            else if(checkresponse==2)
            {
               /* this case for message - Please enter valid email id */

                dialog_txt.setText("Please enter valid email id");
                checkresponse=0;
            }
            else {

                dialog_txt.setText("Failed Join Group");
                checkresponse=0;

            }

           /* ok button click event work.*/

            okButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Restores the join and already-member row and hides the yes/no and email
                    // rows, then closes both the dialog and the activity.
                    add_join_ll_supportg.setVisibility(View.VISIBLE);
                    yes_no_ll_supportg.setVisibility(View.GONE);
                    email_ll_supportg.setVisibility(View.GONE);
                    support_group_false_response_txtmsg.setText(R.string.facebook_txt);
                    dismiss();
                    finish();
                }
            });

        }

        /**
         * Empty; okButton uses its own listener set in the constructor.
         */
        @Override
        public void onClick(View v) {
        }
    }

}
