/*
 * Lists refundable recharge orders under a summary head in a RecyclerView. One ICanRefundOrder
 * list feeds every row: position 0 is always the head, which binds only when element 0 is a
 * CanRefundHead. Later positions bind the CanRefundOrder at the same index. getItemCount and
 * getItemViewType work together to add a placeholder row when the list holds nothing but its first
 * element. Row taps go to the base adapter's onListItemSubsetClickListener. Taps on the head's
 * non-refundable title go to onWhyClickListener.
 */
package com.miroren.charge.app.adapter.refund

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miroren.charge.app.R
import com.miroren.charge.app.adapter.BaseAdapter
import com.miroren.charge.app.mvp.http.entities.CanRefundHead
import com.miroren.charge.app.mvp.http.entities.CanRefundOrder
import com.miroren.charge.app.mvp.http.entities.ICanRefundOrder
import com.miroren.charge.app.utils.StringUtil

class RefundOrderAdapter(context: Context?, datas: ArrayList<ICanRefundOrder>?)
    : BaseAdapter<RecyclerView.ViewHolder, ICanRefundOrder>(context, datas) {


    /**
     * getItemViewType returns these view type codes and onCreateViewHolder switches on them.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_HEAD = 2
        const val TYPE_EMPTY = 3
    }

    interface OnWhyClickListener {
        fun onWhyClick()
    }


    /**
     * Set by the host screen. While it is null, taps on the head's non-refundable title do
     * nothing.
     */
    var onWhyClickListener: OnWhyClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        // Any unknown view type falls back to the order row layout.
        return when (viewType) {
            TYPE_NORMAL -> RefundOrderViewHolder(inflater.inflate(R.layout.item_refund_order_list, parent, false))
            TYPE_HEAD -> RefundOrderHeadViewHolder(inflater.inflate(R.layout.item_refund_order_list_head, parent, false))
            TYPE_EMPTY -> RefundOrderEmptyViewHolder(inflater.inflate(R.layout.item_refund_order_list_empty, parent, false))
            else -> RefundOrderViewHolder(inflater.inflate(R.layout.item_refund_order_list, parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.run {
            // The placeholder holder matches neither branch, so it is shown as inflated with
            // nothing bound.
            when (holder) {
                is RefundOrderAdapter.RefundOrderViewHolder -> {
                    // Position is used directly as the list index, so the head occupies index 0
                    // and orders start at position 1.
                    val data: ICanRefundOrder = datas[position]
                    if (data is CanRefundOrder) {
                        //holder item的点击
                        holder.itemView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Forwards the order, its adapter position and sub-index 0.
                                onListItemSubsetClickListener?.onItemSubClick(data, position, 0)
                            }
                        })
                        (holder as RefundOrderViewHolder).bind(data, position)
                    }

                }
                is RefundOrderAdapter.RefundOrderHeadViewHolder -> {


                    // The head always reads element 0 whatever the position. If that element is
                    // not a CanRefundHead, the head row is left unbound.
                    var data: ICanRefundOrder = datas[0]
                    if (data is CanRefundHead) {
                        (holder as RefundOrderHeadViewHolder).bind(data)
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return if (datas == null || datas.size == 0) {
            0
        } else {
            // A single element means only the head exists, so one more row is counted for the
            // placeholder. For example, size 1 gives 2 rows and size 3 gives 3 rows (the head plus
            // two orders).
            if (datas.size == 1) 2 else datas.size
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            return TYPE_HEAD
        } else if (datas.size == 1 && position == 1) {
            return TYPE_EMPTY
        } else {
            TYPE_NORMAL
        }
    }


    inner class RefundOrderEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {

        }
    }

    inner class RefundOrderHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(rechargeHead: CanRefundHead) {
            itemView.findViewById<TextView>(R.id.tv_overage_money).text = rechargeHead.balance
            itemView.findViewById<TextView>(R.id.tv_refund_money).text = rechargeHead.refundableAmount
            itemView.findViewById<TextView>(R.id.tv_unrefund_money).text = rechargeHead.nonRefundableAmount

            itemView.findViewById<TextView>(R.id.tv_tittle_unrefund_money).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    onWhyClickListener.let {
                        if (it != null) {
                            onWhyClickListener?.onWhyClick()
                        }
                    }
                }
            })

        }
    }

    inner class RefundOrderViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(rechargeOrder: CanRefundOrder, position: Int) {

            // The channel name is shown followed by 支付. The money values pass through
            // StringUtil.balanceFormat before being wrapped in 充值…元 and 余额…元.
            itemView.findViewById<TextView>(R.id.tv_recharge_type).text = "${rechargeOrder.channel}支付"
            itemView.findViewById<TextView>(R.id.tv_recharge_time).text = rechargeOrder.rechargeTime
            itemView.findViewById<TextView>(R.id.tv_recharge_money).text = "充值${StringUtil.balanceFormat(rechargeOrder.amount)}元"
            itemView.findViewById<TextView>(R.id.tv_can_refund_money).text = "余额${StringUtil.balanceFormat(rechargeOrder.refundableAmount)}元"


        }
    }

}
