/*
 * Shows a three-tab integral detail screen where a row of radio buttons and a ViewPager of three
 * IntegralDetailFragment pages stay in step. initView sets the title and builds the pages, and
 * initListener attaches the radio group listener. Checking a button moves the pager without
 * animation, and selecting a page checks the matching button. Each page gets a "type" argument
 * from 1 to 3, so button order, page index and fragment type all line up.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.fragement.IntegralDetailFragment;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.adapter.MyFragmentPagerAdapter;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class IntegralDetailActivity extends BaseActivity<BasePresenter, BaseView>
        implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.integral_detail_rb)
    RadioButton integralDetailRb;

    @Bind(R.id.get_integral_rb)
    RadioButton getIntegralRb;

    @Bind(R.id.exchange_integral_rb)
    RadioButton exchangeIntegralRb;

    @Bind(R.id.rg_tab)
    RadioGroup rgTab;


    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.topView)
    RelativeLayout topView;

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;

    /**
     * Shared with the adapter, which is given this same list; initFragment empties and refills it
     * on every call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private MyFragmentPagerAdapter mAdapetr;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        middleTextTv.setText(R.string.integral_water);
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 255 is full opacity, so the title bar background is made solid each time the screen
        // comes back to the front.
        topView.getBackground().setAlpha(255);
    }

    @Override
    protected void initListener() {
        rgTab.setOnCheckedChangeListener(this);
    }


    /**
     * Creates the adapter on the first call, then on later calls reuses it with a fresh fragment
     * list and returns to the first page.
     */
    private void initFragment() {
        if (mAdapetr != null) {
            mAdapetr.clearFragments();
        }
        fragments.clear();
        // Page 0 gets type 1, page 1 type 2, page 2 type 3, matching the page indexes used in
        // onCheckedChanged.
        for (int i = 1; i <= 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            IntegralDetailFragment fragman = new IntegralDetailFragment();
            fragman.setArguments(bundle);
            fragments.add(fragman);
        }
        if (mAdapetr == null) {
            mAdapetr = new MyFragmentPagerAdapter(
                    getSupportFragmentManager(), fragments);
            //ViewPager的adapter
            viewpager.setOffscreenPageLimit(0);
            // ViewPager treats an offscreen limit below 1 as 1, so neighbouring pages are still
            // kept alive.
            viewpager.setAdapter(mAdapetr);
            // pageChangeListener is set when the object is constructed, so it already exists here.
            viewpager.setOnPageChangeListener(pageChangeListener);

        } else {
            mAdapetr.setFragments(fragments);
            viewpager.setCurrentItem(0);
        }

    }

    @OnClick(R.id.left_ic_iv)
    public void onClick() {
        // The back icon's tap reaches this method through the generated binder.
        back();
    }

    /***
     * ViewPager滑动监听事件
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            //跟随ViewPager切换选中的标签
            RadioButton rb = (RadioButton) rgTab.getChildAt(arg0);
            // Relies on the group's children being RadioButtons in page order, e.g. page 2 checks
            // the third child. Checking it calls onCheckedChanged, which sets the pager to the
            // page it already shows.
            rb.setChecked(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /***
     * RadioGroup选择监听事件
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Uses the group's current checked id, not checkId; tapping the second button, for
        // example, jumps straight to page 1, and other ids leave the page unchanged.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.integral_detail_rb:
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.get_integral_rb:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.exchange_integral_rb:
                viewpager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int setLayoutId() {
        // BaseActivity inflates this layout, which must hold every id bound above.
        return R.layout.activity_integral_detail;
    }
}
