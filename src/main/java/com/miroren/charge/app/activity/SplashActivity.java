/*
 * Runs the app's launch screen. A non-cancelable privacy dialog comes first, and it stays up until
 * the user agrees. After that the map, crash and tracking SDKs start, an ad banner is requested,
 * and a decision is scheduled one second later. A Handler drives the flow by message code: 3
 * stores the banner and loads its image, 2 shows the ad with a skip countdown or leaves, and 4
 * opens the main screen. The ad fields, mTimerockon and isLoadSuccess are shared by the network
 * reply, the image callback, the tap handler and the timer.
 */
package com.miroren.charge.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.invokeitems.common.AdCountInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.weight.CommonDialog;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.weight.span.ContentClickableSpan;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.Response;

public class SplashActivity extends BaseActivity<BasePresenter, BaseView> {

    @Bind(R.id.splash_iv)
    ImageView splashIv;
    @Bind(R.id.timer_tv)
    TextView timerTv;
    @Bind(R.id.label_tv)
    TextView labelTv;

    /**
     * Seconds the ad stays on screen, copied from the banner; while it is 0 the code-2 step goes
     * straight to the main screen.
     */
    private int mTimerockon = 0;//展示秒数
    /**
     * Starts true, so a tick or finish arriving without a running timer is ignored; startTimer
     * clears it and stopTimer sets it again.
     */
    private boolean timerIsStop = true;//false:在倒数计算中
    /**
     * Set only by the image download callback and read once by the code-2 step, so an image
     * arriving after that second is never shown.
     */
    private boolean isLoadSuccess = false;//图片是否加载成功
    private CountDownTimer timer;
    //跳过
    @BindString(R.string.skip_format)
    String skipFormat;
    //广告统计用的文章id
    private int articleId;
    //跳转广告页面传入参数
    private String adTitle;
    //广告图片地址
    private String adPhoto;
    //广告链接
    private String adLink;

