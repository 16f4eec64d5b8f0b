/*
 * Opens one writable SQLite database for the whole process and hands it out through getBaseDB. The
 * connection is opened eagerly in init. The first time the file is made, SQLiteOpenHelper runs
 * onCreate, which creates the AREA table.
 */
package com.miroren.charge.app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * desc 获取数据库单例
 */
class BaseDBHelper private constructor(context: Context) {
    private var dbName: String? = "anyo_charge.db"
    private var dbVersion: Int = 1
    val context: Context = context

    private var baseDBHelper: DatabaseHelper? = null
    private var baseDB: SQLiteDatabase? = null

    init {
        baseDBHelper = DatabaseHelper(this.context)
        baseDB = baseDBHelper?.writableDatabase
    }

    companion object {
        private var INSTANCE: BaseDBHelper? = null
        @Synchronized fun getInstance(context: Context): BaseDBHelper {
            if (INSTANCE == null) {
                INSTANCE = BaseDBHelper(context)
            }

            return INSTANCE!!
        }
    }

    /**
     * Declared inner so that the superclass call can read dbName and dbVersion from the enclosing
     * instance.
     */
    inner class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersion) {
        override fun onCreate(db: SQLiteDatabase?) {
            db?.let {
                db!!.execSQL(DBConstant.CREATE_TABLE_AREA)
            }
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        }

    }

    fun getBaseDB(): SQLiteDatabase {
        return baseDB ?: throw NullPointerException()
    }

    /**
     * Both fields are cleared but the singleton remains, so getBaseDB on it throws from then on.
     */
    fun close() {
        if (baseDB != null) {
            baseDB?.close()
            baseDB = null
        }
        if (baseDBHelper != null) {
            baseDBHelper?.close()
            baseDBHelper = null
        }
    }
}
