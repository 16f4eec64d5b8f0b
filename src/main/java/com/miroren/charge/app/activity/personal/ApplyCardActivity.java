/*
 * Screen for applying for a card, where the user fills in contact name, phone, region and detailed
 * address. The region comes either from a city/district picker dialog built from the presenter's
 * regions list or from a one-shot location fix. Each text change, usable location result and
 * picker dismissal with a full choice calls setSubmitBtnEnable. That method copies the trimmed
 * field texts into the presenter and enables submit only when all four are non-empty. The
 * presenter holds the shared state (contact fields, filterCity, filterDistrict, regions,
 * isFirstLoacation), and this class implements the view callbacks filterDistrict and
 * applySuccessHandle.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.ApplyCardActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.presenter.personal.ApplyCardActivityPresenter;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;

/**
 * 申请电卡页面
 */

public class ApplyCardActivity extends BaseActivity<ApplyCardActivityPresenter, ApplyCardActivityView> implements ApplyCardActivityView, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.contact_edit)
    ClearEditText contactEdit;
    @Bind(R.id.contact_phone_edit)
    ClearEditText contactPhoneEdit;
    @Bind(R.id.region_at_tv)
    TextView regionAtTv;
    @Bind(R.id.navigation_tv)
    TextView navigationTv;
    @Bind(R.id.detail_address_edit)
    ClearEditText detailAddressEdit;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.user_protocol_tv)
    TextView user_protocol_tv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    //筛选弹窗相关
    private Dialog filterDialog;
    /**
     * These dialog widgets are looked up once, when filterDialog is first built, and reused on
     * every later show.
     */
    private RadioGroup filterTypeGroup;
    private RadioButton cityRadio;
    private RadioButton districtRadio;
    private LinearLayout cityListContentLayout;
    private LinearLayout districtListContentLayout;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_card;
    }

    @Override
    protected ApplyCardActivityPresenter initPresenter() {
        return new ApplyCardActivityPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.apply_card);
        // Prefills the phone field from the stored user_phone value, or with an empty string when
        // none is stored.
        contactPhoneEdit.setText((String) MyApplication.getVlaue("user_phone", ""));
        // For English only, the protocol link gets a 10 px left margin. The cast assumes its
        // parent is a LinearLayout.
        if ("en".equals(MyApplication.curLanguage)) {
            //英文版
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) user_protocol_tv.getLayoutParams();
            params.setMargins(10, 0, 0, 0);
            user_protocol_tv.setLayoutParams(params);
        }
    }

    @Override
    protected void initListener() {
        // The region field is not watched because it is a TextView set from code. The picker and
        // location paths call setSubmitBtnEnable themselves.
        contactEdit.addTextChangedListener(editTextChangeListener);
        contactPhoneEdit.addTextChangedListener(editTextChangeListener);
        detailAddressEdit.addTextChangedListener(editTextChangeListener);
    }

    /**
     * Re-checks whether submit is allowed on every text change in the three editable fields.
     */
    TextWatcher editTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setSubmitBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        // Stops location updates on the shared BaiduLoacationUtil instance before the activity is
        // torn down.
        BaiduLoacationUtil.getInstance(mContext).stopLoacation();
        super.onDestroy();
    }

    @OnClick({R.id.back_btn, R.id.region_at_tv, R.id.navigation_tv, R.id.submit_btn, R.id.user_protocol_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                back();
                break;
            case R.id.region_at_tv:
                mPresenter.getRegion();
                break;
            case R.id.navigation_tv:
                //使用定位
                mPresenter.isFirstLoacation = true;
                // getLocation runs from accessPermissionResult for request code 5. A failure for
                // that code shows the permission settings dialog instead.
                accessLocaltionPerimission();
                break;
            case R.id.submit_btn:
                mPresenter.submitApply();
                break;
            case R.id.user_protocol_tv:
                toWebViewActivity(getResources().getString(R.string.user_protocol2), ApiUrlConfig.URL_RECHARGE_PROTOCOL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The city tab shows the city list and hides the districts, and the district tab does the
        // reverse. Any other id changes nothing.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.city_radio:
                cityListContentLayout.setVisibility(View.VISIBLE);
                districtListContentLayout.setVisibility(View.GONE);
                break;
            case R.id.district_radio:
                cityListContentLayout.setVisibility(View.GONE);
                districtListContentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        if (requestCode == 5)
            getLocation();
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        if (requestCode == 5) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_access_fine_location_hint);
        }
    }

    /**
     * 定位
     */
    private void getLocation() {
        BaiduLoacationUtil.getInstance(mContext).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation location) {
                // After one successful fill, later callbacks are ignored until the navigation
                // button is pressed again, so ongoing updates do not overwrite the region text.
                if (!mPresenter.isFirstLoacation) {
                    //如果不是第一次定位，直接退出
                    return;
                }
                // A zero latitude or longitude counts as no fix. The flag stays set, so a later
                // callback can still fill the region.
                if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                    return;
                }
                Address address = location.getAddress();
                if (address != null) {
                    // Street and street number are joined with no separator. For example, street
                    // "X Road" and number "12" give "X Road12".
                    regionAtTv.setText(address.street + address.streetNumber);
                    mPresenter.isFirstLoacation = false;
                    setSubmitBtnEnable();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void setSubmitBtnEnable() {
        // The presenter's fields are refreshed only here. Trimming means a field holding only
        // spaces counts as empty and keeps submit disabled.
        mPresenter.contact = contactEdit.getText().toString().trim();
        mPresenter.contactPhone = contactPhoneEdit.getText().toString().trim();
        mPresenter.region = regionAtTv.getText().toString().trim();
        mPresenter.address = detailAddressEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mPresenter.contact) || TextUtils.isEmpty(mPresenter.contactPhone) || TextUtils.isEmpty(mPresenter.region) || TextUtils.isEmpty(mPresenter.address)) {
            setSubmitBtnEnable(false);
        } else {
            setSubmitBtnEnable(true);
        }
    }


    @Override
    public void setSubmitBtnEnable(boolean isEnable) {
        submitBtn.setEnabled(isEnable);
        // Selected is set together with enabled, so the two states always match.
        submitBtn.setSelected(isEnable);
    }

    @Override
    public void applySuccessHandle() {
        // Stops location, shows the success toast, broadcasts the success action, then closes the
        // screen.
        BaiduLoacationUtil.getInstance(mContext).stopLoacation();
        showToast(R.mipmap.icon_send, R.string.apply_card_success);
        sendBroadCast("com.miroren.charge.app.LOGOUT_APPLY_CARD_SUCCESS_ACTION");
        back();
    }

    @Override
    public void filterDistrict() {
        // The dialog is built lazily on the first call. Later calls reuse it and only refresh the
        // flags and lists.
        if (filterDialog == null) {
            filterDialog = new Dialog(mContext, R.style.Dialog);
            filterDialog.setContentView(R.layout.fileter_district_layout);
            filterDialog.setCanceledOnTouchOutside(true);
            Window window = filterDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP);
            // The window is anchored at the top with a y offset converted from 45 dp. It is full
            // width and as tall as its content.
            lp.y = DensityUtil.dp2px(mContext, 45.0F);
            window.setAttributes(lp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            filterTypeGroup = (RadioGroup) filterDialog.findViewById(R.id.filter_type_group);
            cityRadio = (RadioButton) filterDialog.findViewById(R.id.city_radio);
            districtRadio = (RadioButton) filterDialog.findViewById(R.id.district_radio);
            cityListContentLayout = (LinearLayout) filterDialog.findViewById(R.id.city_list_content_layout);
            districtListContentLayout = (LinearLayout) filterDialog.findViewById(R.id.district_list_content_layout);

            filterTypeGroup.setOnCheckedChangeListener(this);
            // On dismiss, the region text changes only when both a city and a district are set. If
            // either is empty, the previous region text stays.
            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!TextUtils.isEmpty(mPresenter.filterCity) && !TextUtils.isEmpty(mPresenter.filterDistrict)) {
                        regionAtTv.setText(mPresenter.filterCity + mPresenter.filterDistrict);
                        setSubmitBtnEnable();
                    }
                }
            });
        }

        // Resets the city tab label each time the dialog is opened.
        cityRadio.setText(R.string.city);

        //初始化地址选择
        for (Region region : mPresenter.regions) {
            // Deselects each city before the one matching filterCity, selects the match, rebuilds
            // its district list and stops. If no city matches, every city is deselected and the
            // district list keeps its previous rows.
            if (!region.getCity_name().equals(mPresenter.filterCity)) {
                region.setCitySelected(false);
                continue;
            }

            //设置区域选中
            region.setCitySelected(true);
            mPresenter.filterCity = region.getCity_name();
            for (Region.District district : region.getDistrict()) {
                // Within the matched city, only the district whose name equals filterDistrict is
                // flagged as selected.
                if (district.getDistrict_name().equals(mPresenter.filterDistrict)) {
                    district.setDistrictIsSelect(true);
                    mPresenter.filterDistrict = district.getDistrict_name();
                } else
                    district.setDistrictIsSelect(false);
            }

            setDistrictListLayout(region);
            break;
        }
        // The city list is rebuilt after the flags are set, so its icons show the current
        // selection.
        setCityListLayout();

        filterDialog.show();

    }

    private void setCityListLayout() {
        // Clears the list and inflates one row per region. It runs again after each city tap to
        // redraw the selection.
        cityListContentLayout.removeAllViews();
        for (Region region : mPresenter.regions) {
            cityListContentLayout.addView(getCityListItem(region));
        }
    }

    private void setDistrictListLayout(Region region) {
        districtListContentLayout.removeAllViews();
        for (Region.District district : region.getDistrict()) {
            districtListContentLayout.addView(getDistrictListItem(region, district));
        }
    }

    private View getCityListItem(final Region region) {
        // Uses the inherited inflater with attachToRoot false, so the row is added only by the
        // caller's addView.
        View view = inflater.inflate(R.layout.region_list_item, viewGroup, false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
        nameTv.setText(region.getCity_name());

        if (region.isCitySelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
            nameTv.setSelected(true);
        } else {
            selectedIcon.setVisibility(View.GONE);
            nameTv.setSelected(false);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a city selects it, moves the district selection to that city's first
                // district, and redraws both lists. The dialog stays open until a district is
                // tapped.
                changeCitySelectStatu(region);
                setCityListLayout();
                setDistrictListLayout(region);
            }
        });
        return view;
    }

    private View getDistrictListItem(final Region region, final Region.District district) {
        View view = inflater.inflate(R.layout.region_list_item, viewGroup, false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
        nameTv.setText(district.getDistrict_name());

        if (district.isDistrictIsSelect()) {
            selectedIcon.setVisibility(View.VISIBLE);
            nameTv.setSelected(true);
        } else {
            selectedIcon.setVisibility(View.GONE);
            nameTv.setSelected(false);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a district records it and dismisses the dialog, which runs the dismiss
                // listener that writes city plus district into the region field.
                changeDistrictSelectStatu(region, district);
                setDistrictListLayout(region);
                filterDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * 切换选中的区
     */
    private void changeDistrictSelectStatu(Region region, Region.District district) {
        for (Region.District disItem : region.getDistrict()) {
            // Compares by reference, so only the exact District object passed in becomes selected,
            // even if another has the same name.
            if (disItem == district) {
                disItem.setDistrictIsSelect(true);
                mPresenter.filterDistrict = disItem.getDistrict_name();
            } else {
                disItem.setDistrictIsSelect(false);
            }
        }
    }

    /**
     * 切换选中的市
     */
    private void changeCitySelectStatu(Region region) {
        for (Region region2 : mPresenter.regions) {
            if (region2 == region) {
                region2.setCitySelected(true);
                mPresenter.filterCity = region.getCity_name();
                // Selects the new city's first district, so filterDistrict is never left pointing
                // into the previous city. Dismissing right after a city tap therefore still yields
                // a full region.
                changeDistrictSelectStatu(region, region.getDistrict().get(0));
            } else {
                region2.setCitySelected(false);
            }
        }

    }

    @Override
    public void toWebViewActivity(String title, String url) {
        // Puts title and url into a Bundle and opens WebviewActivity with it. The user protocol
        // link uses this path.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebviewActivity.class, bundle);
    }
}
