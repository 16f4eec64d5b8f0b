/*
 * Runs a station search and records search terms. search sends the city, keyword and coordinates
 * to the model, sorts the returned stations by distance, and hands the StationList to the handler,
 * which shows the result list or hides it when nothing came back. Separately, terms gathered with
 * addToSearchKey are written by addSearchKeyToSearchHistory into the comma-separated
 * search_history value. Each stored term moves to the end, the format SearchActivityPresenter
 * reads back.
 */
package com.miroren.charge.app.mvp.presenter.main;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.main.SearchResultActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.entities.StationList;
import com.miroren.charge.app.mvp.http.invokeitems.main.QueryStationInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.SearchResultModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SearchResultModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.comparators.ComparatorStation;

import java.util.ArrayList;
import java.util.Collections;

public class SearchResultActivityPresenter extends BasePresenter<SearchResultActivityView , SearchResultModel>{

    /**
     * Terms gathered in this session, kept unique by addToSearchKey in first-seen order; destory
     * sets it to null.
     */
    public ArrayList<String> searchKey=new ArrayList<>();
    public boolean hasClickResultItem=false;
    public boolean hasResult;
    public String lastSearchKey="";

    public SearchResultActivityPresenter(SearchResultActivityView mView) {
        super(mView);
    }

    @Override
    public SearchResultModel initModel() {
        return SearchResultModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        searchKey=null;
        lastSearchKey=null;
    }

    public void search(String city,String keyword, String longitude, String latitude) {
        // Both flags are reset at the start of each search.
        hasResult=false;
        hasClickResultItem=false;
        mView.showLoading(R.string.loading);
        mModel.search(city ,keyword, longitude, latitude , new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null){
                    return;
                }
                // Loading is dismissed first for every response; when the code is non-zero,
                // nothing else is posted.
                handler.sendEmptyMessage(0);
                QueryStationInvokeItem.QueryStationResult queryStationResult= (QueryStationInvokeItem.QueryStationResult) result;
                if(queryStationResult.getCode()==0){
                    if(queryStationResult.getData()!=null){
                        ArrayList<Station> data = queryStationResult.getData().getStations();
                        if(data!=null){
                            // Sorting happens in place on the callback thread before the list is
                            // posted, so the handler receives a list already in order; a null list
                            // is passed on unchanged.
                            Collections.sort(data, new ComparatorStation("by_distance"));//默认按照距离排序
                        }
                        queryStationResult.getData().setStations(data);
                        Message message = handler.obtainMessage();
                        message.what=1;
                        message.obj=queryStationResult.getData();
                        handler.sendMessage(message);
                    }else{
                        // Code 0 with no data body hides the result layout through message 2.
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                // Both failure paths dismiss loading and then show the same generic toast.
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }

    /**
     * Runs on the Looper of the thread that constructs the presenter. It hides the result layout
     * for missing data, a null station list or an empty list, and fills and shows the layout only
     * when at least one station exists.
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
            }else if(msg.what==1){//验证搜索结果，并设置数据
                StationList stationlist=(StationList) msg.obj;
                if(stationlist.getStations()==null){//数据为Null
                    mView.showOrHideSearchResultLayout(false);
                }else if(stationlist.getStations().size()==0){//数据为空
                    mView.showOrHideSearchResultLayout(false);
                }else{//有至少一条结果
                    ArrayList<Station> stationResultList = stationlist.getStations();
                    mView.fullSearchResultListContentLayout(stationResultList);
                    mView.showOrHideSearchResultLayout(true);
                }
            }else if(msg.what==2){//服务器未返回数据
                mView.showOrHideSearchResultLayout(false);
            }
        }
    };

    /**
     * Keeps search_history as comma-joined terms, with the most recent at the end. For "a,b,c",
     * new key "d" gives "a,b,c,d", and repeated key "b" is removed and appended, giving "a,c,b". A
     * stored value without a comma counts as one term: "a" plus "a" stays "a", and "a" plus "b"
     * becomes "a,b". An empty value becomes just the key.
     */
    public void addToSearchHistory(String newKey){
            String histoty_str = (String) MyApplication.getVlaue("search_history" , "");
            if(!TextUtils.isEmpty(histoty_str)){//已存在历史搜索内容，判断是否重复，再决定是否插入
                if(histoty_str.contains(",")){//已含逗号
                    String[] historys = histoty_str.split(",");
                    if(historys!=null){
                        //比较是否是重复搜索词
                        ArrayList<String> histotys = new ArrayList<>();
                        for(String s : historys){
                            histotys.add(s);
                        }
                        boolean isRepate=false;

                        // size is fixed before the loop, which holds only because the loop breaks
                        // right after its single remove.
                        for (int i=0 ,size=histotys.size();i<size;i++){
                            if(!TextUtils.isEmpty(histotys.get(i))){
                                if(histotys.get(i).equals(newKey)){
                                    isRepate=true;
                                    histotys.remove(i);
                                    break;
                                }
                            }
                        }
                        if(!isRepate){//不重复,追加至尾部
                            histoty_str+=","+newKey;
                        }else{//重复历史中存在,将此搜索词提至尾部
                            histotys.add(newKey);
                            histoty_str="";
                            // Rejoins the list, leaving the comma off after the last element so
                            // the string never ends with one.
                            for (int i=0 ,size=histotys.size(); i<size;i++){
                                if(i==size-1){
                                    histoty_str+=histotys.get(i);
                                }else{
                                    histoty_str+=histotys.get(i)+",";
                                }
                            }
                        }
                    }
                }else{//未含逗号
                    if(!histoty_str.equals(newKey)){//不重复
                        histoty_str+=","+newKey;
                    }

                }
            }else{//首次搜索
                histoty_str+=newKey;
            }
            MyApplication.putValue("search_history", histoty_str);
    }

    /**
     * Empty keys are ignored and duplicates are skipped by an equals scan, so the list holds each
     * term once, in first-added order.
     */
    public void addToSearchKey(String key) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        boolean hasKey=false;
        for (String s : searchKey){
            if(s.equals(key)){
                hasKey=true;
                break;
            }
        }
        if(!hasKey){
            searchKey.add(key);
        }
    }

    /**
     * Each term goes through addToSearchHistory in list order, so the last term in searchKey ends
     * up last in the stored history.
     */
    public void addSearchKeyToSearchHistory() {
        for (String key : searchKey){
            if(!TextUtils.isEmpty(key)){
                addToSearchHistory(key);
            }
        }
    }
}
