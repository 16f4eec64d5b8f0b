/*
 * Version notice whose four strings start empty rather than null, so they can be read before being
 * set.
 */
package com.miroren.charge.app.entitiy;

public class NewVersionInfo {
    public String name="";
    public String version="";
    public String explanation="";
    public String url="";
}
