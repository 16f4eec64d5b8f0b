/*
 * Adapter for a flat list of CarTypeCharged items shown in item_car_charged rows. There is one
 * view type, and no click listener is attached. onBindViewHolder hands the item at the adapter
 * position straight to the holder's bind.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.miroren.charge.app.R
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged

import java.util.ArrayList

class CarChargedAdapter : BaseAdapter<RecyclerView.ViewHolder, CarTypeCharged> {
    constructor(context: Context?, datas: ArrayList<CarTypeCharged>?) : super(context, datas)

    companion object {
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        // The else branch inflates the same layout, so every view type maps to
        // CarChargedViewHolder.
        when (viewType) {
            TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.item_car_charged, parent, false)
                holder = CarChargedViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_car_charged, parent, false)
                holder = CarChargedViewHolder(view)
            }
        }

        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null && holder is CarChargedViewHolder) {
            // There is no header or footer, so the adapter position is the list index.
            val data = datas!![position]
            holder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never called and never dereferences
        // a null datas.
        return if (datas == null) 0 else datas!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_NORMAL
    }

    class CarChargedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(carTypeCharged: CarTypeCharged) {

        }
    }

}
