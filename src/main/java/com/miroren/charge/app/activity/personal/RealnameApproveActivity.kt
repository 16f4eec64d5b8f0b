/*
 * Collects a name and a license number, and enables the confirm button only while both trimmed
 * fields are non-empty. On confirm, it hands both values to RealnameApproveActivityPresenter,
 * which answers through the RealnameApproveActivityView methods; submitSuccess then leaves the
 * page through back. The "from" extra decides whether leaving also broadcasts
 * FINISH_SCANNER_ACTIVITY.
 */
package com.miroren.charge.app.activity.personal

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.miroren.charge.app.MyApplication
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.view.personal.RealnameApproveActivityView
import com.miroren.charge.app.mvp.presenter.personal.RealnameApproveActivityPresenter
import java.text.MessageFormat

/**
 * Function: 实名认证页面
 */
class RealnameApproveActivity: BaseActivity<RealnameApproveActivityPresenter, RealnameApproveActivityView>() ,RealnameApproveActivityView {
    /**
     * Origin code read from the intent; only the value 0 triggers the finish broadcast in back and
     * submitSuccess.
     */
    var from: Int = 0

    override fun setLayoutId(): Int = R.layout.activity_realname_approve

    override fun initPresenter(): RealnameApproveActivityPresenter = RealnameApproveActivityPresenter(this)

    override fun initView() {
        val extras = intent.extras
        if(extras!=null) {
            // getInt returns 0 when the key is absent, so a missing extra is treated the same as
            // the scanner origin.
            from = extras.getInt("from", 0)
        }

        findViewById<TextView>(R.id.middle_text_tv).setText(R.string.realname_approve)    //认证标题
        findViewById<TextView>(R.id.currentUserPhoneTv).setText(MessageFormat.format(resources.getString(R.string.cur_user_phone_format), MyApplication.getVlaue("user_phone", "")))  //当前用户手机号
        // Starts disabled because both fields begin empty; the text watchers enable it later
        // through inputValueChange.
        setConfirmBtnEnable(false)
    }

    override fun initListener() {
        //后退
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                back()
            }
        })

        //姓名输入框内容变化监听器
        findViewById<EditText>(R.id.nameEdit).addTextChangedListener(object :TextWatcher{
            // Every edit to either field re-checks both fields, so the button state always follows
            // the current pair of values.
            override fun afterTextChanged(s: Editable?) {
                inputValueChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //驾驶证号输入框内容变化监听器
        findViewById<EditText>(R.id.licenseNumberEdit).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                inputValueChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //编辑完成后点击确定按钮发送请求
        findViewById<Button>(R.id.confirmBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                verifySubmit()
            }

        })
    }

    //后退
    override fun back() {
        if(from==0) {
            sendBroadCast("com.miroren.charge.app.FINISH_SCANNER_ACTIVITY") //通知二维码扫描页面退出
        }
        super.back()
    }

    //控制确定按钮是否可用
    override fun setConfirmBtnEnable(enable: Boolean){
        findViewById<Button>(R.id.confirmBtn).isEnabled = enable
        // isSelected is set together with isEnabled, so the two states never differ.
        findViewById<Button>(R.id.confirmBtn).isSelected = enable
    }

    //输入框值变化监听
    override fun inputValueChange() {
        val name = findViewById<EditText>(R.id.nameEdit).text.toString().trim()            //姓名
        val licenseNumber = findViewById<EditText>(R.id.licenseNumberEdit).text.toString().trim()        //驾驶证号

        //都不为空确定按钮可用，否则不可用
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(licenseNumber)) {
            setConfirmBtnEnable(true)
        } else {
            setConfirmBtnEnable(false)
        }
    }

    /**
     *function 实名认证提交
     */
    override fun verifySubmit(){
        val name = findViewById<EditText>(R.id.nameEdit).text.toString().trim()            //姓名
        val licenseNumber = findViewById<EditText>(R.id.licenseNumberEdit).text.toString().trim()        //驾驶证号
        // Both values are trimmed the same way as in inputValueChange, so the sent values match
        // the ones that enabled the button.
        mPresenter.submitUserChassis(name, licenseNumber) //提交用户车架号
    }

    //提交成功后处理，发送广播，关闭本页
    override fun submitSuccess() {
        //如果来自二维码扫描页面，则通知二维码扫描页面退出
        if(from==0) {
            sendBroadCast("com.miroren.charge.app.FINISH_SCANNER_ACTIVITY") //通知二维码扫描页面退出
        }
        // Closes the page through the overridden back rather than super.back, so back's own from
        // check also runs.
        back()
    }


}
