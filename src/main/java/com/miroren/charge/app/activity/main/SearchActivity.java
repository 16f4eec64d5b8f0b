/*
 * Search screen with three parts: a keyword box, shortcut rows for the saved home and company
 * addresses, and a list of past searches. The activity is the view half of
 * SearchActivityPresenter. It reads and writes the presenter's address fields and searchDatas, and
 * the presenter calls back into it to show or hide the history and to rebuild its rows. Each
 * onResume reloads the saved addresses from MyApplication.myConfig and then asks the presenter to
 * reload the history. Searches open SearchResultActivity with the keyword under "key". Address
 * edits open SearchAddressActivity with a CommonAddress under "address".
 */
package com.miroren.charge.app.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.main.SearchActivityView;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.SearchHistory;
import com.miroren.charge.app.mvp.presenter.main.SearchActivityPresenter;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.miroren.charge.app.weight.SwipeLinearLayout;

import java.util.ArrayList;

/**
 * 功能：首页搜索
 */

public class SearchActivity extends BaseActivity<SearchActivityPresenter, SearchActivityView> implements SearchActivityView, SwipeLinearLayout.OnSwipeListener {

    @Bind(R.id.set_home_address_tv)//设置家的地址
    TextView setHomeAddressTv ;
    @Bind(R.id.home_address_tv)//家的地址
    TextView homeAddressTv ;
    @Bind(R.id.home_address_layout)
    PercentLinearLayout homeAddressLayout;//家的地址布局
    @Bind(R.id.set_company_address_tv)//设置公司的地址
    TextView setCompanyAddressTv ;
    @Bind(R.id.company_address_tv)//公司的地址
    TextView companyAddressTv ;
    @Bind(R.id.company_address_layout)
    PercentLinearLayout companyAddressLayout;//公司的地址布局
    @Bind(R.id.search_history_list_layout)
    LinearLayout searchHistoryListLayout ;//搜索记录列表
    @Bind(R.id.not_search_history_tv_top_line)
    View notSearchHistoryTvTopLine ;//不要搜索历史的上分割线
    @Bind(R.id.not_search_history_tv)
    TextView notSearchHistoryTv ;//不要搜索历史
    @Bind(R.id.not_search_history_tv_bottom_line)
    View notSearchHistoryTvBottomLine ;//不要搜索历史的下分割线
    @Bind(R.id.search_key_edit)
    ClearEditText searchKeyEdit ;//输入的关键字
    @Bind(R.id.right_tv)
    TextView rightTv ;//右边关闭按钮
    @Bind(R.id.topView)
    PercentRelativeLayout topView;//顶部布局
    @Bind(R.id.search_history_list_layout_top)
    LinearLayout searchHistoryListLayoutTop ;//搜索记录列表上面的一条线
    @Bind(R.id.home_swipe_layout)
    SwipeLinearLayout homeSwipeLayout ;//家的swipe布局
    @Bind(R.id.company_swipe_layout)
    SwipeLinearLayout companySwipeLayout ;//公司的swipe布局

    /**
     * Filled in initView with the home and company swipe rows, and walked by onDirectionJudged.
     */
    ArrayList<SwipeLinearLayout> swipeLinearLayouts = new ArrayList<SwipeLinearLayout>() ;//swipe列表

    @Override
    protected SearchActivityPresenter initPresenter() {
        return new SearchActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Starts in the no-history state, with the list, its top line and the toggle's bottom line
        // hidden until the presenter reports data.
        changeNotSearchHistotyLayoutStatus(true);
        swipeLinearLayouts.add(homeSwipeLayout) ;
        swipeLinearLayouts.add(companySwipeLayout) ;
    }

