/*
 * Extends BaseView with one callback that delivers a response as a string-keyed map.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface DefaultView extends BaseView {

    void responseData(Map<String, Object> map);
}
