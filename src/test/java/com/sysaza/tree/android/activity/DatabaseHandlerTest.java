/*
 * Runs one meal table through its whole life on the Robolectric application. Two meals are added
 * with id 0 and read back three ways: through the full list, the id-and-month query and the single
 * read. One is then updated and deleted. fields lists the eight stored strings in a fixed order,
 * so a column swapped on write or read shows up as a list mismatch.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldalor.model.FoodListBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The food log table adds, reads, updates, deletes and counts meals, each field in its own column. */
public class DatabaseHandlerTest extends AppHarness {

	@Test
	public void mealsKeepEachFieldThroughAddReadUpdateAndDelete() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		assertEquals(0, db.Get_Total_Meals());
		// The id passed in is 0; the table assigns the real one, which is read back through
		// Get_Meals.
		db.Add_Meal(new FoodListBean(0, "Oatmeal", "with berries", "oat.png", "7", "05-2024", "05-14-2024 08:30 AM",
				"20240514083000", "1"));
		db.Add_Meal(new FoodListBean(0, "Soup", "tomato", "", "8", "06-2024", "06-01-2024 12:00 PM", "20240601120000", "0"));
		assertEquals(2, db.Get_Total_Meals());

		List<String> oatmeal = Arrays.asList("Oatmeal", "with berries", "oat.png", "7", "05-2024", "05-14-2024 08:30 AM",
				"20240514083000", "1");
		FoodListBean first = db.Get_Meals().get(0);
		int id = first.getMealId();
		assertEquals(oatmeal, fields(first));
		// Filters by id and month "05-2024", sorted on mealSortDateTime; the "06-2024" query after
		// it must find nothing.
		assertEquals(oatmeal, fields(db.Get_MealsDes(String.valueOf(id), "05-2024", "mealSortDateTime").get(0)));
		assertTrue(db.Get_MealsDes(String.valueOf(id), "06-2024", "mealSortDateTime").isEmpty());
		assertEquals(oatmeal, fields(db.Get_Meal(id)));

		// Update_Table returns the number of changed rows: 1 for the stored id, 0 for id + 100,
		// which has no row.
		assertEquals(1, db.Update_Table(new FoodListBean(id, "Porridge", "no sugar", "p.png", "7", "07-2024",
				"07-02-2024 09:15 AM", "20240702091500", "0")));
		assertEquals(Arrays.asList("Porridge", "no sugar", "p.png", "7", "07-2024", "07-02-2024 09:15 AM", "20240702091500", "0"),
				fields(db.Get_Meal(id)));
		assertEquals(0, db.Update_Table(new FoodListBean(id + 100, "None", "", "", "", "", "", "", "")));

		db.Delete_Item(id);
		assertEquals(1, db.Get_Total_Meals());
		// A deleted id reads back as null, and the only row left is the soup.
		assertNull(db.Get_Meal(id));
		assertEquals("Soup", db.Get_Meals().get(0).getMealName());
	}

	private static List<String> fields(FoodListBean meal) {
		return Arrays.asList(meal.getMealName(), meal.getMealContent(), meal.getMealPic(), meal.getMealUserId(),
				meal.getMealMonth(), meal.getMealDateTime(), meal.getMealSortDateTime(), meal.getMealSharePic());
	}
}
