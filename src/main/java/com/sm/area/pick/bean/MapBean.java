package com.sm.area.pick.bean;

/**
 * MyFragment只声明了它的列表，没有读写任何字段
 */
public class MapBean {
}
