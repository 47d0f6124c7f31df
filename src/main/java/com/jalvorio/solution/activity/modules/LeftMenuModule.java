/*
 * Lists two fixed entries and forwards each tap's position to the hosting activity. That activity
 * must implement SlideMenuDelegate, or the cast throws ClassCastException on the first tap.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.sysaza.tree.android.activity.R;

/** The left slide menu: its entries, the chosen one reported to the activity's SlideMenuDelegate. */
public class LeftMenuModule extends Fragment {
	/**
	 * Must equal the index of "Dashboard" in entries; reordering the array changes what each
	 * position means to NutritionTrackerHome.
	 */
	public static final int DASHBOARD = 1;
	private final String[] entries = { "Food Log", "Dashboard" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		View view = inflater.inflate(R.layout.nut_left_menu, container, false);
		ListView list = (ListView) view.findViewById(R.id.left_menu_list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, entries));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				((SlideMenuDelegate) getActivity()).onLeftMenuItemSelected(position);
			}
		});
		return view;
	}
}
