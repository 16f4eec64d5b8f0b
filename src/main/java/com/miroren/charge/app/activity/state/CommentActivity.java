/*
 * Comment editor that holds up to 140 characters of text and one picture. Tapping the photo view
 * opens PhotoActivity with request code 113. The returned picture is compressed to a JPEG in the
 * album directory and its path is stored in showPics, after which the handler shows the first
 * stored path in the photo view. Back, by key or through the title bar, asks for confirmation when
 * text or a picture is present and otherwise leaves at once.
 */
package com.miroren.charge.app.activity.state;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.choosemorepic.PhotoActivity;
import com.miroren.charge.app.choosemorepic.PhotoItem;
import com.miroren.charge.app.utils.FileUtils;
import com.miroren.charge.app.utils.Utils;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.widget.view.MyEdittext;
import com.chargedot.library.common.ImageUtil;
import com.chargedot.library.ui.MaskImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
	private MyEdittext my_edittext;
	private MaskImageView comment_photo_iv;
	private String content;
	private Button submit_comment_btn;
	private View loading;

	/**
	 * Picks returned by PhotoActivity; replaced on each result.
	 */
	private ArrayList<PhotoItem> select_gl_arr = new ArrayList<PhotoItem>();
	private int mIntSelectPicCount;
	/**
	 * Absolute paths of the compressed copies. A non-empty list counts as unsaved input in
	 * vertifyEmpty.
	 */
	private ArrayList<String> showPics = new ArrayList<String>();
	private FileUtils fileUtils = new FileUtils();

	/**
	 * Created on the activity's thread, so messages are handled on the UI thread. Message 0 shows
	 * the first compressed picture and does nothing while the list is empty.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (showPics.size() > 0) {
					comment_photo_iv.SetUrl(showPics.get(0));
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initView();
		initListener();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.middle_title_tv))
				.setText(R.string.comment);
		((TextView) findViewById(R.id.right_title_tv))
				.setText(R.string.submit);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);

		my_edittext = (MyEdittext) findViewById(R.id.my_edittext);
		comment_photo_iv = (MaskImageView) findViewById(R.id.comment_photo_iv);
		submit_comment_btn = (Button) findViewById(R.id.submit_comment_btn);
		loading = findViewById(R.id.loading);

		my_edittext.setMaxLength(140);
		my_edittext.setHint(R.string.say_something_hint);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		submit_comment_btn.setOnClickListener(this);
		comment_photo_iv.setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		if (vertifyEmpty()) {
			showGiveupEditDialog();
		} else {
			back();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_photo_iv:
			selectPhoto();
			break;
		case R.id.back_layout:
			if (vertifyEmpty()) {
				showGiveupEditDialog();
			} else {
				back();
			}
			break;
		default:
			break;
		}
	}

	private void selectPhoto() {
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("selected_count", 0);
		// Starts with nothing selected and allows a single pick, so showPics normally holds at
		// most one path.
		intent.putExtra("max_select_count", 1);
		startActivityForResult(intent, 113);
		setStartActivityAnimation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the current picture unchanged.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case 113:
				try {
					// Earlier picks are dropped before the new result is read, so each result
					// replaces rather than adds.
					showPics.clear();
					mIntSelectPicCount = 0;
					select_gl_arr.clear();
					select_gl_arr = (ArrayList<PhotoItem>) data
							.getSerializableExtra("gl_arr");
					if (select_gl_arr.size() > 0) {
						mIntSelectPicCount += select_gl_arr.size();
						for (int i = 0; i < select_gl_arr.size(); i++) {
							String path = select_gl_arr.get(i).getPath();
							// The copy is named by the md5 of the source path, so picking the same
							// source twice overwrites the same file.
							File compressFile = new File(
									fileUtils.getAlbumDir(), Utils.md5(path)
											+ ".jpg");
							// Compressed with a 720 by 720 target and written as JPEG at quality
							// 80. The stream is closed in finally even if compress throws.
							Bitmap compressBitmap = ImageUtil.CompressImage(
									path, 720, 720);
							FileOutputStream fos = new FileOutputStream(
									compressFile);
							try {
								compressBitmap.compress(Bitmap.CompressFormat.JPEG, 80,
										fos);
							} finally {
								fos.close();
							}
							String strPicPath = compressFile.getAbsolutePath();
							showPics.add(strPicPath);
						}
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns true when there is input to lose, meaning non-empty text or at least one picture. It
	 * also stores the current text in content.
	 */
	private boolean vertifyEmpty() {
		content = my_edittext.getValue();
		if (!TextUtils.isEmpty(content) || showPics.size() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * The positive button leaves the screen and discards the input, while the negative button only
	 * closes the dialog.
	 */
	private void showGiveupEditDialog() {
		MyDialog.Builder alertDialog = new MyDialog.Builder(this);
		alertDialog.setTitle(R.string.dialog_title);
		alertDialog.setMessage(R.string.confirm_giveup_edit);
		alertDialog.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						back();
					}
				});
		alertDialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.create().show();
	}
}
