/*
 * Keeps forms, the projects they belong to and the locations inside those projects in one SQLite
 * file opened through SQLiteAssetHelper, and adds missing columns to that file during an upgrade.
 * Save methods count rows with the model's id and then insert or update, and a rename copies the
 * new name into the rows that store it. List readers walk a cursor and build one model per row,
 * returning an empty list when nothing matches; the single-form readers return a fresh FormModel
 * instead of null. Several methods close the shared handle, so the next get call reopens it
 * through the helper.
 */
package com.sysatra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Environment;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Data access for the three tables of sysatra.sqlite: ElectricalTable holds one row per
 * form, and ProjectTable and LocationTable group those forms. Form rows point to their project
 * through p_id and to their location through loc_id.
 */
public class IU_DataBase extends SQLiteAssetHelper
{

    /**
     * Kept only for Delete_Database, which needs a Context to remove the database file by name; no
     * other method here reads it.
     */
    private Context mContext;



    // ELECTRICAL TABLE NAME
    private static final String Table_Electrical = "ElectricalTable";

    /**
     * Key column of ElectricalTable. Unlike its neighbours it is an instance field, but every use
     * here only reads it to build queries, ContentValues keys and where clauses for form ids.
     */
    private String TAG_P_Id = "id";

    /**
     * Passed to the helper on construction; a device holding a file with a lower stored version
     * gets onUpgrade with the old number and this one when the file is opened. Raising it is how
     * new onUpgrade steps reach copies already installed.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * File name given to the helper; ExportToSdCard builds its source path from it and
     * Delete_Database passes it to deleteDatabase, so renaming it changes all three together.
     */
    private static final String DATABASE_NAME = "sysatra.sqlite";


    // TABLE COLUMN NAMES
    private static final String TAG_P_DATE ="date";
    /**
     * Most names below are ElectricalTable columns, with a few ProjectTable and LocationTable
     * names mixed in. Each form column is written in both save branches of User_Operation and read
     * back by every form reader, so a new form column needs an entry in both branches and in each
     * reader.
     */
    private static final String TAG_P_C_NAME = "c_name";
    private static final String TAG_P_LOCATION = "location";
    private static final String TAG_P_COMMENT = "comment";
    private static final String TAG_P_CATEGORY_NAME = "category_name";
    private static final String TAG_P_PROJECT = "project";
    private static final String TAG_P_IMAGE_1 = "image_1";
    private static final String TAG_P_IMAGE_2 = "image_2";
    private static final String TAG_P_IMAGE_3 = "image_3";
    private static final String TAG_P_PLAN = "plan";
    /**
     * Date column of ProjectTable, written and read only by the project methods; it is a different
     * column from pro_date in ElectricalTable.
     */
    private static final String TAG_PRO_DATE = "project_date";
    /**
     * Form's link to its project: holds the project_id of the owning ProjectTable row. deleteRow
     * removes forms by it, and a project rename selects form rows by it.
     */
    private static final String TAG_PROJECT_ID = "p_id";
    /**
     * Key column of ProjectTable; ProjectIdExistorNot, the project update and deleteRow all match
     * on it.
     */
    private static final String TAG_PRO_TABLE_ID = "project_id";
    /**
     * ProjectTable column that onUpgrade adds with default '0' when missing; both project save
     * branches write it and FetchAllProjectList reads it.
     */
    private static final String TAG_PRO_PLAN_GRID_ID = "project_plan_grid_id";
    /**
     * Name column that UserProjectOperation checks for an exact existing match before any write.
     */
    private static final String TAG_PROJECT_NAME = "project_name";
    /**
     * ElectricalTable column used as the first ORDER BY key in every branch of sortData, so forms
     * group by it before the chosen key applies.
     */
    private static final String TAG_PROJECT_TABLE_DATE = "pro_date";
    private static final String TAG_P_DATE1 = "date1";
    private static final String TAG_P_DATE2 = "date2";
    private static final String TAG_P_DATE3 = "date3";
    private static final String TAG_P_TEMP1 = "temp1";
    private static final String TAG_P_TEMP2 = "temp2";
    private static final String TAG_P_TEMP3 = "temp3";

    private static final String TAG_P_DATE4 = "date4";
    private static final String TAG_P_DATE5 = "date5";
    private static final String TAG_P_DATE6 = "date6";
    private static final String TAG_P_TEMP4 = "temp4";
    private static final String TAG_P_TEMP5 = "temp5";
    private static final String TAG_P_TEMP6 = "temp6";


    private static final String TAG_P_NOTES = "notes";
    private static final String TAG_P_NOTES2 = "notes2";
    private static final String TAG_P_NOTES3 = "notes3";
    private static final String TAG_P_NOTES4 = "notes4";
    private static final String TAG_P_NOTES5 = "notes5";
    private static final String TAG_P_NOTES6 = "notes6";
    /**
     * Sort key 1 in all three sort methods; its value comes from FormModel's certificate sort date
     * getter.
     */
    private static final String TAG_P_SORT_DATE = "sort_date";
    /**
     * Written and read as an int; FetchData and sortData return only rows where it equals 1.
     */
    private static final String TAG_P_PDF_STATUS = "pdf_status";
    private static final String TAG_P_PDF_NAME = "pdf_name";
    private static final String TAG_P_REPRESENTATIVE = "representative";
    /**
     * Sort keys 3 and 4 in the sort methods; both are ordered as stored, not folded through LOWER
     * like c_name.
     */
    private static final String TAG_P_NOT_REPAIRED = "not_repaired_status";
    private static final String TAG_P_REPAIRED = "repaired_status";

    private static final String TAG_P_IMAGE_4 = "image_4";
    private static final String TAG_P_IMAGE_5 = "image_5";
    private static final String TAG_P_IMAGE_6 = "image_6";
    /**
     * Stored from FormModel's public cat_count field and read back with getInt.
     */
    private static final String TAG_P_CAT_CNT = "cat_cnt";
    private static final String TAG_P_COLOR_CODE = "color_code";
    private static final String TAG_P_CODE_COMMENTS = "code_comments";
    /**
     * loc_date of LocationTable, written and read by the location methods; TAG_FORM_LOC_DATE holds
     * the same text for the ElectricalTable column.
     */
    private static final String TAG_LOC_DATE = "loc_date";
    private static final String TAG_P_SPEC = "spec";
    /**
     * Sort key 5 in sortDataCertification, compared case-folded through LOWER.
     */
    private static final String TAG_P_PANEL = "panel_type";
    /**
     * Both torque columns can be missing from older files; onUpgrade adds each one separately as
     * TEXT.
     */
    private static final String TAG_P_TORQUETYPE = "tor_type";
    private static final String TAG_P_TORQUECAL = "tor_cal";
    /**
     * Form's link to its location: the locTableID of a LocationTable row.
     * FetchAllCertificationList and sortDataCertification filter on it, deleteLocation deletes by
     * it and a location rename updates form rows by it.
     */
    private static final String TAG_P_LOC_ID = "loc_id";
    /**
     * Key column of LocationTable; UserLocationOperation chooses insert or update by counting rows
     * with it.
     */
    private static final String TAG_LOCTABLEID = "locTableID";

    private static final String TAG_FORM_PDF_DATE = "pdfDate";
    private static final String TAG_FORM_PDF_CUSTNAME = "pdfCustName";
    private static final String TAG_FORM_PDF_TYPENAME = "pdfTypeName";
    /**
     * Stored and read as one string; this class never looks inside it.
     */
    private static final String TAG_FORM_TORQ_ARRAY = "torqArray";
    private static final String TAG_FORM_LOC_ADDRESS = "formLocAddress";
    private static final String TAG_FORM_PDF_CHECKSTATUS = "pdfCheckStatus";
    /**
     * Same text as TAG_LOC_DATE, but this constant is used for the ElectricalTable column, filled
     * from FormModel's loc date.
     */
    private static final String TAG_FORM_LOC_DATE = "loc_date";
    /**
     * Added by onUpgrade as TEXT when missing; rows that existed before the ALTER hold NULL here,
     * and the readers pass that value straight into the model.
     */
    private static final String TAG_ADDITIONAL_PHOTO_ARRAY = "additional_photo_array";


