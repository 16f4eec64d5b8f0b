/*
 * Drives a feedback form in which the user picks one of six problem types, describes the problem,
 * supplies an address and a contact phone, may attach a camera photo and then submits. The form
 * values are copied into the HelpAndFeedbackActivityPresenter fields problemType, problemDesc,
 * address, contactPhone, photoPath and tempFile, and the presenter performs the submit. The
 * activity decides whether the submit button is enabled, and it runs the camera, address search
 * and phone call flows. Each of those flows starts with a base-class permission request whose
 * outcome returns through accessPermissionResult or accessPermissionFailResult with codes 5, 4 or
 * 3. Further down the screen, question rows expand and collapse by toggling each row view's
 * selected flag.
 */
package com.miroren.charge.app.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.view.personal.HelpAndFeedbackActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.presenter.personal.HelpAndFeedbackActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.ImageUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.SquareRelativeLayout2;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;

import java.io.File;

/**
 * The activity passes itself to the presenter as the HelpAndFeedbackActivityView. That is how the
 * presenter calls back into changePhoto, showSubmitSuccessDialog and the submit-button methods.
 */
public class HelpAndFeedbackActivity extends BaseActivity<HelpAndFeedbackActivityPresenter, HelpAndFeedbackActivityView> implements HelpAndFeedbackActivityView {

