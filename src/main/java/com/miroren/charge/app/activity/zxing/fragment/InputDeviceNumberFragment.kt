/*
 * Mirrors a device number typed into deviceNumberEdit into up to six TextViews, highlights the
 * next slot, and lists matching devices below. When the input reaches one character, a handler
 * message asks the listener (code 2) to fetch candidates. The host hands them back through
 * setData, which stores them in tempData. filterData then narrows that cached list locally by the
 * last six characters of each device number on every later keystroke. Rows are clickable and send
 * their full number with code 1; codes 4 and 5 switch the light, and code 6 opens the help page.
 */
package com.miroren.charge.app.activity.zxing.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.percent.PercentRelativeLayout
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.fragement.KBaseFragement
import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.callback.FragmentListener
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.mvp.presenter.CommonPresenter
import com.miroren.charge.app.utils.DensityUtil

import kotlinx.android.synthetic.main.fragment_input_device_number.*

class InputDeviceNumberFragment : KBaseFragement<CommonPresenter, BaseView>() {

    companion object {
        /**
         * The listener lives only in this field, and every passValue call is null-safe, so a
         * fragment built without this factory sends no callbacks.
         */
        fun getInstance(listener: FragmentListener): InputDeviceNumberFragment {
            val fragment = InputDeviceNumberFragment()
            fragment.mListener = listener
            return fragment

        }
    }

    private var isVisibleToUser: Boolean = false
    private var mListener: FragmentListener? = null

    // Holds the last list passed to setData; it is cleared when the input becomes empty, and
    // filterData reads from it.
    private var tempData: MutableList<StropDevice>? = null


    // The order of this list matches character positions, so index i shows the i-th typed
    // character.
    private val textList = ArrayList<TextView>()

    private val AUTO_SEARCH = 1000

    // The current input; it is the filter prefix, the length of the highlighted span and the value
    // sent with AUTO_SEARCH.
    private var oldValue = ""

