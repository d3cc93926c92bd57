/*
 * Reacts to push SDK broadcasts. Every broadcast is logged with all its extras and calls
 * setRedMessage(1) on MainActivity's instance if one exists. A received custom message becomes a
 * local notification whose tap opens MainActivity with a bundle parsed from the extra JSON. An
 * opened notification starts MainActivity directly with a similar bundle. In both cases tag 1
 * means no link and tag 2 means a link.
 */
package com.sm.area.pick.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.example.wsq.library.utils.StringToMap;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.tools.NotificationUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Custom messages carry their text under the MESSAGE key, and every other action carries
        // it under ALERT.
        String msg = bundle.getString("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()) ? "cn.jpush.android.MESSAGE" : "cn.jpush.android.ALERT");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().setRedMessage(1);
        }
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // If parsing the extra throws, this intent carries no tag or data, yet the
            // notification below is still posted with it.
            Intent intents = new Intent(context, MainActivity.class);
            try {
                Map<String, String> map = StringToMap.onString2Map(extra);
                // Adding "" turns each value into a String, so a key absent from the extra becomes
                // the text "null" rather than an empty string; an absent link is empty.
                String link = map.get("link") == null ? "" : map.get("link") + "";
                String name = map.get("name") + "";
                String msg_id = map.get("msg_id") + "";
                String create_time = map.get("create_time") + "";
                // For example, a non-empty link gives tag 2 and that link as url, while no link
                // gives tag 1 and an empty url.
                if (TextUtils.isEmpty(link)) {
                    intents.putExtra("tag", 1);
                } else {
                    intents.putExtra("tag", 2);
                }

                Bundle dataBundle = new Bundle();
                dataBundle.putString("url", link);
                dataBundle.putString("name", name);
                dataBundle.putString("msg", msg);
                dataBundle.putString("msg_id", msg_id);
                dataBundle.putString("create_time", create_time);
                intents.putExtra("data", dataBundle);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this branch
            // share one PendingIntent whose extras the newest message replaces, so tapping an
            // older notification opens the latest data.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intents, PendingIntent.FLAG_UPDATE_CURRENT);

            // Every message passes the same id 1 and the same fixed text along with msg; only msg
            // varies between notifications.
            new NotificationUtils(context)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setFlags(Notification.FLAG_AUTO_CANCEL)
                    .setContentIntent(pendingIntent)
                    .sendNotification(1, "您有一条新的消息", msg, R.mipmap.image_app_icon);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Intent i = new Intent(context, MainActivity.class);

            // Starting with an empty map keeps the lookups usable when parsing fails: link becomes
            // empty and the other fields the text "null", which gives tag 1.
            Map<String, String> map = new HashMap<>();
            try {
                map = StringToMap.onString2Map(extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String link = map.get("link") == null ? "" : map.get("link") + "";
            String name = map.get("name") + "";
            String create_time = map.get("create_time") + "";
            String msg_id = map.get("msg_id") + "";
            Bundle dataBundle = new Bundle();
            if (TextUtils.isEmpty(link)) {
                i.putExtra("tag", 1);
                // Without a link the url is the message-detail page for this msg_id, e.g. msg_id
                // 42 becomes the query msg_id=42.
                dataBundle.putString("url", "https://user.app-host.example/getMsgDetail?msg_id=" + msg_id);
            } else {
                i.putExtra("tag", 2);
                dataBundle.putString("url", link);
            }
            dataBundle.putString("type", "3");
            dataBundle.putString("name", name);
            dataBundle.putString("msg", msg);
            dataBundle.putString("msg_id", msg_id);
            dataBundle.putString("create_time", create_time);
            i.putExtra("data", dataBundle);
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings
            // an existing MainActivity forward and finishes the activities above it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra, reading the notification id as an int and
        // the connection flag as a boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON key gets its own line under the EXTRA key; an empty
                    // extra or a parse error adds no lines, only a log entry.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }

}
