/*
 * A LitePal-stored search keyword tagged with its search type. The type has a setter but no getter
 * here.
 */
package com.sm.area.pick.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地搜索记录，每条记录属于一个搜索类型
 */
public class SearchRecordInf extends LitePalSupport {
    private long id;
    private String type;
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(String type) {
        this.type = type;
    }
}
