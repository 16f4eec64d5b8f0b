/*
 * Holds SQL statements that create the AREA and MY_COLLECT tables.
 */
package com.miroren.charge.app.db;

/**
 * 城市表创建
 *
 */
public class DbConstant {
	
	/**
	 * _id is a local row key; area_id and parent_id link areas to one another.
	 */
	public final static String CREATE_AREA = "Create TABLE AREA"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "parent_id INTEGER,"
			+ "area_id INTEGER,"
			+ "level INTEGER,"
			+ "name text)";
	
	public final static String CREATE_MY_COLLECT = "Create TABLE MY_COLLECT"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "module_id INTEGER,"
			+ "target_id INTEGER,"
			+ "favorite_id INTEGER,"
			+ "from_cust_id INTEGER,"
			+ "from_cust_name text,"
			+ "title text,"
			+ "type_id INTEGER,"
			+ "collect_time text,"
			+ "pic_url text,"
			+ "content text,"
			+ "url text)";
}
