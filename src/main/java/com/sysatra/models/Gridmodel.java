package com.sysatra.models;

/**
 * The Class Gridmodel.
 */
public class Gridmodel {

    /**
     * The imagepath.
     */
    String imagepath;
    /**
     * The comment.
     */
    String comment;
    /**
     * The img dot.
     */
    String imgDot;
    /**
     * The date.
     */
    String date;

    /**
     * Gets the imagepath.
     *
     * @return the imagepath
     */
    public String getImagepath() {
        // Plain holder with no parcel support. Every field starts null until set.
        return imagepath;
    }

    /**
     * Sets the imagepath.
     *
     * @param imagepath the new imagepath
     */
    public void setImagepath(String imagepath) {
        // Stored as given. No check is made that the path exists or is non-null.
        this.imagepath = imagepath;
    }

    /**
     * Gets the comment.
     *
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the comment.
     *
     * @param comment the new comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Gets the img dot.
     *
     * @return the img dot
     */
    public String getImgDot() {
        return imgDot;
    }

    /**
     * Sets the img dot.
     *
     * @param imgDot the new img dot
     */
    public void setImgDot(String imgDot) {
        this.imgDot = imgDot;
    }

    /**
     * Gets the date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the date.
     *
     * @param date the new date
     */
    public void setDate(String date) {
        this.date = date;
    }

}
