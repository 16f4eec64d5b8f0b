/*
 * Reads and writes per-user values (balance, score, a permission-reminder flag, and a bound
 * Bluetooth device's name, MAC, volume and alarm start and end times) in MyApplication.myConfig
 * under fixed string keys. Each method either checks myConfig for null itself or delegates to one
 * that does, so calls made while it is null return 0, false, "" or null, or do nothing. The
 * balance is kept as an integer in hundredths and divided by 100 only when it is read for display
 * or real value. Unbinding overwrites the device fields with empty strings and zero volume.
 */
package com.miroren.charge.app.utils;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;

/**
 * 用户信息
 */
public class UserInfoUtil {

    /**
     * 用户余额
     *
     * @return
     */
    public static int getUserBalance() {
        // With no config the balance reads as 0, the same as an unset key.
        if (MyApplication.myConfig == null)
            return 0;

        return (int) MyApplication.myConfig
                .getVlaue("user_balance", 0);
    }

    /**
     * 获取用户实际余额
     *
     * @return
     */
    public static double getUserRealBalance() {
        if (MyApplication.myConfig == null)
            return 0;

        // Stored hundredths become the real amount, e.g. 1234 gives 12.34.
        return getUserBalance() / 100d;
    }

    /**
     * 设置用户余额
     *
     * @param value
     */
    public static void setUserBalance(int value) {
        if (MyApplication.myConfig == null)
            return;

        // Overwrites the stored balance; value is expected in hundredths.
        MyApplication.myConfig.putValue("user_balance", value);
    }

    /**
     * 增加用户余额
     *
     * @param value
     */
    public static void addUserBalance(int value) {
        if (MyApplication.myConfig == null)
            return;

        // Read-modify-write on the stored value, e.g. 500 plus 250 stores 750.
        MyApplication.myConfig.putValue("user_balance", getUserBalance()
                + value);
    }

    /**
     * 减少用户余额
     *
     * @param value
     */
    public static void reduceUserBalance(int value) {
        if (MyApplication.myConfig == null)
            return;

        // No lower bound is applied, so 100 minus 250 stores -150.
        MyApplication.myConfig.putValue("user_balance", getUserBalance()
                - value);
    }

    /**
     * 增加用户余额
     *
     * @param value
     */
    public static void addUserBalance(double value) {
        if (MyApplication.myConfig == null)
            return;

        // The cast truncates toward zero before adding, e.g. 12.9 adds 12 and -0.5 adds nothing.
        MyApplication.myConfig.putValue("user_balance", getUserBalance()
                + (int) value);
    }

    /**
     * 获取用户余额 2位小数
     *
     * @return
     */
    public static String getUserBalanceFormat1() {
        // Pattern "#.##" keeps up to two decimals, e.g. 1234 is formatted from 12.34.
        return NumberFormatUtil.formatFloat(
                getIntegerValue("user_balance") / 100d, "#.##");
    }

    /**
     * 获取用户余额 1位小数
     *
     * @return
     */
    public static String getUserBalanceFormat2() {
        // Same source value as getUserBalanceFormat1, formatted with at most one decimal.
        return NumberFormatUtil.formatFloat(
                getIntegerValue("user_balance") / 100d, "#.#");
    }

    /**
     * 获取字符串值
     *
     * @return
     */
    public static String getStringValue(String key) {
        // Returns null only when the config is missing; a missing key yields the default "".
        if (MyApplication.myConfig == null)
            return null;

        return (String) MyApplication.myConfig
                .getVlaue(key, "");
    }

    /**
     * 获取整数值
     *
     * @return
     */
    public static int getIntegerValue(String key) {
        if (MyApplication.myConfig == null)
            return 0;

        return (int) MyApplication.myConfig
                .getVlaue(key, 0);
    }

    /**
     * 用户分数
     *
     * @return
     */
    public static int getUserScore() {
        // Score is read under its own key and has no setter in this class.
        if (MyApplication.myConfig == null)
            return 0;

        return (int) MyApplication.myConfig
                .getVlaue("user_score", 0);
    }

    /**
     * 不再提示开启读写权限
     *
     * @param value
     */
    public static void putNeverRemindRW(boolean value) {
        if (MyApplication.myConfig == null)
            return;

        // Stores whether the reminder to enable read/write permission should be suppressed.
        MyApplication.myConfig.putValue("is_never_remind_rw", value);
    }

