/*
 * Blocking screen shown while there is no internet connection. Back is ignored, so the screen
 * closes through the retry button or through a message with what 0 sent to the static Handler h.
 * onCreate sets h and onDestroy clears it to null, so a sender must check h before using it.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NoConnectivityNetwork extends Activity{
	
	TextView retry_dialog_txt;
	
	Button retry;
	
	public static Handler h;
	
	 static boolean wasCreated = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_connectivity_network);
		
		retry = (Button) findViewById(R.id.retry);
		retry_dialog_txt = (TextView) findViewById(R.id.retry_dialog_txt);
		retry_dialog_txt.setText("This App requires an internet connection. ");
		
	 // Static flag that every creation sets; onDestroy does not reset it.
	 wasCreated = true;
		
		retry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
				
				// Any non-null active network counts here; its connected state is not checked.
				if(activeNetwork != null)
				{
									Thread tread = new Thread()
					{
						public void run()
						{
							try {
								sleep(4000);								
								// Runs after a 4000 ms wait: it sets ReceiverNetwork.finishFlag
								// and closes this screen. An exception during the wait skips both
								// steps.
								ReceiverNetwork.finishFlag = true;
								finish();
								
							}catch (Exception e) {
							
							}
						}
					};

					tread.start();	
									
				}
								
			}
		});
		
		
		h = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {

				// What value 0 is the only code handled; other values are ignored.
				case 0:
					finish();
					break;
				}

			}
		};
	}
	
	@Override
	protected void onDestroy() {
		h = null;
		super.onDestroy();
	}
	
	/**
	 * Empty override, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
