/*
 * Runs the community tab as a fragment with seven entry tiles and an advertisement carousel fed by
 * a network request. onCreateView builds the view once, sets an application-wide flag and requests
 * the ads. setUserVisibleHint repeats the request whenever the tab becomes visible while the
 * carousel is still empty. A successful response stores the list and posts message 1 to the
 * handler, which rebuilds RotationList, recycles any old carousel and adds a new MyViewPage whose
 * clicks open the ad URL in WebViewActivity. Tile clicks go through onClick, which starts the
 * matching activity.
 */
package com.miroren.charge.app.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.activity.community.AssistRescueActivity;
import com.miroren.charge.app.activity.community.DistributionChannleActivity;
import com.miroren.charge.app.activity.community.MaintaningActivity;
import com.miroren.charge.app.activity.community.NewsListActivity;
import com.miroren.charge.app.callback.IRotaryPhotoListener;
import com.miroren.charge.app.entitiy.AdEntity;
import com.miroren.charge.app.entitiy.RotateImageViewEntity;
import com.miroren.charge.app.invokeitems.community.GetAdvertListInvokeItem;
import com.miroren.charge.app.utils.Utils;
import com.miroren.charge.app.widget.view.MyViewPage;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * 社区主界面
 */
public class CommunityFragement extends Fragment implements View.OnClickListener {
	/**
	 * Cached across onCreateView calls, so the layout is built, listeners set and ads requested
	 * only on the first call.
	 */
	private View view;
	private LayoutInflater inflater;
	/**
	 * 中间的标题
	 */
	private TextView middleTitleTv;
	private LinearLayout ad_image_layout;
	private ArrayList<RotateImageViewEntity> RotationList = new ArrayList<RotateImageViewEntity>();
	private MyViewPage myViewPage;

