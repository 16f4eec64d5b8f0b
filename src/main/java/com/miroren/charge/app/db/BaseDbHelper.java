/*
 * Opens the shared SQLite file chargedot_base.db at version 1 through one helper per process,
 * created on the first getInstance, and creates the area table on first open. Callers read through
 * queryLimitAsc or select and write through execSQL or the database from getBaseDb. onUpgrade does
 * nothing, so raising the version keeps the old tables as they are.
 */
package com.miroren.charge.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

/**
 * The database shared by all users: the area table (DbConstant.CREATE_AREA).
 */
public class BaseDbHelper extends SQLiteOpenHelper {

	private static BaseDbHelper instance;

	private BaseDbHelper(Context context) {
		super(context, "chargedot_base.db", null, 1);
	}

	public static synchronized BaseDbHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept rather than the caller's, so the static instance
			// does not hold on to the screen that asked first.
			instance = new BaseDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DbConstant.CREATE_AREA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase getBaseDb() {
		return getWritableDatabase();
	}

	/**
	 * The rows of table that match where, ordered by orderBy ascending, limit of them from start.
	 */
	public Cursor queryLimitAsc(int limit, int start, String table, String orderBy, String where) {
		// SQLite's limit ?, ? takes the offset first, so start 20 and limit 10 return rows 21 to
		// 30. table, where and orderBy go into the SQL text as given.
		return getReadableDatabase().rawQuery("select * from " + table + " where " + where + " order by " + orderBy
				+ " asc limit ?, ?", new String[] { String.valueOf(start), String.valueOf(limit) });
	}

	public Cursor select(String table, String[] columns, String where, String[] whereArgs, String groupBy,
			String having, String orderBy) {
		return getReadableDatabase().query(table, columns, where, whereArgs, groupBy, having, orderBy);
	}

	public void execSQL(String sql) throws SQLException {
		try {
			getWritableDatabase().execSQL(sql);
		} catch (android.database.SQLException e) {
			// Android's unchecked SQLException is wrapped in the checked java.sql one, so callers
			// must handle a failed statement.
			throw new SQLException(e);
		}
	}
}
