/*
 * Base adapter for car type lists in which every row uses the item_car_type layout and a single
 * holder class. Subclasses decide, through setData, what name, picture and icon flag each item
 * shows. On each bind, the item at that position is read first, then a click listener is attached,
 * and then setData runs. The listener reports the item, its position and 0 to
 * onListItemSubsetClickListener.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.miroren.charge.app.R
import com.miroren.charge.app.utils.GlideUtils

import java.util.ArrayList

abstract class BaseCarTypeListAdapter<T> : BaseAdapter<RecyclerView.ViewHolder, T> {
    constructor(context: Context?, datas: ArrayList<T>?) : super(context, datas)

    companion object {
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        // Both branches inflate the same layout, so any view type produces the same holder.
        when (viewType) {
            TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.item_car_type, parent, false)
                holder = BaseCarTypeListViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_car_type, parent, false)
                holder = BaseCarTypeListViewHolder(view)
            }
        }

        return holder
    }

    /**
     * 设置数据（由子类实现）
     */
    abstract fun setData(holder: BaseCarTypeListViewHolder?, t: T)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null && holder is BaseCarTypeListViewHolder) {
            // When datas is null, getItemCount returns 0, so RecyclerView asks for no binds and
            // this dereference is never reached.
            val data = datas!![position]
            @Suppress("SENSELESS_COMPARISON")
            if (holder.itemView != null) {
                // The listener is replaced on every bind, so a recycled row always reports the
                // item it currently shows. The listener field is checked when the click happens,
                // so setting it after binding still works.
                holder.itemView.setOnClickListener {
                    if (onListItemSubsetClickListener != null)
                        onListItemSubsetClickListener!!.onItemSubClick(data, position, 0)
                }
            }
            setData(holder, data)
        }
    }

    override fun getItemCount(): Int {
        return if (datas == null) 0 else datas!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_NORMAL
    }

    class BaseCarTypeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(name: String, pic: String, isShowIcon: Boolean) {
            itemView.findViewById<TextView>(R.id.item_name_tv).text = name

            // Both branches set visibility explicitly because a recycled holder may still carry
            // the other state. GONE also frees the icon's space.
            if (isShowIcon) {
                itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                GlideUtils.loadImg(
                        itemView.context,
                        pic,
                        itemView.findViewById<ImageView>(R.id.iv_icon)
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
            }
        }
    }
}
