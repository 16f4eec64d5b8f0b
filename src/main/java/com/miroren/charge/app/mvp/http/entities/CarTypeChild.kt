/*
 * Model entry keyed by its group string, with isNeedToPinyin returning false, unlike the two brand
 * types.
 */
package com.miroren.charge.app.mvp.http.entities

import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean
import java.io.Serializable

data class CarTypeChild(
    var id: Int,
    var group: String = "",
    var modelName: String = ""
) : BaseIndexPinyinBean(), Serializable {
    override fun getTarget(): String {
        // An empty group is returned unchanged, with no "#" fallback.
        return group
    }

    override fun isNeedToPinyin(): Boolean {
        return false
    }
}
