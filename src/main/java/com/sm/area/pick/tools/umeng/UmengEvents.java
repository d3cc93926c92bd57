/*
 * Holds one lazily created instance, made on the first getInstance call and returned on every
 * later call.
 */
package com.sm.area.pick.tools.umeng;

/**
 * @文件说明:友盟统计类
 **/
public class UmengEvents {


    public static UmengEvents umengEvents;

    public static UmengEvents getInstance() {
        if (umengEvents == null) {
            umengEvents = new UmengEvents();
        }
        return umengEvents;
    }

    private UmengEvents() {
    }

}
