/*
 * Plain user profile record, with every field public and no behaviour.
 */
package com.miroren.charge.app.entitiy;

import java.util.ArrayList;

public class LZUserEntity {
    public int userId;
    public String phone;
    public String gender;
    public String face;
    public String realname;
    public String name;
    public String province;
    public String city;
    public String country;
    public String district;
    public String birthday;
    public String motto;
    public String email;
    /**
     * grade starts at 0 explicitly; the other fields start null or 0 until something fills them.
     */
    public int grade = 0;
    public String address;
    public String type;
    public String approve_status;//认证信息
    public String roles;
    public ArrayList<String> pic_urls;
}
