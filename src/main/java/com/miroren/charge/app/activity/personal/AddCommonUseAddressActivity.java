/*
 * Lets the user add a new common address or edit an existing one, keeping the form state in the
 * presenter. The initView method reads an optional serialized "address" extra into
 * presenter.commonAddress. A null value there selects add mode, and otherwise the title switches
 * to edit and the form is prefilled. Tapping the save button calls presenter.saveAddress. The
 * getElementValue method copies the trimmed label and address text into presenter fields, and
 * saveSuccessHandel returns RESULT_OK and closes. The address text itself comes back from
 * SearchAddressActivity through onActivityResult.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.view.personal.AddCommonUseAddressActivityView;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.presenter.personal.AddCommonUseAddressActivityPresenter;
import com.miroren.charge.app.weight.ClearEditText;

/**
 * 常用地址
 */

public class AddCommonUseAddressActivity extends BaseActivity<AddCommonUseAddressActivityPresenter, AddCommonUseAddressActivityView>
        implements AddCommonUseAddressActivityView {
    @Override
    protected AddCommonUseAddressActivityPresenter initPresenter() {
        // The activity passes itself as the presenter's view, which lets the presenter call
        // getElementValue and saveSuccessHandel on it.
        return new AddCommonUseAddressActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_common_use_address;
    }

    @Bind(R.id.address_label_edit)
    ClearEditText addressLabelEdit;

    @Bind(R.id.address_tv)
    TextView addressTv;

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;

    @Bind(R.id.right_tv)
    TextView rightTv;

    @Bind(R.id.topView)
    RelativeLayout topView;

    @Override
    protected void initView() {

        // The extras can be null when the screen is opened without a bundle, so commonAddress is
        // assigned only when a bundle exists.
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mPresenter.commonAddress = (CommonAddress) extras.getSerializable("address");
        }

        if (mPresenter.commonAddress == null) {
            middleTextTv.setText(R.string.add_address);
        } else {
            middleTextTv.setText(R.string.edit_address);

            // For an address of type 1, the label field is disabled and made unfocusable, so only
            // its address can be changed.
            if (mPresenter.commonAddress.getType() == 1) {
                addressLabelEdit.setEnabled(false);
                addressLabelEdit.setFocusable(false);
            }

            addressLabelEdit.setText(mPresenter.commonAddress.getLabel());

            // An empty stored address leaves addressTv showing whatever text it already had.
            if(!TextUtils.isEmpty(mPresenter.commonAddress.getAddress())) {
                addressTv.setText(mPresenter.commonAddress.getAddress());
            }
        }

        // The title bar's right text view is turned into the visible save action for both add and
        // edit modes.
        rightTv.setText(R.string.save);
        rightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.left_back_layout, R.id.right_tv, R.id.address_set_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_layout:
                back();
                break;
            case R.id.right_tv:
                mPresenter.saveAddress();
                break;
            case R.id.address_set_layout:
                final Bundle bundle = new Bundle();
                // The search screen gets the show_head flag set to false. It sends its choice back
                // under this request code.
                bundle.putBoolean("show_head", false);
                openActivityForResult(SearchAddressActivity.class, CommonRequestCode.REQUEST_SEARCH_ADDRESS, bundle);
                break;
        }
    }

    @Override
    public void saveSuccessHandel() {
        // The launching screen receives RESULT_OK before this screen closes.
        setResult(RESULT_OK);
        back();
    }

    @Override
    public void getElementValue() {
        // The presenter reads these values when it saves, so trimming here means surrounding
        // spaces never reach the saved label or address.
        mPresenter.addressLabel = addressLabelEdit.getText().toString().trim();
        mPresenter.address = addressTv.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search, or any other non-OK result, leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CommonRequestCode.REQUEST_SEARCH_ADDRESS) {

            if (data == null)
                return;

            final String address = data.getStringExtra("address");

            // An empty or missing "address" extra keeps the previously shown address instead of
            // blanking it.
            if (!TextUtils.isEmpty(address)) {
                addressTv.setText(address);
            }
        }

    }
}
