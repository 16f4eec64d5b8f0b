/*
 * Shows refund records in a RecyclerView, one row per RefundedOrder. getItemViewType is not
 * overridden, so every position gets the default type and onCreateViewHolder inflates
 * item_refunded_list. onBindViewHolder fills each row from the list element at the same index and
 * forwards row taps to the base adapter's onListItemSubsetClickListener. The row shows channel,
 * time and amount, and colors and labels its status from refundStatus.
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
import com.miroren.charge.app.mvp.http.entities.CanRefundHead
import com.miroren.charge.app.mvp.http.entities.RefundedOrder
import com.miroren.charge.app.utils.StringUtil

class RefundedListAdapter(context: Context?, datas: ArrayList<RefundedOrder>?)
    : BaseAdapter<RecyclerView.ViewHolder, RefundedOrder>(context, datas) {

    companion object {
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate the same layout, so TYPE_NORMAL and every other type give a
        // RefundedListViewHolder.
        return when (viewType) {
            TYPE_NORMAL ->
                RefundedListViewHolder(inflater.inflate(R.layout.item_refunded_list, parent, false))
            else ->
                RefundedListViewHolder(inflater.inflate(R.layout.item_refunded_list, parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.run {
            // Only RefundedListViewHolder receives data. The head branch binds nothing.
            when (holder) {
                is RefundedListAdapter.RefundedListViewHolder -> {

                    val data: RefundedOrder = datas[position]
                    //holder item的点击
                    holder.itemView?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Passes the record, its adapter position and sub-index 0, the same
                            // shape that RefundOrderAdapter uses for its rows.
                            onListItemSubsetClickListener?.onItemSubClick(data, position, 0)
                        }
                    })

                    (holder as RefundedListViewHolder).bind(data, position)
                }
                is RefundedListAdapter.RefundedListHeadViewHolder -> {
                }
            }
        }
    }


    override fun getItemCount(): Int {
        // A null or empty list gives zero rows. Otherwise there is exactly one row per record,
        // with no head or placeholder row added.
        return if (datas == null || datas.size == 0) {
            0
        } else {
            datas.size
        }
    }

    /**
     * It is nested rather than inner, so it holds no adapter reference and works only from its
     * itemView.
     */
    class RefundedListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(refundedOrder: RefundedOrder, position: Int) {

            itemView.findViewById<TextView>(R.id.tv_refunded_channel).text = refundedOrder.channel
            itemView.findViewById<TextView>(R.id.tv_refunded_time).text = refundedOrder.refundTime
            // The status is read once, so the color and the label below test the same value.
            val status = refundedOrder.refundStatus
            // refundStatus 0 gets the success color, 3 (still being processed) the pending color;
            // any other value, including unknown codes, gets the failure color.
            itemView.findViewById<TextView>(R.id.tv_refunded_status).setTextColor(when (status) {
                0 -> ContextCompat.getColor(itemView.context, R.color.colorText3EAF77)
                3 -> ContextCompat.getColor(itemView.context, R.color.colorTextFFAF46)
                else -> ContextCompat.getColor(itemView.context, R.color.colorTextE85F5F)
            })
            // The label uses the same status test as the color: 0 reads as success, 3 as pending,
            // every other value as failure.
            itemView.findViewById<TextView>(R.id.tv_refunded_status).text = when (status) {
                0 -> "退款成功"
                3 -> "退款申请中"
                else -> "退款失败"
            }
            // The amount is formatted by StringUtil.balanceFormat and wrapped as 退款…元.
            itemView.findViewById<TextView>(R.id.tv_refunded_money).text = "退款${StringUtil.balanceFormat(refundedOrder.refundAmount)}元"
        }

    }

    class RefundedListHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(refundedHead: CanRefundHead) {

        }
    }

}
