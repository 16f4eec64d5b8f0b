/*
 * Shows the list of car types that charged successfully, which the caller passes in as a
 * serializable extra. toMe puts the list into the intent. initView copies it into the presenter's
 * mCarChargedList and gives that list to a CarChargedAllAdapter in a vertical RecyclerView. The
 * back button is the only click that is handled.
 */
package com.miroren.charge.app.activity.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.station.CarChargedView;
import com.miroren.charge.app.adapter.CarChargedAllAdapter;
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged;
import com.miroren.charge.app.mvp.presenter.station.CarChargedPresenter;

import java.util.ArrayList;

public class CarChargedActivity extends BaseActivity<CarChargedPresenter, CarChargedView> implements CarChargedView {
    /**
     * Extra key that toMe uses to write the car-type list and initView uses to read it.
     */
    private static final String ARG_CAR_CHARGED = "ARG_CAR_CHARGED";
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.rv_car_type_charged)
    RecyclerView mRvCarType;
    @Bind(R.id.prl_tittle_layout)
    PercentRelativeLayout prl_tittle_layout;

    private CarChargedAllAdapter mAdapter;

    public static void toMe(Context context, ArrayList<CarTypeCharged> carTypeChargeds){
        Intent intent=new Intent(context,CarChargedActivity.class);
        Bundle bundle=new Bundle();
        // The ArrayList goes through the Bundle by Java serialization, so every CarTypeCharged
        // element must be serializable too.
        bundle.putSerializable(ARG_CAR_CHARGED,carTypeChargeds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_type_charged;
    }

    @Override
    protected CarChargedPresenter initPresenter() {
        return new CarChargedPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.car_type_charged_success);
        prl_tittle_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTitleBarBg));
        Intent intent=getIntent();
        if(intent!=null){
            // Clearing first leaves only the rows from this intent; the extra must be present,
            // because its value goes straight into addAll.
            mPresenter.mCarChargedList.clear();
            mPresenter.mCarChargedList.addAll((ArrayList<CarTypeCharged>) intent.getSerializableExtra(ARG_CAR_CHARGED));
        }
        // The adapter gets the presenter's list after it has been filled from the intent.
        mAdapter=new CarChargedAllAdapter(mContext,mPresenter.mCarChargedList);
        mRvCarType.setAdapter(mAdapter);
        // The one-argument LinearLayoutManager constructor gives a vertical list.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRvCarType.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({ R.id.back_btn })
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_btn:
                back();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and connects back_btn to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
