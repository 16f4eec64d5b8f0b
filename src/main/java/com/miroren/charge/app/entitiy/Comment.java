/*
 * Plain comment record with source and author ids, names and avatars, the text and a creation time
 * string.
 */
package com.miroren.charge.app.entitiy;

public class Comment {
    public int id;
    public int sourceId;
    public String sourceName;
    public String souceAavtar;
    public int userId;
    public String userName;
    public String userAvatar;
    public String content;
    public String createTime;
}
