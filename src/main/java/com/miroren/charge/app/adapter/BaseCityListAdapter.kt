/*
 * City list adapter that always adds one footer row after the cities. getItemCount adds one to the
 * list size, and getItemViewType marks the position equal to the size as the footer.
 * onCreateViewHolder then builds a BaseFootViewHolder for that position. onBindViewHolder binds
 * only city holders, through setData, and leaves the footer as inflated.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.miroren.charge.app.R

import java.util.ArrayList

abstract class BaseCityListAdapter<T> : BaseAdapter<RecyclerView.ViewHolder, T> {
    constructor(context: Context?, datas: ArrayList<T>?) : super(context, datas)

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_FOOT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.region_list_item, parent, false)
                holder = BaseCityListViewHolder(view)
            }
            // Only getItemViewType produces TYPE_FOOT, for the last position.
            TYPE_FOOT -> {
                val view = inflater.inflate(R.layout.item_city_foot, parent, false)
                holder = BaseFootViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.region_list_item, parent, false)
                holder = BaseCityListViewHolder(view)
            }
        }

        return holder
    }

    /**
     * 设置数据（由子类实现）
     */
    abstract fun setData(holder: BaseCityListViewHolder?, t: T)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null && holder is BaseCityListViewHolder) {
            // The footer position equals the list size, so indexing datas there would go past the
            // end.
            if (position == datas!!.size) {
                return
            }
            val data = datas!![position]
            @Suppress("SENSELESS_COMPARISON")
            if (holder.itemView != null) {
                holder.itemView.setOnClickListener {
                    if (onListItemSubsetClickListener != null)
                        onListItemSubsetClickListener!!.onItemSubClick(data, position, 0)
                }
            }
            setData(holder, data)
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 cities give 4 rows, with cities at 0–2 and the footer at 3. A null or empty
        // list gives 1 row, the footer alone.
        return if (datas == null||datas!!.size.equals(0)) 1
        else datas!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // A null list counts as size 0, so position 0 becomes the footer.
        if (position == (datas?.size ?: 0)) {
            return TYPE_FOOT
        }
        return TYPE_NORMAL
    }

    class BaseCityListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(name: String,isSelected:Boolean) {
            itemView.findViewById<TextView>(R.id.item_name_tv).text = name
            // Selection drives both the check icon and the text's selected state, and both are
            // reset in each branch so recycled rows do not keep an earlier selection.
            if (isSelected) {
                itemView.findViewById<ImageView>(R.id.item_select_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.item_name_tv).isSelected = true
            } else {
                itemView.findViewById<ImageView>(R.id.item_select_iv).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.item_name_tv).isSelected = false
            }
        }
    }

    class BaseFootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
