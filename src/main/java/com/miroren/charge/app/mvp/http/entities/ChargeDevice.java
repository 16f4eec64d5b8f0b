/*
 * Declares an empty type with no fields or methods.
 */
package com.miroren.charge.app.mvp.http.entities;

public class ChargeDevice {
	
}
