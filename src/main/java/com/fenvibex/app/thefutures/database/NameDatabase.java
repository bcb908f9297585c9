/*
 * Keeps NameEntry records in a SQLite table and rebuilds them as a list. Each static method
 * creates its own helper, opens the database, runs one query, insert or delete, then closes the
 * helper, so no connection stays open between calls. Saving first deletes rows with the same name,
 * so saving a name again replaces its row instead of adding another.
 */
package com.fenvibex.app.thefutures.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvibex.app.thefutures.NameEntry;

import java.util.ArrayList;

public final class NameDatabase extends SQLiteOpenHelper {
    
    private NameDatabase(Context context) {
	super(context, "future.db", null, 1);
    }
    
    public static ArrayList<NameEntry> loadAll(Context context) {
	ArrayList<NameEntry> list = new ArrayList<NameEntry>();
	NameDatabase nd = new NameDatabase(context);
	SQLiteDatabase db = nd.getReadableDatabase();
	// The projection fixes column positions 0 to 3, and the getString indices below depend on that
	// order.
	Cursor cur = db.query("name_list",
	    new String[] { "_id", "name", "gender", "birth" },
	    null, null, null, null, null);
	while(cur.moveToNext()) {
	    String name = cur.getString(1);
	    String gender_str = cur.getString(2);
	    String birth = cur.getString(3);
	    // Gender is read back as text, so a null or non-numeric value makes parseInt throw
	    // NumberFormatException.
	    int gender = Integer.parseInt(gender_str);
	    NameEntry ne = new NameEntry(name, gender, birth);
	    list.add(ne);
	}
	cur.close();
	nd.close();
	return list;
    }

    public static void saveName(Context context, NameEntry ne) {
	deleteName(context, ne);
	NameDatabase nd = new NameDatabase(context);
	SQLiteDatabase db = nd.getWritableDatabase();
	ContentValues cv = new ContentValues();
	cv.put("name", ne.name);
	String gender_str = String.valueOf(ne.sex);
	cv.put("gender", gender_str);
	cv.put("birth", ne.dateString);
	db.insert("name_list", null, cv);
	nd.close();
    }
    
    public static void deleteName(Context context, NameEntry ne) {
	NameDatabase nd = new NameDatabase(context);
	SQLiteDatabase db = nd.getWritableDatabase();
	// Deletes every row whose name matches, not just one.
	db.delete("name_list", "name = ?", new String[] { ne.name });
	nd.close();
    }
    
    @Override
    public final void onCreate(SQLiteDatabase db) {
	String execution = "CREATE TABLE name_list " +
	         "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	         "name CHAR, " + "gender INT, " + "birth CHAR" + ");";
	db.execSQL(execution);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {}
    
}