    /**
     * Screen size in pixels, used as the requested size of the ad bitmap.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an existing task to the front, this screen closes at once
        // instead of replaying the splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        screenWidth = DensityUtil.getScreenWidth(this);
        screenHeight = DensityUtil.getScreenHeight(this);

        //隐私协议是否确认
        boolean isConfirm = MyApplication.getIsPrivacyConfirm();
        // The dialog appears only while consent is not yet stored; once stored, later launches go
        // straight to doNextStep.
        if (!isConfirm) {
            showPrivacyDialog();
        } else {
            doNextStep();
        }
    }

    @Override
    protected void initListener() {
        splashIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the image do nothing until a banner with a link has arrived through
                // message 3.
                if (!CommonUtil.isEmpty(adLink)) {
                    // A missing key defaults to true, which counts as logged out, so no ad count
                    // is sent.
                    boolean is_login_out = (Boolean) MyApplication.getVlaue("is_login_out", true);
                    if (articleId != 0 && !is_login_out) {
                        //不是退出状态才能广告统计
                        adCount(articleId);
                    }
                    // The main screen is started before the web page, so leaving the page lands on
                    // the main screen; toMainActivity also stops the countdown so it cannot send
                    // message 4 later.
                    toMainActivity();
                    toWebviewActivity(adTitle, adLink);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * Messages are ignored once the activity is finishing, so a late network reply or delayed
     * message cannot open a second screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }

            if (msg.what == 1) {
                toLoginActivity();
            } else if (msg.what == 2) {
                //图片是否加载成功
                if (isLoadSuccess) {
                    if (splashIv == null) {
                        toMainActivity();
                        return;
                    }
                    // A banner without a display time means no ad is shown.
                    if (mTimerockon == 0) {
                        toMainActivity();
                        return;
                    }
                    // The countdown gets one extra second so the first number shown equals the
                    // banner's value: with 3 the timer runs 4000 ms, and its first tick, just
                    // under 4000 ms left, shows 3.
                    mTimerockon++;
                    splashIv.setVisibility(View.VISIBLE);
                    timerTv.setVisibility(View.VISIBLE);
                    labelTv.setVisibility(View.VISIBLE);
                    startTimer();
                } else {
                    // No image by the one-second mark, whether the banner was empty, slow or
                    // failed, so the ad is skipped via message 4.
                    sendEmptyMessage(4);
                }
            } else if (msg.what == 3) {
                // msg.obj is the list that getData received in the banner reply.
                ArrayList<BannerViewEntity> datas = (ArrayList<BannerViewEntity>) msg.obj;
                // Only the first banner is used; an empty list leaves every ad field unset.
                BannerViewEntity data = datas.isEmpty() ? null : datas.get(0);
                // A banner without an Android image is ignored, which leaves the code-2 step to
                // skip the ad.
                if (data != null && !CommonUtil.isEmpty(data.getThumbnail_andro())) {
                    articleId = data.getId();
                    adTitle = data.getTitle();
                    adPhoto = data.getThumbnail_andro();
                    adLink = data.getLink();
                    mTimerockon = data.getTimerockon();
                    // Success only records the bitmap and flags it; the ad becomes visible when
                    // message 2 runs.
                    GlideUtils.getBitmap(mContext, adPhoto, screenWidth, screenHeight,
                            new GlideUtils.OnGetGlidBitmapListener() {
                                @Override
                                public void onSuccess(Bitmap resource) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    isLoadSuccess = true;
                                    splashIv.setImageBitmap(resource);
                                }
                            });
                }
            } else if (msg.what == 4) {
                toMainActivity();
            }
        }
    };


    public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Every exit path ends here (skip tap, timer end, ad tap, missing image); stopping the timer
     * first keeps a pending onFinish from sending message 4 after this screen is gone.
     */
    public void toMainActivity() {
        stopTimer();
        // Records that the first launch has passed.
        MyApplication.putValue("is_first", false);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 获取启动图片
     */
    private void getData() {
        // The reply is not applied here; the data is forwarded as message 3, so the handler does
        // all the field updates.
        GetArticleTopBannerInvokeItem item = new GetArticleTopBannerInvokeItem(5);
        HttpTextRequest request = new HttpTextRequest(item);
        HttpRequestTaskFactory.getInstance()
                .addTask(request, new OnHttpRequestTextListener() {
                    @Override
                    public void onProgress(long currentLength, long totalLength,
                                           float progress, long bytePerSecond) {

                    }

                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem,
                                          boolean isCache, String result) {

                        if (isFinishing()) return;

                        GetArticleTopBannerInvokeItem.GetArticleTopBannerResult output = ((GetArticleTopBannerInvokeItem)
                                invokeItem).getOutput();

                        // A failed request or empty reply sends nothing, so the code-2 step finds
                        // no loaded image and moves to the main screen.
                        if (output != null && output.getData() != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            msg.obj = output.getData();
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onFail(boolean isCancel, @Nullable Response response,
                                       @Nullable Exception exception) {

                    }
                });
    }

    /**
     * Reports a tap on the ad for the given article id; navigation does not wait for the request,
     * and a failure has no effect on the flow.
     */
    private void adCount(int id) {

        AdCountInvokeItem invokeItem = new AdCountInvokeItem(id);
        HttpTextRequest request = new HttpTextRequest(invokeItem);
        HttpRequestTaskFactory.getInstance()
                .addTask(request, new OnHttpRequestTextListener() {
                    @Override
                    public void onProgress(long currentLength, long totalLength,
                                           float progress, long bytePerSecond) {

                    }

                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem,
                                          boolean isCache, String result) {

                        ((AdCountInvokeItem) invokeItem).getOutput();

                    }

                    @Override
                    public void onFail(boolean isCancel, @Nullable Response response,
                                       @Nullable Exception exception) {

                    }
                });

    }

    /**
     * Called from the code-2 step after the ad views are made visible.
     */
    public void startTimer() {
        timerIsStop = false;
        timer = new CountDownTimer(mTimerockon * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks already queued when stopTimer runs are dropped.
                if (timerIsStop) return;
                if (timerTv == null) return;
                // The format receives the remaining whole seconds, rounded down.
                timerTv.setText(MessageFormat.format(skipFormat, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (timerIsStop) return;
                timerTv.setText(MessageFormat.format(skipFormat, 0));
                // A countdown that runs out leaves through the same path as a missing image.
                handler.sendEmptyMessage(4);
            }
        };
        timer.start();
    }

    private void stopTimer() {
        // Set before cancel so callbacks already posted see the flag and return.
        timerIsStop = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Skip tap on the countdown text.
     */
    @OnClick(R.id.timer_tv)
    public void onClick() {
        toMainActivity();
    }

    /**
     * 打开网页
     */
    private void toWebviewActivity(String title, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        bundle.putBoolean("show_right", false);
        openActivity(WebviewActivity.class, bundle);
    }

    /**
     * 生命周期onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick touches views after destruction, then drops the handler
        // reference.
        stopTimer();
        handler = null;
        super.onDestroy();
    }

    /**************************** 隐私协议 ********************************/

    /**
     * 显示隐私协议对话框
     */
    public void showPrivacyDialog() {
        // The agreement text is shown with the part matching privacy_click_span turned into a link
        // to the privacy page.
        String src = getString(R.string.privacy_content);
        SpannableString spannableString = new SpannableString(src);
        String spanText = getString(R.string.privacy_click_span);
        // Only the first occurrence of the link text is made clickable.
        int position = src.indexOf(spanText);
        spannableString.setSpan(new ContentClickableSpan(this,
                        Color.parseColor("#3BBB7C"),
                        new ContentClickableSpan.OnSpanClickedListener() {
                            @Override
                            public void onClicked() {
                                //打开隐私协议网页
                                toWebviewActivity(getString(R.string.privacy_title_web),
                                        ApiUrlConfig.URL_PRIVACY);
                            }
                        }),
                position, position + spanText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //创建一个自定义对话框
        Dialog dialog = new CommonDialog.Builder(this, R.layout.dialog_layout_privacy)
                .setTitleId(R.id.tv_tittle)
                .setTitle(getString(R.string.privacy_title_dialog))
                .setContentId(R.id.tv_content)
                .setContent(spannableString)
                .setBtnId(R.id.btn_agree)
                .setBtn(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // The dialog is dismissed, consent is stored so the next launch skips the
                        // dialog, and startup continues.
                        dlg.dismiss();
                        //确认隐私协议
                        MyApplication.setPrivacyConfirm(true);
                        //进行后续操作
                        doNextStep();
                    }
                })
                .setBtnId2(R.id.btn_disagree)
                .setBtn2(R.string.disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // Disagreeing keeps the dialog open with a reminder; since it cannot be
                        // cancelled, agreeing is the only way forward.
                        showToastNoPause(R.mipmap.icon_mistaken3,
                                getString(R.string.privacy_disagree_remind));
                    }
                })
                .setCancelable(false)
                .create();

        TextView textView = (TextView) dialog.findViewById(R.id.tv_content);
        // Without a link movement method the clickable span would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }

    /**
     * 隐私协议确认后的后续操作
     */
    private void doNextStep() {
        // The SDKs start only after consent is recorded or was already given.
        initSdks();
        // Gives the banner request and its image about one second before message 2 decides.
        handler.sendEmptyMessageDelayed(2, 1000);//跳转界面
        getData();//获取启动图片
    }

    /**
     * 初始化第三方SDK
     */
    private void initSdks() {
        //同意隐私政策，需在SDKInitializer.initialize(context)之前调用
        SDKInitializer.setAgreePrivacy(MyApplication.getContext(), true);
        LocationClient.setAgreePrivacy(true);
        // A map SDK failure is only logged, so the splash flow continues.
        try {
            SDKInitializer.initialize(MyApplication.getContext());
        } catch (BaiduMapSDKException e) {
            L.e("initSDKs 初始化百度地图", e);
        }
        //Bugly异常捕获系统
        CrashReport.initCrashReport(MyApplication.getContext(), "YOUR_BUGLY_APP_ID", false);
        //统计
        Manager.tracker().initConfig(MyApplication.getInstance());
        Manager.tracker().setDebugMode(false);
    }
}
