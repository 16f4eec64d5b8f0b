/*
 * Shows the user's wallet balance and points, and offers a daily sign-in that awards points.
 * getData loads the wallet into the shared wallet field, and singUp updates that same object after
 * a successful sign-in. Both then post message 1 so the handler redraws the balance, the score and
 * the sign-in button from it. Message 0 hides the loading view after every reply. The other
 * buttons open the balance detail, recharge and recharge-record screens.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Wallet;
import com.miroren.charge.app.invokeitems.personal.GetMyWalletInfoInvokeItem;
import com.miroren.charge.app.invokeitems.personal.SingUpInvokeItem;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;

public class MyWaletActivity extends BaseActivity implements OnClickListener{
	private TextView accountBalanceTv,accountIntegralTv;
	private Button signinGetIntegralBtn;

	private View loading;
	private int page=0;
	private Wallet wallet;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_activity_my_wallet);	
		initView();
		initListener();
		loading.setVisibility(View.VISIBLE);
		getData();
	}
	

	@Override
	public void initView() {
		((TextView)findViewById(R.id.middle_title_tv)).setText(R.string.my_wallte);
		loading=findViewById(R.id.loading);
		accountBalanceTv=(TextView)findViewById(R.id.account_balance_tv);
		accountIntegralTv=(TextView)findViewById(R.id.account_integral_tv);
		signinGetIntegralBtn=(Button)findViewById(R.id.signin_get_integral_btn);
		// Placeholder amounts show until the wallet loads; both string resources are used as
		// MessageFormat patterns filled with the amount.
		accountBalanceTv.setText(MessageFormat.format(getResources().getString(R.string.yuan), "0.00"));
		accountIntegralTv.setText(MessageFormat.format(getResources().getString(R.string.fen), 0));
		
		// The sign-in button starts disabled, and only the handler enables it, once a loaded
		// wallet shows that today's points have not been drawn.
		signinGetIntegralBtn.setEnabled(false);
	}



	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.recharge_record_layout).setOnClickListener(this);
		findViewById(R.id.account_balance_layout).setOnClickListener(this);
		findViewById(R.id.recharge_layout).setOnClickListener(this);
		signinGetIntegralBtn.setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
	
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



	@Override
	public void onClick(View v) {
		// Each case either sets intent, which is started with the transition animation after the
		// switch, or acts directly and leaves it null.
		Intent intent=null;
		switch(v.getId()){
		case R.id.back_layout:
			back();
			break;	
		case R.id.account_balance_layout://账户余额-明细
			intent=new Intent(this, BalanceDetailActivity.class);
			// Before the wallet loads, BalanceDetailActivity is opened without a balance extra.
			if(wallet!=null){
				intent.putExtra("balance", wallet.balance);
			}
			break;
		case R.id.recharge_layout://充值
			intent=new Intent(this, RechargeActivity.class);
			break;
		case R.id.recharge_record_layout://充值记录
			intent=new Intent(this, RechargeRecordActivity.class);
			break;
		
		case R.id.signin_get_integral_btn:
			// Does nothing before the wallet is known or after today's points have already been
			// drawn.
			if(wallet!=null&&!wallet.score_drawed){
				singUp();
			}
			break;
			
		}
		if(intent!=null){
			startActivity(intent);
			setStartActivityAnimation();
		}
	}
	
	private void getData(){
		GetMyWalletInfoInvokeItem invoke=new GetMyWalletInfoInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invoke).SetRequestType(0),
				new OnHttpRequestTextListener() {
					
					@Override
					public void OnSuccess(HttpInvokeItem httpItem, boolean isCache, String cacheFilePath) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							GetMyWalletInfoInvokeItem item=(GetMyWalletInfoInvokeItem)httpItem;
							GetMyWalletInfoInvokeItem.GetMyWalletInfoResult result=item.getOutput();
							if(result!=null){
								if(result.code==0){
									if(result.wallet!=null){
										// wallet is set before message 1 is sent, so the handler
										// finds it non-null.
										wallet=result.wallet;
										handler.sendEmptyMessage(1);
									}
									
								}
							}
						}
					}
					
					@Override
					public void OnProgress(long totalBytes, long downloadedBytes) {
						
					}
					
					@Override
					public void OnFail(boolean isCache, String reason) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							
						}
					}
				});
	}
	
	/**
	 * Called only from the sign-in button after its null check, so wallet is non-null when the
	 * reply arrives and is updated.
	 */
	private void singUp(){
		loading.setVisibility(View.VISIBLE);
		SingUpInvokeItem invoke=new SingUpInvokeItem();
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invoke).SetRequestType(0),
				new OnHttpRequestTextListener() {
					
					@Override
					public void OnSuccess(HttpInvokeItem httpItem, boolean isCache, String cacheFilePath) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							SingUpInvokeItem item=(SingUpInvokeItem)httpItem;
							SingUpInvokeItem.SingUpResult result=item.getOutput();
							if(result!=null){
								if(result.code==0){
									// The award is applied locally instead of reloading the
									// wallet: a score of 35 becomes 45, and the button turns grey
									// on the redraw that message 1 triggers.
									wallet.score_drawed=true;
									wallet.score+=10;
									showToast(R.string.had_get_integral_today);
									handler.sendEmptyMessage(1);
								}else{
									showToast(R.string.singup_fail);
								}
							}
						}
					}
					
					@Override
					public void OnProgress(long totalBytes, long downloadedBytes) {
						
					}
					
					@Override
					public void OnFail(boolean isCache, String reason) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							showToast(R.string.singup_fail);
						}
					}
				});
	}
	
	/**
	 * Message 1 reads wallet without a null check; both senders post it only after wallet has been
	 * set.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				if(loading!=null){
					loading.setVisibility(View.GONE);
				}
				
			}else if(msg.what==1){
				accountBalanceTv.setText(MessageFormat.format(getResources().getString(R.string.yuan), NumberFormatUtil.formatFloat(wallet.balance, "#.##")));
				accountIntegralTv.setText(MessageFormat.format(getResources().getString(R.string.fen), NumberFormatUtil.formatFloat(wallet.score, "#.##")));
				// Once points are drawn, the button turns grey, shows the already-signed-in text
				// and is disabled; otherwise it is enabled for the sign-in click.
				if(wallet.score_drawed){
					signinGetIntegralBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
					signinGetIntegralBtn.setText(R.string.had_signin_get_integral);
					signinGetIntegralBtn.setEnabled(false);
				}else{
					signinGetIntegralBtn.setEnabled(true);
				}
			}
		}
	};

	
}
