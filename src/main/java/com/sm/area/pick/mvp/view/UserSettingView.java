/*
 * Settings callbacks: the user-update reply as a string map, the header-update reply as an object
 * map.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface UserSettingView extends BaseView {

    void onUpdateUserResponse(Map<String, String> data);

    void onUpdateHeaderResponse(Map<String, Object> data);
}
