/*
 * Formatting helpers for money, energy and score values stored as integers, plus checks for empty
 * strings and lists, a URL pattern test, zero padding and external storage paths. The balance and
 * score readers go through MyApplication.myConfig and fall back to zero values when it is null.
 */
package com.miroren.charge.app.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtil {

	public static String getUserBalance(int cent) {
		// Cents are divided by 100.0 before the "#.##" pattern is applied; for example, 1234
		// becomes 12.34.
		String result = NumberFormatUtil.formatFloat(cent / 100.0, "#.##");
		return  result;
	}

	/**
	 * 账户余额(元)
	 * @return
	 */
	public static String getUserBalance() {
		String result="0.00";
		if (MyApplication.myConfig != null) {
			// The stored value is cast to Integer, so "user_balance" must hold an Integer, and 0
			// is passed as the default.
			Integer userBalance = (Integer) MyApplication.myConfig.getVlaue("user_balance", 0);
			result = getUserBalance(userBalance);
		}
		return result;
	}

	/**
	 * 积分折合金额(元)
	 * @param credits
	 * @return
	 */
	public static String getUserScoreDeduction(double credits) {
		String result = "0.00";
		if (MyApplication.myConfig != null) {
			int score = (Integer) MyApplication.myConfig.getVlaue("user_score", 0);
			if (score != 0) {
				// A zero score keeps "0.00"; otherwise the score is divided by credits, so 500
				// points with credits 100 gives 5.
				result = NumberFormatUtil.formatFloat(score / credits, "#.##");
			}
		}
		return result;
	}

	/**
	 * 积分
	 * @return
	 */
	public static int getUserScore() {
		int score=0;
		if (MyApplication.myConfig != null) {
			score = (Integer) MyApplication.myConfig.getVlaue("user_score", 0);
		}
		return score;
	}

	/**
	 * 电量
	 * @param electeic_quant
	 * @return
	 */
	public static String getElecQuantity(int electeic_quant) {
		// Divides by 1000.0; for example, 2500 becomes 2.5.
		String result=NumberFormatUtil.formatFloat(electeic_quant / 1000.0, "#.##");
		return result;
	}

	public static String getAddMovieDistance(int electeic_quant) {
		String result="0.00";
		// The amount is divided by 1000.0 and multiplied by 6. Results below 10 keep two decimals,
		// those above 10 and below 100 keep one, and from 100 up only the whole part remains. For
		// example, 5000 gives 30.0, formatted with one decimal.
		double distance = (6 * (electeic_quant / 1000.0));
		if(distance<10){
			result=NumberFormatUtil.formatFloat(distance, "#.##");
		}
		if(10<distance&&distance<100){
			result=NumberFormatUtil.formatFloat(distance,  "#.#");
		}else if(distance>=100){
			result=String.valueOf((int)distance);
		}
		return result;
	}

	/**
	 * 实际消费金额(元)
	 * @param cents 金额(分)
	 * @return
	 */
	public static String getRealMoney(int cents) {
		String result = NumberFormatUtil.formatFloat(cents / 100.0, "#.##");
		return result;
	}

	public static boolean getUrl(String url){
		String RULE = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		// The whole string must match: an http, https, ftp or file scheme, then URL characters,
		// ending in a letter, a digit or one of -+&@#/%=~_|.
		if (Pattern.compile(RULE).matcher(url).matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 格式化日历(0~9前面加0)
	 * @param number
	 * @return
	 */
	public static String getTempData(int number) {
		String temp="";
		// Negative numbers give an empty string.
		if(number>=0&&number<10){
			temp="0"+number;
		}else if(number>=10){
			temp = number+"";
		}
		return temp;
	}

	/**
	 * 获取外部存储卡路径
	 * @return
	 */
	public static String GetExternalStorageDir() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// This path ends with a separator, unlike GetExternalStorageDir2; both return "" when
			// storage is not mounted.
			return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		} else {
			return "";
		}
	}


    public static String GetExternalStorageDir2() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return "";
        }
    }

	/**
     * 判断字符串是否为null
     *
     * @param str 校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if ("null".equals(str)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断集合是否为null
     *
     * @param list
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(List list) {
        if (null == list || list.size() == 0 ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
	 * 向左补零
	 * @param si
	 * @return
	 */
	public static String padLeftZero(String si){
		int length=si.length();
		// The result is the last two characters of "00" plus the input, so "5" gives "05" and "12"
		// stays "12".
		String str = "00"+si;
		str = str.substring(length);
		return str;
	}
	
	/**
	 * 向左补零
	 * @param n
	 * @return
	 */
	public static String padLeftZero(int n){
		String si = String.valueOf(n);
		int length=si.length();
		// The same padding for an int: 7 gives "07".
		String str = "00"+n;
		str = str.substring(length);
		return str;
	}
	
}
