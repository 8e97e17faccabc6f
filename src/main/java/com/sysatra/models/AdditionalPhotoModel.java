/*
 * Everything is held in plain fields that have getters and setters, and the Parcelable code copies
 * them. writeToParcel and the Parcel constructor move the same nine values in the same order: the
 * five strings, the selected position, the editable flag as one byte, and then the two GPS label
 * strings. Any field added later must go into both methods at the same place in the order, or
 * every value read after it will shift.
 */
package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One additional photo slot (0 to 13): photo path, date, temperature, notes and GPS label. Kept as
 * Gson JSON in preferences and in ElectricalTable.additional_photo_array, and passed between
 * fragments as a Parcelable list.
 */
public class AdditionalPhotoModel implements Parcelable {

    private String photoPath;
    private String date;
    private String temp;
    private String notes;
    private String gps;
    private int selectedPos;
    /**
     * Parcel has no boolean writer in this code path, so the flag travels as byte 1 for true and 0
     * for false.
     */
    private boolean editable;
    private String gpsText;
    // "G" green, "R" red; callers compare it without a null check, so it starts empty.
    private String gpsGreenOrRed = "";

    /**
     * Leaves the strings null, selectedPos at 0 and editable false. Only gpsGreenOrRed starts with
     * a value, the empty string.
     */
    public AdditionalPhotoModel() {

    }

    /**
     * A null written for a string reads back as null, so gpsGreenOrRed can come back null if it
     * was set to null before writing.
     */
    protected AdditionalPhotoModel(Parcel in) {
        // Read order must match writeToParcel.
        photoPath = in.readString();
        date = in.readString();
        temp = in.readString();
        notes = in.readString();
        gps = in.readString();
        selectedPos = in.readInt();
        editable = in.readByte() != 0;
        gpsText = in.readString();
        gpsGreenOrRed = in.readString();
    }

    /**
     * Android uses this to rebuild each element when a Parcelable list is unpacked; newArray only
     * allocates the array.
     */
    public static final Creator<AdditionalPhotoModel> CREATOR = new Creator<AdditionalPhotoModel>() {
        @Override
        public AdditionalPhotoModel createFromParcel(Parcel in) {
            return new AdditionalPhotoModel(in);
        }

        @Override
        public AdditionalPhotoModel[] newArray(int size) {
            return new AdditionalPhotoModel[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(photoPath);
        parcel.writeString(date);
        parcel.writeString(temp);
        parcel.writeString(notes);
        parcel.writeString(gps);
        parcel.writeInt(selectedPos);
        parcel.writeByte((byte) (editable ? 1 : 0));
        parcel.writeString(gpsText);
        parcel.writeString(gpsGreenOrRed);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * gps and editable have setters but no getters here. Gson serialises fields directly, so both
     * are still stored in the JSON.
     */
    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getGpsText() {
        return gpsText;
    }

    public void setGpsText(String gpsText) {
        this.gpsText = gpsText;
    }

    public String getGpsGreenOrRed() {
        return gpsGreenOrRed;
    }

    public void setGpsGreenOrRed(String gpsGreenOrRed) {
        this.gpsGreenOrRed = gpsGreenOrRed;
    }
}
