/*
 * Drives a form whose contact, phone, detail address and region texts, plus three 0/1 applicant
 * flags, are held in presenter fields for mPresenter.submit(). Each input path ends in
 * setSubmitBtnEnable(): the shared text watcher, the flag toggles, the address search result, the
 * location callback and the region dialog's dismissal. That method copies the form into the
 * presenter and enables submit only when the form is complete. The region text comes from a
 * returned search address, a one-shot location lookup armed by the navigation view, or a
 * city/district dialog. The dialog is built on first use and refilled from mPresenter.regions each
 * time it opens.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.ApplyBuildDeviceActivityView;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.presenter.personal.ApplyBuildDeviceActivityPresenter;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.MyDialog;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;

/**
 * 申请新增设备
 */
public class ApplyBuildDeviceActivity extends BaseActivity<ApplyBuildDeviceActivityPresenter, ApplyBuildDeviceActivityView>
        implements ApplyBuildDeviceActivityView,RadioGroup.OnCheckedChangeListener{

    /**
     * Filled by the view binder's bind and set back to null by its unbind.
     */
    @Bind(R.id.topView)//头部布局
    RelativeLayout topView;
    @Bind(R.id.contact_edit)//联系人编辑框
    ClearEditText contactEdit;
    @Bind(R.id.contact_phone_edit)//联系人手机号编辑框
    ClearEditText contactPhoneEdit;
    @Bind(R.id.detail_address_edit)//详细地址编辑框
    ClearEditText detailAddressEdit;
    @Bind(R.id.region_at_tv)//选择地区文本框
    TextView regionAtTv;
    @Bind(R.id.navigation_tv)//使用导航文本框
    TextView navigationTv;
    @Bind(R.id.submit_btn)//提交按钮
    Button submitBtn;
    @Bind(R.id.middle_text_tv)//中间标题文本框
    TextView middleTextTv;
    @Bind(R.id.right_tv)//右部标题文本框
    TextView rightTv;

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the header background to fully opaque (alpha 255 of 255) on every resume.
        topView.getBackground().setAlpha(255);
    }

    /**
     * Views inside the region filter dialog; all null until filterDistrict first builds the
     * dialog, then reused on every later opening.
     */
    private LinearLayout cityListContentLayout;
    private LinearLayout districtListContentLayout;
    private Dialog filterDialog;
    private RadioGroup filterTypeGroup;
    private RadioButton cityRadio,districtRadio;


    @Override
    protected int setLayoutId(){
        return R.layout.activity_apply_build_device;
    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        BaiduLoacationUtil.getInstance(mContext).stopLoacation();
        super.onDestroy();
    }

    @Override
    protected ApplyBuildDeviceActivityPresenter initPresenter(){
        return new ApplyBuildDeviceActivityPresenter(this);
    }//初始化presenter

    @Override
    protected void initView(){
        middleTextTv.setText(R.string.apply_build_device);
        // Prefills the phone from the stored "user_phone" value, or an empty string if none; the
        // cast expects a String.
        contactPhoneEdit.setText((String) MyApplication.getVlaue("user_phone",""));
        // Starts disabled, because the flags begin at zero and the form is not yet complete.
        setSubmitBtnEnable(false);
    } //初始化一些控件的显示

    @Override
    protected void initListener(){
        //初始化editText的监听事件
        contactEdit.addTextChangedListener(editTextChangeListener);
        contactPhoneEdit.addTextChangedListener(editTextChangeListener);
        detailAddressEdit.addTextChangedListener(editTextChangeListener);

    } //初始化监听器init All Listener

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Only request code 5 starts the location lookup; any other code gets the base handling
        // alone.
        if (requestCode == 5) {
            getLocation();
        }
    }//获取权限成功后的方法

    /**
     * 对activity返回数据的处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result leaves the region text as it was.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == CommonRequestCode.REQUEST_SEARCH_ADDRESS){
            if(data == null){
                return;
            }
            // The "address" extra replaces the region text, and the check re-runs because the
            // region is one of the required values.
            String address = data.getStringExtra("address");
            regionAtTv.setText(address);
            setSubmitBtnEnable();
        }
    }

    @Override
    public void setSubmitBtnEnable(){
        // Copies the trimmed texts into the presenter as a side effect, so the presenter holds the
        // values from the latest check.
        mPresenter.contact = contactEdit.getText().toString().trim();
        mPresenter.contactPhone = contactPhoneEdit.getText().toString().trim();
        mPresenter.detailAddress = detailAddressEdit.getText().toString().trim();
        mPresenter.region = regionAtTv.getText().toString().trim();

        // All four trimmed texts must be non-empty and at least one flag nonzero. With every field
        // filled but all three flags 0, submit stays disabled; one tap on the second applicant
        // view sets current_supply to 1 and enables it.
        if(!TextUtils.isEmpty(mPresenter.contact)&&
                !TextUtils.isEmpty(mPresenter.contactPhone)&&
                !TextUtils.isEmpty(mPresenter.detailAddress)&&
                !TextUtils.isEmpty(mPresenter.region)&&
                (mPresenter.park_rights != 0||mPresenter.current_supply != 0||mPresenter.team_apply != 0)){
            setSubmitBtnEnable(true);
        }else{
            setSubmitBtnEnable(false);
        }
    }

    @Override
    public void setSubmitBtnEnable(boolean enabled){
        // Selected mirrors enabled, so the button's selected state tracks whether it can be
        // pressed.
        submitBtn.setEnabled(enabled);
        submitBtn.setSelected(enabled);
    }

    @Override
    public void showHowToApplyDialog() {
        // Full-screen dialog; touching outside does not close it, the dismiss icon does.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        View view = inflater.inflate(R.layout.how_to_apply_dialog_layout, viewGroup, false);
        ImageView dismissIv = (ImageView) view.findViewById(R.id.dismiss_dialog_iv);

        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dismissIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showSubmitSuccessDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext,viewGroup);
        builder.setTitle(R.string.submit_success);
        builder.setMessage(R.string.feedback_submit_success_message);
        builder.setNeutralButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After the dialog closes, back() runs, the same call the back icon makes.
                back();
            }
        });
        builder.create().show();
    }

    private void getLocation(){
        BaiduLoacationUtil.getInstance(mContext).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation mLocation) {
                // Ignores callbacks unless the navigation view armed the flag. The first fix with
                // an address clears it, so each tap fills the region at most once.
                if(!mPresenter.isFirstLoacation){
                    return ;
                }
                // A zero latitude or longitude counts as no fix. A fix without an address leaves
                // the flag armed, so a later callback can still fill the region.
                if(mLocation != null&&mLocation.getLatitude()!=0&&mLocation.getLongitude()!=0){
                    Address address = mLocation.getAddress();
                    if(address != null){
                        // Street and street number are joined with no separator, e.g. "Main St"
                        // and "12" give "Main St12".
                        regionAtTv.setText(address.street+address.streetNumber);
                        mPresenter.isFirstLoacation = false;
                        setSubmitBtnEnable();
                    }

                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void getElementValue(){
        mPresenter.contact = contactEdit.getText().toString().trim();
        mPresenter.contactPhone = contactPhoneEdit.getText().toString().trim();
        mPresenter.region = regionAtTv.getText().toString();
        mPresenter.detailAddress = detailAddressEdit.getText().toString().trim();
    }
    /**
     * 选择区县过滤弹出框
     */
    @Override
    public void filterDistrict() {
        // Built only once; later calls just refresh the lists and show the same dialog again.
        if(filterDialog == null){
            filterDialog = new Dialog(mContext, R.style.Dialog);
            filterDialog.setContentView(R.layout.fileter_district_layout);
            filterDialog.setCanceledOnTouchOutside(true);
            //得到窗口
            Window window = filterDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Pins the dialog to the top of the window, 45dp down and full width, with height
            // fitting its content.
            window.setGravity(Gravity.TOP);
            params.y = DensityUtil.dp2px(mContext,45);
            window.setAttributes(params);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            filterTypeGroup = (RadioGroup) filterDialog.findViewById(R.id.filter_type_group);
            cityRadio = (RadioButton)filterDialog.findViewById(R.id.city_radio);
            districtRadio = (RadioButton) filterDialog.findViewById(R.id.district_radio);
            cityListContentLayout = (LinearLayout)filterDialog.findViewById(R.id.city_list_content_layout);
            districtListContentLayout = (LinearLayout)filterDialog.findViewById(R.id.district_list_content_layout);
            // The activity is the tab listener; onCheckedChanged switches which list is visible.
            filterTypeGroup.setOnCheckedChangeListener(this);

            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including a tap outside. The region changes only
                    // once both a city and a district are recorded, joined with no separator.
                    if(!TextUtils.isEmpty(mPresenter.filterCity)&&! TextUtils.isEmpty(mPresenter.filterDistrict)){
                        regionAtTv.setText(mPresenter.filterCity+mPresenter.filterDistrict);
                        setSubmitBtnEnable();
                    }
                }
            });
        }
        // The city tab label is reset to the generic city string on every opening.
        cityRadio.setText(R.string.city);

        //设置城市列表的默认选中项
        for (Region region:mPresenter.regions) {
            if(region==null||CommonUtil.isEmpty(region.getCity_name())){
                continue;
            }
            // Before any pick filterCity is null, and equals(null) is false, so no city is marked.
            if(region.getCity_name().equals(mPresenter.filterCity)){
                region.setCitySelected(true);
                mPresenter.filterCity = region.getCity_name();
                List<Region.District>districts = region.getDistrict();
                //筛选出所选城市和区县
                for (Region.District districtItem:districts) {
                    if(districtItem.getDistrict_name().equals(mPresenter.filterDistrict)){
                        districtItem.setDistrictIsSelect(true);
                        mPresenter.filterDistrict = districtItem.getDistrict_name();
                    }else {
                        districtItem.setDistrictIsSelect(false);
                    }
                }
                setDistrictListLayout(region);
                break;
            }else{
                region.setCitySelected(false);
            }
        }
        setCityListLayout();//直接修改设置列表中item
        filterDialog.show();
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id; an id other than the two tabs leaves visibility as it is.
        int id = group.getCheckedRadioButtonId();
        switch (id){
            case R.id.city_radio:
                cityListContentLayout.setVisibility(View.VISIBLE);
                districtListContentLayout.setVisibility(View.GONE);
                break;
            case R.id.district_radio:
                cityListContentLayout.setVisibility(View.GONE);
                districtListContentLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置城市列表
     */
    private void setCityListLayout(){
        // Rebuilt from scratch on each call; regions that are null or have an empty city name get
        // no row.
        cityListContentLayout.removeAllViews();
        for (Region region :mPresenter.regions) {
            if(region == null || CommonUtil.isEmpty(region.getCity_name())){
                continue;
            }
            cityListContentLayout.addView(getCityListItem(region));
        }
    }

    /**
     * 设置区县列表
     */
    private void setDistrictListLayout(Region _region){
        // Every district of the given region gets a row, replacing the previous rows.
        districtListContentLayout.removeAllViews();
        List<Region.District> lists = _region.getDistrict();
        for (Region.District district:lists) {
            districtListContentLayout.addView(getDistrictListItem(_region,district));
        }
    }

    private View getCityListItem(final Region mRegion){
        View view = inflater.inflate(R.layout.region_list_item,viewGroup,false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView selectIv = (ImageView) view.findViewById(R.id.select_iv);

        nameTv.setText(mRegion.getCity_name());
        // The selected row shows the check image and selected text; other rows hide both.
        if(mRegion.isCitySelected()){
            selectIv.setVisibility(View.VISIBLE);
            nameTv.setSelected(true);
        }else {
            selectIv.setVisibility(View.GONE);
            nameTv.setSelected(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A city click marks it, defaults to its first district and redraws both lists.
                // The dialog stays open for a district pick, but dismissing now writes that city
                // plus its first district.
                changeCitySelectStatu(mRegion);
                setCityListLayout();
                setDistrictListLayout(mRegion);
            }
        });
        return view;
    }

    private View getDistrictListItem(final Region region, final Region.District district){
        View view = inflater.inflate(R.layout.region_list_item,viewGroup,false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView selectIv = (ImageView) view.findViewById(R.id.select_iv);
        nameTv.setText(district.getDistrict_name());
        if(district.isDistrictIsSelect()){
            selectIv.setVisibility(View.VISIBLE);
            nameTv.setSelected(true);
        }else {
            selectIv.setVisibility(View.GONE);
            nameTv.setSelected(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A district click records it, redraws, then dismisses; the dismiss listener
                // writes the region text.
                changeDistrictSelectStatu(region,district);
                setDistrictListLayout(region);
                filterDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * Matches by object identity, not by name. A district not in this region's list marks none
     * selected and leaves filterDistrict unchanged.
     */
    private void changeDistrictSelectStatu(Region region,Region.District district){
        List<Region.District> districtList = region.getDistrict();
        for (Region.District district_item:districtList) {
            if(district_item == district){
                district_item.setDistrictIsSelect(true);
                mPresenter.filterDistrict = district_item.getDistrict_name();
            }else {
                district_item.setDistrictIsSelect(false);
            }
        }
    }

    /**
     * Selects the given region by identity and defaults to its first district, so the region needs
     * at least one district.
     */
    private void changeCitySelectStatu(Region region){
        for (Region region_item:mPresenter.regions){
            if(region_item == region){
                region_item.setCitySelected(true);
                mPresenter.filterCity = region.getCity_name();
                changeDistrictSelectStatu(region, region.getDistrict().get(0));
            }else{
                region_item.setCitySelected(false);
            }
        }
    }

    @OnClick({R.id.region_at_tv, R.id.navigation_tv, R.id.applier_desc1_tv, R.id.applier_desc2_tv,
            R.id.applier_desc3_tv, R.id.submit_btn, R.id.back_iv, R.id.how_to_apply_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_iv://返回按钮
                back();
                break;
            case R.id.region_at_tv:
                // Asks the presenter for the region list.
                mPresenter.getRegion();
                break;
            case R.id.navigation_tv:
                // Arms the one-shot location fill that getLocation's callback checks, then asks
                // for location permission.
                mPresenter.isFirstLoacation = true;
                accessLocaltionPerimission();
                break;
            case R.id.submit_btn:
                mPresenter.submit();
                break;
            case R.id.applier_desc1_tv:
                // Each applicant view toggles on its own selected state and mirrors it as 0 or 1
                // in its presenter flag; two taps return the flag to 0. Then the submit check
                // re-runs.
                if(view.isSelected()){
                    view.setSelected(false);
                    mPresenter.park_rights = 0;
                }else{
                    view.setSelected(true);
                    mPresenter.park_rights = 1;
                }
                setSubmitBtnEnable();
                break;
            case R.id.applier_desc2_tv:
                if(view.isSelected()){
                    view.setSelected(false);
                    mPresenter.current_supply = 0;
                }else{
                    view.setSelected(true);
                    mPresenter.current_supply = 1;
                }
                setSubmitBtnEnable();
                break;
            case R.id.applier_desc3_tv:
                if(view.isSelected()){
                    view.setSelected(false);
                    mPresenter.team_apply = 0;
                }else{
                    view.setSelected(true);
                    mPresenter.team_apply = 1;
                }
                setSubmitBtnEnable();
                break;
        }
    }

    /**
     * Only afterTextChanged acts. The region text view has no watcher, so every path that changes
     * the region calls setSubmitBtnEnable itself.
     */
    private TextWatcher editTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubmitBtnEnable();
        }
    };
}
