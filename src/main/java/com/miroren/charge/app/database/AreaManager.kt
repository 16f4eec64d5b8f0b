/*
 * Loads province, city and district records from three raw JSON resources into the AREA table, and
 * reads them back by parent code or by code. Each method fetches the shared database from
 * BaseDBHelper, whose onCreate has created the table. insertFromFile reads each file through
 * getJson, parses it with JsonUtils into a list of Area, and passes the list to insertAreas.
 * Inserts never replace existing rows, so loading twice without clearTable in between stores every
 * area twice; getCount reports how many rows the table holds.
 */
package com.miroren.charge.app.database

import android.content.Context
import com.miroren.charge.app.R
import com.miroren.charge.app.mvp.http.entities.Area
import com.miroren.charge.app.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * desc 地区表的数据库控制类
 */
class AreaManager private constructor(val context: Context) {
    private val TABLE_NAME = "AREA"

    companion object {
        private var INSTANCE: AreaManager? = null
        /**
         * The first call fixes the Context for the life of the process; later calls ignore their
         * argument.
         */
        @Synchronized fun getInstance(context: Context): AreaManager {
            if (INSTANCE == null) {
                INSTANCE = AreaManager(context)
            }
            return INSTANCE!!
        }
    }

    fun getCount(): Int {
        var db = BaseDBHelper.getInstance(context).getBaseDB();
        // Counts by fetching every row and reading the cursor size; a null cursor gives 0.
        var cursor = db.query(TABLE_NAME, null, null, null, null, null, null)
        var count = 0
        if (cursor != null) {
            count = cursor.count
            cursor.close()
        }
        return count
    }

    fun insertFromFile() {
        System.currentTimeMillis()
        // The order is provinces, then cities, then districts. Each list commits in its own
        // transaction, so a failure in a later file leaves the earlier lists stored.
        var json = getJson(1)
        var provinces: List<Area> = JsonUtils.getInstance().fromJson(json, object : TypeToken<MutableList<Area>>() {}.getType())
        insertAreas(provinces)
        json = getJson(2)
        var cities: List<Area> = JsonUtils.getInstance().fromJson(json, object : TypeToken<MutableList<Area>>() {}.getType())
        insertAreas(cities)
        json = getJson(3)
        var districts: List<Area> = JsonUtils.getInstance().fromJson(json, object : TypeToken<MutableList<Area>>() {}.getType())
        insertAreas(districts)
    }

    fun insertArea(area: Area) {
    }

    fun insertAreas(areas: List<Area>) {
        val db = BaseDBHelper.getInstance(context).getBaseDB()
        // One compiled statement is reused for every row, and its three arguments are rebound each
        // time. bindString rejects null, so each Area needs a non-null parentCode, code and name.
        val `is` = db.compileStatement("insert into " + TABLE_NAME + "(parentCode,code,name) values(?,?,?)")
        db.beginTransaction()
        try {
        for (area in areas) {
            `is`.bindString(1, area.parentCode)
            `is`.bindString(2, area.code)
            `is`.bindString(3, area.name)
            `is`.executeInsert()
        }
        db.setTransactionSuccessful()
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls back every insert of
            // this list, so each list is stored whole or not at all.
            db.endTransaction()
            `is`.close()
        }
    }

    fun clearTable() {
        val db = BaseDBHelper.getInstance(context).getBaseDB()
        db.execSQL("DELETE FROM $TABLE_NAME")
    }

    fun queryAreaByParentCode(parentCode: String): List<Area> {
        val list = ArrayList<Area>()
        val db = BaseDBHelper.getInstance(context).getBaseDB()
        val cursor = db.query(TABLE_NAME, arrayOf("parentCode", "code", "name"), "parentCode=?", arrayOf(parentCode), null, null, null)
        if (cursor != null) {
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val area = Area()
                area.parentCode = cursor.getString(cursor.getColumnIndex("parentCode"))
                area.code = cursor.getString(cursor.getColumnIndex("code"))
                area.name = cursor.getString(cursor.getColumnIndex("name"))
                list.add(area)
                cursor.moveToNext()
            }
            cursor.close()
        }
        return list
    }

    fun getAreaByCode(code: String): Area? {
        var area: Area? = null
        val db = BaseDBHelper.getInstance(context).getBaseDB()
        val cursor = db.query(TABLE_NAME, arrayOf("parentCode", "code", "name"), "code=?", arrayOf(code), null, null, null)
        // No row for an unknown code: return null
        if (cursor != null && cursor.moveToFirst()) {
            // If several rows share the code, only the first row returned is used.
            area = Area()
            area.parentCode = cursor.getString(cursor.getColumnIndex("parentCode"))
            area.code = cursor.getString(cursor.getColumnIndex("code"))
            area.name = cursor.getString(cursor.getColumnIndex("name"))
        }
        cursor?.close()
        return area
    }


    /**
     * 获取json
     * @param type json文件编号
     */
    private fun getJson(type: Int): String {
        val str = StringBuilder()
        try {
            var isr: InputStreamReader? = null
            when (type) {
                1 -> {
                    isr = InputStreamReader(context.resources.openRawResource(R.raw.provinces))
                }
                2 -> {
                    isr = InputStreamReader(context.resources.openRawResource(R.raw.cities))
                }
                3 -> {
                    isr = InputStreamReader(context.resources.openRawResource(R.raw.areas))
                }
            }
            val br = BufferedReader(isr!!)
            // The lines are joined with no separators. On an error, the stack trace is printed and
            // whatever text was read so far is returned.
            var line: String? = ""
            while (line != null) {
                str.append(line)
                line = br.readLine()
            }
            br.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str.toString()
    }
}
