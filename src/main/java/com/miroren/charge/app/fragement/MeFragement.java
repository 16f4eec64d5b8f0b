/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens. The layout
 * is inflated once and kept, and onCreateView and onResume fill it. While logged out, the view
 * shows a login prompt, and every tap opens LoginActivity with request code 100. Coming back from
 * any activity started for a result calls getData again. getData fetches the user's details over
 * HTTP and then passes a message to a Handler that repaints the name, motto, avatar and approval
 * pictures. Tapping right_layout five times in quick succession turns on developer mode.
 */
package com.miroren.charge.app.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.opendeveloper.InputTestUrlActivity;
import com.miroren.charge.app.activity.personal.BuildChargeDotActivity;
import com.miroren.charge.app.activity.personal.CardManagerActiciry;
import com.miroren.charge.app.activity.personal.ChargeRecordActivity;
import com.miroren.charge.app.activity.personal.MeDetailActivity;
import com.miroren.charge.app.activity.personal.MyChargeDotActivity;
import com.miroren.charge.app.activity.personal.MyCollectListActivity;
import com.miroren.charge.app.activity.personal.MyWaletActivity;
import com.miroren.charge.app.activity.personal.UserApproveActivity;
import com.miroren.charge.app.activity.setting.SettingActicvity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.miroren.charge.app.invokeitems.personal.GetUserDetailInfoInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;
import com.chargedot.library.ui.MaskImageView;

/**
 * 
 * @ClassName: MeFragement 
 * @Description: 个人中心
 */
public class MeFragement extends Fragment implements android.view.View.OnClickListener{
	/**
	 * Root view, kept across onCreateView calls so the inflated layout and its listeners are built
	 * only once for this fragment.
	 */
	private View view;
	private MaskImageView userAvatarIv;
	private TextView usernameTv, middleTitleTv,singtureTv;
	private LinearLayout login_layout,pic_url_layout;
	private LayoutInflater inflater;
	/**
	 * Last profile fetched by getData; while null, each onCreateView fetches again, and
	 * handleMessage reads it, so it must be set before message 1 is sent.
	 */
	private LZUserEntity userEntity;
	private View loading;
	
	/**
	 * Time of the last counted tap on right_layout; -1 makes the first tap always count as slow.
	 */
	private long lastTime = -1;
	/**
	 * Number of quick taps counted so far toward the five that enable developer mode.
	 */
	private int clickCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate and wire up only on the first call; later calls reuse the cached view and its
		// bound fields.
		if (view == null) {
			view = inflater.inflate(R.layout.fragement_me, null);
			this.inflater = inflater;
			initView();
			initListener();
		} 
		
		//缓存的view需要判断如果在其他的界面被移除了，需要在当前界面中重新添加
		ViewGroup parents = (ViewGroup)view.getParent();
		// A view can have only one parent, so the cached view is detached from the container it
		// was last added to before it is returned again.
		if (parents != null) {
			parents.removeView(view);
		}
		
