/*
 * Shows the string entries passed in the launching intent's "photos" list in a swipeable pager.
 * initView copies the extras into datas and then calls initData, which wraps datas in an
 * ImagePreviewAdapter and attaches it to the HackyViewPager; initPresenter returns null, so no
 * presenter is created.
 */
package com.miroren.charge.app.activity.common

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.adapter.ImagePreviewAdapter
import com.miroren.charge.app.mvp.presenter.CommonPresenter
import com.miroren.charge.app.weight.HackyViewPager
import java.util.ArrayList

/**
 * Function: 图片预览通用界面
 */
class ImagePreviewActivity : BaseActivity<CommonPresenter, BaseView>() {
    var mAdapter: ImagePreviewAdapter? = null
    var datas: MutableList<String> = ArrayList<String>()

    override fun setLayoutId(): Int = R.layout.activity_image_preview

    override fun initPresenter(): CommonPresenter? = null

    override fun initView() {
        val extras = intent.extras
        if(extras!=null) {
            // When the "photos" list is missing, datas keeps its empty default list and the pager
            // shows no pages.
            datas = extras.getStringArrayList("photos") ?: datas
        }
        initData()
    }

    override fun initData() {
        mAdapter = ImagePreviewAdapter(this, datas)
        val mViewPager = findViewById<HackyViewPager>(R.id.mViewpager)
        mViewPager.setAdapter(mAdapter)
    }

    override fun initListener() {

    }

}
