/*
 * Holds one charging station's details and makes them ready for display. Several getters replace
 * an empty field with a default and write it back into the field, so later reads and serialization
 * see that default. The fee methods build on getServe_fee2, which turns serve_fee into a bare
 * number string; getDc_costfee2, getNowFee and getNowFeeD combine it with a direct-current or
 * hourly electricity price through Arith.add. getFeeDetailList pairs the two hourly lists into
 * FeeDetail entries, and getNowFeeDetail picks the entry for the current hour. The distance
 * methods measure from the station's coordinates with BaiduLoacationUtil and format the result in
 * metres or kilometres using units from MyApplication string resources.
 */
package com.miroren.charge.app.mvp.http.entities;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.Arith;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so a Station can be passed whole. Any field added later must also be
 * serializable or marked transient, otherwise writing the object fails at runtime with
 * NotSerializableException.
 */
public class Station implements Serializable {

    /**
     * Starts with a default value, and getCountry puts the same value back if setCountry later
     * stores an empty string.
     */
    private String country = "中国";
    private int country_id;
    private int id;
    private String name;
    private String address;
    private String longitude;
    private String latitude;
    private String type;
    /**
     * Stored as a double, but getParking_fee casts it to int, which drops the fraction: 5.8 is
     * returned as 5.
     */
    private double parking_fee;
    private int dc_cnt;
    private int usable_dc_num;
    private int ac_cnt;
    private int usable_ac_num;
    private String fee_type;
    private String cost_fee;
    private String status_type;
    private String charge_fee_type;
    private int fast_cnt;
    private int slow_cnt;
    private int favor_cnt;
    private boolean favored;
    private boolean ctrlable;
    private boolean has_auth;
    private boolean bookable;
    private String open_at;
    private int is_authen;

    private String provider;
    private String provider_show;
    private String net_type;
    private String dc_costfee;      //直流电费
    private String ac_costfee;      //交流电费
    private int serve_cnt;
    private int score;              //站点评分
    private int rent_cost;
    private int other_cost;
    private int group_id;
    private String province;
    private String city;
    private String district;
    private String office_description;      //办公信息
    private String parking_desc;        //停车信息
    private String pic_ids;

    private int category;
    private int station_park_type;
    private String serve_fee;
    private String logo_id;
    private String logo_app_id;
    private String station_type;
    private int reduce_cost;
    private int park_cost;
    private int least_value;
    private int add_park_cost;
    private String pic_ids_app;
    private int sign_number;
    private String pic_app_url;

    /**
     * Read by index next to elec_cost_detail in getFeeDetailList. It must hold at least as many
     * entries as elec_cost_detail, or that loop throws IndexOutOfBoundsException.
     */
    private ArrayList<Double> serve_cost_detail;   //服务费时间断
    /**
     * Indexed by the current hour in getNowFee, getNowFeeD and getNowFeeDetail, so entry i is the
     * price for hour i.
     */
    private ArrayList<Double> elec_cost_detail;             //电费时间段

    private ArrayList<String> pic_urls;     //站点图片
    /**
     * Only getFormatDistance reads this field, and only setDistance writes it. getDistance ignores
     * it and computes a new value on every call.
     */
    private double distance;
    private String parking_fee_num;     //停车费
    private String parking_fee_st;
    /**
     * A public field outside the getter and setter pattern. Because it is not transient, it is
     * serialized with the rest of the object.
     */
    public boolean isSelect = false;
    private String invoiceContact;
    private String invoiceWay;

    public Station() {
    }

