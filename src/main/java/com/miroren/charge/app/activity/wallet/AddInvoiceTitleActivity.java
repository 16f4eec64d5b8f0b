/*
 * Screen for adding or editing a personal or company invoice title, backed by
 * AddInvoiceTitleActivityPresenter, which holds the form state: type, id, setDefault and the three
 * text values. initView reads type and id from the intent extras and switches the form layout by
 * type. When id is positive it asks the presenter to load the existing title, which
 * updateLayoutInfo then writes into the fields. The submit click checks getCanSubmit, then calls
 * update when editing or submit when adding. addSuccessResult broadcasts an action string and goes
 * back.
 */
package com.miroren.charge.app.activity.wallet;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.wallet.AddInvoiceTitleActivityView;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.presenter.wallet.AddInvoiceTitleActivityPresenter;
import com.miroren.charge.app.weight.ClearEditText;

/**
 * @Description 添加发票抬头
 */
public class AddInvoiceTitleActivity extends BaseActivity<AddInvoiceTitleActivityPresenter, AddInvoiceTitleActivityView>
        implements AddInvoiceTitleActivityView {
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.invoiceTitleTypeTv)
    TextView invoiceTitleTypeTv;
    @Bind(R.id.company_name_edit)
    ClearEditText companyNameEdit;
    @Bind(R.id.personal_name_edit)
    ClearEditText personalNameEdit;
    @Bind(R.id.tax_number_edit)
    ClearEditText taxNumberEdit;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.taxInvoicePersonalLayout)
    PercentRelativeLayout taxInvoicePersonalLayout;
    @Bind(R.id.company_name_layout)
    PercentRelativeLayout company_name_layout;
    @Bind(R.id.tax_number_layout)
    PercentRelativeLayout tax_number_layout;
    @Bind(R.id.company_name_layout_bottom_line)
    LinearLayout company_name_layout_bottom_line;
    @Bind(R.id.setting_default_iv)
    ImageView setting_default_iv;


    @Override
    protected AddInvoiceTitleActivityPresenter initPresenter() {
        // Passes this activity as the view, so the presenter can call back into the
        // AddInvoiceTitleActivityView methods below.
        return new AddInvoiceTitleActivityPresenter(this);
    }

    @Override
    protected void initView() {

        // With no extras the presenter's current type and id stay as they are; a missing key reads
        // as 0, meaning personal type and no id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)//如果有数据
        {
            mPresenter.type = bundle.getInt("type", 0);
            mPresenter.id = bundle.getInt("id", 0);
        }

        // Only types 0 and 1 are handled; any other type leaves the layout as inflated and the
        // type label unset.
        if (mPresenter.type == 0)//个人
        {
            invoiceTitleTypeTv.setText(R.string.tax_invoice_personal);
        } else if (mPresenter.type == 1)//公司
        {
            invoiceTitleTypeTv.setText(R.string.tax_invoice_company);
            // Company mode hides the personal-name row and shows the company-name and tax-number
            // rows; personal mode relies on the layout's initial visibility.
            taxInvoicePersonalLayout.setVisibility(View.GONE);
            company_name_layout.setVisibility(View.VISIBLE);
            company_name_layout_bottom_line.setVisibility(View.VISIBLE);
            tax_number_layout.setVisibility(View.VISIBLE);
        }
        middleTextTv.setText(R.string.invoice_title);
        rightTv.setText(R.string.complete);
        rightTv.setVisibility(View.VISIBLE);
        //默认设置
        setting_default_iv.setSelected(mPresenter.setDefault);

        //获取数据
        if (mPresenter.id > 0) {
            // Only an existing title with a positive id is fetched; a new title starts with empty
            // fields.
            mPresenter.getData(mPresenter.id);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the title bar fully opaque each time the screen resumes; 255 is the largest
        // Drawable alpha.
        setTopViewBgAlpha(255);

    }

    @Override
    protected void setTopViewBgAlpha(int alpha) {
        super.setTopViewBgAlpha(alpha);
        // Also applies the alpha to topView's background drawable, so topView must be bound before
        // this runs.
        topView.getBackground().setAlpha(alpha);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_invoice_title;
    }

    @Override
    public void getElementValue() {
        // Each value is trimmed, so a field holding only spaces reaches the presenter as an empty
        // string; all three fields are read whatever the type, hidden rows included.
        mPresenter.companyName = companyNameEdit.getText().toString().trim();
        mPresenter.taxNumber = taxNumberEdit.getText().toString().trim();
        mPresenter.personalName = personalNameEdit.getText().toString().trim();
    }

    @Override
    public void addSuccessResult() {
        // Receivers registered for this exact action string are notified, so it must match their
        // filter.
        sendBroadCast("com.miroren.charge.app.ADD_INVOICE_TITLE_OR_ADDRESS_MAIL_SUCCESS");
        back();//返回
    }

    @Override
    public void updateLayoutInfo(InvoiceAndMail.InvoiceBean invoiceBean) {
        // A null bean leaves the form as initView set it.
        if (invoiceBean == null)
            return;
        // Copies the stored is_default into the presenter flag so setDefault starts from the saved
        // value until the user toggles the icon.
        mPresenter.setDefault = invoiceBean.getIs_default() == 0 ? false : true;
        setting_default_iv.setSelected(invoiceBean.getIs_default() == 1 ? true : false);
        if (mPresenter.type == 0)//个人
        {

            invoiceTitleTypeTv.setText(R.string.tax_invoice_personal);
            // For a personal title only head_name is shown; the tax number field is not filled.
            personalNameEdit.setText(invoiceBean.getHead_name());
        } else if (mPresenter.type == 1)//公司
        {
            invoiceTitleTypeTv.setText(R.string.tax_invoice_company);
            taxInvoicePersonalLayout.setVisibility(View.GONE);
            company_name_layout.setVisibility(View.VISIBLE);
            company_name_layout_bottom_line.setVisibility(View.VISIBLE);
            tax_number_layout.setVisibility(View.VISIBLE);
            // For a company title, head_name goes into the company-name field and taxpayer_number
            // into the tax-number field.
            companyNameEdit.setText(invoiceBean.getHead_name());
            taxNumberEdit.setText(invoiceBean.getTaxpayer_number());
        }
    }

    /**
     * The same raw id appears in the switch below; both must match the view that submits the form.
     */
    @OnClick({R.id.back, 2131231559, R.id.setting_default_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case 2131231559://提交
                // getCanSubmit gates both the update and the create path; when it returns false
                // the click does nothing more here.
                if (!mPresenter.getCanSubmit())
                    return;
                // A positive id means an existing title was loaded, so it is updated rather than
                // created.
                if (mPresenter.id > 0)//编辑才传值
                {
                    mPresenter.update();
                } else
                    mPresenter.submit();
                break;
            case R.id.setting_default_iv:
                // Toggles the icon and keeps the presenter flag in step, e.g. a selected icon
                // becomes unselected and setDefault becomes false.
                if (view.isSelected()) {
                    view.setSelected(false);
                    mPresenter.setDefault = false;
                } else {
                    view.setSelected(true);
                    mPresenter.setDefault = true;
                }
                break;
        }
    }
}
