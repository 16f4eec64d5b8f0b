/*
 * Supplies one full-size, center-cropped ImageView per banner entity to a pager, loading the
 * entity's thumbnail through GlideUtils when it is non-empty and otherwise showing the entity's
 * resId drawable. Each page keeps its list index as a tag, and a click reads that tag back and
 * hands the entity and index to the BannerItemListener.
 */
package com.miroren.charge.app.weight.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.GlideUtils;

import java.util.ArrayList;

public class BannerViewAdapter extends PagerAdapter {
    private Context mContext = null;
    /**
     * Read from the list once in the constructor, so the page count stays at the size the list had
     * then.
     */
    private int size;
    private ArrayList<BannerViewEntity> _list;
    private BannerItemListener callBackListener;

    public BannerViewAdapter(Context mContext,
                             ArrayList<BannerViewEntity> list, BannerItemListener callBackListener) {
        super();
        this.mContext = mContext;
        this.callBackListener = callBackListener;
        _list = list;
        size = _list.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the ImageView itself, since instantiateItem returns the same view it
        // adds to the container.
        return arg0 == (View) arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setFocusable(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(params);
        // A placeholder shows at once; the branch below then swaps in either an image request or
        // the entity's bundled resource.
        iv.setImageResource(R.drawable.default_img_bg);
        if (!TextUtils.isEmpty(_list.get(position).getThumbnail())){
            GlideUtils.loadImgCenterCrop(mContext,_list.get(position).getThumbnail(),R.mipmap.bg_station_default2,iv);
        }else{
            iv.setImageResource(_list.get(position).resId);
        }
        // The tag is the index into _list (page 2 is tagged 2), so the click handler looks up the
        // same entity later.
        iv.setTag(position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    int posi = ((Integer) v.getTag()).intValue();
                    callBackListener.onClicked(_list.get(posi), posi);
                }
            }

        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
