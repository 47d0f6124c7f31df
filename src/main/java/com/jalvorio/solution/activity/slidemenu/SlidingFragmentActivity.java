/*
 * Makes a SlidingMenu the activity's root view in onCreate and routes layouts into it. Subclasses
 * must call super.onCreate before setContentView or setBehindContentView, because both use
 * mSlidingMenu.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** A fragment activity whose content lies above a behind (menu) view inside a SlidingMenu. */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		super.setContentView(mSlidingMenu);
	}

	/** Places the layout as the content above the menu. */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated against mSlidingMenu to get its layout parameters but not attached, leaving
		// placement to setContent.
		mSlidingMenu.setContent(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/** Shows the menu when the content is showing, else the content. */
	public void toggle() {
		mSlidingMenu.toggle();
	}
}
