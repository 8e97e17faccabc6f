package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SaveTorqueModel.
 * This is the Parcelable class for the Torque properties
 */
public class SaveTorqueModel implements Parcelable {

    /**
     * Every field is parcelled, including the private array fields. All values except torq_cat and
     * torqValInArray are strings.
     */
    public String qty;
    public String feeder_name;
    public String spin_awg;
    public String spin_mm;
    public String torq_neta;
    public String torq_neta_val;
    public String seal_val;
    public String hex_bolt;
    public String across_flat;
    public String torq_ft_lb;
    public String torq_header;
    public String thread_inch;
    public String sae_12;
    public String str_sae_1_2_text;
    public int torq_cat;
    /**
     * Private fields are reachable only through their accessors, yet they are still part of the
     * parcel stream.
     */
    private int torqValInArray;
    private String awgArray;
    private String mmArray;
    public String initial_date;

    /**
     * The creator builds from the public parcel constructor. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<SaveTorqueModel> CREATOR = new Parcelable.Creator<SaveTorqueModel>() {
        @Override
        public SaveTorqueModel createFromParcel(Parcel parcel) {
            return new SaveTorqueModel(parcel);
        }

        @Override
        public SaveTorqueModel[] newArray(int i) {
            return new SaveTorqueModel[i];
        }
    };

    /**
     * The read order must mirror writeToParcel exactly: fourteen strings, two ints, then three
     * strings.
     */
    public SaveTorqueModel(Parcel in) {
        qty = in.readString();
        feeder_name = in.readString();
        spin_awg = in.readString();
        spin_mm = in.readString();
        torq_neta = in.readString();
        torq_neta_val = in.readString();
        seal_val = in.readString();
        hex_bolt = in.readString();
        across_flat = in.readString();
        torq_ft_lb = in.readString();
        torq_header = in.readString();
        thread_inch = in.readString();
        sae_12 = in.readString();
        str_sae_1_2_text = in.readString();
        // The two ints follow the fourteen strings. Changing either type or position here without
        // changing writeToParcel corrupts every field after it.
        torq_cat = in.readInt();
        torqValInArray = in.readInt();
        // awgArray and mmArray are read as single strings. This class does no splitting of them.
        awgArray = in.readString();
        mmArray = in.readString();
        // initial_date is the last value in the stream. New fields go after it, on both sides.
        initial_date = in.readString();

    }

    /**
     * Leaves every field null or zero.
     */
    public SaveTorqueModel() {
    }


    /**
     * Gets awg array.
     *
     * @return the awg array
     */
    public String getAwgArray() {
        return awgArray;
    }

    /**
     * Sets awg array.
     *
     * @param awgArray the awg array
     */
    public void setAwgArray(String awgArray) {
        this.awgArray = awgArray;
    }

    /**
     * Gets mm array.
     *
     * @return the mm array
     */
    public String getMmArray() {
        return mmArray;
    }

    /**
     * Sets mm array.
     *
     * @param mmArray the mm array
     */
    public void setMmArray(String mmArray) {
        this.mmArray = mmArray;
    }

    /**
     * Gets torq val in array.
     *
     * @return the torq val in array
     */
    public int getTorqValInArray() {
        return torqValInArray;
    }

    /**
     * Sets torq val in array.
     *
     * @param torqValInArray the torq val in array
     */
    public void setTorqValInArray(int torqValInArray) {
        this.torqValInArray = torqValInArray;
    }

    /**
     * Gets thread inch.
     *
     * @return the thread inch
     */
    public String getThread_inch() {
        return thread_inch;
    }

    /**
     * Gets str sae 1 2 text.
     *
     * @return the str sae 1 2 text
     */
    public String getStr_sae_1_2_text() {
        return str_sae_1_2_text;
    }

    /**
     * Sets str sae 1 2 text.
     *
     * @param str_sae_1_2_text the str sae 1 2 text
     */
    public void setStr_sae_1_2_text(String str_sae_1_2_text) {
        this.str_sae_1_2_text = str_sae_1_2_text;
    }

    /**
     * Sets thread inch.
     *
     * @param thread_inch the thread inch
     */
    public void setThread_inch(String thread_inch) {
        this.thread_inch = thread_inch;
    }

    /**
     * Gets sae 12.
     *
     * @return the sae 12
     */
    public String getSae_12() {
        return sae_12;
    }

    /**
     * Sets sae 12.
     *
     * @param sae_12 the sae 12
     */
    public void setSae_12(String sae_12) {
        this.sae_12 = sae_12;
    }

    /**
     * Gets across flat.
     *
     * @return the across flat
     */
    public String getAcross_flat() {
        return across_flat;
    }

