/*
 * A city entry for a pinyin-indexed list, holding its name, coordinates, districts and a selection
 * flag. getTarget, overridden from BaseIndexPinyinBean, returns the text to index: the pinyin of
 * the city name, with one fixed name mapped to "#". Selection cascades in one direction only:
 * deselecting the city clears every district flag, while selecting it leaves the districts
 * untouched.
 */
package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;

/**
 * 地区
 */
public class Region extends BaseIndexPinyinBean {

    /**
     * 城市名称
     */
    private String city_name;
    /**
     * 城市经度
     */
    private double city_longitude;
    /**
     * 城市纬度
     */
    private double city_latitude;
    /**
     * 城市对应的区县
     */
    private ArrayList<District> district;

    /**
     * 是否选中城市
     */
    private boolean citySelected;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public double getCity_longitude() {
        return city_longitude;
    }

    public void setCity_longitude(double city_longitude) {
        this.city_longitude = city_longitude;
    }

    public double getCity_latitude() {
        return city_latitude;
    }

    public void setCity_latitude(double city_latitude) {
        this.city_latitude = city_latitude;
    }

    public ArrayList<District> getDistrict() {
        return district;
    }

    public void setDistrict(ArrayList<District> district) {
        this.district = district;
    }

    public boolean isCitySelected() {
        return citySelected;
    }

    /**
     * Only false cascades; true leaves district flags as they were. A null district list is
     * skipped, so it is safe to deselect before districts are set.
     */
    public void setCitySelected(boolean citySelected) {
        this.citySelected = citySelected;
        // 取消选中城市时同时取消其区县的选中
        if (!citySelected && district != null) {
            for (District d : district) {
                d.setDistrictIsSelect(false);
            }
        }
    }

    @Override
    public String getTarget() {
        // The literal is compared first, so a null city_name does not throw here and "全部区域" maps
        // to "#". Any other name goes to Pinyin.toPinyin with an empty separator, so the syllables
        // of a two-character name are joined with no space.
        if ("全部区域".equals(city_name))   //此处写死了
            return "#";
        return Pinyin.toPinyin(city_name, "");
    }

    /**
     * One district with its name, coordinates and selection flag; the flag is cleared by
     * Region.setCitySelected(false).
     */
    public static class District {
        /**
         * 区域名称
         */
        private String district_name;
        /**
         * 区域经度
         */
        private double district_longitude;
        /**
         * 区域纬度
         */
        private double district_latitude;

        /**
         * 是否选中区县
         */
        private boolean districtIsSelect;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public double getDistrict_longitude() {
            return district_longitude;
        }

        public void setDistrict_longitude(double district_longitude) {
            this.district_longitude = district_longitude;
        }

        public double getDistrict_latitude() {
            return district_latitude;
        }

        public void setDistrict_latitude(double district_latitude) {
            this.district_latitude = district_latitude;
        }

        public boolean isDistrictIsSelect() {
            return districtIsSelect;
        }

        public void setDistrictIsSelect(boolean districtIsSelect) {
            this.districtIsSelect = districtIsSelect;
        }
    }
}
