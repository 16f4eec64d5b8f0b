/*
 * Plain holder for a user's approval submission: contact details, vehicle numbers, approval
 * status, remarks and a list of licence picture strings. It has no behaviour.
 */
package com.miroren.charge.app.deseralize;

import java.util.ArrayList;

/**
 * 用户认证
 *
 */
public class UserApprove {
    public String id;
    public String name;
    public String phone;
    public String email;
    public String car_type;
    public String car_brand;
    public String driving_number;
    public String chassis_number;
    public String approve_status;
    public String remarks;

    public ArrayList<String> licence_pic;
}
