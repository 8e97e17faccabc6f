/*
 * Mutable holder of two public ints and six public strings, no accessors.
 */
package com.sysatra.models;

public class TempDataModel {
    public int cat_value,passed_Status;
    public String temp1,temp2,temp3,date1,date2,date3;
}