    // LOCATION TABLE NAME
    private static final String Table_Location = "LocationTable";


    /**
     * Location name; a rename is also written into the location column of forms whose loc_id
     * matches.
     */
    private static final String TAG_LOC_NAME = "loc_name";
    /**
     * Location's link to its project, holding a project_id; FetchAllLocationList filters by it and
     * deleteRow deletes by it.
     */
    private static final String TAG_LOC_PROJECT_ID = "loc_project_id";


    // PROJECT TABLE NAME
    private static final String Table_Project= "ProjectTable";

    // CONSTRUCTOR
    public IU_DataBase(Context context) {
        // Only records the name, the version and a null cursor factory, which selects the default
        // one; no file is opened until the first getReadableDatabase or getWritableDatabase call,
        // and that is also when onUpgrade can run.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Each step adds a column only when the check on this db finds it absent, so a file that
     * already has some of the columns gets only the others and no duplicate-column error. The
     * steps don't depend on one another, so their order can change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("TAG", "Updating table from " + oldVersion + " to " + newVersion);
        // This helper ignores both arguments. Each column is checked on the db handed to onUpgrade,
        // which stays open for the ALTERs and the commit that follow.
        if (!existsColumnAdditional(Table_Electrical, TAG_ADDITIONAL_PHOTO_ARRAY, db)) {

            // ADD COLUMN without a default leaves every existing form row with NULL in
            // additional_photo_array; forms saved later store whatever FormModel holds.
            String ALTER_TBL =
                    "ALTER TABLE "+Table_Electrical+" "
                            + "ADD COLUMN " + TAG_ADDITIONAL_PHOTO_ARRAY + " TEXT;";

            // Uses the db passed in; calling getWritableDatabase from inside onUpgrade would
            // re-enter the helper while it is still opening the file.
            db.execSQL(ALTER_TBL);

        }

        // A check that throws also reports false. In that case the ALTER below still runs and may
        // throw from onUpgrade. Existing projects get "0", the id of a project not linked to
        // PlanGrid, as ProjectModel starts with; the project list reads it without a null check.
        if (!existsColumnAdditional(Table_Project, TAG_PRO_PLAN_GRID_ID,db)) {
            String ALTER_TBL =
                    "ALTER TABLE "+Table_Project+" "
                            + "ADD COLUMN " + TAG_PRO_PLAN_GRID_ID + " TEXT DEFAULT '0';";

            db.execSQL(ALTER_TBL);
        }

        // existsColumnAdditionalTorque and existsColumnAdditionalTorqueCal run the same query as
        // existsColumnAdditional and differ only in their log text, so each gives the same answer
        // for the same table and column.
        if (!existsColumnAdditionalTorque(Table_Electrical, TAG_P_TORQUETYPE,db)) {
            String ALTER_TBL =
                    "ALTER TABLE "+Table_Electrical+" "
                            + "ADD COLUMN " + TAG_P_TORQUETYPE + " TEXT;";

            db.execSQL(ALTER_TBL);

        }
        // Last step; after onUpgrade returns, the helper stores DATABASE_VERSION in the file, so
        // these checks don't run again on it until the version is raised.
        if (!existsColumnAdditionalTorqueCal(Table_Electrical, TAG_P_TORQUECAL,db)) {
            String ALTER_TBL =
                    "ALTER TABLE "+Table_Electrical+" "
                            + "ADD COLUMN " + TAG_P_TORQUECAL + " TEXT;";

            db.execSQL(ALTER_TBL);
        }


    }


