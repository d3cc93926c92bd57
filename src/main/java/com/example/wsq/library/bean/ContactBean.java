/*
 * Plain data holder for three strings, each with a getter and setter that store and return the
 * value as given, null included. No field is checked or derived.
 */
package com.example.wsq.library.bean;

/**
 * 分享的名片信息
 */
public class ContactBean {

    private String name;
    private String companyName;
    private String qrcode_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }
}
