/*
 * Edits a user's vehicle certification: car type, licence plate and, when the certification switch
 * is on, two licence photos. initView reads a layout mode from the intent extras and either shows
 * a blank form, fetches the earlier certification to show its status, or shows a status layout
 * directly. It always requests the saved car-type data. The presenter holds the shared state:
 * photo paths and Base64 data, which photo slot is being filled, a request count and the
 * certification sequence. View-interface methods such as setCarTypeInfo and updateFailLayoutData
 * fill the screen from those fields. Photos travel from a licence tap, through the chooser dialog
 * and a permission request, to the picker or camera, then onActivityResult, and finally
 * getPhotoSuccessResult stores the path and re-evaluates the submit button.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.car_info.CarTypeChooseActivity;
import com.miroren.charge.app.activity.view.personal.UserApproveActvityView;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.ApproveInfo;
import com.miroren.charge.app.mvp.http.entities.CarTypeChild;
import com.miroren.charge.app.mvp.http.entities.GetCarTypeAuthBean;
import com.miroren.charge.app.mvp.presenter.personal.UserApproveActivityPresenter;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.ImageUtil;
import com.miroren.charge.app.utils.PhotoUtil;
import com.miroren.charge.app.utils.UpperCaseTransformer;
import com.miroren.charge.app.weight.BottomDialog;
import com.miroren.charge.app.weight.CarNumCityDialog;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.library.weight.image.RoundImageView;

import java.io.File;

/**
 * Views are bound twice over: ButterKnife.bind in onCreate fills the annotated fields, and the
 * switch's selected state is the single source for whether certification is on.
 */
public class UserApproveActivity extends BaseActivity<UserApproveActivityPresenter, UserApproveActvityView> implements UserApproveActvityView{



