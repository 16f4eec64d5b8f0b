/*
 * Gson-mapped area record; the JSON key parent_code binds to parentCode, and every string defaults
 * to empty.
 */
package com.miroren.charge.app.mvp.http.entities

import com.google.gson.annotations.SerializedName

class Area {
    @SerializedName("parent_code")
    var parentCode: String = ""
    var code: String = ""
    var name: String = ""
}