    /**
     * Reports whether a table has a column by preparing SELECT * and looking the name up in the
     * cursor's column list. Example: for an ElectricalTable without tor_type, getColumnIndex gives
     * -1 and the result is false. It takes the caller's db, so it can run inside onUpgrade.
     */
    public boolean existsColumnAdditional(String TableName, String columnName,SQLiteDatabase db) {
       boolean isExists = false;
        try {

            // LIMIT 0 keeps the column names in the result while reading no rows, so the cost
            // doesn't grow with the table.
            String selectQuery = "SELECT * FROM " + TableName + " LIMIT 0";
            Cursor cursor = db.rawQuery(selectQuery, null);

            int colIndex =  cursor.getColumnIndex(columnName);
            // Closed right after the lookup because only the column list was needed.
            cursor.close();

            // getColumnIndex returns -1 for a name the cursor lacks; any index from 0 up means the
            // column exists.
            if (colIndex != -1) {
                isExists = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG", "... - existsColumnAdditionalPhotoInTable, when checking whether a column exists in the table, an error occurred: " + ex.getMessage());
        }
        return isExists;
    }

    /**
     * Whatever arguments are passed, it checks ElectricalTable for additional_photo_array. It
     * opens its own handle through getWritableDatabase instead of taking one, and that call can
     * itself run onUpgrade on a first open; onUpgrade uses existsColumnAdditional instead. Errors
     * are logged and reported as false.
     */
    public boolean existsColumnAdditionalPhotoInTable(String InfoTable, String columnToCheck) {
        boolean isExists = false;
        try {

            SQLiteDatabase db = getWritableDatabase();

            String selectQuery = "SELECT * FROM " + Table_Electrical + " LIMIT 0";

            Cursor cursor = db.rawQuery(selectQuery, null);
            db.close();

            int colIndex =  cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY);

            if (colIndex != -1) {
                isExists = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG", "... - existsColumnAdditionalPhotoInTable, when checking whether a column exists in the table, an error occurred: " + ex.getMessage());
        }
        return isExists;
    }
    /**
     * Same steps and result as existsColumnAdditional; onUpgrade uses it for the tor_type check,
     * and only its log message differs.
     */
    public boolean existsColumnAdditionalTorque(String TableName, String columnName,SQLiteDatabase db) {
        boolean isExists = false;
        try {

            String selectQuery = "SELECT * FROM " + TableName + " LIMIT 0";

            Cursor cursor = db.rawQuery(selectQuery, null);

            int colIndex =  cursor.getColumnIndex(columnName);
            cursor.close();

            if (colIndex != -1) {
                isExists = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG", "... - existsColumnAdditionalTorque, when checking whether a column exists in the table, an error occurred: " + ex.getMessage());
        }
        return isExists;
    }

    /**
     * Same steps again; onUpgrade uses it for the tor_cal check.
     */
    public boolean existsColumnAdditionalTorqueCal(String TableName, String columnName,SQLiteDatabase db) {
        boolean isExists = false;
        try {

            String selectQuery = "SELECT * FROM " + TableName + " LIMIT 0";

            Cursor cursor = db.rawQuery(selectQuery, null);

            int colIndex =  cursor.getColumnIndex(columnName);
            cursor.close();

            if (colIndex != -1) {
                isExists = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG", "... - existsColumnAdditionalTorqueCal, when checking whether a column exists in the table, an error occurred: " + ex.getMessage());
        }
        return isExists;
    }


    // READS THE HIGHEST VERSION FROM THE UPGRADES TABLE
    public int getUpgradeVersion() {
        // Reads MAX(version) from a table named upgrades, which is none of the three form tables.
        // Nothing here catches an error, so a file without that table makes the query throw to the
        // caller. It opens the handle through getWritableDatabase although it only reads, so it
        // can trigger onUpgrade on a first open.
        int upgradeVersion = 0;

        SQLiteDatabase db = getWritableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The column list holds a SQL expression, not a column name; SQLiteQueryBuilder puts it
        // into the SELECT as written.
        String[] sqlSelect = {"MAX (version)"};
        String sqlTables = "upgrades";
        builder.setTables(sqlTables);
        // No selection, grouping or ordering, so the max covers the whole table and the aggregate
        // yields a single row.
        Cursor cursor = builder.query(db, sqlSelect, null,
                null, null, null, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            upgradeVersion = cursor.getInt(0);
        }
        cursor.close();
        return upgradeVersion;
    }



    // *****  METHOD FOR INSERT OR UPDATE DATA IN "ElectricalTable" TABLE  ******
    public long User_Operation(FormModel mFormModel)
    {
        // Saves one form. ExistorNot counts rows with the form's id: 0 leads to an insert, a
        // positive count to an update of every column by id. Returns insert's new row id or -1
        // when insert fails, the number of rows updated, or -2 if an exception was caught first.
        // Example: a new form with id 0, when no row has id 0, is inserted and may return 15;
        // saving it again with id 15 updates it and returns 1.
        SQLiteDatabase database = getWritableDatabase();

        ContentValues initialValues = new ContentValues();
        // -2 lies outside what insert (a row id or -1) and update (a count of 0 or more) return,
        // so callers can tell a caught exception apart.
        long result = -2;
        try
        {

            // This runs a full query, and the else-if below runs it again; since a count is never
            // negative, that second test holds whenever this one fails.
            if ( ExistorNot( mFormModel.getId())  == 0)
            {

                // A restored row keeps its id (above 0); a new one (id 0 or -1) gets one from SQLite,
                // which callers read from the return value or from selectMaxIdData.
                if (mFormModel.getId() > 0) initialValues.put(TAG_P_Id, mFormModel.getId());
                // The insert branch and the update branch fill the same columns in the same order;
                // a column added to one must be added to the other, or new forms and edited forms
                // store different fields.
                initialValues.put(TAG_P_C_NAME, mFormModel.getC_name());
                initialValues.put(TAG_P_LOCATION, mFormModel.getLocation());
                initialValues.put(TAG_P_PROJECT, mFormModel.getProject());
                initialValues.put(TAG_P_PLAN, mFormModel.getPlan());
                initialValues.put(TAG_P_CATEGORY_NAME, mFormModel.getCategory_name());
                initialValues.put(TAG_P_IMAGE_1, mFormModel.getImage1());
                initialValues.put(TAG_P_IMAGE_2, mFormModel.getImage2());
                initialValues.put(TAG_P_IMAGE_3, mFormModel.getImage3());
                initialValues.put(TAG_P_COMMENT, mFormModel.getComment());
                initialValues.put(TAG_P_DATE, mFormModel.getDate());
                initialValues.put(TAG_PROJECT_ID, mFormModel.getP_id());
                initialValues.put(TAG_PROJECT_TABLE_DATE, mFormModel.getPro_table_date());

                initialValues.put(TAG_P_DATE1, mFormModel.getI_date1());
                initialValues.put(TAG_P_DATE2, mFormModel.getI_date2());
                initialValues.put(TAG_P_DATE3, mFormModel.getI_date3());
                initialValues.put(TAG_P_TEMP1, mFormModel.getI_temp1());
                initialValues.put(TAG_P_TEMP2, mFormModel.getI_temp2());
                initialValues.put(TAG_P_TEMP3, mFormModel.getI_temp3());
                initialValues.put(TAG_P_NOTES, mFormModel.getNotes());
                initialValues.put(TAG_P_NOTES2, mFormModel.getNotes2());
                initialValues.put(TAG_P_NOTES3, mFormModel.getNotes3());
                initialValues.put(TAG_P_SORT_DATE, mFormModel.getCertficateSortDate());
                // pdf_status and cat_count come from FormModel's public fields rather than
                // getters, and the readers write them back the same way.
                initialValues.put(TAG_P_PDF_STATUS, mFormModel.pdf_status);
                initialValues.put(TAG_P_PDF_NAME, mFormModel.getPdfname());
                initialValues.put(TAG_P_REPRESENTATIVE, mFormModel.getRepresentative());
                initialValues.put(TAG_P_NOT_REPAIRED, mFormModel.getNot_repaired());
                initialValues.put(TAG_P_REPAIRED, mFormModel.getRepaired());


                initialValues.put(TAG_P_DATE4, mFormModel.getI_date4());
                initialValues.put(TAG_P_DATE5, mFormModel.getI_date5());
                initialValues.put(TAG_P_DATE6, mFormModel.getI_date6());
                initialValues.put(TAG_P_TEMP4, mFormModel.getI_temp4());
                initialValues.put(TAG_P_TEMP5, mFormModel.getI_temp5());
                initialValues.put(TAG_P_TEMP6, mFormModel.getI_temp6());
                initialValues.put(TAG_P_NOTES4, mFormModel.getNotes4());
                initialValues.put(TAG_P_NOTES5, mFormModel.getNotes5());
                initialValues.put(TAG_P_NOTES6, mFormModel.getNotes6());
                initialValues.put(TAG_P_IMAGE_4, mFormModel.getImage4());
                initialValues.put(TAG_P_IMAGE_5, mFormModel.getImage5());
                initialValues.put(TAG_P_IMAGE_6, mFormModel.getImage6());
                initialValues.put(TAG_P_CAT_CNT, mFormModel.cat_count);
                initialValues.put(TAG_P_COLOR_CODE, mFormModel.getColor_code());
                initialValues.put(TAG_P_CODE_COMMENTS, mFormModel.getCode_comments());
                initialValues.put(TAG_P_SPEC, mFormModel.getSpec());
                initialValues.put(TAG_P_PANEL, mFormModel.getPanel_type());
                // loc_id ties the form to its location: FetchAllCertificationList,
                // sortDataCertification and deleteLocation all select by it, so a wrong value
                // hides the form from its location's list.
                initialValues.put(TAG_P_LOC_ID, mFormModel.getLocId());

                initialValues.put(TAG_FORM_PDF_DATE, mFormModel.getPdfDate());
                initialValues.put(TAG_FORM_PDF_CUSTNAME, mFormModel.getPdfCustName());
                initialValues.put(TAG_FORM_PDF_TYPENAME, mFormModel.getPdfTypeName());
                initialValues.put(TAG_FORM_PDF_CHECKSTATUS, mFormModel.getPdfStatusName());
                initialValues.put(TAG_FORM_LOC_DATE, mFormModel.getLocDate());
                initialValues.put(TAG_FORM_TORQ_ARRAY, mFormModel.getTorqArray());
                initialValues.put(TAG_FORM_LOC_ADDRESS, mFormModel.getFormLocAddr());
                // onUpgrade adds these three columns when missing; the insert needs all of them to
                // be present in the table.
                initialValues.put(TAG_ADDITIONAL_PHOTO_ARRAY, mFormModel.getAdditionalPhotoArray());

                initialValues.put(TAG_P_TORQUETYPE, mFormModel.getTorquetype());
                initialValues.put(TAG_P_TORQUECAL, mFormModel.getTorquecal());



                // insert catches a SQLException itself, logs it and returns -1, so a failed insert
                // reaches the return without passing through the catch below.
                result = database.insert(Table_Electrical, null, initialValues);

                AppDelegate.LogT("Result of User Insert " + result + " , p id " + mFormModel.getP_id()+" id "+mFormModel.getId()+" copied database "+database.getPath() );
            }
            else if ( ExistorNot( mFormModel.getId())  > 0 )
            {
                // The id is written onto itself; the where clause below matches the same id, so
                // the update never moves the row.
                initialValues.put(TAG_P_Id, mFormModel.getId());
                initialValues.put(TAG_P_C_NAME, mFormModel.getC_name());
                initialValues.put(TAG_P_LOCATION, mFormModel.getLocation());
                initialValues.put(TAG_P_PROJECT, mFormModel.getProject());
                initialValues.put(TAG_P_PLAN, mFormModel.getPlan());
                initialValues.put(TAG_P_CATEGORY_NAME, mFormModel.getCategory_name());
                initialValues.put(TAG_P_IMAGE_1, mFormModel.getImage1());
                initialValues.put(TAG_P_IMAGE_2, mFormModel.getImage2());
                initialValues.put(TAG_P_IMAGE_3, mFormModel.getImage3());
                initialValues.put(TAG_P_COMMENT, mFormModel.getComment());
                initialValues.put(TAG_P_DATE, mFormModel.getDate());
                initialValues.put(TAG_PROJECT_ID, mFormModel.getP_id());
                initialValues.put(TAG_PROJECT_TABLE_DATE, mFormModel.getPro_table_date());

                initialValues.put(TAG_P_DATE1, mFormModel.getI_date1());
                initialValues.put(TAG_P_DATE2, mFormModel.getI_date2());
                initialValues.put(TAG_P_DATE3, mFormModel.getI_date3());
                initialValues.put(TAG_P_TEMP1, mFormModel.getI_temp1());
                initialValues.put(TAG_P_TEMP2, mFormModel.getI_temp2());
                initialValues.put(TAG_P_TEMP3, mFormModel.getI_temp3());
                initialValues.put(TAG_P_NOTES, mFormModel.getNotes());
                initialValues.put(TAG_P_NOTES2, mFormModel.getNotes2());
                initialValues.put(TAG_P_NOTES3, mFormModel.getNotes3());
                initialValues.put(TAG_P_SORT_DATE, mFormModel.getCertficateSortDate());
                initialValues.put(TAG_P_PDF_STATUS, mFormModel.pdf_status);
                initialValues.put(TAG_P_PDF_NAME, mFormModel.getPdfname());
                initialValues.put(TAG_P_REPRESENTATIVE, mFormModel.getRepresentative());
                initialValues.put(TAG_P_NOT_REPAIRED, mFormModel.getNot_repaired());
                initialValues.put(TAG_P_REPAIRED, mFormModel.getRepaired());


                initialValues.put(TAG_P_DATE4, mFormModel.getI_date4());
                initialValues.put(TAG_P_DATE5, mFormModel.getI_date5());
                initialValues.put(TAG_P_DATE6, mFormModel.getI_date6());
                initialValues.put(TAG_P_TEMP4, mFormModel.getI_temp4());
                initialValues.put(TAG_P_TEMP5, mFormModel.getI_temp5());
                initialValues.put(TAG_P_TEMP6, mFormModel.getI_temp6());
                initialValues.put(TAG_P_NOTES4, mFormModel.getNotes4());
                initialValues.put(TAG_P_NOTES5, mFormModel.getNotes5());
                initialValues.put(TAG_P_NOTES6, mFormModel.getNotes6());
                initialValues.put(TAG_P_IMAGE_4, mFormModel.getImage4());
                initialValues.put(TAG_P_IMAGE_5, mFormModel.getImage5());
                initialValues.put(TAG_P_IMAGE_6, mFormModel.getImage6());
                initialValues.put(TAG_P_CAT_CNT, mFormModel.cat_count);
                initialValues.put(TAG_P_COLOR_CODE, mFormModel.getColor_code());
                initialValues.put(TAG_P_CODE_COMMENTS, mFormModel.getCode_comments());
                initialValues.put(TAG_P_SPEC, mFormModel.getSpec());
                initialValues.put(TAG_P_PANEL, mFormModel.getPanel_type());
                initialValues.put(TAG_P_LOC_ID, mFormModel.getLocId());

                initialValues.put(TAG_FORM_PDF_DATE, mFormModel.getPdfDate());
                initialValues.put(TAG_FORM_PDF_CUSTNAME, mFormModel.getPdfCustName());
                initialValues.put(TAG_FORM_PDF_TYPENAME, mFormModel.getPdfTypeName());
                initialValues.put(TAG_FORM_PDF_CHECKSTATUS, mFormModel.getPdfStatusName());
                initialValues.put(TAG_FORM_LOC_DATE, mFormModel.getLocDate());
                initialValues.put(TAG_FORM_TORQ_ARRAY, mFormModel.getTorqArray());
                initialValues.put(TAG_FORM_LOC_ADDRESS, mFormModel.getFormLocAddr());
                initialValues.put(TAG_ADDITIONAL_PHOTO_ARRAY, mFormModel.getAdditionalPhotoArray());
                initialValues.put(TAG_P_TORQUETYPE, mFormModel.getTorquetype());
                initialValues.put(TAG_P_TORQUECAL, mFormModel.getTorquecal());



                // The id is joined into the where clause as a number, for example id=15; update
                // returns how many rows matched.
                result = database.update(Table_Electrical, initialValues, TAG_P_Id + "=" + mFormModel.getId(), null);
                AppDelegate.LogT("Result of User Update " + result);
                // Only the update branch closes the handle; the insert branch leaves it open, and
                // the helper reopens a closed handle on the next get call.
                database.close();
            }}
        catch(Exception exception)
        {
            // The exception is logged and not rethrown; result stays -2 unless insert or update
            // had already returned a value.
            AppDelegate.LogE ( exception);
        }

        return result;

    }



    // *****  METHOD FOR INSERT OR UPDATE DATA IN "ProjectTable" TABLE  ******
    public long UserProjectOperation(ProjectModel projectModel)
    {
        // Writes a project only when no project already has its name; when one does, nothing is
        // written and -2 is returned, even for an update that keeps the old name. Otherwise
        // project_id decides: no row with it gives an insert, a matching row gives an update.
        // Example: renaming project 3 from North to South finds no South and finds id 3, so row 3
        // is updated.
        SQLiteDatabase database = getWritableDatabase();

        ContentValues initialValues = new ContentValues();
        // mUpdateValues carries only the new name under the project column, the copy of the
        // project name that form rows keep.
        ContentValues mUpdateValues  = new ContentValues();

        long result = -2;
        try
        {

            // The name check comes before the id check, so a name already in use blocks both
            // insert and update.
            if ( projectExistorNot(  projectModel.getPro_name())  == 0)
            {

                if ( ProjectIdExistorNot(  projectModel.getPro_id()) == 0 )
                {
                    // A restored project keeps its id; one made on the screens (id 0) gets a new one.
                    if (projectModel.getPro_id() > 0) initialValues.put(TAG_PRO_TABLE_ID, projectModel.getPro_id());
                    initialValues.put(TAG_PROJECT_NAME, projectModel.getPro_name());
                    initialValues.put(TAG_PRO_DATE, projectModel.getProject_date());
                    // A null plan grid id is stored as NULL here and not replaced by the column's
                    // '0' default, because the key is present in the values.
                    initialValues.put(TAG_PRO_PLAN_GRID_ID, projectModel.getPlanGridProID());

                    // Runs on the same handle as the checks; this insert branch doesn't close it.
                    result = database.insert(Table_Project, null, initialValues);
                    AppDelegate.LogT("Pro id in insert  "+projectModel.getPlanGridProID());
                    AppDelegate.LogT("Result of Project Insert " + result + " , " + projectModel.getPro_id());

                }
                else
                if ( ProjectIdExistorNot(  projectModel.getPro_id()) > 0 )
                {

                    initialValues.put(TAG_PROJECT_NAME, projectModel.getPro_name());
                    initialValues.put(TAG_PRO_DATE, projectModel.getProject_date());
                    initialValues.put(TAG_PRO_PLAN_GRID_ID, projectModel.getPlanGridProID());

                    mUpdateValues.put(TAG_P_PROJECT,projectModel.getPro_name());


                    AppDelegate.LogT("Pro id in update   "+projectModel.getPlanGridProID());
                    // project_id is joined into the where clause; the return value counts only the
                    // ProjectTable rows updated.
                    result = database.update(Table_Project, initialValues, TAG_PRO_TABLE_ID + "=" + projectModel.getPro_id(), null);
                    database.update(Table_Location, mUpdateValues, TAG_PROJECT_ID + "=" + projectModel.getPro_id(), null);
                    database.update(Table_Electrical, mUpdateValues, TAG_PROJECT_ID + "=" + projectModel.getPro_id(), null);
                    AppDelegate.LogT("Result of Project Update " + result + " , " + projectModel.getPro_id());
                    database.close();

                }

            }
        }
        catch(Exception exception)
        {
            AppDelegate.LogE(exception );
        }

        return result;

    }

    /**
     * Inserts or updates a location by locTableID alone: unlike projects there is no name check,
     * so two locations can share a name. Returns insert's row id, the update count, or -2 after a
     * caught exception.
     */
    public long UserLocationOperation(LocationModel mLocationModel)
    {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues initialValues = new ContentValues();
        // mLocValues holds only the location column, the name that form rows store next to their
        // loc_id.
        ContentValues mLocValues  = new ContentValues();
        long result = -2;
        try
        {

            // Same count-then-branch pattern as User_Operation; the count is queried again in the
            // else-if.
            if ( locationIdExistOrNot(  mLocationModel.getLocTableID()) == 0 )
            {

                    // A restored location keeps its locTableID; one made on the screens (0) gets a new one.
                    if (mLocationModel.getLocTableID() > 0) initialValues.put(TAG_LOCTABLEID, mLocationModel.getLocTableID());
                    initialValues.put(TAG_LOC_NAME, mLocationModel.getLoc_name());
                    initialValues.put(TAG_LOC_DATE, mLocationModel.getLoc_date());
                    // loc_project_id places the location under a project; FetchAllLocationList
                    // lists by it and deleteRow deletes by it.
                    initialValues.put(TAG_LOC_PROJECT_ID, mLocationModel.getLoc_project_id());

                    result = database.insert(Table_Location, null, initialValues);
                    AppDelegate.LogT("Result of Project Insert " + result + " , " + mLocationModel.getLocTableID());
                }
                else
                if(locationIdExistOrNot(  mLocationModel.getLocTableID()) > 0)
                {

                    initialValues.put(TAG_LOC_NAME, mLocationModel.getLoc_name());
                    initialValues.put(TAG_LOC_DATE, mLocationModel.getLoc_date());
                    initialValues.put(TAG_LOC_PROJECT_ID, mLocationModel.getLoc_project_id());
                    mLocValues.put(TAG_P_LOCATION,mLocationModel.getLoc_name());
                    // The where clause matches locTableID; the return value counts LocationTable
                    // rows only, not the form rows changed next.
                    result = database.update(Table_Location, initialValues, TAG_LOCTABLEID + "=" + mLocationModel.getLocTableID(), null);
                    // Forms keep the location name as well as its loc_id; this writes the new name
                    // into every form whose loc_id equals this locTableID.
                    database.update(Table_Electrical, mLocValues, TAG_P_LOC_ID + "=" + mLocationModel.getLocTableID(), null);
                    AppDelegate.LogT("Result of Project Update " + result + " , " + mLocationModel.getLocTableID());
                    database.close();

                }

            }
        catch(Exception exception)
        {
            AppDelegate.LogE(exception );
        }

        return result;

    }







    //  -----------------  CHECK IS PROJECT EXIST OR NOT  -------------------

    public int ProjectIdExistorNot(int Pro_id)
    {

        // Counts ProjectTable rows whose project_id matches; callers treat 0 as absent and any
        // positive count as present. The id is quoted, for example project_id = '3'.
        String selectquery = "SELECT  * FROM " + Table_Project+ " where project_id = '"+Pro_id +"'";

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery(selectquery, null);
        int ExistOrNotCnt   = cursor.getCount();
        cursor.close();

        AppDelegate.LogT("project id Exist or not Query cnt "+ExistOrNotCnt +" id "+ Pro_id+" query "+selectquery);

        return ExistOrNotCnt;
    }


    public int projectExistorNot(String Pro_name)
    {

        // The name is bound through the ? placeholder rather than joined into the SQL text, so
        // quotes in a project name don't change the statement.
        String selectquery = "SELECT  * FROM " + Table_Project+ " where project_name = ?";
        AppDelegate.LogT("Exist PROJECT Query "+selectquery);

        SQLiteDatabase database = this.getReadableDatabase();

        // String.valueOf turns a null name into the text null, so a null name matches only a
        // project literally named that.
        Cursor cursor = database.rawQuery(selectquery, new String[]{String.valueOf(Pro_name)});
        int ExistOrNotCnt   = cursor.getCount();
        cursor.close();


        return ExistOrNotCnt;
    }

    /**
     * Counts LocationTable rows with this locTableID; UserLocationOperation calls it up to twice
     * per save.
     */
    public int locationIdExistOrNot(int location_Id)
    {
        String selectquery = "SELECT  * FROM " + Table_Location+ " where locTableID = '"+location_Id +"'";

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery(selectquery, null);
        int ExistOrNotCnt   = cursor.getCount();
        cursor.close();

        AppDelegate.LogT("project id Exist or not Query cnt "+ExistOrNotCnt +" id "+ location_Id+" query "+selectquery);

        return ExistOrNotCnt;
    }

    /**
     * Matches the name across every project, since the query has no loc_project_id condition; the
     * name is bound through the placeholder.
     */
    public int LocationExistOrNot(String location_name)
    {
        String selectquery = "SELECT  * FROM " + Table_Location+ " where loc_name = ?";
        AppDelegate.LogT("Exist PROJECT Query "+selectquery);

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery(selectquery, new String[]{String.valueOf(location_name)});
        int ExistOrNotCnt   = cursor.getCount();
        cursor.close();


        return ExistOrNotCnt;
    }


    /**
     * Counts forms with this id; a model whose id is 0 or -1 finds no row unless one was stored
     * with that id, which sends User_Operation to its insert branch.
     */
    public int ExistorNot(int form_id)
    {

        String selectquery = "SELECT  * FROM " + Table_Electrical + " where " + TAG_P_Id + " = '" + form_id + "'";

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery(selectquery, null);
        int ExistOrNotCnt = cursor.getCount();
        cursor.close();


        return ExistOrNotCnt;
    }


    // *****  METHOD FOR FETCH DATA FROM "ProjectTable" TABLE

    public ArrayList< ProjectModel > FetchAllProjectList()
    {

        // Every project, with no ORDER BY, so the order is whatever SQLite returns; an empty table
        // yields an empty list, never null.
        String selectQuery = "SELECT  * FROM " + Table_Project ;


        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        ProjectModel mProjectModel ;
        ArrayList < ProjectModel > mListOfProject = new ArrayList<>();

        // cnt > 0 together with moveToFirst guards the do-while, which reads the current row
        // before it moves; without the guard the first read would run on an empty cursor.
        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    mProjectModel = new ProjectModel();

                    mProjectModel.setPro_id(cursor.getInt(cursor.getColumnIndex(TAG_PRO_TABLE_ID)));
                    AppDelegate.LogT("current id is "+cursor.getInt(cursor.getColumnIndex(TAG_PRO_TABLE_ID)));
                    mProjectModel.setPro_name(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_NAME)));
                    mProjectModel.setProject_date(cursor.getString(cursor.getColumnIndex(TAG_PRO_DATE)));
                    // project_plan_grid_id is present once onUpgrade has added it or when the file
                    // already had it.
                    mProjectModel.setPlanGridProID(cursor.getString(cursor.getColumnIndex(TAG_PRO_PLAN_GRID_ID)));

                    mListOfProject.add(mProjectModel);

                } while (cursor.moveToNext());
            }
        }


        // The cursor is closed but the handle is not, so later calls share it.
        cursor.close();
        AppDelegate.LogT("Fetch all project list Query "+selectQuery+" , "+cnt);

        return mListOfProject;
    }
    /**
     * Lists the locations of one project, matched by loc_project_id; the id is joined as a number,
     * for example loc_project_id = 3.
     */
    public ArrayList< LocationModel > FetchAllLocationList(int project_id,String ProjectName)
    {

        String selectQuery = "SELECT  * FROM " + Table_Location + " WHERE loc_project_id = "+project_id ;


        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        LocationModel mLocationModel ;
        ArrayList < LocationModel > mLocationList = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    mLocationModel = new LocationModel();

                    mLocationModel.setLocTableID(cursor.getInt(cursor.getColumnIndex(TAG_LOCTABLEID)));
                    AppDelegate.LogT("current id is "+cursor.getInt(cursor.getColumnIndex(TAG_LOCTABLEID)));
                    mLocationModel.setLoc_name(cursor.getString(cursor.getColumnIndex(TAG_LOC_NAME)));
                    mLocationModel.setLoc_date(cursor.getString(cursor.getColumnIndex(TAG_LOC_DATE)));
                    mLocationModel.setLoc_project_id(cursor.getInt(cursor.getColumnIndex(TAG_LOC_PROJECT_ID)));
                    // LocationTable has no project name column; the caller's argument is copied
                    // into every model, so the name is only as correct as what the caller passes.
                    mLocationModel.setLoc_project_name(ProjectName);

                    mLocationList.add(mLocationModel);

                } while (cursor.moveToNext());
            }
        }


        cursor.close();
        AppDelegate.LogT("Fetch all project list Query "+selectQuery+" , "+cnt);

        return mLocationList;
    }
    /**
     * Only location_id filters the rows, with no ORDER BY; project_id reaches just the log line.
     * Example: location_id 7 yields every form with loc_id = 7.
     */
    public ArrayList< FormModel > FetchAllCertificationList(int project_id,int location_id)
    {
        String selectQuery = "SELECT  * FROM " + Table_Electrical+" where loc_id = "+location_id;

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        FormModel empObject ;
        ArrayList < FormModel > regModels = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    empObject = new FormModel();

                    // Columns map one to one onto FormModel setters; id, p_id, loc_id, pdf_status
                    // and cat_cnt are read with getInt and every other column with getString.
                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));
                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    // A new FormModel is made for each row, so list entries don't share state.
                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        AppDelegate.LogT("fetch all certification list Query "+selectQuery+" , "+cnt +" , "+project_id);


        return regModels;
    }

    /**
     * Forms with pdf_status 1 from every project and location, in no set order; an empty result
     * gives an empty list.
     */
    public ArrayList< FormModel > FetchData()
    {

        String selectQuery = "SELECT  * FROM " + Table_Electrical +" WHERE pdf_status = 1 ";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        FormModel empObject ;
        ArrayList < FormModel > regModels = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    empObject = new FormModel();

                    // Same column-to-field mapping as FetchAllCertificationList; each reader
                    // repeats it, so a field added to FormModel needs its line in every one of
                    // them.
                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));
                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        AppDelegate.LogT("saved form fetch data query =>"+selectQuery+" cnt "+cnt);


        return regModels;
    }



    /**
     * sort_id selects the sort key: 1 is sort_date, 2 is c_name
     * case-folded, 3 is not_repaired_status and 4 is repaired_status. Any other value leaves the
     * query empty.
     */
    public ArrayList< FormModel > sortDataWithoutHeader( String orderBy,int sort_id)
    {
        String selectQuery = "";

        if (sort_id == 1) {
            // orderBy is joined straight onto the column name, so it must start with a space: "
            // DESC" gives ORDER BY sort_date DESC, while "DESC" would produce the name
            // sort_dateDESC.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " ORDER BY " + TAG_P_SORT_DATE +""+ orderBy;
        } else if (sort_id == 2) {
            // Here a space already follows the closing parenthesis, so both "DESC" and " DESC"
            // give ORDER BY LOWER ( c_name ) DESC; LOWER makes "apple" and "Apple" sort together.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " ORDER BY LOWER ( " + TAG_P_C_NAME + " ) "+orderBy;
        } else if (sort_id == 3) {
            // Same rule as key 1: orderBy needs its own leading space here and in key 4.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " ORDER BY "+ TAG_P_NOT_REPAIRED +""+ orderBy;
        } else if(sort_id == 4) {
             selectQuery = "SELECT  * FROM " + Table_Electrical + " ORDER BY "+ TAG_P_REPAIRED +""+ orderBy;
        }


        SQLiteDatabase database = this.getReadableDatabase();
        // No branch has a WHERE clause, so forms of every project and location are returned.
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        FormModel empObject ;
        ArrayList < FormModel > regModels = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    empObject = new FormModel();

                    // Mapping as in FetchAllCertificationList, one new FormModel per row.
                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));
                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        AppDelegate.LogT("sort form fetch data query =>"+selectQuery+" cnt "+cnt);


        return regModels;
    }

    /**
     * Sorts pdf_status 1 forms by pro_date first, then by the key sort_id picks. For key 1,
     * case1Order applies to pro_date and case2Order to sort_date; for keys 2 to 4 the roles swap,
     * with case2Order on pro_date and case1Order on the key. Key 5 uses case2Order for both
     * pro_date and category_name, and any other sort_id leaves the query empty.
     */
    public ArrayList< FormModel > sortData( String case1Order,String case2Order,int sort_id)
    {
        String selectQuery = "";

        if (sort_id == 1) {
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE pdf_status = 1  ORDER BY "+TAG_PROJECT_TABLE_DATE  + case1Order +", "+ TAG_P_SORT_DATE  +case2Order;
        } else if (sort_id == 2) {
            // Example: case1Order " ASC" and case2Order " DESC" give ORDER BY pro_date DESC ,
            // LOWER ( c_name )  ASC. Both strings must start with a space, since each is joined
            // straight onto a column name in some branch.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE pdf_status = 1  ORDER BY "
                    +TAG_PROJECT_TABLE_DATE+case2Order +" , LOWER ( " + TAG_P_C_NAME + " ) "+case1Order;
        } else if (sort_id == 3 ) {
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE pdf_status = 1  ORDER BY "+ TAG_PROJECT_TABLE_DATE+case2Order+" , "+ TAG_P_NOT_REPAIRED  + case1Order;
        } else if(sort_id == 4) {
             selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE pdf_status = 1  ORDER BY "+ TAG_PROJECT_TABLE_DATE+case2Order +" , "+ TAG_P_REPAIRED + case1Order;
        }else
        if(sort_id == 5)
        {
            // category_name is folded through LOWER like c_name, so case doesn't split the groups.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE pdf_status = 1  ORDER BY "+ TAG_PROJECT_TABLE_DATE+case2Order +" , LOWER ( " + TAG_P_CATEGORY_NAME + " ) "+case2Order;


        }


        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        FormModel empObject ;
        ArrayList < FormModel > regModels = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    empObject = new FormModel();

                    // Mapping as in the other form readers; a column added to FormModel needs its
                    // line here as well.
                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));

                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        AppDelegate.LogT("sort form fetch data query =>"+selectQuery+" cnt "+cnt);


        return regModels;
    }
    /**
     * Selects the row whose id equals the table's largest id through a subquery. On an empty table
     * max(id) is NULL, id = NULL matches nothing, and the method returns the unfilled FormModel
     * created below instead of null.
     */
    public FormModel selectMaxIdData()
    {

        String selectQuery = "SELECT * FROM "+ Table_Electrical +" WHERE "+ TAG_P_Id +" = (SELECT max("+ TAG_P_Id +") FROM "+ Table_Electrical +")" ;


        FormModel empObject ;

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        ArrayList<FormModel> regModels = new ArrayList<>();
        // Created before the loop and filled in place, so this same object is returned whether or
        // not a row was found.
        empObject = new FormModel();
        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Logs the model's id before this row is copied in, so it shows the value
                    // FormModel starts with, followed by the column index of id.
                    AppDelegate.LogT("id in max fn is  , "+empObject.getId()+" , "+ cursor.getColumnIndex(TAG_P_Id));

                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));

                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }


        cursor.close();
        AppDelegate.LogT("max id fetch data query =>"+selectQuery+" cnt "+cnt);


        return empObject;
    }




    // *****  METHOD FOR EXPORT DATABASE INTO SDCARD ******
    public void ExportToSdCard()
    {

        try
        {
            // getExternalStorageDirectory is the root of shared storage; the backup path below is
            // resolved against it.
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();


            // Copies only when the storage state is MEDIA_MOUNTED, meaning readable and writable;
            // any other state is logged and nothing is written.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {

                Log.d("Test", "sdcard mounted and writable");
                // The source path is built from the data directory plus the package's databases
                // folder. Example: /data +
                // //data//com.sysatra//databases//sysatra.sqlite.
                String currentDBPath = "//data//com.sysatra//databases//"+ DATABASE_NAME;
                // Relative to the storage root, so the copy lands at Pictures/sysatraDemo.sqlite
                // there; FileOutputStream replaces an earlier copy of that name, and a missing
                // Pictures folder makes it throw, which the outer catch logs.
                String backupPath = "Pictures/sysatraDemo.sqlite";

                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupPath);

                // Until the database has been opened on the device the file doesn't exist, and
                // only a log line is written.
                if (currentDB.exists())
                {

                    // try-with-resources closes both channels when the copy finishes or throws;
                    // the exception then reaches the outer catch.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        // Copies src.size() bytes, starting at position 0 of the source, into the
                        // destination from its beginning.
                        dst.transferFrom(src, 0, src.size());
                    }

                }
                else
                {

                    AppDelegate.LogT("does not exists");

                }
            }
            else
            {

                AppDelegate.LogT(" can not write ");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Failures are only logged; the caller gets no result and can't tell whether a copy
            // was made.
            AppDelegate.LogE (e  +" in catch ");
        }



    }



    // *****  METHOD FOR DELETE DATA FROM TABLE   ******
    public void deleteForm(String ID)
    {
        try
        {
            // The ID string is joined into the where clause as is, so it must be the numeric text
            // of a form id, for example "12" gives id = 12. Errors are logged and not rethrown,
            // and the handle stays open.
            SQLiteDatabase database = this.getWritableDatabase();
            database.delete(Table_Electrical, TAG_P_Id +" = "+ ID, null);

        }
        catch (Exception e)
        {
            AppDelegate.LogE(e);
        }

    }

    // *****  METHOD FOR DELETE ALL DATA AND THE DATABASE   ******
    public void Delete_Database()
    {

        SQLiteDatabase database = this.getWritableDatabase();

        // Clears all three tables and then removes the file itself; deleting the file also removes
        // the upgrades table, which is not cleared here.
        database.execSQL("delete from " + Table_Electrical);
        database.execSQL("delete from " + Table_Project);
        database.execSQL("delete from " + Table_Location);

        // Closed first, so the next getReadableDatabase or getWritableDatabase call opens a new
        // file through the helper instead of reusing this handle.
        database.close();
        // deleteDatabase removes the file by name from the app's database directory, together with
        // its journal files.
        mContext.deleteDatabase(DATABASE_NAME);

    }

    /**
     * This deletes the project row, every form whose p_id is projectId and every location whose
     * loc_project_id is projectId.
     */
    public void deleteRow(int projectId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        AppDelegate.LogT("id in delete db is "+projectId);
        // Each of the three deletes matches projectId directly rather than through another table,
        // so their order doesn't change which rows go; the id is quoted, for example project_id =
        // '3'.
        db.execSQL("DELETE FROM " + Table_Project + " WHERE " + TAG_PRO_TABLE_ID + " = '" + projectId + "'");
        db.execSQL("DELETE FROM " + Table_Electrical + " WHERE " + TAG_PROJECT_ID + " = '" + projectId + "'");
        db.execSQL("DELETE FROM " +Table_Location  + " WHERE " + TAG_LOC_PROJECT_ID + " = '" + projectId + "'");
        db.close();

    }
    /**
     * Removes a location's forms first and then the location row; both match locationId directly,
     * so the order doesn't decide the result. The owning project and its other locations are left
     * as they are.
     */
    public void deleteLocation(int locationId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        AppDelegate.LogT("id in delete db is "+locationId);
        db.execSQL("DELETE FROM " + Table_Electrical + " WHERE " + TAG_P_LOC_ID + " = '" + locationId + "'");
        db.execSQL("DELETE FROM " +Table_Location  + " WHERE " + TAG_LOCTABLEID + " = '" + locationId + "'");
        db.close();

    }
    /**
     * sort_id selects the sort key, as in sortDataWithoutHeader, but results are limited to one
     * loc_id. Key 5 sorts by panel_type case-folded. Any other value leaves the query empty.
     */
    public ArrayList< FormModel > sortDataCertification( String orderBy,int sort_id,int locationId)
    {
        String selectQuery = "";

        if (sort_id == 1) {
            // Example: locationId 7 and orderBy " DESC" give WHERE loc_id = 7 ORDER BY sort_date
            // DESC; as in sortDataWithoutHeader, keys 1, 3 and 4 need the leading space in
            // orderBy.
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE loc_id = "+locationId+" ORDER BY " + TAG_P_SORT_DATE +""+ orderBy;
        } else if (sort_id == 2) {
            selectQuery = "SELECT  * FROM " + Table_Electrical +" WHERE loc_id = "+locationId + " ORDER BY LOWER ( " + TAG_P_C_NAME + " ) "+orderBy;
        } else if (sort_id == 3) {
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE loc_id = "+locationId + " ORDER BY "+ TAG_P_NOT_REPAIRED +""+ orderBy;
        } else if(sort_id == 4) {
            selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE loc_id = "+locationId + " ORDER BY "+ TAG_P_REPAIRED +""+ orderBy;
        }
        else if(sort_id == 5)
        {

        // Key 5 sorts by panel_type; unlike the other keys here it has no counterpart in
        // sortDataWithoutHeader.
        selectQuery = "SELECT  * FROM " + Table_Electrical + " WHERE loc_id = "+locationId + " ORDER BY LOWER ( " + TAG_P_PANEL + " ) "+orderBy;

        }


        SQLiteDatabase database = this.getReadableDatabase();
        // locationId is joined into the SQL as a number, so only forms of that one location are
        // returned.
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        FormModel empObject ;
        ArrayList < FormModel > regModels = new ArrayList<>();

        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {
                    empObject = new FormModel();

                    // Mapping as in the other form readers, one new FormModel per row.
                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));
                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();


        AppDelegate.LogT("sort form fetch data query =>"+selectQuery+" cnt "+cnt);


        return regModels;
    }




    /**
     * Looks up one form by id. When no row matches, the FormModel created below comes back
     * unfilled, so the result is never null; if several rows matched, the same object is filled on
     * each pass and the last row's values remain.
     */
    public FormModel selectCertificateData(int certificateID)
    {

        String selectQuery = "SELECT * FROM "+ Table_Electrical +" WHERE "+ TAG_P_Id +" = "+certificateID ;


        FormModel empObject ;

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        ArrayList<FormModel> regModels = new ArrayList<>();
        empObject = new FormModel();
        if (cnt > 0) {
            if (cursor.moveToFirst()) {
                do {

                    empObject.setId(cursor.getInt(cursor.getColumnIndex(TAG_P_Id)));
                    empObject.setC_name(cursor.getString(cursor.getColumnIndex(TAG_P_C_NAME)));
                    empObject.setLocation(cursor.getString(cursor.getColumnIndex(TAG_P_LOCATION)));
                    empObject.setComment(cursor.getString(cursor.getColumnIndex(TAG_P_COMMENT)));
                    empObject.setDate(cursor.getString(cursor.getColumnIndex(TAG_P_DATE)));
                    empObject.setCategory_name(cursor.getString(cursor.getColumnIndex(TAG_P_CATEGORY_NAME)));

                    empObject.setImage1(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_1)));
                    empObject.setImage2(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_2)));
                    empObject.setImage3(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_3)));
                    empObject.setPlan(cursor.getString(cursor.getColumnIndex(TAG_P_PLAN)));
                    empObject.setProject(cursor.getString(cursor.getColumnIndex(TAG_P_PROJECT)));
                    empObject.setP_id(cursor.getInt(cursor.getColumnIndex(TAG_PROJECT_ID)));
                    empObject.setPro_table_date(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
                    empObject.setI_date1(cursor.getString(cursor.getColumnIndex(TAG_P_DATE1)));
                    empObject.setI_date2(cursor.getString(cursor.getColumnIndex(TAG_P_DATE2)));
                    empObject.setI_date3(cursor.getString(cursor.getColumnIndex(TAG_P_DATE3)));
                    empObject.setI_temp1(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP1)));
                    empObject.setI_temp2(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP2)));
                    empObject.setI_temp3(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP3)));
                    empObject.setNotes(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES)));
                    empObject.setNotes2(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES2)));
                    empObject.setNotes3(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES3)));

                    empObject.setCertficateSortDate(cursor.getString(cursor.getColumnIndex(TAG_P_SORT_DATE)));
                    empObject.pdf_status = cursor.getInt(cursor.getColumnIndex(TAG_P_PDF_STATUS));
                    empObject.setPdfname(cursor.getString(cursor.getColumnIndex(TAG_P_PDF_NAME)));
                    empObject.setNot_repaired(cursor.getString(cursor.getColumnIndex(TAG_P_NOT_REPAIRED)));
                    empObject.setRepaired(cursor.getString(cursor.getColumnIndex(TAG_P_REPAIRED)));
                    empObject.setRepresentative(cursor.getString(cursor.getColumnIndex(TAG_P_REPRESENTATIVE)));

                    empObject.setImage4(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_4)));
                    empObject.setImage5(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_5)));
                    empObject.setImage6(cursor.getString(cursor.getColumnIndex(TAG_P_IMAGE_6)));

                    empObject.setI_date4(cursor.getString(cursor.getColumnIndex(TAG_P_DATE4)));
                    empObject.setI_date5(cursor.getString(cursor.getColumnIndex(TAG_P_DATE5)));
                    empObject.setI_date6(cursor.getString(cursor.getColumnIndex(TAG_P_DATE6)));
                    empObject.setI_temp4(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP4)));
                    empObject.setI_temp5(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP5)));
                    empObject.setI_temp6(cursor.getString(cursor.getColumnIndex(TAG_P_TEMP6)));
                    empObject.setNotes4(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES4)));
                    empObject.setNotes5(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES5)));
                    empObject.setNotes6(cursor.getString(cursor.getColumnIndex(TAG_P_NOTES6)));

                    empObject.cat_count = cursor.getInt(cursor.getColumnIndex(TAG_P_CAT_CNT));
                    empObject.setColor_code(cursor.getString(cursor.getColumnIndex(TAG_P_COLOR_CODE)));
                    empObject.setCode_comments(cursor.getString(cursor.getColumnIndex(TAG_P_CODE_COMMENTS)));
                    empObject.setSpec(cursor.getString(cursor.getColumnIndex(TAG_P_SPEC)));
                    empObject.setPanel_type(cursor.getString(cursor.getColumnIndex(TAG_P_PANEL)));
                    empObject.setLocId(cursor.getInt(cursor.getColumnIndex(TAG_P_LOC_ID)));

                    empObject.setPdfDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_DATE)));
                    empObject.setPdfCustName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
                    empObject.setPdfTypeName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
                    empObject.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
                    empObject.setLocDate(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_DATE)));
                    empObject.setTorqArray(cursor.getString(cursor.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
                    empObject.setFormLocAddr(cursor.getString(cursor.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
                    empObject.setAdditionalPhotoArray(cursor.getString(cursor.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));


                    // Logs the tor_cal value of this row before it is copied into the model.
                    AppDelegate.LogT("max tor type fetch data query =>"+cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquecal(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUECAL)));
                    empObject.setTorquetype(cursor.getString(cursor.getColumnIndex(TAG_P_TORQUETYPE)));


                    regModels.add(empObject);

                } while (cursor.moveToNext());
            }
        }


        cursor.close();
        AppDelegate.LogT("max id fetch data query =>"+selectQuery+" cnt "+cnt);


        return empObject;
    }



    /**
     * Maps ImgNum 1 to 6 onto image_1 to image_6 and reports whether that column holds text for
     * the form; any other ImgNum leaves selectColumn empty.
     */
    public  boolean isImageExist(int certId,int ImgNum)
    {
         String selectColumn = "";


        if ( ImgNum == 1)
        {
            selectColumn = TAG_P_IMAGE_1;

        }
        else if ( ImgNum == 2)
        {
            selectColumn = TAG_P_IMAGE_2;

        }
        else if ( ImgNum == 3)
        {
            selectColumn = TAG_P_IMAGE_3;

        }
        else if ( ImgNum == 4)
        {
            selectColumn = TAG_P_IMAGE_4;

        }
        else if ( ImgNum == 5)
        {
            selectColumn = TAG_P_IMAGE_5;

        }
        else if ( ImgNum == 6)
        {
            selectColumn = TAG_P_IMAGE_6;

        }

        // Example: certId 12 and ImgNum 3 give SELECT image_3 FROM ElectricalTable where id =
        // '12'.
        String selectQuery = "SELECT " + selectColumn + " FROM " + Table_Electrical +" where "+ TAG_P_Id +" = '" + certId + "'";

        AppDelegate.LogT("Image Exist Query "+selectQuery +" , "+ImgNum );

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        // Goes on only when the form row exists; a missing form counts as having no image.
        if (cursor != null && cnt > 0 && cursor.moveToFirst())
        {
            // A NULL value and an empty string both count as no image, while any text of length 1
            // or more counts as one. Example: "" gives false.
            if (cursor.getString(cursor.getColumnIndex(selectColumn)) == null || !(cursor.getString(cursor.getColumnIndex(selectColumn)).length() > 0))
            {
                cursor.close();
                return false;
            }


        }
        else
        {
            cursor.close();
            return false;
        }





        // Reached only when the row exists and the column holds non-empty text, so the method
        // returns true.
        cursor.close();


        return true;

    }



}
