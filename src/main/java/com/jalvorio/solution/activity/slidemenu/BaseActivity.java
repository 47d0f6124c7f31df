/*
 * Base screen with a sliding side menu. onCreate hides the title bar, puts the nut_home1 layout
 * behind the main content, places a LeftMenuModule fragment in that layout, and sets the menu's
 * shadow, offset and fade. Subclasses supply the front content and share the fragment manager and
 * menu fields set here.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.modules.LeftMenuModule;
import com.sysaza.tree.android.activity.R;

public abstract class BaseActivity extends SlidingFragmentActivity implements SlideMenuDelegate 
{
	protected FragmentManager mFragmentManager;
	protected Fragment attachedModule;
	protected LeftMenuModule mLeftMenuModule;
	protected ImageView toggleButton;
	
	/**
	 * Shared click handler that calls toggle(), which opens the behind menu when it is closed and
	 * closes it when it is open.
	 */
	protected View.OnClickListener toggleButtonListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			toggle();
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// This must run before super.onCreate and before any content is set, because window
		// features cannot be requested once the decor exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.nut_home1);
		mFragmentManager = getSupportFragmentManager();
		// On a restore the fragment manager re-creates the menu fragment itself, so adding another
		// would stack a second copy; the else branch looks up the existing one by its container
		// id.
		if (savedInstanceState == null) {
			
			mLeftMenuModule = new LeftMenuModule();
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			t.replace(R.id.fragmentController_1, mLeftMenuModule);
			t.commit();
		} else {
			
			mLeftMenuModule = (LeftMenuModule)this.getSupportFragmentManager().findFragmentById(R.id.fragmentController_1);
		}
		
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(1);
		
	}
	




}
