/*
 * Shows the user's profile, lets each field be edited in a separate screen, and uploads a new
 * cropped avatar. onCreate builds the views and starts getData, whose network callback stores the
 * fetched LZUserEntity and posts messages to the handler; what 0 hides the loading view and what 1
 * fills the fields. Row taps launch editors with request codes 101 to 111, and onActivityResult
 * writes the returned "value" back into the matching TextView and, for username and signature,
 * into the application config. The avatar flow chains results: camera (112) or gallery (113) leads
 * to a cropper (114), whose output file setPicToView scales, shows, Base64-encodes and passes to
 * saveAvatar. Area changes arrive through a broadcast that MyReceiver applies to the nation field.
 */
package com.miroren.charge.app.activity.personal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.miroren.charge.app.invokeitems.personal.GetUserDetailInfoInvokeItem;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.utils.FileUtil;
import com.miroren.charge.app.utils.Utils;
import com.miroren.charge.app.weight.BottomDialog;
import com.chargedot.library.common.ImageUtil;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;
import com.chargedot.library.ui.MaskImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息详情
 */
@SuppressLint("SimpleDateFormat")
public class MeDetailActivity extends BaseActivity implements OnClickListener {
	private TextView middleTextTv, usernameTv, emailTv, reallNameTv, sexTv, dateOfBirthTv, nationTv, detailAddressTv,
			singtureTv;
	private MaskImageView avatarIv;
	private View loading;
	/**
	 * Written by the getData callback and read by the handler on message 1, so it is only non-null
	 * after a successful fetch.
	 */
	private LZUserEntity userEntity;
	/**
	 * Path of the picture chosen for cropping, set from the camera temp file, a gallery query, or
	 * a bitmap saved by saveBitmap.
	 */
	private String photoPath;
	private MyReceiver myReceiver;
	private byte[] bytes;
	/**
	 * Camera output target created in takePhoto; request 112 reads it back to check whether a
	 * photo was actually written.
	 */
	private File tempFile;
	/**
	 * Source image handed to the cropper; startPhotoZoom sets it as the crop intent's data, so it
	 * must be assigned before that call.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Destination file of the cropper, created in startPhotoZoom and decoded again in
	 * setPicToView.
	 */
	private Uri mCutImageUri;
	private JSONObject jsonData = null;
	/**
	 * Intent extra telling where the screen was opened from; backOrToTabMenu treats "regiest"
	 * specially.
	 */
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_detail);
		from = getIntent().getStringExtra("from");
		initView();
		initListener();
		// The loading view stays visible until either network callback posts message 0.
		loading.setVisibility(View.VISIBLE);
		getData();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.user_info_detail);
		avatarIv = (MaskImageView) findViewById(R.id.user_avatar_iv);

		usernameTv = (TextView) findViewById(R.id.username_tv);
		emailTv = (TextView) findViewById(R.id.email_tv);
		reallNameTv = (TextView) findViewById(R.id.reall_name_tv);
		sexTv = (TextView) findViewById(R.id.sex_tv);
		dateOfBirthTv = (TextView) findViewById(R.id.date_of_birth_tv);
		nationTv = (TextView) findViewById(R.id.nation_tv);
		detailAddressTv = (TextView) findViewById(R.id.detail_address_tv);
		singtureTv = (TextView) findViewById(R.id.singture_tv);

		loading = findViewById(R.id.loading);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
		findViewById(R.id.my_info_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPicDialog();
			}
		});
		findViewById(R.id.my_username_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each editor gets a numeric "type" and the current text as "value"; the request
				// code picks which TextView onActivityResult updates.
				Intent intent = new Intent(MeDetailActivity.this, EditMeDetailInfoItemActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("value", usernameTv.getText().toString().trim());
				startActivityForResult(intent, 101);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_email_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, EditMeDetailInfoItemActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("value", emailTv.getText().toString().trim());
				startActivityForResult(intent, 102);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_reall_name_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, EditMeDetailInfoItemActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("value", reallNameTv.getText().toString().trim());
				startActivityForResult(intent, 103);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_sex_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, ChangeGenderActivvity.class);
				// The gender screen receives the displayed label and returns its choice under
				// "value" for request 104.
				intent.putExtra("gender", sexTv.getText().toString().trim());
				startActivityForResult(intent, 104);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_date_of_birth_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, SelectDateActivity.class);
				intent.putExtra("type", 5);
				intent.putExtra("value", dateOfBirthTv.getText().toString().trim());
				startActivityForResult(intent, 105);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_nation_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Launched without a result; the area screen reports back through the
				// UPDATE_AREA_SUCCESS broadcast that MyReceiver handles.
				Intent intent = new Intent(MeDetailActivity.this, SelectAreaActivity.class);
				intent.putExtra("value", "");
				intent.putExtra("select_type", "province");
				intent.putExtra("parent_id", 0); // 0为选择省时的parent_id
				startActivity(intent);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_detail_address_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, EditMeDetailInfoItemActivity.class);
				intent.putExtra("type", 10);
				intent.putExtra("value", detailAddressTv.getText().toString().trim());
				startActivityForResult(intent, 110);
				setStartActivityAnimation();
			}
		});
		findViewById(R.id.my_singture_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MeDetailActivity.this, EditMeDetailInfoItemActivity.class);
				intent.putExtra("type", 11);
				intent.putExtra("value", singtureTv.getText().toString().trim());
				startActivityForResult(intent, 111);
				setStartActivityAnimation();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check keeps repeated onResume calls from registering the receiver more than
		// once.
		if (myReceiver == null) {
			myReceiver = new MyReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.chargedot.lianzhuang.UPDATE_AREA_SUCCESS");
			registerReceiver(myReceiver, intentFilter);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backOrToTabMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only unregister when onResume registered it, since unregistering an unknown receiver
		// throws.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		// Removes this activity from the application's activity list.
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			backOrToTabMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the main thread, so network callbacks post here instead of touching views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (loading != null)
					loading.setVisibility(View.GONE);
			} else if (msg.what == 1) {
				// Each field is only overwritten when the server value is non-empty, so layout
				// defaults remain for missing data.
				if (!TextUtils.isEmpty(userEntity.face))
					avatarIv.SetUrl(userEntity.face);
				if (!TextUtils.isEmpty(userEntity.name))
					usernameTv.setText(userEntity.name);
				if (!TextUtils.isEmpty(userEntity.email))
					emailTv.setText(userEntity.email);
				if (!TextUtils.isEmpty(userEntity.realname))
					reallNameTv.setText(userEntity.realname);
				if (!TextUtils.isEmpty(userEntity.gender))
					sexTv.setText(userEntity.gender);
				if (!TextUtils.isEmpty(userEntity.birthday))
					dateOfBirthTv.setText(userEntity.birthday);

				// Builds the area label from province, city and district separated by spaces;
				// province "A", city "B", district "C" gives "A B C".
				String area = "";
				if (!TextUtils.isEmpty(userEntity.province))
					area += userEntity.province;
				if (!TextUtils.isEmpty(area)) {
					// A city equal to the province is skipped, so province "X", city "X", district
					// "Y" gives "X Y".
					if (!TextUtils.isEmpty(userEntity.city) && !area.equals(userEntity.city))
						area += " " + userEntity.city;
				} else {
					if (!TextUtils.isEmpty(userEntity.city))
						area += " " + userEntity.city;
				}

				if (!TextUtils.isEmpty(userEntity.district))
					area += " " + userEntity.district;
				nationTv.setText(area);
				if (!TextUtils.isEmpty(userEntity.address))
					detailAddressTv.setText(userEntity.address);
				if (!TextUtils.isEmpty(userEntity.motto))
					singtureTv.setText(userEntity.motto);
			}
		}
	};

	/**
	 * Fetches the profile once from onCreate; results come back through the listener.
	 */
	private void getData() {
		GetUserDetailInfoInvokeItem invokeItem = new GetUserDetailInfoInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(invokeItem).SetRequestType(0),
				new OnHttpRequestTextListener() {
					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isFromCache, String strContent) {
						// Callbacks after the activity starts finishing are ignored to avoid
						// updating a closing screen.
						if (!isFinishing()) {
							// Loading is hidden on any reply, even one with an error code or no
							// user data.
							handler.sendEmptyMessage(0);
							GetUserDetailInfoInvokeItem.GetUserDetailInfoResult result = ((GetUserDetailInfoInvokeItem) item)
									.getOutput();
							// Populating only happens for code 0 with a user entity; otherwise the
							// previous text stays.
							if (result != null && result.code == 0 && result.userEntity != null) {
								userEntity = result.userEntity;
								handler.sendEmptyMessage(1);
							}
						}
					}

					@Override
					public void OnProgress(long all, long current) {
					}

					@Override
					public void OnFail(boolean isFromCache, String strReason) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, so the fields keep their current values.
		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
				String value = data.getStringExtra("value");
				usernameTv.setText(value);
				// Username and signature are also mirrored into the shared config, which may be
				// null and is then skipped.
				if (ChargeMirorenApplication.myConfig != null) {
					ChargeMirorenApplication.myConfig.setUserName(value);
				}
			} else if (requestCode == 102) {
				String value = data.getStringExtra("value");
				emailTv.setText(value);
			} else if (requestCode == 103) {
				String value = data.getStringExtra("value");
				reallNameTv.setText(value);
			} else if (requestCode == 104) {
				String value = data.getStringExtra("value");
				sexTv.setText(value);
			} else if (requestCode == 105) {
				String value = data.getStringExtra("value");
				dateOfBirthTv.setText(value);
			} else if (requestCode == 106) {
				String value = data.getStringExtra("value");
				nationTv.setText(value);
			} else if (requestCode == 110) {
				String value = data.getStringExtra("value");
				detailAddressTv.setText(value);
			} else if (requestCode == 111) {
				String value = data.getStringExtra("value");
				singtureTv.setText(value);
				if (ChargeMirorenApplication.myConfig != null) {
					ChargeMirorenApplication.myConfig.setSingture(value);
				}
			} else if (requestCode == 112) {
				// The camera writes to tempFile through EXTRA_OUTPUT rather than returning data,
				// so its existence is the success check.
				if (tempFile.exists()) {
					photoPath = tempFile.getAbsolutePath();
					mImageCaptureUri = Uri.fromFile(new File(photoPath));
					startPhotoZoom(mImageCaptureUri, 640);
				} else {
					showToast(getString(R.string.photo_faid));
				}
			} else if (requestCode == 113) {
				if (data != null) {
					// A gallery result either points to a content URI, resolved to a file path by
					// FileUtil.queryPicture, or carries a bitmap in the "data" extra.
					if (data.getData() != null) {
						photoPath = FileUtil.queryPicture(this, data);
						if (!TextUtils.isEmpty(photoPath)) {
							mImageCaptureUri = Uri.fromFile(new File(photoPath));
							// 裁剪
							startPhotoZoom(data.getData(), 640);
						}
					} else {
						// With no URI, the returned bitmap is written to disk first so the cropper
						// has a file to read.
						Bundle extras = data.getExtras();
						if (extras != null) {
							Bitmap bmap = (Bitmap) extras.getParcelable("data");
							photoPath = saveBitmap(bmap);
							if (!TextUtils.isEmpty(photoPath)) {
								mImageCaptureUri = Uri.fromFile(new File(photoPath));
								// 裁剪
								startPhotoZoom(data.getData(), 640);
							}
						}
					}
				}
			} else if (requestCode == 114) {
				// Request 114 is the cropper's reply; the cropped image itself is read from
				// mCutImageUri, not from the intent.
				if (data != null) {
					setPicToView(data);
				}
			}

		}
	}

	/**
	 * 创建相应的文件夹
	 */
	public void createFile() {
		// Creates one directory level under external storage; mkdir does not create missing
		// parents.
		String savePic = Environment.getExternalStorageDirectory() + "/myphoto/";
		File file = new File(savePic);
		if (!file.exists())
			file.mkdir();
	}

	/**
	 * 将拍取照片生成文件
	 */
	public String saveBitmap(Bitmap mBitmap) {
		String saveImgPath = "";
		String savePath = "";
		// Returns an empty string when storage is not mounted, and null when writing throws.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory() + "/myphoto/";
		} else {
			showToast("内存卡异常，请检查内存卡插入是否正确");
			return saveImgPath;
		}
		File filePic;
		FileOutputStream fos = null;
		try {
			// The file name uses the current milliseconds, so each call writes a new file.
			filePic = new File(savePath + System.currentTimeMillis() + ".jpg");
			saveImgPath = filePic.getAbsolutePath();
			// Called before opening the stream so the target directory exists.
			createFile();
			fos = new FileOutputStream(filePic);
			// Quality 100 keeps the JPEG close to the bitmap before the later crop.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			return saveImgPath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	protected void showPicDialog() {
		// Only the first and last buttons get listeners: the first takes a photo, the last picks
		// from the gallery.
		BottomDialog.showBottomDialog(this, getResources().getString(R.string.take_phone), "", "", getResources()
				.getString(R.string.take_image), getResources().getColor(R.color.CLR6fcbe0), -1, -1, -1, -1,
				new IBottomDialogListener() {
					@Override
					public void onClicked() {
						takePhoto();
					}
				}, null, null, new IBottomDialogListener() {
					@Override
					public void onClicked() {
						pickImage();
					}
				});
	}

	private void takePhoto() {
		// The file name comes from ImageUtil; the result handler for 112 reuses this same field.
		tempFile = new File(Environment.getExternalStorageDirectory(), ImageUtil.getPhotoFileName());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用相机拍照
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, 112);
	}

	private void pickImage() {
		Intent picture = new Intent(Intent.ACTION_PICK);// 调用相册选中裁剪头像
		picture.setType("image/*");
		// Asks the picker to crop and return data; the result handler handles both a URI and an
		// inline bitmap.
		picture.putExtra("crop", true);
		picture.putExtra("return-data", true);
		startActivityForResult(picture, 113);
	}

	/**
	 * 裁剪图片
	 */
	private void startPhotoZoom(Uri uri, int outputX) {
		// Each crop writes to a fresh file from ImageUtil.getTempPath under external storage.
		mCutImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), ImageUtil.getTempPath() + ".jpg"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		// Queries handlers before the data URI is set, matching only on the action and image type.
		List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
		intent.setData(mImageCaptureUri);
		intent.putExtra("crop", "true");
		// Aspect 1 to 1 with outputX equal to outputY gives a square crop, 640 by 640 for the
		// callers here.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputX);
		intent.putExtra("return-data", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("scale", true);
		// The later putExtra replaces the earlier "return-data" true, so the cropper writes to
		// "output" and setPicToView reads that file.
		intent.putExtra("return-data", false);
		intent.putExtra("output", mCutImageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// With no cropper on the device the user sees the failure toast and the avatar is left
		// unchanged.
		if (activities.isEmpty()) {
			showToast(getString(R.string.photo_faid));
			return;
		}
		// The first matching activity is targeted explicitly so no chooser is shown.
		ResolveInfo res = activities.get(0);
		intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
		startActivityForResult(intent, 114);
	}

	/**
	 * 保存剪切后的图片
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// Decodes the file the cropper wrote to mCutImageUri; a decode failure yields null and
			// the avatar stays unchanged.
			Bitmap photo = getBitmapFromUri(mCutImageUri);
			if (photo != null) {
				int width = photo.getWidth(), height = photo.getHeight();
				int SeventyDp = 640;
				// Images wider or taller than 640 pixels are scaled down using a factor taken from
				// the width; for 1280 by 1280 the factor is 2, giving 640 by 640.
				if (SeventyDp < width || SeventyDp < height) {
					float minPercent = width / SeventyDp;
					width = (int) (width / minPercent);
					height = (int) (height / minPercent);
					photo = Bitmap.createScaledBitmap(photo, width, height, true);
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 90, baos);
				// The new avatar appears locally before the upload finishes.
				avatarIv.setImageBitmap(photo);
				// The upload body is a JSON object with a single "face" key holding the Base64
				// image.
				String face = Utils.bitmapToBase64(photo);
				if (!TextUtils.isEmpty(face)) {
					jsonData = new JSONObject();
					try {
						jsonData.put("face", face);
						saveAvatar(jsonData.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 通过uri获取bitmap格式的图片
	 */
	private Bitmap getBitmapFromUri(Uri uri) {
		try {
			// Any exception is swallowed and reported as null to the caller.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 上传头像
	 */
	private void saveAvatar(String data) {
		// Loading stays visible until the upload callback posts message 0.
		loading.setVisibility(View.VISIBLE);
		UpdateUserInfoInvokeItem updateUserInfoInvokeItem = new UpdateUserInfoInvokeItem(data);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(updateUserInfoInvokeItem).SetRequestType(0),
				new OnHttpRequestTextListener() {
					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isFromCache, String strContent) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							UpdateUserInfoInvokeItem.UpdateUserInfoResult result = ((UpdateUserInfoInvokeItem) item)
									.getOutput();
							// Code 0 means the server accepted the avatar; any other code shows
							// the server's dialog text instead.
							if (result != null) {
								if (result.code == 0) {
									showToast(R.string.save_success);
									if (result.userEntity != null && !TextUtils.isEmpty(result.userEntity.face)
											&& ChargeMirorenApplication.myConfig != null) {
										// Stores the server's avatar URL in the shared config so
										// other screens can use it.
										ChargeMirorenApplication.myConfig.setUserAvatar(result.userEntity.face);
									}
								} else
									showToast(result.dialog);
							}
						}
					}

					@Override
					public void OnProgress(long all, long current) {
					}

					@Override
					public void OnFail(boolean isFromCache, String strReason) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
						}
					}
				});
	}

	/**
	 * Listens for the area screen's broadcast and copies its "value" into the nation field when
	 * non-empty.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				Log.e("e", "action------------->>>" + action);
				if ("com.chargedot.lianzhuang.UPDATE_AREA_SUCCESS".equals(action)) {
					String area = intent.getStringExtra("value");
					if (!TextUtils.isEmpty(area)) {
						nationTv.setText(area);
					}
				}
			}
		}
	}

	private void backOrToTabMenu() {
		// Without a "from" extra the screen simply closes.
		if (TextUtils.isEmpty(from)) {
			back();
		} else {
			// When opened after registration, the tab menu is brought back with CLEAR_TOP and told
			// it came from this screen before closing.
			if ("regiest".equals(from)) {
				Intent intent = new Intent(this, TabMenu2Activity.class);
				intent.putExtra("from", "medetail");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				back();
			}
		}
	}

}
