/*
 * Contract for supplying a list of item beans; the implementation here builds it locally.
 */
package com.sm.area.pick.mvp.model.inter;

import com.sm.area.pick.bean.ItemDataBean;

import java.util.List;

/**
 * 默认数据接口
 */

public interface DefaultModel {

    List<ItemDataBean> getList();
}
