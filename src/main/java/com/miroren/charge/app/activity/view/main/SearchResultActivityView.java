/*
 * Search result contract: shows or hides the result area, fills it from a Station list and opens a
 * station's detail.
 */
package com.miroren.charge.app.activity.view.main;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Station;

import java.util.ArrayList;

public interface SearchResultActivityView extends BaseView {
   void showOrHideSearchResultLayout(boolean hide);

   void fullSearchResultListContentLayout(ArrayList<Station> stationInfoEntities);

   void toStationDetailActivity(Station station);
}
