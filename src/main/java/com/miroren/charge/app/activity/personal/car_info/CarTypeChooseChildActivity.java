/*
 * Shows the car models belonging to one car type, chosen on the previous screen, and returns the
 * one picked. The type id arrives as an intent extra written by toMe or toMeForResult. initView
 * reads it and asks the presenter to load models. The presenter fills mCarTypeChildren and calls
 * getCarTypesSuccess to refresh the list and its headers. Tapping a model stores it under
 * ARG_CAR_TYPE with result code 1023 and closes the screen, which is the code
 * CarTypeChooseActivity waits for.
 */
package com.miroren.charge.app.activity.personal.car_info;

import android.app.Activity;
import android.content.Context;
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
import com.miroren.charge.app.activity.view.personal.car_info.CarTypeChooseChildView;
import com.miroren.charge.app.adapter.CarTypeChildListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.CarTypeChild;
import com.miroren.charge.app.mvp.presenter.personal.car_info.CarTypeChooseChildPresenter;
import com.miroren.charge.app.weight.list_index.index.indexbar.IndexBar;
import com.miroren.charge.app.weight.list_index.index.suspension.SuspensionDecoration;

import java.util.List;

public class CarTypeChooseChildActivity extends BaseActivity<CarTypeChooseChildPresenter, CarTypeChooseChildView>
        implements CarTypeChooseChildView {
    @Bind(R.id.rv_car_type)
    RecyclerView mRvCarType;
    @Bind(R.id.index_bar)
    IndexBar mIndexBar;
    @Bind(R.id.tv_sidebar_hint)
    TextView mTvSidebarHint;

    @Bind(R.id.middleTextTv)
    TextView middleTextTv;

    /**
     * Public because the caller reads the chosen CarTypeChild from the result intent under this
     * key.
     */
    public static final String ARG_CAR_TYPE = "ARG_CAR_TYPE";
    /**
     * Only the two static starters write this extra, and initView reads it back.
     */
    private static final String CAR_TYPE_ID = "CAR_TYPE_ID";
    private int mCarTypeId;
    private SuspensionDecoration mDecoration;
    private CarTypeChildListAdapter mChildListAdapter;

    /**
     * A caller started this way gets no onActivityResult, so the result set on a pick is not
     * delivered to it.
     */
    public static void toMe(Context context, int carTypeId) {
        Intent intent = new Intent(context, CarTypeChooseChildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CAR_TYPE_ID, carTypeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void toMeForResult(Activity activity, int carTypeId) {
        Intent intent = new Intent(activity, CarTypeChooseChildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CAR_TYPE_ID, carTypeId);
        intent.putExtras(bundle);
        // Request code 1022 matches the value CarTypeChooseActivity checks before relaying the
        // result.
        activity.startActivityForResult(intent, 1022);
    }

    @Override
    protected CarTypeChooseChildPresenter initPresenter() {
        return new CarTypeChooseChildPresenter(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.car_type);
        // The index bar is hidden on this screen, although it is still configured and fed data
        // below.
        mIndexBar.setVisibility(View.GONE);
        // The adapter and decoration share the presenter's mCarTypeChildren, so filling that list
        // and calling setData is enough to refresh them.
        mChildListAdapter = new CarTypeChildListAdapter(mContext, mPresenter.mCarTypeChildren);
        mRvCarType.setAdapter(mChildListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCarType.setLayoutManager(new LinearLayoutManager(this));
        mDecoration = new SuspensionDecoration(this, mPresenter.mCarTypeChildren)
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
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);
        // Result code 1023, not RESULT_OK, is what the parent screen tests. The intent carries the
        // tapped model under ARG_CAR_TYPE.
        mChildListAdapter.setOnListItemSubsetClickListener(new OnListItemSubsetClickListener<CarTypeChild>() {
            @Override
            public void onItemSubClick(CarTypeChild carTypeChild, int i, int j) {
                Intent intent = new Intent();
                intent.putExtra(ARG_CAR_TYPE, carTypeChild);
                setResult(1023, intent);
                CarTypeChooseChildActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the id defaults to 0 and that value is still sent to the
            // presenter.
            this.mCarTypeId = intent.getIntExtra(CAR_TYPE_ID, 0);
            // The presenter replies through getCarTypesSuccess once the models are loaded.
            mPresenter.getCarModels(this.mCarTypeId);
        }
    }


    @OnClick({R.id.leftImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImageView:
                // back() is inherited from BaseActivity.
                back();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        // This screen shares the parent's layout, so the same ids exist for the view binder's
        // required lookups.
        return R.layout.activity_car_type_choose;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so the layout's views can be found.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The passed list is ignored. The index bar, decoration and adapter are refreshed from the
     * presenter's mCarTypeChildren, and the bar is told the data is not presorted.
     */
    @Override
    public void getCarTypesSuccess(List<CarTypeChild> carTypes) {
        mIndexBar.setSourceDatasAlreadySorted(false);
        mIndexBar.setmSourceDatas(mPresenter.mCarTypeChildren).invalidate();
        mDecoration.setmDatas(mPresenter.mCarTypeChildren);
        mChildListAdapter.setData(mPresenter.mCarTypeChildren);
    }
}
