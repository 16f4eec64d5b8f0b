/*
 * Lets a developer type a test server address and apply it. The title bar's right button saves the
 * trimmed text through ChargeMirorenApplication.setDeveloperUrl, calls exitApp, starts
 * TabMenu2Activity and then calls back(); an empty entry only raises a toast.
 */
package com.miroren.charge.app.activity.opendeveloper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;

public class InputTestUrlActivity extends BaseActivity {
    /**
     * Read only when the save button is clicked and assigned in initView, so initView must run
     * before any click can arrive.
     */
    private EditText content_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_testurl);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        TextView middle_text_tv = (TextView) findViewById(R.id.middle_title_tv);
        middle_text_tv.setText("请输入测试地址");

        TextView right_text_tv = (TextView) findViewById(R.id.right_title_tv);
        right_text_tv.setText(R.string.save);

        content_edit = (EditText) findViewById(R.id.content_edit);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and shows the
                // toast instead of saving.
                if (!TextUtils.isEmpty(content_edit.getText().toString().trim())) {
                    ChargeMirorenApplication.setDeveloperUrl(content_edit.getText().toString().trim());
                    // The order is fixed: store the address, then call exitApp, then start
                    // TabMenu2Activity from this activity's context, then call back().
                    ChargeMirorenApplication.exitApp();
                    Intent intent = new Intent(InputTestUrlActivity.this, TabMenu2Activity.class);
                    startActivity(intent);
                    back();
                } else {
                    showToast("测试URL地址不能为空");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the base handling first and then back(), the same method the title-bar back button
        // calls.
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from ChargeMirorenApplication once it is destroyed.
        ChargeMirorenApplication.removeActivity(this);
    }
}
