/*
 * Binds each Region.District row of a BaseCityListAdapter list to its district name and its
 * district-selected flag. A null holder skips the row.
 */
package com.miroren.charge.app.adapter

import android.content.Context

import com.miroren.charge.app.mvp.http.entities.Region

class SelectionDistinctListAdapter(context: Context?, datas: ArrayList<Region.District>?)
    : BaseCityListAdapter<Region.District>(context, datas) {

    override fun setData(holder: BaseCityListViewHolder?, t: Region.District) {
        holder?.bind(t.district_name, t.isDistrictIsSelect)
    }
}