    /**
     * Gets torq header.
     *
     * @return the torq header
     */
    public String getTorq_header() {
        return torq_header;
    }

    /**
     * Sets torq header.
     *
     * @param torq_header the torq header
     */
    public void setTorq_header(String torq_header) {
        this.torq_header = torq_header;
    }

    /**
     * Sets across flat.
     *
     * @param across_flat the across flat
     */
    public void setAcross_flat(String across_flat) {
        this.across_flat = across_flat;
    }

    /**
     * Gets torq ft lb.
     *
     * @return the torq ft lb
     */
    public String getTorq_ft_lb() {
        return torq_ft_lb;
    }

    /**
     * Sets torq ft lb.
     *
     * @param torq_ft_lb the torq ft lb
     */
    public void setTorq_ft_lb(String torq_ft_lb) {
        this.torq_ft_lb = torq_ft_lb;
    }

    /**
     * Gets qty.
     *
     * @return the qty
     */
    public String getQty() {
        return qty;
    }

    /**
     * Sets qty.
     *
     * @param qty the qty
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Gets feeder name.
     *
     * @return the feeder name
     */
    public String getFeeder_name() {
        return feeder_name;
    }

    /**
     * Sets feeder name.
     *
     * @param feeder_name the feeder name
     */
    public void setFeeder_name(String feeder_name) {
        this.feeder_name = feeder_name;
    }

    /**
     * Gets spin awg.
     *
     * @return the spin awg
     */
    public String getSpin_awg() {
        return spin_awg;
    }

    /**
     * Sets spin awg.
     *
     * @param spin_awg the spin awg
     */
    public void setSpin_awg(String spin_awg) {
        this.spin_awg = spin_awg;
    }

    /**
     * Gets spin mm.
     *
     * @return the spin mm
     */
    public String getSpin_mm() {
        return spin_mm;
    }

    /**
     * Sets spin mm.
     *
     * @param spin_mm the spin mm
     */
    public void setSpin_mm(String spin_mm) {
        this.spin_mm = spin_mm;
    }

    /**
     * Gets torq neta.
     *
     * @return the torq neta
     */
    public String getTorq_neta() {
        return torq_neta;
    }

    /**
     * Sets torq neta.
     *
     * @param torq_neta the torq neta
     */
    public void setTorq_neta(String torq_neta) {
        this.torq_neta = torq_neta;
    }

    /**
     * Gets torq neta val.
     *
     * @return the torq neta val
     */
    public String getTorq_neta_val() {
        return torq_neta_val;
    }

    /**
     * Sets torq neta val.
     *
     * @param torq_neta_val the torq neta val
     */
    public void setTorq_neta_val(String torq_neta_val) {
        this.torq_neta_val = torq_neta_val;
    }

    /**
     * Gets seal val.
     *
     * @return the seal val
     */
    public String getSeal_val() {
        return seal_val;
    }

    /**
     * Sets seal val.
     *
     * @param seal_val the seal val
     */
    public void setSeal_val(String seal_val) {
        this.seal_val = seal_val;
    }

    /**
     * Gets hex bolt.
     *
     * @return the hex bolt
     */
    public String getHex_bolt() {
        return hex_bolt;
    }

    /**
     * Sets hex bolt.
     *
     * @param hex_bolt the hex bolt
     */
    public void setHex_bolt(String hex_bolt) {
        this.hex_bolt = hex_bolt;
    }

    /**
     * Gets initial date.
     *
     * @return the initial date
     */
    public String getInitial_date() {
        return initial_date;
    }

    /**
     * Sets initial date.
     *
     * @param initial_date the initial date
     */
    public void setInitial_date(String initial_date) {
        this.initial_date = initial_date;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the parcel format. It must stay in step with the Parcel constructor,
        // field for field and type for type.
        parcel.writeString(qty);
        parcel.writeString(feeder_name);
        parcel.writeString(spin_awg);
        parcel.writeString(spin_mm);
        parcel.writeString(torq_neta);
        parcel.writeString(torq_neta_val);
        parcel.writeString(seal_val);
        parcel.writeString(hex_bolt);
        parcel.writeString(across_flat);
        parcel.writeString(torq_ft_lb);
        parcel.writeString(torq_header);
        parcel.writeString(thread_inch);
        parcel.writeString(sae_12);
        parcel.writeString(str_sae_1_2_text);
        // The int writes for torq_cat and torqValInArray must stay at positions 15 and 16.
        parcel.writeInt(torq_cat);
        parcel.writeInt(torqValInArray);
        parcel.writeString(awgArray);
        parcel.writeString(mmArray);
        parcel.writeString(initial_date);
    }
}
