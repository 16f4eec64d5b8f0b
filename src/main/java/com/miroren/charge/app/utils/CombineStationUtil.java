/*
 * Groups charging stations into map clusters by administrative area, chosen by zoom level.
 * combinesData picks the level and combinesDataByType groups the stations through getStationMap.
 * Each group becomes a CombineStation holding its station total, counts for categories 1 to 3, and
 * the position of one representative station. getMaxCountStationAreaByType supplies that
 * representative by regrouping the group's stations one level down, while a district group just
 * uses its first station. Category 1 stations are skipped during grouping, and output order
 * follows HashMap iteration, so it is not defined.
 */
package com.miroren.charge.app.utils;

import android.text.TextUtils;

import com.miroren.charge.app.mvp.http.entities.CombineStation;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.utils.comparators.ComparatorArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CombineStationUtil {

    public static ArrayList<CombineStation> combinesData(ArrayList<Station> list,float mapZoomLevel) {

        ArrayList<CombineStation> stationList = new ArrayList<>();
        // Zoom above 10 and below 12 groups by district, above 8 up to 10 by city, above 4 up to 8
        // by province, and 4 or less by country; at 12 or more the list stays empty. For example,
        // 9.5 and 10 both group by city, while 10.5 groups by district.
        if (mapZoomLevel > 10 && mapZoomLevel < 12)
            stationList = CombineStationUtil.combinesDataByType(list, "district");
        // 合并地级市
        else if (mapZoomLevel > 8 && mapZoomLevel <= 10)
            stationList = CombineStationUtil.combinesDataByType(list,"city");
        // 合并省
        else if (mapZoomLevel > 4 && mapZoomLevel <= 8)
            stationList = CombineStationUtil.combinesDataByType(list,"province");
        // 合并国家
        else if (mapZoomLevel <= 4)
            stationList = CombineStationUtil.combinesDataByType(list,"country");
        return stationList;
    }

    /**
     * The same for the old version's stations (entitiy): each is read as a current Station (its
     * place, category and position) and each group comes back as an old CombineStation.
     */
    public static ArrayList<com.miroren.charge.app.entitiy.CombineStation> combinesData(
            List<com.miroren.charge.app.entitiy.Station> oldList, float mapZoomLevel) {
        // Only place, position and category are copied, and these are all that grouping reads.
        ArrayList<Station> list = new ArrayList<>();
        for (com.miroren.charge.app.entitiy.Station old : oldList) {
            Station station = new Station();
            station.setCountry(old.country);
            station.setProvince(old.province);
            station.setCity(old.city);
            station.setDistrict(old.district);
            station.setLatitude(old.latitude);
            station.setLongitude(old.longitude);
            station.setCategory(old.category);
            list.add(station);
        }
        ArrayList<com.miroren.charge.app.entitiy.CombineStation> combined = new ArrayList<>();
        // Each group's counts list is handed to the old object as the same reference, not a copy.
        for (CombineStation group : combinesData(list, mapZoomLevel)) {
            com.miroren.charge.app.entitiy.CombineStation old = new com.miroren.charge.app.entitiy.CombineStation();
            old.latitude = group.latitude;
            old.longitude = group.longitude;
            old.counts = group.counts;
            old.totalCount = group.totalCount;
            combined.add(old);
        }
        return combined;
    }

    private static ArrayList<CombineStation> combinesDataByType(ArrayList<Station> list,
                                                              String type) {
        ArrayList<CombineStation> stationList = new ArrayList<>();
        // Keys are area names at the given level, and stations with no name at that level are left
        // out of every group.
        Map<String, ArrayList<Station>> map = getStationMap(type,list);
        Iterator<Map.Entry<String, ArrayList<Station>>> iterator = map
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<Station>> entry = iterator.next();
            ArrayList<Station> stations = entry.getValue();
            CombineStation combineStation = new CombineStation();
            // getStationMap has already dropped category 1, so totalCount counts only the other
            // categories and the first entry of counts is always 0 here.
            combineStation.totalCount=stations.size();
            combineStation.counts = getStationCategoryCounts(stations);
            Station station = null;
            // A group's position comes from one level below: city groups use a district, province
            // groups a city, and country groups a province.
            if ("city".equals(type)) {
                station = getMaxCountStationAreaByType("district", stations);
            } else if ("province".equals(type)) {
                station = getMaxCountStationAreaByType("city", stations);
            } else if ("country".equals(type)) {
                station = getMaxCountStationAreaByType("province", stations);
            } else if ("district".equals(type)) {
                station = stations.get(0);
            }
            // A null station, for example when no station in a city group has a district name,
            // drops that group from the result.
            if (station != null) {
                combineStation.latitude=station.getLatitude();
                combineStation.longitude=station.getLongitude();
                stationList.add(combineStation);
            }
        }
        return stationList;
    }


    /**
     * 统计每个集合中，各类型（category 1、2、3）电站的个数
     *
     * @param stations
     * @return
     */
    private static ArrayList<Integer> getStationCategoryCounts(ArrayList<Station> stations) {
        ArrayList<Integer> counList = new ArrayList<>();
        int num1 = 0;
        int num2 = 0;
        int num3 = 0;
        Iterator<Station> iterator = stations.iterator();
        while (iterator.hasNext()) {
            Station station = iterator.next();
            // Categories other than 1, 2 and 3 are not counted; for example, categories 2, 3, 3, 5
            // give [0, 1, 2].
            switch (station.getCategory()) {
                // 交流免费
                case 1:
                    num1++;
                    break;
                case 2:
                    num2++;
                    break;
                case 3:
                    num3++;
                    break;

            }
        }
        // The list always has three entries, in category order 1, 2, 3.
        counList.add(num1);
        counList.add(num2);
        counList.add(num3);
        return counList;
    }


    /**
     * 统计每个站点数最多的地区来标志集合的地址（省、市、县（区）等地址）
     *
     * @param type     需要按哪个地址分类，传入省、市、县（区）
     * @param stations 站点集合
     * @return
     */
    private static Station getMaxCountStationAreaByType(String type,
                                                      ArrayList<Station> stations) {
        Station _station = null;

        Map<String, ArrayList<Station>> map = getStationMap(type, stations);
        ArrayList<ArrayList<Station>> arrList = new ArrayList<>();
        Iterator<Map.Entry<String, ArrayList<Station>>> iterator = map
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<Station>> entry = iterator.next();
            ArrayList<Station> stas = entry.getValue();
            arrList.add(stas);
        }
        // When no station has a name at the requested level, the method returns null, which the
        // caller treats as having no position.
        if (arrList.size() == 0) {
            return _station;
        }
        // The chosen subgroup is the last one after sorting with ComparatorArrayList, and its
        // first station, the earliest in input order, stands for the whole group.
        Collections.sort(arrList, new ComparatorArrayList());
        ArrayList<Station> arrayList = arrList.get(arrList.size() - 1);
        if (arrayList != null) {
            _station = arrayList.get(0);
        }
        return _station;
    }


    /**
     * 按照国家、省、市、县（区）等地址合并
     *
     * @param type     需要按哪个地址分类，传入country、province、city、district
     * @param stations 站点集合
     * @return 返回站点数据按照对应的分类
     */
    private static Map<String, ArrayList<Station>> getStationMap(String type,
                                                               ArrayList<Station> stations) {

        Map<String, ArrayList<Station>> map = new HashMap<>();
        // Pass one collects the distinct area names as keys of typeMap, whose values are unused.
        // Pass two then scans all stations again for each key, so the work grows with names times
        // stations.
        Map<String, String> typeMap = new HashMap<>();
        Iterator<Station> iterator = stations.iterator();
        while (iterator.hasNext()) {
            Station station = iterator.next();
            if (station != null) {
                // 免费交流充电桩不需要反馈给手机客户端显示，所以过滤掉
                if (station.getCategory() == 1) continue;
                if ("district".equals(type)) {
                    if (!TextUtils.isEmpty(station.getDistrict())) {
                        typeMap.put(station.getDistrict(), "");
                    }
                } else if ("city".equals(type)) {
                    if (!TextUtils.isEmpty(station.getCity())) {
                        typeMap.put(station.getCity(), "");
                    }
                } else if ("province".equals(type)) {
                    if (!TextUtils.isEmpty(station.getProvince())) {
                        typeMap.put(station.getProvince(), "");
                    } else {
                        // A station with no province is keyed by its city, even an empty or null
                        // one, but pass two only matches non-empty cities.
                        typeMap.put(station.getCity(), "");
                    }
                } else if ("country".equals(type)) {
                    if (!TextUtils.isEmpty(station.getCountry())) {
                        typeMap.put(station.getCountry(), "");
                    }
                }
            }
        }

        Iterator<String> iterator2 = typeMap.keySet().iterator();
        while (iterator2.hasNext()) {
            String key = iterator2.next();
            ArrayList<Station> xStations = new ArrayList<>();
            Iterator<Station> iterator3 = stations.iterator();
            while (iterator3.hasNext()) {
                Station station = iterator3.next();

                if (station != null) {
                    // 免费交流充电桩不需要反馈给手机客户端显示，所以过滤掉
                    if (station.getCategory() == 1) continue;
                    if ("district".equals(type)) {
                        if (!TextUtils.isEmpty(station.getDistrict())
                                && station.getDistrict().equals(key))
                            xStations.add(station);
                    } else if ("city".equals(type)) {
                        if (!TextUtils.isEmpty(station.getCity())
                                && station.getCity().equals(key))
                            xStations.add(station);
                    } else if ("province".equals(type)) {
                        // This mirrors pass one: a station's province is used when present and its
                        // city otherwise, so a city with no province forms its own province-level
                        // group.
                        if (!TextUtils.isEmpty(station.getProvince())) {
                            if (station.getProvince().equals(key))
                                xStations.add(station);
                        } else {
                            // 没有省份时（如直辖市），用城市的值来代替
                            if (!TextUtils.isEmpty(station.getCity())
                                    && station.getCity().equals(key))
                                xStations.add(station);
                        }
                    } else if ("country".equals(type)) {
                        if (!TextUtils.isEmpty(station.getCountry())
                                && station.getCountry().equals(key))
                            xStations.add(station);
                    }
                }
            }
            // Keys that matched no station, such as an empty city stored for a station with no
            // province, are not added to the map.
            if (xStations.size() > 0) {
                map.put(key, xStations);
            }
        }
        return map;
    }
}
