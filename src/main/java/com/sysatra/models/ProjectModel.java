package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ProjectModel.
 */
public class ProjectModel implements Parcelable {
    /**
     * The pro name.
     */
    public String pro_name;

    /**
     * The pro id.
     */
    public int pro_id;

    /**
     * The project date.
     */
    public String project_date;

    /**
     * The plan grid pro ID.
     */
    public String planGridProID = "0";

    /**
     * Instantiates a new project model.
     */
    public ProjectModel() {

    }

    /**
     * Instantiates a new project model.
     *
     * @param in the in
     */
    protected ProjectModel(Parcel in) {
        // Reads must follow writeToParcel order: string, int, string, string. A mismatch shifts
        // every later value.
        pro_name = in.readString();
        pro_id = in.readInt();
        project_date = in.readString();
        planGridProID = in.readString();
    }

    /**
     * The creator static field for Parcelable
     */
    public static final Creator<ProjectModel> CREATOR = new Creator<ProjectModel>() {
        @Override
        public ProjectModel createFromParcel(Parcel in) {
            // Unpacking is delegated to the protected constructor, keeping the read order in one
            // place.
            return new ProjectModel(in);
        }

        @Override
        public ProjectModel[] newArray(int size) {
            return new ProjectModel[size];
        }
    };

    /**
     * Gets the project date.
     *
     * @return the project date
     */
    public String getProject_date() {
        return project_date;
    }

    /**
     * Sets the project date.
     *
     * @param project_date the new project date
     */
    public void setProject_date(String project_date) {
        this.project_date = project_date;
    }

    /**
     * Gets the pro name.
     *
     * @return the pro name
     */
    public String getPro_name() {
        return pro_name;
    }

    /**
     * Sets the pro name.
     *
     * @param pro_name the new pro name
     */
    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    /**
     * Gets the pro id.
     *
     * @return the pro id
     */
    public int getPro_id() {
        return pro_id;
    }

    /**
     * Sets the pro id.
     *
     * @param pro_id the new pro id
     */
    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    /**
     * Gets the plan grid pro ID.
     *
     * @return the planGridProID
     */
    public String getPlanGridProID() {
        return planGridProID;
    }

    /**
     * Sets the plan grid pro ID.
     *
     * @param planGridProID the planGridProID
     */
    public void setPlanGridProID(String planGridProID) {
        this.planGridProID = planGridProID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the fields to the parcel in the order the parcel constructor reads them.
     *
     * @param parcel the parcel
     * @param i      the i
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the format the parcel constructor depends on. Change both together.
        parcel.writeString(pro_name);
        parcel.writeInt(pro_id);
        parcel.writeString(project_date);
        parcel.writeString(planGridProID);
    }
}
