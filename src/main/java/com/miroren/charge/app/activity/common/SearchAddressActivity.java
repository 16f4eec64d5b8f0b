/*
 * Lets the user choose an address and returns it to the caller as the "address" extra with
 * RESULT_OK. The address can come from the saved home and company entries, the street of the
 * current location, or Baidu keyword suggestions shown in the list. When the screen is started
 * with a CommonAddress, a picked suggestion is saved through the presenter instead, and the result
 * is returned only once saveAddressSuccessHandle is called. Screen state lives in presenter
 * fields: showHead and commonAddress come from the extras, and the home and company entries are
 * refreshed from MyApplication.myConfig on each onResume.
 */
package com.miroren.charge.app.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.common.SearchAddressActivityView;
import com.miroren.charge.app.adapter.PoiSearchAddressListAdapter;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.presenter.common.SearchAddressActivityPresenter;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for both Baidu search objects and for item clicks on the
 * suggestion adapter, so all results arrive in the callbacks below.
 */
public class SearchAddressActivity extends BaseActivity<SearchAddressActivityPresenter, SearchAddressActivityView> implements SearchAddressActivityView, OnGetPoiSearchResultListener, OnGetSuggestionResultListener,OnListItemSubsetClickListener<SuggestionInfo> {
	/**
	 * 搜索
	 */
	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;

	@Bind(R.id.home_address_tv)
	TextView homeAddressTv;
	@Bind(R.id.home_address_layout)
	PercentLinearLayout homeAddressLayout;
	@Bind(R.id.company_address_tv)
	TextView companyAddressTv;
	@Bind(R.id.company_address_layout)
	PercentLinearLayout companyAddressLayout;
	@Bind(R.id.search_key_edit)
	ClearEditText searchKeyEdit;
	@Bind(R.id.right_tv)
	TextView rightTv;
	@Bind(R.id.topView)
	PercentRelativeLayout topView;
	@Bind(R.id.search_address_tv)
	TextView searchAddressTv;
	@Bind(R.id.head_view)
	PercentLinearLayout headView;
	@Bind(R.id.pull_recycle_view)
	PullToLoadRecyclerView pullRecycleView;

