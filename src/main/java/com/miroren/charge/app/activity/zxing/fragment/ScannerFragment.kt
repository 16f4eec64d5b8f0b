/*
 * Drives a barcode-scanning screen that also lets the user type a six-character device number
 * instead. Scan results arrive through handleResult: text starting with http or https goes to
 * openWeixinToQE_Code, other non-empty text goes to the host listener under "code", and an empty
 * result restarts the preview. Typed input goes from the EditText watcher into changeDeviceNumber,
 * which fills six TextViews, stores the text in oldValue, and either posts AUTO_SEARCH for the
 * first character or filters tempData locally. The host returns matches through setData, and
 * filterData then rebuilds the list of rows. The camera starts in onResume and is stopped in
 * onPause, onDestroyView and onDestroy.
 */
package com.miroren.charge.app.activity.zxing.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.percent.PercentRelativeLayout
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.fragement.KBaseFragement
import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.callback.FragmentListener
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.mvp.presenter.CommonPresenter
import com.miroren.charge.app.utils.DensityUtil
import com.miroren.charge.app.utils.NetworkUtil
import com.miroren.charge.app.utils.WxShareAndLoginUtils
import com.miroren.charge.app.weight.PercentLinearLayout
import com.miroren.charge.app.weight.zbar.Result
import com.miroren.charge.app.weight.zbar.ZBarScannerView

/**
 * The fragment is built with its no-arg constructor through getInstance, and the listener is kept
 * only in a field, so every mListener call below is written null-safe.
 */
@SuppressLint("ValidFragment")
class ScannerFragment : KBaseFragement<CommonPresenter, BaseView>(), ZBarScannerView.ResultHandler {

    /**
     * No presenter is created here, so the device list reaches this fragment only when the host
     * calls setData.
     */
    override fun initPresenter(): CommonPresenter? {
        return null
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_scanner
    }

    /**
     * Assigned only in getInstance, and used for every result this screen sends out.
     */
    private var mListener: FragmentListener? = null

    companion object {
        fun getInstance(listener: FragmentListener): ScannerFragment {
            val fragment = ScannerFragment()
            fragment.mListener = listener
            return fragment
        }
    }

