/*
 * Shows a splash screen, makes sure the device has a push registration id, and after three seconds
 * routes to the license page, the required-details screen or the dashboard according to three
 * stored preference values. The routing runs on a plain background thread that sleeps and then
 * starts the next activity.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
    /**
     * Public and static, so it is shared across the process; it keeps the value read in the latest
     * onCreate.
     */
    public static String regId = "";
    static boolean finishFlag = false;
    Timer timer;
    TimerTask task;
    String checkValue = null;
    String checkValue1 = null;
    String license_Agree = null;

    NetworkInfo isNetworkDown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        final SharedPreferences myPrefs = PreferenceManager
                .getDefaultSharedPreferences(Splash.this);

        regId = GCMRegistrar.getRegistrationId(Splash.this);

        // An empty id means no registration yet; register starts one, and regId stays empty for
        // the rest of this call.
        if (regId.equals("")) {
            GCMRegistrar.register(this, Utils.GCMSenderId);
        } else {

            Log.v("", "Already registered:  " + regId);
        }


        Thread timer = new Thread() {


            @Override
            public void run() {
                try {
                    sleep(3000);

                    checkValue = myPrefs.getString("check_status", "nothing");
                    checkValue1 = myPrefs.getString("logedValue", "nothing");
                    license_Agree = myPrefs.getString("i_agree", "nothing");

                    // Checks run in order, so a missing license agreement wins over the other
                    // values; when all three hold the default text nothing, the license page
                    // opens.
                    if (!license_Agree.equals("1")) {

                        Intent i = new Intent(Splash.this,
                                LicenseAgreementPage.class);
                        startActivity(i);
                    } else if (checkValue.equals("1")) {

                        Intent mIntent = new Intent(Splash.this,
                                RequiredActivity.class);
                        startActivity(mIntent);
                        finish();
                    } else if (checkValue1.endsWith("1")) {

                        Intent mIntent = new Intent(Splash.this,
                                DashboardActivity.class);
                        startActivity(mIntent);
                        finish();
                    } else {
                        Intent mIntent = new Intent(Splash.this,
                                RequiredActivity.class);
                        startActivity(mIntent);
                        finish();

                    }
                    // Runs after every branch, so the splash also closes after opening the license
                    // page.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        timer.start();
    }

}
