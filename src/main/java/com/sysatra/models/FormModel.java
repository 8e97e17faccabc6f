package com.sysatra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class FormModel.
 * This is the Form Model. It's parcelable.
 */
public class FormModel implements Parcelable {

    /**
     * Public fields with matching getters and setters. Code may write either way, so a setter is
     * not the only path that changes a value.
     */
    public String c_name;
    public String location;
    public String project;
    public String plan;
    public String category_name;
    public String image1;
    public String image2;
    public String image3;
    public String comment;
    public String date;
    public String i_date1;
    public String i_date2;
    public String i_date3;
    public String i_temp1;
    public String i_temp2;
    public String i_temp3;
    public int id;
    public int p_id;
    public int select_img_val;
    public int cat_count;
    public String pro_table_date;
    public String notes, notes2, notes3;
    public int pdf_status;
    public String pdfname;
    public String certficateSortDate, i_date4, i_date5, i_date6;
    public String i_temp4, i_temp5, i_temp6;
    public String image4, image5, image6;
    public String color_code, representative;
    public String repaired, not_repaired;
    public String notes4, notes5, notes6;
    public int locId;
    public String panel_type;
    public String code_comments;
    public String spec;
    /**
     * The empty default applies only to objects made with the no-arg constructor. The parcel
     * constructor overwrites it with whatever was written, including null.
     */
    private String pdfCustName = "";
    private String pdfTypeName = "";
    private String pdfStatusName = "";
    private String pdfDate = "";
    private String locDate;
    private String torqArray;
    private String formLocAddr;
    private String additionalPhotoArray;

    //this is model for torque properties
    public String torquetype,torquecal;
    /**
     * Leaves every field at its Java default: null strings, zero ints, and empty strings for the
     * four pdf fields.
     */
    public FormModel() {


    }


    /**
     * Instantiates a new form model.
     *
     * @param in the in
     */
    protected FormModel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Parcel values carry no
        // names, so moving, adding or removing a read here without the same change there makes
        // every later field read the wrong value.
        c_name = in.readString();
        location = in.readString();
        project = in.readString();
        plan = in.readString();
        category_name = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        comment = in.readString();
        date = in.readString();
        i_date1 = in.readString();
        i_date2 = in.readString();
        i_date3 = in.readString();
        i_temp1 = in.readString();
        i_temp2 = in.readString();
        i_temp3 = in.readString();
        // The four ints sit between strings in the stream. Swapping a readInt for a readString, or
        // the reverse, shifts every field after it.
        id = in.readInt();
        p_id = in.readInt();
        select_img_val = in.readInt();
        cat_count = in.readInt();
        pro_table_date = in.readString();
        notes = in.readString();
        notes2 = in.readString();
        notes3 = in.readString();
        // pdf_status is an int in the middle of the string run. Its type must match writeToParcel,
        // or every field after it is corrupted.
        pdf_status = in.readInt();
        pdfname = in.readString();
        certficateSortDate = in.readString();
        i_date4 = in.readString();
        i_date5 = in.readString();
        i_date6 = in.readString();
        i_temp4 = in.readString();
        i_temp5 = in.readString();
        i_temp6 = in.readString();
        image4 = in.readString();
        image5 = in.readString();
        image6 = in.readString();
        // color_code is not read here even though it is declared beside representative. After a
        // parcel round trip it is null. The same holds for repaired, not_repaired, notes4 to
        // notes6, panel_type, code_comments and spec, none of which are parcelled.
        representative = in.readString();
        locId = in.readInt();

        // These reads replace the "" defaults from the field declarations. If null was written,
        // the field comes back null, not empty.
        pdfCustName = in.readString();
        pdfTypeName = in.readString();
        pdfStatusName = in.readString();
        pdfDate = in.readString();
        locDate = in.readString();
        torqArray = in.readString();
        formLocAddr = in.readString();
        additionalPhotoArray = in.readString();

