/*
 * Holds the folder names used for CECA images, hidden image storage and temporary files.
 */
package com.sysatra.constants;

public class Config {
    public static final String CECA_IMAGE_DIR="/CECA Images/";
    public static final String IMAGE_DIR_NAME = ".Images";
    public static final String TEMP_TEMP_DIR = "/Temp/";
}
