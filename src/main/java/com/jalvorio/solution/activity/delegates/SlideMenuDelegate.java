package com.jalvorio.solution.activity.delegates;

/** What the left menu tells its activity: the entry the user chose. */
public interface SlideMenuDelegate {

	/** @param position index of the chosen entry in LeftMenuModule's list */
	void onLeftMenuItemSelected(int position);
}
