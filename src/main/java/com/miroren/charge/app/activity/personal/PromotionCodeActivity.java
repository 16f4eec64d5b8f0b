/*
 * Screen where the user types a promotion code. Each edit re-renders the typed text as up to three
 * four-character groups and enables submit only at exactly twelve characters. Submit hands the
 * trimmed code to the presenter. showHandleSuccessLayout takes an awarded score, adds it to the
 * stored user score, broadcasts it, swaps the input layout for a success message and sets the
 * presenter's hadComplete flag so the right-hand text becomes a way back.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.PromotionCodeActivityView;
import com.miroren.charge.app.mvp.presenter.personal.PromotionCodeActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.PercentLinearLayout;

import java.text.MessageFormat;

/*
 * 输入推广码页面
 */
public class PromotionCodeActivity extends BaseActivity<PromotionCodeActivityPresenter, PromotionCodeActivityView> implements PromotionCodeActivityView{
    /**
     * These are assigned by the generated view binder. The three numbered TextViews only display
     * groups of the code, while promotionCodeEdit is the field the user actually types into.
     */
    @Bind(R.id.promotion_code_edit1)
    TextView promotionCodeEdit1;
    @Bind(R.id.promotion_code_edit2)
    TextView promotionCodeEdit2;
    @Bind(R.id.promotion_code_edit3)
    TextView promotionCodeEdit3;
    @Bind(R.id.promotion_code_edit)
    EditText promotionCodeEdit;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.handle_success_tv)
    TextView handleSuccessTv;
    @Bind(R.id.handle_success_layout)
    LinearLayout handleSuccessLayout;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.input_layout)
    PercentLinearLayout inputLayout;

    /**
     * This string is loaded from resources at bind time and used as the MessageFormat pattern for
     * the success message.
     */
    @BindString(R.string.input_promotion_code_success_format)
    String input_promotion_code_success_format;

    /**
     * Holds the last text sequence passed to beforeTextChanged; afterTextChanged renders from this
     * field rather than from its own argument.
     */
    private CharSequence temp;

    @Override
    protected PromotionCodeActivityPresenter initPresenter() {
        return new PromotionCodeActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() { return R.layout.activity_promotion_code; }

    /**
     * Submit starts disabled because an empty code never has the required twelve characters;
     * showVerifyCode is what re-enables it.
     */
    @Override
    protected void initView() {
        middleTextTv.setText(R.string.input_promotion_code);
        rightTv.setText(R.string.complete);
        submitBtn.setEnabled(false);
    }

    @Override
    protected void initListener() {
        promotionCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The else branch covers a watcher that has not yet seen beforeTextChanged; it
                // clears all three groups and keeps submit off.
                if (temp != null){
                    showVerifyCode(temp.toString());
                }else {
                    showVerifyCode("");
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * One handler serves the back arrow, the right-hand title text and the submit button, and it
     * dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.right_tv, R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                back();
                break;
            case R.id.right_tv:
                // hadComplete is set only by showHandleSuccessLayout, so tapping the right-hand
                // text does nothing until a code has succeeded.
                if (mPresenter.hadComplete){
                    back();
                }
                break;
            case R.id.submit_btn:
                // The emptiness check runs on the untrimmed text, while the submitted value is
                // trimmed, so the presenter receives the code without surrounding spaces.
                if (CommonUtil.isEmpty(promotionCodeEdit.getText().toString())) {
                    showToast(R.mipmap.icon_mistaken,R.string.please_input_promotion_code);
                    return;
                }
                hideKeyBoard();
                mPresenter.submit(promotionCodeEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * All three groups are cleared first so a shorter code leaves no stale characters, then they
     * are filled in order. For "ABCDEFG" (7 characters), box 1 gets "ABCD", box 2 gets "EFG", box
     * 3 stays empty and submit stays disabled.
     */
    @Override
    public void showVerifyCode(String code) {
        promotionCodeEdit1.setText("");
        promotionCodeEdit2.setText("");
        promotionCodeEdit3.setText("");
        code = code.trim();
        int tempCodeLength = code.length();
        if (tempCodeLength <= 4){
            promotionCodeEdit1.setText(code);
        }else if (tempCodeLength <= 8){
            promotionCodeEdit1.setText(code.substring(0,4));
            promotionCodeEdit2.setText(code.substring(4,tempCodeLength));
        }else if (tempCodeLength <= 12){
            promotionCodeEdit1.setText(code.substring(0,4));
            promotionCodeEdit2.setText(code.substring(4,8));
            promotionCodeEdit3.setText(code.substring(8,tempCodeLength));
        }

        // Selected and enabled are always set together, so the button's look and its clickability
        // stay in step.
        if (tempCodeLength == 12) {
            submitBtn.setSelected(true);
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setSelected(false);
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void showHandleSuccessLayout(int score) {
        // Adds the awarded score to the value from UserInfoUtil.getUserScore and stores the sum
        // under "user_score"; for example, 200 plus 50 stores 250.
        MyApplication.putValue("user_score",UserInfoUtil.getUserScore()+score);
        sendBroadCast(score);
        inputLayout.setVisibility(View.GONE);
        handleSuccessLayout.setVisibility(View.VISIBLE);
        // MessageFormat substitutes score for argument 0 and formats it as a number, so 1500 may
        // appear with locale grouping such as 1,500.
        handleSuccessTv.setText(MessageFormat.format(input_promotion_code_success_format, score));
        rightTv.setVisibility(View.VISIBLE);
        // The flag is set last, so the right-hand text only acts as a back button once the success
        // view is showing.
        mPresenter.hadComplete = true;
    }

    @Override
    public void sendBroadCast(int score) {
        // The intent carries the awarded score as the int extra "score" under a fixed action
        // string, and receivers must match that string exactly.
        Intent intent = new Intent();
        intent.setAction("com.miroren.charge.app.SCORE_DISCOUNT_SUCCESS");
        intent.putExtra("score",score);
        LocalBroadcastUtils.send(this,intent);
    }
}
