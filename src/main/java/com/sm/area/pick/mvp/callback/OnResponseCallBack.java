/*
 * Single-method callback that receives one typed response value; the models here use it with a
 * Map.
 */
package com.sm.area.pick.mvp.callback;

public interface OnResponseCallBack<T> {

    void onResponse(T data);
}