    @Bind(R.id.driving_licence_iv)
    RoundImageView drivingLicenceIv;
    @Bind(R.id.driving_licence_hint_layout)
    LinearLayout drivingLicenceHintLayout;
    @Bind(R.id.driving_licence_layout)
    RelativeLayout drivingLicenceLayout;
    @Bind(R.id.travel_licence_hint_layout)
    LinearLayout travelLicenceHintLayout;
    @Bind(R.id.travel_licence_layout)
    RelativeLayout travelLicenceLayout;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.middleText)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.travel_licence_iv)
    RoundImageView travelLicenceIv;


    /**
     * 1 means the gallery and 2 means the camera. It is set just before the permission request so
     * that accessPermissionResult knows which source to open once access is granted.
     */
    public int getPhotoType = 1;
    /**
     * Kept between takePhoto and onActivityResult, because the camera result carries no data and
     * the image is read back from this file.
     */
    private File fileUri;
    private Uri imageUri;

    @Bind(R.id.tv_car_type)
    TextView mTvCarType;
    @Bind(R.id.iv_arrow_car_type)
    ImageView mIvArrowCarType;
    @Bind(R.id.rl_car_num)
    RelativeLayout mRlCarNum;
    @Bind(R.id.iv_switch_car_approve)
    ImageView mIvSwitchCarApprove;

    //认证相关控件
    @Bind(R.id.tv_car_approve_type)
    TextView mTvCarApproveType;
    @Bind(R.id.rl_car_approve_failed)
    RelativeLayout mRlCarApproveFailed;
    @Bind(R.id.ll_line_car_approve_failed)
    LinearLayout mLlLineCarApproveFailed;
    @Bind(R.id.tv_car_type_num)
    TextView mTvCarTypeNum;
    @Bind(R.id.ll_line_car_type_num)
    LinearLayout mLlLineCarTypeNum;
    @Bind(R.id.tv_car_vin)
    TextView mTvCarVin;
    @Bind(R.id.rl_car_vin)
    RelativeLayout mRlCarVin;
    @Bind(R.id.ll_line_car_vin)
    LinearLayout mLlLineCarVin;
    @Bind(R.id.pll_car_approve)
    PercentLinearLayout mPllCarApprove;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;


    @Bind(R.id.rl_car_type)
    RelativeLayout mRlCarType;
    @Bind(R.id.tv_car_type_num_tittle)
    TextView mTvCarTypeNumTittle;
    @Bind(R.id.rl_car_type_num)
    RelativeLayout mRlCarTypeNum;
    @Bind(R.id.tv_car_vin_tittle)
    TextView mTvCarVinTittle;
    @Bind(R.id.tv_reason_car_approve_failed)
    TextView mTvReasonCarApproveFailed;
    @Bind(R.id.tv_car_num_city)
    TextView mTvCarNumCity;
    @Bind(R.id.et_car_num)
    ClearEditText mEtCarNum;
    @Bind(R.id.rl_btn)
    PercentRelativeLayout mRlBtn;
    /**
     * -1 means no car type chosen yet, and submit refuses to proceed while it holds that value. It
     * is set either from the car-type picker result or from the saved data in setCarTypeInfo.
     */
    private int mCarTypeChildId = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_approve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here runs after super.onCreate. The base class's setup that uses the bound
        // fields, such as initView, must therefore not touch them before this line, or they are
        // still null.
        ButterKnife.bind(this);
    }

    @Override
    protected UserApproveActivityPresenter initPresenter() {
        return new UserApproveActivityPresenter(this);
    }

    @Override
    protected void initListener() {

    }


    /**
     * Layout modes: 1 is a new form (the default when the extra is missing), 2 fetches the earlier
     * certification so its status picks the layout, 3 shows the pending layout and 4 shows the
     * certified layout. Any other value keeps the form layout set by the first approveIsOn call.
     */
    @Override
    protected void initView() {
        mEtCarNum.setTransformationMethod(new UpperCaseTransformer());
        // Extras can be null when the activity is started without any. In that case the
        // presenter's own default for showLayoutType stays in force.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mPresenter.showLayoutType = bundle.getInt("show_layout_type",1);
        }
        // Sets the form state from the switch's current selection before any mode-specific layout
        // is applied. The modes below then only override what differs.
        approveIsOn(mIvSwitchCarApprove.isSelected());
        middleTextTv.setText(R.string.car_approve);

        // Set to 1 by default and raised to 2 only in mode 2, where getApprove is called in
        // addition to the getCarTypeAuth call below.
        mPresenter.requestApiCount = 1;
        if (mPresenter.showLayoutType == 1){//新认证界面

            approveIsOn(mIvSwitchCarApprove.isSelected());
        }else if (mPresenter.showLayoutType == 2){//认证失败界面
            mPresenter.requestApiCount = 2;
            mPresenter.getApprove();
        }else if (mPresenter.showLayoutType == 3){//认证中界面
            showApprovingLayout();
        }else if (mPresenter.showLayoutType == 4){//已经认证界面
            showApproveSuccessLayout();
        }

        // Runs in every mode, so the saved car type and plate fill the form even when a status
        // layout is shown.
        mPresenter.getCarTypeAuth();
    }

    /**
     * Description: 显示认证中界面
     */
    @Override
    public void showApprovingLayout(){
        // Hides the photo block, the switch and the failure and detail rows, leaving only the
        // status text and the button visible.
        topView.setBackgroundColor(getResources().getColor(R.color.colorTitleBarBg));
        mSubmitBtn.setVisibility(View.VISIBLE);
        mTvCarApproveType.setVisibility(View.VISIBLE);
        mTvCarApproveType.setText("认证中");
        hideOrShowApproveFailed(false);
        hideOrShowApproveInfo(false);
        mPllCarApprove.setVisibility(View.GONE);
        mIvSwitchCarApprove.setVisibility(View.GONE);

    }

    /**
     * Description: 显示已经认证界面
     */
    public void showApproveSuccessLayout(){
        // Like the pending layout, but it leaves the title bar colour and the photo block as they
        // were.
        mSubmitBtn.setVisibility(View.VISIBLE);
        mTvCarApproveType.setVisibility(View.VISIBLE);
        mTvCarApproveType.setText("已认证");
        hideOrShowApproveFailed(false);
        hideOrShowApproveInfo(false);
        mIvSwitchCarApprove.setVisibility(View.GONE);
    }


    /**
     * Description: 显示认证失败界面
     */
    @Override
    public void showApproveFailLayout(String reason){
        // Shows the switch again so the user can resubmit with new photos. The type-number and VIN
        // rows stay hidden while the reason text is filled in.
        mIvSwitchCarApprove.setVisibility(View.VISIBLE);
        mTvCarApproveType.setVisibility(View.GONE);
        hideOrShowApproveFailed(true);
        mTvReasonCarApproveFailed.setText(reason);
        mRlCarTypeNum.setVisibility(View.GONE);
        mRlCarVin.setVisibility(View.GONE);

    }



    /**
     * Description: 切换是否开启认证
     */
    public void approveIsOn(boolean isOn){
        // Resets every status row, so toggling the switch always returns to the plain form layout
        // whatever status was shown before.
        mPllCarApprove.setVisibility(isOn?View.VISIBLE:View.GONE);
        mTvCarApproveType.setVisibility(View.GONE);
        hideOrShowApproveInfo(false);
        hideOrShowApproveFailed(false);
        mSubmitBtn.setText(isOn?"提交认证":"保存");
        // Saving without certification needs no photos, so the button is enabled at once. With
        // certification on, it is enabled only when the presenter reports the photo paths as
        // non-empty.
        if (!isOn){
            setSubmitBtnEnable(true);
        }else {
            setSubmitBtnEnable(!mPresenter.checkPhotoPathEmpty());
        }
    }


    /**
     * Description: 隐藏或者显示认证信息界面
     * @param isShow 显示隐藏
     */
    public void hideOrShowApproveInfo(boolean isShow){
        // Each row and its divider line are toggled together so no stray separator is left behind.
        mRlCarTypeNum.setVisibility(isShow?View.VISIBLE:View.GONE);
        mLlLineCarTypeNum.setVisibility(isShow?View.VISIBLE:View.GONE);
        mRlCarVin.setVisibility(isShow?View.VISIBLE:View.GONE);
        mLlLineCarVin.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * Description: 隐藏或者显示认证失败信息界面
     * @param isShow 显示隐藏
     */
    public void hideOrShowApproveFailed(boolean isShow){
        // Row and divider are again toggled as a pair.
        mRlCarApproveFailed.setVisibility(isShow?View.VISIBLE:View.GONE);
        mLlLineCarApproveFailed.setVisibility(isShow?View.VISIBLE:View.GONE);
    }




    /**
     * Every id listed here must also be wired in the view binder, and a listed id without a case
     * in the switch does nothing.
     */
    @OnClick({R.id.driving_licence_layout,R.id.travel_licence_layout ,R.id.submit_btn,R.id.topLeftIconLayout,R.id.tv_car_num_city,R.id.rl_car_type
            ,R.id.iv_switch_car_approve,R.id.rl_car_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car_type:
                CarTypeChooseActivity.toMeForResult(this);
                break;
            case R.id.iv_switch_car_approve:
                // Flips the switch first, then rebuilds the layout from the new selected state.
                mIvSwitchCarApprove.setSelected(!mIvSwitchCarApprove.isSelected());
                approveIsOn(mIvSwitchCarApprove.isSelected());
                break;
           case R.id.driving_licence_layout:
               // Records which photo slot (1 driving, 2 travel) the next result fills.
               // onActivityResult and getPhotoSuccessResult read this field, since the picker
               // result itself carries no slot.
               mPresenter.selectPhotoType = 1;
                showPhotoDoalog();
                break;
            case R.id.travel_licence_layout:
                mPresenter.selectPhotoType = 2;
                showPhotoDoalog();
                break;
            case R.id.submit_btn:
                //点击提交，校验车型和车牌后提交
                if (mCarTypeChildId == -1){
                    showToast(0,R.string.choose_car_type_plz);
                    return;
                }
                // Checks run in order: car type, then plate body, then its length, then the
                // prefix, and the first failure shows a toast and stops.
                String carNum = mEtCarNum.getText().toString().trim();
                if (TextUtils.isEmpty(carNum)) {
                    showToast(0,R.string.input_car_num_plz);
                    return;
                }

                // Measured on the trimmed body without the prefix. For example "B12345" has length
                // 6 and is refused, while "B123456" passes.
                if (carNum.length() < 7) {
                    showToast(0,R.string.input_right_car_num_plz);
                    return;
                }

                // The prefix comes from the chooser dialog and is joined in front of the body, so
                // "X" plus "B123456" is sent as "XB123456".
                String carNumCity = mTvCarNumCity.getText().toString().trim();
                if (TextUtils.isEmpty(carNumCity)) {
                    showToast(0,R.string.choose_car_city_plz);
                    return;
                }
                // With certification on, two requests are fired (doSubmit and postCarTypeAuth) and
                // requestApiCount is set to 2 to match. Otherwise only the car-type save runs and
                // the count is 1.
                if (mIvSwitchCarApprove.isSelected()){
                    mPresenter.requestApiCount =2;
                    mPresenter.doSubmit();
                    mPresenter.postCarTypeAuth(mCarTypeChildId,carNumCity+carNum,mPresenter.vehicleCertSeq);
                }else {
                    mPresenter.requestApiCount=1;
                    mPresenter.postCarTypeAuth(mCarTypeChildId,carNumCity+carNum,mPresenter.vehicleCertSeq);
                }
                break;
            case R.id.topLeftIconLayout:
                back();
                break;

            case R.id.tv_car_num_city:
                showCarNumCityDialog();
                break;
        }
    }

    /**
     * Only the chosen text is used. The id and first-time flag passed to the callback are ignored.
     */
    private void showCarNumCityDialog(){
        CarNumCityDialog.showDialog(this, new CarNumCityDialog.CarNumCityClickListener() {
            @Override
            public void onCarNunCityClick(String text, int id, int isFirstTime) {
                mTvCarNumCity.setText(text);
            }
        });
    }


    /**
     * Shows a bottom dialog with two actions. Each one records the source in getPhotoType before
     * requesting its own permission, so the grant callback knows whether to open the gallery or
     * the camera.
     */
    public void showPhotoDoalog(){

        BottomDialog.showBottomDialog(mContext, viewGroup,getResources().getString(R.string.photo_album), null, null, getResources().getString(R.string.take_photo), -1, -1, -1, -1,-1, new IBottomDialogListener() {
            @Override
            public void onClicked() {
                getPhotoType = 1;
                accessStoragePerimission();
            }
        }, null, null,new IBottomDialogListener() {
            @Override
            public void onClicked() {
                getPhotoType = 2;
                accessCameraPerimission();
            }
        });
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // The result may come back either as a content Uri in data or as a Bitmap under the "data"
        // extra. onActivityResult handles both.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("crop", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CommonRequestCode.REQUEST_PHOTO);
    }

    /**
     * The photo file name is made by ImageUtil and placed in the external storage root. The File
     * is kept in a field because the camera writes to it and returns no data.
     */
    private void takePhoto() {
        fileUri = new File(Environment.getExternalStorageDirectory()
                .getPath(), ImageUtil.getPhotoFileName());
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0及以上通过FileProvider获取content://uri
            imageUri = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",fileUri);
        }

        PhotoUtil.takePicture(this, imageUri, CommonRequestCode.REQUEST_CAMERA);
    }




    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Grant callbacks chain: a grant for request 4 moves on to the storage permission, and a
        // grant for 7 opens the gallery or camera according to getPhotoType. A grant for 8 asks
        // for read-storage access.
        switch (requestCode) {
            case 4:
                accessStoragePerimission();
                break;
            case 7:
                if (getPhotoType == 1){//相册
                    pickImage();
                } else  if (getPhotoType == 2){//拍照
                    takePhoto();
                }
                break;

            case 8:
                accessReadStoragePerimission ();
                break;
        }
    }


    /**
     * 权限申请失败
     * **/
    @Override
    protected void accessPermissionFailResult(int requestCode) {
        // Only requests 4 and 8 get a dialog pointing the user to settings. Other denials are left
        // to the base class.
        super.accessPermissionFailResult(requestCode);
        switch (requestCode) {
            case 4:
                showOpenPermissionDialog(R.string.permission_setting_hint,R.string.permission_camera_hint);
                break;
            case 8:
                showOpenPermissionDialog(R.string.permission_setting_hint,R.string.permission_write_storage_hint);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The car-type picker replies with its own result code, 1023 rather than RESULT_OK. The
        // check below therefore returns right after this branch for that reply.
        if (requestCode == 1022&&resultCode == 1023){//车型选择
            if (data != null){
                CarTypeChild carTypeChild = (CarTypeChild)data.getSerializableExtra("ARG_CAR_TYPE");
                if (carTypeChild != null) {
                    mCarTypeChildId = carTypeChild.getId();
                    mTvCarType.setText(carTypeChild.getModelName());
                }
            }

        }
        // A cancelled camera or gallery returns here, leaving the stored paths and the images
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CommonRequestCode.REQUEST_CAMERA) {//拍照返回，照片已保存到fileUri
            if (fileUri == null) {
                return;
            }
            // The camera can return OK without writing the file. That case shows the failure toast
            // instead of storing a path.
            if (fileUri.exists()){
                try {
                    getPhotoSuccessResult(fileUri.getAbsolutePath());
                    if (mPresenter.selectPhotoType == 1){
                        GlideUtils.loadImgCenterCrop(mContext,mPresenter.drivingLicencePhotoPath,drivingLicenceIv);
                    }else if (mPresenter.selectPhotoType == 2){
                        GlideUtils.loadImgCenterCrop(mContext,mPresenter.travelLicencePhotoPath,travelLicenceIv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                showToast(R.mipmap.icon_mistaken,R.string.photo_faid);
            }
        } else if (requestCode == CommonRequestCode.REQUEST_PHOTO && data != null) {
            Bitmap bm = null;
            // The path is stored first and the image loaded from the presenter's path field
            // afterwards, so the view shows exactly what was stored.
            if (data.getData() != null) {// 通过选取相册来设置图片
                String path = ImageUtil.queryPicture(this, data);
                getPhotoSuccessResult(path);
                if (mPresenter.selectPhotoType == 1){
                    GlideUtils.loadImgCenterCrop(mContext,mPresenter.drivingLicencePhotoPath,drivingLicenceIv);
                }else if (mPresenter.selectPhotoType == 2){
                    GlideUtils.loadImgCenterCrop(mContext,mPresenter.travelLicencePhotoPath,travelLicenceIv);
                }
            } else {// 未返回Uri时从extras中取Bitmap
                // The Bitmap is shown directly and then saved to a file, so both slots always end
                // up holding a file path in the presenter.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bm = extras.getParcelable("data");
                    if (mPresenter.selectPhotoType == 1){
                        drivingLicenceIv.setImageBitmap(bm);
                    }else if (mPresenter.selectPhotoType == 2){
                        travelLicenceIv.setImageBitmap(bm);
                    }
                    String imgPath = ImageUtil.saveBitmap(bm);
                    getPhotoSuccessResult(imgPath);
                }
            }
        }
    }

    /**
     * An empty path changes nothing except the handler message. Otherwise the path goes into the
     * slot picked by selectPhotoType, that slot's hint is hidden and the submit button is
     * re-evaluated.
     */
    private void getPhotoSuccessResult(String path) {
        if (!TextUtils.isEmpty(path)){
            // Strips the first five characters of a "/raw//" path. For example
            // "/raw//storage/a.jpg" becomes "/storage/a.jpg".
            if (path.startsWith("/raw//")){
                path = path.substring(5);
            }
            if (mPresenter.selectPhotoType == 1){
                mPresenter.drivingLicencePhotoPath = path;
                drivingLicenceHintLayout.setVisibility(View.GONE);
                setSubmitBtnEnable(!mPresenter.checkPhotoPathEmpty());
            } else if (mPresenter.selectPhotoType == 2){
                mPresenter.travelLicencePhotoPath = path;
                travelLicenceHintLayout.setVisibility(View.GONE);
                setSubmitBtnEnable(!mPresenter.checkPhotoPathEmpty());
            }
        }
        // Sent even when the path was empty, so whatever handles message 1 must cope with
        // unchanged paths.
        mPresenter.handler.sendEmptyMessage(1);
    }





    /**
     * Only remote paths are downloaded. Each downloaded bitmap is both displayed and stored as
     * Base64 in the presenter. Local paths only hide the hint.
     */
    @Override
    public void setLicenceImg() {
        if (!TextUtils.isEmpty(mPresenter.drivingLicencePhotoPath)){
            // The image is set asynchronously in onSuccess, so the view and the Base64 field fill
            // some time after this method returns.
            if (mPresenter.drivingLicencePhotoPath.startsWith("http")|| mPresenter.drivingLicencePhotoPath.startsWith("https")){
                GlideUtils.getBitmap(mContext, mPresenter.drivingLicencePhotoPath, new GlideUtils.OnGetGlidBitmapListener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        drivingLicenceIv.setImageBitmap(resource);
                        mPresenter.drivingLicenceByte = Base64Util.bitmapToBase64(resource);
                    }
                });
            }
            // Runs for any non-empty path, even before a remote image has arrived.
            drivingLicenceHintLayout.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(mPresenter.travelLicencePhotoPath)){
            if (mPresenter.travelLicencePhotoPath.startsWith("http")|| mPresenter.travelLicencePhotoPath.startsWith("https")){
                GlideUtils.getBitmap(mContext, mPresenter.travelLicencePhotoPath, new GlideUtils.OnGetGlidBitmapListener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        travelLicenceIv.setImageBitmap(resource);
                        mPresenter.travelLicenceByte = Base64Util.bitmapToBase64(resource);
                    }
                });
            }
            travelLicenceHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled and selected states are set together so they always match.
     */
    @Override
    public void setSubmitBtnEnable(boolean isEnable) {
        mSubmitBtn.setEnabled(isEnable);
        mSubmitBtn.setSelected(isEnable);
    }

    @Override
    public void submitSuccessHandle() {
        // Announces success by broadcast before closing, so other screens can refresh.
        sendBroadCast("com.miroren.charge.app.SUBMIT_APPROVE_INFO_SUCCESS");
        finish();

    }


    /**
     * Fills the form from the presenter's saved car-type data. If that data is null, the form is
     * left untouched.
     */
    @Override
    public void setCarTypeInfo() {
        GetCarTypeAuthBean carTypeAuthBean = mPresenter.getCarTypeAuthBean;
        if (carTypeAuthBean != null){
            mTvCarType.setText(carTypeAuthBean.getVehicleModelName());
            String licencePlateNumber = carTypeAuthBean.getLicensePlateNumber();
            if (!TextUtils.isEmpty(licencePlateNumber)){
                // Splits the stored plate into its first character and the rest. For example
                // "XB12345" gives "X" for the prefix view and "B12345" for the edit box, which is
                // the reverse of the join done at submit.
                String firstStr = licencePlateNumber.substring(0,1);
                String lastStr = licencePlateNumber.substring(1,licencePlateNumber.length());
                mTvCarNumCity.setText(firstStr);
                mEtCarNum.setText(lastStr);
            }
            mPresenter.vehicleCertSeq = carTypeAuthBean.getVehicleCertSeq();
            mCarTypeChildId = carTypeAuthBean.getVehicleModelId();
        }
    }

    /**
     * Picks the layout from the status text "认证中", "已认证" or "认证失败". Any other text keeps the
     * current layout, but the licence images are still loaded.
     */
    @Override
    public void updateFailLayoutData(ApproveInfo approveInfo) {
        switch (approveInfo.getApprove_status()){
            case "认证中":
                showApprovingLayout();
                break;
            case "已认证":
                showApproveSuccessLayout();
                break;
            case "认证失败":
                showApproveFailLayout(approveInfo.getRemarks());
                break;
        }
        setLicenceImg();
    }


    /**
     * Closes the screen once the save succeeds and no certification was requested.
     */
    @Override
    public void saveCarTypeInfoSuccess() {
        showToast(0,R.string.save_success);
        finish();
    }
}
