/*
 * Lets the user pick a province, then a city, then a district from the local area database, one
 * screen per level. Each tap appends the chosen name to a comma-joined path. It then starts a
 * fresh instance of this activity for the next level, passing the path, the parent id, the next
 * level type and the is_select flag as intent extras, and finishes itself. At the district level
 * the path is either only broadcast, or split into province, city and district fields and sent as
 * a user info update. When that update succeeds, a space-joined label is broadcast.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.SelectAreaListAdapter;
import com.miroren.charge.app.entitiy.Area;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择
 *
 */
public class SelectAreaActivity extends BaseActivity {

	private TextView middleTextTv;
	private XListView listView;
	private SelectAreaListAdapter adapter;
	/**
	 * Id whose children fill the list; 0 when the launching intent gives none.
	 */
	private int parentId;
	// 已选择的区域名称，以逗号分隔，逐级向后拼接
	private String value = "";
	// 选择类型，province:省，city:市，district:区
	private String selectType = "";
	// 为true时只广播选择结果，不保存到用户信息
	private boolean isSelect = false;
	private JSONObject jsonData;
	private TextView loadTip;
	private View loading;
	/**
	 * Path split on commas at the district tap: index 0 is the province, 1 the city, 2 the
	 * district.
	 */
	private String[] values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area);

		value = getIntent().getStringExtra("value");
		selectType = getIntent().getStringExtra("select_type");
		parentId = getIntent().getIntExtra("parent_id", 0);
		isSelect = getIntent().getBooleanExtra("is_select", false);
		if (TextUtils.isEmpty(value)) {
			value = "";
		}
		initView();
		initListener();
		initData();
		// Must run after initData, which creates the adapter this fills.
		getDataByParentId(parentId);

	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setDivider(null);
		loading = findViewById(R.id.loading);
		loadTip = (TextView) findViewById(R.id.tip);
		loadTip.setText("正在保存");
		middleTextTv.setText("选择地址");
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				Area area = (Area) ((Adapter) parent.getAdapter()).getItem(position);
				if (area != null) {
					// 不是区一级时在名称后追加分隔符
					if (!"district".equals(selectType)) {
						// Example: tapping province A gives "A,", city B then gives "A,B,", and
						// district C gives "A,B,C" with no trailing comma.
						value += area.name + ",";
					} else {
						value += area.name;
					}
					if (!"district".equals(selectType)) {
						Intent intent = new Intent(SelectAreaActivity.this,
								SelectAreaActivity.class);
						intent.putExtra("is_select", isSelect);
						// For the listed ids the city screen is skipped. The child returned by
						// queryAreaByParentId becomes the city, its name is appended ("A," becomes
						// "A,B,"), and its id is the parent for the district screen. If no child
						// is found, parent_id is left unset and the next screen lists children of
						// id 0.
						if (notSelectCity(area.id)) {
							intent.putExtra("select_type", "district");
							Area tempArea = ChargeMirorenApplication
									.getAreaDbManagerInstance()
									.queryAreaByParentId(area.id);

							if (tempArea != null) {
								intent.putExtra("parent_id", tempArea.id);
								value += tempArea.name + ",";
							}
							intent.putExtra("value", value);
						} else {
							intent.putExtra("value", value);
							intent.putExtra("parent_id", area.id);
							// Only province and city advance the type; any other non-district type
							// puts no select_type extra, so the next screen reads null.
							if ("province".equals(selectType)) {
								intent.putExtra("select_type", "city");
							} else if ("city".equals(selectType)) {
								intent.putExtra("select_type", "district");
							}

						}
						startActivity(intent);
						setStartActivityAnimation();
						// The current screen finishes, so each level replaces the previous one
						// instead of stacking.
						finish();
					} else {
						values = value.split(",");
						// In select mode the full path, e.g. "A,B,C", is only broadcast and
						// nothing is saved.
						if (isSelect) {
							Intent intent = new Intent();
							intent.setAction("com.chargedot.lianzhuang.SELECT_AREA_SUCCESS");
							intent.putExtra("value", value);
							sendBroadcast(intent);
							back();
						} else {
							// Removes the district name appended above, turning "A,B,C" back into
							// "A,B,"; values already holds the split path.
							value = value.substring(0, value.length() - area.name.length());
							if (values != null) {
								jsonData = new JSONObject();
								for (int i = 0; i < values.length; i++) {
									try {
										// Entries past index 2 are ignored; a path shorter than
										// three names leaves the later keys out.
										if (i == 0) {
											jsonData.put("province", values[i]);
										} else if (i == 1) {
											jsonData.put("city", values[i]);
										} else if (i == 2) {
											jsonData.put("district", values[i]);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								saveInfo(jsonData.toString());
							}
						}
					}
				}

			}
		});
	}

	private void initData() {
		adapter = new SelectAreaListAdapter(getApplicationContext(),
				new ArrayList<Area>());
		listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

	/**
	 * Queries on the calling thread and replaces the adapter's whole list with the result.
	 */
	private void getDataByParentId(int parentId) {
		ArrayList<Area> datas = ChargeMirorenApplication
				.getAreaDbManagerInstance().queryAllByParentId(parentId);
		adapter.setData(datas);
	}

	/**
	 * 直接蹦区一级
	 */
	private boolean notSelectCity(int areaId) {
		boolean bool = false;
		switch (areaId) {
		case 1:
		case 2:
		case 9:
		case 22:
		case 32:
		case 33:
		case 34:
			bool = true;
			break;
		default:
			break;
		}
		return bool;
	}

	private void saveInfo(String params) {
		loading.setVisibility(View.VISIBLE);
		UpdateUserInfoInvokeItem item = new UpdateUserInfoInvokeItem(params);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(item).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem baseInvokeItem,
							boolean isFromCache, String textResult) {
						// A response that arrives after the screen began finishing is dropped, and
						// the loading view is left as it is.
						if (isFinishing())
							return;
						loading.setVisibility(View.GONE);
						UpdateUserInfoInvokeItem item = (UpdateUserInfoInvokeItem) baseInvokeItem;
						UpdateUserInfoInvokeItem.UpdateUserInfoResult result = item.getOutput();
						// A null parsed result only hides the loading view; no toast or broadcast
						// follows.
						if (result != null) {
							if (result.code == 0) {
								showToast(R.string.save_success);
								Intent intent = new Intent();
								intent.setAction("com.chargedot.lianzhuang.UPDATE_AREA_SUCCESS");
								// Builds a space-joined label from values, e.g. [A,B,C] gives "A B
								// C" and [A,A,C] gives "A C"; the fixed default is kept only when
								// values is null.
								String temp = "中国";
								if (values != null) {
									temp = "";
									for (int i = 0; i < values.length; i++) {
										if (i == 0) {
											temp += values[i];
										} else if (i == 1) {
											// 省的名字与市的名字相同时只显示省的名字
											if (!values[i].equals(values[i - 1])) {
												temp += " " + values[i];
											}
										} else {
											temp += " " + values[i];
										}
									}
								}

								intent.putExtra("value", temp);
								sendBroadcast(intent);
								back();
							} else {
								showToast(result.dialog);
							}
						}

					}

					@Override
					public void OnProgress(long tranByte, long totalByte) {
					}

					@Override
					public void OnFail(boolean isFromCache, String textResult) {
						if (isFinishing())
							return;
						loading.setVisibility(View.GONE);
						// The failure text is passed to the application for display, and the
						// screen stays open.
						ChargeMirorenApplication.getInstance().showFailedReason(
								textResult);
					}
				});
	}
}
