/*
 * Password-reset page contract: the page supplies the mobile, the code and the passwords as an
 * array, and receives the code-request and submit replies as maps.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface ForgetPsdView extends BaseView {

    void onGetValidateCode(Map<String, Object> map) throws Exception;

    void onSubmitData(Map<String, Object> map) throws Exception;

    String onMobile();

    String onValidateCode();

    String[] onPassword();
}
