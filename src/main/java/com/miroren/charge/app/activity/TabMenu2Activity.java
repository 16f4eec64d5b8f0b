/*
 * Hosts the four-tab main screen by hand. Each tab button's id picks one of four frame layouts;
 * the chosen fragment is put into its frame with a replace transaction, and the other three frames
 * are hidden. onCreate reads intent extras to decide which tab opens first. In each branch that
 * opens a tab, the home tab is selected before the target tab, and a plain launch also asks the
 * server for version info to offer an update. The static instance and the public fragment fields
 * let other code switch to the charge tab through toChargeFragement. The application-wide flags
 * chargeControlFragementHadCreate and communityFragementHadCreate decide when visibility hints are
 * sent to those fragments.
 */
package com.miroren.charge.app.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.fragement.ChargeControlFragement2;
import com.miroren.charge.app.fragement.CommunityFragement;
import com.miroren.charge.app.fragement.HomeFragement;
import com.miroren.charge.app.fragement.MeFragement;
import com.miroren.charge.app.invokeitems.main.InitAppInvokeItem;
import com.miroren.charge.app.weight.MyDialog;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;

public class TabMenu2Activity extends FragmentActivity {

	public FragmentManager manager;

	/**
	 * Set in onCreate to the latest created instance; getInstance hands it out.
	 */
	private static TabMenu2Activity tabMenu2Activity;

	/**
	 * True when the intent carries is_task; only then are index and device read from the intent.
	 */
	private boolean isTask = false;
	private Device device;
	private boolean is_from_notification = false;
	private String from;

	private FrameLayout mapFrameLayout;
	private FrameLayout chargeControlFrameLayout;
	private FrameLayout communityFrameLayout;
	private FrameLayout meFrameLayout;

	private LinearLayout fragementItemContentLayout;

	public HomeFragement homeFragement;
	public ChargeControlFragement2 chargeControlFragement;
	public CommunityFragement communityFragement;
	public MeFragement meFragement;

