/*
 * News list contract: banner data and a header view, an int alpha for the title background, and
 * pull-to-refresh completion and load-more switches.
 */
package com.miroren.charge.app.activity.view.community;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

import java.util.ArrayList;

public interface NewsListActivityView extends BaseView {
    void setBannerLayout(ArrayList<BannerViewEntity> bannerViewEntities);

    /**
     * Returns an android View, so the caller gets the header widget itself and not just data.
     */
    View getHeadView();

    void setTtitlBgAlpha(int alpha);

    void pullRecyclerViewRefreshComplete();

    void pullRecyclerViewCanLoad(boolean canLoad);

    void toWebviewActivity(int type,String shareContent,String imageString,String title);
}