	private View loading;
	private ArrayList<AdEntity> advertisements;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragement_community, null);
			this.inflater = inflater;
			// Set to true on first creation and not reset in this class.
			ChargeMirorenApplication.communityFragementHadCreate = true;
			initView();
			initListener();
			getAdvertData();
		}
		ViewGroup parents = (ViewGroup) view.getParent();
		if (parents != null) {
			parents.removeView(view);
		}
		return view;
	}

	private void initView() {
		view.findViewById(R.id.back_layout).setVisibility(View.GONE);
		view.findViewById(R.id.right_layout).setVisibility(View.GONE);
		middleTitleTv = (TextView) view.findViewById(R.id.middle_title_tv);
		middleTitleTv.setText(R.string.community);
		ad_image_layout = (LinearLayout) view.findViewById(R.id.ad_image_layout);
		loading = view.findViewById(R.id.loading);
	}

	private void initListener() {
		view.findViewById(R.id.industry_information_layout).setOnClickListener(this);
		view.findViewById(R.id.special_offer_layout).setOnClickListener(this);
		view.findViewById(R.id.distribution_channel_layout).setOnClickListener(this);
		view.findViewById(R.id.maintaining_layout).setOnClickListener(this);
		view.findViewById(R.id.assist_rescue_layout).setOnClickListener(this);
		view.findViewById(R.id.newst_dynamic_layout).setOnClickListener(this);
		view.findViewById(R.id.driver_tip_layout).setOnClickListener(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can run before onCreateView, while ad_image_layout is still null, so
		// the null check skips the request then. Zero children means no carousel has been added
		// yet, for instance because an earlier request failed or returned an empty list.
		if (isVisibleToUser && ad_image_layout != null && ad_image_layout.getChildCount() == 0) {
			getAdvertData();
		}
	}

	/**
	 * Fills two built-in ads, each with a drawable resource, image and link, then posts the same
	 * message as a successful request.
	 */
	private void initData() {
		advertisements = new ArrayList<AdEntity>();
		AdEntity ad = new AdEntity();
		ad.resId = R.drawable.icon_adverts_first;
		ad.img = "http://s6.sinaimg.cn/bmiddle/006mtZb1ty6YxGpUO3355&690";
		ad.url = "http://blog.sina.cn/dpool/blog/s/blog_15b6fd5570102wazd.html";
		advertisements.add(ad);

		AdEntity ad1 = new AdEntity();
		ad1.resId = R.drawable.icon_adverts_second;
		ad1.url = "http://blog.sina.cn/dpool/blog/s/blog_15b6fd5570102wazg.html";
		ad1.img = "http://s2.sinaimg.cn/bmiddle/006mtZb1ty6YxHK0np731&690";
		advertisements.add(ad1);
		handler.sendEmptyMessage(1);
	}

	private void getData(int page) {

	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment; the request callback reaches the views through this queue.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only message 1 has an effect; message 0, posted on request failure, is ignored.
			if (msg.what == 1) {
				// 应该再添加一个判断，这个方法不应该被反复的执行
				RotationList.clear();
				// Each AdEntity is mapped field by field (img, title, resId, url) into a carousel
				// entry.
				for (int i = 0; i < advertisements.size(); i++) {
					AdEntity entity = advertisements.get(i);
					RotationList.add(new RotateImageViewEntity(entity.img, entity.title, entity.resId, entity.url));
				}
				if (RotationList == null || RotationList.size() <= 0) {
					return;
				}
				// The old carousel view is removed and the old MyViewPage recycled before its
				// replacement is built, so only one carousel is attached at a time.
				ad_image_layout.removeAllViews();
				if (myViewPage != null) {
					myViewPage.Recycle(true);
				}
				myViewPage = new MyViewPage(getActivity(), RotationList, R.color.transparent,
						new IRotaryPhotoListener() {

							@Override
							public void onClicked(RotateImageViewEntity rotateEntity, int index) {
								// The URL is trimmed and opened only if Utils.getUrl accepts it;
								// the entry's introduction becomes the page title and share title,
								// with a fixed fallback text when it is empty.
								if (!TextUtils.isEmpty(rotateEntity.url)) {
									String url = rotateEntity.url.toString().trim();
									if (!TextUtils.isEmpty(url)) {
										if (Utils.getUrl(url)) {
											Intent webViewActivityIntent = new Intent(getActivity(),
													WebViewActivity.class);
											if (!TextUtils.isEmpty(rotateEntity.introduction)) {
												webViewActivityIntent.putExtra("title", rotateEntity.introduction);
												webViewActivityIntent.putExtra("share_title",
														rotateEntity.introduction);
											} else {
												webViewActivityIntent.putExtra("title", "示例应用");
												webViewActivityIntent.putExtra("share_title", "示例应用");
											}
											webViewActivityIntent.putExtra("url", url);
											startActivity(webViewActivityIntent);
											getActivity().overridePendingTransition(R.anim.slide_in_right,
													R.anim.slide_out_left);
										}
									}
								}
							}
						});

				// The new carousel is added and shown only when MyViewPage produces a view.
				if (ad_image_layout != null && myViewPage.getView() != null) {
					ad_image_layout.addView(myViewPage.getView());
					ad_image_layout.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The four news tiles share NewsListActivity and differ only in the "type" extra: special
		// offers 1, latest dynamics 2, driver tips 3, industry information 4. Any other id leaves
		// intent null, so nothing starts.
		Intent intent = null;
		switch (v.getId()) {
		// 优惠信息
		case R.id.special_offer_layout:
			intent = new Intent(getActivity(), NewsListActivity.class);
			intent.putExtra("type", 1);
			break;
		// 最新动态
		case R.id.newst_dynamic_layout:
			intent = new Intent(getActivity(), NewsListActivity.class);
			intent.putExtra("type", 2);
			break;
		// 行业资讯
		case R.id.industry_information_layout:
			intent = new Intent(getActivity(), NewsListActivity.class);
			intent.putExtra("type", 4);
			break;
		// 司机提示
		case R.id.driver_tip_layout:
			intent = new Intent(getActivity(), NewsListActivity.class);
			intent.putExtra("type", 3);
			break;
		// 分销渠道
		case R.id.distribution_channel_layout:
			intent = new Intent(getActivity(), DistributionChannleActivity.class);
			break;
		// 维护保养
		case R.id.maintaining_layout:
			intent = new Intent(getActivity(), MaintaningActivity.class);
			break;
		// 协助救援
		case R.id.assist_rescue_layout:
			intent = new Intent(getActivity(), AssistRescueActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * Queues a text request of type 0 for the advertisement list. Only a result with code 0 and a
	 * non-empty list replaces advertisements and triggers a rebuild; otherwise the current
	 * carousel stays.
	 */
	private void getAdvertData() {
		GetAdvertListInvokeItem item = new GetAdvertListInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
						GetAdvertListInvokeItem.GetAdvertListResult result = ((GetAdvertListInvokeItem) item)
								.getOutput();
						if (result != null && result.code == 0) {
							if (result.list != null && result.list.size() > 0) {
								// The response list is stored by reference and read later by the
								// handler when it builds the carousel.
								advertisements = result.list;
								handler.sendEmptyMessage(1);
							}
						}
					}

					@Override
					public void OnProgress(long total_bytes, long downloaded_bytes) {

					}

					@Override
					public void OnFail(boolean isCache, String reason) {
						handler.sendEmptyMessage(0);
					}

				});
	}
}
