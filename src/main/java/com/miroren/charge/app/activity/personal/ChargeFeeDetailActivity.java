/*
 * Shows a charge's fee breakdown from the "fee_datas" list passed in the intent. Entry 0 is the
 * charge fee, entry 1 the service fee and entry 2 the amount paid. The discount is derived as 0 +
 * 1 − 2. Values are filled in only when the list has exactly three entries; otherwise the text
 * views keep their layout text.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Fee;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.util.ArrayList;

/**
 * 充电  费用详情
 * 
 */
public class ChargeFeeDetailActivity extends BaseActivity {
	private ArrayList<Fee> feeDatas;
	private TextView charge_fee_tv;
	private TextView service_fee_tv;
	private TextView discount_fee_tv;
	private TextView payment_fee_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargefee_detail);
		// Unchecked cast; the result is null when the extra is missing, which initView's check
		// handles.
		feeDatas=(ArrayList<Fee>) getIntent().getSerializableExtra("fee_datas");
		initView();
		initListener();
	}

	@Override
	public void initView() {
		TextView title = (TextView) findViewById(R.id.middle_title_tv);
		title.setText("费用详情");
		
		charge_fee_tv=(TextView) findViewById(R.id.charge_fee_tv);
		service_fee_tv=(TextView) findViewById(R.id.service_fee_tv);
		discount_fee_tv=(TextView) findViewById(R.id.discount_fee_tv);
		payment_fee_tv=(TextView) findViewById(R.id.payment_fee_tv);
		if (feeDatas!=null&&feeDatas.size()==3) {
			charge_fee_tv.setText(NumberFormatUtil.formatFloat(feeDatas.get(0).fee, "#.##")+"元");
			service_fee_tv.setText(NumberFormatUtil.formatFloat(feeDatas.get(1).fee, "#.##")+"元");
			// Discount is what the two fees add up to minus what was paid, e.g. 12.5 + 3 − 14 =
			// 1.5, shown as the formatted 1.5 followed by "元".
			discount_fee_tv.setText( NumberFormatUtil.formatFloat(feeDatas.get(0).fee+feeDatas.get(1).fee-feeDatas.get(2).fee, "#.##")+"元");
			payment_fee_tv.setText(NumberFormatUtil.formatFloat(feeDatas.get(2).fee, "#.##")+"元");
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

}
