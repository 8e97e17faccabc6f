/*
 * Groups five int identifiers in one mutable holder with plain getters and setters, no validation,
 * and 0 as each field's value until its setter is called.
 */
package com.sysatra.models;

public class SignaureLayoutIds {
    /**
     * Fields have package access, so other classes in com.sysatra.models can reach them without
     * the accessors.
     */
    int cansvas_id;
    int name_txt_id;
    int date_txt_id;
    int layoutId;
    int signatureBtnId;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getName_txt_id() {
        return name_txt_id;
    }

    public void setName_txt_id(int name_txt_id) {
        this.name_txt_id = name_txt_id;
    }

    public int getDate_txt_id() {
        return date_txt_id;
    }

    public void setDate_txt_id(int date_txt_id) {
        this.date_txt_id = date_txt_id;
    }

    public int getCansvas_id() {
        return cansvas_id;
    }

    public void setCansvas_id(int cansvas_id) {
        this.cansvas_id = cansvas_id;
    }

    public int getSignatureBtnId() {
        return signatureBtnId;
    }

    public void setSignatureBtnId(int signatureBtnId) {
        this.signatureBtnId = signatureBtnId;
    }
}
