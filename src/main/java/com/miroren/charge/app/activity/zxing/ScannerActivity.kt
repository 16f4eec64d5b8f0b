/*
 * Runs the unlock screen, where a charging device number comes either from a camera scan or from
 * typing up to six characters. Scanned text, a tapped search result and a typed number all go to
 * the presenter's deviceAnalysis. The presenter answers through the view callbacks, which open the
 * payment, unlocking, charging or failure screens depending on the order and device status. While
 * typing, the first character starts a remote search and the results are kept in tempData. Each
 * later character filters those kept results locally against oldValue. The selected state of
 * right_layout marks manual-input mode, and the camera preview, torch and titles follow it.
 */
package com.miroren.charge.app.activity.zxing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.miroren.charge.app.MyApplication
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.charge_control.ChargingActivity
import com.miroren.charge.app.activity.charge_control.DeblockFailActivity
import com.miroren.charge.app.activity.charge_control.DeblockingActivity
import com.miroren.charge.app.activity.charge_control.WaitPayActivity
import com.miroren.charge.app.activity.charge_control.WaitPayParkFeeActivity
import com.miroren.charge.app.activity.personal.RealnameApproveActivity
import com.miroren.charge.app.activity.view.zxing.ScannerActivityView
import com.miroren.charge.app.activity.webview.WebviewActivity
import com.miroren.charge.app.callback.IGetLocationListener
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.mvp.http.entities.Tactive
import com.miroren.charge.app.mvp.presenter.zxing.ScannerActivityPresenter
import com.miroren.charge.app.thirdPart.eventTrack.Manager
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil
import com.miroren.charge.app.utils.DensityUtil
import com.miroren.charge.app.utils.L
import com.miroren.charge.app.utils.LocalBroadcastUtils
import com.miroren.charge.app.utils.NetworkUtil
import com.miroren.charge.app.utils.WxShareAndLoginUtils
import com.miroren.charge.app.weight.MyDialog
import com.miroren.charge.app.weight.PercentLinearLayout
import com.miroren.charge.app.weight.zbar.Result
import com.miroren.charge.app.weight.zbar.ZBarScannerView
import com.baidu.location.BDLocation

import java.util.ArrayList

import org.json.JSONObject

/**
 * Implements ZBarScannerView.ResultHandler so that each decoded scan reaches handleResult, and
 * passes itself to startCameraPreview whenever the preview is restarted.
 */
class ScannerActivity: BaseActivity<ScannerActivityPresenter, ScannerActivityView>(), ScannerActivityView, ZBarScannerView.ResultHandler {

    /**
     * Created and registered only on the first onResume, and unregistered in onDestroy, so
     * repeated resumes never register a second receiver.
     */
    private var myReceiver: MyReceiver? = null
    /**
     * Results of the last remote search. Later keystrokes filter this list without a new request.
     * It is cleared when the input empties, but only if the presenter handed over a mutable list.
     */
    private var tempData: List<StropDevice>? = null
    /**
     * The six cells that each show one typed character, in order. changeDeviceNumber indexes this
     * list by character position, so it relies on the input holding at most six characters.
     */
    private val textList: MutableList<TextView> = ArrayList()

