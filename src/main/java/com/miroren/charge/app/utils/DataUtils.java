/*
 * Formats integers as display strings.
 */
package com.miroren.charge.app.utils;

public class DataUtils
{
	/**
     *  当数据小于10时，显示得到是01，02.....09
     *  不小于10时，显示10，11....的数
     *     
     */
    public static String getTempData2(int time){
        String tem_time="";
        // For example, 7 gives "07" and 12 gives "12".
        if(time>=10){
            tem_time=time+"";
        }else{
            tem_time="0"+time;
        }
        return tem_time;
    }
    
    /**
     *  当数据等于0时，显示得到是0.00
     *       
     */
    public static String getTempData(int temp_time){
        String tem_time="";
        // Only zero maps to "0.00". Any other value returns the empty string.
        if(temp_time==0){
        	tem_time="0.00";
         }
        return tem_time;
    }
    
}
