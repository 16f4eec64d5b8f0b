/*
 * Builds the main screen with a FragmentTabHost of four icon-only tabs: home, charge control,
 * community and me. onCreate reads an optional saved or intent index and device. initView then
 * adds the tabs in that order and opens the tab at index, so 0 is home and 1 is charge control.
 * Only when is_task is set does the charge tab get arguments, namely the device and the index.
 */
package com.miroren.charge.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.fragement.ChargeControlFragement2;
import com.miroren.charge.app.fragement.CommunityFragement;
import com.miroren.charge.app.fragement.HomeFragement;
import com.miroren.charge.app.fragement.MeFragement;

public class TabMenuActivity extends FragmentActivity {

	/**
	 * Static, so other code can reach the tab host of the latest instance.
	 */
	public static FragmentTabHost tabHost;

	public FragmentManager manager;

	private Bundle bundle;

	private static TabMenuActivity tabMenuActivity;

	private boolean isTask = false;
	private Device device;

	public int width;
	public int index;

	public ChargeControlFragement2 chargeControlFragement;

	private LayoutInflater layoutInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_menu);
		tabMenuActivity = TabMenuActivity.this;
		ChargeMirorenApplication.addActivity(this);
		layoutInflater = LayoutInflater.from(TabMenuActivity.this);
		if (null != savedInstanceState) {
			index = savedInstanceState.getInt("index");
		}

		isTask = getIntent().getBooleanExtra("is_task", false);
		if (isTask) {
			// The intent's index wins over a restored one; without the extra, the restored value
			// or 0 stays.
			index = getIntent().getIntExtra("index", index);
			device = (Device) getIntent().getSerializableExtra("device");
		}
		initView();

	}

	private void initView() {

		manager = getSupportFragmentManager();

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, manager, R.id.realtabcontent);
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator(createTabView(R.drawable.home_tab_selector)), HomeFragement.class, null);

		// Only this instance's class is given to addTab; FragmentTabHost creates the shown
		// fragment itself from the class and the bundle, which is null unless is_task.
		chargeControlFragement = new ChargeControlFragement2();
		if (isTask) {
			bundle = new Bundle();
			bundle.putSerializable("device", device);
			bundle.putInt("index", index);
		}
		tabHost.addTab(tabHost.newTabSpec("charge_control").setIndicator(createTabView(R.drawable.charge_tab_selector)), chargeControlFragement.getClass(), bundle);
		tabHost.addTab(tabHost.newTabSpec("community").setIndicator(createTabView(R.drawable.community_tab_selector)), CommunityFragement.class, null);
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator(createTabView(R.drawable.me_tab_selector)), MeFragement.class, null);

		tabHost.setCurrentTab(index);
	}

	/**
	 * Inflates one tab item whose titleTextView carries the given selector drawable as background.
	 * The label is set from the same id but then hidden with GONE, so tabs show only icons.
	 */
	private View createTabView(int id) {
		View view = layoutInflater.inflate(R.layout.item_tab_menu, null);

		TextView title = (TextView) view.findViewById(R.id.titleTextView);
		TextView menuText = (TextView) view.findViewById(R.id.menu_text);

		switch (id) {
		case R.drawable.home_tab_selector:
			menuText.setText(R.string.home_tab);
			break;
		case R.drawable.charge_tab_selector:
			menuText.setText(R.string.readding_tab);
			break;
		case R.drawable.community_tab_selector:
			menuText.setText(R.string.voice_tab);
			break;
		case R.drawable.me_tab_selector:
			menuText.setText(R.string.me_tab);
			break;
		default:
			break;
		}
		menuText.setVisibility(View.GONE);

		title.setBackgroundResource(id);

		return view;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	@Override
	protected void onDestroy() {
		ChargeMirorenApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Returns the instance stored by the latest onCreate.
	 */
	public static TabMenuActivity getInstance() {
		if (tabMenuActivity == null) {
			tabMenuActivity = new TabMenuActivity();
		}
		return tabMenuActivity;
	}
}
