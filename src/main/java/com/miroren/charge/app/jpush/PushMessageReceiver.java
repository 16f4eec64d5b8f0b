package com.miroren.charge.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands a pushed message the user opened (the push service's opened-notification broadcast) to
 * MyApplication.receiverPushMessageAndJump, which opens the screen of its type (the "type" of the
 * message's extra fields).
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) extras = new Bundle();
        String type = null;
        String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extra)) {
            try {
                type = new JSONObject(extra).optString("type", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MyApplication.getInstance().receiverPushMessageAndJump(context,
                extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE), type);
    }
}
