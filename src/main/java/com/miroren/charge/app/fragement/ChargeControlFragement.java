/*
 * Runs the charging-control tab as a fragment that holds one pager of eight child page fragments,
 * and builds its layout and pages only once per instance. onCreateView inflates the layout and
 * reads an optional serialized device from the arguments. It then wires the header and calls
 * initFragemet, which creates the pages, registers this fragment as the listener of each one and
 * attaches the adapter. Each child moves the flow by calling back toChildFragement with a page
 * index from 0 to 7. That call switches the pager, passes device and record data to the target
 * page, and tells every child whether it is hidden (true) or shown (false).
 */
package com.miroren.charge.app.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.HelpCenterListActivity;
import com.miroren.charge.app.adapter.ChargeControlFragmentPagerAdapter;
import com.miroren.charge.app.callback.IChargeControlFragementChildChangeListener;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.fragement.chargecontrol.CancelBookAndFinishBookFragement;
import com.miroren.charge.app.fragement.chargecontrol.CancelTimingAndFinishTimingFragement;
import com.miroren.charge.app.fragement.chargecontrol.ChargeAndTimingChargeFragement;
import com.miroren.charge.app.fragement.chargecontrol.ChargeRecordFragement;
import com.miroren.charge.app.fragement.chargecontrol.ChargingFragement;
import com.miroren.charge.app.fragement.chargecontrol.DebLockAndOrderFragement;
import com.miroren.charge.app.fragement.chargecontrol.ScanningAndInputNumberFragement;
import com.miroren.charge.app.fragement.chargecontrol.TroubleFragement;
import com.miroren.charge.app.widget.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 充电主界面
 */
public class ChargeControlFragement extends Fragment implements IChargeControlFragementChildChangeListener {
	/**
	 * Cached across onCreateView calls, so the layout, pager and child fragments are built only on
	 * the first call.
	 */
	private View view;
	private LayoutInflater inflater;
	/**
	 * 中间的标题
	 */
	private TextView middleTitleTv;
	private NoScrollViewPager viewPager;
	/**
	 * 充电主界面中的所有的子界面
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private ChargeControlFragmentPagerAdapter mAdapetr;

	/** 订单记录首个界面 */
	private ScanningAndInputNumberFragement scanningAndInputNumberFragement;
	/** 解锁预约界面 */
	private DebLockAndOrderFragement debLockAndOrderFragement;
	/** 充电定时充电界面 */
	private ChargeAndTimingChargeFragement chargeAndTimingChargeFragement;
	/** 充电界面 */
	private ChargingFragement chargingFragement;
	/** 取消预约和 结束预约 */
	private CancelBookAndFinishBookFragement cancelBookAndFinishBookFragement;
	/** 充电记录界面 */
	private ChargeRecordFragement chargeRecordFragement;
	/** 取消定时和 结束定时充电界面 */
	private CancelTimingAndFinishTimingFragement cancelTimingAndFinishTimingFragement;
	/** 故障界面 */
	private TroubleFragement troubleFragement;

	/**
	 * Set from the "device" argument; when non-null at page-build time it opens page 1, and
	 * toChildFragement clears it the first time page 1 is reached.
	 */
	public Device device;
	/**
	 * Passed along with device when initFragemet opens page 1 on start.
	 */
	public ChargeRecord chargeRecord;

	// 通过这个参数来控制订单记录跳转到哪一个界面
	public int columnSelectIndex = 0;

