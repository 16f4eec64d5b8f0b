/*
 * Activity base that adds WeChat sharing. onCreate creates and registers a WeChat API handle.
 * showShareDialog sends logged-out users to login and otherwise opens a bottom dialog whose first
 * two buttons share to a chat or to Moments. Subclasses fill the public share fields before
 * opening the dialog, and shareType picks the payload: 0 a web page with title, description and
 * thumbnail, 1 the image resource sharePicId, 2 the bitmap shareBitmap. Two private readers pull
 * platform settings and an app key from ShareSDK.xml in the assets.
 */
package com.miroren.charge.app.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Xml;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.mvp.http.entities.ShareModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.ImageUtil;
import com.miroren.charge.app.weight.ShareBottomDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseShareActivity<P extends BasePresenter, V extends BaseView> extends BaseActivity<P, V> {

    /**
     * Set in onCreate and used by every share path, so no share may run before onCreate.
     */
    private IWXAPI mWXApi;
    /**
     * share_title, description and share_url are read only by the web-page share (shareType 0).
     */
    public String share_title = "";
    public String description = "";
    public String share_pic = "";
    public String share_url = "";
    /**
     * Read by shareType 2 and recycled after each send, so it must be set again before every share
     * of that type.
     */
    public Bitmap shareBitmap;
    /**
     * 0 means no resource. The web-page share then falls back to the launcher icon as its
     * thumbnail.
     */
    public int sharePicId = 0;
    /**
     * 0 shares a web page, 1 shares sharePicId and 2 shares shareBitmap; any other value sends
     * nothing.
     */
    public int shareType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id string is used to create the handle and to register it.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard on every resume, including the return from WeChat after a share.
        hideKeyBoard();
    }

    /**
     * 微信分享
     */
    protected void showShareDialog() {
        // Logged-out users get a toast and the login screen instead of the dialog.
        if (MyApplication.getIsLoginOut()) {
            toLogin();
            return;
        }
        // Only the first two buttons do anything: chat share and Moments share. The other two
        // listeners are empty.
        ShareBottomDialog.showBottomDialog(mContext, viewGroup,
                new IBottomDialogListener() {

                    @Override
                    public void onClicked() {
                        shareToWechatFriend();
                    }
                },
                new IBottomDialogListener() {

                    @Override
                    public void onClicked() {
                        shareToWechatFriendCircle();
                    }
                },
                new IBottomDialogListener() {

                    @Override
                    public void onClicked() {
                    }
                }, new IBottomDialogListener() {

                    @Override
                    public void onClicked() {
                    }
                });
    }

    protected void shareToWechatFriend() {
        // If WeChat is missing, a toast is shown and nothing is sent.
        if (mWXApi.isWXAppInstalled()) {
            if (shareType == 0) {
                shareInfoToWeiXin(false);
            } else if (shareType == 1) {
                shareImageToWeChat(false);
            } else if (shareType == 2) {
                shareImageToWeChat2(false);
            }
        } else {
            showToast(R.mipmap.icon_mistaken, R.string.weixin_app_not_install);
        }
    }

    protected void shareToWechatFriendCircle() {
        // Moments needs two checks, that WeChat is installed and that it reports a high enough
        // supported API level, and installation is checked first.
        if (!mWXApi.isWXAppInstalled()) {
            showToast(R.mipmap.icon_mistaken, R.string.weixin_app_not_install);
            return;
        }
        // 检测微信版本（是否支持分享到朋友圈）
        if (mWXApi.getWXAppSupportAPI() >= 553779201) {
            if (shareType == 0) {
                shareInfoToWeiXin(true);
            } else if (shareType == 1) {
                shareImageToWeChat(true);
            } else if (shareType == 2) {
                shareImageToWeChat2(true);
            }
        } else {
            showToast(R.mipmap.icon_mistaken, R.string.timeline_notsupport_version);
        }
    }

    public void shareInfoToWeiXin(boolean isAddToFriendCircle) {
        WXWebpageObject webpage = null;
        WXMediaMessage msg = null;
        webpage = new WXWebpageObject();
        webpage.webpageUrl = share_url;
        msg = new WXMediaMessage(webpage);

        // Titles over 30 chars are cut to 30 plus "...". For example, a 45-char title becomes 33
        // chars. An empty title falls back to the app name.
        if (!TextUtils.isEmpty(share_title)) {
            if (share_title.length() > 30) {
                msg.title = share_title.substring(0, 30) + "...";
            } else {
                msg.title = share_title;
            }
        } else {
            msg.title = getResources().getString(R.string.app_name);
        }

        // Descriptions over 130 chars are cut the same way. A description that is only whitespace
        // is replaced by the title. An empty one leaves msg.description unset.
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 130) {
                msg.description = description.substring(0, 130) + "...";
            } else {
                msg.description = description;
            }
            if (TextUtils.isEmpty(msg.description.trim())) {
                msg.description = msg.title;
            }
        }
        Bitmap thumb = null;
        if (sharePicId > 0) {
            thumb = BitmapFactory.decodeResource(getResources(), sharePicId);
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        msg.thumbData = ImageUtil.bmpToByteArray(thumb, true);
        // Guards against a failed decode (null) and against a bitmap that is already recycled
        // before recycling the thumbnail.
        if (thumb != null && !thumb.isRecycled()) {
            thumb.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // With a null type the transaction id is just the current time in ms.
        req.transaction = buildTransaction(null);
        req.message = msg;
        // true targets the Moments timeline and false a chat session.
        req.scene = isAddToFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    protected void shareImageToWeChat(boolean isAddToFriendCircle) {
        Bitmap bitmap = null;
        if (sharePicId > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), sharePicId);
        }
        // The image object and the fixed 200x200 thumbnail are both taken from the decoded bitmap
        // before it is recycled.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is always square, whatever the source aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        bitmap.recycle();
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isAddToFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    protected void shareImageToWeChat2(boolean isAddToFriendCircle) {
        // The thumbnail keeps the proportions of half the screen size, e.g. 540x960 on 1080x1920,
        // scaled so its longer side is 200 px like the other image share. At 160 px wide or less,
        // meaning a screen up to 321 px wide, it falls back to the proportions of 320x480.
        int width = DensityUtil.getScreenWidth(this) / 2;
        int height = DensityUtil.getScreenHeight(this) / 2;
        if (width <= 160) {
            width = 320;
            height = 480;
        }
        float thumbScale = 200f / Math.max(width, height);
        width = Math.max(1, Math.round(width * thumbScale));
        height = Math.max(1, Math.round(height * thumbScale));
        // Both the image and the thumbnail are built from shareBitmap, which must be non-null,
        // before it is recycled.
        WXImageObject image = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, width, height, true);
        shareBitmap.recycle();
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isAddToFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Returns the type followed by the ms timestamp, or only the timestamp when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Scans ShareSDK.xml for the first node named pMobName and reads its attributes by position:
     * Id, SortId, AppKey and AppSecret, then platform-specific ones. Returns null if the file
     * cannot be opened or parsed, or if no node matches. If an attribute read fails partway, the
     * model is returned with only the fields read so far.
     */
    private ShareModel getShareModel(String pMobName) {
        XmlPullParser parser = Xml.newPullParser();
        AssetManager assets = getAssets();
        ShareModel platModel;
        try {
            parser.setInput(assets.open("ShareSDK.xml"), "utf-8");
            int event = parser.getEventType();
            // 查找与平台名相同的节点
            while (true) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
                // getName is null for text events, and equals(null) is false, so those events are
                // simply skipped.
                if (pMobName.equals(parser.getName())) {
                    platModel = new ShareModel();
                    break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            platModel.Id = parser.getAttributeValue(0);
            platModel.SortId = parser.getAttributeValue(1);
            platModel.AppKey = parser.getAttributeValue(2);
            platModel.AppSecret = parser.getAttributeValue(3);
            // Positions 4 to 6 mean different things per platform. Any other pMobName gets only
            // the four common fields.
            switch (pMobName) {
                case "Wechat":
                case "WechatMoments":
                    platModel.BypassApproval = Boolean.valueOf(parser.getAttributeValue(4));
                    platModel.Enable = Boolean.valueOf(parser.getAttributeValue(5));
                    break;
                case "QQ":
                    platModel.ShareByAppClient = Boolean.valueOf(parser.getAttributeValue(4));
                    platModel.Enable = Boolean.valueOf(parser.getAttributeValue(5));
                    break;
                case "SinaWeibo":
                    platModel.RedirectUrl = parser.getAttributeValue(4);
                    platModel.ShareByAppClient = Boolean.valueOf(parser.getAttributeValue(5));
                    platModel.Enable = Boolean.valueOf(parser.getAttributeValue(6));
                    break;
                default:
                    break;
            }
            parser.getAttributeCount();
            parser.getAttributeValue(2);
            return platModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return platModel;
    }

    /**
     * Returns the first attribute of the first ShareSDK element, or null if there is none or
     * reading fails.
     */
    private String getAppKey() {
        XmlPullParser parser = Xml.newPullParser();
        AssetManager assets = getAssets();
        String ak = null;
        try {
            parser.setInput(assets.open("ShareSDK.xml"), "utf-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if ("ShareSDK".equals(name)) {
                    ak = parser.getAttributeValue(0);
                    return ak;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ak;
    }

    private void toLogin() {
        // The toast comes first, then the login screen opens. The caller returns without showing
        // the dialog.
        showToast(R.mipmap.icon_mistaken, R.string.not_login_message);
        openActivity(LoginActivity.class);
    }
}
