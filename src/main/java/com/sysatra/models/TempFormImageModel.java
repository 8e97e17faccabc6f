/*
 * Mutable holder of six public strings and one public int.
 */
package com.sysatra.models;

public class TempFormImageModel {
   public String image1_path,image2_path,image3_path,i_temp,i_date,i_notes;
   public int select_img_val;
}
