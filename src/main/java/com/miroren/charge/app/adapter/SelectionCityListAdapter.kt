/*
 * Binds each Region row of a BaseCityListAdapter list to its city name and its city-selected flag.
 * A null holder skips the row.
 */
package com.miroren.charge.app.adapter

import android.content.Context

import com.miroren.charge.app.mvp.http.entities.Region

class SelectionCityListAdapter(context: Context?, datas: ArrayList<Region>?)
    : BaseCityListAdapter<Region>(context, datas) {

    override fun setData(holder: BaseCityListViewHolder?, t: Region) {
        holder?.bind(t.city_name, t.isCitySelected)
    }
}
