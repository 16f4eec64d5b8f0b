/*
 * Main map screen contract, the largest one here. It takes Station, CombineStation, ChargeOrder,
 * Tactive and AppInfo objects to draw overlays, pop-ups and dialogs, and it declares many
 * navigation targets. Several names are overloaded or repeated, so an implementer must supply each
 * distinct signature listed below.
 */
package com.miroren.charge.app.activity.view.main;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.AppInfo;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.CombineStation;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.entities.Tactive;

import java.util.ArrayList;

public interface MainActivityView extends BaseView {
    void toMemberCenterActivity();

    void showFilterChargeTypeDialog();

    void getActiveIsChargingHandle(ChargeOrder order);

    void openDeviceNotConActivity();

    /**
     * Overloaded by the no-argument toCaptureActivity further down; both must be implemented.
     */
    void toCaptureActivity(int requestCode);

    void toWaitPayActivity(Tactive tactive);

    void toWaitPayParkFeeActivity(String orderID);

    void showUpdateAppInfoDialog(AppInfo appInfo);

    void showNavigationDialog(Station station);

    /**
     * The plain station list and the combined list go to separate overlay builders.
     */
    void initOverlay(ArrayList<Station> stations);

    void initCombineOverlay(ArrayList<CombineStation> combineStations);

    void showStationInfoPop(Station station);

    void hideChargingInfoLayout();

    void setMapStatus();

    void setTitle();

    void setUserAvatar();

    void setFilterDistrictMapStatus();

    void showChargingInfoLayout(boolean isFilter);

    void showOrHideFilterAndOtherItem(int index);

    void getNotifySuccessHandle(String notifyID, String whichPart);

    void filterDistrict();

    void closeHomeAndCompanyToastLayout();

    void showAndHideNearbyHaveDeviceLayout(boolean isCombine);

    void openStutterStopActivity();

    /**
     * Coordinates are passed as two doubles, latitude first.
     */
    void setMyLocation(double latitude, double longitude);

    void showNoStationToast();

    void toAccountBalanceTipActivity(String address);

    /**
     * Adds an int-keyed overload next to BaseView's no-argument getRequestData; both are required.
     */
    String getRequestData(int type);

    void toScannerDialogActivity();

    /**
     * Spelled differently from toScannerDialogActivity above, so the two are distinct methods and
     * both must exist.
     */
    void toScannerDialogActvity();

    void toWaitRechargeActivity(ChargeOrder chargeOrder);

    void toSearchResultActivity();

    void toWebviewActivity(String url);

    void toLoginActivity(int type);

    boolean getWaveViewVisiable();

    void toCaptureActivity();

    void showFriendRemindActivity(String content);

    void showAutoSannerPop(boolean isShow);

    void toChargingActivity(String orderIndexString);
}