    /**
     * 读写权限详细
     *
     * @return
     */
    public static boolean isNeverRemindRW() {
        if (MyApplication.myConfig == null)
            return false;

        // Defaults to false, so the reminder shows until putNeverRemindRW(true) has been stored.
        return (boolean) MyApplication.myConfig.getVlaue(
                "is_never_remind_rw", false);

    }

    /**
     * 绑定设备名称
     *
     * @param name
     */
    public static void bindBTDeviceName(String name) {
        if (MyApplication.myConfig == null)
            return;
        MyApplication.myConfig.putValue("bt_device_name", name);
    }

    /**
     * 绑定设备Mac地址
     *
     * @param mac
     */
    public static void bindBTDeviceMac(String mac) {
        if (MyApplication.myConfig == null)
            return;
        MyApplication.myConfig.putValue("bt_device_mac", mac);
    }

    /**
     * 绑定蓝牙设备
     *
     * @param name
     * @param mac
     */
    public static void bindBTDevice(String name, String mac) {
        if (MyApplication.myConfig == null)
            return;
        // Name and MAC are written as two separate putValue calls, name first.
        MyApplication.myConfig.putValue("bt_device_name", name);
        MyApplication.myConfig.putValue("bt_device_mac", mac);

    }

    /**
     * 获取蓝牙设备名称
     *
     * @return
     */
    public static String getBTDeviceName() {
        return getStringValue("bt_device_name");
    }

    /**
     * 获取蓝牙设备Mac地址
     *
     * @return
     */
    public static String getBTDeviceMac() {
        return getStringValue("bt_device_mac");
    }

    /**
     * 解绑蓝牙设备,清空保存人数据
     */
    public static void unbindBTDevice() {
        if (MyApplication.myConfig == null)
            return;

        // Empty strings mark the device as unbound, which hasBTDevice then reports as false.
        String name = "";
        String mac = "";
        bindBTDevice(name, mac);
        // Volume and alarm times are reset with the device so a later binding starts without the
        // old settings.
        saveBtVoice(0);
        saveBtAlarm("", "");
    }

    /**
     * 是否绑定了蓝牙设备
     *
     * @return
     */
    public static boolean hasBTDevice() {
        // The device counts as bound when either the name or the MAC is non-empty; null, returned
        // when the config is missing, counts as empty.
        if (TextUtils.isEmpty(getBTDeviceName())
                && TextUtils.isEmpty(getBTDeviceMac()))
            return false;

        return true;
    }

    /**
     * 保存音量
     *
     * @param voice
     */
    public static void saveBtVoice(int voice) {
        if (MyApplication.myConfig == null)
            return;

        MyApplication.myConfig.putValue("bt_device_voice", voice);
    }

    /**
     * 读取音量
     *
     * @return
     */
    public static int getBtVoice() {
        if (MyApplication.myConfig == null)
            return 0;

        return (int) MyApplication.myConfig.getVlaue(
                "bt_device_voice", 0);
    }

    /**
     * 设置闹钟时间
     *
     * @param start
     * @param end
     */
    public static void saveBtAlarm(String start, String end) {
        // Each of the two saves checks the config on its own, so start and end are written as
        // separate calls.
        saveBtStartTime(start);
        saveBtEndTime(end);
    }

    /**
     * 保存开始时间
     *
     * @param str
     */
    public static void saveBtStartTime(String str) {
        if (MyApplication.myConfig == null)
            return;

        MyApplication.myConfig.putValue("bt_device_start_time",
                str);
    }

    /**
     * 读取开始时间
     *
     * @return
     */
    public static String getBtStartTime() {
        // Returns "" here rather than the null getStringValue would give when the config is
        // missing.
        if (MyApplication.myConfig == null)
            return "";

        return getStringValue("bt_device_start_time");
    }

    /**
     * 保存结束时间
     *
     * @param str
     */
    public static void saveBtEndTime(String str) {
        if (MyApplication.myConfig == null)
            return;

        MyApplication.myConfig
                .putValue("bt_device_end_time", str);
    }

    /**
     * 读取结束时间
     *
     * @return
     */
    public static String getBtEndTime() {
        // Same pattern as getBtStartTime, reading the end-time key.
        if (MyApplication.myConfig == null)
            return "";

        return getStringValue("bt_device_end_time");
    }
}
