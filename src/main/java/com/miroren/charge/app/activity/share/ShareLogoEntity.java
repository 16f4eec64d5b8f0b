/*
 * One share picker entry: platform_id selects the share path, label is the shown text, logo is a
 * drawable name.
 */
package com.miroren.charge.app.activity.share;

public class ShareLogoEntity {
	public int platform_id;
	public String label;
	public String logo;
}
