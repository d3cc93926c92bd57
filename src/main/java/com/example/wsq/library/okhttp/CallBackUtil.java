/*
 * Holds the callback types for OkhttpUtil. The string callback receives either the response body
 * text or the failure with its Call.
 */
package com.example.wsq.library.okhttp;

import okhttp3.Call;

/**
 * OkhttpUtil 的回调
 */
public class CallBackUtil {

    /**
     * 返回字符串；两个方法都在主线程调用，onResponse 抛出的异常转给 onFailure
     */
    public static abstract class CallBackString {
        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(String response) throws Exception;
    }
}
