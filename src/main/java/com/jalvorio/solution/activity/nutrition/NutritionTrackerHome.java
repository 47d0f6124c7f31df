/*
 * Lets the patient log meals and see them. onCreate wires the views, reads the user id and fills
 * the list, and the add button stores a FoodListBean through DatabaseHandler and reloads.
 * loadMeals is the one place that refreshes the list the adapter reads, and the left menu's choice
 * arrives through onLeftMenuItemSelected.
 */
package com.jalvorio.solution.activity.nutrition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.model.FoodListBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.modules.LeftMenuModule;
import com.jalvorio.solution.activity.slidemenu.BaseActivity;
import com.sysaza.tree.android.activity.DashboardActivity;
import com.sysaza.tree.android.activity.DatabaseHandler;
import com.sysaza.tree.android.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The nutrition tracker: the patient's food log, kept in DatabaseHandler, with the left slide menu. */
public class NutritionTrackerHome extends BaseActivity {
	DatabaseHandler db;
	String user_id = "";
	EditText nut_meal_name, nut_meal_description;
	Button nut_add_meal_btn;
	ListView nut_meal_list;
	/**
	 * Shared with MealAdapter, which reads it directly; change it only through loadMeals so that
	 * notifyDataSetChanged follows.
	 */
	ArrayList<FoodListBean> meals = new ArrayList<FoodListBean>();
	MealAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nut_food_log);
		// toggleButton and toggleButtonListener are inherited members, wired here to this layout's
		// toggle image.
		toggleButton = (ImageView) findViewById(R.id.nut_toggle_btn);
		toggleButton.setOnClickListener(toggleButtonListener);
		nut_meal_name = (EditText) findViewById(R.id.nut_meal_name);
		nut_meal_description = (EditText) findViewById(R.id.nut_meal_description);
		nut_add_meal_btn = (Button) findViewById(R.id.nut_add_meal_btn);
		nut_meal_list = (ListView) findViewById(R.id.nut_meal_list);

		// Without a stored user_id, the string "nothing" is used, so meals are saved and filtered
		// under that value.
		user_id = PreferenceManager.getDefaultSharedPreferences(this).getString("user_id", "nothing");
		db = new DatabaseHandler(this);
		adapter = new MealAdapter(this);
		nut_meal_list.setAdapter(adapter);
		// Runs after setAdapter because loadMeals calls adapter.notifyDataSetChanged, which would
		// fail on a null adapter.
		loadMeals();

		nut_add_meal_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nut_meal_name.getText().toString().trim();
				// The name is trimmed first, so a name of only spaces is refused too; the
				// description may be empty.
				if (name.length() == 0) {
					AldaLorUtils.showDoalogPopUp(NutritionTrackerHome.this, "Please enter the meal name.");
					return;
				}
				Date now = new Date();
				FoodListBean meal = new FoodListBean();
				meal.setMealName(name);
				meal.setMealContent(nut_meal_description.getText().toString().trim());
				meal.setMealPic("");
				meal.setMealUserId(user_id);
				// Three formats of one Date, so month, display time and sort key all describe the
				// same moment.
				meal.setMealMonth(new SimpleDateFormat("MM-yyyy").format(now));
				meal.setMealDateTime(new SimpleDateFormat("MM-dd-yyyy hh:mm a").format(now));
				// Fourteen digits, so comparing these strings as text orders meals by time.
				meal.setMealSortDateTime(new SimpleDateFormat("yyyyMMddHHmmss").format(now));
				meal.setMealSharePic("0");
				// The fields are cleared and the list reloaded only after the meal is stored.
				db.Add_Meal(meal);
				nut_meal_name.setText("");
				nut_meal_description.setText("");
				loadMeals();
			}
		});
	}

	/** Refills the list with this patient's meals, in the order they were logged. */
	void loadMeals() {
		meals.clear();
		for (FoodListBean meal : db.Get_Meals()) {
			// user_id is never null here, so calling equals on it also skips meals whose stored
			// user id is null.
			if (user_id.equals(meal.getMealUserId())) {
				meals.add(meal);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** Food Log closes the menu back onto the log; Dashboard opens the dashboard. */
	@Override
	public void onLeftMenuItemSelected(int position) {
		// Both entries close the menu first; position 0, Food Log, stays on this screen because it
		// is the food log.
		toggle();
		if (position == LeftMenuModule.DASHBOARD) {
			startActivity(new Intent(this, DashboardActivity.class));
		}
	}

	/** One row per meal: name, description and when it was logged. */
	class MealAdapter extends BaseAdapter {
		Context context;

		MealAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			return meals.size();
		}

		@Override
		public Object getItem(int position) {
			return meals.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the bean's mealId as read from DatabaseHandler.
			return meals.get(position).getMealId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = LayoutInflater.from(context).inflate(R.layout.nut_row_meal, parent, false);
			FoodListBean meal = meals.get(position);
			((TextView) row.findViewById(R.id.nut_row_meal_name)).setText(meal.getMealName());
			((TextView) row.findViewById(R.id.nut_row_meal_description)).setText(meal.getMealContent());
			((TextView) row.findViewById(R.id.nut_row_meal_time)).setText(meal.getMealDateTime());
			return row;
		}
	}
}
