/*
 * Shows the about page: the title 关于, the app name resource, and 版本 followed by the version name
 * from AppManager. The back button sends INTERFACE_BACK with an empty argument, which steps back
 * one page.
 */
package com.sm.area.pick.fragment.tab.my;

import android.widget.TextView;

import com.example.wsq.library.utils.AppManager;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 关于：应用名称和版本
 */
public class AboutFramgnt extends BaseFragment<BaseView, BasePresenter<BaseView>> {
    public static final String TAG = AboutFramgnt.class.getName();

    public static AboutFramgnt getInstance() {
        return new AboutFramgnt();
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_about;
    }

    @Override
    protected void initView() throws Exception {
        ((TextView) getView().findViewById(R.id.tv_title)).setText("关于");
        ((TextView) getView().findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) getView().findViewById(R.id.tv_version)).setText("版本 " + AppManager.getAppVersionName());
        getView().findViewById(R.id.ll_back).setOnClickListener(v -> mFunctionsManage.invokeFunction(INTERFACE_BACK, ""));
    }
}
