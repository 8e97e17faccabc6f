/*
 * Carries sixteen string settings as a Parcelable so the whole set can travel between Android
 * components in one Parcel. The protected constructor and writeToParcel are the only parcel path,
 * and they must read and write the sixteen fields in one identical order. That order differs from
 * the field declaration order, because str_text_code is declared on the first field line but
 * travels as the fifteenth value. Getters and setters do no parsing or checking, so every value,
 * numeric-looking or not, stays a raw string and may be null.
 */
package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TorqueSettingsModel implements Parcelable {
    /**
     * Fields have package access, so code in com.sysatra.models can set them directly; any value
     * left unset is null and is still written, as Parcel.writeString accepts null.
     */
    String qty, feeder_name, wire_size_awg,wire_size_mm,torq_neta,torq_neta_val,sealed,accross_flat,str_text_code;
    String torq_ft_lb,equipment,qty_bolts,hex_bolt_size,thread_per_inch,str_sae_text;
    String sae_1_2;

    /**
     * Leaves all sixteen fields null; callers fill them through the setters.
     */
    public TorqueSettingsModel() {
    }

    /**
     * Restores a parcel written by writeToParcel; adding a field means inserting a readString here
     * at the same position as its writeString below, or every later field shifts by one.
     */
    protected TorqueSettingsModel(Parcel in) {
        qty = in.readString();
        feeder_name = in.readString();
        wire_size_awg = in.readString();
        wire_size_mm = in.readString();
        torq_neta = in.readString();
        torq_neta_val = in.readString();
        sealed = in.readString();
        accross_flat = in.readString();
        torq_ft_lb = in.readString();
        equipment = in.readString();
        qty_bolts = in.readString();
        hex_bolt_size = in.readString();
        thread_per_inch = in.readString();
        sae_1_2 = in.readString();
        str_text_code = in.readString();
        str_sae_text = in.readString();
    }

    /**
     * Must stay a public static field named CREATOR, which Android looks up to rebuild instances
     * and arrays from a Parcel.
     */
    public static final Creator<TorqueSettingsModel> CREATOR = new Creator<TorqueSettingsModel>() {
        @Override
        public TorqueSettingsModel createFromParcel(Parcel in) {
            return new TorqueSettingsModel(in);
        }

        @Override
        public TorqueSettingsModel[] newArray(int size) {
            return new TorqueSettingsModel[size];
        }
    };

    public String getStr_sae_text() {
        return str_sae_text;
    }

    public void setStr_sae_text(String str_sae_text) {
        this.str_sae_text = str_sae_text;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getFeeder_name() {
        return feeder_name;
    }

    public void setFeeder_name(String feeder_name) {
        this.feeder_name = feeder_name;
    }

    public String getWire_size_awg() {
        return wire_size_awg;
    }

    public void setWire_size_awg(String wire_size_awg) {
        this.wire_size_awg = wire_size_awg;
    }

    public String getWire_size_mm() {
        return wire_size_mm;
    }

    public void setWire_size_mm(String wire_size_mm) {
        this.wire_size_mm = wire_size_mm;
    }

    public String getTorq_neta() {
        return torq_neta;
    }

    public void setTorq_neta(String torq_neta) {
        this.torq_neta = torq_neta;
    }

    public String getTorq_neta_val() {
        return torq_neta_val;
    }

    public void setTorq_neta_val(String torq_neta_val) {
        this.torq_neta_val = torq_neta_val;
    }

    public String getSealed() {
        return sealed;
    }

    public void setSealed(String sealed) {
        this.sealed = sealed;
    }

    public String getAccross_flat() {
        return accross_flat;
    }

    public void setAccross_flat(String accross_flat) {
        this.accross_flat = accross_flat;
    }

    public String getTorq_ft_lb() {
        return torq_ft_lb;
    }

    public void setTorq_ft_lb(String torq_ft_lb) {
        this.torq_ft_lb = torq_ft_lb;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getQty_bolts() {
        return qty_bolts;
    }

    public void setQty_bolts(String qty_bolts) {
        this.qty_bolts = qty_bolts;
    }

    public String getHex_bolt_size() {
        return hex_bolt_size;
    }

    public void setHex_bolt_size(String hex_bolt_size) {
        this.hex_bolt_size = hex_bolt_size;
    }

    public String getThread_per_inch() {
        return thread_per_inch;
    }

    public void setThread_per_inch(String thread_per_inch) {
        this.thread_per_inch = thread_per_inch;
    }

    public String getSae_1_2() {
        return sae_1_2;
    }

    public void setSae_1_2(String sae_1_2) {
        this.sae_1_2 = sae_1_2;
    }

    public String getStr_text_code() {
        return str_text_code;
    }

    public void setStr_text_code(String str_text_code) {
        this.str_text_code = str_text_code;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the exact order the Parcel constructor reads; the last two, str_text_code then
        // str_sae_text, come after sae_1_2 rather than in declaration order.
        dest.writeString(qty);
        dest.writeString(feeder_name);
        dest.writeString(wire_size_awg);
        dest.writeString(wire_size_mm);
        dest.writeString(torq_neta);
        dest.writeString(torq_neta_val);
        dest.writeString(sealed);
        dest.writeString(accross_flat);
        dest.writeString(torq_ft_lb);
        dest.writeString(equipment);
        dest.writeString(qty_bolts);
        dest.writeString(hex_bolt_size);
        dest.writeString(thread_per_inch);
        dest.writeString(sae_1_2);
        dest.writeString(str_text_code);
        dest.writeString(str_sae_text);
    }
}
