/*
 * Screen for entering or editing a contact name, phone, region and detailed address, plus a
 * default flag, backed by AddSendInfoActivityPresenter. initView reads an "id" extra, and a
 * positive id makes the presenter load the record, which comes back through updateLayoutInfo; the
 * same id later picks update over submit. Activity and presenter share state through the
 * presenter's public fields (id, setDetault, contact and the others), and getElementValue copies
 * the inputs into them. The region can come from the area dialog, with codes kept here, or from a
 * one-shot location fix after the location permission is granted.
 */
package com.miroren.charge.app.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.wallet.AddSendInfoActivityView;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.mvp.http.entities.Area;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.presenter.wallet.AddSendInfoActivityPresenter;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.SelectAreaBottomDialog;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：编辑发票快递信息
 */

public class AddSendInfoActivity extends BaseActivity<AddSendInfoActivityPresenter, AddSendInfoActivityView> implements AddSendInfoActivityView {
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.contact_edit)
    ClearEditText contactEdit;
    @Bind(R.id.contact_phone_edit)
    ClearEditText contactPhoneEdit;
    @Bind(R.id.detail_address_edit)
    ClearEditText detailAddressEdit;
    @Bind(R.id.region_at_tv)
    EditText regionAtTv;
    @Bind(R.id.setting_default_iv)
    ImageView setting_default_iv;
    @Bind(R.id.selectRegionTv)
    TextView selectRegionTv;
    /**
     * Empty strings mean no area chosen; the codes are passed to the dialog each time it opens.
     * updateLayoutInfo fills only the region text, so after loading a record they stay empty until
     * an area is picked.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";

    @Override
    protected AddSendInfoActivityPresenter initPresenter() {
        return new AddSendInfoActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // When extras are missing the presenter's id is left as it is; getInt returns 0 when the
        // key is absent, which leads to the create path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.id = bundle.getInt("id", 0);
        }
        middleTextTv.setText(R.string.send_info);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.complete);
        // Shows the presenter's flag before any load; updateLayoutInfo later overwrites both.
        setting_default_iv.setSelected(mPresenter.setDetault);
        // Only ids above zero are loaded, so 0 or a negative id opens an empty form.
        if(mPresenter.id > 0){
            mPresenter.getData(mPresenter.id);
        }
    }



    @OnClick({R.id.backTv, 2131231559,R.id.selectRegionLayout,R.id.setting_default_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                back();
                break;
            // The literal-id view submits: nothing happens when getCanSubmit is false, otherwise a
            // positive id updates the record and any other id creates one; success comes back
            // through addSuccessResult.
            case 2131231559:
                if(!mPresenter.getCanSubmit())
                    return;
                if(mPresenter.id > 0){
                    mPresenter.update();
                }else {
                    mPresenter.submit();
                }
                break;
            case R.id.selectRegionLayout:
                showSelectAreaDialog();
                break;
            case R.id.setting_default_iv:
                // Flipping the icon and setting the flag together keeps mPresenter.setDetault
                // equal to what the icon shows.
                if(view.isSelected()){
                    view.setSelected(false);
                    mPresenter.setDetault = false;
                }else{
                    view.setSelected(true);
                    mPresenter.setDetault = true;
                }
                break;
        }
    }
    private void showSelectAreaDialog(){
        SelectAreaBottomDialog.Companion.getInstance(this, viewGroup).show(provinceCode, cityCode, districtCode, new SelectAreaBottomDialog.CloseIvClickListener() {
            @Override
            public void closeIvClick(@Nullable Area province, @Nullable Area city, @Nullable Area district) {
                // A null district means the selection was cleared: codes reset, the text empties
                // and the selectRegionTv hint shows again. Otherwise province and city are
                // dereferenced, so the dialog must supply all three together; names A, B and C
                // become "A B C".
                if(district == null){
                    provinceCode = "";
                    cityCode = "";
                    districtCode = "";
                    regionAtTv.setText("");
                    selectRegionTv.setVisibility(View.VISIBLE);
                    return;
                }
                provinceCode = province.getCode();
                cityCode = city.getCode();
                districtCode = district.getCode();
                selectRegionTv.setVisibility(View.GONE);
                regionAtTv.setText(province.getName()+" "+city.getName() + " " + district.getName());
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawable alpha runs from 0 to 255, so 255 makes the top bar fully opaque each time the
        // screen resumes.
        setTopViewBgAlpha(255);
    }

    @Override
    protected void setTopViewBgAlpha(int alpha) {
        super.setTopViewBgAlpha(alpha);
        topView.getBackground().setAlpha(alpha);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_send_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location request that getLocation may have started.
        BaiduLoacationUtil.getInstance(mContext).stopLoacation();
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // 5: fine location permission request
        if(requestCode == 5){
            // The flag is armed before the request so that exactly the next usable fix can fill
            // the region.
            mPresenter.isFirstLoacation = true;
            getLocation();
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        if (requestCode == 5) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_access_fine_location_hint);
        }
    }

    private void getLocation() {
        BaiduLoacationUtil.getInstance(mContext).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation bdLocation) {
                // Fixes after the first usable one are ignored. The flag clears only when the
                // coordinates are non-zero and an address exists, so empty fixes keep it waiting.
                // City, district and street are joined without spaces, and the region codes are
                // left unchanged.
                if(!mPresenter.isFirstLoacation)
                    return;
                if (bdLocation != null && bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0) {
                    Address address = bdLocation.getAddress();
                    if(address != null){
                        regionAtTv.setText(address.city+address.district+address.street);
                        mPresenter.isFirstLoacation = false;
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void getElementValue() {
        // Each input is trimmed before being copied, so a field holding only spaces reaches the
        // presenter as an empty string.
        mPresenter.contact = contactEdit.getText().toString().trim();
        mPresenter.contactPhone = contactPhoneEdit.getText().toString().trim();
        mPresenter.regionAt = regionAtTv.getText().toString().trim();
        mPresenter.detailAddress = detailAddressEdit.getText().toString().trim();
    }

    @Override
    public void addSuccessResult() {
        // RESULT_OK tells the calling screen a record was saved before back() leaves this one.
        setResult(Activity.RESULT_OK);
        back();
    }

    @Override
    public void updateLayoutInfo(InvoiceAndMail.AddressBean addressBean) {
        if (addressBean == null) return;
        // Any non-zero is_default counts as default, so 1 gives true and 0 gives false. The stored
        // location goes into the region text while the region codes stay empty.
        mPresenter.setDetault = addressBean.getIs_default() != 0;
        setting_default_iv.setSelected(mPresenter.setDetault);
        contactEdit.setText(addressBean.getContacts());
        contactPhoneEdit.setText(addressBean.getPhone());
        regionAtTv.setText(addressBean.getLocation());
        detailAddressEdit.setText(addressBean.getAddress());
        
    }
}