        // The torque fields are the last two values in the stream. New fields must be added after
        // them, here and in writeToParcel alike.
        this.torquetype = in.readString();
        this.torquecal = in.readString();
    }


    /**
     * Holds the additional photo ids as one string. This class does no parsing or splitting of it.
     */
    public String getAdditionalPhotoArray() {
        return additionalPhotoArray;
    }

    /**
     * Sets additional photo ids as string
     * @param additionalPhotoArray string value of additional photo array
     */
    public void setAdditionalPhotoArray(String additionalPhotoArray) {
        this.additionalPhotoArray = additionalPhotoArray;
    }

    /**
     * Gets panel_type.
     *
     * @return the panel_type
     */
    public String getPanel_type() {
        return panel_type;
    }

    /**
     * Sets panel_type.
     *
     * @param panel_type the panel_type
     */
    public void setPanel_type(String panel_type) {
        this.panel_type = panel_type;
    }

    /**
     * Gets code_comments.
     *
     * @return the code_comments
     */
    public String getCode_comments() {
        return code_comments;
    }

    /**
     * Gets spec.
     *
     * @return the spec
     */
    public String getSpec() {
        return spec;
    }

    /**
     * Sets spec.
     *
     * @param spec the spec
     */
    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Sets code_comments.
     *
     * @param code_comments the code_comments
     */
    public void setCode_comments(String code_comments) {
        this.code_comments = code_comments;
    }

    /**
     * Gets loc id.
     *
     * @return the loc id
     */
    public int getLocId() {
        return locId;
    }

    /**
     * Sets loc id.
     *
     * @param locId the loc id
     */
    public void setLocId(int locId) {
        this.locId = locId;
    }

    /**
     * Gets color code.
     *
     * @return the color code
     */
    public String getColor_code() {
        return color_code;
    }

    /**
     * Sets color code.
     *
     * @param color_code the color code
     */
    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    /**
     * Gets representative.
     *
     * @return the representative
     */
    public String getRepresentative() {
        return representative;
    }

    /**
     * Sets representative.
     *
     * @param representative the representative
     */
    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    /**
     * Gets repaired.
     *
     * @return the repaired
     */
    public String getRepaired() {
        return repaired;
    }

    /**
     * Sets repaired.
     *
     * @param repaired the repaired
     */
    public void setRepaired(String repaired) {
        this.repaired = repaired;
    }

    /**
     * Gets not repaired.
     *
     * @return the not repaired
     */
    public String getNot_repaired() {
        return not_repaired;
    }

    /**
     * Sets not repaired.
     *
     * @param not_repaired the not repaired
     */
    public void setNot_repaired(String not_repaired) {
        this.not_repaired = not_repaired;
    }

//get image 4-5-6

    /**
     * Gets image 4.
     *
     * @return the image 4
     */
    public String getImage4() {
        return image4;
    }

    /**
     * Sets image 4.
     *
     * @param image4 the image 4
     */
    public void setImage4(String image4) {
        this.image4 = image4;
    }

    /**
     * Gets image 5.
     *
     * @return the image 5
     */
    public String getImage5() {
        return image5;
    }

    /**
     * Sets image 5.
     *
     * @param image5 the image 5
     */
    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * Gets image 6.
     *
     * @return the image 6
     */
    public String getImage6() {
        return image6;
    }

    /**
     * Sets image 6.
     *
     * @param image6 the image 6
     */
    public void setImage6(String image6) {
        this.image6 = image6;
    }

//get i date 4-5-6

    /**
     * Gets i date 4.
     *
     * @return the i date 4
     */
    public String getI_date4() {
        return i_date4;
    }

    /**
     * Sets i date 4.
     *
     * @param i_date4 the i date 4
     */
    public void setI_date4(String i_date4) {
        this.i_date4 = i_date4;
    }

    /**
     * Gets i date 5.
     *
     * @return the i date 5
     */
    public String getI_date5() {
        return i_date5;
    }

    /**
     * Sets i date 5.
     *
     * @param i_date5 the i date 5
     */
    public void setI_date5(String i_date5) {
        this.i_date5 = i_date5;
    }

    /**
     * Gets i date 6.
     *
     * @return the i date 6
     */
    public String getI_date6() {
        return i_date6;
    }

    /**
     * Sets i date 6.
     *
     * @param i_date6 the i date 6
     */
    public void setI_date6(String i_date6) {
        this.i_date6 = i_date6;
    }

    /**
     * Gets i temp 4.
     *
     * @return the i temp 4
     */
    public String getI_temp4() {
        return i_temp4;
    }

    /**
     * Sets i temp 4.
     *
     * @param i_temp4 the i temp 4
     */
    public void setI_temp4(String i_temp4) {
        this.i_temp4 = i_temp4;
    }

    /**
     * Gets i temp 5.
     *
     * @return the i temp 5
     */
    public String getI_temp5() {
        return i_temp5;
    }

    /**
     * Sets i temp 5.
     *
     * @param i_temp5 the i temp 5
     */
    public void setI_temp5(String i_temp5) {
        this.i_temp5 = i_temp5;
    }

    /**
     * Gets i temp 6.
     *
     * @return the i temp 6
     */
    public String getI_temp6() {
        return i_temp6;
    }

    /**
     * Sets i temp 6.
     *
     * @param i_temp6 the i temp 6
     */
    public void setI_temp6(String i_temp6) {
        this.i_temp6 = i_temp6;
    }

