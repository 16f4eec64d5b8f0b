package com.miroren.charge.app.weight.bannerview;

/**
 * Receives banner taps; posi is the 0-based index in the banner list.
 */
public interface BannerItemListener {
	/**
	 * 点击广告，需要处理对应动作
	 * 
	 * @param model
	 *            广告实体
	 * @param posi
	 *            点击项Position
	 */
	public void onClicked(BannerViewEntity model, int posi);

}
