/*
 * Brand entry in an indexed list, with its model children; the index key is the stored acronym.
 */
package com.miroren.charge.app.mvp.http.entities

import android.text.TextUtils
import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean
import java.io.Serializable

data class CarType(
    var id: Int,
    var brandName: String = "",
    var pingyinAcronym: String = "",
    var brandPicture: String = "",
    var child: ArrayList<CarTypeChild>?
) : BaseIndexPinyinBean(), Serializable {
    override fun getTarget(): String {
        // An empty acronym goes to the "#" bucket instead.
        if (TextUtils.isEmpty(pingyinAcronym)) {
            return "#"
        }
        return pingyinAcronym
    }
}
