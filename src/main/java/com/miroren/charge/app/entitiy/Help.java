/*
 * Plain help entry: id, title, thumbnail, link and intro.
 */
package com.miroren.charge.app.entitiy;

public class Help {
    public int id;
    public String title;
    public String thumbnail;
    public String link;
    public String intro;
}
