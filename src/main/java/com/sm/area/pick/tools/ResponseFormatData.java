/*
 * Parses a raw response string into a map and routes it by its status code. Status 400 tells the
 * view to log in again and clears the stored token. Status 200, or a response without a status,
 * reaches the success callback, and every other code shows msg through loadFail.
 */
package com.sm.area.pick.tools;

import android.util.Log;

import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.StringToMap;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.view.BaseView;

import java.util.Map;

public class ResponseFormatData {

    public static void onResponse(BaseView mView, String data, String url, OnResponseCallBack<Map<String, Object>> response) throws Exception {
        Logger.d("请求地址 url=" + url + "\n response: " + data);
        Map<String, Object> map = StringToMap.onString2Map(data);
        if (map.containsKey("status")) {
            // The status is read through its text, so a value whose text is not an integer throws
            // NumberFormatException to the caller.
            int type = Integer.parseInt(map.get("status") + "");
            switch (type) {
                //登陆过期
                case 400:
                    mView.onReLogin();
                    //清空本地的token
                    SharedTools.getInstance(mView.getContext()).onClearUserInfo("token");
                    Log.e("我是登陆过期", "!!!!!!!");
                    break;
                case 300:
                    mView.loadFail(map.get("msg") + "");
                    break;
                //正常情况
                case 200:
                    response.onResponse(map);
                    break;
                //其他情况
                default:
                    mView.loadFail(map.get("msg") + "");
                    break;
            }
        } else {
            response.onResponse(map);
        }
    }

}
