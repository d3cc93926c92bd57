/*
 * Carries the parameters of one page switch: a target Fragment with its tag, a login interception
 * flag and an optional Bundle. The fragment and tag can only be set together, and isBack ignores
 * every field.
 */
package com.example.wsq.library.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转参数
 */
public class PageParamBean {

    private Fragment fragmentTarget;
    private String fragmentTag;
    private boolean loginIntercept;
    private Bundle bundle;

    /**
     * Both are stored in one call, so the tag always belongs to the fragment stored with it.
     * Either may be null.
     */
    public void setFragmentTarget(Fragment fragment, String tag) {
        this.fragmentTarget = fragment;
        this.fragmentTag = tag;
    }

    public Fragment getFragmentTarget() {
        return fragmentTarget;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public boolean isLoginIntercept() {
        return loginIntercept;
    }

    public void setLoginIntercept(boolean loginIntercept) {
        this.loginIntercept = loginIntercept;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 页面都加入返回栈
     */
    public boolean isBack() {
        // Constant result: no field or setter can make this false.
        return true;
    }
}
