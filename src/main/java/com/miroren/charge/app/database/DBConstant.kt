/*
 * SQL creating the AREA table: an autoincrement _id plus text columns parentCode, code and name.
 */
package com.miroren.charge.app.database

/**
 * desc 常量数据
 */
class DBConstant {
    companion object {
        /** 创建地区表SQL  */
        const val CREATE_TABLE_AREA = "CREATE TABLE AREA(_id INTEGER PRIMARY KEY AUTOINCREMENT," + "parentCode text," + "code text," + "name text)"
    }
}