    /**
     * The view fields are assigned by ButterKnife.bind in onCreate and are set back to null by the
     * binder's unbind.
     */
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.device_address_tv)
    TextView deviceAddressTv;
    @Bind(R.id.device_navigation_layout)
    PercentRelativeLayout deviceNavigationLayout;
    @Bind(R.id.photo_iv)
    ImageView photoIv;
    @Bind(R.id.camera_iv)
    ImageView cameraIv;
    @Bind(R.id.camera_layout)
    SquareRelativeLayout2 cameraLayout;
    /**
     * The description field has no text watcher. Its text reaches the presenter only when
     * changeSubmitBtnEnableStatus() or getElementValue() runs, and an empty description never
     * blocks submitting.
     */
    @Bind(R.id.problem_supplement_edit)
    EditText problemSupplementEdit;
    /**
     * The contact phone is prefilled from the stored user_phone value. Its watcher re-evaluates
     * the submit button after every edit.
     */
    @Bind(R.id.comtact_phone_edit)
    ClearEditText comtactPhoneEdit;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    /**
     * Six views form a single-choice group. Which one is selected is mirrored as 1 to 6 in
     * mPresenter.problemType, and 0 means none.
     */
    @Bind(R.id.proble_type1_tv)
    TextView probleType1Tv;
    @Bind(R.id.proble_type2_tv)
    TextView probleType2Tv;
    @Bind(R.id.proble_type3_tv)
    TextView probleType3Tv;
    @Bind(R.id.proble_type4_tv)
    TextView probleType4Tv;
    @Bind(R.id.proble_type5_tv)
    TextView probleType5Tv;
    @Bind(R.id.proble_type6_tv)
    TextView probleType6Tv;
    /**
     * Each question has an arrow icon and a hidden answer text. The row for number N is matched to
     * these by hand in onClick.
     */
    @Bind(R.id.common_problem_first_right_iv)
    ImageView commonProblemFirstRightIv;
    @Bind(R.id.common_problem1_example_tv)
    TextView commonProblem1ExampleTv;
    @Bind(R.id.common_problem_second_right_iv)
    ImageView commonProblemSecondRightIv;
    @Bind(R.id.common_problem2_example_tv)
    TextView commonProblem2ExampleTv;
    @Bind(R.id.common_problem_third_right_iv)
    ImageView commonProblemThirdRightIv;
    @Bind(R.id.common_problem3_example_tv)
    TextView commonProblem3ExampleTv;
    @Bind(R.id.common_problem_four_right_iv)
    ImageView commonProblemFourRightIv;
    @Bind(R.id.common_problem4_example_tv)
    TextView commonProblem4ExampleTv;
    @Bind(R.id.common_problem_five_right_iv)
    ImageView commonProblemFiveRightIv;
    @Bind(R.id.common_problem5_example_tv)
    TextView commonProblem5ExampleTv;
    @Bind(R.id.common_problem_six_right_iv)
    ImageView commonProblemSixRightIv;
    @Bind(R.id.common_problem6_example_tv)
    TextView commonProblem6ExampleTv;
    @Bind(R.id.common_problem_seven_right_iv)
    ImageView commonProblemSevenRightIv;
    @Bind(R.id.common_problem7_example_tv)
    TextView commonProblem7ExampleTv;
    @Bind(R.id.common_problem_eight_right_iv)
    ImageView commonProblemEightRightIv;
    @Bind(R.id.common_problem8_example_tv)
    TextView commonProblem8ExampleTv;
    @Bind(R.id.common_problem_nine_right_iv)
    ImageView commonProblemNineRightIv;
    @Bind(R.id.common_problem9_example_tv)
    TextView commonProblem9ExampleTv;
    @Bind(R.id.common_problem_eleven_right_iv)
    ImageView commonProblemElevenRightIv;
    @Bind(R.id.common_problem11_example_tv)
    TextView commonProblem11ExampleTv;
    @Bind(R.id.common_problem_thirteen_right_iv)
    ImageView commonProblemThirteenRightIv;
    @Bind(R.id.common_problem13_example_tv)
    TextView commonProblem13ExampleTv;
    @Bind(R.id.common_problem_fourteen_right_iv)
    ImageView commonProblemFourteenRightIv;
    @Bind(R.id.common_problem14_example_tv)
    TextView commonProblem14ExampleTv;
    /**
     * Row containers from question four on are kept as fields. Rows one to three are reached only
     * through the View argument passed to onClick.
     */
    @Bind(R.id.common_problem_four_layout)
    RelativeLayout commonProblemFourLayout;
    @Bind(R.id.common_problem_five_layout)
    RelativeLayout commonProblemFiveLayout;
    @Bind(R.id.common_problem_six_layout)
    RelativeLayout commonProblemSixLayout;
    @Bind(R.id.common_problem_seven_layout)
    RelativeLayout commonProblemSevenLayout;
    @Bind(R.id.common_problem_eight_layout)
    RelativeLayout commonProblemEightLayout;

    @Bind(R.id.common_problem_nine_layout)
    RelativeLayout commonProblemNineLayout;

    @Bind(R.id.common_problem_eleven_layout)
    RelativeLayout commonProblemElevenLayout;

    @Bind(R.id.common_problem_thirteen_layout)
    RelativeLayout commonProblemThirteenLayout;

    @Bind(R.id.common_problem_fourteen_layout)
    RelativeLayout commonProblemFourteenLayout;

    /**
     * The presenter receives this activity as its view. The activity then uses mPresenter, which
     * the base class is expected to set from this return value.
     */
    @Override
    protected HelpAndFeedbackActivityPresenter initPresenter() {
        return new HelpAndFeedbackActivityPresenter(this);
    }

    /**
     * ButterKnife.bind(this) resolves ids against the activity's content view, so it runs after
     * super.onCreate. Any field access that happens before this line sees null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*初始化视图*/
    @Override
    protected void initView() {
        // The stored phone may fill the phone field, but the button still starts disabled, because
        // no problem type is chosen yet and the address is empty.
        middleTextTv.setText(R.string.help_and_feedback);
        comtactPhoneEdit.setText((String) MyApplication.getVlaue("user_phone", ""));
        changeSubmitBtnEnableStatus(false);
        rightIv.setImageResource(R.mipmap.icon_custome_service);
        // Every answer starts collapsed. That matches each row's selected flag starting false, so
        // the first tap on a row expands it.
        commonProblem1ExampleTv.setVisibility(View.GONE);
        commonProblem2ExampleTv.setVisibility(View.GONE);
        commonProblem3ExampleTv.setVisibility(View.GONE);
        commonProblem4ExampleTv.setVisibility(View.GONE);
        commonProblem5ExampleTv.setVisibility(View.GONE);
        commonProblem6ExampleTv.setVisibility(View.GONE);
        commonProblem7ExampleTv.setVisibility(View.GONE);
        commonProblem8ExampleTv.setVisibility(View.GONE);
        commonProblem9ExampleTv.setVisibility(View.GONE);
        commonProblem11ExampleTv.setVisibility(View.GONE);
        commonProblem13ExampleTv.setVisibility(View.GONE);
        commonProblem14ExampleTv.setVisibility(View.GONE);
    }

    /*初始化监听器*/
    @Override
    protected void initListener() {
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and are left empty.
        comtactPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-reads all three inputs. Clearing the phone therefore disables
                // submit immediately, even when a type and an address are set.
                changeSubmitBtnEnableStatus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top bar's background drawable is forced back to fully opaque each time the screen
        // returns to the foreground.
        topView.getBackground().setAlpha(255);
        // Resetting the flag on every resume means the navigation row's click is allowed to
        // request location permission. It also means a pending getLocation callback returns early
        // without changing the address.
        mPresenter.isFirstLoacation = false;
    }

    /**
     * The id list must cover every view whose id appears as a case below. The numeric id
     * 2131231559 is listed alongside the R.id constants.
     */
    @OnClick({R.id.camera_layout, R.id.device_navigation_layout, R.id.submit_btn, R.id.proble_type1_tv,
            R.id.proble_type2_tv, R.id.proble_type3_tv, R.id.proble_type4_tv, R.id.proble_type6_tv,
            R.id.proble_type5_tv, R.id.common_problem_first_layout,R.id.common_problem_second_layout,
            R.id.common_problem_third_layout, R.id.common_problem_four_layout,
            R.id.common_problem_five_layout, R.id.common_problem_six_layout,
            R.id.common_problem_seven_layout, R.id.common_problem_eight_layout,
            R.id.common_problem_nine_layout, R.id.common_problem_eleven_layout,
            R.id.back_btn,R.id.common_problem_thirteen_layout, R.id.common_problem_fourteen_layout,
            2131231559})
    public void onClick(View view) {
        // One handler serves every clickable view. Ids without a case fall through to default and
        // are ignored.
        switch (view.getId()) {
            case R.id.camera_layout:
                // This asks for camera permission. On success, accessPermissionResult receives
                // code 4 and calls takePhoto().
                accessCameraPerimission();
                break;
            case R.id.back_btn:
                back();
                break;
            case R.id.device_navigation_layout:
                // The location permission request happens only while isFirstLoacation is false,
                // which onResume guarantees. A grant (code 5) opens SearchAddressActivity for a
                // result.
                if (!mPresenter.isFirstLoacation) {
                    accessLocaltionPerimission();
                }
                break;
            case R.id.submit_btn:
                // The presenter submits using the fields already copied into it. The button can
                // only be tapped after changeSubmitBtnEnableStatus() has filled and checked them.
                mPresenter.submit();
                break;
            case R.id.proble_type1_tv:
            case R.id.proble_type2_tv:
            case R.id.proble_type3_tv:
            case R.id.proble_type4_tv:
            case R.id.proble_type6_tv:
            case R.id.proble_type5_tv:
                // All six type views share one handler, which deselects the others and records the
                // chosen number.
                problemItemViewClick(view);
                break;
            case R.id.common_problem_first_layout:
                // The row's selected flag serves as its expanded state. Tapping a collapsed row
                // sets the flag, shows the answer and switches the arrow to icon_expand. A second
                // tap reverses all three.
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem1ExampleTv.setVisibility(View.GONE);
                    commonProblemFirstRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem1ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemFirstRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_second_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem2ExampleTv.setVisibility(View.GONE);
                    commonProblemSecondRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem2ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemSecondRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_third_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem3ExampleTv.setVisibility(View.GONE);
                    commonProblemThirdRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem3ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemThirdRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_four_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem4ExampleTv.setVisibility(View.GONE);
                    commonProblemFourRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem4ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemFourRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_five_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem5ExampleTv.setVisibility(View.GONE);
                    commonProblemFiveRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem5ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemFiveRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_six_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem6ExampleTv.setVisibility(View.GONE);
                    commonProblemSixRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem6ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemSixRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_seven_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem7ExampleTv.setVisibility(View.GONE);
                    commonProblemSevenRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem7ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemSevenRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_eight_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem8ExampleTv.setVisibility(View.GONE);
                    commonProblemEightRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem8ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemEightRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_nine_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem9ExampleTv.setVisibility(View.GONE);
                    commonProblemNineRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem9ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemNineRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_eleven_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem11ExampleTv.setVisibility(View.GONE);
                    commonProblemElevenRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem11ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemElevenRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_thirteen_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem13ExampleTv.setVisibility(View.GONE);
                    commonProblemThirteenRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem13ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemThirteenRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.common_problem_fourteen_layout:
                if (view.isSelected()) {
                    view.setSelected(false);
                    commonProblem14ExampleTv.setVisibility(View.GONE);
                    commonProblemFourteenRightIv.setImageResource(R.mipmap.icon_right_more);
                } else {
                    view.setSelected(true);
                    commonProblem14ExampleTv.setVisibility(View.VISIBLE);
                    commonProblemFourteenRightIv.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case 2131231559:
                // The tracker event CallServiceClick is logged before the confirmation dialog
                // opens, so a cancelled call is still counted.
                Manager.tracker().onEvent("CallServiceClick");
                showConfirContactCustomeServiceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the activity is torn down, so no further location callback
        // reaches this activity once it is being destroyed.
        BaiduLoacationUtil.getInstance(mContext).stopLoacation();
        super.onDestroy();
    }

    /*问题项视图点击*/
    private void problemItemViewClick(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            mPresenter.problemType = 0;
        } else {
            view.setSelected(true);
            switch (view.getId()) {
                case R.id.proble_type1_tv:
                    mPresenter.problemType = 1;
                    setViewSelectStatusFalse(probleType2Tv, probleType3Tv, probleType4Tv, probleType5Tv,
                            probleType6Tv);
                    break;
                case R.id.proble_type2_tv:
                    mPresenter.problemType = 2;
                    setViewSelectStatusFalse(probleType1Tv, probleType3Tv, probleType4Tv, probleType5Tv,
                            probleType6Tv);
                    break;
                case R.id.proble_type3_tv:
                    mPresenter.problemType = 3;
                    setViewSelectStatusFalse(probleType1Tv, probleType2Tv, probleType4Tv, probleType5Tv,
                            probleType6Tv);
                    break;
                case R.id.proble_type4_tv:
                    mPresenter.problemType = 4;
                    setViewSelectStatusFalse(probleType1Tv, probleType2Tv, probleType3Tv, probleType5Tv,
                            probleType6Tv);
                    break;
                case R.id.proble_type5_tv:
                    mPresenter.problemType = 5;
                    setViewSelectStatusFalse(probleType1Tv, probleType2Tv, probleType3Tv, probleType4Tv,
                            probleType6Tv);
                    break;
                case R.id.proble_type6_tv:
                    mPresenter.problemType = 6;
                    setViewSelectStatusFalse(probleType1Tv, probleType2Tv, probleType3Tv, probleType4Tv,
                            probleType5Tv);
                    break;
            }
        }
        // The button is re-evaluated after either branch, so clearing the type disables submit
        // straight away.
        changeSubmitBtnEnableStatus();
    }

    @Override
    public void changeSubmitBtnEnableStatus() {
        // The trimmed texts are written into the presenter before the check. A phone of only
        // spaces trims to "" and so counts as empty.
        mPresenter.problemDesc = problemSupplementEdit.getText().toString().trim();
        mPresenter.address = deviceAddressTv.getText().toString().trim();
        mPresenter.contactPhone = comtactPhoneEdit.getText().toString().trim();
        // Submit is allowed only when a type is chosen and both the address and the phone are
        // non-empty. For example, type 2, address "Main St 5" and phone "123" enables it, while
        // the same values with type 0 do not.
        if (mPresenter.problemType == 0|| TextUtils.isEmpty(mPresenter.address) || TextUtils.isEmpty(mPresenter.contactPhone)) {
            changeSubmitBtnEnableStatus(false);
        } else {
            changeSubmitBtnEnableStatus(true);
        }
    }

    @Override
    public void changeSubmitBtnEnableStatus(boolean enable) {
        // Setting selected along with enabled lets the button's drawable state follow the same
        // condition.
        submitBtn.setEnabled(enable);
        submitBtn.setSelected(enable);
    }

    @Override
    public void toWebviewActivity(String title, String url) {
        // The title and url are handed to WebviewActivity in a Bundle under the keys "title" and
        // "url".
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void getElementValue() {
        // Unlike changeSubmitBtnEnableStatus(), this refreshes only the description and leaves the
        // address, phone and type in the presenter as they were.
        mPresenter.problemDesc = problemSupplementEdit.getText().toString().trim();
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Codes map to flows as follows: 5 opens address search for a result, 4 starts the camera,
        // and 3 places the customer-service call. Any other code does nothing here beyond the
        // super call.
        switch (requestCode) {
            case 5:
                openActivityForResult(SearchAddressActivity.class, CommonRequestCode.REQUEST_SEARCH_ADDRESS, null);
                break;
            case 4:
                takePhoto();
                break;
            case 3:
                callCustomerServicePhone();
                break;
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        // Each denied request shows a dialog that uses the same settings title and a message
        // specific to the permission: location for 5, camera for 4 and phone for 3.
        switch (requestCode) {
            case 5:
                showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_access_fine_location_hint);
                break;
            case 4:
                showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_camera_hint);
                break;
            case 3:
                showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or search result stops here, leaving the address and photo as they
        // were.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == CommonRequestCode.REQUEST_CAMERA) {
            // 从相机返回的数据
            if (mPresenter.tempFile.exists()) {
                try {
                    String path = mPresenter.tempFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(path)) {
                        mPresenter.photoPath = path;
                        // photoPath is set before the message is sent, so whatever the presenter's
                        // handler does on it sees the new path.
                        mPresenter.handler.sendEmptyMessage(2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                showToast(R.mipmap.icon_mistaken, R.string.photo_faid);
            }
        } else if (requestCode == CommonRequestCode.REQUEST_SEARCH_ADDRESS) {
            // A search result without data is ignored. Otherwise the returned address is shown and
            // the button re-checked, since the address is one of the required fields.
            if (data == null) return;
            String address = data.getStringExtra("address");
            deviceAddressTv.setText(address);
            changeSubmitBtnEnableStatus();
        }
    }

    /*改变照片：刷新view*/
    @Override
    public void changePhoto() {
        // With a path, the placeholder is hidden and the photo loads center-cropped, with
        // icon_camera as its placeholder. Without a path, the camera placeholder is shown again.
        if (!TextUtils.isEmpty(mPresenter.photoPath)) {
            cameraIv.setVisibility(View.GONE);
            photoIv.setVisibility(View.VISIBLE);
            GlideUtils.loadImgCenterCrop(mContext, mPresenter.photoPath, R.mipmap.icon_camera, photoIv);
        } else {
            cameraIv.setVisibility(View.VISIBLE);
            photoIv.setVisibility(View.GONE);
        }
    }

    private void takePhoto() {
        if (Build.VERSION.SDK_INT < 24) {
            mPresenter.tempFile = new File(Environment.getExternalStorageDirectory(), ImageUtil.getPhotoFileName());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定使用相机拍摄照片后照片的存储路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPresenter.tempFile));
            startActivityForResult(intent, CommonRequestCode.REQUEST_CAMERA);
        } else {
            // On newer devices the file goes under a temp directory in external storage, which is
            // created first so the camera app has a place to write.
            mPresenter.tempFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + ImageUtil.getPhotoFileName());
            if (!mPresenter.tempFile.getParentFile().exists()) {
                mPresenter.tempFile.getParentFile().mkdirs();
            }
            // The authority must equal the package name plus ".fileprovider" as declared for the
            // FileProvider, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mPresenter.tempFile);
            Intent intent = new Intent();
            // The read grant lets the camera app access the content Uri. The result still comes
            // back as REQUEST_CAMERA and is handled in onActivityResult.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CommonRequestCode.REQUEST_CAMERA);
        }
    }

    private void getLocation() {
        BaiduLoacationUtil.getInstance(mContext).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation location) {
                // The callback applies at most one address. It returns early unless
                // isFirstLoacation is true, and clears the flag after a successful fill.
                if(!mPresenter.isFirstLoacation)return;
                // A latitude or longitude of exactly 0 is treated as no fix, and the address stays
                // unchanged.
                if (null != location &&location.getLatitude()!=0D &&location.getLongitude()!=0D) {
                    Address address = location.getAddress();
                    if (address != null) {
                        // The street and street number are concatenated with no separator between
                        // them.
                        deviceAddressTv.setText(address.street + address.streetNumber);
                        mPresenter.isFirstLoacation =false;
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void showSubmitSuccessDialog() {
        // Confirming the success dialog dismisses it and then leaves the screen through back().
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.submit_success);
        builder.setMessage(R.string.feedback_submit_success_message);
        builder.setNeutralButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                back();
            }
        });
        builder.create().show();
    }

    @Override
    public void showConfirContactCustomeServiceDialog() {
        // Cancel only dismisses the dialog. Call out dismisses it and then requests phone
        // permission, and a grant arrives as code 3, which calls callCustomerServicePhone().
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.customer_phonenumber);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.call_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                accessCallPhonePerimission();
            }
        });
        builder.create().show();
    }
    /*设置view的选中状态为false*/
    @Override
    public void setViewSelectStatusFalse(View view1, View view2, View view3, View view4, View view5) {
        view1.setSelected(false);
        view2.setSelected(false);
        view3.setSelected(false);
        view4.setSelected(false);
        view5.setSelected(false);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_and_feedback;
    }
}