    public Station(int id) {
        this.id = id;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        // The default is written into the field, not only returned. getDistance and
        // getRealDistance pass this value to Double.valueOf, which throws NumberFormatException on
        // an empty or non-numeric string; the default prevents that for empty input only.
        if (TextUtils.isEmpty(longitude)) {
            longitude = "121.481324";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        // Same write-back default as longitude, and it protects the same Double.valueOf calls in
        // the distance methods.
        if (TextUtils.isEmpty(latitude)) {
            latitude = "31.279006";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider_show() {
        return provider_show;
    }

    public void setProvider_show(String provider_show) {
        this.provider_show = provider_show;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    /**
     * Declared after its accessors, which Java allows. It is still an ordinary instance field and
     * is serialized.
     */
    private String open_type;

    public int getDc_cnt() {
        return dc_cnt;
    }

    public void setDc_cnt(int dc_cnt) {
        this.dc_cnt = dc_cnt;
    }

    public int getAc_cnt() {
        return ac_cnt;
    }

    public void setAc_cnt(int ac_cnt) {
        this.ac_cnt = ac_cnt;
    }

    public int getFavor_cnt() {
        return favor_cnt;
    }

    public void setFavor_cnt(int favor_cnt) {
        this.favor_cnt = favor_cnt;
    }

    public int getServe_cnt() {
        return serve_cnt;
    }

    public void setServe_cnt(int serve_cnt) {
        this.serve_cnt = serve_cnt;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRent_cost() {
        return rent_cost;
    }

    public void setRent_cost(int rent_cost) {
        this.rent_cost = rent_cost;
    }

    public int getOther_cost() {
        return other_cost;
    }

    public void setOther_cost(int other_cost) {
        this.other_cost = other_cost;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public ArrayList<String> getPic() {
        return pic_urls;
    }

    public void setPic(ArrayList<String> pic_urls) {
        this.pic_urls = pic_urls;
    }

    public String getOffice_description() {
        return office_description;
    }

    public void setOffice_description(String office_description) {
        this.office_description = office_description;
    }

    public String getParking_desc() {
        return parking_desc;
    }

    public void setParking_desc(String parking_desc) {
        this.parking_desc = parking_desc;
    }

    public String getPic_ids() {
        return pic_ids;
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }

    /**
     * Truncates toward zero instead of rounding, so callers never see the fractional part of
     * parking_fee.
     */
    public int getParking_fee() {
        return (int) parking_fee;
    }

    public void setParking_fee(double parking_fee) {
        this.parking_fee = parking_fee;
    }


    public String getDc_costfee() {
        // Writes the unknown marker back into dc_costfee. After this call the field is never null,
        // and getDc_costfee2 treats the marker the same as empty.
        if (TextUtils.isEmpty(dc_costfee)) {
            dc_costfee = "未知";
        }
        return dc_costfee;
    }

    /**
     * Returns the unknown marker only when the direct-current fee is empty or unknown and
     * serve_fee is exactly the unknown marker. Otherwise both parts are reduced to numbers and
     * combined. Example: dc_costfee "最高1.2元/度" with serve_fee "0.8元/度" becomes Arith.add("0.8",
     * "1.2"), formatted with the 元/度 suffix.
     */
    public String getDc_costfee2() {
        String dcCostFee = dc_costfee;
        // Tests the raw serve_fee, not getServe_fee2. An empty or null serve_fee does not trigger
        // the unknown result; it is treated as "0" further down.
        if ((TextUtils.isEmpty(dcCostFee) || "未知".equals(dcCostFee)) && "未知".equals(serve_fee)) {
            return "未知";
        } else {
            if (TextUtils.isEmpty(dcCostFee) || "未知".equals(dcCostFee)) {
                // A missing direct-current fee counts as zero, so the result is the serve fee
                // alone, for example "0.8" gives 0.8 plus the unit.
                dcCostFee = "0";
            } else {
                // Only the unit suffix and the "最高" prefix are removed. Any other text stays in
                // the string and is passed on to Arith.add unchanged.
                if (dcCostFee.contains("元/度")) {
                    dcCostFee = dcCostFee.replace("元/度", "");
                }
                if (dcCostFee.contains("最高")) {
                    dcCostFee = dcCostFee.replace("最高", "");
                }
            }
            return String.format("%s元/度", Arith.add(getServe_fee2(), dcCostFee));
        }

    }

    public String getNowFee() {
        // The current hour is used as an index into elec_cost_detail. If the list is missing or
        // shorter than the hour, fee stays 0 and the serve fee is not added either.
        int i = DateTimeUtil.getNowHour();
        double fee = 0;
        if (elec_cost_detail != null && i < elec_cost_detail.size()) {
            Double aDouble = elec_cost_detail.get(i);
            fee = Arith.add(getServe_fee2(), aDouble);
        }
        // With no matching hour, fee is the double 0, and %s prints it as "0.0元/度".
        return String.format("%s元/度", fee);
    }

    /**
     * Uses the same hour lookup as getNowFee but returns the number instead of text, so a change
     * to one should be made to the other. Both add the flat serve_fee, not the hourly
     * serve_cost_detail value.
     */
    public double getNowFeeD() {
        int i = DateTimeUtil.getNowHour();
        double fee = 0;
        if (elec_cost_detail != null && i < elec_cost_detail.size()) {
            Double aDouble = elec_cost_detail.get(i);
            fee = Arith.add(getServe_fee2(), aDouble);
        }
        return fee;
    }

    /**
     * Returns null when either hourly list is null or empty. When the current hour is past the end
     * of the list, it falls back to entry 0: with 12 entries at hour 15, the first entry is
     * returned. The whole list is rebuilt on every call.
     */
    public FeeDetail getNowFeeDetail() {
        int i = DateTimeUtil.getNowHour();
        ArrayList<FeeDetail> feeDetailList = getFeeDetailList();
        if (CommonUtil.isEmpty(feeDetailList)) {
            return null;
        }
        if (i < feeDetailList.size()) {
            return feeDetailList.get(i);
        }
        return feeDetailList.get(0);
    }


    public void setDc_costfee(String dc_costfee) {
        this.dc_costfee = dc_costfee;
    }

    public String getAc_costfee() {
        if (TextUtils.isEmpty(ac_costfee)) {
            // The default here is "0", unlike the unknown marker used for the direct-current fee,
            // so an empty alternating-current fee shows as zero.
            ac_costfee = "0";
        }
        return ac_costfee;
    }

    public void setAc_costfee(String ac_costfee) {
        this.ac_costfee = ac_costfee;
    }

    public String getServe_fee() {
        return serve_fee;
    }

    /**
     * Turns serve_fee into a plain number string. Empty or unknown becomes "0", and the unit
     * suffix is removed. Unlike getDc_costfee2, it leaves a "最高" prefix in place.
     */
    public String getServe_fee2() {
        String serveFee = serve_fee;
        if (TextUtils.isEmpty(serveFee) || "未知".equals(serveFee)) {
            serveFee = "0";
        } else if (serveFee.contains("元/度")) {
            serveFee = serveFee.replace("元/度", "");
        }
        return serveFee;
    }

    public void setServe_fee(String serve_fee) {
        this.serve_fee = serve_fee;
    }

    public String getLogo_id() {
        return logo_id;
    }

    public void setLogo_id(String logo_id) {
        this.logo_id = logo_id;
    }

    public String getLogo_app_id() {
        return logo_app_id;
    }

    public void setLogo_app_id(String logo_app_id) {
        this.logo_app_id = logo_app_id;
    }

    public String getStation_type() {
        return station_type;
    }

    public void setStation_type(String station_type) {
        this.station_type = station_type;
    }

    public int getReduce_cost() {
        return reduce_cost;
    }

    public void setReduce_cost(int reduce_cost) {
        this.reduce_cost = reduce_cost;
    }

    public int getPark_cost() {
        return park_cost;
    }

    public void setPark_cost(int park_cost) {
        this.park_cost = park_cost;
    }

    public int getLeast_value() {
        return least_value;
    }

    public void setLeast_value(int least_value) {
        this.least_value = least_value;
    }

    public int getAdd_park_cost() {
        return add_park_cost;
    }

    public void setAdd_park_cost(int add_park_cost) {
        this.add_park_cost = add_park_cost;
    }

    public String getPic_ids_app() {
        return pic_ids_app;
    }

    public void setPic_ids_app(String pic_ids_app) {
        this.pic_ids_app = pic_ids_app;
    }

    public int getSign_number() {
        return sign_number;
    }

    public void setSign_number(int sign_number) {
        this.sign_number = sign_number;
    }

    public String getPic_app_url() {
        return pic_app_url;
    }

    public void setPic_app_url(String pic_app_url) {
        this.pic_app_url = pic_app_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCtrlable() {
        return ctrlable;
    }

    public void setCtrlable(boolean ctrlable) {
        this.ctrlable = ctrlable;
    }

    public boolean isHas_auth() {
        return has_auth;
    }

    public void setHas_auth(boolean has_auth) {
        this.has_auth = has_auth;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public String getStatus_type() {
        return status_type;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStation_park_type() {
        return station_park_type;
    }

    public void setStation_park_type(int station_park_type) {
        this.station_park_type = station_park_type;
    }

    public int getSlow_cnt() {
        return slow_cnt;
    }

    public void setSlow_cnt(int slow_cnt) {
        this.slow_cnt = slow_cnt;
    }

    public int getFast_cnt() {
        return fast_cnt;
    }

    public void setFast_cnt(int fast_cnt) {
        this.fast_cnt = fast_cnt;
    }

    public String getCharge_fee_type() {
        return charge_fee_type;
    }

    public void setCharge_fee_type(String charge_fee_type) {
        this.charge_fee_type = charge_fee_type;
    }

    public String getCost_fee() {
        return cost_fee;
    }

    public void setCost_fee(String cost_fee) {
        this.cost_fee = cost_fee;
    }


    public ArrayList<Double> getElec_cost_detail() {
        return elec_cost_detail;
    }

    public void setElec_cost_detail(ArrayList<Double> elec_cost_detail) {
        this.elec_cost_detail = elec_cost_detail;
    }

    /**
     * Returns null unless both hourly lists are non-empty. The loop runs over the length of
     * elec_cost_detail. Example: electricity 0.6 and service 0.4 at index 3 give a FeeDetail whose
     * fee is Arith.add(0.6, 0.4), labelled from hour 3 ":00" to hour 3 ":59" using
     * CommonUtil.padLeftZero.
     */
    public ArrayList<FeeDetail> getFeeDetailList() {
        if (!CommonUtil.isEmpty(elec_cost_detail) && !CommonUtil.isEmpty(serve_cost_detail)) {
            ArrayList<FeeDetail> list = new ArrayList<>();
            int size = elec_cost_detail.size();
            for (int i = 0; i < size; i++) {
                FeeDetail feeDetail = new FeeDetail();
                Double eDouble = elec_cost_detail.get(i);
                Double sDouble = serve_cost_detail.get(i);
                feeDetail.setFee(Arith.add(eDouble, sDouble));
                feeDetail.setTime(CommonUtil.padLeftZero(i) + ":00-" + CommonUtil.padLeftZero(i) + ":59");
                list.add(feeDetail);
            }
            return list;
        }
        return null;
    }

    public String getParking_fee_num() {
        // Write-back default of "0", so callers never get null or empty text.
        if (TextUtils.isEmpty(parking_fee_num)) {
            parking_fee_num = "0";
        }
        return parking_fee_num;
    }

    public void setParking_fee_num(String parking_fee_num) {
        this.parking_fee_num = parking_fee_num;
    }

    public String getParking_fee_st() {
        return parking_fee_st;
    }

    public void setParking_fee_st(String parking_fee_st) {
        this.parking_fee_st = parking_fee_st;
    }

    /**
     * Measures from the position stored in MyApplication.mLatitude and mLongitude, passing
     * latitude before longitude, to this station's coordinates. The stored distance field is not
     * updated.
     */
    public double getDistance() {
        //距离
        return BaiduLoacationUtil.getDistance(MyApplication.mLatitude, MyApplication.mLongitude, Double.valueOf(getLatitude()), Double.valueOf(getLongitude()));
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The parameters arrive as longitude then latitude but are passed on as latitude first, so
     * callers must keep this order. Under 1000 the value is truncated and shown in metres, for
     * example 850.7 gives "850". Otherwise it is divided by 1000: 12345 becomes 12.345 and uses
     * pattern "#.#", while exactly 10.0 keeps "#.##" because the test is strictly greater than 10.
     */
    public String getRealDistance(double lo, double la) {
        double distance = BaiduLoacationUtil.getDistance(la, lo, Double.valueOf(getLatitude()), Double.valueOf(getLongitude()));
        if (distance < 1000) {
            return ((int) distance) + MyApplication.getStrById(R.string.unit_m);
        } else if (distance >= 1000) {
            distance /= 1000;
        }
        String fmtStr = "#.##";
        if (distance > 10) {
            fmtStr = "#.#";
        }
        // From 100 km up, the fraction is dropped: 150000 becomes "150" plus the km unit, and the
        // pattern chosen above is not used.
        if (distance >= 100) {
            return ((int) distance) + MyApplication.getStrById(R.string.unit_km);
        }
        // The formatted text is parsed back with Double.valueOf, so NumberFormatUtil.formatFloat
        // must return text that Double.valueOf accepts, or this line throws NumberFormatException.
        double i = Double.valueOf(NumberFormatUtil.formatFloat(distance, fmtStr));
        return i + MyApplication.getStrById(R.string.unit_km);
    }

    /**
     * Uses the same metre and kilometre rules as getRealDistance, but on the stored distance
     * field. That field stays 0 unless setDistance was called, which gives "0" plus the metre
     * unit.
     */
    public String getFormatDistance() {
        double distance = this.distance;
        if (distance < 1000) {
            return ((int) distance) + MyApplication.getStrById(R.string.unit_m);
        } else if (distance >= 1000) {
            distance /= 1000;
        }
        String fmtStr = "#.##";
        if (distance > 10) {
            fmtStr = "#.#";
        }
        if (distance >= 100) {
            return ((int) distance) + MyApplication.getStrById(R.string.unit_km);
        }
        double i = Double.valueOf(NumberFormatUtil.formatFloat(distance, fmtStr));
        return i + MyApplication.getStrById(R.string.unit_km);
    }

    public String getOpen_at() {
        if (TextUtils.isEmpty(open_at)) {
            // An empty opening time is treated as open all day, and the default is written back
            // into the field.
            open_at = "00:00-24:00";
        }
        return open_at;
    }

    public void setOpen_at(String open_at) {
        this.open_at = open_at;
    }

    public int getUsable_ac_num() {
        return usable_ac_num;
    }

    public void setUsable_ac_num(int usable_ac_num) {
        this.usable_ac_num = usable_ac_num;
    }

    public int getUsable_dc_num() {
        return usable_dc_num;
    }

    public void setUsable_dc_num(int usable_dc_num) {
        this.usable_dc_num = usable_dc_num;
    }

    public ArrayList<String> getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(ArrayList<String> pic_urls) {
        this.pic_urls = pic_urls;
    }

    public String getCountry() {
        if (TextUtils.isEmpty(country)) {
            country = "中国";
        }
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIs_authen() {
        return is_authen;
    }

    public void setIs_authen(int is_authen) {
        this.is_authen = is_authen;
    }

    public String getInvoiceWay() {
        return invoiceWay;
    }

    /**
     * Returns this, unlike the other setters, so it can be chained with setInvoiceContact.
     */
    public Station setInvoiceWay(String invoiceWay) {
        this.invoiceWay = invoiceWay;
        return this;
    }

    public String getInvoiceContact() {
        return invoiceContact;
    }

    public Station setInvoiceContact(String invoiceContact) {
        this.invoiceContact = invoiceContact;
        return this;
    }
}