		if (userEntity == null) {
			getData();
		}
		return view;
	}
	
	private void initView() {
		//隐藏“返回”键
		view.findViewById(R.id.back_layout).setVisibility(View.GONE);
		middleTitleTv = (TextView) view.findViewById(R.id.middle_title_tv);
		singtureTv = (TextView) view.findViewById(R.id.singture_tv);
		middleTitleTv.setText(R.string.me);
		userAvatarIv = (MaskImageView) view.findViewById(R.id.user_avatar_iv);
		usernameTv = (TextView) view.findViewById(R.id.username_tv);
		login_layout = (LinearLayout)view.findViewById(R.id.login_layout);
		pic_url_layout = (LinearLayout)view.findViewById(R.id.pic_url_layout);
		loading = view.findViewById(R.id.loading);
	}
	
	private void initListener() {
		view.findViewById(R.id.right_layout).setOnClickListener(this);
		view.findViewById(R.id.my_info_layout).setOnClickListener(this);
		view.findViewById(R.id.my_wallte_layout).setOnClickListener(this);
		view.findViewById(R.id.my_chargedot_layout).setOnClickListener(this);
		view.findViewById(R.id.charge_record_layout).setOnClickListener(this);
		view.findViewById(R.id.reservation_record_layout).setOnClickListener(this);
		view.findViewById(R.id.build_stake_layout).setOnClickListener(this);
		view.findViewById(R.id.my_clooect_layout).setOnClickListener(this);
		view.findViewById(R.id.setting_layout).setOnClickListener(this);
		view.findViewById(R.id.help_layout).setOnClickListener(this);
		view.findViewById(R.id.card_manager_layout).setOnClickListener(this);
		view.findViewById(R.id.car_approve_layout).setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// getIsLogoutConfig is true when logged out. While logged in, the name, motto and avatar
		// are taken from the cached myConfig, so the page shows something before getData returns.
		if(!ChargeMirorenApplication.getIsLogoutConfig()){
			// 登录后，显示个人信息
			login_layout.setVisibility(View.GONE);
			pic_url_layout.setVisibility(View.VISIBLE);
			if(ChargeMirorenApplication.myConfig != null){
				if(!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getUserName()))
					usernameTv.setText(ChargeMirorenApplication.myConfig.getUserName());
				else
					usernameTv.setText("昵称"); 
				// An empty motto hides its TextView entirely instead of leaving a blank line.
				if(!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getSingture())){
					singtureTv.setText(ChargeMirorenApplication.myConfig.getSingture());
					singtureTv.setVisibility(View.VISIBLE);
				}
				else{
					singtureTv.setText("");
					singtureTv.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getUserAvatar()))
					userAvatarIv.SetUrl(ChargeMirorenApplication.myConfig.getUserAvatar());
			}
		}else{
			// 还没有登入
			userAvatarIv.SetSrc(R.drawable.icon_default_avatar);
			usernameTv.setText("您还未登录");
			singtureTv.setText("请先登录");
			singtureTv.setVisibility(View.VISIBLE);
			pic_url_layout.setVisibility(View.GONE);
			login_layout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// While logged out, every listened row ends up here whatever its id, and code 100 tells
		// onActivityResult to refresh the profile after login.
		if(ChargeMirorenApplication.getIsLogoutConfig()){
			// 点击item都到登录界面
			intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 100);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else{
			switch (v.getId()){
			case R.id.right_layout:
				// 如果已经打开开发者模式
				if(ChargeMirorenApplication.OPEN_DEVELOPER_MODE){
					intent = new Intent(getActivity(), InputTestUrlActivity.class);
				}else{
					// 打开开发者模式
					continuousClick();
				}
				
				break;
			case R.id.my_info_layout:
				intent = new Intent(getActivity(), MeDetailActivity.class);
				break;
			case R.id.charge_record_layout:
				// 充电记录
				intent = new Intent(getActivity(), ChargeRecordActivity.class);
				
				break;
			case R.id.my_wallte_layout:
				intent = new Intent(getActivity(), MyWaletActivity.class);
				break;
			case R.id.car_approve_layout:
				intent = new Intent(getActivity(), UserApproveActivity.class);
				break;
			case R.id.my_chargedot_layout:
				intent = new Intent(getActivity(), MyChargeDotActivity.class);
				break;
			case R.id.card_manager_layout:
				intent = new Intent(getActivity(), CardManagerActiciry.class);
				break;
			// This row only shows a toast and leaves intent null, so nothing is started.
			case R.id.reservation_record_layout:
				ChargeMirorenApplication.showToast(R.string.reservation_funcation_will_open);
				break;
			case R.id.my_clooect_layout:
				intent = new Intent(getActivity(), MyCollectListActivity.class);
				break;
			case R.id.build_stake_layout:
				intent = new Intent(getActivity(), BuildChargeDotActivity.class);
				break;
			case R.id.setting_layout:
				intent = new Intent(getActivity(), SettingActicvity.class);
				break;
			case R.id.help_layout:
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("title", "帮助中心");
				intent.putExtra("url", ApiUrlConfig.URL_HELP1);
				break;
			}
			
			// Started through the activity, not the fragment, so the fragment's onActivityResult
			// gets no callback for these screens.
			if (intent != null) {
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//登录成功后，显示个人信息
		if(requestCode == 100){
			if(!ChargeMirorenApplication.getIsLogoutConfig()){
				if(ChargeMirorenApplication.myConfig != null){
					if(!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getUserName()))
						usernameTv.setText(ChargeMirorenApplication.myConfig.getUserName());
					else
						usernameTv.setText("昵称");
					if (!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getSingture())){
						singtureTv.setText(ChargeMirorenApplication.myConfig.getSingture());
						singtureTv.setVisibility(View.VISIBLE);
					}else{
						singtureTv.setVisibility(View.GONE);
					}
					
					if(!TextUtils.isEmpty(ChargeMirorenApplication.myConfig.getUserAvatar()))
						userAvatarIv.SetUrl(ChargeMirorenApplication.myConfig.getUserAvatar());
				}
			}
		}
		getData();
	}
	
	/**
	 * 获取用户数据
	 */
	private void getData(){
		GetUserDetailInfoInvokeItem getUserDetailInfoInvokeItem = new GetUserDetailInfoInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(getUserDetailInfoInvokeItem).
				SetRequestType(0),
				new OnHttpRequestTextListener() {
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				GetUserDetailInfoInvokeItem invokeItem = (GetUserDetailInfoInvokeItem) item;
				GetUserDetailInfoInvokeItem.GetUserDetailInfoResult result = invokeItem.getOutput();
				if(result != null){
					if(result.code == 0){
						// 获取用户信息成功
						if(result.userEntity != null){
							userEntity = result.userEntity;
							// Painting is posted to the Handler, which runs handleMessage on the
							// thread that created this fragment. The 5003 branch below sets views
							// directly inside the callback instead.
							handler.sendEmptyMessage(1);
						}
					}else if(result.code == 5003){
						// 用户未登录
						ChargeMirorenApplication.setIsLogoutConfig(true);
						userAvatarIv.SetSrc(R.drawable.icon_default_avatar);
						usernameTv.setText("您还未登录");
						singtureTv.setText("请先登录");
						singtureTv.setVisibility(View.VISIBLE);
						pic_url_layout.setVisibility(View.GONE);
						login_layout.setVisibility(View.VISIBLE);
					}
				}
			}
			
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {}
			
			@Override
			public void OnFail(boolean isCache, String reason) {}
		});
	}
	
	/**
	 * Created as a field with no Looper argument, so it binds to the Looper of the thread that
	 * constructs the fragment.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// Only a non-empty name replaces the shown name, and it is also written back to
				// myConfig so onResume shows it next time.
				if(!TextUtils.isEmpty(userEntity.name)){
					usernameTv.setText(userEntity.name);
					if(ChargeMirorenApplication.myConfig != null){
						ChargeMirorenApplication.myConfig.setUserName(userEntity.name);
					}
				}
				if(!TextUtils.isEmpty(userEntity.motto)){
					singtureTv.setText(userEntity.motto);
					if(ChargeMirorenApplication.myConfig != null){
						ChargeMirorenApplication.myConfig.setSingture(userEntity.motto);
					}
					singtureTv.setVisibility(View.VISIBLE);
				}else{
					singtureTv.setVisibility(View.GONE);
				}
					
				if(!TextUtils.isEmpty(userEntity.face)){
					userAvatarIv.SetUrl(userEntity.face);
				}
				// A non-null list rebuilds the row from scratch with one image per URL, so
				// repeated fetches do not pile up images. An empty list clears the row but still
				// leaves it visible.
				if(userEntity.pic_urls != null){
					pic_url_layout.removeAllViews();
					pic_url_layout.setVisibility(View.VISIBLE);
					for (int i = 0; i < userEntity.pic_urls.size(); i++) {
						pic_url_layout.addView(getUserApproveImageView(userEntity.pic_urls.get(i)));
					}
				}else{
					pic_url_layout.setVisibility(View.GONE);
				}
			}
		}
	};
	
	/**
	 * 开发者模式
	 */
	private void continuousClick(){
		// Counts a tap only if it comes within 1000 ms of the previous counted one. For example,
		// taps at 0, 400, 800, 1200 and 1600 ms take clickCount from 1 to 5, and the fifth tap
		// enables developer mode.
		if(System.currentTimeMillis() - lastTime < 1000){
			lastTime = System.currentTimeMillis();
			clickCount++;
			// The count is reset, and later taps on right_layout skip this method because
			// OPEN_DEVELOPER_MODE is now true.
			if(clickCount == 5){
				ChargeMirorenApplication.OPEN_DEVELOPER_MODE = true;
				clickCount = 0;
				// 进入开发者设置测试地址界面
				Intent intent = new Intent(getActivity(), InputTestUrlActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else if(clickCount > 5){
				clickCount = 0;
			}
		}else{
			// A slow tap only starts a new run when no run is in progress. Otherwise it resets the
			// count without updating lastTime, so with taps at 0, 500 and 2000 ms, the third tap
			// just clears the run and the next tap starts a new one.
			if(clickCount == 0){
				lastTime = System.currentTimeMillis();
				clickCount++;
			}else{
				clickCount = 0;
			}
		}
	}
	
	// 创建认证图片视图
	private MaskImageView getUserApproveImageView(String filePath){
		// Builds one approval picture for the pic_url_layout row, loading its image from the given
		// URL.
		MaskImageView maskImageView = new MaskImageView(getActivity());
		// Width 200 and height 60 are raw pixels, because LayoutParams takes pixels, so the size
		// on screen depends on the screen density. The right margin of 20 spaces the pictures
		// apart along the row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 60);
		params.rightMargin = 20;
		maskImageView.setLayoutParams(params);
		maskImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		maskImageView.SetUrl(filePath);
		
		return maskImageView;
	}
}
