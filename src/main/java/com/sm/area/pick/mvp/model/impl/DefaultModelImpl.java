/*
 * Builds a fixed list of six item beans in memory, with ids 1 to 6 in list order, for the caller
 * to display.
 */
package com.sm.area.pick.mvp.model.impl;

import com.example.wsq.library.utils.AppManager;
import com.sm.area.pick.R;
import com.sm.area.pick.bean.ItemDataBean;
import com.sm.area.pick.mvp.model.inter.DefaultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认数据实体类
 */

public class DefaultModelImpl implements DefaultModel {

    @Override
    public List<ItemDataBean> getList() {

        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<ItemDataBean> list = new ArrayList<>();
        // Only this first item passes the extra color resource argument.
        list.add(new ItemDataBean(1, R.mipmap.img_moeny_left, "我的麦粒", "", R.color.color_text_my, true));
        list.add(new ItemDataBean(2, R.mipmap.img_rulo_left, "了解麦粒规则", "", true));
        list.add(new ItemDataBean(3, R.mipmap.img_pt_left, "关于", "", true));
        list.add(new ItemDataBean(4, R.mipmap.img_shop_init, "商家入驻", "", true));
        list.add(new ItemDataBean(5, R.mipmap.img_setup_left, "设置", "", true));
        // The fourth argument is empty for every item except this one, where it carries the app
        // version name.
        list.add(new ItemDataBean(6, R.mipmap.img_update_left, "版本更新", "" + AppManager.getAppVersionName(), true));
        return list;
    }
}
