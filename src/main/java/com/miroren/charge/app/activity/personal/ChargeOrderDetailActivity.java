/*
 * Shows one finished charging order. initView reads the order number and flags from the launching
 * intent, shows placeholder values and asks the presenter for the order. The presenter's reply
 * arrives in updatePageData, which formats energy, duration, fees, carbon saving and times. The
 * scroll offset drives the header background's opacity, both while scrolling and on resume. The
 * share button screenshots the scroll view only when the page was opened with from equal to 1, and
 * a local share-success broadcast is reported back to the presenter. Ads arrive through
 * setBannerLayout, a PayCompleteEvent on the RxBus closes the page, and onDestroy releases both
 * the receiver and the Rx subscription.
 */
package com.miroren.charge.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseShareActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.activity.view.personal.ChargeOrderDetailActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.event.pay.PayCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.invokeitems.common.AdCountInvokeItem;
import com.miroren.charge.app.mvp.presenter.personal.ChargeOrderDetailActivityPresenter;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.utils.ScreenShotUtil;
import com.miroren.charge.app.utils.rx.RxBus;
import com.miroren.charge.app.weight.bannerview.BannerItemListener;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.weight.bannerview.BannerViewPager2;
import com.library.weight.common.MyScrollView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.Response;

/**
 * Serves both as the screen and as the view interface its presenter calls back into. The presenter
 * keeps the order number and several format strings that this class hands to it in initView.
 */
public class ChargeOrderDetailActivity extends BaseShareActivity<ChargeOrderDetailActivityPresenter, ChargeOrderDetailActivityView> implements ChargeOrderDetailActivityView {
    /**
     * Filled by the generated binder. rmb is the MessageFormat pattern used for most amounts on
     * the page.
     */
    @BindString(R.string.rmb2)
    String rmb;
    @BindString(R.string.year_mouth_day)
    String year_mouth_day;
    @BindString(R.string.mouth_day)
    String mouth_day;
    @BindString(R.string.hour_minute)
    String hour_minute;
    @BindString(R.string.save_carbon_emissions_format)
    String save_carbon_emissions_format;
    @BindString(R.string.share_success_hint)
    String share_success_hint;

