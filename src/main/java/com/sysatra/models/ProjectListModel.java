/*
 * Gson maps a paged project-list response into this class, each field tied to its JSON key;
 * @Expose keeps fields in when Gson skips unexposed ones.
 */
package com.sysatra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectListModel {

    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    /**
     * Typed Object, so Gson fills it with whatever JSON value arrives, such as null or a string.
     */
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;

    /**
     * Stays null when the response lacks a "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<ProjectItem> data = null;

    public List<ProjectItem> getData() {
        return data;
    }

    public void setData(List<ProjectItem> data) {
        this.data = data;
    }


    public Object getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(Object nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
