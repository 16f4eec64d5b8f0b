package com.miroren.charge.app.mvp.http.entities;

/**
 * Reply of login and register: the user's id and session.
 */
public class Login {

    private int userId;
    private String sessionId;

    public int getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
