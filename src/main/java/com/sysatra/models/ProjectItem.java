/*
 * Gson fills the private fields by reflection from the JSON keys named in @SerializedName, so the
 * class needs no setters; a key missing from the JSON leaves its field null. @Expose matters only
 * if the Gson instance is built to exclude fields that lack it.
 */
package com.sysatra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One PlanGrid project from the data array of GET /projects, parsed by Gson.
 */
public class ProjectItem {

    @SerializedName("uid")
    @Expose
    private String uid;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The JSON key "street_1" maps to the Java field street1.
     */
    @SerializedName("street_1")
    @Expose
    private String street1;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("region")
    @Expose
    private String region;

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    @SerializedName("country")
    @Expose
    private String country;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getStreet1() {
        return street1;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }
}
