/*
 * Shows each CarTypeChild by model name only, passing an empty picture and false so the base
 * holder hides the icon.
 */
package com.miroren.charge.app.adapter

import android.content.Context

import com.miroren.charge.app.mvp.http.entities.CarTypeChild

import java.util.ArrayList

class CarTypeChildListAdapter : BaseCarTypeListAdapter<CarTypeChild> {
    constructor(context: Context?, datas: ArrayList<CarTypeChild>?) : super(context, datas)

    override fun setData(holder: BaseCarTypeListViewHolder?, t: CarTypeChild) {
        holder?.bind(t.modelName, "", false)
    }
}
