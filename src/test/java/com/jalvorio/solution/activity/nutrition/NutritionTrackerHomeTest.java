/*
 * Drives NutritionTrackerHome under Robolectric, with meals seeded straight into DatabaseHandler
 * and the user id set in default preferences. It checks that only the current user's meals are
 * listed and that a blank name is refused with a dialog. It checks that a new meal is trimmed,
 * stamped with today's date and appended. It also checks that the toggle button opens a left menu
 * whose Dashboard entry starts DashboardActivity.
 */
package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.model.FoodListBean;
import com.sysaza.tree.android.activity.AppHarness;
import com.sysaza.tree.android.activity.DashboardActivity;
import com.sysaza.tree.android.activity.DatabaseHandler;
import com.sysaza.tree.android.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The food log lists and adds the patient's meals; its left menu reaches the dashboard. */
public class NutritionTrackerHomeTest extends AppHarness {

	@Test
	public void logsThePatientsMealsAndTheMenuReachesTheDashboard() {
		// The screen lists meals for this id, so it must be set before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", "12").commit();
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.Add_Meal(new FoodListBean(0, "Oatmeal", "with berries", "", "12", "05-2024", "05-14-2024 08:30 AM", "", "0"));
		// Saved under user 13, so it must not appear in the list.
		db.Add_Meal(new FoodListBean(0, "Steak", "grilled", "", "13", "05-2024", "05-14-2024 07:00 PM", "", "0"));
		NutritionTrackerHome home = Robolectric.buildActivity(NutritionTrackerHome.class).setup().get();
		assertEquals(Arrays.asList("Oatmeal|with berries|05-14-2024 08:30 AM"), rows(home));

		// A name of only spaces counts as empty, and nothing is saved.
		home.nut_meal_name.setText("   ");
		home.nut_meal_description.setText("no name");
		home.nut_add_meal_btn.performClick();
		assertEquals("Please enter the meal name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Get_Total_Meals counts rows for every user: the two seeded meals, with nothing added.
		assertEquals(2, db.Get_Total_Meals());

		// Surrounding spaces are trimmed off the stored name.
		home.nut_meal_name.setText(" Soup ");
		home.nut_meal_description.setText("tomato");
		home.nut_add_meal_btn.performClick();
		List<String> shown = rows(home);
		assertEquals(2, shown.size());
		String today = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
		// The time is today's MM-dd-yyyy followed by a time of day, so only the prefix is fixed.
		assertTrue(shown.get(1), shown.get(1).startsWith("Soup|tomato|" + today + " "));
		// The name field is cleared after a successful add.
		assertEquals("", home.nut_meal_name.getText().toString());

		View menu = home.findViewById(R.id.fragmentController_1);
		// The left menu stays hidden until the toggle button is pressed.
		assertEquals(View.GONE, menu.getVisibility());
		home.findViewById(R.id.nut_toggle_btn).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		ListView entries = (ListView) home.findViewById(R.id.left_menu_list);
		assertEquals("Dashboard", entries.getAdapter().getItem(1));
		// Position 1 is Dashboard; choosing it starts that activity and hides the menu again.
		entries.performItemClick(null, 1, 1);
		assertEquals(DashboardActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		assertEquals(View.GONE, menu.getVisibility());
	}

	/** The rows the list shows: name|description|time. */
	private static List<String> rows(NutritionTrackerHome home) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < home.adapter.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row each time.
			View row = home.adapter.getView(i, null, home.nut_meal_list);
			rows.add(text(row, R.id.nut_row_meal_name) + "|" + text(row, R.id.nut_row_meal_description) + "|"
					+ text(row, R.id.nut_row_meal_time));
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