	public int index;
	/**
	 * Overwritten in onCreate by the notification_type extra, which may be null; with
	 * is_from_notification set, "1" opens the community tab and "2" the charge tab.
	 */
	private String notification_type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab2_menu);
		ChargeMirorenApplication.exitApp();
		ChargeMirorenApplication.addActivity(this);
		// Cleared here, so setUserVisivable is not called on the charge fragment until something
		// sets the flag again.
		ChargeMirorenApplication.chargeControlFragementHadCreate = false;
		tabMenu2Activity = TabMenu2Activity.this;

		manager = getSupportFragmentManager();

		// Restores the tab index only after recreation; on is_task the intent's index extra
		// overrides it, with the restored value as the default.
		if (null != savedInstanceState) {
			index = savedInstanceState.getInt("index");
		}

		isTask = getIntent().getBooleanExtra("is_task", false);
		is_from_notification = getIntent().getBooleanExtra("is_from_notification", false);
		from = getIntent().getStringExtra("from");
		notification_type = getIntent().getStringExtra("notification_type");

		if (isTask) {
			index = getIntent().getIntExtra("index", index);
			device = (Device) getIntent().getSerializableExtra("device");
		}

		// Views and listeners must be bound before any seleteTab call, because seleteTab reads
		// fragementItemContentLayout and the frame layouts.
		initView();
		initListener();

		// Route choice: is_task with a device opens charge control with that device; from =
		// "medetail" opens the me tab; any other non-empty from selects no tab; a notification of
		// type 1 or 2 opens community or charge control; everything else opens home and runs the
		// update check.
		if (isTask && device != null) {
			seleteTab(findViewById(R.id.map_fragement_layout));
			seleteTab(findViewById(R.id.charge_control_fragement_layout));
			try {
				// commit() only schedules the transaction; the 100 ms pause on the calling thread
				// comes before setData reaches the fragment.
				Thread.sleep(100);
				chargeControlFragement.setData(device, null, from);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			if (!TextUtils.isEmpty(from)) {
				if ("medetail".equals(from)) {
					seleteTab(findViewById(R.id.map_fragement_layout));
					seleteTab(findViewById(R.id.me_fragement_layout));
				}
			} else {
				if (is_from_notification && "1".equals(notification_type)) {
					seleteTab(findViewById(R.id.map_fragement_layout));
					seleteTab(findViewById(R.id.community_fragement_layout));
				} else if (is_from_notification && "2".equals(notification_type)) {
					seleteTab(findViewById(R.id.map_fragement_layout));
					seleteTab(findViewById(R.id.charge_control_fragement_layout));
				} else {
					seleteTab(findViewById(R.id.map_fragement_layout));
					initApp();
				}
			}
		}
	}

	private void initView() {

		mapFrameLayout = (FrameLayout) findViewById(R.id.map_frame_layout);
		chargeControlFrameLayout = (FrameLayout) findViewById(R.id.charge_control_frame_layout);
		communityFrameLayout = (FrameLayout) findViewById(R.id.community_frame_layout);
		meFrameLayout = (FrameLayout) findViewById(R.id.me_frame_layout);

		fragementItemContentLayout = (LinearLayout) findViewById(R.id.fragement_item_content_layout);
	}

	private void initListener() {

		findViewById(R.id.map_fragement_layout).setOnClickListener(fragementItemClickListener);
		findViewById(R.id.charge_control_fragement_layout).setOnClickListener(fragementItemClickListener);

		findViewById(R.id.community_fragement_layout).setOnClickListener(fragementItemClickListener);
		findViewById(R.id.me_fragement_layout).setOnClickListener(fragementItemClickListener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	@Override
	protected void onDestroy() {
		// The charge fragment is null when no tab was ever selected, since only
		// changeSelectFragement creates it.
		if (null != chargeControlFragement) {
			chargeControlFragement.removeHandle();
		}
		ChargeMirorenApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Drops the charge fragment's visibility hint only when the flag says it was created.
		if (ChargeMirorenApplication.chargeControlFragementHadCreate) {
			setUserVisivable(false);
		}

		// Leaving the main screen also switches off developer mode and clears its URL before
		// finishing.
		ChargeMirorenApplication.OPEN_DEVELOPER_MODE = false;
		ChargeMirorenApplication.setDeveloperUrl("");
		finish();
	}

	View.OnClickListener fragementItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			seleteTab(v);
		}
	};

	/**
	 * Marks every child view of the tapped tab item as selected and every child of the other items
	 * as unselected, so the selector drawables show the active tab. v must be one of the four tab
	 * items, and each child of fragementItemContentLayout is cast to LinearLayout.
	 */
	public void seleteTab(View v) {
		int count = fragementItemContentLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout linearLayout = (LinearLayout) fragementItemContentLayout.getChildAt(i);
			if (linearLayout.getId() == v.getId()) {
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					View view = (View) linearLayout.getChildAt(j);
					view.setSelected(true);
					changeSelectFragement(v);
					// The charge fragment is told it is visible only if already created, and every
					// other tab sends it false; changeSelectFragement has just created it, so it
					// is non-null here.
					if (v.getId() == R.id.charge_control_fragement_layout) {
						if (ChargeMirorenApplication.chargeControlFragementHadCreate) {
							setUserVisivable(true);
						}
					} else {
						setUserVisivable(false);
					}
					// The community fragment only ever gets a true hint here; leaving its tab
					// sends nothing.
					if (v.getId() == R.id.community_fragement_layout) {
						if (ChargeMirorenApplication.communityFragementHadCreate) {
							communityFragement.setUserVisibleHint(true);
						}
					}
				}
			} else {
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					View view = (View) linearLayout.getChildAt(j);
					view.setSelected(false);
				}
			}
		}
	}

	/**
	 * Creates each of the four fragments once on first use and keeps them in the public fields, so
	 * later taps reuse the same instances.
	 */
	private void changeSelectFragement(View v) {
		if (null == homeFragement) {
			homeFragement = new HomeFragement();
		}
		if (null == chargeControlFragement) {
			chargeControlFragement = new ChargeControlFragement2();
		}
		if (null == communityFragement) {
			communityFragement = new CommunityFragement();
		}
		if (null == meFragement) {
			meFragement = new MeFragement();
		}
		switch (v.getId()) {
		// Each case replaces the fragment in its own frame and makes that frame VISIBLE; INVISIBLE
		// on the other three keeps them laid out but not drawn, so the fragments in them stay
		// attached.
		case R.id.map_fragement_layout:
			manager.beginTransaction().replace(R.id.map_frame_layout, homeFragement, "home_fragment").commit();
			mapFrameLayout.setVisibility(View.VISIBLE);
			chargeControlFrameLayout.setVisibility(View.INVISIBLE);
			communityFrameLayout.setVisibility(View.INVISIBLE);
			meFrameLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.charge_control_fragement_layout:
			// hadChanged is raised on every switch to this tab, including repeated taps.
			chargeControlFragement.hadChanged = true;
			manager.beginTransaction().replace(R.id.charge_control_frame_layout, chargeControlFragement, "charge_control_fragment").commit();
			mapFrameLayout.setVisibility(View.INVISIBLE);
			chargeControlFrameLayout.setVisibility(View.VISIBLE);
			communityFrameLayout.setVisibility(View.INVISIBLE);

			meFrameLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.community_fragement_layout:
			manager.beginTransaction().replace(R.id.community_frame_layout, communityFragement, "community_fragment").commit();
			mapFrameLayout.setVisibility(View.INVISIBLE);
			chargeControlFrameLayout.setVisibility(View.INVISIBLE);
			communityFrameLayout.setVisibility(View.VISIBLE);
			meFrameLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.me_fragement_layout:
			manager.beginTransaction().replace(R.id.me_frame_layout, meFragement, "me_fragment").commit();
			mapFrameLayout.setVisibility(View.INVISIBLE);
			chargeControlFrameLayout.setVisibility(View.INVISIBLE);
			communityFrameLayout.setVisibility(View.INVISIBLE);
			meFrameLayout.setVisibility(View.VISIBLE);
			break;
		// Any other id leaves frames and fragments unchanged.
		default:
			break;
		}
	}

	/**
	 * Returns the instance stored by the latest onCreate.
	 */
	public static TabMenu2Activity getInstance() {
		if (tabMenu2Activity == null) {
			tabMenu2Activity = new TabMenu2Activity();
		}
		return tabMenu2Activity;
	}

	/**
	 * Opens the charge tab and hands it the device and charge record with the "from_scanning"
	 * source; the seleteTab call ensures the fragment exists before setData.
	 */
	public void toChargeFragement(Device device, ChargeRecord chargeRecord) {
		seleteTab(findViewById(R.id.charge_control_fragement_layout));
		try {
			Thread.sleep(100);
			chargeControlFragement.setData(device, chargeRecord, "from_scanning");// 扫码进入
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the hint straight to the charge fragment; callers check first that it exists or was
	 * created.
	 */
	private void setUserVisivable(boolean userVisibleHint) {
		chargeControlFragement.setUserVisibleHint(userVisibleHint);
	}

	/**
	 * Queues the start-up request. When the server reports code 0 and a newer version with a
	 * download url, it shows an update dialog that back and outside touches cannot cancel.
	 */
	private void initApp() {
		// Built before the request, so the success callback can fill it in and show it.
		final MyDialog.Builder alertDialog = new MyDialog.Builder(TabMenu2Activity.this);
		alertDialog.setTitle(R.string.dialog_title);

		InitAppInvokeItem initAppInvokeItem = new InitAppInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(initAppInvokeItem).SetRequestType(0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem invokeitem, boolean isFinal, String filePath) {
				InitAppInvokeItem item = (InitAppInvokeItem) invokeitem;
				InitAppInvokeItem.InitAppResult output = item.getOutput();
				if (null != output) {
					if (0 == output.code) {
						// Captured as final for the positive-button listener, which builds the
						// file name as name + ".apk".
						final String url = output.url;
						final String name = output.name;
						/**
						 * 有新版本更新
						 * */
						if (!TextUtils.isEmpty(output.version)) {
							// Versions are compared as integers after removing dots: server
							// "2.1.0" becomes 210 and installed "2.0.5" becomes 205, so 210 > 205
							// and the dialog is shown. Both strings must be all digits once the
							// dots are gone, or Integer.valueOf throws.
							String new_version = output.version.replace(".", "");

							// Stays "0" if the package lookup fails, so any positive server
							// version then counts as newer.
							String now_version = "0";
							try {
								now_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", "");
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}

							int new_version_name = Integer.valueOf(new_version);
							int now_version_name = Integer.valueOf(now_version);
							// A newer version with an empty url is recorded as no new version.
							if (new_version_name > now_version_name && !TextUtils.isEmpty(url)) {
								ChargeMirorenApplication.setHasNewVersion(true);
								alertDialog.setTitle(R.string.update_apk_dialog_title);
								if (!TextUtils.isEmpty(output.explanation)) {
									// Html.fromHtml(...).toString() keeps only the text of the
									// explanation; the markup and colour do not survive the
									// conversion to String.
									alertDialog.setMessage(Html.fromHtml("<html><p color='#777777'>" + output.explanation + "</p></html>").toString());
								} else {
									alertDialog.setMessage(MessageFormat.format(getResources().getString(R.string.new_version_message), output.name));
								}
								alertDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Without an SD card only a toast is shown; any exception
										// from starting the update shows the no_market toast
										// instead.
										try {
											if (ChargeMirorenApplication.hasSDCard()) {
												ChargeMirorenApplication.getInstance().UpdateApk(url, name + ".apk");
											} else {
												ChargeMirorenApplication.showToast(R.string.no_sdcard);
											}
										} catch (Exception e) {
											e.printStackTrace();
											ChargeMirorenApplication.showToast(R.string.no_market);
										}
									}
								});
								alertDialog.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								alertDialog.create().show();
								// Set after create().show(), once the builder's dialog exists.
								alertDialog.getDialog().setCancelable(false);
							} else {
								ChargeMirorenApplication.setHasNewVersion(false);
							}
						}
					}
				}
			}

			@Override
			public void OnProgress(long totalSize, long downloadSize) {
			}

			@Override
			public void OnFail(boolean isFinal, String filePath) {
				// A failed request leaves the new-version flag as it was.
				if (TabMenu2Activity.this.isFinishing()) {
					return;
				}
			}

		});
	}
}
