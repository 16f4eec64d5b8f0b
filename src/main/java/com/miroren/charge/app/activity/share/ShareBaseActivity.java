/*
 * Shares a web link to WeChat, either to a single chat or to Moments, from a bottom-sheet picker
 * that subclasses open with showShareDialog. onCreate creates and registers the WeChat API handle
 * and builds the two-entry platform list, and both must exist before the dialog or any share
 * method is used. Subclasses fill share_title, description and share_url before sharing.
 * shareInfoToWeiXin turns these into a webpage message, and the tapped entry's platform_id picks
 * the chat or the Moments path.
 */
package com.miroren.charge.app.activity.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ShareBaseActivity extends BaseActivity {

	/**
	 * Filled by subclasses before sharing. An empty title falls back to the app name, and an empty
	 * description falls back to the final title.
	 */
	public String share_title = "";
	public String description = "";
	public String share_pic = "";
	public String share_url = "";

	public boolean mIsShowFavoriteLogo = false;

	private Dialog dialog;
	private View shareDialogView;
	private GridView share_dialog;
	private ShareDialogAdapter shareDialogAdapter;
	private LayoutInflater inflater;
	private RelativeLayout singleLayout;

	private ArrayList<ShareLogoEntity> customerLogos;

	/**
	 * Created in onCreate and used by every share method, so none of them may run before onCreate.
	 */
	private IWXAPI mWXApi;

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		mWXApi.registerApp("YOUR_WECHAT_APP_ID");
		inflater = LayoutInflater.from(getApplicationContext());
		initCustomerLogo();
	}

	/**
	 * Builds the picker entries. platform_id 0 routes to a chat share and 1 to Moments in the
	 * dialog's click handler. logo holds a drawable name that the adapter resolves when the cell
	 * is shown.
	 */
	private void initCustomerLogo() {

		customerLogos = new ArrayList<ShareLogoEntity>();

		ShareLogoEntity wechat = new ShareLogoEntity();
		wechat.platform_id = 0;
		wechat.label = getResources().getString(R.string.share_to_weixin);
		wechat.logo = "icon_logo_wechat";

		ShareLogoEntity wechatmoments = new ShareLogoEntity();
		wechatmoments.platform_id = 1;
		wechatmoments.label = getResources().getString(
				R.string.share_to_weixin_friend);
		wechatmoments.logo = "icon_logo_wechatmoments";

		customerLogos.add(wechat);
		customerLogos.add(wechatmoments);

	}

	/**
	 * Builds a fresh dialog on each call, pinned to the bottom at full width and wrap-content
	 * height. It closes on an outside touch or through the cancel row.
	 */
	protected void showShareDialog() {
		dialog = new Dialog(ShareBaseActivity.this, R.style.pop_dialog);
		shareDialogView = inflater.inflate(R.layout.dialog_share_pop, null);
		dialog.setContentView(shareDialogView);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCanceledOnTouchOutside(true);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		singleLayout = (RelativeLayout) shareDialogView
				.findViewById(R.id.single_layout);
		TextView single_tv = (TextView) shareDialogView
				.findViewById(R.id.single_tv);
		single_tv.setText(getResources().getString(R.string.cancel));
		share_dialog = (GridView) shareDialogView
				.findViewById(R.id.share_dialog);
		shareDialogAdapter = new ShareDialogAdapter(customerLogos,
				getBaseContext());
		share_dialog.setAdapter(shareDialogAdapter);
		share_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item comes from the adapter, so position indexes straight into
				// customerLogos. An id other than 0 or 1 shares nothing but still closes the
				// dialog.
				ShareLogoEntity customerLogo = (ShareLogoEntity) parent
						.getAdapter().getItem(position);
				if (customerLogo != null) {

					switch (customerLogo.platform_id) {
					case 0:
						shareToWeiXin();
						break;
					case 1:
						shareToWeiXinMoments();
						break;
					default:
						break;
					}
					dialog.dismiss();
				}
			}
		});
		singleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 分享到微信 WeiXin
	 */
	public void shareToWeiXin() {
		// Shares only if WeChat is installed; otherwise a toast is shown and nothing is sent.
		if (mWXApi.isWXAppInstalled()) {
			shareInfoToWeiXin(false);
		} else {
			showToast(R.string.weixin_app_not_install);
		}
	}

	/**
	 * 分享到微信朋友圈 WeiXin Moments
	 */
	public void shareToWeiXinMoments() {
		if (mWXApi.isWXAppInstalled()) {
			// Moments also requires the installed WeChat's reported API level to be at least this
			// threshold; a lower level gets a toast instead.
			if (mWXApi.getWXAppSupportAPI() >= 0x21020001) {
				shareInfoToWeiXin(true);
			} else {
				showToast(R.string.timeline_notsupport_version);
			}
		} else {
			showToast(R.string.weixin_app_not_install);
		}
	}

	/**
	 * 分享到微信、朋友圈 WeiXin or WeiXinMoments
	 * 
	 * @param tl true to share to Moments, false to a chat
	 */
	public void shareInfoToWeiXin(boolean tl) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);

		// Titles over 30 characters are cut: a 45-character title becomes its first 30 characters
		// plus "...", 33 characters in all.
		if (!TextUtils.isEmpty(share_title)) {
			if (share_title.length() > 30) {
				msg.title = share_title.substring(0, 30) + "...";
			} else {
				msg.title = share_title;
			}
		} else {
			msg.title = getResources().getString(R.string.app_name);
		}

		// Same cut at 130 characters. A description of only spaces trims to empty and is replaced
		// by the title, as is an empty one.
		if (!TextUtils.isEmpty(description)) {
			if (description.length() > 130) {
				msg.description = description.substring(0, 130) + "...";
			} else {
				msg.description = description;
			}
			if (TextUtils.isEmpty(msg.description.trim())) {
				msg.description = msg.title;
			}
		} else {
			msg.description = msg.title;
		}

		// The thumbnail is always the bundled icon drawable; share_pic is not read here.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);

		msg.thumbData = Utils.bmpToByteArray(bmp, true);

		// The bitmap is recycled after conversion, so thumbData must be built before this point.
		if (bmp != null) {
			if (!bmp.isRecycled()) {
				bmp.recycle();
			}
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// tl picks the scene: timeline for Moments, session for a single chat.
		req.scene = tl ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		mWXApi.sendReq(req);
	}

	// 生成一个微信api请求的唯一请求标识
	private String buildTransaction(final String type) {

		// Appends the current time in milliseconds to the type, e.g. "webpage" followed by the
		// millisecond count, so two requests made in the same millisecond get the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
