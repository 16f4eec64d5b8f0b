/*
 * Shows the user's points page. setIntegralLayout receives an Integral record and turns its
 * carbon-reduction figure into a unit-scaled number, a tree icon, a growth-stage image and a
 * progress image. It then fills one row for each points source the record carries. initView sets
 * the presenter's two format strings before calling setSaveAmountTv and getData, because both
 * depend on them. A scroll listener feeds setBackgroundBgAlpha, which switches the header
 * background between transparent and opaque at a fixed threshold, and onResume reapplies the last
 * alpha.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.integral.UserIntegralActivityView;
import com.miroren.charge.app.mvp.http.entities.Integral;
import com.miroren.charge.app.mvp.presenter.personal.integral.UserIntegralActivityPresenter;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.library.weight.common.MyScrollView;

import java.text.MessageFormat;

/**
 * Passes itself to its presenter as the UserIntegralActivityView. Data and navigation therefore
 * come back through setIntegralLayout, setTreeCountLayout, toIntegralRuleActivity and
 * setBackgroundBgAlpha.
 */
public class UserIntegralActivity extends BaseActivity<UserIntegralActivityPresenter, UserIntegralActivityView> implements UserIntegralActivityView{

    /**
     * The generated binder writes these package-private fields directly. They are null before
     * binding and again after unbind.
     */
    @Bind(R.id.member_bg_layout)
    RelativeLayout memberBgLayout;
    @Bind(R.id.icon_tree_iv)
    ImageView iconTreeIv;
    @Bind(R.id.save_amount_tv)
    TextView saveAmountTv;
    @Bind(R.id.tree_list_layout)
    LinearLayout treeListLayout;
    @Bind(R.id.had_tree_count_tv)
    TextView hadTreeCountTv;
    @Bind(R.id.save_carbon_count_tv)
    TextView saveCarbonCountTv;
    @Bind(R.id.save_carbon_rule_tv)
    TextView saveCarbonRuleTv;
    @Bind(R.id.login_toast_layout)
    LinearLayout loginToastLayout;
    @Bind(R.id.total_integral_tv)
    TextView totalIntegralTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.topView2)
    RelativeLayout topView2;
    @Bind(R.id.my_scrollview)
    MyScrollView myScrollview;
    @Bind(R.id.unit_tv)
    TextView unitTv;//单位
    @Bind(R.id.register_time_tv)
    TextView registerTimeTv;
    @Bind(R.id.register_add_integral_tv)
    TextView registerAddIntegralTv;
    @Bind(R.id.sign_in_time_tv)
    TextView signInTimeTv;
    @Bind(R.id.sign_in_add_integral_tv)
    TextView signInAddIntegralTv;
    @Bind(R.id.share_time_tv)
    TextView shareTimeTv;
    @Bind(R.id.share_add_integral_tv)
    TextView shareAddIntegralTv;
    @Bind(R.id.complete_approve_time_tv)
    TextView completeApproveTimeTv;
    @Bind(R.id.complete_approve_add_integral_tv)
    TextView completeApproveAddIntegralTv;
    @Bind(R.id.recharge_time_tv)
    TextView rechargeTimeTv;
    @Bind(R.id.recharge_add_integral_tv)
    TextView rechargeAddIntegralTv;
    @Bind(R.id.deduction_time_tv)
    TextView deductionTimeTv;
    @Bind(R.id.deduction_add_integral_tv)
    TextView deductionAddIntegralTv;
    @Bind(R.id.share_news_time_tv)
    TextView shareNewsTimeTv;
    @Bind(R.id.share_news_add_integral_tv)
    TextView shareNewsAddIntegralTv;
    @Bind(R.id.total_integral_exchange_pay_tv)
    TextView totalIntegralExchangePayTv;
    @Bind(R.id.register_integral_exchange_pay_tv)
    TextView registerIntegralExchangePayTv;
    @Bind(R.id.sign_integral_exchange_pay_tv)
    TextView signIntegralExchangePayTv;
    @Bind(R.id.share_integral_exchange_pay_tv)
    TextView shareIntegralExchangePayTv;
    @Bind(R.id.share_news_integral_exchange_pay_tv)
    TextView shareNewsIntegralExchangePayTv;
    @Bind(R.id.complete_approve_integral_exchange_pay_tv)
    TextView completeApproveIntegralExchangePayTv;
    @Bind(R.id.recharge_integral_exchange_pay_tv)
    TextView rechargeIntegralExchangePayTv;
    @Bind(R.id.deduction_integral_exchange_pay_tv)
    TextView deductionIntegralExchangePayTv;

    @Bind(R.id.integral_progress_iv)
    ImageView integralProgressIv;
    /**
     * Each records row is a RelativeLayout followed by its divider. setIntegralLayout makes a row
     * and its divider visible together only when the matching record exists.
     */
    @Bind(R.id.register_integral_layout)
    RelativeLayout registerIntegralLayout;
    @Bind(R.id.lin1)
    LinearLayout lin1;
    @Bind(R.id.sign_in_layout)
    RelativeLayout signInLayout;
    @Bind(R.id.line2)
    LinearLayout line2;
    @Bind(R.id.share_charge_record_layout)
    RelativeLayout shareChargeRecordLayout;
    @Bind(R.id.line3)
    LinearLayout line3;
    @Bind(R.id.share_news_layout)
    RelativeLayout shareNewsLayout;
    @Bind(R.id.line4)
    LinearLayout line4;
    @Bind(R.id.complete_approve_layout)
    RelativeLayout completeApproveLayout;
    @Bind(R.id.line5)
    LinearLayout line5;
    @Bind(R.id.recharge_layout)
    RelativeLayout rechargeLayout;
    @Bind(R.id.line6)
    LinearLayout line6;
    @Bind(R.id.deduction_layout)
    RelativeLayout deductionLayout;
    @Bind(R.id.line7)
    LinearLayout line7;
    @Bind(R.id.score_web_layout)
    RelativeLayout scoreWebLayout;
    @Bind(R.id.score_web_time_tv)
    TextView scoreWebTimeTv;
    @Bind(R.id.score_web_add_integral_tv)
    TextView scoreWebAddIntegralTv;
    @Bind(R.id.score_web_integral_exchange_pay_tv)
    TextView scoreWebIntegralExchangePayTv;

    /**
     * Filled from resources at bind time. The add, total and exchange formats each receive a
     * single MessageFormat argument here.
     */
    @BindString(R.string.add_integral)
    String add_integral;
    @BindString(R.string.total_integral_format)
    String total_integral_format;
    @BindString(R.string.mouth_day)
    String mouth_day;
    @BindString(R.string.year_mouth_day)
    String year_mouth_day;
    @BindString(R.string.can_exchange_pay_amount_format)
    String can_exchange_pay_amount_format;
    @BindString(R.string.had_exchange_pay_amount_format)
    String had_exchange_pay_amount_format;

    /**
     * Scroll offset in pixels past which the header turns opaque, computed in initView from the
     * screen height.
     */
    private int headBgLayout;
    /**
     * Last alpha applied to the header background, only ever 0 or 255. It lets
     * setBackgroundBgAlpha skip redundant updates and lets onResume restore the state.
     */
    private int alpha = 0;

    @Override
    protected UserIntegralActivityPresenter initPresenter() {
        return new UserIntegralActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_integral;
    }

    @Override
    protected void initView() {
        // 61.2% of the screen height; on a 1920-pixel screen, 1920 * 0.612 = 1175.04, truncated to
        // 1175.
        headBgLayout = (int)(DensityUtil.getScreenHeight(this)*0.612);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.rule);
        // Both presenter formats must be set before setSaveAmountTv below, which passes
        // save_amount_with_gasoline_format as a MessageFormat pattern; a null pattern throws
        // NullPointerException.
        mPresenter.save_amount_with_gasoline_format = getResources().getString(R.string.save_amount_with_gasoline);
        mPresenter.had_plant_trees_count_format = getResources().getString(R.string.had_plant_trees_count_format);

        // Shows a zero saving until setIntegralLayout supplies the real amount.
        setSaveAmountTv("0");
        // A fixed rule label written directly, not read from resources.
        saveCarbonRuleTv.setText("1g=1\u79ef\u5206");
        // Loading starts only after the views and formats it will fill are prepared.
        mPresenter.getData();
    }

    @Override
    protected void initListener() {
        // Every scroll offset goes to setBackgroundBgAlpha, which ignores offsets that leave the
        // header state unchanged.
        myScrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                setBackgroundBgAlpha(scrollY);
            }
        });
    }


    /**
     * The numeric id in this annotation, the matching case below and the binder's own copy must
     * stay identical.
     */
    @OnClick({R.id.back_layout,R.id.integral_detail_layout, 2131231559})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.integral_detail_layout:
                openActivity(IntegralDetailActivity.class);
                break;
            case 2131231559://积分规则
                toIntegralRuleActivity();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored alpha when the page returns, so the header matches the last scroll
        // state. Before any scroll the alpha is 0, which makes the header transparent.
        topView2.getBackground().setAlpha(alpha);
    }

    /**
     * 当前树苗数量
     * @param treeCount
     */
    @Override
    public void setTreeCountLayout(int treeCount){
        // Clearing first means repeated calls replace the icon rather than stacking more icons.
        treeListLayout.removeAllViews();
        if(treeCount > 0 ){
            treeListLayout.setVisibility(View.VISIBLE);
            hadTreeCountTv.setVisibility(View.VISIBLE);
            // treeCount appears only in this text, formatted with the presenter's
            // had_plant_trees_count_format.
            hadTreeCountTv.setText(MessageFormat.format(mPresenter.had_plant_trees_count_format,treeCount));

            // The loop runs once, so the list holds a single tree icon whatever treeCount is.
            for(int i=0;i<1;i++){
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView imageView=new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.mipmap.icon_tree);
                imageView.setLayoutParams(params);
                treeListLayout.addView(imageView);
            }
        }else{
            // A count of zero or below hides both the icon list and the count text.
            treeListLayout.setVisibility(View.GONE);
            hadTreeCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示碳减排、树苗、积分及各项积分记录
     * @param integral
     */
    @Override
    public void setIntegralLayout(Integral integral) {
        // With no record the method returns before touching any view, so the previous display
        // stays.
        if(integral == null){
            return;
        }
        //碳消减量
        if(integral.getCarbon_reduced() < 1){
            // Values below 1 are multiplied by 1000 and shown in grams, so 0.35 becomes 350 g. The
            // int cast truncates, so 0.0004 shows 0.
            saveCarbonCountTv.setText((int)(integral.getCarbon_reduced()*1000)+"");
            unitTv.setText("g");
        }else if(integral.getCarbon_reduced() < 1000){
            // From 1 up to 1000 only the integer part is shown, in kilograms; 12.7 shows 12.
            saveCarbonCountTv.setText((int)integral.getCarbon_reduced()+"");
            unitTv.setText("kg");
        }else {
            // From 1000 upward the value is divided by 1000 and formatted with pattern #.#, so
            // 2345 is passed as 2.345 and shown with the ton label.
            saveCarbonCountTv.setText(NumberFormatUtil.formatFloat(integral.getCarbon_reduced()/1000.0,"#.#"));
            unitTv.setText(MyApplication.getStrById(R.string.ton));
        }

        //树苗图片
        int treeCount = (int)(integral.getCarbon_reduced()/2500);

        // Each 2500 of carbon_reduced counts as one tree; 6000 gives treeCount 2, from the
        // truncated 2.4. Up to 2500, the list shows one tree once the value exceeds 1. At 1 or
        // below, setTreeCountLayout is not called, so the list keeps its earlier state.
        if(integral.getCarbon_reduced() <= 2500){
            if(integral.getCarbon_reduced() > 1){
                setTreeCountLayout(1);
            }
        }else{
            setTreeCountLayout(treeCount);
        }

        //当前树苗的生长阶段
        double n = integral.getCarbon_reduced();
        // Above 2500 the stage is taken from the remainder past whole trees. For 6000 that is 6000
        // - 2*2500 = 1000, which selects icon_tree2. An exact multiple such as 5000 leaves 0 and
        // shows icon_tree1.
        if(integral.getCarbon_reduced() > 2500){
             n = integral.getCarbon_reduced() - treeCount*2500;
        }
        // Five bands, each 500 wide, choose the stage image. The remainder is always below 2500
        // and a raw value reaches here only when it is at most 2500, so one band always matches.
        // Negatives fall into the first band.
        if(n <=500){
            iconTreeIv.setImageResource(R.mipmap.icon_tree1);
        }else if(n <=1000){
            iconTreeIv.setImageResource(R.mipmap.icon_tree2);
        }else if(n <=1500){
            iconTreeIv.setImageResource(R.mipmap.icon_tree3);
        }else if(n <=2000){
            iconTreeIv.setImageResource(R.mipmap.icon_tree4);
        }else if(n <=2500){
            iconTreeIv.setImageResource(R.mipmap.icon_tree5);
        }

        //积分图标
        if(integral.getCarbon_reduced()<=2000){
            // Below 1 shows progress0 and 1 to 2000 shows progress1. Up to 4000 shows progress2,
            // up to 6000 progress3, and anything above that progress4; 4500 picks progress3.
            if(integral.getCarbon_reduced() >= 1){
                integralProgressIv.setImageResource(R.mipmap.icon_integral_progress1);
            }else{
                integralProgressIv.setImageResource(R.mipmap.icon_integral_progress0);
            }
        }else if(integral.getCarbon_reduced() <= 4000){
            integralProgressIv.setImageResource(R.mipmap.icon_integral_progress2);
        }else if(integral.getCarbon_reduced() <= 6000){
            integralProgressIv.setImageResource(R.mipmap.icon_integral_progress3);
        }else{
            integralProgressIv.setImageResource(R.mipmap.icon_integral_progress4);
        }

        //积分
        totalIntegralTv.setText(MessageFormat.format(total_integral_format,integral.getScore()));
        //积分兑换支付
        totalIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getScore())));
        //节省金额
        setSaveAmountTv(integral.getRealExpenseReduced());
        //注册
        if(integral.getUser_register() != null){
            // Each records row is revealed only when its record is present. Nothing in this method
            // hides a row again, so a row shown once stays visible on later calls even if its
            // record is missing.
            registerIntegralLayout.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.VISIBLE);
            registerAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getUser_register().getCnt()));
            registerIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getUser_register().getCnt())));
            // A last_time of 0 is treated as absent, and the current time is formatted instead, so
            // the row shows today's date. The other records follow the same rule.
            if(integral.getUser_register().getLast_time() == 0){
                registerTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                registerTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getUser_register().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //签到
        if(integral.getUser_sign() != null){
            signInLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            signInAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getUser_sign().getCnt()));
            signIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getUser_sign().getCnt())));

            if(integral.getUser_sign().getLast_time() == 0){
                signInTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                signInTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getUser_sign().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //分享充电
        if(integral.getShare_charge() != null){
            shareChargeRecordLayout.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            shareAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getShare_charge().getCnt()));
            shareIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getShare_charge().getCnt())));

            if(integral.getShare_charge().getLast_time() == 0){
                shareTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                shareTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getShare_charge().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //分享资讯
        if(integral.getShare_consult() != null){
            shareNewsLayout.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            shareNewsAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getShare_consult().getCnt()));
            shareNewsIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getShare_consult().getCnt())));

            if(integral.getShare_consult().getLast_time() == 0){
                shareNewsTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                shareNewsTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getShare_consult().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //完成认证
        if(integral.getUser_approve() != null){
            completeApproveLayout.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            completeApproveAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getUser_approve().getCnt()));
            completeApproveIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getUser_approve().getCnt())));

            if(integral.getUser_approve().getLast_time() == 0){
                completeApproveTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                completeApproveTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getUser_approve().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //充值
        if(integral.getDeposit_full_add() != null){
            rechargeLayout.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            rechargeAddIntegralTv.setText(MessageFormat.format(add_integral,integral.getDeposit_full_add().getCnt()));
            rechargeIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getDeposit_full_add().getCnt())));

            if(integral.getDeposit_full_add().getLast_time() == 0){
                rechargeTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                rechargeTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getDeposit_full_add().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //扣除
        if(integral.getScore_deduction() != null){
            deductionLayout.setVisibility(View.VISIBLE);
            line7.setVisibility(View.VISIBLE);
            // A zero deduction is printed as -0. Any other count is printed unchanged, so a
            // negative count keeps its own sign and a positive one gets no sign.
            if(integral.getScore_deduction().getCnt() == 0){
                deductionAddIntegralTv.setText("-"+integral.getScore_deduction().getCnt());
            }else{
                deductionAddIntegralTv.setText(""+integral.getScore_deduction().getCnt());
            }
            // The count is negated before conversion, so a stored -30 is converted as 30 and shown
            // with the had-exchanged format.
            deductionIntegralExchangePayTv.setText(MessageFormat.format(had_exchange_pay_amount_format,integral.getExchangeAmount2(-integral.getScore_deduction().getCnt())));

            if(integral.getScore_deduction().getLast_time() == 0){
                deductionTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                deductionTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getScore_deduction().getLast_time(),mouth_day,year_mouth_day));
            }
        }
        //网页操作积分赠送
        if(integral.getScore_web() != null){
            scoreWebLayout.setVisibility(View.VISIBLE);
            // Non-negative web grants get a "+" prefix, the highlight colour and the "can
            // exchange" format. Negative ones print their own minus sign and use the "had
            // exchanged" format with the count negated. This row has no divider line to switch
            // on.
            if(integral.getScore_web().getCnt() >= 0){
                scoreWebAddIntegralTv.setText("+"+integral.getScore_web().getCnt());
                scoreWebAddIntegralTv.setTextColor(getResources().getColor(R.color.colorTextFFAF46));
                scoreWebIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,integral.getExchangeAmount2(integral.getScore_web().getCnt())));
            }else{
                scoreWebAddIntegralTv.setText(""+integral.getScore_web().getCnt());
                scoreWebIntegralExchangePayTv.setText(MessageFormat.format(had_exchange_pay_amount_format,integral.getExchangeAmount2(-integral.getScore_web().getCnt())));
            }

            if(integral.getScore_web().getLast_time() == 0){
                scoreWebTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(System.currentTimeMillis(),mouth_day,year_mouth_day));
            }else{
                scoreWebTimeTv.setText(DateTimeUtil.generateDateTimeStringFormat(integral.getScore_web().getLast_time(),mouth_day,year_mouth_day));
            }
        }
    }

    private void setSaveAmountTv(String amount){
        // For zh the amount is argument {0}. Otherwise a lone apostrophe is passed as {0} and the
        // amount moves to {1}, so each language's format string must use these positions.
        // MessageFormat inserts argument values literally, so the apostrophe is not read as
        // quoting.
        if("zh".equals(MyApplication.curLanguage)){
            saveAmountTv.setText(MessageFormat.format(mPresenter.save_amount_with_gasoline_format,
                    amount));
        }else{
            saveAmountTv.setText(MessageFormat.format(mPresenter.save_amount_with_gasoline_format,"'",
                    amount));
        }
    }

    @Override
    public void toIntegralRuleActivity() {
        // Hands the presenter's integral record to the rules screen as a Serializable extra under
        // the key integral.
        Bundle bundle = new Bundle();
        bundle.putSerializable("integral",mPresenter.integral);
        openActivity(IntegralRuleActivity.class,bundle);
    }

    @Override
    public void setBackgroundBgAlpha(int scrollY) {
        // The switch point is headBgLayout minus 50. With headBgLayout at 1175, any scrollY above
        // 1125 makes the header opaque, and anything at or below it makes the header transparent.
        // The early returns skip setAlpha while the state is unchanged.
        if(scrollY > headBgLayout-50){
            if(alpha == 255){
                return;
            }
            alpha = 255;
            topView2.getBackground().setAlpha(alpha);
        }else{
            if(alpha == 0){
                return;
            }
            alpha = 0;
            topView2.getBackground().setAlpha(alpha);
        }
    }

}
