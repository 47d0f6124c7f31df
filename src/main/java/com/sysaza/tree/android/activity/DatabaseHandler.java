/*
 * Stores meal records in one nine-column SQLite table and converts rows to and from FoodListBean
 * objects. SQLiteOpenHelper calls onCreate to build the table the first time the database is
 * opened, and onUpgrade when DATABASE_VERSION rises. Writes copy the bean's getters into
 * ContentValues. Reads copy cursor columns by position, indexes 0 to 8, into beans. Each read and
 * write asks the helper for a database inside the call instead of holding one open.
 */
package com.sysaza.tree.android.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.aldalor.model.FoodListBean;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Shared result list. Get_Meals and Get_MealsDes clear and refill this same instance and
     * return it, so a list handed out earlier changes on the next call.
     */
    private final ArrayList<FoodListBean> meal_list = new ArrayList<FoodListBean>();
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which drops the
     * table and every stored meal.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "foodListData";
    private static final String TABLE_FOOD_LIST = "FoodList";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value when an
     * insert leaves it out.
     */
    private static final String KEY_ID = "mealId";
    private static final String KEY_NAME = "mealName";
    private static final String KEY_CONTANT = "mealContent";
    private static final String KEY_PIC = "mealPic";
    private static final String KEY_USERID = "mealUserId";
    private static final String KEY_MONTH = "mealMonth";
    private static final String KEY_DATETIME = "mealDateTime";
    /**
     * Like every column except the key, this is TEXT, so an ORDER BY on it compares strings, not
     * dates or numbers.
     */
    private static final String KEY_SORTDATETIME = "mealSortDateTime";
    private static final String KEY_SHAREPIC = "mealSharePic";


    public DatabaseHandler(Context context) {
        // A null CursorFactory selects the default cursors; the database file is created or opened
        // only on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Get_Meals and Get_MealsDes use SELECT * and read columns by index 0 to 8, so they depend
        // on the column order written here; a new column belongs at the end.
        String CREATE_FOOD_LIST_TABLE = "CREATE TABLE " + TABLE_FOOD_LIST + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_CONTANT + " TEXT,"+ KEY_PIC + " TEXT,"+ KEY_USERID + " TEXT,"+ KEY_MONTH + " TEXT,"+ KEY_DATETIME + " TEXT,"+KEY_SORTDATETIME+" TEXT,"+KEY_SHAREPIC+" TEXT)";
        db.execSQL(CREATE_FOOD_LIST_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing rows are discarded instead of migrated; onCreate then rebuilds an empty table
        // with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOOD_LIST);
        onCreate(db);
    }

    /**
     * The bean's mealId is never put into values, so SQLite assigns a fresh key on each insert;
     * adding the same bean twice gives two rows with different ids.
     */
    public void Add_Meal(FoodListBean meal) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String strMealName = meal.getMealName();
        String strMealContent = meal.getMealContent();
        String strMealPic = meal.getMealPic();
        String strMealUserId = meal.getMealUserId();
        String strMealMonth = meal.getMealMonth();
        String strMealIDateTime = meal.getMealDateTime();
        String strMealISortDateTime = meal.getMealSortDateTime();
        String strMealISharePic = meal.getMealSharePic();

        values.put(KEY_NAME, strMealName);
        values.put(KEY_CONTANT, strMealContent);
        values.put(KEY_PIC, strMealPic);
        values.put(KEY_USERID, strMealUserId);
        values.put(KEY_MONTH, strMealMonth);
        values.put(KEY_DATETIME, strMealIDateTime);
        values.put(KEY_SORTDATETIME, strMealISortDateTime);
        values.put(KEY_SHAREPIC, strMealISharePic);
        // insert returns the new row id, or -1 on error, and that value is not passed back to the
        // caller.
        db.insert(TABLE_FOOD_LIST, null, values);
        db.close();
    }

    /**
     * Looks up one row by mealId. When no row matches, the cursor and database are closed and null
     * is returned.
     */
    FoodListBean Get_Meal(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The explicit projection fixes the cursor indexes 0 to 8 whatever the table's column
        // order is, and the id is bound as a ? argument.
        Cursor cursor = db.query(TABLE_FOOD_LIST, new String[]{KEY_ID, KEY_NAME,
                        KEY_CONTANT, KEY_PIC, KEY_USERID, KEY_MONTH, KEY_DATETIME, KEY_SORTDATETIME, KEY_SHAREPIC}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return null;
        }

        // The key column is read as text and parsed back to an int; the constructor takes the id
        // first, then the eight text columns in projection order.
        FoodListBean meal = new FoodListBean(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
        cursor.close();
        db.close();
        return meal;
    }

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite returns. Any exception
     * is logged and the list is returned with only the rows added before the failure; an empty
     * table gives an empty list.
     */
    public ArrayList<FoodListBean> Get_Meals() {
        try {
            meal_list.clear();
            String selectQuery = "SELECT  * FROM " + TABLE_FOOD_LIST;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // moveToFirst returns false on an empty result, so the loop body never runs; otherwise
            // the do-while visits each row once.
            if (cursor.moveToFirst()) {
                do {
                    FoodListBean meal = new FoodListBean();
                    meal.setMealId(Integer.parseInt(cursor.getString(0)));
                    meal.setMealName(cursor.getString(1));
                    meal.setMealContent(cursor.getString(2));
                    meal.setMealPic(cursor.getString(3));
                    meal.setMealUserId(cursor.getString(4));
                    meal.setMealMonth(cursor.getString(5));
                    meal.setMealDateTime(cursor.getString(6));
                    meal.setMealSortDateTime(cursor.getString(7));
                    meal.setMealSharePic(cursor.getString(8));
                    meal_list.add(meal);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return meal_list;
    }

    /**
     * Both filters are bound as ? arguments, but strMealOrderByField is pasted into the SQL text.
     * It must therefore be a FoodList column name such as mealSortDateTime. Any other value makes
     * rawQuery throw, and the catch then returns an empty list. Because mealId is the primary key,
     * at most one row can match.
     */
    public ArrayList<FoodListBean> Get_MealsDes(String strMealId, String strMealMonth, String strMealOrderByField) {
        try {
            meal_list.clear();
            // Example: with strMealOrderByField "mealDateTime", the statement ends in "order by
            // mealDateTime DESC".
            String selectQuery = "SELECT * FROM " + TABLE_FOOD_LIST +" WHERE mealId=? and mealMonth =? order by "+strMealOrderByField+" DESC";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{strMealId, strMealMonth});
            if (cursor.moveToFirst()) {
                do {
                    FoodListBean meal = new FoodListBean();
                    meal.setMealId(Integer.parseInt(cursor.getString(0)));
                    meal.setMealName(cursor.getString(1));
                    meal.setMealContent(cursor.getString(2));
                    meal.setMealPic(cursor.getString(3));
                    meal.setMealUserId(cursor.getString(4));
                    meal.setMealMonth(cursor.getString(5));
                    meal.setMealDateTime(cursor.getString(6));
                    meal.setMealSortDateTime(cursor.getString(7));
                    meal.setMealSharePic(cursor.getString(8));
                    meal_list.add(meal);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return meal_list;
    }

    /**
     * Matches the row by the bean's mealId and overwrites all eight other columns, including with
     * nulls when the getters return null. Returns the number of rows changed: 0 when no row has
     * that id, and never more than 1 because the id is the key.
     */
    public int Update_Table(FoodListBean foodBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        int nMealId = foodBean.getMealId();
        String strMealName = foodBean.getMealName();
        String strMealContent = foodBean.getMealContent();
        String strMealPic = foodBean.getMealPic();
        String strMealUserId = foodBean.getMealUserId();
        String strMealMonth = foodBean.getMealMonth();
        String strMealIDateTime = foodBean.getMealDateTime();
        String strMealISortDateTime = foodBean.getMealSortDateTime();
        String strMealISharePic = foodBean.getMealSharePic();

        values.put(KEY_NAME, strMealName);
        values.put(KEY_CONTANT, strMealContent);
        values.put(KEY_PIC, strMealPic);
        values.put(KEY_USERID, strMealUserId);
        values.put(KEY_MONTH, strMealMonth);
        values.put(KEY_DATETIME, strMealIDateTime);
        values.put(KEY_SORTDATETIME, strMealISortDateTime);
        values.put(KEY_SHAREPIC, strMealISharePic);

        return db.update(TABLE_FOOD_LIST, values, KEY_ID + " = ?", new String[]{String.valueOf(nMealId)});
    }

    public void Delete_Item(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns 0 without throwing when the id does not exist.
        db.delete(TABLE_FOOD_LIST, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Counts rows by running a full SELECT * and taking the cursor's row count rather than a COUNT
     * query; an empty table gives 0.
     */
    public int Get_Total_Meals() {
        String countQuery = "SELECT  * FROM " + TABLE_FOOD_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
