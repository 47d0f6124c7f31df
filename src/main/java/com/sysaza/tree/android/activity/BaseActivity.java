/*
 * Provides the shared frame for the app's screens: onCreate inflates a common layout with top-bar
 * icons, a close button, two call buttons and a nutrition shortcut, and subclasses fill its
 * content area. At creation it scans the top activity of every running task and sets flags that
 * decide what the back, home and settings icons do: ignore the tap, jump to the dashboard, or
 * first ask whether a just-watched online seminar may lead to contact. A Yes answer runs the inner
 * seminar-email task, which posts clinic_id and user_id off the UI thread and then shows a result
 * dialog that finishes this screen or opens settings.
 */
package com.sysaza.tree.android.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.barriapp.android.service.CommonPostMethodBarriapp;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends  FragmentActivity   {

	
	
	 LinearLayout base_LY_top,base_LY_top2;
	   /**
	    * Static, so one value is shared by every BaseActivity subclass instance; it is set by the
	    * task scan and cleared by the back, home and system-back paths.
	    */
	   static boolean isServiceFoundsetting=false;
ImageView base_layout_my_Home_imageview,base_layout_my_setting_imageview,base_layout_back_imageview,base_layout_back_imageview2;
LinearLayout   baseLinearLayout,baseLinearLayout_bottom,base_layout_tab_back,base_layout_tab_back2;
Button mIClose;
/**
 * These flags are filled by getCurrentTopActivity during onCreate and read later by the icon
 * handlers without rescanning.
 */
boolean isServiceFound=false;
boolean onLineSemFlag=false;
boolean isServiceFoundBackHome=false;
boolean isServiceFoundBackHome2=false;
Button sharee_btn ,savee_btn ;
ImageView call_btn ,call_btn1;
String clinic_id="39", user_id ="";
DialogForCallOkBtn dialogForCallOkBtn;
AlertDialog.Builder alertBuilder1;
AlertDialog.Builder alertBuilder2;
/**
 * Holds "1" only while a seminar prompt raised from the settings icon is pending, so the thank-you
 * dialog knows to open settings; it is reset to "nothing" there.
 */
String strSetting="nothing";
ImageView	mHomeNutrition,mHomeNutritionBack;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  setContentView(R.layout.activity_base);
		  //Base main layout
		  base_LY_top=(LinearLayout) findViewById(R.id.base_LY_top);
		  base_LY_top2= (LinearLayout) findViewById(R.id.base_LY_top2);
		  base_layout_tab_back  =(LinearLayout) findViewById(R.id.base_layout_tab_back);
		  base_layout_tab_back2  =(LinearLayout) findViewById(R.id.base_layout_tab_back2);
		  base_layout_back_imageview2 =(ImageView) findViewById(R.id.base_layout_back_imageview2);
		  base_layout_my_setting_imageview =(ImageView) findViewById(R.id.base_layout_my_setting_imageview);
		  base_layout_my_Home_imageview=(ImageView) findViewById(R.id.base_layout_my_Home_imageview);
		  base_layout_back_imageview= (ImageView) findViewById(R.id.base_layout_back_imageview);
		  sharee_btn= (Button)findViewById(R.id.sharee_btn);
		  savee_btn= (Button)findViewById(R.id.savee_btn);
		  call_btn1=(ImageView) findViewById(R.id.call_btn1);
		  mIClose=(Button) findViewById(R.id.base_layout_full_image_close);
		  call_btn=(ImageView) findViewById(R.id.call_btn);
		  mHomeNutrition =(ImageView) findViewById(R.id.base_layout_nutrition_imageview);
		  mHomeNutritionBack=(ImageView) findViewById(R.id.base_layout_back_imageview_nutrition);
		  
		   alertBuilder1 = new AlertDialog.Builder(this);
		   alertBuilder2 = new AlertDialog.Builder(this);
		  // Runs once, so the flags describe the tasks as they were when this screen was created,
		  // not when an icon is tapped.
		  isServiceFound=getCurrentTopActivity(getApplicationContext());
		  
		  // Falls back to "nothing" when no user_id is stored, and that value is what the seminar
		  // request sends.
		  user_id =PreferenceManager.getDefaultSharedPreferences(BaseActivity.this).getString("user_id", "nothing");
		
		// Close only finishes this screen; subclasses such as the full-image view make the button
		// visible.
		mIClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		call_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Both call icons build a fresh dialog on every tap; it is non-cancelable so only
				// its own buttons close it, and the transparent window background leaves just the
				// dialog layout's own drawing visible.
				dialogForCallOkBtn = new DialogForCallOkBtn(BaseActivity.this, getString(R.string.appointment_dialog_text1));
				dialogForCallOkBtn.setCancelable(false);
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();

				
			}
		});
		
		
		mHomeNutrition.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent i = new Intent(BaseActivity.this, NutritionTrackerHome.class);

				startActivity(i);
			}
		});
		
		
		call_btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				dialogForCallOkBtn = new DialogForCallOkBtn(BaseActivity.this, getString(R.string.appointment_dialog_text1));
				dialogForCallOkBtn.setCancelable(false);
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();

				
			}
		});
		
		
         // Back decides in this order: dashboard on top of a task, then leaderboard, then a
         // pending seminar prompt, otherwise plain finish.
         base_layout_back_imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				isServiceFoundsetting=false;
				// Dashboard is already the top of a task, so the tap does nothing.
				if(isServiceFoundBackHome==true){
					
					
				}else{
					
					if(isServiceFoundBackHome2==true){
						
						
						// Cleared so the dashboard jump happens once; CLEAR_TOP with NEW_TASK
						// brings the dashboard forward and drops activities above it in its task.
						isServiceFoundBackHome2=false;
					

						Intent mIntent=new Intent(BaseActivity.this, DashboardActivity.class);
		         		
		         			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        			startActivity(mIntent);
		                    finish();
						
						
					}else{
						
						
						
						if(onLineSemFlag==true){
							
							// Cleared before the prompt, so a later back tap skips the question
							// and just finishes.
							onLineSemFlag=false;
						
							// alertBuilder1 is shared by the three icons; each tap overwrites its
							// message and buttons, so the shown dialog always carries the handlers
							// of the icon just tapped.
							alertBuilder1.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");
							alertBuilder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									new YourAsyncTaskSeminarEmail().execute();
								}
							});
							alertBuilder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									finish();
								}
							});
							alertBuilder1.show();
						
							
						}else{
							finish();
						}
					}

					
				}
				
			

			}
		});
        
         
         
         base_layout_my_setting_imageview.setOnClickListener(new View.OnClickListener() {
     		
     		@Override
     		public void onClick(View v) {

     			if(onLineSemFlag==true){
						
						onLineSemFlag=false;
					
						alertBuilder1.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");
						alertBuilder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Marks the request as coming from settings so that, after a
								// successful reply, the thank-you OK opens SettingActivity instead
								// of only finishing.
								strSetting="1";
								new YourAsyncTaskSeminarEmail().execute();
							}
						});
						alertBuilder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
								Intent mIntent=new Intent(BaseActivity.this, SettingActivity.class); 		
			        			startActivity(mIntent); 
			                    finish(); 
								
							}
						});
						alertBuilder1.show();
					
						
						
     			}else{
     				// True means settings is already the top of a task, so the tap is ignored;
     				// otherwise settings opens while this screen stays on the stack, unlike the No
     				// branch above.
     				if(isServiceFoundsetting==true){
     					
     				}else{
     					
	        			Intent mIntent=new Intent(BaseActivity.this, SettingActivity.class); 		
	        			startActivity(mIntent); 
     					
     				}
     				
     			}
         
     		}
     	});
         
         
         base_layout_my_Home_imageview.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			
    			// Clears the shared settings flag so a later settings tap is not ignored because
    			// of an earlier scan.
    			isServiceFoundsetting=false;
    			if(onLineSemFlag==true){
					
					onLineSemFlag=false;
				
					alertBuilder1.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");
					alertBuilder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							new YourAsyncTaskSeminarEmail().execute();
						}
					});
					alertBuilder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					});
					alertBuilder1.show();
					
					
				}else{
				
				// isServiceFound holds the scan's return value, true when the dashboard tops a
				// task, in which case the tap is ignored.
				if(isServiceFound==true){
					
				}else{
					
					Intent mIntent=new Intent(BaseActivity.this, DashboardActivity.class);
	         		
         			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			startActivity(mIntent);
                    finish();
    				
				
				}
			
    			}
    			
            
    				
    		}
    	});
         
         
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_base, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Also clears the static settings flag before the default back handling.
		isServiceFoundsetting=false;
		super.onBackPressed();
	}
	
	
	


