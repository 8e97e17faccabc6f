package com.sysatra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Parent of IU_DataBase. On first open it copies assets/databases/<name> into the app's databases
 * folder, and copies it again after the file has been deleted.
 */
public class IU_SQLiteAssetHelper extends SQLiteAssetHelper {

    public IU_SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
