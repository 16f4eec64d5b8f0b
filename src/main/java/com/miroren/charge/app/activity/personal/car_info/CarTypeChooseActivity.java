/*
 * Shows the top-level car-type list, grouped with sticky letter headers and a side index bar, and
 * relays the chosen car model back to whoever started it. initView wires the adapter, header
 * decoration and index bar to the presenter's mCarTypeParents list, then asks the presenter to
 * load. The presenter answers through getCarTypesSuccess, which refreshes all three from that same
 * list. Tapping an entry opens CarTypeChooseChildActivity for result. A result coded 1023 is
 * forwarded unchanged to this screen's own caller, and then this screen closes.
 */
package com.miroren.charge.app.activity.personal.car_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.car_info.CarTypeChooseView;
import com.miroren.charge.app.adapter.CarTypeParentListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.CarType;
import com.miroren.charge.app.mvp.presenter.personal.car_info.CarTypeChoosePresenter;
import com.miroren.charge.app.weight.list_index.index.indexbar.IndexBar;
import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean;
import com.miroren.charge.app.weight.list_index.index.suspension.SuspensionDecoration;

import java.util.List;

/**
 * 通用车型
 */
public class CarTypeChooseActivity extends
        BaseActivity<CarTypeChoosePresenter, CarTypeChooseView> implements CarTypeChooseView {

    /**
     * These fields are filled by CarTypeChooseActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.rv_car_type)
    RecyclerView mRvCarType;
    @Bind(R.id.index_bar)
    IndexBar mIndexBar;
    @Bind(R.id.tv_sidebar_hint)
    TextView mTvSidebarHint;

    @Bind(R.id.middleTextTv)
    TextView middleTextTv;

    /**
     * One instance is set on the RecyclerView and also handed to the index bar, so tapping a
     * letter moves the list that is actually displayed.
     */
    private LinearLayoutManager mLayoutManager;
    private SuspensionDecoration mDecoration;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private CarTypeParentListAdapter mParentListAdapter;

    /**
     * Request code 1022 is the value onActivityResult in the caller must match. This screen reuses
     * the same code when it opens the child screen.
     */
    public static void toMeForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CarTypeChooseActivity.class),
                1022);
    }


    @Override
    protected CarTypeChoosePresenter initPresenter() {
        return new CarTypeChoosePresenter(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.car_type);
        // The adapter, decoration and index bar all hold the presenter's mCarTypeParents. Data
        // loaded later therefore reaches them through that shared list.
        mParentListAdapter = new CarTypeParentListAdapter(mContext, mPresenter.mCarTypeParents);
        mRvCarType.setAdapter(mParentListAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRvCarType.setLayoutManager(mLayoutManager);
        //使用indexBar
        mDecoration = new SuspensionDecoration(this, mPresenter.mCarTypeParents)
                .setHeight(30)
                .setBgColor(R.color.colorLineEcEcEc)
                .setTextSize(15)
                .setTextColor(R.color.black_full)
                .setLineColor(R.color.white)
                .isDrawLine(true)
                .setAreaMargin(0)//上下左右
                .setRadius(3)
                .setTextLeftMargin(0)
                .setHeaderViewCount(0);
        mRvCarType.addItemDecoration(mDecoration);
        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mTvSidebarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(mLayoutManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);
        // Only the tapped CarType's id is passed on. The child screen loads its own models for
        // that id.
        mParentListAdapter.setOnListItemSubsetClickListener(new OnListItemSubsetClickListener<CarType>() {
            @Override
            public void onItemSubClick(CarType carType, int position, int itemPosition) {
                CarTypeChooseChildActivity.toMeForResult(
                        CarTypeChooseActivity.this,
                        carType.getId());
            }
        });
        // The load is started last because its success callback touches the adapter, decoration
        // and index bar, which must already exist.
        mPresenter.getCarTypes();
    }


    @OnClick({R.id.leftImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImageView:
                // back() comes from BaseActivity.
                back();
                break;
            default:
                break;
        }
    }

    /**
     * A null data intent returns at once, whatever the codes are. A request 1022 answered with
     * 1023 passes the child's intent, which holds ARG_CAR_TYPE, on with the same code. A selection
     * made two screens deep therefore reaches the original caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1022 &&
                resultCode == 1023) {
            setResult(1023, data);
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_type_choose;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, when the layout is in place.
        ButterKnife.bind(this);
    }

    /**
     * The carTypes argument is not read. The method uses the presenter's list instead. It marks
     * that list as unsorted for the index bar, redraws the bar, and then updates the header
     * decoration and the adapter.
     */
    @Override
    public void getCarTypesSuccess(List<CarType> carTypes) {
        mIndexBar.setSourceDatasAlreadySorted(false);
        mIndexBar.setmSourceDatas(mPresenter.mCarTypeParents).invalidate();
        mDecoration.setmDatas(mPresenter.mCarTypeParents);
        mParentListAdapter.setData(mPresenter.mCarTypeParents);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
