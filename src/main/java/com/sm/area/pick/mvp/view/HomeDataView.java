/*
 * Home page contract on DefaultView: home data and sign replies arrive as maps, and menu and goods
 * entries as lists of maps, with every callback allowed to throw.
 */
package com.sm.area.pick.mvp.view;

import java.util.List;
import java.util.Map;

public interface HomeDataView extends DefaultView {

    void onHomeData(Map<String, Object> map) throws Exception;

    void onHomeSign(Map<String, Object> map) throws Exception;

    void onHomeMenuResponse(List<Map<String, Object>> list) throws Exception;

    void onHomeGoodsResponse(List<Map<String, Object>> list) throws Exception;
}