	@Override
	protected SearchAddressActivityPresenter initPresenter() {
		return new SearchAddressActivityPresenter(this);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_search_address;
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		// Without extras the presenter's own defaults stay. With extras, a missing show_head key
		// means true, and a missing address leaves commonAddress null, which makes onItemSubClick
		// return the picked key directly.
		if (bundle != null) {
			mPresenter.showHead = bundle.getBoolean("show_head",true);
			mPresenter.commonAddress = (CommonAddress) bundle.getSerializable("address");
		}
		pullRecycleView.setLayoutManager(new LinearLayoutManager(1));
		// Paging and pull-to-refresh are off because each search replaces the whole list at once
		// through setData.
		pullRecycleView.setRefreshEnable(false);
		pullRecycleView.setLoadEnable(false);

		//初始化百度搜索
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		
		// Location is only requested when the head is shown, so in the head-less save mode
		// searchAddressTv is never filled by this class.
		if (mPresenter.showHead){
			headView.setVisibility(View.VISIBLE);
			getLocation();
		}else{
			headView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action triggers a search, and a key that is empty after trimming
				// does nothing. False is returned in every case, so the editor's default handling
				// of the action still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String key = searchKeyEdit.getText().toString().trim();
					if (TextUtils.isEmpty(key)){
						return false;
					}
					hideKeyBoard();
					search(key);
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// The adapter starts empty and is kept on the presenter, so onGetSuggestionResult can
		// replace its items later.
		mPresenter.adapter = new PoiSearchAddressListAdapter<>(mContext, new ArrayList<SuggestionInfo>());
		mPresenter.adapter.setOnListItemSubsetClickListener(this);
		pullRecycleView.setAdapter(mPresenter.adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mPresenter.showHead){
			// A null myConfig is treated as not logged in, as in toSetCommonAddressActivity; the
			// head keeps its current text then.
			if (MyApplication.myConfig == null) {
				return;
			}
			mPresenter.homeAddress = (String) MyApplication.myConfig.getVlaue("user_home_address", "");
			mPresenter.companyAddress = (String) MyApplication.myConfig.getVlaue("user_company_address", "");
			// Each CommonAddress is built once, with the stored id (default 0), the stored label
			// and type 1. Only its address is re-read on every resume, so a changed
			// user_home_address value shows up when the screen returns.
			if (mPresenter.homeCommonAddress == null){
				mPresenter.homeAddressLabel = (String) MyApplication.myConfig.getVlaue("user_home_address_label", "");
				mPresenter.homeAddressId = (Integer) MyApplication.myConfig.getVlaue("user_home_address_id", 0);
				mPresenter.homeCommonAddress = new CommonAddress();
				mPresenter.homeCommonAddress.setId(mPresenter.homeAddressId);
				mPresenter.homeCommonAddress.setLabel(mPresenter.homeAddressLabel);
				mPresenter.homeCommonAddress.setType(1);
			}
			mPresenter.homeCommonAddress.setAddress(mPresenter.homeAddress);
			if (mPresenter.companyCommonAddress == null){
				mPresenter.companyAddressLabel = (String) MyApplication.myConfig.getVlaue("user_company_address_label", "");
				mPresenter.companyAddressId = (Integer) MyApplication.myConfig.getVlaue("user_company_address_id", 0);
				mPresenter.companyCommonAddress = new CommonAddress();
				mPresenter.companyCommonAddress.setId(mPresenter.companyAddressId);
				mPresenter.companyCommonAddress.setLabel(mPresenter.companyAddressLabel);
				mPresenter.companyCommonAddress.setType(1);
			}
			mPresenter.companyCommonAddress.setAddress(mPresenter.companyAddress);
			// An empty stored address leaves the text view as it was rather than clearing it.
			if (!TextUtils.isEmpty(mPresenter.homeAddress)){
				homeAddressTv.setText(mPresenter.homeAddress);
			}
			if (!TextUtils.isEmpty(mPresenter.companyAddress)){
				companyAddressTv.setText(mPresenter.companyAddress);
			}
		}
	}

	@Override
	protected void onDestroy() {
		BaiduLoacationUtil.getInstance(mContext).stopLoacation();
		if (mPoiSearch != null){
			mPoiSearch.destroy();
		}
		if (mSuggestionSearch != null){
			mSuggestionSearch.destroy();
		}
		mPresenter.destoryElement();
		super.onDestroy();
	}

	@OnClick({R.id.home_address_layout, R.id.company_address_layout, R.id.right_tv,R.id.my_location_layout})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_address_layout:
			toSetCommonAddressActivity(mPresenter.homeCommonAddress);
			break;
		case R.id.company_address_layout:
			toSetCommonAddressActivity(mPresenter.companyCommonAddress);
			break;
		case R.id.right_tv:
			back();
			break;
		case R.id.my_location_layout:
			// Nothing is returned while the location text is empty or whitespace, for example
			// before a location fix has filled it.
			if (TextUtils.isEmpty(searchAddressTv.getText().toString().trim())) {
				return;
			}
			setDataBack(searchAddressTv.getText().toString().trim());
			break;
		}
	}

	@Override
	public void onItemSubClick(SuggestionInfo item, int position, int clickType) {
		// Only clickType 1 is handled. With a commonAddress, the key is kept in mPresenter.address
		// and saved under that entry's id and label, and saveAddressSuccessHandle returns it
		// later. Without one, the key is returned at once.
		if (clickType == 1){
			if (mPresenter.commonAddress != null){
				mPresenter.address = item.key; 
				mPresenter.saveAddress(mPresenter.commonAddress.getId(), mPresenter.commonAddress.getLabel(), mPresenter.address);
			}else{
				setDataBack(item.key);
			}
		}
	}
	
	@Override
	public void setDataBack(String address){
		Intent intent = new Intent();
		intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
		back();
	}

	private void getLocation() {
		BaiduLoacationUtil.getInstance(mContext).getLoaction(new IGetLocationListener() {
			@Override
			public void onSuccess(BDLocation location) {
				// Location results are ignored unless the presenter's isFirstLoacation flag is
				// true; this class never changes it.
				if (!mPresenter.isFirstLoacation) {
					return;
				}
				// Zero latitude or longitude is taken as no fix. A street that is empty or the
				// literal text "null" leaves the view unchanged. Otherwise the street number is
				// appended with no separator, so "Main Rd" and "12" show as "Main Rd12".
				if (location != null && location.getLatitude() !=0 && location.getLongitude() != 0) {
					Address address = location.getAddress();
					if (address != null && !TextUtils.isEmpty(address.street) && !"null".equals(address.street))
						if (TextUtils.isEmpty(address.streetNumber) || "null".equals(address.streetNumber)) {
							searchAddressTv.setText(address.street);
						} else {
							searchAddressTv.setText(address.street + address.streetNumber);
						}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}

	private void search(String key) {
		showLoading(R.string.searching);
		mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(key).city(MyApplication.mCity));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The message goes out before any check, so the presenter's handler receives it on every
		// callback, even a null result.
		mPresenter.handler.sendEmptyMessage(0);
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {

		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		mPresenter.handler.sendEmptyMessage(0);
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		mPresenter.handler.sendEmptyMessage(0);
		// On a null result or list the previously shown suggestions stay. Otherwise entries with
		// an empty key are dropped, since the key is the text returned or saved, and the rest
		// replace the list.
		if (result == null || result.getAllSuggestions() == null) {
			return;
		}
		ArrayList<SuggestionInfo> suggestions = new ArrayList<>();
		for (SuggestionInfo res : result.getAllSuggestions()) {
			if (!TextUtils.isEmpty(res.key)){
				suggestions.add(res);
			}
		}
		mPresenter.adapter.setData(suggestions);
	}
	
	@Override
	public void showNotLoginDialog() {
		// The single neutral button dismisses the dialog and then opens LoginActivity.
		MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
		builder.setTitle(R.string.please_login);
		builder.setNeutralButton(R.string.sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				toLoginActivity();
			}
		});
		builder.create().show();
	}
	
	@Override
	public void toLoginActivity(){
		openActivity(LoginActivity.class);
	}
	
	@Override
	public void toSetCommonAddressActivity(CommonAddress address){
		// Three cases are handled. With no config, the login prompt is shown. An entry with no
		// address opens another SearchAddressActivity without the head and with this entry, so a
		// suggestion picked there is saved to it. An entry with an address returns it right away.
		if (MyApplication.myConfig == null) {
			showNotLoginDialog();
			return;
		}else if (TextUtils.isEmpty(address.getAddress())){
			Bundle bundle = new Bundle();
			bundle.putBoolean("show_head", false);
			bundle.putSerializable("address", address);
			openActivity(SearchAddressActivity.class, bundle);
		}else{
			setDataBack(address.getAddress());
		}
	}
	@Override
	public void saveAddressSuccessHandle(){
		setDataBack(mPresenter.address);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}
}