// Scans the running tasks' top activities and sets the navigation flags accordingly
public boolean getCurrentTopActivity(Context context) {

    ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks;
    // Integer.MAX_VALUE asks for every task the system is willing to report.
    tasks = manager.getRunningTasks(Integer.MAX_VALUE);
    boolean isServiceFound=false;
    // Only this flag is reset before the loop; the others are only ever set to true here, so an
    // earlier true survives until a handler clears it.
    isServiceFoundBackHome=false;
    for(int i = 0; i<tasks.size(); i++){
    	
        // Matches the string form of each task's top component, ignoring case; a dashboard on top
        // sets both the returned value and isServiceFoundBackHome, and a moved or renamed class no
        // longer matches.
        if(tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.DashboardActivity}" )){
        	
                isServiceFound=true;
  
        		
        	}
        
        if(tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.SettingActivity}" )){
        	
            isServiceFoundsetting=true;

    		
    	}
        
        if(tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.DashboardActivity}" )){
        	
            isServiceFoundBackHome=true;

    		
    	}
        
        if(tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.FitBitLeaderboardListView}" )){
        	
            isServiceFoundBackHome2=true;

    		
    	}
        
        
        if(tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.sysaza.tree.android.activity/com.sysaza.tree.android.activity.OnLineSeminar}" )){
        	
        	
        	onLineSemFlag=true;
    		
    	}
        
        
        
        
 
	}
	
	return isServiceFound;
   

}



