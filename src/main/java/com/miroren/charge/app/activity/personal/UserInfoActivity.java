/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone, and the car and
 * real-name verification rows. Cached values from MyApplication.myConfig and UserInfoUtil fill the
 * rows on every onResume, while initView asks the presenter for data, and setUserInfo renders a
 * UserEntity. Edits go out as single-key JSON strings built by getRequestData and passed to
 * mPresenter.updateUserInfo. Changing the avatar is a chain that shares state through fields: a
 * bottom dialog records the source in mPresenter.getPhotoType, permission callbacks launch the
 * camera or gallery, and onActivityResult sends the image to a crop step whose output is shown and
 * uploaded as Base64.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.UserInfoActivityView;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.presenter.personal.UserInfoActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.ImageUtil;
import com.miroren.charge.app.utils.PhotoUtil;
import com.miroren.charge.app.utils.StringUtil;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.BottomDialog;
import com.miroren.charge.app.weight.ClearEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

/**
 * 个人信息页
 */
public class UserInfoActivity extends BaseActivity<UserInfoActivityPresenter, UserInfoActivityView>
        implements UserInfoActivityView {

    /**
     * Views filled in by UserInfoActivity$$ViewBinder when ButterKnife.bind runs in onCreate; they
     * are null before that and after unbind.
     */
    @Bind(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.car_approve_tv)
    TextView carApproveTv;

    /**
     * Title bar views: initView puts the page title in middleTextTv and sets topView's background
     * alpha.
     */
    @Bind(R.id.middleText_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.car_approve_red_iv)
    ImageView carApproveRedIv;
    @Bind(R.id.car_approve_iv)
    ImageView carApproveIv;
    /**
     * Real-name row: onResume switches these between the unverified look and the verified look
     * according to is_auth.
     */
    @Bind(R.id.realname_approve_right_iv)
    ImageView realname_approve_right_iv;
    @Bind(R.id.realname_approve_red_iv)
    ImageView realnameApproveRedIv;
    @Bind(R.id.realname_approve_tv)
    TextView realnameApproveTv;
    @Bind(R.id.realname_approve_layout)
    RelativeLayout realname_approve_layout;

    /**
     * Camera capture target: takePhoto creates fileUri and imageUri, and the REQUEST_CAMERA result
     * reads imageUri back as the crop input, so the field must hold its value between the two
     * calls.
     */
    private File fileUri;   //保存拍照返回的图片file
    /**
     * Crop output: set in onActivityResult before a crop is launched and read by setPicToView when
     * the crop returns.
     */
    private File fileCropUri;
    private Uri imageUri;   //保存拍照返回的图片Uri
    private Uri cropImageUri;   //裁剪后的图片Uri

    /**
     * Nickname length limit checked by the edit dialog's watcher; temp holds the latest text
     * reported by onTextChanged so afterTextChanged can measure it.
     */
    int max_length=10;
    CharSequence temp;//监听字符变量

    int selectionStart;
    int selectionEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the rows from locally cached values each time the screen becomes visible,
        // including on return from the screens opened in onClick; nothing is refreshed when
        // myConfig is null.
        if (MyApplication.myConfig != null) {
            // The avatar is loaded only for a non-empty cached URL; otherwise the image view keeps
            // what it already shows.
            if (!TextUtils.isEmpty((String) MyApplication.myConfig.getVlaue("user_avatar", ""))) {
                GlideUtils.loadImgCenterCrop(mContext, (String) MyApplication.myConfig.getVlaue("user_avatar", ""), R.mipmap.icon_default_avatar, userAvatarIv);
            }

            //车辆认证栏
            String approveStatus = UserInfoUtil.getStringValue("user_approve_status");
            // Status strings are matched exactly: not verified shows the red marker and the
            // can-get-score hint, in progress and failed hide both icons, verified shows the
            // verified icon, and any other string is handled like not verified.
            switch (approveStatus) {
                case "未认证":
                    carApproveIv.setVisibility(View.GONE);
                    carApproveRedIv.setVisibility(View.VISIBLE);
                    carApproveTv.setText(R.string.approve_can_get_score);
                    break;
                case "认证中":
                    carApproveIv.setVisibility(View.GONE);
                    carApproveRedIv.setVisibility(View.GONE);
                    carApproveTv.setText(R.string.approving);
                    break;
                case "已认证":
                    carApproveIv.setVisibility(View.VISIBLE);
                    carApproveIv.setImageResource(R.mipmap.icon_verified);
                    carApproveRedIv.setVisibility(View.GONE);
                    carApproveTv.setText(R.string.approved);
                    carApproveTv.setVisibility(View.VISIBLE);
                    break;
                case "认证失败":
                    carApproveIv.setVisibility(View.GONE);
                    carApproveRedIv.setVisibility(View.GONE);
                    carApproveTv.setText(R.string.approve_fail);
                    break;
                default:
                    carApproveIv.setVisibility(View.GONE);
                    carApproveRedIv.setVisibility(View.VISIBLE);
                    carApproveTv.setText(R.string.approve_can_get_score);
                    break;
            }

            //实名认证栏
            int is_auth = (Integer) MyApplication.myConfig.getVlaue("is_auth", 0);
            // is_auth 0 keeps the row clickable with the setting label and red marker; 1 disables
            // the row so its taps no longer reach onClick, shows the approved label and hides the
            // arrow with INVISIBLE, which keeps its space in the layout. Any other value leaves
            // the row as it was.
            switch (is_auth){
                case 0:  //未实名认证
                    realname_approve_layout.setEnabled(true);
                    realnameApproveTv.setText(R.string.setting);
                    realnameApproveRedIv.setVisibility(View.VISIBLE);
                    realname_approve_right_iv.setVisibility(View.VISIBLE);
                    break;
                case 1:  //已实名认证
                    realname_approve_layout.setEnabled(false);
                    realnameApproveTv.setText(R.string.approved);
                    realnameApproveRedIv.setVisibility(View.GONE);
                    realname_approve_right_iv.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    protected UserInfoActivityPresenter initPresenter() {
        return new UserInfoActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.user_info);
        // Asks the presenter for the profile; setUserInfo is the view method that renders a loaded
        // UserEntity.
        mPresenter.getData();
        // 255 is the maximum alpha, so the title bar background is drawn fully opaque.
        topView.getBackground().setAlpha(255);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.user_avatar_layout, R.id.nickname_layout, R.id.sex_layout, R.id.car_approve_layout,
           R.id.middleText_back, R.id.realname_approve_layout})
    public void onClick(View view) {
        Bundle bundle;
        // Every case matches one of the six ids in the @OnClick list, which the ViewBinder wires
        // to this method.
        switch (view.getId()) {
            case R.id.user_avatar_layout:   //用户头像
                showPhotoDoalog();
                break;
            case R.id.nickname_layout:    //修改昵称
                showEditDialog();
                break;
            case R.id.sex_layout:   //选择性别
                showSelectSexDoalog();
                break;
            case R.id.car_approve_layout:   //车辆信息认证
                // The tracking event is sent before the null check, so it is counted even when the
                // tap is then ignored because the presenter has no userEntity yet.
                Manager.tracker().onEvent("VerifyCarClick");
                if (mPresenter.userEntity == null){
                    return;
                }
                bundle = new Bundle();
                // Maps the status to the template number sent as show_layout_type: not verified 1,
                // failed 2, in progress 3, verified 4; an unmatched status keeps the default 1, so
                // an empty status string opens the not-verified template.
                int showType = 1;
                switch (mPresenter.userEntity.getApprove_status()) {
                    case "未认证": //未认证模版
                        showType = 1;
                        break;
                    case "认证失败"://认证失败模版
                        showType = 2;
                        break;
                    case "认证中"://认证中模版
                        showType = 3;
                        break;
                    case "已认证"://认证成功模版
                        showType = 4;
                        break;
                }
                bundle.putInt("show_layout_type", showType);
                openActivity(UserApproveActivity.class,bundle);
                break;

            case R.id.realname_approve_layout:  //实名认证
                // Disabled views deliver no taps, so this runs only while onResume has not
                // switched the row off for is_auth 1.
                Manager.tracker().onEvent("RealNameAuthClick");
                bundle = new Bundle();
                bundle.putInt("from",1);
                openActivity(RealnameApproveActivity.class,bundle);
                break;

            case R.id.middleText_back://返回
                back();
                break;
        }
    }

    @Override
    public void setUserInfo(UserEntity userEntity) {
        // Each field is overwritten only when the entity has a non-empty value, so a blank from
        // the server leaves the earlier or cached display in place.
        if (!TextUtils.isEmpty(userEntity.getFace())) {
            GlideUtils.loadImgCenterCrop(mContext, userEntity.getFace(), R.mipmap.icon_default_avatar, userAvatarIv);
        }
        if (!TextUtils.isEmpty(userEntity.getName())) {
            nicknameTv.setText(userEntity.getName());
        }
        if (!TextUtils.isEmpty(userEntity.getGender())) {
            sexTv.setText(userEntity.getGender());
        }
        if (!TextUtils.isEmpty(userEntity.getPhone())) {
            // The phone number is displayed only after StringUtil.getStar has transformed it with
            // the arguments 3 and 6.
            phoneTv.setText(StringUtil.getStar(userEntity.getPhone(), 3, 6));
        }

        //车辆认证
        switch (userEntity.getApprove_status()) {
            // Same mapping as the car-verification switch in onResume, here driven by the loaded
            // entity instead of the cached status; the two switches must be kept in step.
            case "未认证":
                carApproveIv.setVisibility(View.GONE);
                carApproveRedIv.setVisibility(View.VISIBLE);
                carApproveTv.setText(R.string.approve_can_get_score);
                break;
            case "认证中":
                carApproveIv.setVisibility(View.GONE);
                carApproveRedIv.setVisibility(View.GONE);
                carApproveTv.setText(R.string.approving);
                break;
            case "已认证":
                carApproveIv.setVisibility(View.VISIBLE);
                carApproveIv.setImageResource(R.mipmap.icon_verified);
                carApproveRedIv.setVisibility(View.GONE);
                carApproveTv.setText(R.string.approved);
                carApproveTv.setVisibility(View.VISIBLE);
                break;
            case "认证失败":
                carApproveIv.setVisibility(View.GONE);
                carApproveRedIv.setVisibility(View.GONE);
                carApproveTv.setText(R.string.approve_fail);
                break;
            default:
                carApproveIv.setVisibility(View.GONE);
                carApproveRedIv.setVisibility(View.VISIBLE);
                carApproveTv.setText(R.string.approve_can_get_score);
                break;
        }

    }



    @Override
    public String getRequestData(String paramsKey, String data) {
        // Wraps one key and value into a JSON object string, for example getRequestData("name",
        // "abc") returns {"name":"abc"}. A failed put is only logged, and the method then returns
        // "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(paramsKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 底部弹出选择头像dialog
     */
    public void showPhotoDoalog() {
        // The album choice records getPhotoType 1 and the camera choice 2 before starting a
        // permission check; accessPermissionResult later reads that value to pick between
        // pickImage and takePhoto.
        BottomDialog.showBottomDialog(mContext, viewGroup, getResources().getString(R.string.photo_album), null, null,
                getResources().getString(R.string.take_photo), -1, -1, -1, -1, -1
                , new IBottomDialogListener() {      //底部dialog选项监听回调
                    @Override
                    public void onClicked() {
                        mPresenter.getPhotoType = 1;
                        accessStoragePerimission(); //权限检测  相册
                    }
                }, null, null, new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        mPresenter.getPhotoType = 2;
                        // The camera path asks for camera permission first, and its grant (code 4)
                        // then asks for storage, so takePhoto runs only after both are granted.
                        accessCameraPerimission();  //权限检测  相机
                    }
                });
    }

    /**
     * 选择性别dialog
     */
    public void showSelectSexDoalog() {
        BottomDialog.showBottomDialog(mContext, viewGroup, getResources().getString(R.string.male), null, null,
                getResources().getString(R.string.female), -1, -1, -1, -1, -1
                , new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        // Each option sends its localized label as the gender value, such as
                        // {"gender": <male label>}; sexTv is not changed here.
                        String requestData = getRequestData("gender", getResources().getString(R.string.male));
                        if (!TextUtils.isEmpty(requestData)) {
                            mPresenter.updateUserInfo(requestData);
                        }
                    }
                }, null, null, new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        String requestData = getRequestData("gender", getResources().getString(R.string.female));
                        if (!TextUtils.isEmpty(requestData)) {
                            mPresenter.updateUserInfo(requestData);
                        }
                    }
                });
    }

    /**
     * 编辑昵称dialog
     */
    public void showEditDialog() {
        // Builds the nickname dialog by hand from edit_username_layout; the confirm button starts
        // unselected and the watcher below flips its selected state as text is typed.
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.edit_username_layout, viewGroup, false);
        final ClearEditText editText = (ClearEditText) view.findViewById(R.id.username_edit);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(R.string.nickname_set);
        final TextView messageTv = (TextView) view.findViewById(R.id.message_tv);
        Button negativeButton = (Button) view.findViewById(R.id.negative_button);
        negativeButton.setText(R.string.cancel);
        final Button positiveButton = (Button) view.findViewById(R.id.positive_button);
        positiveButton.setSelected(false);
        positiveButton.setText(R.string.sure);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hideKeyBoard();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a name that is empty after trimming blocks the request, showing an error in
                // messageTv and keeping the dialog open; otherwise the dialog and keyboard close
                // before the update is sent.
                String nickname = editText.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    messageTv.setVisibility(View.VISIBLE);
                    messageTv.setText("昵称不能为空");
                } else {
                    String requestData = getRequestData("name", nickname);
                    if (!TextUtils.isEmpty(requestData)) {
                        dialog.dismiss();
                        hideKeyBoard();
                        mPresenter.updateUserInfo(requestData);
                    }
                }

            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the full current text; afterTextChanged reads it because it runs after
                // this callback for the same edit.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the message on every edit, then decides: with max_length 10, 11 characters
                // select the button and show messageTv again, 1 to 10 characters only select it,
                // and 0 unselects it.
                messageTv.setVisibility(View.GONE);
                if (temp.length() > max_length) {
                    positiveButton.setSelected(true);
                    messageTv.setVisibility(View.VISIBLE);
                } else if (temp.length() > 0) {
                    positiveButton.setSelected(true);
                } else {
                    positiveButton.setSelected(false);
                }

            }

        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 跳转至拍照
     */
    private void takePhoto() {
        // Writes the capture to a fresh file in the external storage root, named by ImageUtil.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath(), ImageUtil.getPhotoFileName());
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtil.takePicture(this, imageUri, CommonRequestCode.REQUEST_CAMERA);
    }

    private void pickImage() {
        // Opens the system picker for any image type; the crop and return-data extras ask for a
        // bitmap in the result, which the REQUEST_PHOTO branch handles when no Uri comes back.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("crop", true);// 设置裁剪
        intent.putExtra("return-data", true);// 若为false则表示不返回数据
        startActivityForResult(intent, CommonRequestCode.REQUEST_PHOTO);
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Code 4 is the camera grant and chains into the storage check; code 8 is the storage
        // grant and launches the source chosen in the dialog. A getPhotoType other than 1 or 2
        // launches nothing.
        switch (requestCode) {
            case 4:  //相机权限
                accessStoragePerimission();
                break;
            case 8:  //存储权限
                if (mPresenter.getPhotoType == 1) {
                    pickImage();
                } else if (mPresenter.getPhotoType == 2) {
                    takePhoto();
                }
                break;
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);

        // A denial opens a dialog that points the user to settings, with the text for the camera
        // or the storage permission.
        switch (requestCode) {
            case 4:
                showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_camera_hint);
                break;
            case 8:
                showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_write_storage_hint);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera, picker or crop stops here, leaving the current avatar
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CommonRequestCode.REQUEST_CAMERA) {
            // Each crop writes to a new file, and cropImageUri must be set before cropping starts
            // because setPicToView reads it afterwards.
            fileCropUri = new File(Environment.getExternalStorageDirectory().getPath(), ImageUtil.getPhotoFileName());
            cropImageUri = Uri.fromFile(fileCropUri);
            PhotoUtil.cropImageUri(this, imageUri, cropImageUri, 1, 1, 640, 640, CommonRequestCode.REQUEST_PHOTO_REQUEST_CUT);

        } else if (requestCode == CommonRequestCode.REQUEST_PHOTO) {
            if (data != null) {
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath(), ImageUtil.getPhotoFileName());
                cropImageUri = Uri.fromFile(fileCropUri);
                // A picker that returns a Uri is resolved to a file path; one that returns only a
                // bitmap in the data extra has it saved to a file first. Both routes continue in
                // getPhotoSuccess.
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    String path = PhotoUtil.getPath(this, uri);
                    getPhotoSuccess(path);
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bmp = bundle.getParcelable("data");
                        String path = ImageUtil.saveBitmap(bmp);
                        getPhotoSuccess(path);
                    }
                }
            }
        } else if (requestCode == CommonRequestCode.REQUEST_PHOTO_REQUEST_CUT) {
            setPicToView();
        }

    }

    /**
     * 调用系统剪切
     */
    private void getPhotoSuccess(String path) {
        // Rebuilds a Uri from the file path and, on API 24 and above, wraps that file in a
        // FileProvider Uri for the crop app. onActivityResult must set cropImageUri before calling
        // this.
        Uri uri = Uri.parse(path);
        if (Build.VERSION.SDK_INT >= 24) {  //7.0 以上
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        PhotoUtil.cropImageUri(UserInfoActivity.this, uri, cropImageUri, 1, 1, 640, 640, CommonRequestCode.REQUEST_PHOTO_REQUEST_CUT);
    }

    private void setPicToView() {
        // Reads the cropped image back; a null bitmap ends here without showing or uploading
        // anything.
        Bitmap bitmap = PhotoUtil.getBitmapFromUri(cropImageUri, mContext);
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            //头像
            userAvatarIv.setImageBitmap(bitmap);
            // The avatar is already shown locally at this point; it is then sent as {"face":
            // <Base64>} through the same update call as the name and gender, and an empty encoding
            // sends nothing.
            String avatarBase64 = Base64Util.bitmapToBase64(bitmap);
            if (!TextUtils.isEmpty(avatarBase64)) {
                String requestData = getRequestData("face", avatarBase64);
                if (!TextUtils.isEmpty(requestData)) {
                    mPresenter.updateUserInfo(requestData);
                }
            }

        }
    }


}
