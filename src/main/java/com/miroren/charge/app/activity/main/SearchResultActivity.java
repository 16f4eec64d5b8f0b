/*
 * Shows charging-station search results. The query comes from the launching intent or from the
 * keyboard's Done action, and each search goes to the presenter with the current city and
 * coordinates from MyApplication. The presenter answers through showOrHideSearchResultLayout and
 * fullSearchResultListContentLayout, which refill mStations, the list handed to the adapter. The
 * radio group re-sorts that list locally without a new search. Tapping a station records it in the
 * presenter's searchKey list and opens the detail screen, and leaving through back() stores the
 * search history.
 */
package com.miroren.charge.app.activity.main;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;
import com.miroren.charge.app.activity.view.main.SearchResultActivityView;
import com.miroren.charge.app.adapter.search_result.SearchResultAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.presenter.main.SearchResultActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.comparators.ComparatorStation;
import com.miroren.charge.app.weight.ClearEditText;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

public class SearchResultActivity extends BaseActivity<SearchResultActivityPresenter, SearchResultActivityView>
        implements SearchResultActivityView {

    @Bind(R.id.empty_iv)
    ImageView emptyIv;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.search_key_edit)
    ClearEditText searchKeyEdit;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.topView)
    PercentRelativeLayout topView;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.rg_order)
    RadioGroup rg_order;
    @Bind(R.id.rv)
    RecyclerView rv;

    SearchResultAdapter mAdapter;
    /**
     * Given to the adapter in initView; later updates clear and refill this same object instead of
     * assigning a new list.
     */
    private ArrayList<Station> mStations = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected SearchResultActivityPresenter initPresenter() {
        return new SearchResultActivityPresenter(this);
    }

    @Override
    protected void initView() {

        emptyIv.setImageResource(R.mipmap.icon_not_search_result);
        emptyTv.setText(R.string.not_search_result);

        // Runs before the intent search, so hasResult is already true and the key compared with
        // lastSearchKey is still the empty edit text.
        showOrHideSearchResultLayout(true);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            String key = data.getString("key");
            // A missing or empty key becomes "", so the field is cleared and a search still runs
            // with an empty name.
            String name = TextUtils.isEmpty(key) ? "" : key;
            searchKeyEdit.setText(name);
            // Puts the cursor after the text; for example, key "abc" gives selection 3.
            searchKeyEdit.setSelection(name.length());
            mPresenter.search(MyApplication.mCity, name, String.valueOf(MyApplication.mLongitude),
                    String.valueOf(MyApplication.mLatitude));
        }

        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before any results arrive there is nothing to reorder, although the checked
                // button still changes.
                if (CommonUtil.isEmpty(mStations)) {
                    return;
                }
                // Distance order is the fallback for any id other than the three order buttons.
                ComparatorStation comparator = new ComparatorStation("by_distance");
                switch (checkedId) {
                    case R.id.rb_distance:
                        comparator = new ComparatorStation("by_distance");
                        break;
                    case R.id.rb_ac_slow:
                        comparator = new ComparatorStation("by_slow");
                        break;
                    case R.id.rb_dc_fast:
                        comparator = new ComparatorStation("by_fast");
                        break;
                    default:
                        break;
                }
                // Sorts in place and refreshes the adapter without a new search; a later result
                // list is not re-sorted here.
                Collections.sort(mStations, comparator);
                loadRecyclerView();
            }
        });

        LinearLayoutManager mManager = new LinearLayoutManager(1);
        rv.setLayoutManager(mManager);
        mAdapter = new SearchResultAdapter(this, mStations);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action searches, and the trimmed text may be empty. Returning
                // false leaves the event unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String searchKey = searchKeyEdit.getText().toString().trim();
                    hideKeyBoard();
                    mPresenter.search(MyApplication.mCity, searchKey, String.valueOf(MyApplication.mLongitude),
                            String.valueOf(MyApplication.mLatitude));
                }
                return false;
            }
        });

        // Uses the adapter built in initView, so that method must have run first.
        mAdapter.setOnClickListener(new OnListItemSubsetClickListener<Station>() {
            @Override
            public void onItemSubClick(Station station, int position, int subPosition) {
                toStationDetailActivity(station);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 255 is the top of the drawable alpha range, which makes the bar fully opaque.
        topView.getBackground().setAlpha(255);

    }

    @OnClick(R.id.rightTv)
    public void onClick() {
        back();
    }

    @Override
    public void onBackPressed() {
        // Records the search history first, then the default back handling runs.
        back();
        super.onBackPressed();
    }

    @Override
    public void back() {
        mPresenter.addSearchKeyToSearchHistory();
        super.back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's key list and the presenter itself after the base teardown.
        if (mPresenter != null) {
            if (mPresenter.searchKey != null) {
                mPresenter.searchKey = null;
            }
            mPresenter = null;
        }
    }


    @Override
    public void showOrHideSearchResultLayout(boolean hasResult) {
        // hasResult is only ever set to true here; the empty branch leaves it unchanged.
        if (hasResult) {
            emptyLayout.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mPresenter.hasResult = true;
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

        String searchKey = searchKeyEdit.getText().toString().trim();
        // Skips a key equal to the previous one, so searching "abc" twice adds it to searchKey
        // once. lastSearchKey must be non-null because equals is called on it.
        if (mPresenter.lastSearchKey.equals(searchKey))
            return;

        mPresenter.lastSearchKey = searchKey;
        mPresenter.addToSearchKey(searchKey);
    }


    @Override
    public void fullSearchResultListContentLayout(ArrayList<Station> stations) {
        // Clears and refills instead of reassigning, which keeps the list the adapter was built
        // with; a null stations would throw from addAll.
        mStations.clear();
        mStations.addAll(stations);
        loadRecyclerView();
    }

    private void loadRecyclerView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toStationDetailActivity(Station station) {
        // On the first station tap after a result, the last searchKey entry is replaced by the
        // station: ["abc"] becomes ["Name-Address"]. Later taps only append. The list must not be
        // empty here, or remove(-1) throws.
        if (mPresenter.hasResult && !mPresenter.hasClickResultItem) {
            mPresenter.searchKey.remove(mPresenter.searchKey.size() - 1);
            mPresenter.hasClickResultItem = true;
        }
        mPresenter.searchKey.add(station.getName() + "-" + station.getAddress());
        Bundle data = new Bundle();
        // The detail screen receives only the id, under station_id.
        data.putInt("station_id", station.getId());
        openActivity(StationDetailActivity.class, data);
    }

}
