/*
 * Draws the three-item bottom menu: the selected item's label turns orange, the others grey, and a
 * red dot can mark the task item. A click marks the item as selected and sends its 1-3 position
 * through INTERFACE_WITHP; clicking the task item also clears the dot. The dot state is kept in a
 * field, so a setRed call made before the view exists is applied when initView runs.
 */
package com.sm.area.pick.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 底部菜单，点击后通过INTERFACE_WITHP把位置(1-3)交给MainActivity
 */
public class MenuFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {
    public static final String TAG = MenuFragment.class.getName();
    public static final String INTERFACE_WITHP = MenuFragment.class.getName() + "_INTERFACE_WITHP";
    private static final int[] ITEMS = {R.id.ll_menu_home, R.id.ll_menu_task, R.id.ll_menu_my};
    private static final int[] TEXTS = {R.id.tv_menu_home, R.id.tv_menu_task, R.id.tv_menu_my};

    private boolean red;

    public static MenuFragment getInstance(int position) {
        MenuFragment fragment = new MenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("menu_poi", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_menu;
    }

    @Override
    protected void initView() throws Exception {
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into a final value for the lambda: i runs 0-2, item runs 1-3.
            final int item = i + 1;
            getView().findViewById(ITEMS[i]).setOnClickListener(v -> {
                if (item == 2) {
                    setRed(false);
                }
                setSelected(item);
                mFunctionsManage.invokeFunction(INTERFACE_WITHP, item);
            });
        }
        setSelected(getArguments().getInt("menu_poi", 1));
        setRed(red);
    }

    public void setSelected(int position) {
        // Before the view exists the selection is dropped; initView applies the "menu_poi"
        // argument instead.
        if (getView() == null) {
            return;
        }
        for (int i = 0; i < TEXTS.length; i++) {
            ((TextView) getView().findViewById(TEXTS[i])).setTextColor(Color.parseColor(i == position - 1 ? "#FF5A00" : "#999999"));
        }
    }

    public void setRed(boolean red) {
        this.red = red;
        if (getView() != null) {
            getView().findViewById(R.id.v_menu_red).setVisibility(red ? View.VISIBLE : View.GONE);
        }
    }
}
