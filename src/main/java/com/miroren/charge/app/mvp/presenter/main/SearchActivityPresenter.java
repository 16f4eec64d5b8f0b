/*
 * Loads the saved search history and tells the view whether to show it. initSearchHistory reads
 * the comma-separated search_history value, the same format SearchResultActivityPresenter writes,
 * and turns each entry into a SearchHistory in searchDatas. It then posts 1 or 2 to the handler,
 * so the view switches between the history list and the empty-history layout.
 */
package com.miroren.charge.app.mvp.presenter.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.activity.view.main.SearchActivityView;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.SearchHistory;
import com.miroren.charge.app.mvp.http.model.impl.SearchModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SearchModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class SearchActivityPresenter extends BasePresenter<SearchActivityView , SearchModel>{

    public String address;
    public String companyAddressLabel;
    public String companyAddress;
    public String homeAddressLabel;
    public String homeAddress;
    public int companyAddressId;
    public int homeAddressId;
    public CommonAddress companyCommonAddress;
    public CommonAddress homeCommonAddress;
    /**
     * Rebuilt from storage by each initSearchHistory call; destory sets it to null, so
     * initSearchHistory cannot run after that.
     */
    public ArrayList<SearchHistory> searchDatas = new ArrayList<>();

    public SearchActivityPresenter(SearchActivityView mView) {
        super(mView);
    }

    @Override
    public SearchModel initModel() {
        return SearchModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        address = null;
        companyAddressLabel = null;
        companyAddress = null;
        homeAddressLabel = null;
        homeAddress = null;
        companyCommonAddress = null;
        homeCommonAddress = null;
        searchDatas = null;
    }

    public void initSearchHistory() {
        // Cleared first so that repeated calls do not duplicate entries.
        searchDatas.clear();
        String histoty_str = (String) MyApplication.getVlaue("search_history" , "");
        if(!TextUtils.isEmpty(histoty_str)){
            // Without a comma, the whole string is one entry. With commas, split drops trailing
            // empty pieces and the empty check skips inner ones, so "a,,b" gives a and b.
            if(histoty_str.contains(",")){
                String[] historys = histoty_str.split(",");
                if(historys!=null){
                    for (int i=0;i<historys.length;i++){
                        if(!TextUtils.isEmpty(historys[i])){
                            addToSearchData(historys[i]);
                        }
                    }
                }
            }else{
                addToSearchData(histoty_str);
            }
        }
        if(searchDatas.size()>0){//搜索历史不为空,设置布局
            handler.sendEmptyMessage(1);
        }else{
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Splits an entry at '-' into key and content. "home-street" gives key home and content
     * street, and "a-b-c" keeps only a and b. "abc-" yields just key abc, because split drops the
     * trailing empty piece.
     */
    private void addToSearchData(String searchKey){
        if(!TextUtils.isEmpty(searchKey)){
            SearchHistory searchHistory = new SearchHistory();
            if(searchKey.contains("-")){
                String[] ss = searchKey.split("-");
                if(ss.length>=2){
                    searchHistory.key = ss[0];
                    searchHistory.content = ss[1];
                }else if(ss.length == 1){
                    searchHistory.key = ss[0];
                }
            }else{
                searchHistory.key = searchKey;
            }
            searchDatas.add(searchHistory);
        }
    }

    /**
     * Runs on the Looper of the thread that builds the presenter. Both display codes also ask the
     * view to refresh its history data after toggling the empty layout.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mView==null){
                return;
            }
            if(msg.what==0){
                mView.dismisLoading();
            }else if(msg.what==1){//显示搜索历史
                mView.changeNotSearchHistotyLayoutStatus(false);
                mView.changeSearchHistoryLayoutData();
            }else if(msg.what==2){//显示无搜索历史布局
                mView.changeNotSearchHistotyLayoutStatus(true);
                mView.changeSearchHistoryLayoutData();
            }
        }
    };
}
