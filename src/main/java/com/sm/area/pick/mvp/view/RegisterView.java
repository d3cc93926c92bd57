/*
 * Registration contract that reuses the login inputs and adds code, nickname and a code-request
 * reply.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface RegisterView extends LoginView {

    String getCode();

    String getNickName();

    void onCodeResponse(Map<String, Object> map);
}
