/*
 * Password-change contract: the old password, the new passwords as an array, and the reply map.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface UpdatePasswordView extends BaseView {

    void onUpdatePasswordResponse(Map<String, Object> data);

    String onGetOldPassword();

    String[] onGetNewPassword();
}
