/*
 * Holds a mutable set of display values keyed by an int id: an icon resource, a title, a message
 * with an optional colour, a link, flags for next, switch and open, and a top margin with its
 * colour. Each constructor fills only some fields, and every other field keeps its declared
 * default. For example, a bean built with (id, name, message) has leftImageResource -1, isNext
 * false and marginTop 0. All fields can also be changed later through the getters and setters, and
 * toString prints every field.
 */
package com.sm.area.pick.bean;

import com.sm.area.pick.R;

public class ItemDataBean {
    /**
     * 层级ID
     */
    private int id;
    /**
     * 左侧图标
     */
    private int leftImageResource = -1;
    /**
     * 标题
     */
    private String name;
    /**
     * Left null by the no-arg constructor and the (id, name, isSwitch, isOpen) constructor, which
     * are the only ones that do not take it.
     */
    private String message;
    /**
     * No constructor takes msgType, so it stays 0 until setMsgType is called.
     */
    private int msgType = 0;
    /**
     * Only the (id, icon, name, message, url, isNext) constructor or setUrl sets it; otherwise it
     * is null.
     */
    private String url;
    /**
     * False unless a constructor that takes isNext, or setNext, sets it.
     */
    private boolean isNext = false;
    private int marginTop = 0;
    /**
     * Holds a colour resource id from R, not a resolved colour value, and keeps this default
     * resource until setMarginColor runs.
     */
    private int marginColor = R.color.default_backgroud_color;
    /**
     * isSwitch and isOpen are set together only by the (id, name, isSwitch, isOpen) constructor;
     * every other constructor leaves both false.
     */
    private boolean isOpen = false;
    private boolean isSwitch = false;
    /**
     * imageType and imagePath have no constructor parameter, so they stay 0 and null until their
     * setters run.
     */
    private int imageType = 0;
    private String imagePath;
    /**
     * Stays 0 unless the constructor that takes messageColor or setMessageColor sets it.
     */
    private int messageColor = 0;
    /**
     * Leaves every field at its default, so the values must come from the setters.
     */
    public ItemDataBean() {
    }

    /**
     * Leaves messageColor and marginTop at 0 and url null.
     */
    public ItemDataBean(int id, int leftImageResource, String name, String message, boolean isNext) {
        this.id = id;
        this.leftImageResource = leftImageResource;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
    }

    /**
     * The order of the arguments picks the overload. In (id, icon, name, msg, 5, true) the 5 is
     * messageColor. In (id, icon, name, msg, true, 5) the 5 is marginTop.
     */
    public ItemDataBean(int id, int leftImageResource, String name, String message, int messageColor, boolean isNext) {
        this.id = id;
        this.leftImageResource = leftImageResource;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
        this.messageColor = messageColor;
    }

    /**
     * A String in the fifth position picks this overload and is stored as url, while message stays
     * the fourth argument.
     */
    public ItemDataBean(int id, int leftImageResource, String name, String message, String url, boolean isNext) {
        this.id = id;
        this.leftImageResource = leftImageResource;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
        this.url = url;
    }
    /**
     * Leaves leftImageResource at -1 and isNext false.
     */
    public ItemDataBean(int id, String name, String message) {
        this.id = id;
        this.name = name;
        this.message = message;
    }
    public ItemDataBean(int id,String name, String message,boolean isNext) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
    }

    /**
     * The first boolean is isSwitch and the second is isOpen, so (id, name, true, false) gives
     * isSwitch true and isOpen false. message stays null.
     */
    public ItemDataBean(int id, String name, boolean isSwitch, boolean isOpen) {
        this.id = id;
        this.name = name;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
    }

    /**
     * Same as (id, name, message, isNext), plus a top margin. The int comes after the boolean.
     */
    public ItemDataBean(int id, String name, String message, boolean isNext, int marginTop) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
        this.marginTop = marginTop;
    }

    /**
     * Like the (id, name, message, isNext, marginTop) form, but also sets the icon. With (1, icon,
     * "A", "B", true, 20), marginTop becomes 20 and messageColor stays 0.
     */
    public ItemDataBean(int id, int leftImageResource, String name, String message, boolean isNext, int marginTop) {
        this.id = id;
        this.leftImageResource = leftImageResource;
        this.name = name;
        this.message = message;
        this.isNext = isNext;
        this.marginTop = marginTop;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftImageResource() {
        return leftImageResource;
    }

    public void setLeftImageResource(int leftImageResource) {
        this.leftImageResource = leftImageResource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as name='null'.
        return "ItemDataBean{" +
                "id=" + id +
                ", leftImageResource=" + leftImageResource +
                ", name='" + name + '\'' +
                ", message='" + message + '\'' +
                ", msgType=" + msgType +
                ", url='" + url + '\'' +
                ", isNext=" + isNext +
                ", marginTop=" + marginTop +
                ", marginColor=" + marginColor +
                ", isOpen=" + isOpen +
                ", isSwitch=" + isSwitch +
                ", imageType=" + imageType +
                ", imagePath='" + imagePath + '\'' +
                ", messageColor=" + messageColor +
                '}';
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginColor() {
        return marginColor;
    }

    public void setMarginColor(int marginColor) {
        this.marginColor = marginColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
