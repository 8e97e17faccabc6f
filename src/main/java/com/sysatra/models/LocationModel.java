package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class LocationModel.
 */
public class LocationModel implements Parcelable {

    private int locTableID;
    private String loc_name;
    private String loc_date;
    private String loc_project_name;
    private int loc_project_id;


    public LocationModel(Parcel in) {
        // Read order is int, string, string, int, string. This differs from the field declaration
        // order and must match writeToParcel exactly.
        locTableID = in.readInt();
        loc_name = in.readString();
        loc_date = in.readString();
        // loc_project_id is read before loc_project_name. Reordering either side alone swaps an
        // int read into a string slot.
        loc_project_id = in.readInt();
        loc_project_name = in.readString();
    }


    /**
     * Both the creator and newArray rely on the public parcel constructor. newArray yields an
     * array of nulls.
     */
    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    /**
     * Fields stay at their defaults: zero ids and null strings.
     */
    public LocationModel() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the format that the parcel constructor reads back.
        parcel.writeInt(locTableID);
        parcel.writeString(loc_name);
        parcel.writeString(loc_date);
        parcel.writeInt(loc_project_id);
        parcel.writeString(loc_project_name);
    }

    /**
     * Gets location project name
     *
     * @return the loc_project_name
     */
    public String getLoc_project_name() {
        return loc_project_name;
    }

    /**
     * Sets the location project name
     * @param loc_project_name
     */
    public void setLoc_project_name(String loc_project_name) {
        this.loc_project_name = loc_project_name;
    }

    /**
     * Gets location table id
     *
     * @return the locTableID
     */
    public int getLocTableID() {
        return locTableID;
    }

    /**
     * Sets the location table id
     * @param locTableID
     */
    public void setLocTableID(int locTableID) {
        this.locTableID = locTableID;
    }

    /**
     * Gets the location names
     *
     * @return the loc_name
     */
    public String getLoc_name() {
        return loc_name;
    }

    /**
     * Sets the location name
     *
     * @param loc_name
     */
    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }

    /**
     * Gets the location created date
     *
     * @return the loc_date
     */
    public String getLoc_date() {
        return loc_date;
    }

    /**
     * Sets the location created date
     *
     * @param loc_date
     */
    public void setLoc_date(String loc_date) {
        this.loc_date = loc_date;
    }

    /**
     * Gets the location project id
     *
     * @return the loc_project_id
     */
    public int getLoc_project_id() {
        return loc_project_id;
    }

    /**
     * Sets the location project id
     *
     * @param loc_project_id
     */
    public void setLoc_project_id(int loc_project_id) {
        this.loc_project_id = loc_project_id;
    }
}
