/*
 * Screen where the user requests an invoice for an amount and a set of selected ids passed in the
 * launching intent. initView copies those extras into the presenter, and the presenter then holds
 * the shared state: expand and edit flags, the chosen title, the invoice type and the email.
 * Presenter callbacks rebuild the list of invoice titles. Each rebuild also pushes the selected
 * title into the summary row and re-checks whether submit may be enabled. The list is reloaded
 * when a child screen returns RESULT_OK and when a local broadcast announces a new title. Submit
 * opens a confirmation dialog that either creates a request or updates an existing one, depending
 * on taxId.
 */
package com.miroren.charge.app.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.wallet.OpenInvoiceActivityView;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.presenter.wallet.OpenInvoiceActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.weight.MyDialog;

import java.util.ArrayList;

/**
 * Acts as both the host activity and the view interface its presenter calls back into, so most
 * public methods here are invoked from the presenter as well as from clicks.
 */
public class OpenInvoiceActivity extends BaseActivity<OpenInvoiceActivityPresenter, OpenInvoiceActivityView> implements OpenInvoiceActivityView {
    @Bind(R.id.invoice_amount_tv)
    TextView invoiceAmountTv;
    @Bind(R.id.invoice_title_right_iv)
    ImageView invoiceTitleRightIv;
    @Bind(R.id.invoice_title_layout)
    RelativeLayout invoiceTitleLayout;

    @Bind(R.id.selected_invoice_type_tv)
    TextView selected_invoice_type_tv;
    @Bind(R.id.selected_invoice_title_tv)
    TextView selectedInvoiceTitleTv;

    @Bind(R.id.selected_invoice_title_label)
    TextView selectedInvoiceTitleLabel;

