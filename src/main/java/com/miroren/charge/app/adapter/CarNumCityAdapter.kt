/*
 * Shows a flat list of strings, one per item_car_num_city row. Clicking a row reports the string,
 * its position and 0 to onListItemSubsetClickListener. The listener is checked only when the click
 * happens, so it can be set after the rows are bound.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miroren.charge.app.R

import java.util.ArrayList

class CarNumCityAdapter : BaseAdapter<RecyclerView.ViewHolder, String> {
    constructor(context: Context?, datas: ArrayList<String>?) : super(context, datas)

    companion object {
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        // Every view type inflates the same layout, so getItemViewType returning one constant is
        // all that is needed.
        when (viewType) {
            TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.item_car_num_city, parent, false)
                holder = CarNumCityViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_car_num_city, parent, false)
                holder = CarNumCityViewHolder(view)
            }
        }

        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null && holder is CarNumCityViewHolder) {
            // There is no header, so the position indexes datas directly.
            val data = datas!![position]
            if (holder.itemView != null) {
                // The listener is re-attached on every bind so a recycled row reports the string
                // and position it now shows, not those it had before.
                holder.itemView.setOnClickListener {
                    if (onListItemSubsetClickListener != null)
                        onListItemSubsetClickListener!!.onItemSubClick(data, position, 0)
                }
            }
            holder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, which keeps onBindViewHolder from reaching datas!! on null.
        return if (datas == null) 0 else datas!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_NORMAL
    }

    class CarNumCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(name: String) {
            // The string is shown unchanged as the row text.
            itemView.findViewById<TextView>(R.id.tv_car_num_city_item).text = name

        }
    }

}
