/*
 * Shows the message center: a title, the latest system notice and system activity, and a badge
 * when unread messages exist. initView asks the presenter for data, and the presenter answers
 * through setMessgeLayout and setActiveLayout. Each of those shows the item's text and a date
 * whose pattern depends on whether the item falls in the current year. onResume refreshes the
 * unread badge from stored config each time the screen returns. Taps go back or open the full
 * notice or activity list.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.MessageCenterActivityView;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.mvp.http.entities.SystemNotice;
import com.miroren.charge.app.mvp.presenter.personal.MessageCenterActivityPresenter;
import com.miroren.charge.app.utils.DateTimeUtil;

public class MessageCenterActivity extends BaseActivity<MessageCenterActivityPresenter, MessageCenterActivityView> implements MessageCenterActivityView {
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.system_notice_time_tv)
    TextView systemNoticeTimeTv;
    @Bind(R.id.system_notice_content_tv)
    TextView systemNoticeContentTv;
    @Bind(R.id.system_activity_time_tv)
    TextView systemActivityTimeTv;
    @Bind(R.id.system_activity_content_tv)
    TextView systemActivityContentTv;
    @Bind(R.id.unReadCntReIv)
    ImageView unReadCntReIv;


    /**
     * Both patterns come from resources and are passed straight to DateTimeUtil as format strings.
     */
    @BindString(R.string.mouth_day)
    String mouth_day;
    @BindString(R.string.year_mouth_day)
    String year_mouth_day;

    @Override
    protected MessageCenterActivityPresenter initPresenter() {
        return new MessageCenterActivityPresenter(this);
    }


    @Override
    protected void initView() {
        middleTextTv.setText(R.string.message_center);
        // The result is not returned here; the presenter delivers it later through the two
        // set...Layout callbacks.
        mPresenter.getData();
        // A drawable's alpha runs 0 to 255, so 255 makes the title bar background fully opaque.
        topView.getBackground().setAlpha(255);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no config the badge keeps its layout default visibility.
        if (null != MyApplication.myConfig) {
            // A missing key yields the default 0, which hides the badge; any positive count shows
            // it.
            int count = (int) MyApplication.myConfig.getVlaue("user_unread_msg_count", 0);
            if (count > 0) {
                unReadCntReIv.setVisibility(View.VISIBLE);
            } else {
                unReadCntReIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.left_back_iv, R.id.system_notice_layout, R.id.system_activity_layout})
    public void onClick(View view) {
        // Ids other than the three handled fall through and do nothing.
        switch (view.getId()) {
            case R.id.left_back_iv:
                back();
                break;
            case R.id.system_notice_layout:
                openActivity(SystemNoticeActivity.class);
                break;
            case R.id.system_activity_layout:
                openActivity(SystemActiveActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void setMessgeLayout(SystemNotice systemNotice) {
        systemNoticeContentTv.setText(systemNotice.getContent());
        // The year is taken by formatting the timestamp as "yyyy". A notice from the current year
        // gets the shorter month-day pattern, while one from an earlier year gets the pattern that
        // includes the year.
        if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(systemNotice.getCreated_at(), "yyyy"))) {
            systemNoticeTimeTv.setText(DateTimeUtil.getDateTimeString(systemNotice.getCreated_at(), mouth_day));
        } else {
            systemNoticeTimeTv.setText(DateTimeUtil.getDateTimeString(systemNotice.getCreated_at(), year_mouth_day));
        }
    }

    @Override
    public void setActiveLayout(SystemActive systemActive) {
        systemActivityContentTv.setText(systemActive.getIntro());
        // Same year test as for notices, but driven by the activity's published time rather than a
        // creation time.
        if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(systemActive.getPublished_at(), "yyyy"))) {
            systemActivityTimeTv.setText(DateTimeUtil.getDateTimeString(systemActive.getPublished_at(), mouth_day));
        } else {
            systemActivityTimeTv.setText(DateTimeUtil.getDateTimeString(systemActive.getPublished_at(), year_mouth_day));
        }
    }

}
