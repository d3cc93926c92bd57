/*
 * One of onSuccess, onFailure or onOutTime reports each outcome, with T as the result type.
 */
package com.example.wsq.library.okhttp.callback;

/**
 * 请求回调（主线程）：结果之后总会调用 onComplete
 */
public interface OnMvpCallBack<T> {
    void onSuccess(T t);

    void onFailure(String errorMsg);

    void onOutTime(String msg);

    void onComplete();
}
