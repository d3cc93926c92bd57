/*
 * Keeps the view in a weak reference so the presenter does not keep it alive, and joins a base
 * address with an endpoint name.
 */
package com.sm.area.pick.mvp.presenter;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {

    protected WeakReference<T> weakReference;

    //绑定
    public void attachView(T view) {
        weakReference = new WeakReference(view);
    }

    //解除绑定
    public void deachView() {
        weakReference.clear();
    }

    //获取对应的view
    protected T getView(){
        // Null before attachView, after deachView, or once the view is collected.
        return weakReference.get();
    }

    //获取URL
    public String onUrls(String url){
       // 服务器地址可由系统属性api.base.url指定（例如本机的测试服务器）
       String baseUrl= System.getProperty("api.base.url", "https://api.service.example/");
        return baseUrl+url;
    }

}