	private View loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The argument is read before initView because initFragemet, called from there, checks
		// device to decide whether to open page 1 at once.
		if (view == null) {
			view = inflater.inflate(R.layout.fragement_charge, null);
			this.inflater = inflater;
			Bundle bundle = getArguments();
			if (bundle != null) {
				device = (Device) bundle.getSerializable("device");
			}
			initView();
			initListener();
		}
		// The cached view may still be attached to the container of an earlier creation; returning
		// it without detaching would fail, since a view can have only one parent.
		ViewGroup parents = (ViewGroup) view.getParent();
		if (parents != null) {
			parents.removeView(view);
		}
		return view;
	}

	private void initView() {
		// The shared header hides its back and right panes; the right pane is still given the help
		// text and a click listener, which only take effect if the pane is shown.
		view.findViewById(R.id.back_layout).setVisibility(View.GONE);
		middleTitleTv = (TextView) view.findViewById(R.id.middle_title_tv);
		middleTitleTv.setText(R.string.charge_control);
		view.findViewById(R.id.right_layout).setVisibility(View.GONE);
		TextView right_title_tv = (TextView) view.findViewById(R.id.right_title_tv);
		right_title_tv.setText(R.string.help);
		viewPager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
		viewPager.setNoScroll(false);
		// Must run after viewPager is looked up, since initFragemet attaches the adapter to it.
		initFragemet();
		loading = view.findViewById(R.id.loading);
	}

	private void initListener() {
		// Opens the help list activity with a slide-in-from-right transition.
		view.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent helpCenterListActivityaIntent = new Intent(getActivity(), HelpCenterListActivity.class);
				getActivity().startActivity(helpCenterListActivityaIntent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	private int count = 0;

	@Override
	public void onResume() {
		super.onResume();
		// Logs the resume count with post-increment, so the first resume logs 0.
		Log.e("e", "count------------------->>>>>" + count++);
	}

	/**
	 * Rebuilds the page list in place: existing child instances are reused and only the missing
	 * ones are created, so repeated calls keep each page's state.
	 */
	private void initFragemet() {
		if (mAdapetr != null) {
			mAdapetr.clearFragments();
		}
		fragments.clear();
		if (scanningAndInputNumberFragement == null) {
			scanningAndInputNumberFragement = new ScanningAndInputNumberFragement();
		}
		if (debLockAndOrderFragement == null) {
			debLockAndOrderFragement = new DebLockAndOrderFragement();
		}
		if (chargeAndTimingChargeFragement == null) {
			chargeAndTimingChargeFragement = new ChargeAndTimingChargeFragement();
		}
		if (chargingFragement == null) {
			chargingFragement = new ChargingFragement();
		}
		if (cancelBookAndFinishBookFragement == null) {
			cancelBookAndFinishBookFragement = new CancelBookAndFinishBookFragement();
		}
		if (chargeRecordFragement == null) {
			chargeRecordFragement = new ChargeRecordFragement();
		}
		if (cancelTimingAndFinishTimingFragement == null) {
			cancelTimingAndFinishTimingFragement = new CancelTimingAndFinishTimingFragement();
		}
		if (troubleFragement == null) {
			troubleFragement = new TroubleFragement();
		}
		// Every child reports page changes back through toChildFragement on this fragment.
		scanningAndInputNumberFragement
				.setOnChargeControlFragementChildChangeListener(this);
		debLockAndOrderFragement.setOnChargeControlFragementChildChangeListener(this);
		chargeAndTimingChargeFragement.setOnChargeControlFragementChildChangeListener(this);
		chargingFragement.setOnChargeControlFragementChildChangeListener(this);
		cancelBookAndFinishBookFragement.setOnChargeControlFragementChildChangeListener(this);
		chargeRecordFragement.setOnChargeControlFragementChildChangeListener(this);
		cancelTimingAndFinishTimingFragement.setOnChargeControlFragementChildChangeListener(this);
		troubleFragement.setOnChargeControlFragementChildChangeListener(this);

		// Insertion order fixes each page's index and must match the cases in toChildFragement: 0
		// scanning/input, 1 unlock/book, 2 charge/timing, 3 charging, 4 cancel/finish booking, 5
		// charge record, 6 cancel/finish timing, 7 trouble.
		fragments.add(scanningAndInputNumberFragement);
		fragments.add(debLockAndOrderFragement);
		fragments.add(chargeAndTimingChargeFragement);
		fragments.add(chargingFragement);
		fragments.add(cancelBookAndFinishBookFragement);
		fragments.add(chargeRecordFragement);
		fragments.add(cancelTimingAndFinishTimingFragement);
		fragments.add(troubleFragement);
		// The adapter is created once; later calls hand the rebuilt list to the existing adapter
		// instead of replacing it.
		if (mAdapetr == null) {
			mAdapetr = new ChargeControlFragmentPagerAdapter(getChildFragmentManager(), fragments);
			// Keeps one page on each side of the current page alive.
			viewPager.setOffscreenPageLimit(1);
			viewPager.setAdapter(mAdapetr);
			viewPager.setOnPageChangeListener(pageListener);
			// Passing false jumps to the page without the scroll animation.
			viewPager.setCurrentItem(columnSelectIndex, false);
		} else {
			mAdapetr.setFragments(fragments);
			viewPager.setCurrentItem(columnSelectIndex, false);
		}
		// For example, arguments carrying a device lead to toChildFragement(1, device,
		// chargeRecord), so the unlock/book page opens with that device directly.
		if (device != null) {
			toChildFragement(1, device, chargeRecord);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Only page selection acts; scroll progress and scroll-state events are ignored.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			viewPager.setCurrentItem(position);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void toChildFragement(int position, Device device, ChargeRecord chargeRecord) {
		this.columnSelectIndex = position;
		viewPager.setCurrentItem(columnSelectIndex, false);
		switch (position) {
		// The scanning/input page receives no data.
		case 0:
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(false);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 1:
			// this.device is non-null only on the first call after arguments supplied a device;
			// the unlock button is then hidden and the field cleared, so later visits to page 1
			// skip this call.
			if (this.device != null) {
				debLockAndOrderFragement.setCanShowDelockBtn(false);
				this.device = null;
			}
			// The device parameter shadows the field, so setData still receives the caller's
			// device after the field was cleared.
			debLockAndOrderFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(false);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 2:
			chargeAndTimingChargeFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(false);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 3:
			chargingFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(false);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 4:
			cancelBookAndFinishBookFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(false);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 5:
			chargeRecordFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(false);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 6:
			cancelTimingAndFinishTimingFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(false);
			troubleFragement.fragementShowOrHideStatuChange(true);
			break;
		case 7:
			troubleFragement.setData(device, chargeRecord);
			scanningAndInputNumberFragement.fragementShowOrHideStatuChange(true);
			debLockAndOrderFragement.fragementShowOrHideStatuChange(true);
			chargeAndTimingChargeFragement.fragementShowOrHideStatuChange(true);
			chargingFragement.fragementShowOrHideStatuChange(true);
			cancelBookAndFinishBookFragement.fragementShowOrHideStatuChange(true);
			chargeRecordFragement.fragementShowOrHideStatuChange(true);
			cancelTimingAndFinishTimingFragement.fragementShowOrHideStatuChange(true);
			troubleFragement.fragementShowOrHideStatuChange(false);
			break;
		default:
			break;
		}
	}
}