    /**
     * The number typed so far. It is reset to "" rather than null, so the !! reads elsewhere
     * assume it was never set to null.
     */
    private var oldValue: String? = ""
    private val AUTO_SEARCH = 1000
    /**
     * Defers the remote search to a message. oldValue is read when the message is handled, not
     * when it is sent, so a character typed in between is included in the query.
     */
    private val handler = object: Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == AUTO_SEARCH) mPresenter.autoSearch(getAutoSearchRequestData(oldValue!!))
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_scanner

    }

    override fun initPresenter(): ScannerActivityPresenter {
        return ScannerActivityPresenter(this)
    }

    override fun initView() {

        //标题
        findViewById<TextView>(R.id.middle_text_tv).setText(R.string.deblock)
        findViewById<TextView>(R.id.right_tv).setText(R.string.input_handle)
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE

        //二维码输入设备编号切换按钮
        findViewById<LinearLayout>(R.id.right_layout).isSelected = false

        //扫描框定位,根据屏幕大小推导
        val viewfinderViewLayout = findViewById<RelativeLayout>(R.id.viewfinderViewLayout)
        val viewfinderViewLayoutLayoutParams: RelativeLayout.LayoutParams = viewfinderViewLayout.layoutParams as RelativeLayout.LayoutParams
        // The scan frame's top margin is 36% of the screen height, e.g. 1920 px gives a margin of
        // 691 px.
        viewfinderViewLayoutLayoutParams.setMargins(0, (DensityUtil.getScreenHeight(mContext) * 0.36).toInt(), 0, 0)

        //扫码框下面的文字定位
        val scanningWarnTvLayoutParams: PercentRelativeLayout.LayoutParams = findViewById<TextView>(R.id.scanningWarnTv).layoutParams as PercentRelativeLayout.LayoutParams
        // The hint text sits below the frame at 22% of the height plus 69% of the width. On
        // 1920x1080 that is 422.4 + 745.2 = 1167.6, truncated to 1167 px.
        scanningWarnTvLayoutParams.setMargins(0, (DensityUtil.getScreenHeight(mContext) * 0.22 + DensityUtil.getScreenWidth(mContext) * 0.69).toInt(), 0, 0)
        findViewById<TextView>(R.id.scanningWarnTv).layoutParams = scanningWarnTvLayoutParams
        // The params objects were changed in place, and assigning them back makes the views lay
        // out again with the new margins.
        findViewById<RelativeLayout>(R.id.viewfinderViewLayout).layoutParams = viewfinderViewLayoutLayoutParams

        //照亮默认为关闭
        findViewById<LinearLayout>(R.id.lightUpLayout).isSelected = false

        //六个有效内容TV
        textList.add(findViewById<TextView>(R.id.deviceNumberTv1))
        textList.add(findViewById<TextView>(R.id.deviceNumberTv2))
        textList.add(findViewById<TextView>(R.id.deviceNumberTv3))
        textList.add(findViewById<TextView>(R.id.deviceNumberTv4))
        textList.add(findViewById<TextView>(R.id.deviceNumberTv5))
        textList.add(findViewById<TextView>(R.id.deviceNumberTv6))

        //默认输入设备编号
        changeInputLayoutSelectIndex(0)
        changeContentListLayoutData(null)

        // The permission outcome comes back through accessPermissionResult or
        // accessPermissionFailResult with code 5, which triggers the location fix used in search
        // requests.
        accessLocaltionPerimission()
    }

    override fun initListener() {
        //返回
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                back()
            }

        })

        //二维码输入设备编号切换按钮
        findViewById<LinearLayout>(R.id.right_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The selected state means manual-input mode, and openScannerGetDataFailActivity
                // reads the same flag to choose between preview and pause.
                v!!.isSelected = !v.isSelected
                // The torch and its controls are switched off on every mode change, so the light
                // never stays on in a hidden mode.
                initLightIvStatu()
                findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(false)
                if (v.isSelected) {
                    Manager.tracker().onEvent("UserInputDeviceClick")
                    findViewById<TextView>(R.id.middle_text_tv).setText(R.string.input_handle)
                    findViewById<TextView>(R.id.right_tv).setText(R.string.deblock)
                    // The preview is paused while the input panel is shown, so no scan result
                    // arrives during typing.
                    findViewById<ZBarScannerView>(R.id.zBarScannerView).pauseCameraPreview()
                    findViewById<PercentRelativeLayout>(R.id.inputDeviceNumberLayout).visibility = View.VISIBLE
                    findViewById<PercentRelativeLayout>(R.id.scanner_layout).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.middle_text_tv).setText(R.string.deblock)
                    findViewById<TextView>(R.id.right_tv).setText(R.string.input_handle)
                    findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this@ScannerActivity)
                    findViewById<PercentRelativeLayout>(R.id.inputDeviceNumberLayout).visibility = View.GONE
                    findViewById<PercentRelativeLayout>(R.id.scanner_layout).visibility = View.VISIBLE
                    // Leaving manual mode clears the cells, oldValue and the kept results. The
                    // EditText itself is not cleared here.
                    changeDeviceNumber("")
                    changeContentListLayoutData(null)
                    hideKeyBoard()
                }
            }
        })

        //照亮
        findViewById<LinearLayout>(R.id.lightUpLayout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // This control also swaps the label text through toggleLight. The lightIv2 handler
                // below changes only the flash.
                v?.isSelected = !v!!.isSelected
                toggleLight(v!!.isSelected)
            }
        })

        //手电筒
        findViewById<ImageView>(R.id.lightIv2).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                v?.isSelected = !v!!.isSelected
                findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(v!!.isSelected)
            }
        })

        //输入编号改变监听
        findViewById<EditText>(R.id.deviceNumberEdit).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Every edit passes the whole current text, so changeDeviceNumber always rebuilds
                // the cells from scratch.
                changeDeviceNumber(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //屏幕数字键盘
        findViewById<ScrollView>(R.id.mScrollview).setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (isSoftShowing()) {
                    hideKeyBoard()
                }
                // Returning false lets the ScrollView still handle the touch after the keyboard is
                // hidden.
                return false
            }

        })

        //常见问题
        findViewById<TextView>(R.id.inputHelpTv).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Resets the light controls and the flash before leaving for the help page.
                initLightIvStatu()
                findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(false)
                toWebviewActivity(resources.getString(R.string.input_handle_help), ApiUrlConfig.URL_SCANNER_HELP)
            }

        })
    }

    override fun onResume() {
        // onResume runs on every return to the screen, and this null check keeps the receiver
        // registration to a single one.
        if (myReceiver == null) {
            myReceiver = MyReceiver()
            val intentFilter: IntentFilter = IntentFilter()
            intentFilter.addAction("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_TO_CHARGING_ACTIVITY")
            intentFilter.addAction("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_OCCUPY")
            intentFilter.addAction("com.miroren.charge.app.FINISH_SCANNER_ACTIVITY")
            LocalBroadcastUtils.register(this, myReceiver!!, intentFilter)
        }
        // The offline warning is refreshed on each resume, not only once at startup.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            findViewById<TextView>(R.id.notNetworkWarningTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.notNetworkWarningTv).visibility = View.GONE
        }
        // The camera is started first, then openScannerGetDataFailActivity decides from the
        // current mode whether to preview or stay paused.
        findViewById<ZBarScannerView>(R.id.zBarScannerView).startCamera()
        openScannerGetDataFailActivity()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the screen leaves the foreground. onResume starts it again.
        findViewById<ZBarScannerView>(R.id.zBarScannerView).stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myReceiver != null) LocalBroadcastUtils.unregister(this, myReceiver!!)
        // Stops the camera again at destroy in case onPause left it running.
        if (null != findViewById<ZBarScannerView>(R.id.zBarScannerView)) findViewById<ZBarScannerView>(R.id.zBarScannerView).stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        val contents = rawResult?.contents
        // Non-empty scan text goes to the presenter. Empty text restarts the preview with this
        // handler so that another scan can be delivered.
        if (!TextUtils.isEmpty(contents)) {
            mPresenter.deviceAnalysis(contents!!)
        } else {
            if (null != findViewById<ZBarScannerView>(R.id.zBarScannerView)) findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this)
        }
    }

    /**
     * true shows the "off" label and turns the flash on. false shows the "up" label and turns the
     * flash off.
     */
    fun toggleLight(toggle: Boolean) {
        if (toggle) {
            findViewById<TextView>(R.id.lightTv).setText(R.string.light_off)
        } else {
            findViewById<TextView>(R.id.lightTv).setText(R.string.light_up)
        }
        findViewById<ZBarScannerView>(R.id.zBarScannerView).setFlash(toggle)
    }

    /**
     * Resets only the light controls' selected states and label. Callers switch the flash off
     * separately.
     */
    fun initLightIvStatu() {
        findViewById<LinearLayout>(R.id.lightUpLayout).isSelected = false
        findViewById<ImageView>(R.id.lightIv).isSelected = false
        findViewById<TextView>(R.id.lightTv).setText(R.string.light_up)
        findViewById<ImageView>(R.id.lightIv2).isSelected = false
    }

    /**
     * Exactly one child is selected, the one at index. An index past the last child selects none,
     * which is why changeDeviceNumber caps the highlight at the last cell.
     */
    fun changeInputLayoutSelectIndex(index: Int) {
        val childCount = findViewById<PercentLinearLayout>(R.id.deviceNumberLayout).childCount
        for (i in 0 until childCount) {
            findViewById<PercentLinearLayout>(R.id.deviceNumberLayout).getChildAt(i).isSelected = (i == index)
        }
    }

    /**
     * The list is rebuilt from scratch on every call. null or empty leaves it blank.
     */
    fun changeContentListLayoutData(datas: List<StropDevice>?) {
        findViewById<LinearLayout>(R.id.contentListLayout).removeAllViews()
        if (null != datas && datas.size > 0) {
            for (data in datas) {
                findViewById<LinearLayout>(R.id.contentListLayout).addView(getContentListItemView(data))
            }
        }
    }

    fun getContentListItemView(data: StropDevice): View {
        val view: View = inflater.inflate(R.layout.strops_device_list_item, viewGroup, false)

        //调整单个item高度
        val deviceNumberTvLayUoutParams: PercentRelativeLayout.LayoutParams = view.findViewById<TextView>(R.id.deviceNumberTv).layoutParams as PercentRelativeLayout.LayoutParams
        // Each row is 7% of the screen height, e.g. 134 px on a 1920 px screen.
        deviceNumberTvLayUoutParams.height = (DensityUtil.getScreenHeight(mContext) * 0.07).toInt()
        view.findViewById<TextView>(R.id.deviceNumberTv).layoutParams = deviceNumberTvLayUoutParams

        val url = SpannableString(data.deviceNumber)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.colorText3BBB7C))
        // Colours the part of the number the user has typed. It starts where the last six
        // characters begin and runs for oldValue's length. For "AB12345678" with oldValue "34",
        // the span covers indices 4 to 6, which is "34". Shorter numbers are coloured from the
        // start, and the span never runs past the end of the number.
        val spanStart = (data.deviceNumber!!.length - 6).coerceAtLeast(0)
        url.setSpan(colorSpan, spanStart, (spanStart + oldValue!!.length).coerceAtMost(data.deviceNumber!!.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.deviceNumberTv).setText(url)
        view.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping a row submits that row's full device number, not the typed prefix.
                mPresenter.deviceAnalysis(data.deviceNumber!!)
            }
        })
        return view
    }

    fun changeDeviceNumber(deviceNumber: String) {
        for (item in textList) {
            item.setText("")
        }
        // An empty input resets all typing state, clears the kept results and hides the results
        // label.
        if (TextUtils.isEmpty(deviceNumber)) {
            oldValue = ""
            (tempData as? MutableList<StropDevice>)?.clear()
            changeInputLayoutSelectIndex(0)
            changeContentListLayoutData(null)
            findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        // Fills the cells left to right. Example: "123" fills cells 1 to 3.
        for (i in deviceNumber.indices) {
            textList[i].setText(deviceNumber[i].toString())
        }
        // The highlight moves to the next empty cell and stays on the last cell once all six are
        // filled. Example: "123" selects index 3, and "123456" selects index 5.
        if (deviceNumber.length == 6) {
            changeInputLayoutSelectIndex(deviceNumber.length - 1)
        } else {
            changeInputLayoutSelectIndex(deviceNumber.length)
        }
        oldValue = deviceNumber
        // Only the first character triggers a remote search. For "1" the query is "1". Typing "12"
        // afterwards filters the kept results by "12" with no new request.
        if (oldValue?.length == 1) {
            //重新输入后搜索设备
            handler.sendEmptyMessage(AUTO_SEARCH)
        } else {
            filterData()
        }
    }

    /**
     * Keeps devices whose number is longer than six characters and whose last six characters start
     * with oldValue, ignoring case. Example: "AB123456" with oldValue "12" has last six "123456"
     * and is kept. A number of exactly six characters is skipped.
     */
    fun filterData() {
        val filterData: MutableList<StropDevice> = ArrayList()
        if (null != tempData) {
            for (data in tempData!!) {
                if (null != data && null != data.deviceNumber && data.deviceNumber!!.length > 6) {
                    if (data.deviceNumber!!.substring(data.deviceNumber!!.length - 6, data.deviceNumber!!.length).startsWith(oldValue!!, true)) filterData.add(data)
                }
            }
        }
        changeContentListLayoutData(filterData)
    }

    /**
     * 根据可用最大高度与实际最大高度之差判断软键盘是否显示
     *
     * @return 软键盘是否显示
     */
    fun isSoftShowing(): Boolean {
        //获取当前屏幕的大小
        val screenHeight = DensityUtil.getScreenHeight(mContext)
        //通过getWindowVisibleDisplayFrame方法来获取当前界面的可见大小
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Any gap between the screen height and the bottom of the visible frame counts as the
        // keyboard showing. Example: 1920 - 1100 = 820, so it returns true.
        val softShowing = screenHeight - rect.bottom
        return if (softShowing == 0) false else true
    }

    /**
     * 设置 可识别的数据
     *
     * @params datas
     */
    fun setData(datas: List<StropDevice>?) {
        // Results that arrive after the input was cleared are dropped, so a stale list never
        // reappears.
        if (oldValue!!.isEmpty()) return
        // Stored before the null and empty checks, so a later filterData call works on these
        // results.
        tempData = datas
        if (datas == null) {
            findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        if (datas.isEmpty()) {
            findViewById<TextView>(R.id.label3).visibility = View.INVISIBLE
            return
        }
        // The results label is shown only when the search returned at least one device.
        findViewById<TextView>(R.id.label3).visibility = View.VISIBLE
        filterData()
    }

    override fun toRealnameApproveActivity() {
        val bundle= Bundle()
        bundle.putInt("from", 0)
        openActivity(RealnameApproveActivity::class.java, bundle)
    }

    override fun showNotAnyoInvoiceDialog(device_number: String?) {
        // The dialog cannot be cancelled. The negative button closes this screen, and the positive
        // button asks the presenter to continue unlocking the same device number.
        val builder: MyDialog.Builder = MyDialog.Builder(mContext, viewGroup)
        builder.setCancelable(false)
        builder.setTitle(R.string.dialog_title)
        builder.setMessage("此站点非星桥运营站点，如需开票请联系该站点工作人员。")
        builder.setNegativeButton(R.string.cancel, object: DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                di?.dismiss()
                finish()
            }
        })
        builder.setPositiveButton(R.string.go_on, object: DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                di?.dismiss()
                mPresenter.goOnUnLock(device_number)
            }

        })
        builder.create().show()
    }

    override fun accessPermissionResult(resultCode: Int) {
        when(resultCode) {
            // Code 5 is the location permission request made in initView. Only that code is
            // handled here.
            5 -> getLocation()
        }
    }

    override fun accessPermissionFailResult(resultCode: Int) {
        when (resultCode) {
            5 -> showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_access_fine_location_hint)
        }
    }

    /**
     * Writes the coordinates into MyApplication, where getAutoSearchRequestData reads them. Null
     * fixes, zero latitude or longitude, and a Double.MIN_VALUE latitude are ignored. A failed fix
     * leaves the stored coordinates unchanged.
     */
    private fun getLocation() {
        BaiduLoacationUtil.getInstance(mContext.applicationContext).getLoaction(object: IGetLocationListener{
            override fun onSuccess(location: BDLocation?) {
                if (location == null) return
                if (location.latitude == 0.0 || location.longitude == 0.0) return
                if (location.latitude == Double.MIN_VALUE) return
                MyApplication.mLatitude = location.latitude
                MyApplication.mLongitude = location.longitude
            }

            override fun onFail() {

            }
        })
    }

    fun toWebviewActivity(title: String, url: String) {
        val bundle: Bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        openActivity(WebviewActivity::class.java, bundle)
    }

    /**
     * Despite its name, this only restarts or pauses the preview to match the current mode.
     * onResume and the presenter both call it.
     */
    override fun openScannerGetDataFailActivity() {
        val rightLayout = findViewById<LinearLayout>(R.id.right_layout)
        if (!rightLayout.isSelected) {
            findViewById<ZBarScannerView>(R.id.zBarScannerView)?.startCameraPreview(this)
        } else {
            findViewById<ZBarScannerView>(R.id.zBarScannerView)?.pauseCameraPreview()
        }
    }

    /**
     * Checks run in a fixed order: an unpaid order first, then the parking-fee service with an
     * order number, then a missing device, then the device status. The first match returns early.
     * A status matching none of the branches opens nothing.
     */
    override fun getActiveSuccessResult(type: Int, tactive: Tactive) {
        //如果有订单
        if (tactive.order != null) {
            val order = tactive.order!!
            if ("待支付" == order.status) {
                //订单待支付
                deviceHasNotPayOrder(tactive)
                return
            }
        }
        //是否开通停车费代缴服务
        if (tactive.is_paypark == 1 && !TextUtils.isEmpty(tactive.order_number)) {
            val order_number: String = tactive.order_number!!
            toWaitPayParkFeeActivity(order_number)
            return
        }
        //设备不存在
        if (tactive.device == null) {
            showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
            // Posts message 6 to the presenter's handler after 1500 ms. What that message does is
            // decided in the presenter.
            mPresenter.handler.sendEmptyMessageDelayed(6, 1500)
             return
        }
        // An empty status opens the failure screen with the parsing-failed text and type 1. The
        // status dispatch below still runs afterwards.
        if (TextUtils.isEmpty(tactive.device!!.status)) {
            val bundle= Bundle()
            bundle.putString("status", MyApplication.getStrById(R.string.parsing_failed))
            bundle.putInt("type", 1)
            openActivity(DeblockFailActivity::class.java, bundle)
        }
        when(tactive.device!!.status) {
            "空闲中" -> deviceFreeResult(tactive)
            "占用中" -> deviceOccupyResult(tactive)
            "充电结束" -> {
                // When the charging-ended device is held by this user or by someone else, each
                // case shows a different toast and posts presenter message 6 after 500 ms.
                if ("self" == tactive.device!!.try_occupy_by) {
                    showToast(R.mipmap.icon_mistaken, R.string.had_not_finish_charging)
                    mPresenter.handler.sendEmptyMessageDelayed(6, 500)
                    return
                } else {
                    showToast(R.mipmap.icon_mistaken,  MyApplication.getStrById(R.string.occupied_by_others))
                    mPresenter.handler.sendEmptyMessageDelayed(6, 500)
                }
            }
            "充电中" -> deviceChargingResult(tactive)
            "故障中" -> deviceNotConnFaultResult(tactive, 1)
            "失去连接" -> deviceNotConnFaultResult(tactive, 0)
            "未知" -> deviceNotConnFaultResult(tactive, 2)
            "正在启动解锁" -> deviceOccupyResult(tactive)
        }
        // Logs the time elapsed since the presenter's startTime.
        val e = System.currentTimeMillis() - mPresenter.startTime
        L.e("e", e.toString())
    }

    /**
     * Passes the order as a Serializable together with the is_paypark flag, then closes this
     * screen so going back does not return to scanning.
     */
    override fun deviceHasNotPayOrder(tactive: Tactive) {
        if (tactive.order == null) return
        val bundle = Bundle()
        bundle.putSerializable("order", tactive.order)
        bundle.putInt("is_paypark", tactive.is_paypark)
        openActivity(WaitPayActivity::class.java, bundle)
        finish()
    }

    override fun toWaitPayParkFeeActivity(orderNumber: String) {
        val bundle = Bundle()
        bundle.putString("order_number", orderNumber)
        openActivity(WaitPayParkFeeActivity::class.java, bundle)
        finish()
    }

    /**
     * "self" and "none" both go to the unlocking screen with the device. "other" goes to the
     * failure screen with the device status. Any other value opens nothing.
     */
    override fun deviceOccupyResult(tactive: Tactive) {
        val bundle = Bundle()

        if ("self" == tactive.device!!.try_occupy_by) {
            bundle.putSerializable("device", tactive.device)
            openActivity(DeblockingActivity::class.java, bundle)
        } else if ("none" == tactive.device!!.try_occupy_by) {
            bundle.putSerializable("device", tactive.device)
            openActivity(DeblockingActivity::class.java, bundle)
        } else if ("other" == tactive.device!!.try_occupy_by) {
            bundle.putString("status", tactive.device!!.status)
            bundle.putInt("type", 1)
            openActivity(DeblockFailActivity::class.java, bundle)
        }

    }

    /**
     * The charging screen gets only the device number, and this screen closes. A device charging
     * for someone else opens the failure screen. Any other holder value opens nothing.
     */
    override fun deviceChargingResult(tactive: Tactive) {
        val bundle = Bundle()
        if ("self" == tactive.device!!.try_occupy_by) {
            bundle.putString("device_number", tactive.device!!.device_number)
            openActivity(ChargingActivity::class.java, bundle)
            finish()
        } else if ("other" == tactive.device!!.try_occupy_by) {
            bundle.putString("status", tactive.device!!.status)
            bundle.putInt("type", 1)
            openActivity(DeblockFailActivity::class.java, bundle)
        }
    }

    override fun deviceFreeResult(tactive: Tactive) {
        val bundle = Bundle()
        bundle.putSerializable("device", tactive.device)
        openActivity(DeblockingActivity::class.java, bundle)
    }

    /**
     * Always opens the failure screen with the device's status text and type 1.
     */
    override fun deviceNotConnFaultResult(tactive: Tactive, type: Int) {
        val bundle = Bundle()
        bundle.putString("status", tactive.device!!.status)
        bundle.putInt("type", 1)
        openActivity(DeblockFailActivity::class.java, bundle)
    }

    override fun autoSearchFailResult() {
        changeContentListLayoutData(null)
    }

    /**
     * Builds the search body from the last stored coordinates, the typed query, and a cap of 50
     * results.
     */
    fun getAutoSearchRequestData(key: String): JSONObject {
        val json = JSONObject()
        json.put("longitude", MyApplication.mLongitude)
        json.put("latitude", MyApplication.mLatitude)
        json.put("query", key)
        json.put("limit", 50)
        return json
    }

    override fun autoSearchSuccess(datas: MutableList<StropDevice>?) {
        setData(datas)
    }

    override fun openWeixinToQE_Code() {
        try {
            // If judgeCanGo refuses, scanning resumes instead of leaving the app.
            if(!WxShareAndLoginUtils.judgeCanGo()) {
                resumeCameraPreview()
                return
            }
            val intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // getLaunchIntentForPackage returns null when the package is not installed. The !!
            // then throws, and the catch below restarts the preview.
            intent!!.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            if (null != findViewById<ZBarScannerView>(R.id.zBarScannerView)) findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this)
        }
    }

    override fun resumeCameraPreview() {
        if (null != findViewById<ZBarScannerView>(R.id.zBarScannerView)) findViewById<ZBarScannerView>(R.id.zBarScannerView).startCameraPreview(this)
    }

    /**
     * Each of the three actions registered in onResume closes this screen. An intent that is null
     * or has no action is ignored.
     */
    inner class MyReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            val action = intent.action
            if (TextUtils.isEmpty(action)) return
            when(action) {
                "com.miroren.charge.app.DEBLOCK_SUCCESS_AND_OCCUPY" -> finish()

                "com.miroren.charge.app.FINISH_SCANNER_ACTIVITY" -> finish()

                "com.miroren.charge.app.DEBLOCK_SUCCESS_AND_TO_CHARGING_ACTIVITY" -> finish()
            }
        }

    }
}
