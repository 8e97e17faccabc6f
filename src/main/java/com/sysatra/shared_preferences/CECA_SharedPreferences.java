/*
 * Wraps eight separate Android SharedPreferences files behind typed put, get, contains and clear
 * methods: a main file for general string, int and boolean values, two temp files, a torque file
 * and its duplicate for strings and Gson-serialized torque models, a code file and its duplicate
 * for Gson-serialized additional-photo lists, and a token file. Each write opens a fresh editor on
 * its target file and commits it synchronously before returning. Each clear method empties only
 * its own file, leaving the others intact. Every method dereferences the preference fields the
 * constructor opens.
 */
package com.sysatra.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.SaveTorqueModel;
import com.sysatra.models.TorqCodeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CECA_SharedPreferences {
    /**
     * Kept from construction; every preference file is opened once in the constructor, and the
     * methods work on those opened files rather than on this context.
     */
    private Context mContext;
    /**
     * SharedPreferences object for save json data
     */
    private SharedPreferences mSharedPreferences,mSharedPreferencesTemp,mSharedPreferencesTemp1,mSharedPreferencesTorq,mSharedPreferencesTorqDuplicate,
            mSharedPreferencesCode,mSharedPreferencesDuplicateCode;
    /**
     * Kept apart from mSharedPreferences, so clearSharedPreference leaves the stored token in
     * place.
     */
    private SharedPreferences mSharedPreferencesToken;

    /**
     * SharedPreferences Editor object
     */
    private SharedPreferences.Editor mEditor;
    /**
     * SharedPreferences PrefName String
     */
    private String str_PrefName = "MyApp";
    /**
     * Each name selects a distinct preferences file, so keys with the same text in two files never
     * collide, and changing a name points its methods at a different, empty file.
     */
    private String str_PrefNameTemp = "MyAppTemp";

    private String str_PrefNameTemp1 ="MyAppTemp1";

    private String str_PrefNameTorq ="MyAppTorq";
    private String str_PrefNameTorqDuplicate ="MyAppTorqDuplicate";
    private String str_prefCode ="MyTempCode";
    private String str_prefFragDuplicate ="MyTempFragDuplicate";
    /**
     * Used both as the token file name and as the only key written inside it.
     */
    private final String str_prefToken ="token";

/**
 * Opens all eight files at once; it expects a non-null context, since each getSharedPreferences
 * call is made on it without a check.
 */
public CECA_SharedPreferences(Context mContext) {
    this.mContext = mContext;
    this.mSharedPreferences = mContext.getSharedPreferences(str_PrefName,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesTemp = mContext.getSharedPreferences(str_PrefNameTemp,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesTemp1 = mContext.getSharedPreferences(str_PrefNameTemp1,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesTorq = mContext.getSharedPreferences(str_PrefNameTorq,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesTorqDuplicate = mContext.getSharedPreferences(str_PrefNameTorqDuplicate,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesCode = mContext.getSharedPreferences(str_prefCode,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesDuplicateCode = mContext.getSharedPreferences(str_prefFragDuplicate,
            Context.MODE_PRIVATE);
    this.mSharedPreferencesToken = mContext.getSharedPreferences(str_prefToken,
            Context.MODE_PRIVATE);
}

    /**
     * Same as the one-argument constructor, but also registers listener on all eight files, so a
     * change to any key in any of them triggers it.
     */
    public CECA_SharedPreferences(Context mContext,
                                  SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.mContext = mContext;
        if (mContext != null) {
            this.mSharedPreferences = mContext.getSharedPreferences(str_PrefName,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesTemp = mContext.getSharedPreferences(str_PrefNameTemp,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesTemp1 = mContext.getSharedPreferences(str_PrefNameTemp1,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesTorq = mContext.getSharedPreferences(str_PrefNameTorq,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesTorqDuplicate = mContext.getSharedPreferences(str_PrefNameTorqDuplicate,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesCode = mContext.getSharedPreferences(str_prefCode,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesDuplicateCode = mContext.getSharedPreferences(str_prefFragDuplicate,
                    Context.MODE_PRIVATE);
            this.mSharedPreferencesToken = mContext.getSharedPreferences(str_prefToken,
                    Context.MODE_PRIVATE);
            if (listener != null) {
                this.mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesTemp.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesTemp1.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesTorq.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesTorqDuplicate.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesCode.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesDuplicateCode.registerOnSharedPreferenceChangeListener(listener);
                this.mSharedPreferencesToken.registerOnSharedPreferenceChangeListener(listener);
            }

        } else {
            // With a null context only this error is logged and every preference field stays null,
            // so any later method call throws NullPointerException.
            AppDelegate.LogE("mContext is null at CECA_SharedPreferences");
        }
    }



    /**
     * this method stores the string value in the main shared preference
     *
     * @param key     {@link String}
     * @param pstrVal {@link String}
     */
    public void putStringValue(String key, String pstrVal) {
        // Opens a new editor per call and commits synchronously; the stored editor is replaced on
        // each write, so it only ever refers to the latest one.
        this.mEditor = mSharedPreferences.edit();
        this.mEditor.putString(key, pstrVal);
        // save changes
        this.mEditor.commit();
    }
/**
 * Reads an int from the main file, sharing keys with getIntValue, so both return the same stored
 * value for one key.
 */
public int getEditDeleteValue(String key, int pstrVal) {
        return mSharedPreferences.getInt(key, pstrVal);
    }

    /**
     * Writes the same way as putIntValue, to the same file and keys.
     */
    public void putEditDeleteValue(String key, int pstrVal) {
        this.mEditor = mSharedPreferences.edit();
        this.mEditor.putInt(key, pstrVal);
        // save changes
        this.mEditor.commit();
    }
    /**
     * this method stores the integer value in the main shared preference
     *
     * @param key  {@link String}
     * @param pVal {@link Integer}
     */
    public void putIntValue(String key, int pVal) {
        this.mEditor = mSharedPreferences.edit();
        this.mEditor.putInt(key, pVal);
        // save changes
        this.mEditor.commit();
    }

    /**
     * Commits a boolean to the main file, readable through getBooleanValue.
     */
    public void putBooleanValue(String key, boolean pVal) {
        this.mEditor = mSharedPreferences.edit();
        this.mEditor.putBoolean(key, pVal);
        // save changes
        this.mEditor.commit();
    }
    /**
     * Writes to the MyAppTemp file, not the main one, so getBooleanValue cannot see the value;
     * containKeyTemp reports whether it is set.
     */
    public void putBooleanValueTemp(String key, boolean pVal) {
        this.mEditor = mSharedPreferencesTemp.edit();
        this.mEditor.putBoolean(key, pVal);
        // save changes
        this.mEditor.commit();
    }
    /**
     * this method returns the string value from the main shared preference
     *
     * @param key {@link String}
     * @return stored value or the default
     */
    public String getStringValue(String key, String strDefVal) {
        return mSharedPreferences.getString(key, strDefVal);
    }

    /**
     * this method returns the integer value from the main shared preference
     *
     * @param key {@link String}
     * @return stored value or the default
     */
    public int getIntValue(String key, int intDefVal) {
        return mSharedPreferences.getInt(key, intDefVal);
    }

    /**
     * this method returns the boolean value from the main shared preference
     *
     * @param key {@link String}
     * @return stored value or the default
     */
    public boolean getBooleanValue(String key, boolean strDefVal) {
        return mSharedPreferences.getBoolean(key, strDefVal);
    }
    /**
     * Same effect as putStringValue: a string under key in the main file.
     */
    public void putCategoryValue(String key, String categoryId) {
        this.mEditor = mSharedPreferences.edit();
        this.mEditor.putString(key, categoryId);
        // save changes
        this.mEditor.commit();
    }
    public void clearSharedPreference() {
        // Clears only the main file; the temp, torque, code, duplicate and token files keep their
        // data. Any exception is logged and swallowed.
        try {
            this.mEditor = mSharedPreferences.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearSharedPreference");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * True when key temp_val exists in the MyAppTemp file, whatever its value, even false.
     */
    public boolean getContainsValue() {
        return this.mSharedPreferencesTemp.contains("temp_val");
    }
    /**
     * Empties MyAppTemp, after which getContainsValue returns false.
     */
    public void clearTempReviewDeta() {
        try {
            this.mEditor = mSharedPreferencesTemp.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTempUserDeta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    public boolean containKey(String key) {
        return this.mSharedPreferences.contains(key);
    }
    /**
     * Checks the MyAppTemp file, which putBooleanValueTemp writes.
     */
    public boolean containKeyTemp(String key) {
        return this.mSharedPreferencesTemp.contains(key);
    }

    /**
     * Writes to MyAppTemp1, a file apart from MyAppTemp, so containKeyTemp does not see these
     * keys.
     */
    public void putTempStringValue(String key, String pstrVal) {
        this.mEditor = mSharedPreferencesTemp1.edit();
        this.mEditor.putString(key, pstrVal);
        // save changes
        this.mEditor.commit();
    }

    public String getTempStringValue(String key, String strDefVal) {
        return mSharedPreferencesTemp1.getString(key, strDefVal);
    }

    /**
     * Empties MyAppTemp1 only.
     */
    public void clearTemp1Deta() {
        try {
            this.mEditor = mSharedPreferencesTemp1.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTemp1Deta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * Empties the whole torque file, dropping the stored SaveTorqueModel, the SaveTorqueArray list
     * and any putTorqStringValue keys together; the duplicate torque file is untouched.
     */
    public void clearTorqData() {
        try {
            this.mEditor = mSharedPreferencesTorq.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTemp1Deta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    public SaveTorqueModel getSaveTorqueModel() {
        String strTorqInfo;
        Gson gson = new Gson();
        strTorqInfo = mSharedPreferencesTorq.getString("SaveTorqueModel", "");
        // A missing key yields the empty string; anything shorter than two characters is replaced
        // by the JSON of a new SaveTorqueModel, two characters being the shortest JSON object, {}.
        // So with nothing saved, the method returns a default-constructed model instead of null.
        if (strTorqInfo == null || strTorqInfo.length() < 2) {
            SaveTorqueModel torqElectricModel = new SaveTorqueModel();
            strTorqInfo = gson.toJson(torqElectricModel);
        }
        // Stored text that is not valid JSON for SaveTorqueModel makes Gson throw here.
        SaveTorqueModel torqModel = gson.fromJson(strTorqInfo,
                SaveTorqueModel.class);
        AppDelegate.LogP("getSaveTorqueModel() = " + strTorqInfo);
        return torqModel;
    }

    public void setSaveTorqueModel(SaveTorqueModel pTorqModel) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPreferencesTorq.edit();
        Gson gson = new Gson();
        // Gson writes the model's fields as JSON; a null model is stored as the text null, which
        // getSaveTorqueModel later parses back to null since its length is four.
        String json = gson.toJson(pTorqModel);
        prefsPrivateEditor.putString("SaveTorqueModel", json);
        prefsPrivateEditor.commit();
        AppDelegate.LogP("setTempSaveTorqueModel = " + json);
    }

    public ArrayList<TorqCodeModel> getSaveTorqArray() {
        String strTorqInfo;
        Gson gson = new Gson();
        strTorqInfo = mSharedPreferencesTorq.getString("SaveTorqueArray", "");
        // The TypeToken keeps the generic element type, so Gson builds TorqCodeModel objects
        // instead of untyped maps.
        java.lang.reflect.Type type = new TypeToken<ArrayList<TorqCodeModel>>() {
        }.getType();
        // Unlike getSaveTorqueModel there is no fallback: with nothing stored the empty string
        // makes Gson return null, so callers must handle a null list.
        ArrayList<TorqCodeModel> arr = gson.fromJson(strTorqInfo, type);
        AppDelegate.LogP("getSaveTorqueArray() = " + strTorqInfo);
        return arr;
    }

    /**
     * Writes the whole list under one key, replacing any earlier list; an empty list is stored as
     * [] and read back as an empty list rather than null.
     */
    public void setSaveTorqArray(ArrayList<TorqCodeModel> pListModel) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPreferencesTorq.edit();
        Gson gson = new Gson();
        String json = gson.toJson(pListModel);
        prefsPrivateEditor.putString("SaveTorqueArray", json);
        prefsPrivateEditor.commit();
        AppDelegate.LogP("setSaveTorqueArray = " + json);
    }


    /**
     * Same as getSaveTorqArray but on the duplicate torque file, so the two lists are stored and
     * cleared independently.
     */
    public ArrayList<TorqCodeModel> getDuplicateSaveTorqArray() {
        String strTorqInfo;
        Gson gson = new Gson();
        strTorqInfo = mSharedPreferencesTorqDuplicate.getString("SaveTorqueArrayDuplicate", "");
        java.lang.reflect.Type type = new TypeToken<ArrayList<TorqCodeModel>>() {
        }.getType();
        ArrayList<TorqCodeModel> arr = gson.fromJson(strTorqInfo, type);
        AppDelegate.LogP("getSaveTorqueArray() = " + strTorqInfo);
        return arr;
    }

    public void setDuplicateSaveTorqArray(ArrayList<TorqCodeModel> pListModel) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPreferencesTorqDuplicate.edit();
        Gson gson = new Gson();
        String json = gson.toJson(pListModel);
        prefsPrivateEditor.putString("SaveTorqueArrayDuplicate", json);
        prefsPrivateEditor.commit();
        AppDelegate.LogP("setSaveTorqueArray = " + json);
    }


    /**
     * Shares the torque file with the model and list keys, so a key named SaveTorqueModel or
     * SaveTorqueArray here would overwrite them.
     */
    public void putTorqStringValue(String key, String pstrVal) {
        this.mEditor = mSharedPreferencesTorq.edit();
        this.mEditor.putString(key, pstrVal);
        // save changes
        this.mEditor.commit();
    }

    public String getTorqStringValue(String key, String strDefVal) {
        return mSharedPreferencesTorq.getString(key, strDefVal);
    }

    /**
     * Duplicate-file counterpart of putTorqStringValue; values are cleared by
     * clearTorqDataDuplicate, not clearTorqData.
     */
    public void putDuplicateTorqStringValue(String key, String pstrVal) {
        this.mEditor = mSharedPreferencesTorqDuplicate.edit();
        this.mEditor.putString(key, pstrVal);
        // save changes
        this.mEditor.commit();
    }

    public String getDuplicateTorqStringValue(String key, String strDefVal) {
        return mSharedPreferencesTorqDuplicate.getString(key, strDefVal);
    }

    public void clearTorqDataDuplicate() {
        try {
            this.mEditor = mSharedPreferencesTorqDuplicate.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTemp1Deta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * Get List of AdditionalPhoto.
     *
     * @param pContext
     * @return {@link ArrayList<AdditionalPhotoModel>}
     */
    public ArrayList<AdditionalPhotoModel> getAdditionalImageList(Context pContext) {
        ArrayList<AdditionalPhotoModel> listModel;
        String strListInfo;
        Gson gson = new Gson();
        strListInfo = mSharedPreferencesCode.getString(
                "ADDITIONAL_PHOTO", null);
        java.lang.reflect.Type type = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
        }.getType();
        // With nothing saved, the null default makes Gson return null rather than an empty list.
        listModel = gson.fromJson(strListInfo, type);
        Log.d("TAG", "getAdditionalImageList = " + strListInfo);
        return listModel;
    }

    /**
     * method will set the list of additional photo in shared preferences.
     *
     * @param pContext
     */
    public void setAdditionalImageList(Context pContext,
                                       ArrayList<AdditionalPhotoModel> pListModel) {
        // Overwrites the whole photo list in the code file; clearTempCodeData removes it.
        SharedPreferences.Editor prefsPrivateEditor = mSharedPreferencesCode.edit();
        Gson gson = new Gson();
        String json = gson.toJson(pListModel);
        prefsPrivateEditor.putString(
                "ADDITIONAL_PHOTO", json);
        prefsPrivateEditor.commit();
        Log.d("TAG", "setAdditionalImageList = " + json);
    }

    /**
     * Reads the same kind of list from the separate duplicate file under its own key, so it is
     * independent of getAdditionalImageList.
     */
    public ArrayList<AdditionalPhotoModel> getDuplicateAdditionalImageList(Context pContext) {
        ArrayList<AdditionalPhotoModel> listModel;
        String strListInfo;
        Gson gson = new Gson();
        strListInfo = mSharedPreferencesDuplicateCode.getString(
                "DUPLICATE_ADDITIONAL_PHOTO", null);
        java.lang.reflect.Type type = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
        }.getType();
        listModel = gson.fromJson(strListInfo, type);
        Log.d("TAG", "getDuplicateAdditionalImageList = " + strListInfo);
        return listModel;
    }

    /**
     * method will set the list of additional photo in shared preferences.
     *
     * @param pContext
     */
    public void setDuplicateAdditionalImageList(Context pContext,
                                       ArrayList<AdditionalPhotoModel> pListModel) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPreferencesDuplicateCode.edit();
        Gson gson = new Gson();
        String json = gson.toJson(pListModel);
        prefsPrivateEditor.putString(
                "DUPLICATE_ADDITIONAL_PHOTO", json);
        prefsPrivateEditor.commit();
        Log.d("TAG", "setDuplicateAdditionalImageList = " + json);
    }

    /**
     * Empties the code file, removing the saved photo list; the duplicate list survives.
     */
    public void clearTempCodeData() {
        try {
            this.mEditor = mSharedPreferencesCode.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTempUserDeta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * Empties only the duplicate code file.
     */
    public void clearDuplicateTempCodeData() {
        try {
            this.mEditor = mSharedPreferencesDuplicateCode.edit();
            this.mEditor.clear();
            this.mEditor.commit();
            AppDelegate.LogP("clearTempUserDeta");
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }
    /**
     * this method returns the stored token from the token shared preference
     *
     * @return stored token or an empty string
     */
    public String getTokenStringValue() {
        // Returns the empty string when no token has been stored; no clear method in this class
        // touches the token file.
        return mSharedPreferencesToken.getString(str_prefToken, "");
    }

    /**
     * this method stores the token in the token shared preference
     *
     */
    public void putTokenStringValue(String token) {
        // Overwrites any earlier token; putting null removes the key, so the getter returns the
        // empty string again.
        this.mEditor = mSharedPreferencesToken.edit();
        this.mEditor.putString(str_prefToken, token);
        // save changes
        this.mEditor.commit();
    }
}
