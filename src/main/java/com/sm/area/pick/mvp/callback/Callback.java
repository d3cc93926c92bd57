/*
 * Generic callback contract reporting a typed result, a failure message, an error and completion.
 */
package com.sm.area.pick.mvp.callback;

public interface Callback<T> {

    void onSuccess(T t);

    void onFailure(String errorMsg);

    void onError();

    void onComplete();
}
