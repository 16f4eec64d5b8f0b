/*
 * Shows a bottom sheet dialog where the user picks a province, then a city, then a district, from
 * areas that AreaManager looks up by parent code. show() builds the dialog, restores any codes
 * passed in, and wires three tab labels plus a close icon. changeAreaListLayout() refills the list
 * for one level, and getAreaItemView() builds each row; a row click stores the choice and moves to
 * the next level. The three codes, the selected Area objects and curIndex are state shared by rows
 * and tabs, and cursorLineTranslate() slides a cursor line under the tabs to match curIndex.
 * Picking a district or tapping close dismisses the dialog and hands the current Area picks to
 * CloseIvClickListener.
 */
package com.miroren.charge.app.weight

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.miroren.charge.app.R
import com.miroren.charge.app.database.AreaManager
import com.miroren.charge.app.mvp.http.entities.Area
import com.miroren.charge.app.utils.DensityUtil

/**
 * Holds one dialog session: mContext creates the Dialog and looks up areas, and mViewGroup is only
 * passed as the parent when inflating list rows so their layout params resolve.
 */
class SelectAreaBottomDialog private constructor(val mContext: Context, val mViewGroup: ViewGroup) {

    lateinit var inflater:LayoutInflater

    companion object {
        private var INSTANCE: SelectAreaBottomDialog? = null

        /**
         * Both branches build a new object, and INSTANCE is set back to null before returning, so
         * every call yields a fresh dialog with empty selections and curIndex 1; callers must keep
         * the returned reference themselves.
         */
        @Synchronized
        fun getInstance(context: Context, viewGroup: ViewGroup) : SelectAreaBottomDialog {
            if (INSTANCE == null) {
                INSTANCE = SelectAreaBottomDialog(context, viewGroup)
            } else {
                INSTANCE = SelectAreaBottomDialog(context, viewGroup)
            }
            return INSTANCE!!.also { INSTANCE = null }
        }
    }

    /**
     * Kept so a district row click, which runs after show() has returned, can report the final
     * pick; the close icon uses show()'s parameter directly.
     */
    private var mCloseIvClickListener:CloseIvClickListener?=null

    private var mDialog: Dialog? = null

    init {
        inflater = LayoutInflater.from(mContext)
    }

    /**
     * 选择地区列表
     */
    private var areaListLayout:LinearLayout?=null

    /**
     * 省份
     */
    private var provinceTv: TextView ?= null
    /**
     * 城市
     */
    private var cityTv: TextView ?= null
    /**
     * 区县
     */
    private var districtTv: TextView ?= null

    /**
     * 游标
     */
    private var cursorLine:View?=null

    /**
     * 左间距
     */
    private var marginLeft:Int=0

    /**
     * 游标宽度
     */
    private var cursorLineWidth:Int=0

    /**
     * 选中的省
     */
    private var selectProvince: Area?=null

    /**
     * 选中的市
     */
    private var selectCity: Area?=null

    /**
     * 选中的县
     */
    private var selectDistrict: Area?=null

    /**
     * 选中的省级别code
     */
    private var provinceCode = ""
    /**
     * 选中的市级别code
     */
    private var cityCode = ""
    /**
     * 选中的区县级别code
     */
    private var districtCode = ""

    /**
     * Active tab: 1 province, 2 city, 3 district; the cursor sits at (curIndex - 1) *
     * cursorLineWidth, so this must change together with every cursor animation.
     */
    private var curIndex=1

    /**
     * An empty provinceCode opens on the province list; the codes are compared with row codes to
     * highlight the current choice and gate the city and district tabs, so an empty string means
     * nothing is chosen at that level.
     */
    fun show(provinceCode:String,cityCode:String,districtCode:String,closeIvClickListener:CloseIvClickListener) {
        mCloseIvClickListener = closeIvClickListener
        this.provinceCode = provinceCode
        this.cityCode = cityCode
        this.districtCode = districtCode
        mDialog = Dialog(mContext, R.style.pop_dialog)
        mDialog?.setContentView(R.layout.select_area_bottom_dialog)
        val window = mDialog!!.window
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogWindowAnim)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog?.setCanceledOnTouchOutside(false)

        val containerLayout = mDialog?.findViewById<View>(R.id.containerLayout) as LinearLayout
        val layoutParams = containerLayout.layoutParams as RelativeLayout.LayoutParams
        // The content area is fixed at 60% of screen height, e.g. 1200 px on a 2000 px tall
        // screen, so the sheet height does not depend on how many rows are listed.
        layoutParams.height = (DensityUtil.getScreenHeight(mContext)*0.6).toInt()
        containerLayout.layoutParams = layoutParams

        val closeIv = mDialog!!.findViewById<View>(R.id.closeIv) as ImageView

        provinceTv = mDialog?.findViewById<View>(R.id.provinceTv) as TextView
        cityTv = mDialog?.findViewById<View>(R.id.cityTv) as TextView
        districtTv = mDialog?.findViewById<View>(R.id.districtTv) as TextView
        cursorLine = mDialog?.findViewById<View>(R.id.cursorLine)

