/*
 * Profile page callbacks: version check, binding and user-info replies as maps, the list as item
 * beans, and a user-name reply that also carries an int type and an auth code.
 */
package com.sm.area.pick.mvp.view;

import com.sm.area.pick.bean.ItemDataBean;

import java.util.List;
import java.util.Map;

public interface MyView extends BaseView {

    void onCheckVersion(Map<String, Object> map);

    void onbinDing(Map<String, Object> map);

    void onUserName(Map<String, Object> map, int type, String authCode);

    void onGetMyList(List<ItemDataBean> list);

    void onUserInfoResponse(Map<String, Object> map);
}
