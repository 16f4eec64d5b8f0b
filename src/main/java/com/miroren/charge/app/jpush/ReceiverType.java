package com.miroren.charge.app.jpush;

/**
 * Receiver destination keys; each value is the lowercase form of its field name.
 */
public class ReceiverType {

	public static String HOME="home";//脚印首页
	public static String INVEST="invest";//投资档案首页
	
	public static String STOCK="stock";//创投百科-股权代持
	public static String FOCUS="focus";//我的关注
	public static String FANS="fans";//我的粉丝
	public static String POINT="point";//我的脚印
	public static String INVESTOR="investor";//普通投资者
	public static String PRIVATE_EQUITY="private_equity";//私募机构
	
	public static String GUESS="guess";//猜你感兴趣
	public static String RECOMMEND="recommend";//推荐脚印
}
