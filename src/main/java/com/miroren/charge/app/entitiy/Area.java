/*
 * Plain region record with a parent id and a level; isSelect starts false.
 */
package com.miroren.charge.app.entitiy;

/**
 * 地区实体类
 *
 */
public class Area {
    public int id;
    public String name;
    public int parentId;
    public int level;
    public boolean isSelect=false;
}
