/*
 * Pairs a string with a SaveTorqueModel and lets Android pass the pair between components as a
 * Parcel, rebuilding it through CREATOR.
 */
package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TorqCodeModel implements Parcelable {
    private SaveTorqueModel torqModel;
    private String strTorq;

    /**
     * Reads fields in the same order writeToParcel writes them, string first and then the nested
     * model; swapping the order would misread the parcel.
     */
    public TorqCodeModel(Parcel in) {
        strTorq = in.readString();
        // Uses SaveTorqueModel's class loader so the nested Parcelable class can be found when
        // unparcelling.
        torqModel = in.readParcelable(SaveTorqueModel.class.getClassLoader());
    }

    public static final Creator<TorqCodeModel> CREATOR = new Creator<TorqCodeModel>() {
        @Override
        public TorqCodeModel createFromParcel(Parcel in) {
            return new TorqCodeModel(in);
        }

        @Override
        public TorqCodeModel[] newArray(int size) {
            return new TorqCodeModel[size];
        }
    };

    public TorqCodeModel() {

    }

    public SaveTorqueModel getTorqModel() {
        return torqModel;
    }

    public void setTorqModel(SaveTorqueModel torqModel) {
        this.torqModel = torqModel;
    }

    public String getStrTorq() {
        return strTorq;
    }

    public void setStrTorq(String strTorq) {
        this.strTorq = strTorq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTorq);
        dest.writeParcelable(torqModel, flags);
    }
}