    @Override
    protected void initListener() {
        homeSwipeLayout.setOnSwipeListener(this);
        companySwipeLayout.setOnSwipeListener(this);
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action starts a search; every other editor action falls through to
                // the final return.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //关闭键盘
                    String key = searchKeyEdit.getText().toString().trim() ;
                    // An empty or whitespace-only keyword does nothing, and the keyboard stays
                    // open.
                    if (TextUtils.isEmpty(key)){
                        return false;
                    }
                    hideKeyBoard();
                    toSearchResultActivity(key);
                    // The box is cleared after the launch, so it is empty when the user comes
                    // back.
                    searchKeyEdit.setText("");
                }
                // Returning false in every case leaves the action unconsumed, so the system still
                // applies its default handling.
                return false;
            }
        }) ;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MyApplication.getIsLoginOut()) {
            //如果已经登陆过

            if (MyApplication.myConfig == null){
                // With no config loaded, the method returns early, so initSearchHistory is skipped
                // on this resume.
                return;
            }else {
                // The address text is read again on every resume, so an address saved in
                // SearchAddressActivity shows up when the user returns.
                mPresenter.homeAddress = (String) MyApplication.myConfig.getVlaue("user_home_address","") ;
                mPresenter.companyAddress = (String) MyApplication.myConfig.getVlaue("user_company_address","") ;
                // The CommonAddress is built only once, from the stored label and id, with type 1.
                // Later resumes keep that object and only refresh its address text.
                if (mPresenter.homeCommonAddress == null){
                    mPresenter.homeAddressLabel = (String) MyApplication.myConfig.getVlaue("user_home_address_label","") ;
                    // When no id is stored, the default 0 is used, so a new CommonAddress gets id
                    // 0.
                    mPresenter.homeAddressId = (Integer) MyApplication.myConfig.getVlaue("user_home_address_id",0) ;
                    mPresenter.homeCommonAddress = new CommonAddress() ;
                    mPresenter.homeCommonAddress.setId(mPresenter.homeAddressId);
                    mPresenter.homeCommonAddress.setLabel(mPresenter.homeAddressLabel);
                    mPresenter.homeCommonAddress.setType(1);

                }
                mPresenter.homeCommonAddress.setAddress(mPresenter.homeAddress);
                if (mPresenter.companyCommonAddress == null){
                    mPresenter.companyAddressLabel = (String) MyApplication.myConfig.getVlaue("user_company_address_label","") ;
                    mPresenter.companyAddressId = (Integer) MyApplication.myConfig.getVlaue("user_company_address_id",0) ;
                    mPresenter.companyCommonAddress = new CommonAddress() ;
                    mPresenter.companyCommonAddress.setId(mPresenter.companyAddressId);
                    mPresenter.companyCommonAddress.setLabel(mPresenter.companyAddressLabel);
                    mPresenter.companyCommonAddress.setType(1);

                }
                mPresenter.companyCommonAddress.setAddress(mPresenter.companyAddress);

               // A non-empty address replaces the prompt with the address text. For example, an
               // empty "user_home_address" leaves the set-home prompt visible and the address view
               // gone.
               if (!TextUtils.isEmpty(mPresenter.homeAddress)){
                   homeAddressTv.setText(mPresenter.homeAddress);
                   setHomeAddressTv.setVisibility(View.GONE);
                   homeAddressTv.setVisibility(View.VISIBLE);
               }else {
                   setHomeAddressTv.setVisibility(View.VISIBLE);
                   homeAddressTv.setVisibility(View.GONE);
               }
                if (!TextUtils.isEmpty(mPresenter.companyAddress)){
                    companyAddressTv.setText(mPresenter.companyAddress);
                    setCompanyAddressTv.setVisibility(View.GONE);
                    companyAddressTv.setVisibility(View.VISIBLE);
                }else {
                    setCompanyAddressTv.setVisibility(View.VISIBLE);
                    companyAddressTv.setVisibility(View.GONE);
                }
            }


        }else {
            // When logged out, both rows show their prompts, whatever the presenter still holds.
            setCompanyAddressTv.setVisibility(View.VISIBLE);
            companyAddressTv.setVisibility(View.GONE);
            setHomeAddressTv.setVisibility(View.VISIBLE);
            homeAddressTv.setVisibility(View.GONE);
        }
        // The history is reloaded on every resume in both branches, except after the early return
        // above.
        mPresenter.initSearchHistory();
    }

    /**
     * The two address rows act alike. When logged out, they open login. When logged in, an empty
     * stored address opens the address editor, and a stored address is searched directly as the
     * keyword.
     */
    @OnClick({R.id.company_address_layout,R.id.home_address_layout,R.id.not_search_history_tv,R.id.right_tv})
    public void onClick(View  v){

        switch (v.getId()){
            case R.id.company_address_layout:
                if (MyApplication.getIsLoginOut()) {
                    toLoginActivity(3);
                }else {
                    // This check reads UserInfoUtil rather than the presenter field, so it follows
                    // whatever is stored at the time of the click.
                    if (TextUtils.isEmpty(UserInfoUtil.getStringValue("user_company_address"))){
                        //如果为空
                        toSearchAddressActivity(mPresenter.companyCommonAddress);
                    }else {
                        toSearchResultActivity(UserInfoUtil.getStringValue("user_company_address"));
                    }
                }
                break;
            case R.id.home_address_layout:
                if (MyApplication.getIsLoginOut()) {
                    toLoginActivity(3);
                }else {
                    if (TextUtils.isEmpty(UserInfoUtil.getStringValue("user_home_address"))){
                        //如果为空
                        toSearchAddressActivity(mPresenter.homeCommonAddress);
                    }else {
                        toSearchResultActivity(UserInfoUtil.getStringValue("user_home_address"));
                    }
                }
                break;
            case R.id.not_search_history_tv:
                //清空搜索历史
                MyApplication.putValue("search_history","");
                mPresenter.handler.sendEmptyMessage(2);
                break;
            case R.id.right_tv:
                back();
                break;
        }
    }

    @Override
    public void toLoginActivity(int toActivity) {
        Bundle bundle = new Bundle() ;
        // The caller's int goes under "to_activity"; both address rows pass 3.
        bundle.putInt("to_activity",toActivity);
        openActivity(LoginActivity.class,bundle);
    }

    @Override
    public void changeNotSearchHistotyLayoutStatus(boolean b) {
        // The selected state and the text both follow b: true shows not_search_history and hides
        // the list and its lines, while false shows clear_search_history and the list.
        notSearchHistoryTv.setSelected(b);
        if (b){
            notSearchHistoryTv.setText(R.string.not_search_history);
            notSearchHistoryTvBottomLine.setVisibility(View.GONE);
            searchHistoryListLayoutTop.setVisibility(View.GONE);
            searchHistoryListLayout.setVisibility(View.GONE);
        }else {
            notSearchHistoryTv.setText(R.string.clear_search_history);
            notSearchHistoryTvBottomLine.setVisibility(View.VISIBLE);
            searchHistoryListLayoutTop.setVisibility(View.VISIBLE);
            searchHistoryListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeSearchHistoryLayoutData() {
        // Clearing first keeps repeated calls from stacking duplicate rows; an empty searchDatas
        // just leaves the list empty.
        searchHistoryListLayout.removeAllViews();
        //源数据是倒叙，排列时要排正序
        for (int i = mPresenter.searchDatas.size() - 1 ; i >= 0 ; i--){
            // The loop runs from the highest index down to 0, so index 0 is added last and is the
            // only row without a bottom line. For example, [a, b, c] shows c, b, a, with no
            // divider under a.
            if (i == 0){
                //最后一个
                searchHistoryListLayout.addView(getSearchHistoryItemView(true,mPresenter.searchDatas.get(i)));
            }else {
                searchHistoryListLayout.addView(getSearchHistoryItemView(false,mPresenter.searchDatas.get(i)));
            }
        }
    }

    @Override
    public View getSearchHistoryItemView(boolean isLast, final SearchHistory data) {
        // Inflating against viewGroup with attachToRoot false gives the row layout params, but
        // leaves adding it to the caller.
        View view = inflater.inflate(R.layout.search_history_list_item,viewGroup, false) ;
        TextView keyTv = (TextView) view.findViewById(R.id.key_tv) ;
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv) ;
        View bottomLine = view.findViewById(R.id.bottom_line) ;
        if (isLast){
            bottomLine.setVisibility(View.GONE);
        }else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        // An empty key leaves the layout's own text in place; an empty content hides that line.
        if (!TextUtils.isEmpty(data.key)){
            keyTv.setText(data.key);
        }
        if (!TextUtils.isEmpty(data.content)){
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(data.content);
        }else {
            contentTv.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开始搜索
                toSearchResultActivity(data.key);
            }
        });
        return view;
    }

    @Override
    public void toSearchResultActivity(String key) {
        Bundle bundle = new Bundle() ;
        bundle.putString("key",key);
        // The request code lets onActivityResult recognise results coming back from the result
        // screen.
        openActivityForResult(SearchResultActivity.class,CommonRequestCode.REQUEST_TO_SEARCH_RESULT,bundle);
    }

    @Override
    public void onDirectionJudged(SwipeLinearLayout view, boolean bLeft) {
        if (!bLeft){
            for (SwipeLinearLayout swipeLinearLayout : swipeLinearLayouts){
            }
        }else {
            for (SwipeLinearLayout swipeLinearLayout1 : swipeLinearLayouts){
                if (swipeLinearLayout1 == null){
                    continue;
                }
                if (swipeLinearLayout1.equals(view)){
                    continue;
                }
            }
        }
    }

    @Override
    public void onLeftViewClickListener(SwipeLinearLayout view, View childView) {
        // A null row returns early; a child id that matches neither edit button skips both
        // branches but still scrolls the row.
        if (view == null){
            return;
        }
        if (childView.getId() == R.id.edit_home_address_tv){
            //编辑家地址
            toSearchAddressActivity(mPresenter.homeCommonAddress);
        }else if (childView.getId() == R.id.edit_company_address_tv){
            //编辑公司地址
            toSearchAddressActivity(mPresenter.companyCommonAddress);
        }
        view.scrollAuto(11);
    }

    @Override
    public void toSearchAddressActivity(CommonAddress commonAddress) {
        Bundle bundle = new Bundle() ;
        // Passing CommonAddress to putSerializable requires it to be Serializable. show_head false
        // is the only option set here.
        bundle.putBoolean("show_head",false);
        bundle.putSerializable("address",commonAddress);
        openActivityForResult(SearchAddressActivity.class, CommonRequestCode.REQUEST_EDIT_COMMON_ADDRESS,bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case CommonRequestCode.REQUEST_TO_SEARCH_RESULT:
                    if (data == null){

                    }
                    break;
            }
        }
    }
}
