/*
 * Opens the gallery picker once, then reads its reply as URIs, from ClipData for several picks or
 * from the data URI for one. It resolves each URI to a file path, caps the list at the allowed
 * count and finishes.
 */
package com.miroren.charge.app.choosemorepic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.miroren.charge.app.utils.PhotoUtil;

import java.util.ArrayList;

/**
 * Picks photos from the device's gallery: at most "max_select_count" less "selected_count" of
 * them. Answers RESULT_OK with the picked files as "gl_arr" (an ArrayList of PhotoItem), or
 * RESULT_CANCELED when none was picked.
 */
public class PhotoActivity extends Activity {

	private static final int PICK_PHOTO = 1;
	private int canSelectCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The defaults are 1 and 0. For example, max 9 with 4 already selected leaves 5; a result
		// of zero or less ends any pick as a cancel.
		canSelectCount = getIntent().getIntExtra("max_select_count", 1) - getIntent().getIntExtra("selected_count", 0);
		// Skipped when the activity is re-created, so a restored instance waits for the pending
		// result instead of opening a second picker.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, canSelectCount > 1);
			startActivityForResult(pick, PICK_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<PhotoItem> gl_arr = new ArrayList<PhotoItem>();
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			ArrayList<Uri> uris = new ArrayList<Uri>();
			ClipData clipData = data.getClipData();
			if (clipData != null) {
				for (int i = 0; i < clipData.getItemCount(); i++) {
					uris.add(clipData.getItemAt(i).getUri());
				}
			} else if (data.getData() != null) {
				uris.add(data.getData());
			}
			for (Uri uri : uris) {
				String path = PhotoUtil.getPath(this, uri);
				// URIs without a path are skipped and do not count toward the limit; picks beyond
				// the limit are dropped.
				if (!TextUtils.isEmpty(path) && gl_arr.size() < canSelectCount) {
					gl_arr.add(new PhotoItem(path));
				}
			}
		}
		// A back-out, a different request code or no usable path all end here as a cancel.
		if (gl_arr.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("gl_arr", gl_arr));
		}
		finish();
	}
}
