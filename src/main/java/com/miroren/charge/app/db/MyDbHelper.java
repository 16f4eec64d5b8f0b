package com.miroren.charge.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One user's own database: the collection table (DbConstant.CREATE_MY_COLLECT).
 */
public class MyDbHelper extends SQLiteOpenHelper {

	private MyDbHelper(Context context, String userId) {
		super(context, "chargedot_" + userId + ".db", null, 1);
	}

	/**
	 * A new helper for the user's database; the caller keeps it and closes it.
	 */
	public static MyDbHelper getInstance(Context context, String userId) {
		return new MyDbHelper(context.getApplicationContext(), userId);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DbConstant.CREATE_MY_COLLECT);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