    override fun initView() {
        // The viewfinder's top margin is 36% of the screen height, so on a 2000 px tall screen it
        // is 720 px.
        val relativeParam = view!!.findViewById<RelativeLayout>(R.id.viewfinderViewLayout).layoutParams as RelativeLayout.LayoutParams
        relativeParam.setMargins(0, (DensityUtil.getScreenHeight(activity) * .36).toInt(), 0, 0)

        val tipParam = view!!.findViewById<TextView>(R.id.scanningWarnTv).layoutParams as PercentRelativeLayout.LayoutParams
        // The warning text sits below the viewfinder at 22% of the height plus 69% of the width,
        // so a 2000 x 1080 screen gives 440 + 745.2, truncated to 1185 px.
        tipParam.setMargins(0, (DensityUtil.getScreenHeight(activity) * .22 + DensityUtil.getScreenWidth(activity) * .69).toInt(), 0, 0)
        view!!.findViewById<TextView>(R.id.scanningWarnTv).layoutParams = tipParam

        view!!.findViewById<RelativeLayout>(R.id.viewfinderViewLayout).layoutParams = relativeParam
        view!!.findViewById<LinearLayout>(R.id.lightUpLayout).isSelected = false

        // The order matters, because changeDeviceNumber writes character i of the input into
        // textList[i].
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv1))
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv2))
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv3))
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv4))
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv5))
        textList.add(view!!.findViewById<TextView>(R.id.deviceNumberTv6))
        changeInputLayoutSelectIndex(0)
        changeContentListLayoutData(null)

    }

    override fun initListener() {
        // Each click passes the opposite of the current selection, and toggleLight stores the new
        // state in isSelected, so the next click flips it back.
        view!!.findViewById<LinearLayout>(R.id.lightUpLayout).setOnClickListener { view -> toggleLight(!view.isSelected) }
        view!!.findViewById<TextView>(R.id.scannerHelpTv).setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("title", getResources().getString(R.string.scanner_help))
            bundle.putString("url", ApiUrlConfig.URL_SCANNER_HELP)
            mListener?.passValue(6, bundle)
        }
        // This icon keeps its own selected state for the flash, separate from lightUpLayout. The
        // two controls are reset together only in initLightIvStatu.
        view!!.findViewById<ImageView>(R.id.lightIv2).setOnClickListener { view ->
            view.isSelected = !view.isSelected
            // The qualified view is needed because the lambda parameter named view shadows the
            // fragment's view.
            this@ScannerFragment.view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(view.isSelected)
        }
        view!!.findViewById<EditText>(R.id.deviceNumberEdit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The whole current text is passed on every edit, so the slots and the filter are
                // always rebuilt from scratch.
                changeDeviceNumber(s.toString())
            }
        })
        view!!.findViewById<ScrollView>(R.id.mScrollview).setOnTouchListener(object : View.OnTouchListener {
            // Returning false leaves the event to the ScrollView, so scrolling still works while
            // the keyboard is closed.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (isSoftShowing()) hideKeyBoard()
                return false
            }
        })
        // Uses the same help URL as the scanner help link, with a different title.
        view!!.findViewById<TextView>(R.id.inputHelpTv).setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("title", getResources().getString(R.string.input_handle_help))
            bundle.putString("url", ApiUrlConfig.URL_SCANNER_HELP)
            mListener?.passValue(6, bundle)
        }
    }

    override fun onResume() {
        // startCameraPreview(this) registers this fragment as the ResultHandler, so decoded codes
        // come back through handleResult.
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView).startCamera()
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.startCameraPreview(this) //开始
        // The network warning is checked only when the fragment resumes.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            view!!.findViewById<TextView>(R.id.notNetworkWarningTv).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.notNetworkWarningTv).visibility = View.GONE
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.stopCamera() //释放
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.stopCamera() //释放
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.stopCamera() //释放
    }

    /**
     * Only the preview is paused and the camera stays open; resumeCameraView or startCameraPreview
     * resumes it and registers this handler again.
     */
    fun pause() {
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.pauseCameraPreview() //暂停
    }

    fun resumeCameraView() {
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.startCameraPreview(this) //开始
    }

    /**
     * The label names the next action, so turning the flash on shows light_off.
     */
    fun toggleLight(toggle: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.lightUpLayout).isSelected = toggle
        if (toggle) {
            view!!.findViewById<TextView>(R.id.lightTv).setText(R.string.light_off)
        } else {
            view!!.findViewById<TextView>(R.id.lightTv).setText(R.string.light_up)
        }
        view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(toggle)
    }

    /**
     * Resets only the selection and label of both light controls; setFlash is not called here.
     */
    fun initLightIvStatu() {
        view!!.findViewById<LinearLayout>(R.id.lightUpLayout).isSelected = false
        view!!.findViewById<TextView>(R.id.lightTv).setText(R.string.light_up)
        view!!.findViewById<ImageView>(R.id.lightIv2).isSelected = false
    }

    override fun handleResult(rawResult: Result?) {
        val contents = rawResult?.contents
        if (!TextUtils.isEmpty(contents)) {
            // This makes contents a non-null String for the startsWith checks.
            contents ?: throw KotlinNullPointerException()
            if (contents.startsWith("https") || contents.startsWith("http")) {
                openWeixinToQE_Code()
            } else {
                val bundle = Bundle()
                bundle.putString("code", contents)
                mListener?.passValue(1, bundle)
            }
        } else {
            if (view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView) != null)
                view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this)
        }
    }

    fun openWeixinToQE_Code() {
        try {
            // When judgeCanGo refuses, and also when any exception is caught, the preview restarts
            // so scanning can go on.
            if (!WxShareAndLoginUtils.judgeCanGo()) {
                view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.startCameraPreview(this)
                return
            }
            val intent = mContext.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            if (view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView) != null)
                view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this)
        }
    }

    private val textList = mutableListOf<TextView>()
    /**
     * Showing the input panel pauses the preview. Hiding it restarts the preview, blanks the six
     * slots and closes the keyboard. The EditText's own text is not cleared here.
     */
    fun showOrHideInputDeviceNumberLayout(show: Boolean) {
        initLightIvStatu()
        if (show) {
            pause()
            view!!.findViewById<PercentRelativeLayout>(R.id.inputDeviceNumberLayout).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ZBarScannerView>(R.id.zBarScannerView)?.startCameraPreview(this)
            view!!.findViewById<PercentRelativeLayout>(R.id.inputDeviceNumberLayout).visibility = View.GONE
            changeDeviceNumber("")
            changeContentListLayoutData(null)
            hideKeyBoard()
        }
    }

    fun forceOpenSoftKeyboard() {
        val inputMethodManager = mContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(view!!.findViewById<EditText>(R.id.deviceNumberEdit), 1)
    }

    fun changeInputLayoutSelectIndex(index: Int) {
        // Only the child at index is selected; an index of 3 highlights only the fourth slot.
        for (i in 0..view!!.findViewById<PercentLinearLayout>(R.id.deviceNumberLayout).childCount - 1) {
            view!!.findViewById<PercentLinearLayout>(R.id.deviceNumberLayout).getChildAt(i).isSelected = i == index
        }
    }

    /**
     * Holds the last list passed to setData, the source that filterData narrows; it is cleared
     * when the input becomes empty.
     */
    private var tempData: MutableList<StropDevice>? = null
    /**
     * A null list leaves the rows as they are, while an empty list removes all of them.
     */
    fun changeContentListLayoutData(datas: List<StropDevice>?) {
        datas?.let {
            view!!.findViewById<LinearLayout>(R.id.contentListLayout).removeAllViews()
            datas.forEach {
                view!!.findViewById<LinearLayout>(R.id.contentListLayout).addView(getContentListItemView(it))
            }
        }
    }

    fun getContentListItemView(data: StropDevice): View {
        val view = inflater.inflate(R.layout.strops_device_list_item, viewGroup, false)
        val param = view.findViewById<TextView>(R.id.deviceNumberTv).layoutParams as PercentRelativeLayout.LayoutParams
        param.height = (DensityUtil.getScreenHeight(activity) * .07).toInt()
        view.findViewById<TextView>(R.id.deviceNumberTv).layoutParams = param
        val span = SpannableString(data.deviceNumber)
        // The highlight covers the typed prefix inside the last six characters. With deviceNumber
        // "AB123456" and oldValue "12", it spans indexes 2 to 4, which is "12".
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorText3BBB7C)), data.deviceNumber!!.length - 6, data.deviceNumber!!.length - 6 + oldValue!!.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.deviceNumberTv).text = span
        // Tapping a row sends the number the same way as a scanned code.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                bundle.putString("code", data.deviceNumber)
                mListener?.passValue(1, bundle)
            }
        })
        return view
    }

    private var oldValue: String? = ""
    /**
     * For example, "12" fills slots 0 and 1 and selects slot 2. "123456" selects slot 5, so the
     * cursor stays on the last slot once all six are filled.
     */
    fun changeDeviceNumber(deviceNumber: String) {
        for (view in textList)
            view.text = ""
        if (TextUtils.isEmpty(deviceNumber)) {
            oldValue = ""
            tempData?.clear()
            changeInputLayoutSelectIndex(0)
            changeContentListLayoutData(null)
            view!!.findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        for (i in deviceNumber.indices)
            textList[i].text = deviceNumber[i].toString()
        if (deviceNumber.length == 6)
            changeInputLayoutSelectIndex(deviceNumber.length - 1)
        else changeInputLayoutSelectIndex(deviceNumber.length)
        oldValue = deviceNumber
        // Only the first character asks the listener for candidates (passValue 2 via the handler).
        // Every later character narrows tempData locally.
        if (oldValue != null && oldValue!!.length == 1) {
            handler.sendEmptyMessage(AUTO_SEARCH)
        } else
            filterData()
    }

    /**
     * A device matches when its number is longer than six and its last six characters start with
     * oldValue, ignoring case. "CD9A1B2C" ends in "9A1B2C", so it matches "9a".
     */
    fun filterData() {
        val result = mutableListOf<StropDevice>()
        tempData?.forEach {
            if (it != null) {
                val deviceNumber = it.deviceNumber
                if (deviceNumber != null && deviceNumber.length > 6) {
                    val tempStr = deviceNumber.substring(deviceNumber.length - 6, deviceNumber.length)
                    if (tempStr?.startsWith(oldValue!!, true)!!)
                        result.add(it)
                }
            }
        }
        changeContentListLayoutData(result)
    }

    /**
     * The message code for asking the listener to search; it is sent from changeDeviceNumber and
     * read in handleMessage below.
     */
    private val AUTO_SEARCH = 1000
    val handler = object : Handler() {
        @SuppressLint("MissingSuperCall")
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg?.what) {
                AUTO_SEARCH -> {
                    val data = Bundle()
                    data.putString("deviceNumber", oldValue)
                    mListener?.passValue(2, data)
                }
                // A message with what 1 opens the soft keyboard for the device-number field.
                1 -> {
                    forceOpenSoftKeyboard()
                }
            }
        }
    }

    /**
     * 获取软件盘是否显示
     */
    fun isSoftShowing(): Boolean {
        //获取当屏幕内容的高度
        val screenHeight = DensityUtil.getScreenHeight(activity)
        //获取View可见区域的bottom
        val rect = Rect()
        // The keyboard counts as shown when the visible frame ends above the screen bottom. With a
        // 2000 px screen and a bottom of 1200, this returns true.
        activity!!.window.decorView.getWindowVisibleDisplayFrame(rect)
        return screenHeight - rect.bottom != 0
    }

    fun setData(datas: MutableList<StropDevice>?) {
        // Data that arrives after the input was cleared is ignored, so an old search cannot fill
        // the list again. For a null or empty list, label3 is hidden and the current rows are not
        // rebuilt.
        if (oldValue!!.isEmpty()) return
        tempData = datas
        if (datas == null) {
            view!!.findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        if (datas.isEmpty()) {
            view!!.findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        view!!.findViewById<TextView>(R.id.label3).visibility = View.VISIBLE
        // only the rows that match what is typed by now are shown
        filterData()
    }
}
