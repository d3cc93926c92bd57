/*
 * Wraps a Map in a Serializable object so it can travel in a Bundle; serialization succeeds only
 * if the map and all its values are serializable.
 */
package com.sm.area.pick.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 通过Bundle传递Map
 */
public class BundleMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
