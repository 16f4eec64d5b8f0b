package com.miroren.charge.app.mvp.http.entities;

/**
 * Data of the reply to sending an SMS code; the app reads none of it.
 */
public class Generate {
}
