/*
 * Feeds a ViewPager with one full-size image page per entry and reports page clicks to a listener.
 * addData builds every page view up front into a list that stays aligned by index with the
 * entries. The pager then adds and removes those same instances in instantiateItem and
 * destroyItem. getItemPosition lets a rebuild through addData drop stale pages.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.callback.IRotaryPhotoListener;
import com.miroren.charge.app.entitiy.RotateImageViewEntity;
import com.chargedot.library.ui.MaskImageView;

import java.util.ArrayList;

public class RotaryPhotoAdapter extends PagerAdapter {
	
	private Context mContext;
	/**
	 * Prebuilt views, one per entry of _list and in the same order.
	 */
	private ArrayList<MaskImageView> _viewList;
	private ArrayList<RotateImageViewEntity> _list;
	private IRotaryPhotoListener callBackListener;
	public RotaryPhotoAdapter(Context cx, IRotaryPhotoListener _callBackListener) {
		mContext = cx;
		this.callBackListener = _callBackListener;
	}
	/**
	 * Must run before the pager asks for getCount, because _list stays null until then. Each call
	 * rebuilds every page view.
	 */
	public void addData(ArrayList<RotateImageViewEntity> list){
		this._list = list;
		if (_viewList == null) {
			_viewList = new ArrayList<MaskImageView>();
		}else{
			_viewList.clear();
		}
		for (int i = 0; i < _list.size(); i++) {
			MaskImageView iv = new MaskImageView(mContext);
			iv.setFocusable(false);
			// Passing -1 for both sizes means MATCH_PARENT, so each image fills its page.
			ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(-1, -1);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(layoutparams);
			// The load-failure drawable is set as the starting image. An entry with a non-empty
			// path then gets a URL, and otherwise its resId replaces the drawable.
			iv.SetSrc(R.drawable.icon_photo_load_fail);
			if(!TextUtils.isEmpty(_list.get(i).path)){
				iv.SetRecyclableUrl(_list.get(i).path);
			}else{
				iv.SetSrc(_list.get(i).resId);
			}
			// The index tag lets the click handler find its entry, so a click on the third view
			// reports _list.get(2) and 2.
			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getTag() == null) return;
					int position = (Integer) v.getTag();
					callBackListener.onClicked(_list.get(position), position);
				}
			});
			_viewList.add(iv);
		}
		notifyDataSetChanged();
	};

	@Override
	public int getCount() {
		return _list.size();// 返回的数字为轮换图片的总页数
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == (View) obj;
	}

	/**
	 * 将当前位置的图片添加到容器
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(_viewList.get(position));// 添加到容器
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return _viewList.get(position);// 返回图片
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getItemPosition(Object object) {
		int index = _viewList.indexOf(object);
		// After a rebuild, old views are missing from _viewList and return POSITION_NONE, so the
		// pager removes them and instantiates the new ones.
		return index < 0 ? POSITION_NONE : index;
	}

}
