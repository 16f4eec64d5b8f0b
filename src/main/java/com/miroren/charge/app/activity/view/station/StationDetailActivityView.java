/*
 * Extends BaseView with the callbacks a station-detail screen is driven through: banner photos as
 * BannerViewEntity items, Station data, a collect flag, a Device list with load-more and
 * refresh-complete calls, login prompts, and status updates from a ZCDevice. Only getHeadView
 * returns a value; every other method returns void.
 */
package com.miroren.charge.app.activity.view.station;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Device;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.zc.ZCDevice;

import java.util.ArrayList;

public interface StationDetailActivityView extends BaseView {
    void setStationPhotoLayout(ArrayList<BannerViewEntity> bannerViewEntities);

    void setBackgroundBgAlpha(int alpha);

    void setStationData(Station station);

    void setCollectStatu(boolean isCollect);

    void setDeviceListData(ArrayList<Device> deviceList);

    void onPullRecycleViewCanLoad(boolean canLoad);

    void onPullRecycleRefreshComplete();

    void showNotLoginDialog();

    void toLoginActivity();

    View getHeadView();

    void updateDeviceStatus(ZCDevice zcDevice);
}
