/*
 * Displays an image popup built from a bitmap passed as bytes in the intent, sized from the
 * image's aspect ratio and the height extras. A non-empty "web_url" extra switches the button to a
 * go-see label. The button then logs a tracking event and opens that URL in a web view. Otherwise
 * the button and the close icon both just finish the activity with a fade.
 */
package com.miroren.charge.app.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.weight.PercentLinearLayout;

public class FriendReminderActivity extends BaseActivity<BasePresenter, BaseView> {
    @Bind(R.id.photo_iv)
    ImageView photoIv;
    @Bind(R.id.i_know_btn)
    Button iKnowBtn;
    @Bind(R.id.iv_friend_remind_close)
    ImageView iVClose;
    @Bind(R.id.pll_outside)
    PercentLinearLayout pll_outside;

    private String mWebUrl;
    /**
     * True only when web_url is non-empty; it decides both the button label and what a click does.
     */
    private boolean isGoToUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friend_reminder;
    }

    @Override
    protected void initView() {
        // Raises the close icon above its siblings so the image does not cover it.
        iVClose.bringToFront();

        Intent intent = getIntent();
        byte[] byteArray = intent.getByteArrayExtra("bitmap");
        int imgWidth = intent.getIntExtra("imgWidth", 0);
        int imgHeight = intent.getIntExtra("imgHeight", 0);
        int outsideHeight = intent.getIntExtra("outsideHeight", 0);
        mWebUrl = intent.getStringExtra("web_url");
        intent.getStringExtra("pic_url");

        isGoToUrl = !TextUtils.isEmpty(mWebUrl);
        iKnowBtn.setText(isGoToUrl ? R.string.go_to_see : R.string.i_know);
        // The "bitmap" extra is required here, since its length is read directly.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // 按图片宽高比计算外层宽度
        imgWidth = (int) (bitmap.getWidth() / (bitmap.getHeight() * 1.0) * imgHeight);
        // The passed imgWidth extra is replaced: a 600×800 bitmap with imgHeight 400 gives 600 /
        // 800 × 400 = 300. The layout's height comes from outsideHeight, not imgHeight, and the
        // layout is centered in its parent.
        PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(imgWidth, outsideHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        pll_outside.setLayoutParams(layoutParams);

        photoIv.setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.iv_friend_remind_close, R.id.i_know_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_friend_remind_close:
                back();
                break;
            case R.id.i_know_btn:
                if (isGoToUrl) {
                    //事件统计
                    Manager.tracker().onEvent("ViewBootPictureDetail");
                    back();
                    // back() only finishes this activity, so the web view is still started from it
                    // afterwards, with an empty string as the first argument.
                    WebviewActivity.toMe(this, "", mWebUrl);
                } else {
                    back();
                }
                break;
        }
    }

    @Override
    public void back() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
