package com.sysatra.models;

/**
 * One POST parameter: key, value and value type ("String" by default in
 * AppDelegate.setPostParamsSecond).
 */
public class PostAysnc_Model {

    private String str_PostParamKey;
    private Object obj_PostParamValue;
    private String str_PostParamType;

    public void setStr_PostParamKey(String str_PostParamKey) {
        this.str_PostParamKey = str_PostParamKey;
    }

    public void setObj_PostParamValue(Object obj_PostParamValue) {
        this.obj_PostParamValue = obj_PostParamValue;
    }

    public void setStr_PostParamType(String str_PostParamType) {
        this.str_PostParamType = str_PostParamType;
    }
}
