/*
 * Shows a fee breakdown as rows of time and fee taken from the "list" extra of the launching
 * intent. initView reads the extra, and setData inflates one row per FeeDetail into contentLayout.
 * Tapping the confirmation text closes the screen with a fade.
 */
package com.miroren.charge.app.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.FeeDetail;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class ChargeFeeDetailListActivity extends BaseActivity<BasePresenter, BaseView> {
    @Bind(R.id.unit_tv)
    TextView unitTv;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.i_know_tv)
    TextView iKnowTv;
    private ArrayList<FeeDetail> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charge_fee_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this screen only shows data passed in through the intent.
        return null;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, list stays null and setData leaves the container empty.
            list = (ArrayList<FeeDetail>) bundle.getSerializable("list");
        }
        setData(list);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.i_know_tv )
    public void onViewClicked() {
        back();
    }

    @Override
    public void back() {
        finish();
        // Uses the fade animations in place of the default transition while the activity finishes.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void setData(ArrayList<FeeDetail> list) {
        // Clearing first means that a repeat call replaces the rows instead of adding to them; a
        // null list leaves the layout empty.
        contentLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (FeeDetail feeDetail : list) {
            contentLayout.addView(getListItem(feeDetail));
        }
    }

    private View getListItem(FeeDetail feeDetail) {
        // With a null root, the layout params on the row's XML root are ignored, and addView gives
        // the row contentLayout's default params.
        View view = inflater.inflate(R.layout.charge_fee_list_item, null);
        TextView timeTv = (TextView) view.findViewById(R.id.time_tv);
        TextView feeTv = (TextView) view.findViewById(R.id.fee_tv);
        timeTv.setText(feeDetail.getTime());
        // Turning the fee into a String keeps setText from reading a numeric fee as a string
        // resource id, if getFee returns an int.
        feeTv.setText(feeDetail.getFee() + "");
        return view;
    }
}