        areaListLayout = mDialog?.findViewById<View>(R.id.areaListLayout) as LinearLayout

        marginLeft = DensityUtil.dp2px(mContext,20f)
        val params: RelativeLayout.LayoutParams = cursorLine?.layoutParams as RelativeLayout.LayoutParams
        // Each of the three tabs gets an equal third of the width left after 40dp of side padding;
        // e.g. 1080 px wide where dp2px(40) gives 120 yields (1080 - 120) / 3 = 320 px, so the
        // tabs start at offsets 0, 320 and 640.
        params.width = (DensityUtil.getScreenWidth(mContext)-DensityUtil.dp2px(mContext,40f))/3
        cursorLineWidth = params.width

        // Restoring: each code is resolved separately, so a code AreaManager can't find leaves
        // that tab unselected and its Area null.
        if (TextUtils.isEmpty(provinceCode)) {
            changeAreaListLayout("", 1)
        }else{
            val area = AreaManager.getInstance(mContext).getAreaByCode(provinceCode)
            if (area != null) {
                selectProvince = area
                provinceTv?.isSelected=true
                provinceTv?.text = area.name
            }

            val areaByCode = AreaManager.getInstance(mContext).getAreaByCode(cityCode)
            if (areaByCode != null) {
                selectCity = areaByCode
                cityTv?.isSelected=true
                cityTv?.visibility = View.VISIBLE
                cityTv?.text = areaByCode.name
            }

            val areaBy = AreaManager.getInstance(mContext).getAreaByCode(districtCode)

            if (areaBy != null) {
                selectDistrict = areaBy
                districtTv?.isSelected=true
                districtTv?.visibility = View.VISIBLE
                districtTv?.text = areaBy.name
            }

            // With an existing city, the dialog opens on the district tab and lists the
            // children of cityCode. With only a province, it opens on the city tab.
            if (TextUtils.isEmpty(cityCode)) {
                curIndex=2
                cityTv?.setText(R.string.please_select)
                cityTv?.visibility = View.VISIBLE
                // A zero duration places the cursor straight under the city tab, and fillAfter
                // keeps it there.
                cursorLineTranslate(0,cursorLineWidth,0L)
                changeAreaListLayout(provinceCode, 2)
            } else {
            curIndex=3
            cursorLineTranslate(0,2* cursorLineWidth,0L)
            changeAreaListLayout(cityCode, 3)
            }
        }

        // The translation is relative to the cursor's laid-out left edge, so setting the width
        // after starting it still leaves the cursor under the chosen tab.
        cursorLine?.layoutParams = params

        provinceTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returning to provinces reloads the top-level list with an empty parent code; the
                // city and district tabs stay visible only if a code is already stored for them.
                changeAreaListLayout("",1)
                if (TextUtils.isEmpty(this@SelectAreaBottomDialog.districtCode)) {
                    districtTv?.visibility = View.INVISIBLE
                }
                if (TextUtils.isEmpty(this@SelectAreaBottomDialog.cityCode)) {
                    cityTv?.visibility = View.INVISIBLE
                }
                if (curIndex != 1) {
                    // Slides back from the current tab, e.g. from the district tab with width 320
                    // the cursor runs from 640 to 0.
                    val startX = (curIndex -1) * cursorLineWidth
                    curIndex = 1
                    cursorLineTranslate(startX,0)
                }

            }

        })

        cityTv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Without a province there is no city list to show, so the tap is ignored.
                if (TextUtils.isEmpty(this@SelectAreaBottomDialog.provinceCode)) {
                    return
                }
                if (TextUtils.isEmpty(this@SelectAreaBottomDialog.districtCode)) {
                    districtTv?.visibility = View.INVISIBLE
                }
                // When already on the city tab, curIndex is 2 and the cursor does not move; only
                // the list is reloaded.
                if (curIndex == 1) {
                    cursorLineTranslate(0,cursorLineWidth)
                } else if(curIndex==3){
                    cursorLineTranslate(2 * cursorLineWidth,cursorLineWidth)
                }
                curIndex=2
                changeAreaListLayout(this@SelectAreaBottomDialog.provinceCode,2)

            }

        })

        districtTv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A district list needs a chosen city, so the tap does nothing until cityCode is
                // set.
                if (TextUtils.isEmpty(this@SelectAreaBottomDialog.cityCode)) {
                    return
                }
                if (curIndex==1) {
                    cursorLineTranslate(0,2* cursorLineWidth)
                } else if (curIndex == 2) {
                    cursorLineTranslate(cursorLineWidth ,2* cursorLineWidth)
                }
                curIndex=3
                changeAreaListLayout(this@SelectAreaBottomDialog.cityCode,3)

            }

        })

        closeIv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mDialog?.dismiss()
                // Reports whatever is chosen so far; any of the three may be null if the user
                // closed before finishing.
                if (closeIvClickListener != null) {
                    closeIvClickListener.closeIvClick(selectProvince,selectCity,selectDistrict)
                }
            }

        })


        mDialog?.show()

    }

    /**
     * 修改地区选择列表
     */
    private fun changeAreaListLayout(parentCode:String,type: Int) {
        // Rows are rebuilt on every switch; an empty parentCode is what show() and the province
        // tab pass to get the province level.
        areaListLayout?.removeAllViews()
        val listArea = AreaManager.getInstance(mContext).queryAreaByParentCode(parentCode)
        for (area in listArea) {
            areaListLayout?.addView(getAreaItemView(area, type))
        }
    }

    /**
     * 获取区域Item View
     */
    private fun getAreaItemView(
        area: Area,
        type:Int
    ): View {
        // attachToRoot is false, so mViewGroup only supplies layout params and
        // changeAreaListLayout adds the row itself.
        val inflate = inflater.inflate(R.layout.area_list_item_layout, mViewGroup, false)
        val areaTv = inflate.findViewById<View>(R.id.areaTv) as TextView
        areaTv.text=area.name
        areaTv.isSelected=false
        // Highlights the row whose code matches the stored code for this level, so reopening with
        // saved codes shows the previous choice.
        when(type) {
            1 ->{
                if (area.code == provinceCode) {
                    areaTv.isSelected = true
                }
            }
            2 -> {
                if (area.code == cityCode) {
                    areaTv.isSelected = true
                }

            }
            3 -> {
                if (area.code == districtCode) {
                    areaTv.isSelected = true
                }
            }
        }

        inflate.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                when(type) {
                    // 省
                    1 -> {
                        // Choosing a different province invalidates the lower levels, so the city
                        // and district codes, Areas and tab labels are reset; picking the same
                        // province again keeps them.
                        if (area.code != provinceCode) {
                            cityCode = ""
                            districtCode = ""
                            selectCity = null
                            selectDistrict = null
                            cityTv?.isSelected=false
                            cityTv?.setText(R.string.please_select)
                            cityTv?.visibility = View.INVISIBLE
                            districtTv?.isSelected=false
                            districtTv?.visibility = View.INVISIBLE
                            districtTv?.setText(R.string.please_select)
                        }
                        curIndex=2
                        selectProvince = area
                        provinceCode = area.code
                        provinceTv?.isSelected=true
                        provinceTv?.text = area.name
                        cityTv?.visibility=View.VISIBLE
                        changeAreaListLayout(area.code, 2)
                        // Province rows are only listed on tab 1, so the cursor starts at 0 and
                        // moves one width to the city tab.
                        cursorLineTranslate(0 ,cursorLineWidth)
                    }
                    // 市
                    2 ->{
                        // A new city clears only the district; picking the same city keeps the
                        // stored district so its row stays highlighted.
                        if (area.code != cityCode) {
                            districtCode = ""
                            selectDistrict = null
                            districtTv?.isSelected=false
                            districtTv?.visibility = View.INVISIBLE
                            districtTv?.setText(R.string.please_select)
                        }
                        curIndex=3
                        selectCity = area
                        cityCode = area.code
                        cityTv?.isSelected=true
                        cityTv?.text = area.name
                        districtTv?.visibility=View.VISIBLE
                        changeAreaListLayout(area.code, 3)
                        // City rows are listed on tab 2, so the cursor moves from one width to
                        // two, e.g. 320 to 640.
                        cursorLineTranslate(cursorLineWidth ,2* cursorLineWidth)
                    }
                    // 区县
                    3 ->{
                        curIndex = 3
                        selectDistrict = area
                        districtCode = area.code
                        districtTv?.isSelected=true
                        districtTv?.text = area.name
                        // Reloading the same district list moves the highlight to the new pick
                        // before the dialog closes.
                        changeAreaListLayout(area.parentCode, 3)
                        mDialog?.dismiss()
                        if (mCloseIvClickListener != null) {
                            // Finishing the district level passes the full choice to the listener
                            // stored in show(); the dialog is already dismissed at this point.
                            mCloseIvClickListener?.closeIvClick(selectProvince,selectCity,selectDistrict)
                        }
                    }
                }

            }

        })

        return inflate
    }

    /**
     * 游标水平滚动
     */
    private fun cursorLineTranslate(startX: Int, endX: Int, duration: Long = 800) {
        //设置TranslateAnimation
        val translateAnimation = TranslateAnimation(
            startX.toFloat(),
            endX.toFloat(), 0F, 0F
        )
        //让游标移动的TranslateAnimation动画一直保持，而不是回到初始位置
        translateAnimation.duration = duration
        translateAnimation.fillAfter = true
        //开始移动
        cursorLine?.startAnimation(translateAnimation)
    }


    /**
     * Callback for both the close icon and a completed district pick; an argument is null when
     * that level was never chosen or its code was not found.
     */
    interface CloseIvClickListener {

        fun closeIvClick(province: Area?,city: Area?,district: Area?)

    }

}
