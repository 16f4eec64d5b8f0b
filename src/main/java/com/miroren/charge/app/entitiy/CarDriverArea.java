/*
 * Plain id and name pair with no behaviour.
 */
package com.miroren.charge.app.entitiy;

public class CarDriverArea {
    public int id;
    public String name;
}
