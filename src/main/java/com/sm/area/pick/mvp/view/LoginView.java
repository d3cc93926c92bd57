/*
 * Login page contract: the page supplies user name and password and receives the reply map.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface LoginView extends BaseView {

    String getUserName();

    String getPassword();

    void onLoginResponse(Map<String, Object> map);
}
