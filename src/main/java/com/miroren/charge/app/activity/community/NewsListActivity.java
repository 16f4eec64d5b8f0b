/*
 * Shows a paged community news list with a banner header and a title bar whose opacity follows the
 * scroll. initView reads the notification flag, sets the title and requests the current page. A
 * refresh sets page back to 0, and load-more adds one before requesting. The presenter answers
 * through pullRecyclerViewCanLoad, pullRecyclerViewRefreshComplete, setBannerLayout and
 * setTtitlBgAlpha. The presenter holds the state these steps share: the adapter from initData,
 * bannerHeight and bgAlphaStep from getHeadView, and fromNotification. Taps on list items or
 * banners open the web view.
 */
package com.miroren.charge.app.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.view.community.NewsListActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.adapter.NewsListAdapter;
import com.miroren.charge.app.mvp.http.entities.News;
import com.miroren.charge.app.mvp.presenter.community.NewsListActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.weight.bannerview.BannerItemListener;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.weight.bannerview.BannerViewPager;
import com.library.weight.recycleview.HeaderAndFooter.OnItemClickListener;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity<NewsListActivityPresenter, NewsListActivityView> implements NewsListActivityView{
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.pull_recyclerView)
    PullToLoadRecyclerView pullRecyclerView;
    @Bind(R.id.topView2)
    RelativeLayout topView2;
    /**
     * Rebuilt on each non-empty banner list; the old pager's view is removed from bannerLayout
     * first.
     */
    private BannerViewPager bannerViewPager;
    /**
     * Assigned in getHeadView, and setBannerLayout calls removeAllViews on it, so the head view
     * must be built before banners arrive.
     */
    private LinearLayout bannerLayout;

    @Override
    protected NewsListActivityPresenter initPresenter() {
        return new NewsListActivityPresenter(this);
    }

    @Override
    protected void initView() {
        Bundle bundle=getIntent().getExtras();
        // Extras may be absent; only when present is is_from_notification read, defaulting to
        // false, and onBackPressed acts on it.
        if(bundle!=null){
            mPresenter.fromNotification=bundle.getBoolean("is_from_notification",false);
        }
        middleTextTv.setText(R.string.community);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        showLoading(R.string.loading);
        mPresenter.getData(page);
    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Pull-to-refresh restarts paging, so the first page is fetched again.
                page=0;
                mPresenter.getData(page);
            }
        });
        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int headViewState) {
                // The shared counter moves before the request: after pages 0 and 1 this asks for
                // 2. headViewState is not used.
                page++;
                mPresenter.getData(page);
            }
        });
        pullRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                News news=(News)mPresenter.adapter.getItem(position);
                // A null entry for the tapped position is ignored.
                if(news==null){
                    return;
                }
                // The title is passed empty; the intro becomes desc and the link becomes url.
                toWebviewActivity(news.getId(),"",news.getIntro(),news.getLink());
            }
        });
    }

    @Override
    public void onBackPressed(){
        if(mPresenter.fromNotification){
            // After opening from a notification, back first starts MainActivity and then lets
            // normal back handling finish this screen.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<News> list=new ArrayList<News>();
        // The adapter starts empty and lives on the presenter, so the item-click listener reads
        // entries through mPresenter.adapter.
        mPresenter.adapter=new NewsListAdapter<News>(this,list);
        pullRecyclerView.setAdapter(mPresenter.adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_list;
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        back();
    }

    @Override
    public void pullRecyclerViewCanLoad(boolean isCanLoad) {
        pullRecyclerView.setLoadEnable(isCanLoad);
    }

    @Override
    public void pullRecyclerViewRefreshComplete() {
        // Both the refresh and load states are ended, whichever was running. The null check covers
        // calls that arrive after unbind has cleared the field.
        if(pullRecyclerView!=null){
            pullRecyclerView.completeRefresh();
            pullRecyclerView.completeLoad();
        }
    }

    @Override
    public View getHeadView(){
        // Inflated without attaching, so the caller decides where the head view goes.
        View view=inflater.inflate(R.layout.news_list_head,viewGroup,false);
        bannerLayout=(LinearLayout)view.findViewById(R.id.banner_layout);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)bannerLayout.getLayoutParams();
        // The banner is 29% of the screen height. For example, a 1920 px screen gives 556 px, and
        // bgAlphaStep becomes 255/556 ≈ 0.46.
        layoutParams.height=(int)(DensityUtil.getScreenHeight(this)*0.29);
        // Both values are kept on the presenter because setTtitlBgAlpha reads them back.
        mPresenter.bannerHeight=layoutParams.height;
        mPresenter.bgAlphaStep=255d/mPresenter.bannerHeight;
        bannerLayout.setLayoutParams(layoutParams);
        return view;
    }
    @Override
    public void setBannerLayout(ArrayList<BannerViewEntity> list){
        // A null or empty list leaves the current banner as it is.
        if(list!=null&&list.size()>0){
            bannerLayout.removeAllViews();
            bannerViewPager=new BannerViewPager(this, list, R.color.transparent, new BannerItemListener() {
                @Override
                public void onClicked(BannerViewEntity entity, int i) {
                    // Banners with no link, or with a link CommonUtil.getUrl rejects, do nothing
                    // when tapped.
                    if(TextUtils.isEmpty(entity.getLink())){
                        return;
                    }
                    if(!CommonUtil.getUrl(entity.getLink())){
                        return;
                    }
                    toWebviewActivity(entity.getId(),"",entity.getIntro(),entity.getLink());
                }
            });
            // The pager's view is added only when it exists.
            if(bannerLayout!=null&&bannerViewPager.getView()!=null){
                bannerLayout.addView(bannerViewPager.getView());
            }
        }
    }

    @Override
    public void toWebviewActivity(int id, String title, String desc, String url) {
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        bundle.putString("title",title);
        bundle.putString("desc",desc);
        bundle.putString("url",url);
        // Every web page opened from this screen also gets show_right set to true.
        bundle.putBoolean("show_right",true);
        openActivity(WebviewActivity.class,bundle);
    }

    @Override
    public void setTtitlBgAlpha(int y) {
        // Title background alpha from scroll offset y. With banner 556 and step 0.46: y=40 gives
        // 0, y=100 gives 45, y=300 is capped at 100, y=560 gives 255, and anything past 566
        // gives 255.
        int alpha=255;
        // Past the banner height plus 10, the bar is fully opaque and no ratio is computed.
        if(y>mPresenter.bannerHeight+10){
            topView2.getBackground().setAlpha(alpha);
            return;
        }
        alpha=(int)(y*(mPresenter. bgAlphaStep));
        // Below the banner height, the first 50 of scroll keep the bar clear and later values are
        // held at 100 or less. Between bannerHeight and bannerHeight+10, the scaled value is used,
        // capped at 255.
        if(y<mPresenter.bannerHeight){
            if(y<50){
                alpha=0;
            }else{
                if(alpha>100){
                    alpha=100;
                }
            }
        }
        if(alpha>255){
            alpha=255;
        }
        topView2.getBackground().setAlpha(alpha);
    }
}
