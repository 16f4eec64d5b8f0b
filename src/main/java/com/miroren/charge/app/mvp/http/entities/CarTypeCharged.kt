/*
 * Ranked brand entry with a charged count, indexed by the pinyin of its name.
 */
package com.miroren.charge.app.mvp.http.entities

import android.text.TextUtils
import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean
import com.github.promeg.pinyinhelper.Pinyin
import java.io.Serializable

data class CarTypeCharged(
    var rank: Int = 0,
    var name: String = "",
    var icon: String = "",
    var chargedNum: Int = 0
) : BaseIndexPinyinBean(), Serializable {
    override fun getTarget(): String {
        // An empty name goes to the "#" bucket.
        if (TextUtils.isEmpty(name)) {
            return "#"
        }
        // The empty separator joins the syllables into one run, so 特斯拉 gives TESILA.
        return Pinyin.toPinyin(name, "")
    }
}
