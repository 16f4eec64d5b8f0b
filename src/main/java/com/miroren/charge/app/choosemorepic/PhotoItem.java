package com.miroren.charge.app.choosemorepic;

import java.io.Serializable;

/**
 * One photo picked on PhotoActivity: the path of its file.
 */
public class PhotoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String path;

	public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
