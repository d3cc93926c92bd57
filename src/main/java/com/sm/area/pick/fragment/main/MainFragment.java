/*
 * Hosts the home screen: a bottom menu fragment, three tab pages, and search and invite buttons
 * that open pages through the shared navigation function. The starting tab comes from the
 * "menu_poi" argument, default 1. Tab pages are created on first display and afterwards only shown
 * or hidden, so each keeps its state. All pages go into the same FragmentManager as this fragment,
 * not a child manager.
 */
package com.sm.area.pick.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.fragment.tab.HomeFragment;
import com.sm.area.pick.fragment.tab.MyFragment;
import com.sm.area.pick.fragment.tab.TaskFragment;
import com.sm.area.pick.fragment.tab.home.InviteFriendsFragment;
import com.sm.area.pick.fragment.tab.home.SearchFragment;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 主页：1首页、2任务、3我的，底部为菜单。各个页面加在Activity的FragmentManager中（带tag），
 * 这样MainActivity才能把FunctionsManage交给它们
 */
public class MainFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {
    public static final String TAG = MainFragment.class.getName();
    /**
     * Same order as tabs; position p uses index p-1.
     */
    private static final String[] TAGS = {HomeFragment.TAG, TaskFragment.TAG, MyFragment.TAG};

    private final Fragment[] tabs = new Fragment[3];
    private MenuFragment menuFragment;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_main;
    }

    @Override
    protected void initView() throws Exception {
        int position = getArguments() == null ? 1 : getArguments().getInt("menu_poi", 1);
        getView().findViewById(R.id.ll_search).setOnClickListener(v -> onOpen(SearchFragment.getInstance(), SearchFragment.TAG, false));
        getView().findViewById(R.id.ll_invite).setOnClickListener(v -> onOpen(InviteFriendsFragment.getInstance(), InviteFriendsFragment.TAG, true));
        menuFragment = MenuFragment.getInstance(position);
        // The menu is added before the first tab is shown because onShowFragnentContent calls
        // setSelected on it.
        getFragmentManager().beginTransaction().add(R.id.fl_menu, menuFragment, MenuFragment.TAG).commit();
        onShowFragnentContent(position);
    }

    private void onOpen(Fragment fragment, String tag, boolean loginIntercept) {
        paramBean.setFragmentTarget(fragment, tag);
        paramBean.setLoginIntercept(loginIntercept);
        // The bundle is cleared because paramBean is reused and may still hold a banner's
        // arguments.
        paramBean.setBundle(null);
        mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
    }

    /**
     * 显示第position(1-3)个页面，第一次显示时才创建
     */
    public void onShowFragnentContent(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Example: position 2 adds or shows TaskFragment and hides Home and My if they exist;
            // a position outside 1-3 hides every page and shows none.
            if (i == position - 1) {
                if (tabs[i] == null) {
                    tabs[i] = i == 0 ? HomeFragment.getInstance() : i == 1 ? TaskFragment.getInstance() : MyFragment.getInstance();
                    transaction.add(R.id.fl_tab_content, tabs[i], TAGS[i]);
                } else {
                    transaction.show(tabs[i]);
                }
            } else if (tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        // Allowing state loss lets a tab switch after state has been saved go through instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        menuFragment.setSelected(position);
    }

    /**
     * "open"：任务菜单上显示红点
     */
    public void setRed(String red) {
        menuFragment.setRed("open".equals(red));
    }
}