    @Bind(R.id.elec_quantity_tv)
    TextView elecQuantityTv;
    @Bind(R.id.elec_duration_tv)
    TextView elecDurationTv;
    @Bind(R.id.exchange_charge_fee_tv)
    TextView exchangeChargeFeeTv;
    @Bind(R.id.charge_fee_privilege_tv)
    TextView chargeFeePrivilegeTv;
    @Bind(R.id.real_pay_tv)
    TextView realPayTv;
    @Bind(R.id.device_number_tv)
    TextView deviceNumberTv;
    @Bind(R.id.create_order_time_tv)
    TextView createOrderTimeTv;
    @Bind(R.id.save_carbon_emissions_tv)
    TextView saveCarbonEmissionsTv;
    @Bind(R.id.add_movie_distance_tv)
    TextView addMovieDistanceTv;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.service_fee_tv)
    TextView serviceFeeTv;
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.middle_right_text_tv)
    TextView middleRightTextTv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.parking_fee_tv)
    TextView parkingFeeTv;
    @Bind(R.id.parking_fee_layout)
    RelativeLayout parkingFeeLayout;
    @Bind(R.id.parking_fee_privilege_layout)
    RelativeLayout parkingFeePrivilegeLayout;
    @Bind(R.id.parking_fee_privilege_tv)
    TextView parkingFeePrivilegeTv;

    @Bind(R.id.scroll_view)
    MyScrollView scrollView;
    @Bind(R.id.exchange_pay_tv)
    TextView exchangePayTv;
    @Bind(R.id.scroll_top_view)
    RelativeLayout scroll_top_view;
    @Bind(R.id.scroll_middle_text_tv)
    TextView scroll_middle_text_tv;
    @Bind(R.id.photo_iv)
    ImageView photoIv;
    @Bind(R.id.photo_layout)
    LinearLayout photoLayout;
    @Bind(R.id.add_distance_iv)
    ImageView addDistanceIv;
    @Bind(R.id.save_oil_fee_tv)
    TextView save_oil_fee_tv;
    @Bind(R.id.charge_duration_unit_tv)
    TextView charge_duration_unit_tv;
    @Bind(R.id.tv_go_pay)
    TextView tv_go_pay;

    /**
     * Read from the launching intent. When true, both parking rows stay hidden whatever the
     * station type.
     */
    private boolean no_park_fee;

    //用于加载广告的ViewPager
    private BannerViewPager2 bannerViewPager;

    /**
     * Latest order delivered to updatePageData, later passed to WaitPayActivity by the pay button.
     * It is null until the presenter delivers one.
     */
    private ChargeOrder mChargeOrder;

    @Override
    protected ChargeOrderDetailActivityPresenter initPresenter() {
        return new ChargeOrderDetailActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Extras may be absent. In that case the presenter's order number is left untouched, from
        // stays 0 and the share icon is not switched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.orderNumber = bundle.getString("order_number");
            no_park_fee = bundle.getBoolean("no_park_fee", false);
            from = bundle.getInt("from", 0);
        }
        // from equal to 1 is also the only case in which a share tap does anything in
        // onViewClicked.
        if (from == 1) {
            rightIv.setImageResource(R.mipmap.icon_share_white2);
        }
        // The header fades in over the first 8% of the screen height. On a 1920 px tall screen,
        // headBgHeight is 153 and bgAlphaStep is 255/153, about 1.67 alpha per scrolled pixel.
        headBgHeight = (int) (DensityUtil.getScreenHeight(this) * 0.08);
        bgAlphaStep = 255.0 / headBgHeight;
        DensityUtil.getScreenHeight(this);
        // The presenter formats with R.string.rmb, which is a different resource from the rmb
        // field bound to R.string.rmb2.
        mPresenter.rmb = getResources().getString(R.string.rmb);
        mPresenter.saveCarbonEmissionsFormat = getResources().getString(R.string.save_carbon_emissions_format);
        mPresenter.addMovieDistanceGistFormat = getResources().getString(R.string.add_movie_distance_gist);

        charge_duration_unit_tv.setText(MyApplication.getStrById(R.string.minute));

        // Without an order number no request is made, and the page keeps the placeholders set
        // below.
        if (!TextUtils.isEmpty(mPresenter.orderNumber)) {
            mPresenter.getData(mPresenter.orderNumber);
        }
        middleTextTv.setText(R.string.order_detail);
        scroll_middle_text_tv.setText(R.string.order_detail);

        // These placeholders stay on screen until updatePageData overwrites them; the ad area
        // starts hidden.
        saveCarbonEmissionsTv.setText("0.00");
        setAddDistance("0");
        elecQuantityTv.setText("0.0");
        elecDurationTv.setText("0");
        exchangeChargeFeeTv.setText(MessageFormat.format(rmb, 0));
        serviceFeeTv.setText(MessageFormat.format(rmb, 0));
        chargeFeePrivilegeTv.setText(MessageFormat.format(rmb, "-0"));
        realPayTv.setText(MessageFormat.format(rmb, 0));
        exchangePayTv.setText(MessageFormat.format(rmb, "0.00"));
        photoLayout.setVisibility(View.GONE);

        saveCarbonEmissionsTv.setText(MessageFormat.format(save_carbon_emissions_format, "0g"));
        //动态设置累计里程图片的宽高
        ViewGroup.LayoutParams layoutParams = addDistanceIv.getLayoutParams();
        // The cast requires addDistanceIv's parent to be a RelativeLayout; any other parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layoutParams;
        // The image is half the screen width, and its height is 0.93 of that width; on a 1080 px
        // wide screen that gives 540 by 502 px.
        linearParams.width = DensityUtil.getScreenWidth(mContext) / 2;
        linearParams.height = (int) ((DensityUtil.getScreenWidth(mContext) / 2) * 0.93);
        addDistanceIv.setLayoutParams(linearParams);


    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyBoard();
        // Reapplies the header alpha for the last scroll offset dy, so the header matches the
        // scroll position when the page returns.
        setScrollViewScrollHeight(dy);
        // The null check registers the share-success receiver once per instance, however often
        // onResume runs. onDestroy unregisters it and resets the field.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.SHARE_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        // Disposes the subscription captured in onSubscribe, so a later PayCompleteEvent does not
        // reach a destroyed page.
        RxBus.unsubscribe(mPayCompleteDisposable);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Keeps dy in step with the scroll view, so onResume can restore the matching header
        // alpha.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                dy = scrollY;
                setScrollViewScrollHeight(dy);
            }
        });
        initPayCompleteListener();
    }

    private Disposable mPayCompleteDisposable;

    /**
     * Any PayCompleteEvent posted on the RxBus finishes this page, while errors and completion are
     * ignored. onSubscribe stores the Disposable that onDestroy passes to RxBus.unsubscribe.
     */
    private void initPayCompleteListener() {
        //支付完成后关闭页面
        RxBus.get().toObservable(PayCompleteEvent.class)
                .subscribe(new Observer<PayCompleteEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPayCompleteDisposable = d;
                    }

                    @Override
                    public void onNext(PayCompleteEvent payCompleteEvent) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps a scroll offset to a header alpha. Past headBgHeight the alpha is 255. Otherwise it
     * starts from bgAlphaStep times the offset, is forced to 0 below 30 px, and is set to 100 once
     * the value exceeds 50. With a step of about 1.67, offset 20 gives 0, offset 60 gives 100 and
     * offset 200 gives 255.
     */
    private void setScrollViewScrollHeight(int scrollHeight) {
        int setAlpha;
        if (scrollHeight > headBgHeight) {
            setTopViewBgAlpha(255);
        } else {
            setAlpha = (int) (bgAlphaStep * scrollHeight);
            // At exactly headBgHeight the banding is skipped, and the linear value of about 255
            // goes straight to the clamp below.
            if (scrollHeight < headBgHeight) {

                if (scrollHeight < 30) {
                    setAlpha = 0;
                } else if (setAlpha > 50) {
                    setAlpha = 100;
                }
            }
            setTopViewBgAlpha(setAlpha > 255 ? 255 : setAlpha);
        }
    }

    @Override
    protected void setTopViewBgAlpha(int headBgHeight) {
        super.setTopViewBgAlpha(headBgHeight);
        topView.getBackground().setAlpha(headBgHeight);
    }

    @Override
    public void updatePageData(final ChargeOrder order) {
        mChargeOrder = order;
        rightIv.setVisibility(View.VISIBLE);
        // getAddMovieDistance must parse as a number, because setAddDistance passes it to
        // Double.valueOf.
        setAddDistance(order.getAddMovieDistance());
        elecQuantityTv.setText(order.getElecQuantity3());
        setSaveCarbonEmissions(order.getCarbon_reduced());
        setElecDuration(order.getDuration());
        // An empty device number leaves whatever text the view already has.
        if (!TextUtils.isEmpty(order.getDevice_number()))
            deviceNumberTv.setText(order.getDevice_number());
        exchangeChargeFeeTv.setText(MessageFormat.format(rmb, order.getElecCost2()));
        serviceFeeTv.setText(MessageFormat.format(rmb, order.getServiceCost()));
        chargeFeePrivilegeTv.setText(MessageFormat.format(rmb, "-" + order.getReduceCost()));
        realPayTv.setText(MessageFormat.format(rmb, order.getRealTotalPayment()));
        save_oil_fee_tv.setText(order.getRealExpenseReduced2());
        // The exchange row is filled only when the total payment is positive. totalExchangePay is
        // divided by 100, so 1234 shows as 12.34 in the rmb pattern, preceded by a minus sign.
        if (order.getTotalPayment() > 0) {
            exchangePayTv.setText("-" + MessageFormat.format(rmb, NumberFormatUtil.formatFloat(order.getTotalExchangePay() / 100.00, "#.##")));
        }
        String timeStr;
        // The date part uses the month-day pattern, or year-month-day when the finish year is not
        // the current one. The date is followed by two spaces, then the start and end times joined
        // by " - ".
        String date = DateTimeUtil.getDateTimeString(order.getFinished_at(), mouth_day);
        if (!DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(order.getFinished_at(), "yyyy"))) {
            date = DateTimeUtil.getDateTimeString(order.getFinished_at(), year_mouth_day);
        }
        String startTime = DateTimeUtil.getDateTimeString(order.getStarted_at(), hour_minute);
        String endTime = DateTimeUtil.getDateTimeString(order.getFinished_at(), hour_minute);
        timeStr = date + "  " + startTime + " - " + endTime;

        createOrderTimeTv.setText(timeStr);
        // no_park_fee takes priority over station type. Otherwise only station types 1 and 2 show
        // the parking fee and its reduction, each passed through CommonUtil.getRealMoney and the
        // presenter's rmb pattern.
        if (no_park_fee) {
            parkingFeeLayout.setVisibility(View.GONE);
            parkingFeePrivilegeLayout.setVisibility(View.GONE);
        } else {
            if (order.getStation_type() == 1 || order.getStation_type() == 2) {
                parkingFeeLayout.setVisibility(View.VISIBLE);
                parkingFeePrivilegeLayout.setVisibility(View.VISIBLE);
                parkingFeeTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(order.getPark_payment())));
                parkingFeePrivilegeTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(order.getReduce_park_payment())));
            } else {
                parkingFeeLayout.setVisibility(View.GONE);
                parkingFeePrivilegeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分享积分弹窗
     *
     * @param integral
     */
    @Override
    public void showShareSuccessToast(int integral) {
        // The awarded integral is inserted into share_success_hint and shown with the integral
        // icon.
        showToastNoPause(R.mipmap.icon_integral, MessageFormat.format(share_success_hint, integral));
    }

    /**
     * Takes the value as kilograms and picks the unit by size. Below 1 it becomes whole grams by
     * truncation (0.4567 gives 456 g). Below 1000 it stays in kilograms with pattern #.# (12.34
     * gives 12.3 kg). Anything larger is shown in tonnes with #.## (2500 gives 2.5 t). Negative
     * values fall into the gram branch.
     */
    private void setSaveCarbonEmissions(double carbonQuantity) {
        if (carbonQuantity < 1) {
            carbonQuantity = carbonQuantity * 1000;
            saveCarbonEmissionsTv.setText(MessageFormat.format(save_carbon_emissions_format, (int) carbonQuantity + MyApplication.getStrById(R.string.g)));
        } else if (carbonQuantity < 1000) {
            saveCarbonEmissionsTv.setText(MessageFormat.format(save_carbon_emissions_format, NumberFormatUtil.formatFloat(carbonQuantity, "#.#") + MyApplication.getStrById(R.string.kg)));
        } else {
            saveCarbonEmissionsTv.setText(MessageFormat.format(save_carbon_emissions_format, NumberFormatUtil.formatFloat((carbonQuantity / 1000), "#.##") + MyApplication.getStrById(R.string.ton)));
        }
    }

    /**
     * elecDuration is in seconds. From one hour up it shows hours with one decimal and ignores
     * leftover seconds (5400 gives 1.5 hours). Under an hour it shows whole minutes (125 gives 2),
     * and under a minute the seconds (45 gives 45). The unit label changes together with the
     * number.
     */
    private void setElecDuration(int elecDuration) {
        int hour = elecDuration / 3600;
        int minute = (elecDuration % 3600) / 60;
        int second = elecDuration % 60;
        if (hour > 0) {
            elecDurationTv.setText(NumberFormatUtil.formatFloat(hour + minute / 60.0, "#.#"));
            charge_duration_unit_tv.setText(MyApplication.getStrById(R.string.hour));
        } else if (minute > 0) {
            elecDurationTv.setText(minute + "");
            charge_duration_unit_tv.setText(MyApplication.getStrById(R.string.minute));
        } else {
            elecDurationTv.setText(second + "");
            charge_duration_unit_tv.setText(MyApplication.getStrById(R.string.second));
        }
    }

    /**
     * 显示累计行驶距离
     *
     * @param count
     */
    public void setAddDistance(String count) {
        addMovieDistanceTv.setText(count);
        // The icon index is the distance divided by 31.5, rounded half up and capped at 18. For
        // example, 100 gives 3.17, so icon_add_distance3; 47.25 gives 1.5, which rounds to 2; and
        // 600 gives 19.05, which is capped to 18. A null or non-numeric count throws from
        // Double.valueOf.
        double intCount = (Double.valueOf(count)) / 31.5;
        int setCount = Integer.valueOf(new BigDecimal(intCount).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        String name = "icon_add_distance" + ((setCount > 18) ? 18 : setCount);
        //得到控件图片id
        int resId = getResources().getIdentifier(name, "mipmap", getPackageName());
        // The id comes from a run-time lookup by name among mipmap resources, so each index that
        // can be reached needs an icon of that name; getIdentifier returns 0 when the name is not
        // found.
        addDistanceIv.setImageResource(resId);
    }

    private MyReceiver myReceiver;
    /**
     * Scroll distance over which the header fades in; set in initView from the screen height.
     */
    private int headBgHeight = 0;
    /**
     * Alpha gained per scrolled pixel, equal to 255 divided by headBgHeight.
     */
    private double bgAlphaStep = 0.0;
    /**
     * Last scroll offset reported by the scroll view, reused in onResume.
     */
    private int dy = 0;
    /**
     * Launch source read from the intent; only the value 1 enables sharing.
     */
    private int from = 0;

    /**
     * Receives the share-success action registered in onResume and reports the share for the
     * current order number to the presenter. Null intents and empty actions are ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.miroren.charge.app.SHARE_SUCCESS".equals(action)) {
                //分享成功
                mPresenter.shareCallback(1, mPresenter.orderNumber);
            }
        }
    }

    @OnClick({R.id.back_layout, R.id.right_layout,R.id.tv_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.right_layout:
                //分享
                if (from != 1) {
                    // Opened with any from value other than 1, a share tap does nothing.
                    return;
                }
                // The scroll title gets a visible color only while the screenshot is taken, and is
                // made transparent again once a bitmap exists. shareType is set to 2 before the
                // share dialog opens.
                scroll_middle_text_tv.setTextColor(getResources().getColor(R.color.colorTextEBECEE));
                shareBitmap = ScreenShotUtil.getBitmapByView(scrollView);
                if (shareBitmap != null) {
                    scroll_middle_text_tv.setTextColor(getResources().getColor(R.color.transparent));
                    shareType = 2;
                    showShareDialog();
                }
                break;
            case R.id.tv_go_pay:
                // Passes mChargeOrder, which is still null if the order has not loaded.
                WaitPayActivity.toMe(this, mChargeOrder, 0);
                break;
        }
    }

    @Override
    public void setBannerLayout(ArrayList<BannerViewEntity> resultItems) {
        if (resultItems != null) {
            if (resultItems.size() > 0) {
                if (resultItems.size() == 1) {
                    //设置了跳转链接的可以点击跳转 没有就不可以点
                    final BannerViewEntity entity = resultItems.get(0);
                    if (entity != null) {
                        if (!CommonUtil.isEmpty(entity.getThumbnail())) {
                            GlideUtils.loadImgCenterCrop(mContext, entity.getThumbnail(), photoIv);
                        }
                        if (!CommonUtil.isEmpty(entity.getLink())) {
                            //图片点击事件
                            photoIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is counted through adCount before the web page
                                    // opens.
                                    adCount(entity.getId());
                                    toWebviewActivity(entity.getId(), "", entity.getIntro(), entity.getLink());
                                }
                            });
                        }
                    }
                } else {
                    // Clearing the layout first keeps a repeated call from stacking a second
                    // banner.
                    photoLayout.removeAllViews();
                    //创建广告Banner控件
                    bannerViewPager = new BannerViewPager2(this, resultItems, R.color.transparent, new BannerItemListener() {
                        @Override
                        public void onClicked(BannerViewEntity entity, int i) {

                            // In the banner, items with no link, or with a link that
                            // CommonUtil.getUrl rejects, do nothing when tapped.
                            if (TextUtils.isEmpty(entity.getLink())) {
                                return;
                            }
                            //判断是否url 整理打开
                            if (!CommonUtil.getUrl(entity.getLink())) {
                                return;
                            }
                            adCount(entity.getId());
                            toWebviewActivity(entity.getId(), "", entity.getIntro(), entity.getLink());
                        }
                    });
                    if (photoLayout != null) {
                        if (bannerViewPager.getView() != null) {
                            photoLayout.addView(bannerViewPager.getView());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void toWebviewActivity(int id, String title, String desc, String url) {
        // Passes the ad id, title, description and url to WebviewActivity under fixed keys, with
        // show_right set to false.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        bundle.putBoolean("show_right", false);
        openActivity(WebviewActivity.class, bundle);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charge_order_detail;
    }

    /**
     * 广告统计接口
     *
     * @param resourceId
     */
    private void adCount(int resourceId) {
        // Queues an AdCountInvokeItem request without waiting for it. On success the output is
        // only read, and failures and progress are ignored, so nothing on screen depends on the
        // result.
        HttpTextRequest httpTextRequest = new HttpTextRequest(new AdCountInvokeItem(resourceId));
        HttpRequestTaskFactory.getInstance().addTask(httpTextRequest, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean needCache, String jsonStr) {
                ((AdCountInvokeItem) invokeItem).getOutput();
            }

            @Override
            public void onFail(boolean isCancel, @Nullable Response response, @Nullable Exception e) {

            }

            @Override
            public void onProgress(long progress, long total, float percent, long netSpeed) {

            }
        });


    }
}
