/*
 * Feeds a ViewPager with one zoomable PhotoView page per image path. instantiateItem builds the
 * page, starts its image load, attaches it to the pager and returns the view itself as the page
 * key. isViewFromObject matches that key and destroyItem detaches it.
 */
package com.miroren.charge.app.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.miroren.charge.app.R
import com.miroren.charge.app.utils.GlideUtils
import com.library.weight.photoview.PhotoView

open class ImagePreviewAdapter constructor (val mContext: Context,
                                            datas: List<String>) : PagerAdapter() {
    val datas: List<String>

    init {
        this.datas = datas
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun isViewFromObject(view: View, arg1: Any): Boolean {
        return view == arg1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //使用PhotoView放大展示
        val pv = PhotoView(container.context)
        val path = datas!!.get(position)
        // Loads the path into the PhotoView through GlideUtils, passing
        // R.mipmap.bg_station_default2 as the default station image resource.
        GlideUtils.loadImg(container.context, path, R.mipmap.bg_station_default2, pv)
        // Both -1 values are MATCH_PARENT, so each page fills the pager in width and height.
        container.addView(pv, -1, -1)
        return pv
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned the PhotoView itself as the key.
        container.removeView(`object` as View)
    }
}
