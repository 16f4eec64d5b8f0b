/*
 * Charge order detail contract: banner entries, page data from a ChargeOrder, a share toast keyed
 * by an int, and a web view route.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

import java.util.ArrayList;

public interface ChargeOrderDetailActivityView extends BaseView {
    void setBannerLayout(ArrayList<BannerViewEntity> bannerViewEntities);

    void updatePageData(ChargeOrder chargeOrder);

    void showShareSuccessToast(int shareResMessage);

    /**
     * Takes the same four values, in the same order, as the web view route in
     * ChargingActivityView.
     */
    void toWebviewActivity(int type, String shareContent, String downloadImageUrl, String title);
}
