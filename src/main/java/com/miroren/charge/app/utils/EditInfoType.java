package com.miroren.charge.app.utils;

/**
 * 编辑资料信息控制值
 * 
 */
public class EditInfoType {

	/**
	 * Codes 1 to 11 select the profile field being edited; each value is distinct.
	 */
	public static final int EDIT_USERNAME = 1;// 昵称
	public static final int EDIT_EMAIL = 2;//邮件
	public static final int EDIT_REALL_NAME = 3;// 姓名
	public static final int EDIT_GENDER = 4;//性别
	public static final int EDIT_BIRTHDAY = 5;//出生日期
	public static final int EDIT_COUNTRY = 6;//国家
	public static final int EDIT_PROVINCE = 7;//省
	public static final int EDIT_CITY = 8;//市
	public static final int EDIT_DISTRICT = 9;//区
	public static final int EDIT_ADDRESS = 10;//地址
	public static final int EDIT_SINGTURE = 11;//个性签名
	
	
}
