/*
 * Adds to DefaultView a callback that carries the message reply as a map.
 */
package com.sm.area.pick.mvp.view;

import java.util.Map;

public interface MessageView extends DefaultView {

    void onMessageResponse(Map<String, Object> map);
}
