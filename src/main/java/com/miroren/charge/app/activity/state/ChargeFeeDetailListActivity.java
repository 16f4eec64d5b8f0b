/*
 * Shows a list of charging fee items passed in by the starting intent. onCreate reads the
 * serialized "datas" list, then sets up the title, list and back button. The
 * ChargeDetailListAdapter is attached only when that list is present, so a missing extra leaves
 * the list empty.
 */
package com.miroren.charge.app.activity.state;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.ChargeDetailListAdapter;
import com.miroren.charge.app.entitiy.FeeDetail;

import java.util.ArrayList;

public class ChargeFeeDetailListActivity extends BaseActivity {

	private ListView feeListView;

	private ArrayList<FeeDetail> datas;
	private ChargeDetailListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_fee_detail_list);
		// Expects a serialized ArrayList of FeeDetail under the key "datas"; null skips initData.
		datas = (ArrayList<FeeDetail>) getIntent().getSerializableExtra(
				"datas");
		initView();
		initListener();
		if (datas != null) {
			initData();
		}
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.middle_title_tv)).setText("充电费用详情");
		feeListView = (ListView) findViewById(R.id.fee_listview);
		// Passing null removes the divider lines between rows.
		feeListView.setDivider(null);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
	}

	private void initData() {
		adapter = new ChargeDetailListAdapter(getApplicationContext(), datas);
		feeListView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters this activity from the application's tracked activities when it is
		// destroyed.
		ChargeMirorenApplication.removeActivity(this);
	}
}
