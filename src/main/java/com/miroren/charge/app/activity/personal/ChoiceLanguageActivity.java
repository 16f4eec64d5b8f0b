/*
 * Lets the user switch the app between "zh" and "en". On open, a tick marks the current
 * MyApplication.curLanguage. A choice is stored under "language" and applied through
 * MyApplication.setLanguage, and the app then restarts at MainActivity in a fresh task.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

/**
 * 语言选择
 */
public class ChoiceLanguageActivity extends BaseActivity<BasePresenter, BaseView> {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.language_zh_right_iv)
    ImageView languageZhRightIv;
    @Bind(R.id.language_en_right_iv)
    ImageView languageEnRightIv;

    /**
     * No presenter; this screen uses only its bound views and MyApplication.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.language);
        setLanguage();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choice_language;
    }

    @OnClick({R.id.back, R.id.language_zh_layout, R.id.language_en_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.language_zh_layout:
                // The ticks change first, but toMainActivity finishes this screen right after, so
                // the change is only briefly visible.
                languageZhRightIv.setVisibility(View.VISIBLE);
                languageEnRightIv.setVisibility(View.GONE);
                toMainActivity("zh");
                break;
            case R.id.language_en_layout:
                languageZhRightIv.setVisibility(View.GONE);
                languageEnRightIv.setVisibility(View.VISIBLE);
                toMainActivity("en");
                break;
            default:
                break;
        }
    }

    private void toMainActivity(String language) {
        // The value is stored before setLanguage so that the restarted screens use the new choice.
        MyApplication.putValue("language", language);
        MyApplication.getInstance().setLanguage();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so screens that
        // were open are rebuilt under the new language.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // Replaces the default transition with a fade.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void setLanguage() {
        // Any value other than "zh" or "en" leaves both ticks as the layout defines them.
        if ("zh".equals(MyApplication.curLanguage)) {
            languageZhRightIv.setVisibility(View.VISIBLE);
            languageEnRightIv.setVisibility(View.GONE);
        } else if ("en".equals(MyApplication.curLanguage)) {
            languageZhRightIv.setVisibility(View.GONE);
            languageEnRightIv.setVisibility(View.VISIBLE);
        }
    }
}
