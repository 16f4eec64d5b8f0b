/*
 * Bean of one saved address with plain getters and setters. It is Serializable, so the whole
 * object can be put in an Intent or a Bundle.
 */
package com.miroren.charge.app.mvp.http.entities;

import java.io.Serializable;

/**
 * A saved address of the user; type 1 marks the system ones (home, company).
 */
public class CommonAddress implements Serializable {

    private int id;
    private String label;
    private String address;
    /**
     * 1 marks the system addresses (home and company), the same ones UserEntity.system_address
     * lists.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