    // Message 1 comes from setUserVisibleHint and opens the keyboard; AUTO_SEARCH sends oldValue
    // as it is when the message is handled.
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)

            when (msg?.what) {
                1 -> {
                    forceOpenSoftKeyboard()
                }
                AUTO_SEARCH -> {
                    val bundle = Bundle()
                    bundle.putString("deviceNumber", oldValue)

                    mListener?.passValue(2, bundle)
                }

            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_input_device_number
    }

    override fun initPresenter(): CommonPresenter? {
        return null
    }

    override fun initView() {
        textList.add(deviceNumberTv1)
        textList.add(deviceNumberTv2)
        textList.add(deviceNumberTv3)
        textList.add(deviceNumberTv4)
        textList.add(deviceNumberTv5)
        textList.add(deviceNumberTv6)

        // The screen starts with the first slot selected and an empty device list.
        changeInputLayoutSelectIndex(0)

        changeContentListLayoutData(null)


    }

    override fun initListener() {

        var lightIv = view!!.findViewById<ImageView>(R.id.lightIv);
        lightIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The new selected state picks the callback: selected sends 4, unselected sends 5;
                // toggleLight sets this same state without notifying.
                v!!.isSelected = !v!!.isSelected

                if (v!!.isSelected) {
                    //亮灯
                    mListener?.passValue(4, null)


                } else {
                    //关闭灯
                    mListener?.passValue(5, null)

                }

            }
        })


        deviceNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeDeviceNumber(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mScrollview.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                // Returning false lets the scroll view still handle the touch after the keyboard
                // is hidden.
                if (isSoftShowing()) {

                    hideKeyBoard()

                }

                return false
            }

        })

        inputHelpTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val bundle = Bundle()
                bundle.putString("title", resources.getString(R.string.input_handle_help))
                bundle.putString("url", ApiUrlConfig.URL_SCANNER_HELP)

                mListener?.passValue(6, bundle)


            }

        })
    }

    override fun onResume() {
        super.onResume()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

        if (isVisibleToUser) {
            // The keyboard is requested 200 ms after the fragment becomes visible.
            handler.sendEmptyMessageDelayed(1, 200)
        }

    }

    fun forceOpenSoftKeyboard() {
        val systemService = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        systemService.showSoftInput(deviceNumberEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    fun changeDeviceNumber(deviceNumber: String) {

        // All six slots are cleared before refilling, so deleted characters disappear.
        textList.forEach { it.setText("") }

        if (TextUtils.isEmpty(deviceNumber)) {
            oldValue = ""
            tempData?.clear()
            changeInputLayoutSelectIndex(0)
            changeContentListLayoutData(null)
            label3.visibility = View.INVISIBLE
            return
        }

        (0..deviceNumber.length - 1).forEach {
            textList[it].setText(deviceNumber[it].toString())
        }

        // Length 3 selects index 3, the next empty slot; length 6 keeps index 5, since there is no
        // seventh slot.
        if (deviceNumber.length == 6) {
            changeInputLayoutSelectIndex(deviceNumber.length - 1)
        } else {
            changeInputLayoutSelectIndex(deviceNumber.length)
        }
        oldValue = deviceNumber

        // Only the first character triggers a remote fetch; for example, typing "A" posts
        // AUTO_SEARCH, then "AB" just filters the cached list.
        if (oldValue.length == 1) {
            handler.sendEmptyMessage(AUTO_SEARCH)

        } else {
            filterData()
        }


    }

    fun changeInputLayoutSelectIndex(index: Int) {

        (0..deviceNumberLayout.getChildCount() - 1).forEach {
            var v = deviceNumberLayout.getChildAt(it)
            v.setSelected(it == index)

        }


    }

    public fun setData(datas: MutableList<StropDevice>?) {
        // Results that arrive after the input was cleared are dropped.
        if (oldValue.length == 0) {
            return
        }
        tempData = datas

        // With null or empty data the label is hidden, but the shown list is not refreshed here.
        if (datas == null) {
            label3.visibility = View.INVISIBLE

            return
        }

        if (datas.isEmpty()) {
            label3.visibility = View.INVISIBLE

            return
        }

        label3.visibility = View.VISIBLE

        filterData()

    }

    // Builds the rows from tempData whose number's last six characters start with oldValue.
    fun filterData() {
        var list = mutableListOf<StropDevice>()

        tempData?.forEach {
            if (it == null) {
                return@forEach
            }

            // last six digits of the device number
            val subStr = it.deviceNumber?.let { value ->

                if (value.length > 6) {
                    return@let value.substring(value.length - 6, value.length)
                }

                null
            }


            // The prefix test ignores case.
            if (subStr?.startsWith(oldValue, true) == true) {
                list.add(it)
            }


        }


        changeContentListLayoutData(list)

    }

    fun changeContentListLayoutData(datas: MutableList<StropDevice>?) {


        // Rows are rebuilt from scratch on each call, and null leaves the list empty.
        contentListLayout.removeAllViews()

        datas?.forEach {
            contentListLayout.addView(getContentListItemView(it))
        }


    }


    fun getContentListItemView(data: StropDevice): View {
        val v = inflater.inflate(R.layout.strops_device_list_item, viewGroup, false)
        var deviceNumberTv = v.findViewById<TextView>(R.id.deviceNumberTv)
        var params: PercentRelativeLayout.LayoutParams = deviceNumberTv.layoutParams as PercentRelativeLayout.LayoutParams
        // Each row's text height is 7% of the screen height.
        params.height = (DensityUtil.getScreenHeight(activity) * 0.07).toInt()
        v.findViewById<TextView>(R.id.deviceNumberTv).layoutParams = params;


        val spannableString = SpannableString(data.deviceNumber)


        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.colorText3BBB7C));

        //开始范围
        val start = data.deviceNumber!!.length - 6
        //结束范围
        val end = data.deviceNumber!!.length - 6 + oldValue.length

        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        v.findViewById<TextView>(R.id.deviceNumberTv).text = spannableString





        v.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("code", data.deviceNumber)

                // Code 1 carries the full device number, not only its last six characters.
                mListener?.passValue(1, bundle)
            }
        })

        return v
    }

    fun toggleLight(toggle: Boolean) {
        lightIv.isSelected = toggle

    }


    fun lightIvIsSelect(): Boolean {
        return lightIv.isSelected
    }


    // The keyboard counts as showing when the visible frame's bottom differs from the screen
    // height; for a 1920 screen with bottom 1200 this returns true.
    fun isSoftShowing(): Boolean {
        //获取当屏幕内容的高度
        val screenHeight = DensityUtil.getScreenHeight(activity)

        //获取View可见区域的bottom
        val rect = Rect()

        //DecorView即为activity的顶级view
        activity!!.window!!.decorView.getWindowVisibleDisplayFrame(rect)

        return screenHeight - rect.bottom != 0
    }
}
