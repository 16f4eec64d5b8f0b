/*
 * Plain holder for a name, address, telephone and introduction, with no behaviour.
 */
package com.miroren.charge.app.entitiy;

public class DistributionChannle {
    public String name;
    public String address;
    public String telephone;
    public String intro;
}