//get notes 4-5-6

    /**
     * Gets notes 4.
     *
     * @return the notes 4
     */
    public String getNotes4() {
        return notes4;
    }

    /**
     * Sets notes 4.
     *
     * @param notes4 the notes 4
     */
    public void setNotes4(String notes4) {
        this.notes4 = notes4;
    }

    /**
     * Gets notes 5.
     *
     * @return the notes 5
     */
    public String getNotes5() {
        return notes5;
    }

    /**
     * Sets notes 5.
     *
     * @param notes5 the notes 5
     */
    public void setNotes5(String notes5) {
        this.notes5 = notes5;
    }

    /**
     * Gets notes 6.
     *
     * @return the notes 6
     */
    public String getNotes6() {
        return notes6;
    }

    /**
     * Sets notes 6.
     *
     * @param notes6 the notes 6
     */
    public void setNotes6(String notes6) {
        this.notes6 = notes6;
    }

    /**
     * Gets notes 2.
     *
     * @return the notes 2
     */
    public String getNotes2() {
        return notes2;
    }

    /**
     * Sets notes 2.
     *
     * @param notes2 the notes 2
     */
    public void setNotes2(String notes2) {
        this.notes2 = notes2;
    }

    /**
     * Gets notes 3.
     *
     * @return the notes 3
     */
    public String getNotes3() {
        return notes3;
    }

    /**
     * Sets notes 3.
     *
     * @param notes3 the notes 3
     */
    public void setNotes3(String notes3) {
        this.notes3 = notes3;
    }

    /**
     * Gets notes.
     *
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets notes.
     *
     * @param notes the notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Gets pro table date.
     *
     * @return the pro table date
     */
    public String getPro_table_date() {
        return pro_table_date;
    }

    /**
     * Sets pro table date.
     *
     * @param pro_table_date the pro table date
     */
    public void setPro_table_date(String pro_table_date) {
        this.pro_table_date = pro_table_date;
    }

    /**
     * Gets form loc addr.
     *
     * @return the form loc addr
     */
    public String getFormLocAddr() {
        return formLocAddr;
    }

    /**
     * Sets form loc addr.
     *
     * @param formLocAddr the form loc addr
     */
    public void setFormLocAddr(String formLocAddr) {
        this.formLocAddr = formLocAddr;
    }

    /**
     * Gets c name.
     *
     * @return the c name
     */
    public String getC_name() {
        return c_name;
    }

    /**
     * Sets c name.
     *
     * @param c_name the c name
     */
    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    /**
     * Gets location.
     *
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Gets project.
     *
     * @return the project
     */
    public String getProject() {
        return project;
    }

    /**
     * Sets project.
     *
     * @param project the project
     */
    public void setProject(String project) {
        this.project = project;
    }

    /**
     * Gets plan.
     *
     * @return the plan
     */
    public String getPlan() {
        return plan;
    }

    /**
     * Sets plan.
     *
     * @param plan the plan
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Gets category name.
     *
     * @return the category name
     */
    public String getCategory_name() {
        return category_name;
    }

    /**
     * Sets category name.
     *
     * @param category_name the category name
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Gets image 1.
     *
     * @return the image 1
     */
    public String getImage1() {
        return image1;
    }

    /**
     * Sets image 1.
     *
     * @param image1 the image 1
     */
    public void setImage1(String image1) {
        this.image1 = image1;
    }

    /**
     * Gets image 2.
     *
     * @return the image 2
     */
    public String getImage2() {
        return image2;
    }

    /**
     * Sets image 2.
     *
     * @param image2 the image 2
     */
    public void setImage2(String image2) {
        this.image2 = image2;
    }

    /**
     * Gets image 3.
     *
     * @return the image 3
     */
    public String getImage3() {
        return image3;
    }

    /**
     * Sets image 3.
     *
     * @param image3 the image 3
     */
    public void setImage3(String image3) {
        this.image3 = image3;
    }

    /**
     * Gets comment.
     *
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets comment.
     *
     * @param comment the comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets date.
     *
     * @param date the date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Gets i date 1.
     *
     * @return the i date 1
     */
    public String getI_date1() {
        return i_date1;
    }

    /**
     * Sets i date 1.
     *
     * @param i_date1 the i date 1
     */
    public void setI_date1(String i_date1) {
        this.i_date1 = i_date1;
    }

    /**
     * Gets i date 2.
     *
     * @return the i date 2
     */
    public String getI_date2() {
        return i_date2;
    }

    /**
     * Sets i date 2.
     *
     * @param i_date2 the i date 2
     */
    public void setI_date2(String i_date2) {
        this.i_date2 = i_date2;
    }

    /**
     * Gets i date 3.
     *
     * @return the i date 3
     */
    public String getI_date3() {
        return i_date3;
    }

    /**
     * Sets i date 3.
     *
     * @param i_date3 the i date 3
     */
    public void setI_date3(String i_date3) {
        this.i_date3 = i_date3;
    }

    /**
     * Gets i temp 1.
     *
     * @return the i temp 1
     */
    public String getI_temp1() {
        return i_temp1;
    }

    /**
     * Sets i temp 1.
     *
     * @param i_temp1 the i temp 1
     */
    public void setI_temp1(String i_temp1) {
        this.i_temp1 = i_temp1;
    }

    /**
     * Gets i temp 2.
     *
     * @return the i temp 2
     */
    public String getI_temp2() {
        return i_temp2;
    }

    /**
     * Sets i temp 2.
     *
     * @param i_temp2 the i temp 2
     */
    public void setI_temp2(String i_temp2) {
        this.i_temp2 = i_temp2;
    }

    /**
     * Gets i temp 3.
     *
     * @return the i temp 3
     */
    public String getI_temp3() {
        return i_temp3;
    }

    /**
     * Sets i temp 3.
     *
     * @param i_temp3 the i temp 3
     */
    public void setI_temp3(String i_temp3) {
        this.i_temp3 = i_temp3;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gets pro id.
     *
     * @return the pro id
     */
    public int getP_id() {
        return p_id;
    }

    /**
     * Sets pro id.
     *
     * @param p_id the pro id
     */
    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    /**
     * Gets pdfname.
     *
     * @return the pdfname
     */
    public String getPdfname() {
        return pdfname;
    }

    /**
     * Sets pdfname.
     *
     * @param pdfname the pdfname
     */
    public void setPdfname(String pdfname) {
        this.pdfname = pdfname;
    }

    /**
     * Gets certficate sort date.
     *
     * @return the certficate sort date
     */
    public String getCertficateSortDate() {
        return certficateSortDate;
    }

    /**
     * Sets certficate sort date.
     *
     * @param certficateSortDate the certficate sort date
     */
    public void setCertficateSortDate(String certficateSortDate) {
        this.certficateSortDate = certficateSortDate;
    }

    /**
     * Gets pdf cust name.
     *
     * @return the pdf cust name
     */
    public String getPdfCustName() {
        return pdfCustName;
    }

    /**
     * Sets pdf cust name.
     *
     * @param pdfCustName the pdf cust name
     */
    public void setPdfCustName(String pdfCustName) {
        this.pdfCustName = pdfCustName;
    }

    /**
     * Gets pdf type name.
     *
     * @return the pdf type name
     */
    public String getPdfTypeName() {
        return pdfTypeName;
    }

    /**
     * Sets pdf type name.
     *
     * @param pdfTypeName the pdf type name
     */
    public void setPdfTypeName(String pdfTypeName) {
        this.pdfTypeName = pdfTypeName;
    }

    /**
     * Gets pdf status name.
     *
     * @return the pdf status name
     */
    public String getPdfStatusName() {
        return pdfStatusName;
    }

    /**
     * Sets pdf status name.
     *
     * @param pdfStatusName the pdf status name
     */
    public void setPdfStatusName(String pdfStatusName) {
        this.pdfStatusName = pdfStatusName;
    }

    /**
     * Gets pdf date.
     *
     * @return the pdf date
     */
    public String getPdfDate() {
        return pdfDate;
    }

    /**
     * Sets pdf date.
     *
     * @param pdfDate the pdf date
     */
    public void setPdfDate(String pdfDate) {
        this.pdfDate = pdfDate;
    }

    /**
     * Gets loc date.
     *
     * @return the loc date
     */
    public String getLocDate() {
        return locDate;
    }

    /**
     * Gets torq array.
     *
     * @return the torq array
     */
    public String getTorqArray() {
        return torqArray;
    }

    /**
     * Sets torq array.
     *
     * @param torqArray the torq array
     */
    public void setTorqArray(String torqArray) {
        this.torqArray = torqArray;
    }

    /**
     * Sets loc date.
     *
     * @param locDate the loc date
     */
    public void setLocDate(String locDate) {
        this.locDate = locDate;
    }

    /**
     * Gets torquetype.
     *
     * @return the torquetype
     */
    public String getTorquetype() {
        return torquetype;
    }

    /**
     * Sets torquetype.
     *
     * @param torquetype the torquetype
     */
    public void setTorquetype(String torquetype) {
        this.torquetype = torquetype;
    }

    /**
     * Gets torquecal.
     *
     * @return the torquecal
     */
    public String getTorquecal() {
        return torquecal;
    }

    /**
     * Sets torquecal.
     *
     * @param torquecal the torquecal
     */
    public void setTorquecal(String torquecal) {
        this.torquecal = torquecal;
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
     * Writes the model data to the parcel in the order the parcel constructor reads it.
     *
     * @param parcel Parcel object
     * @param i      integer value
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format. It must match the parcel constructor field for field
        // and type for type.
        parcel.writeString(c_name);
        parcel.writeString(location);
        parcel.writeString(project);
        parcel.writeString(plan);
        parcel.writeString(category_name);
        parcel.writeString(image1);
        parcel.writeString(image2);
        parcel.writeString(image3);
        parcel.writeString(comment);
        parcel.writeString(date);
        parcel.writeString(i_date1);
        parcel.writeString(i_date2);
        parcel.writeString(i_date3);
        parcel.writeString(i_temp1);
        parcel.writeString(i_temp2);
        parcel.writeString(i_temp3);
        // The int writes must stay in these slots, matching the readInt calls at the same position
        // in the constructor.
        parcel.writeInt(id);
        parcel.writeInt(p_id);
        parcel.writeInt(select_img_val);
        parcel.writeInt(cat_count);
        parcel.writeString(pro_table_date);
        parcel.writeString(notes);
        parcel.writeString(notes2);
        parcel.writeString(notes3);
        parcel.writeInt(pdf_status);
        parcel.writeString(pdfname);
        parcel.writeString(certficateSortDate);
        parcel.writeString(i_date4);
        parcel.writeString(i_date5);
        parcel.writeString(i_date6);
        parcel.writeString(i_temp4);
        parcel.writeString(i_temp5);
        parcel.writeString(i_temp6);
        parcel.writeString(image4);
        parcel.writeString(image5);
        parcel.writeString(image6);
        // Only fields written here survive being passed through a Parcel. Any field left out reads
        // back as null or 0 on the receiving side.
        parcel.writeString(representative);
        parcel.writeInt(locId);
        parcel.writeString(pdfCustName);
        parcel.writeString(pdfTypeName);
        parcel.writeString(pdfStatusName);
        parcel.writeString(pdfDate);
        parcel.writeString(locDate);
        parcel.writeString(torqArray);
        parcel.writeString(formLocAddr);
        parcel.writeString(additionalPhotoArray);
        // torquetype and torquecal close the stream. Keep new fields after them, and keep the
        // constructor in step.
        parcel.writeString(torquetype);
        parcel.writeString(torquecal);
    }

    /**
     * Parcelable class creator static field
     */
    public static final Creator<FormModel> CREATOR = new Creator<FormModel>() {
        @Override
        public FormModel createFromParcel(Parcel in) {
            // All unpacking is delegated to the protected constructor, so the read order lives in
            // one place.
            return new FormModel(in);
        }

        @Override
        public FormModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new FormModel[size];
        }
    };

}
