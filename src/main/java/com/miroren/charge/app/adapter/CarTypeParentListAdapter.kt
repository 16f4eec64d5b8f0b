/*
 * Shows each CarType with its brand name and brand picture, passing true so the icon becomes
 * visible and the picture is loaded.
 */
package com.miroren.charge.app.adapter

import android.content.Context

import com.miroren.charge.app.mvp.http.entities.CarType

import java.util.ArrayList

class CarTypeParentListAdapter : BaseCarTypeListAdapter<CarType> {
    constructor(context: Context?, datas: ArrayList<CarType>?) : super(context, datas)

    override fun setData(holder: BaseCarTypeListViewHolder?, t: CarType) {
        holder?.bind(t.brandName, t.brandPicture, true)
    }
}
