/*
 * Ranked list of CarTypeCharged items below a fixed header row. getItemViewType gives position 0
 * the header type, so onCreateViewHolder inflates the head layout for it. Every later position is
 * a normal row whose item is read one index lower. The header holder receives no data. Clicking a
 * row reports the item, the adapter position and 0 to onListItemSubsetClickListener.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miroren.charge.app.R
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged

import java.util.ArrayList

class CarChargedAllAdapter : BaseAdapter<RecyclerView.ViewHolder, CarTypeCharged> {
    constructor(context: Context?, datas: ArrayList<CarTypeCharged>?) : super(context, datas)

    companion object {
        const val TYPE_HEAD = 2
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        when (viewType) {
            // Header is chosen purely by position 0 in getItemViewType.
            TYPE_HEAD -> {
                val view = inflater.inflate(R.layout.item_car_charged_list_head, parent, false)
                holder = CarChargedHeadViewHolder(view)
            }
            TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.item_car_charged_list, parent, false)
                holder = CarChargedViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_car_charged_list, parent, false)
                holder = CarChargedViewHolder(view)
            }
        }


        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null) {
            if (holder is CarChargedViewHolder) {
                // position 0 is the header row
                val data = datas!![position-1]
                if (holder.itemView != null) {
                    // The listener receives the adapter position, not the list index. The first
                    // item arrives as 1 because the header occupies position 0.
                    holder.itemView.setOnClickListener {
                        if (onListItemSubsetClickListener != null)
                            onListItemSubsetClickListener!!.onItemSubClick(data, position, 0)
                    }
                }
                // Example: position 3 binds datas[2].
                holder.bind(data,position)
            } else if (holder is CarChargedHeadViewHolder) {

            }
        }
    }

    override fun getItemCount(): Int {
        // Two items give 3 rows: the header, datas[0] and datas[1]. A null or empty list leaves
        // only the header.
        return if (datas == null || datas!!.size.equals(0)) 1
        else datas!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position==0){
            return TYPE_HEAD
        }
        return TYPE_NORMAL
    }

    class CarChargedHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
    class CarChargedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(carTypeCharged: CarTypeCharged, position: Int) {
            // Rank and charged count are numbers turned into text; the name is shown as is.
            itemView.findViewById<TextView>(R.id.tv_car_charged_rank).text = carTypeCharged.rank.toString()
            itemView.findViewById<TextView>(R.id.tv_car_charged_num).text = carTypeCharged.chargedNum.toString()
            itemView.findViewById<TextView>(R.id.tv_car_charged_name).text = carTypeCharged.name

        }
    }

}