    @Bind(R.id.selected_invoice_title_layout)
    RelativeLayout selectedInvoiceTitleLayout;
    @Bind(R.id.invoice_list_layout)
    LinearLayout invoiceListLayout;
    @Bind(R.id.add_and_edit_invoice_title_layout)
    RelativeLayout addAndEditInvoiceTitleLayout;
    @Bind(R.id.rl_receive_way)
    RelativeLayout sendInfoLayout;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.add_invoice_title_tv)
    TextView addInvoiceTitleTv;
    @Bind(R.id.edit_invoice_title_tv)
    TextView editInvoiceTitleTv;
    @Bind(R.id.et_email)
    EditText et_email;

    /**
     * Created and registered lazily on the first onResume, then kept for the activity's lifetime;
     * the null check stops a second registration on later resumes.
     */
    private MyReceiver myReceiver;

    @Override
    protected void initListener() {

    }

    @Override
    protected OpenInvoiceActivityPresenter initPresenter() {
        return new OpenInvoiceActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Extras may be absent; then the presenter keeps its own defaults. getInt returns 0 for a
        // missing key, and a tax_id of 0 later selects the new-submission path in
        // showConfirmSubmitDialog.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPresenter.totalAmount = extras.getInt("total_amount");
            mPresenter.selectIds = extras.getStringArrayList("select_id");
            mPresenter.taxId = extras.getInt("tax_id", 0);
        }
        middleTextTv.setText(R.string.open_invoice);
        // Submit starts disabled; only submitBtnSelectAndEnable, run after the data or the email
        // changes, turns it back on.
        setSutmitBtnClickEnable(false);
        // The integer total goes through CommonUtil.getRealMoney, is boxed as a Double and is
        // shown with the pattern "#.##".
        invoiceAmountTv.setText(NumberFormatUtil.formatFloat(Double.valueOf(CommonUtil.getRealMoney(mPresenter.totalAmount)), "#.##"));

        // The same load is repeated from onActivityResult and from MyReceiver to refresh the title
        // list.
        mPresenter.getInvoiceTitleAndAddrssMailData();
        if (MyApplication.myConfig != null) {
            // The stored email is read with an empty-string default, because setSelection below
            // calls length() on mPresenter.email and so needs a non-null value.
            mPresenter.email = (String) MyApplication.myConfig.getVlaue("user_emil", "");
        }
        et_email.setText(mPresenter.email);
        // Places the cursor after the prefilled text.
        et_email.setSelection(mPresenter.email.length());
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the trimmed text in the presenter and re-evaluates the submit
                // button, so clearing the field can disable submit again.
                mPresenter.email = s.toString().trim();
                mPresenter.submitBtnSelectAndEnable();
            }
        });
        // A drawable alpha of 0 makes the top bar background fully transparent; 255 would be
        // opaque.
        setTopViewBgAlpha(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.miroren.charge.app.ADD_INVOICE_TITLE_OR_ADDRESS_MAIL_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, filter);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters only if onResume ever registered the receiver.
        if (myReceiver != null) LocalBroadcastUtils.unregister(this, myReceiver);
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_open_invoice;
    }

    @OnClick({
               R.id.invoice_title_layout
              , R.id.submit_btn
              , R.id.add_invoice_title_tv
              , R.id.edit_invoice_title_tv
              , R.id.imgBackBtn
              , R.id.rl_receive_way
    })
    public void onClick(View view) {
        // Ids bound to this method but not listed below fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.imgBackBtn:
                back();
                break;
            case R.id.invoice_title_layout:
                invoiceTitleLayoutClick(view);
                break;
            case R.id.add_invoice_title_tv:
                openActivity(ChooseInvoiceTitleTypeActivity.class);
                break;
            case R.id.edit_invoice_title_tv:
                // The edit button's selected state doubles as the edit flag: selected means edit
                // mode is on, so this click leaves it.
                if (view.isSelected()) {
                    editInvoiceTitleStatusChange(false);
                } else {
                    editInvoiceTitleStatusChange(true);
                }
                break;
            case R.id.submit_btn:
                showConfirmSubmitDialog();
                break;
        }
    }

    @Override
    public void invoiceTitleLayoutClick(View view) {
        // Does nothing unless the presenter allows expanding; the clicked row's selected state is
        // kept equal to the expand flag.
        if (!mPresenter.canExpandInvoiceTitleLayout()) {
            return;
        }
        if (mPresenter.invoiceListIsExpand) {
            view.setSelected(false);
            invoiceTitleLayoutExpandStatusChange(false);
        } else {
            view.setSelected(true);
            invoiceTitleLayoutExpandStatusChange(true);
        }
    }

    @Override
    public void invoiceTitleLayoutExpandStatusChange(boolean isExpander) {
        if (isExpander) {
            selectedInvoiceTitleLayout.setVisibility(View.GONE);
            addAndEditInvoiceTitleLayout.setVisibility(View.VISIBLE);
            invoiceListLayout.setVisibility(View.VISIBLE);
            invoiceTitleRightIv.setImageResource(R.mipmap.icon_expand);
            mPresenter.invoiceListIsExpand = true;
        } else {
            invoiceListLayout.setVisibility(View.GONE);
            invoiceTitleRightIv.setImageResource(R.mipmap.icon_right_more);

            if (mPresenter.canExpandInvoiceTitleLayout()) {
                addAndEditInvoiceTitleLayout.setVisibility(View.GONE);
                selectedInvoiceTitleLayout.setVisibility(View.VISIBLE);
            } else {
                addAndEditInvoiceTitleLayout.setVisibility(View.VISIBLE);
                selectedInvoiceTitleLayout.setVisibility(View.GONE);
            }
            mPresenter.invoiceListIsExpand = false;
            // The flag was just set to false, so collapsing always ends edit mode too.
            editInvoiceTitleStatusChange(mPresenter.invoiceListIsExpand);
        }
    }


    @Override
    public void setSutmitBtnClickEnable(boolean enabled) {
        // Selected and enabled are set together so the button's look and its clickability never
        // disagree.
        submitBtn.setSelected(enabled);
        submitBtn.setEnabled(enabled);
    }

    @Override
    public void showConfirmDeleteDialog(final int type, final int id) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.confirm_delete);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (type == 1) {
                    mPresenter.deleteInvoiceTitle(id);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void showConfirmSubmitDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.submit_confirm);
        builder.setMessage(R.string.submit_open_invoice_confirm_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // A taxId of 0 (none passed in) submits a new electronic invoice request; any
                // other value updates the existing one.
                if (mPresenter.taxId == 0) {
                    mPresenter.submitElect();
                } else {
                    mPresenter.update();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void setTopViewBgAlpha(int alphaSize) {
        topView.getBackground().setAlpha(alphaSize);

    }

    @Override
    public void editInvoiceTitleVisiableStatus(int visibility) {
        editInvoiceTitleTv.setVisibility(visibility);
    }

    @Override
    public void editInvoiceTitleStatusChange(boolean isEdit) {
        // Records the mode in the presenter, swaps the button text between complete and edit, and
        // hides the add button while editing.
        mPresenter.invoiceListIsEdit = isEdit;
        editInvoiceTitleTv.setSelected(isEdit);
        if (isEdit) {
            editInvoiceTitleTv.setText(R.string.complete);
            addInvoiceTitleTv.setVisibility(View.GONE);
        } else {
            editInvoiceTitleTv.setText(R.string.edit);
            addInvoiceTitleTv.setVisibility(View.VISIBLE);
        }
        // The rows are redrawn with the new mode only when expanding is allowed, reading the list
        // from presenter.invoiceAndMail.
        if (mPresenter.canExpandInvoiceTitleLayout())
            setInvoiceTitleListLayoutValue(mPresenter.invoiceAndMail.getInvoice(), isEdit);
    }

    @Override
    public void setInvoiceTitleLayout(final ArrayList<InvoiceAndMail.InvoiceBean> invoiceList) {
        // A null or empty list goes to notAnyInvoiceTitle. Otherwise the edit button is shown, the
        // current expand state is reapplied and the rows are rebuilt in the current edit mode.
        if (invoiceList != null && invoiceList.size() > 0) {
            editInvoiceTitleVisiableStatus(View.VISIBLE);
            invoiceTitleLayoutExpandStatusChange(mPresenter.invoiceListIsExpand);
            setInvoiceTitleListLayoutValue(invoiceList, mPresenter.invoiceListIsEdit);
        } else {
            notAnyInvoiceTitle();
        }
    }

    @Override
    public void setInvoiceTitleListLayoutValue(ArrayList<InvoiceAndMail.InvoiceBean> invoiceList, boolean isEdit) {
        View view;
        // Clearing first means repeated calls replace the rows instead of appending duplicates.
        invoiceListLayout.removeAllViews();
        for (int i = 0; i < invoiceList.size(); i++) {
            // Only the final row is flagged last; for three titles, indexes 0 and 1 pass false and
            // index 2 passes true.
            if (i == invoiceList.size() - 1) {
                view = getInvoiceTitleItemView(invoiceList.get(i), true, isEdit);
            } else {
                view = getInvoiceTitleItemView(invoiceList.get(i), false, isEdit);
            }
            invoiceListLayout.addView(view);
        }

    }

    @Override
    public void setSelectedInvoiceTitleLayoutValue(InvoiceAndMail.InvoiceBean invoice) {
        // Copies the chosen title's id, name and taxpayer number into the presenter for the later
        // submission.
        mPresenter.invoice_id = invoice.getId();
        mPresenter.headName = invoice.getHead_name();
        mPresenter.identifier = invoice.getTaxpayer_number();
        if (!TextUtils.isEmpty(invoice.getHead_name())) {
            selectedInvoiceTitleTv.setText(invoice.getHead_name());
        }
        if (invoice.getIs_default() == 1) {
            selectedInvoiceTitleLabel.setText("[默认]");
            selectedInvoiceTitleLabel.setVisibility(View.VISIBLE);
        } else {
            selectedInvoiceTitleLabel.setVisibility(View.GONE);
        }
        // A head_type of 0 sets invoiceType 2 with the personal text; any other head_type sets
        // invoiceType 1 with the company text.
        if (invoice.getHead_type() == 0) {
            mPresenter.invoiceType = 2;
            selected_invoice_type_tv.setText(R.string.tax_invoice_personal);
        } else {
            mPresenter.invoiceType = 1;
            selected_invoice_type_tv.setText(R.string.tax_invoice_company);
        }

        mPresenter.submitBtnSelectAndEnable();
    }

    @Override
    public View getInvoiceTitleItemView(final InvoiceAndMail.InvoiceBean data, boolean isLast, boolean isEdit) {
        // Inflated against viewGroup for its layout parameters but not attached;
        // setInvoiceTitleListLayoutValue adds it to the list.
        View view = inflater.inflate(R.layout.invoice_title_list_item, viewGroup, false);
        ImageView enterIv = (ImageView) view.findViewById(R.id.enter_iv);
        ImageView selectIv = (ImageView) view.findViewById(R.id.select_iv);
        ImageView deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
        TextView invoiceTypeTv = (TextView) view.findViewById(R.id.invoice_type_tv);
        TextView invoiceTitleTv = (TextView) view.findViewById(R.id.invoice_title_tv);
        TextView invoiceTitleLabel = (TextView) view.findViewById(R.id.invoice_title_label);
        View bottomLine = view.findViewById(R.id.bottom_line);
        View bottomLine2 = view.findViewById(R.id.bottom_line2);
        // The last row swaps bottomLine for bottomLine2; every other row shows bottomLine.
        if (isLast) {
            bottomLine.setVisibility(View.GONE);
            bottomLine2.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            bottomLine2.setVisibility(View.GONE);
        }

        if (data.getIs_default() == 1) {
            invoiceTitleLabel.setVisibility(View.VISIBLE);
            invoiceTitleLabel.setText("[默认]");
        } else {
            invoiceTitleLabel.setVisibility(View.GONE);
        }

        if (data.getHead_type() == 0) {
            invoiceTypeTv.setText(R.string.tax_invoice_personal);
        } else {
            invoiceTypeTv.setText(R.string.tax_invoice_company);
        }
        invoiceTitleTv.setText(data.getHead_name());
        selectIv.setSelected(data.isSelect);

        // Building the selected row also refreshes the summary row and the presenter fields. Each
        // list rebuild therefore re-syncs the selection and the submit state.
        if (data.isSelect) {
            setSelectedInvoiceTitleLayoutValue(data);
        }

        // In edit mode the select icon becomes INVISIBLE, keeping its space, while enter and
        // delete appear. Enter opens AddInvoiceTitleActivity with this title's type and id.
        if (isEdit) {
            selectIv.setVisibility(View.INVISIBLE);
            enterIv.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.VISIBLE);
            enterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putInt("type", data.getHead_type());
                    args.putInt("id", data.getId());
                    openActivity(AddInvoiceTitleActivity.class,args);
                }
            });

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDeleteDialog(1, data.getId());
                }
            });
        } else {
            selectIv.setVisibility(View.VISIBLE);
            enterIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the title that is already selected is ignored; any other row asks
                    // the presenter to move the selection.
                    if (data.isSelect) return;
                    mPresenter.changeInvoiceListDataSelectStatus(data);
                }
            });
        }

        return view;
    }

    @Override
    public void notAnyInvoiceTitle() {
        // With no titles, the edit button is hidden, the section collapses and edit mode ends.
        // invoice_id is reset to 0 before the submit state is re-evaluated.
        editInvoiceTitleVisiableStatus(View.GONE);
        invoiceTitleLayoutExpandStatusChange(false);
        editInvoiceTitleStatusChange(false);
        mPresenter.invoice_id = 0;
        mPresenter.submitBtnSelectAndEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and only the add-title-or-address request code
        // triggers a reload.
        if (resultCode != RESULT_OK)
            return;
        if (CommonRequestCode.REQUEST_ADD_INVOICE_TITLE_OR_ADDRESS_MAIL == requestCode) {
            mPresenter.getInvoiceTitleAndAddrssMailData();
        }
    }


    @Override
    public void toHistoryInvoiceActivity() {
        // Broadcasts the success action before opening the history screen, then closes this one.
        sendBroadCast("com.miroren.charge.app.APPLY_INVOICE_SUCCESS");
        openActivity(HistoryInvoiceActivity.class);
        finish();
    }

    @Override
    public void updateHistoryInvoiceSuccess() {
        // Only broadcasts and closes; unlike a new submission, it opens no history screen.
        sendBroadCast("com.miroren.charge.app.UPDATE_HISTORY_INVOICE_SUCCESS");
        finish();
    }

    @Override
    public void saveEmail(String content) {
        if (MyApplication.myConfig != null) {
            // Writes under the same "user_emil" key that initView reads, so the address is
            // prefilled next time.
            MyApplication.myConfig.putValue("user_emil", content);
        }
    }

    /**
     * Registered through LocalBroadcastUtils in onResume. It handles only the add-title-or-address
     * success action, leaving edit mode and reloading the data.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is ignored before the action is compared.
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            if (action.equals("com.miroren.charge.app.ADD_INVOICE_TITLE_OR_ADDRESS_MAIL_SUCCESS")) {
                editInvoiceTitleTv.setSelected(false);
                editInvoiceTitleStatusChange(false);
                mPresenter.getInvoiceTitleAndAddrssMailData();
            }
        }
    }
}
