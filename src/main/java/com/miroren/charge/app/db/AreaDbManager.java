/*
 * Reads and writes the AREA table through the application's shared database helper. Name lookups
 * take the first matching row, then return that area's children; for a top-level match they go one
 * level lower, through its first child. Bulk inserts run in a single transaction.
 */
package com.miroren.charge.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.entitiy.Area;

import java.sql.SQLException;
import java.util.ArrayList;

public class AreaDbManager {
	
	/**
	 * Must match the table created by DbConstant.CREATE_AREA.
	 */
	private final String tableName = "AREA";

	/**
	 * 分页查询地区（结果未填充，始终返回空列表）
	 */
	public ArrayList<Area> queryAreaByLevel(int limit, int start) {
		// 游标查询
		ArrayList<Area> list = new ArrayList<Area>();
		String where = "1=1";
		// The cursor is closed without reading any row, which is why the list stays empty.
		Cursor cursor = ChargeMirorenApplication.getInstance().getBaseDbHelper()
				.queryLimitAsc(limit, start, tableName, "_id", where);
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}
	
	/**
	 * 分页查询地区（结果未填充，始终返回空列表）
	 */
	public ArrayList<Area> queryAreaByParentId(int limit, int start) {
		// 游标查询
		ArrayList<Area> list = new ArrayList<Area>();
		String where = "1=1";
		// This overload differs from queryAreaByParentId(int) only by parameter count, so calls
		// with one argument resolve to the single-area lookup.
		Cursor cursor = ChargeMirorenApplication.getInstance().getBaseDbHelper()
				.queryLimitAsc(limit, start, tableName, "_id", where);
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}
	
	/**
	 * 获得指定父级下的所有地区
	 */
	public ArrayList<Area> queryAllByParentId(int parentId) {
		// 游标查询
		ArrayList<Area> list = new ArrayList<Area>();
		// parentId is an int, so the concatenated clause can only hold digits; the 100000 limit
		// acts as a cap, with rows ordered by ascending _id.
		String where = "parent_id=" + parentId;
		Cursor cursor = ChargeMirorenApplication.getInstance().getBaseDbHelper()
				.queryLimitAsc(100000, 0,tableName, "_id", where);
		if (cursor != null) {
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// 添加到list
				Area item = new Area();
				// The area's id comes from the area_id column, not from the _id row key.
				item.id = cursor.getInt(cursor.getColumnIndex("area_id"));
				item.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
				item.level = cursor.getInt(cursor.getColumnIndex("level"));
				item.name = cursor.getString(cursor.getColumnIndex("name"));
				list.add(item);
				cursor.moveToNext();
			}
			if (cursor != null) {
				cursor.close();
			}
			return list;
		}
		return list;
	}
	
	/**
	 * 获得城市下的乡镇
	 */
	public Area queryAreaByParentId(int parentId) {
		Area item = null;
		String where = "parent_id=?";
		String[] whereArg = { String.valueOf(parentId)};
		Cursor cursor = ChargeMirorenApplication.getInstance().getBaseDbHelper()
				.select(tableName, null, where, whereArg, null, null, null);
		// Only the first matching row is used, and with no orderBy given, which child counts as
		// first is up to SQLite.
		if (cursor != null && cursor.moveToFirst()) {
			item = new Area();
			item.id = cursor.getInt(cursor.getColumnIndex("area_id"));
			item.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
			item.level = cursor.getInt(cursor.getColumnIndex("level"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			if (cursor != null) {
				cursor.close();
			}
			return item;
		}
		if (cursor != null) {
			cursor.close();
		}
		return item;
	}
	
	/**
	 * 获得城市
	 */
	public ArrayList<Area> queryAreaByName(String name) {
		ArrayList<Area> items = new ArrayList<Area>();
		Area item = null;
		String where = "name=?";
		String[] whereArg = { String.valueOf(name)};
		Cursor cursor = ChargeMirorenApplication.getInstance().getBaseDbHelper()
				.select(tableName, null, where, whereArg, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			item = new Area();
			item.id = cursor.getInt(cursor.getColumnIndex("area_id"));
			item.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
			item.level = cursor.getInt(cursor.getColumnIndex("level"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			if (cursor != null) {
				cursor.close();
			}
			if (item != null) {
				// A parentId of 0 marks a top-level area: for a match with id 1, its first child
				// (say id 10) is found, and all areas with parent_id 10 are returned; otherwise
				// the match's own children are returned.
				if (item.parentId == 0) {
					Area area = queryAreaByParentId(item.id);
					if (area != null) {
						items = queryAllByParentId(area.id);
					}
				}else {
					items = queryAllByParentId(item.id);
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return items;
	}
	
	
	/**
	 * 插入数据
	 */
	public void insertNews(ArrayList<Area> stocks) {
		SQLiteDatabase db = ChargeMirorenApplication.getInstance().getBaseDbHelper().getBaseDb();
		String sql = "insert into " + tableName
				+ "(area_id,parent_id,level,name) values(?,?,?,?)";
		// The statement is compiled once and re-bound for each row; text bound to INTEGER columns
		// is stored as integers through SQLite's type affinity.
		SQLiteStatement stat = db.compileStatement(sql);
		// 开启事务
		db.beginTransaction();
		// If any insert throws, setTransactionSuccessful is not reached, so endTransaction rolls
		// back every row of the batch.
		try {
		for (int i = 0; i < stocks.size(); i++) {
			Area stock = stocks.get(i);
			
			stat.bindString(1, String.valueOf(stock.id));
			stat.bindString(2, String.valueOf(stock.parentId));
			stat.bindString(3, String.valueOf(stock.level));
			// A null name makes bindString throw IllegalArgumentException, which rolls back the
			// batch.
			stat.bindString(4, stock.name);
			stat.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stat.close();
		}
	}

	public int getCount() {
		int count = 0;
		SQLiteDatabase db = ChargeMirorenApplication.getInstance().getBaseDbHelper().getBaseDb();
		// Counts by loading every row into a cursor and reading its size.
		Cursor cursor = db.query(tableName, null, null, null, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
		}
		if (cursor != null) {
			cursor.close();
		}
		return count;
	}

	/**
	 * 清空表
	 */
	public void clearTable() {
		try {
			// A DELETE with no WHERE removes all rows but does not reset the AUTOINCREMENT counter
			// kept for _id.
			ChargeMirorenApplication.getInstance().getBaseDbHelper().execSQL("DELETE FROM " + tableName);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
