/*
 * Lists the user's common addresses, built-in home and company entries as well as custom ones, and
 * lets the user add, edit, clear or delete them. The presenter holds the addresses in its datas
 * list; getDataSuccessHandle leaves edit mode and rebuilds the rows, which are inflated by hand
 * into a LinearLayout rather than through an adapter. The Edit/Complete toggle rebuilds every row
 * with or without its action label. The add and edit screens are started for a result, and an OK
 * result from either reloads the list through the presenter.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.view.personal.CommonUseAddressActivityView;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.presenter.personal.CommonUseAddressActivityPresenter;

public class CommonUseAddressActivity extends BaseActivity<CommonUseAddressActivityPresenter, CommonUseAddressActivityView> implements CommonUseAddressActivityView {

    @Bind(R.id.common_use_address_list_layout)
    LinearLayout commonUseAddressListLayout;
    @Bind(R.id.add_address_layout)
    LinearLayout addAddressLayout;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_common_use_address;
    }

    @Override
    protected CommonUseAddressActivityPresenter initPresenter() {
        return new CommonUseAddressActivityPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.common_use_address);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.edit);

        //加载数据
        mPresenter.getData();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.left_iv, R.id.right_layout, R.id.add_address_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv://返回
                back();
                break;

            case R.id.right_layout://编辑或完成
                // With no addresses the click is ignored and the toggle keeps its current state.
                if (mPresenter.datas == null || mPresenter.datas.size() == 0) {
                    return;
                }
                // The layout's selected flag records edit mode, so each click flips it and redraws
                // the rows.
                if (view.isSelected()) {
                    view.setSelected(false);
                    rightTv.setText(R.string.edit);
                    setCommonUseAddressListLayout(false);
                } else {
                    view.setSelected(true);
                    rightTv.setText(R.string.complete);
                    setCommonUseAddressListLayout(true);
                }
                break;

            case R.id.add_address_layout://新建地址
                // No address goes into the bundle here, unlike the edit path, which passes one
                // under the key address.
                openActivityForResult(AddCommonUseAddressActivity.class, CommonRequestCode.REQUEST_ADD_COMMON_ADDRESS, new Bundle());
                break;
        }
    }

    /**
     * 加载列表集合布局
     *
     * @param tag
     */
    @Override
    public void setCommonUseAddressListLayout(boolean tag) {
        if (mPresenter.datas == null) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so toggling edit mode inflates each row
        // again.
        commonUseAddressListLayout.removeAllViews();
        for (int i = 0; i < mPresenter.datas.size(); i++) {
            CommonAddress address = mPresenter.datas.get(i);
            if (address == null) {
                continue;
            }
            // Only the last index drops its divider; if the entry at that index is null it is
            // skipped, so with three entries and a null third, rows 0 and 1 both keep their lines.
            if (i == mPresenter.datas.size() - 1) {
                commonUseAddressListLayout.addView(getCommonUseAddressListItemView(address, tag, true));
            } else {
                commonUseAddressListLayout.addView(getCommonUseAddressListItemView(address, tag, false));
            }
        }
    }

    /**
     * 常用地址列表item view
     *
     * @param address
     * @param isEdit
     * @param isLastPos
     * @return
     */
    @Override
    public View getCommonUseAddressListItemView(final CommonAddress address, final boolean isEdit, boolean isLastPos) {
        View view = inflater.inflate(R.layout.common_use_address_list_item, viewGroup, false);
        ImageView labelIv = (ImageView) view.findViewById(R.id.label_iv);
        TextView labelTv = (TextView) view.findViewById(R.id.label_tv);
        TextView addressTv = (TextView) view.findViewById(R.id.address_tv);
        final TextView handleTv = (TextView) view.findViewById(R.id.handle_tv);
        View bottomLineView = view.findViewById(R.id.bottom_line);

        //如果是最后一项就隐藏线
        if (isLastPos) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        //显示编辑或隐藏
        if (isEdit) {
            handleTv.setVisibility(View.VISIBLE);
        } else {
            handleTv.setVisibility(View.GONE);
        }

        labelTv.setText(address.getLabel());
        // An empty address leaves the layout's own text, unless the home or company placeholder
        // below replaces it.
        if (!TextUtils.isEmpty(address.getAddress())) {
            addressTv.setText(address.getAddress());
        }
        //1是系统常用
        if (address.getType() == 1) {
            handleTv.setText(R.string.clear);
            // Home and company are recognised only by comparing the label with the localized
            // strings; a type 1 label matching neither keeps the layout's default icon.
            if (getResources().getString(R.string.home).equals(address.getLabel())) {//如果是家的地址就填充小房子图片
                labelIv.setImageResource(R.mipmap.icon_home);
                if (TextUtils.isEmpty(address.getAddress())) {
                    addressTv.setText(R.string.set_home_address);
                }
            } else if (getResources().getString(R.string.company).equals(address.getLabel())) {//公司的地址
                labelIv.setImageResource(R.mipmap.icon_company);
                if (TextUtils.isEmpty(address.getAddress())) {
                    addressTv.setText(R.string.set_company_address);
                }
            }
        } else {//非系统常用的就是自定义的
            labelIv.setImageResource(R.mipmap.icon_factory);
            //显示删除
            handleTv.setText(R.string.delete);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps do something only in edit mode; built-in entries open
                // SearchAddressActivity with show_head false, custom ones open
                // AddCommonUseAddressActivity, both under the same edit request code.
                if (isEdit) {
                    if (address.getType() == 1) {//系统常用地址编辑
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", address);
                        bundle.putBoolean("show_head", false);
                        openActivityForResult(SearchAddressActivity.class, CommonRequestCode.REQUEST_EDIT_COMMON_ADDRESS, bundle);
                    } else {//自定义常用地址编辑
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", address);
                        openActivityForResult(AddCommonUseAddressActivity.class, CommonRequestCode.REQUEST_EDIT_COMMON_ADDRESS, bundle);
                    }
                }
            }
        });

        handleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type and label go along with the id, since the same label reads clear for
                // built-in entries and delete for custom ones; it is visible only in edit mode.
                mPresenter.deleteData(address.getId(), address.getType(), address.getLabel());
            }
        });

        return view;
    }

    @Override
    public void getDataSuccessHandle() {
        // Every load ends in non-edit mode, so a reload made while editing drops the toggle back
        // to Edit.
        rightLayout.setSelected(false);
        rightTv.setText(R.string.edit);
        setCommonUseAddressListLayout(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, returns without reloading.
        switch (resultCode) {
            case Activity.RESULT_OK://如果有返回结果
                break;

            default:
                return;
        }
        // Both request codes reload the whole list; an OK result for any other request code does
        // nothing.
        if (requestCode == CommonRequestCode.REQUEST_ADD_COMMON_ADDRESS) {//新建返回
            mPresenter.getData();
        } else if (requestCode == CommonRequestCode.REQUEST_EDIT_COMMON_ADDRESS) {//编辑返回
            mPresenter.getData();
        }
    }
}