/**
 * A confirmation dialog for placing a phone call; the Yes button starts the call and No just
 * closes it.
 */
public class DialogForCallOkBtn extends Dialog implements android.view.View.OnClickListener {
    Context mcontext;
    Button okButton;
    Button cancel;
    TextView dialog_txt;

    public DialogForCallOkBtn(Context context, String message) {
        super(context);

        mcontext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invitation);
        okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
        cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
        dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
        // The prompt text is set here and does not depend on the message argument.
        dialog_txt.setText("Call (555)010-0100 ?");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	String phone="5550100100";
    			
    			// The dialog is closed before the call activity is started.
    			dismiss();
    			
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phone));
				// As a non-static inner class, this calls the enclosing activity's startActivity;
				// ACTION_CALL places the call directly, which Android permits only with the
				// CALL_PHONE permission.
				startActivity(callIntent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
  
        
    }

	@Override
	public void onClick(View v) {
		
		
	}

}


/**
 * Sends the seminar-contact request in the background and reports the outcome in a dialog built
 * from alertBuilder2.
 */
class YourAsyncTaskSeminarEmail extends AsyncTask<Void, Void, Void> {
	/**
	 * Written on the background thread and read in onPostExecute; it stays null when the request
	 * throws.
	 */
	private String GetResponceForParse;
	
	ProgressDialog _ProgressDialog;
	
	@Override
    protected void onPreExecute() {

		// Indeterminate progress dialog with an empty title, shown on the UI thread before the
		// request starts.
		_ProgressDialog = ProgressDialog.show(BaseActivity.this, "", "Loading", true);

    }


    @Override
    protected Void doInBackground(Void... params) {
    	
		try {

			
			
			PostMethodInterface CommonPostMethodBarriapp = new CommonPostMethodBarriapp();
			
			 // Posts the activity's clinic_id and stored user_id; the reply is expected to be
			 // JSON.
			 GetResponceForParse = CommonPostMethodBarriapp.seminarEmail(clinic_id,user_id);
			
			 Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			
 
    } catch (Exception e) {
   	 
   	 // A failed request is handled later: the unset reply leads onPostExecute to the failure
   	 // dialog.
   	 String exception = "";
	}
		return null;
   }


    @Override
    protected void onPostExecute(Void result) {
    	
 try {
	 
	 
	 // Success needs the reply's "response" field to equal "Thank You" exactly; any other value,
	 // or any exception while parsing, shows the failure dialog.
	 JSONObject jObject = new JSONObject(GetResponceForParse);
		String  response = jObject.getString("response");
		
		
		if (response.equals("Thank You")){
			
			alertBuilder2.setMessage("Thank You");
			alertBuilder2.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
                
            	   // Only the settings-icon path sets "1", so it is the only path that reopens
            	   // settings after success.
            	   if(strSetting.equalsIgnoreCase("1")){
                	   
                	   strSetting="nothing";
            		   
                		Intent mIntent=new Intent(BaseActivity.this, SettingActivity.class);
               		
               			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              			startActivity(mIntent);
                          finish();
                	   
                	   
                   }else{
                	   finish();
                   }
               }
           });
           alertBuilder2.show();
			
			
		}else{
			
			showMailFailure();
			
		}
 }catch (Exception e) {
	 
	 showMailFailure();
}	        
    	
  
	  // Reached after both the success and the failure branches, because every exception above is
	  // caught.
	  _ProgressDialog.dismiss();

	
   }

    /** The failure dialog, shown for a failure answer and for a reply that can't be read. */
    private void showMailFailure() {
			alertBuilder2.setMessage("Failed the sending mail request");
			alertBuilder2.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
                
            	   // The failure path always just finishes, even when the request came from the
            	   // settings icon.
            	   finish();
               }
           });
           alertBuilder2.show();
    }

}
}
