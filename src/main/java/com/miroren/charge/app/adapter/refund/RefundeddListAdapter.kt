/*
 * Shows refunded orders in a RecyclerView in which some entries act as section headers.
 * getItemViewType picks the header type for entries whose isTittle flag is set. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder hands each entry to RefundedListViewHolder or
 * RefundedListHeadViewHolder according to the holder's class. All three callbacks read the same
 * datas list from BaseAdapter, so headers and orders must sit in it in display order.
 */
package com.miroren.charge.app.adapter.refund

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miroren.charge.app.R
import com.miroren.charge.app.adapter.BaseAdapter
import com.miroren.charge.app.callback.OnListItemSubsetClickListener
import com.miroren.charge.app.mvp.http.entities.RefundedOrder
import com.miroren.charge.app.utils.StringUtil

/**
 * @说明: 已退款订单
 */
class RefundeddListAdapter(context: Context?, datas: ArrayList<RefundedOrder>?) : BaseAdapter<RecyclerView.ViewHolder, RefundedOrder>(context, datas) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> {
                val v = inflater.inflate(R.layout.item_refunded_list, parent, false)
                RefundedListViewHolder(v)
            }
            TYPE_HEAD -> {
                val v = inflater.inflate(R.layout.account_bill_list_title_item, parent, false)
                RefundedListHeadViewHolder(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.item_refunded_list, parent, false)
                RefundedListViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.let {
            val bean = datas[position]
            if (it is RefundedListViewHolder) {
                // Only order rows get a click handler. The listener is looked up when the row is
                // tapped, so one set after binding still receives clicks. The position passed is
                // the one captured at this bind.
                it.itemView?.setOnClickListener({
                    onListItemSubsetClickListener?.let {
                        it.onItemSubClick(bean, position, 0)
                    }
                })
                it.bind(bean, position)
            } else if (it is RefundedListHeadViewHolder) {
                it.bind(bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (datas == null || datas.size == 0) 0 else datas.size
    }

    override fun getItemViewType(position: Int): Int {
        val bean = datas[position]
        if (bean != null && bean.isTittle) {
            return TYPE_HEAD
        }
        return TYPE_NORMAL
    }

    /**
     * The two values must differ, because getItemViewType and onCreateViewHolder both switch on
     * them.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_HEAD = 2
    }

    class RefundedListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(refundedOrder: RefundedOrder, position: Int) {
            val view = itemView
            view.findViewById<TextView>(R.id.tv_refunded_channel).text = refundedOrder.channel
            view.findViewById<TextView>(R.id.tv_refunded_time).text = refundedOrder.refundTime
            val refundStatus = refundedOrder.refundStatus
            val colorGreen = ContextCompat.getColor(itemView.context, R.color.colorText3EAF77)
            val colorRed = ContextCompat.getColor(itemView.context, R.color.colorTextE85F5F)
            val colorOrange = ContextCompat.getColor(itemView.context, R.color.colorTextFFAF46)
            // Status 0 shows green and 3 shows orange; every other value, including unknown ones,
            // shows red. The label set below follows the same three cases, so both when blocks
            // must be changed together.
            view.findViewById<TextView>(R.id.tv_refunded_status).setTextColor(when (refundStatus) {
                0 -> colorGreen
                3 -> colorOrange
                else -> colorRed
            })
            view.findViewById<TextView>(R.id.tv_refunded_status).text = when (refundStatus) {
                0 -> "退款成功"
                3 -> "退款申请中"
                else -> "退款失败"
            }
            view.findViewById<TextView>(R.id.tv_refunded_money).text = "退款" + StringUtil.balanceFormat(refundedOrder.refundAmount) + "元"
        }
    }

    class RefundedListHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: RefundedOrder) {
            // Header rows show only the entry's timeFlag; its order fields are ignored.
            itemView.findViewById<TextView>(R.id.mouth_tv).text = data.timeFlag
        }
    }
}
