/*
 * Sends a form POST on the shared client and reports to a CallBackString on the main thread.
 * Transport failures, non-2xx statuses and body read errors all reach onFailure with the Call. The
 * body text goes to onResponse, and anything it throws is passed to onFailure.
 */
package com.example.wsq.library.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 OkHttp 调用（与 HttpRequest 共用一个客户端）
 */
public class OkhttpUtil {

    /**
     * 表单 POST；null 值以文本 "null" 发送
     */
    public static void okHttpPost(String url, Map<String, String> params, final CallBackUtil.CallBackString callBack) {
        Request request = new Request.Builder().url(url).post(HttpRequest.formBody(params)).build();
        HttpRequest.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                HttpRequest.onMain(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String result;
                try {
                    result = HttpRequest.bodyText(response);
                } catch (IOException e) {
                    // Reuses this callback's own onFailure, so a bad status is posted to the main
                    // thread like a network error. The return skips the success post.
                    onFailure(call, e);
                    return;
                }
                HttpRequest.onMain(() -> {
                    try {
                        callBack.onResponse(result);
                    } catch (Exception e) {
                        // Catches any exception from the caller's onResponse, such as a parse
                        // error, so it reaches onFailure instead of escaping on the main thread.
                        callBack.onFailure(call, e);
                    }
                });
            }
        });
    }
}
