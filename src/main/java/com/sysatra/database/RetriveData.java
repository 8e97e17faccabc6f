/*
 * Loads saved projects, locations and electrical inspection forms from a SQLite file kept under
 * the shared external storage Pictures folder, and turns each row into a model object. Each of the
 * three read methods opens the file itself, runs a full-table select, copies columns into models
 * by the column-name constants, and closes the cursor and database in its finally block, so no
 * connection is held between calls and they can run in any order. When the file is absent, each
 * method deletes the hidden screenshots folder and returns an empty list.
 */
package com.sysatra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The read methods share no state apart from the column-name constants, so no call depends on an
 * earlier one.
 */
public class RetriveData {
	/**
	 * Table read by mRetriveLocationList; the other two methods write their table names inline in
	 * the query.
	 */
	private final static String Table_Location="LocationTable";

	/**
	 * Column names in ProjectTable and ElectricalTable must match the stored schema exactly, since
	 * a name the table lacks gives getColumnIndex -1 and the read that follows throws, failing the
	 * whole call into its catch.
	 */
	private static final String TAG_PRO_TABLE_ID = "project_id";
	private static final String TAG_PROJECT_NAME = "project_name";
	private static final String TAG_PROJECT_TABLE_DATE = "pro_date";
	private static final String TAG_PRO_PLAN_GRID_ID = "project_plan_grid_id";
	private static final String TAG_PROJECT_ID = "p_id";

	/**
	 * LocationTable columns. TAG_LOC_DATE and TAG_FORM_LOC_DATE both hold loc_date, so locations
	 * and forms read a column of the same name from their own tables.
	 */
	private static final String TAG_LOCTABLEID = "locTableID";
	private static final String TAG_LOC_PROJECT_ID = "loc_project_id";
	private static final String TAG_LOC_NAME = "loc_name";
	private static final String TAG_PRO_DATE = "project_date";
	private static final String TAG_LOC_DATE = "loc_date";

	/**
	 * ElectricalTable columns; the numbered groups (image, date, temp and notes, one to six) map
	 * one to one onto the matching FormModel setters.
	 */
	private static final String TAG_P_C_NAME = "c_name";
	private static final String TAG_P_LOCATION = "location";
	private static final String TAG_P_COMMENT = "comment";
	private static final String TAG_P_DATE = "date";
	private static final String TAG_P_CATEGORY_NAME = "category_name";
	private static final String TAG_P_IMAGE_1 = "image_1";
	private static final String TAG_P_IMAGE_2 = "image_2";
	private static final String TAG_P_IMAGE_3 = "image_3";
	private static final String TAG_P_PLAN = "plan";
	private static final String TAG_P_PROJECT = "project";
	private static final String TAG_P_PANEL = "panel_type";
	private static final String TAG_P_SPEC= "spec";
	private static final String TAG_P_TORQUECAL= "tor_cal";
	private static final String TAG_P_TORQUETYPE= "tor_type";

	private static final String TAG_P_PDF_NAME = "pdf_name";
	private static final String TAG_P_SORT_DATE = "sort_date";
	private static final String TAG_P_PDF_STATUS = "pdf_status";
	private static final String TAG_P_REPRESENTATIVE = "representative";
	private static final String TAG_P_REPAIRED = "repaired_status";
	private static final String TAG_P_NOT_REPAIRED = "not_repaired_status";

	private static final String TAG_P_IMAGE_4 = "image_4";
	private static final String TAG_P_IMAGE_5 = "image_5";
	private static final String TAG_P_IMAGE_6= "image_6";

	private static final String TAG_P_DATE1 = "date1";
	private static final String TAG_P_DATE2 = "date2";
	private static final String TAG_P_DATE3 = "date3";
	private static final String TAG_P_DATE4 = "date4";
	private static final String TAG_P_DATE5 = "date5";
	private static final String TAG_P_DATE6= "date6";
	private static final String TAG_P_TEMP1= "temp1";
	private static final String TAG_P_TEMP2= "temp2";
	private static final String TAG_P_TEMP3= "temp3";
	private static final String TAG_P_TEMP4= "temp4";
	private static final String TAG_P_TEMP5= "temp5";
	private static final String TAG_P_TEMP6= "temp6";

	private static final String TAG_P_NOTES= "notes";
	private static final String TAG_P_NOTES2= "notes2";
	private static final String TAG_P_NOTES3= "notes3";
	private static final String TAG_P_NOTES4= "notes4";
	private static final String TAG_P_NOTES5= "notes5";
	private static final String TAG_P_NOTES6= "notes6";

	private static final String TAG_P_COLOR_CODE= "color_code";
	private static final String TAG_P_CAT_CNT= "cat_cnt";
	private static final String TAG_P_CODE_COMMENTS= "code_comments";
	private static final String TAG_P_LOC_ID= "loc_id";

	private static final String TAG_FORM_PDF_DATE = "pdfDate";
	private static final String TAG_FORM_PDF_CUSTNAME = "pdfCustName";
	private static final String TAG_FORM_PDF_TYPENAME = "pdfTypeName";
	private static final String TAG_FORM_PDF_CHECKSTATUS = "pdfCheckStatus";
	private static final String TAG_FORM_TORQ_ARRAY = "torqArray";
	private static final String TAG_FORM_LOC_DATE = "loc_date";
	private static final String TAG_FORM_LOC_ADDRESS = "formLocAddress";

	private static final String TAG_ADDITIONAL_PHOTO_ARRAY = "additional_photo_array";

	Context mcontext;
	/**
	 * Instance field, not static like the other names; it is the key column of ElectricalTable,
	 * read into FormModel.setId.
	 */
	private String TAG_P_Id = "id";
	/**
	 * Built from the same Context in the constructor; the read methods below open the backup file
	 * directly rather than through this object.
	 */
	private IU_DataBase iu_dataBase;

	public RetriveData(Context context) {
		this.mcontext = context;
			iu_dataBase = new IU_DataBase(context);
	}
	
	/**
	 * Builds one ProjectModel per ProjectTable row, in the order SQLite returns them, since the
	 * query has no ORDER BY. Any failure is logged and the rows read so far are returned, so
	 * callers may get a partial list but never null.
	 */
	public ArrayList<ProjectModel> mRetriveProjectData() {
		ArrayList<ProjectModel> projects = new ArrayList<ProjectModel>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			
			// The path is rebuilt on each call, so a file copied in between calls is picked up by
			// the next one.
			File db_path = new File(Environment.getExternalStorageDirectory()
					+ "/Pictures/sysatraDemo.sqlite");
			
			if (db_path.exists()) {
				// The existence check above means this opens the existing file rather than
				// creating an empty one.
				db = SQLiteDatabase.openOrCreateDatabase(db_path, null);
				
				if (db != null) {
					String selectQuery = "SELECT  * FROM ProjectTable";
					cursor = db.rawQuery(selectQuery, null);
					int count = cursor.getCount();
					if (count > 0) {
						// The cursor starts before the first row, so the first moveToNext lands on
						// row 0; with three rows the loop runs three times and adds three models.
						while (cursor.moveToNext()) {
							ProjectModel c_model=new ProjectModel();
							c_model.setPro_id(cursor.getInt(cursor.getColumnIndex(TAG_PRO_TABLE_ID)));
							AppDelegate.LogT("current id is in retrieve "+cursor.getInt(cursor.getColumnIndex(TAG_PRO_TABLE_ID)));
							c_model.setPro_name(cursor.getString(cursor.getColumnIndex(TAG_PROJECT_NAME)));
							// The date comes from project_date (TAG_PRO_DATE), not from pro_date,
							// the name held in TAG_PROJECT_TABLE_DATE.
							c_model.setProject_date(cursor.getString(cursor.getColumnIndex(TAG_PRO_DATE)));
							c_model.setPlanGridProID(cursor.getString(cursor.getColumnIndex(TAG_PRO_PLAN_GRID_ID)));
							projects.add(c_model);
						}
					}
				}
			} else {
				// No backup file means no saved data, so the hidden screenshots folder is cleared
				// as well.
				File file = new File(Environment.getExternalStorageDirectory().toString() + "/.sysatra_screenshots");
				AppDelegate.deleteRecursively(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppDelegate.LogE(e);
		} finally {
			// The backup file and its cursor are closed on every path, a failed read too.
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		
		
		return projects;
	}

	/**
	 * Same flow as mRetriveProjectData, applied to LocationTable: one LocationModel per row,
	 * errors logged, and an empty or partial list returned rather than null.
	 */
	public ArrayList<LocationModel> mRetriveLocationList() {
		ArrayList<LocationModel> locations = new ArrayList<LocationModel>();
		LocationModel l_model = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {

			File db_path = new File(Environment.getExternalStorageDirectory()
					+ "/Pictures/sysatraDemo.sqlite");

			if (db_path.exists()) {

				// Unlike the project and form reads, there is no null check on db here; a failed
				// open throws and ends in the catch.
				db = SQLiteDatabase.openOrCreateDatabase(db_path, null);

				String selectQuery = "SELECT  * FROM " + Table_Location;


				cursor = db.rawQuery(selectQuery, null);

				int count = cursor.getCount();

				if (count > 0) {// multiple row
					// moveToFirst followed by a do-while visits the same rows as the
					// while(moveToNext) loops elsewhere; the count guard keeps the body from
					// running on an empty table.
					if (cursor.moveToFirst()) {
						do {
							l_model = new LocationModel();

							l_model.setLocTableID(cursor.getInt(cursor.getColumnIndex(TAG_LOCTABLEID)));
							AppDelegate.LogT("current id is " + cursor.getInt(cursor.getColumnIndex(TAG_LOCTABLEID)));
							l_model.setLoc_name(cursor.getString(cursor.getColumnIndex(TAG_LOC_NAME)));
							l_model.setLoc_date(cursor.getString(cursor.getColumnIndex(TAG_LOC_DATE)));
							l_model.setLoc_project_id(cursor.getInt(cursor.getColumnIndex(TAG_LOC_PROJECT_ID)));

							locations.add(l_model);
						} while (cursor.moveToNext());

					}

				}
				// Logged after the loop whenever the file exists, including when the count is
				// zero.
				AppDelegate.LogT("Fetch all project list Query "+selectQuery + " , "+count);

			} else {
				File file = new File(Environment.getExternalStorageDirectory().toString() + "/.sysatra_screenshots");
				AppDelegate.deleteRecursively(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppDelegate.LogE(e);
		} finally {
			// The backup file and its cursor are closed on every path, a failed read too.
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return locations;
	}

	/**
	 * Reads ElectricalTable into FormModel objects. Unlike the other two readers, an exception
	 * returns null instead of a list, so callers must check for null; a missing file or an empty
	 * table still gives an empty list.
	 */
	public ArrayList<FormModel> mRetrivePressureData() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			// Declared inside the try, so the catch cannot return it; for that reason the failure
			// path ends in the null at the bottom.
			ArrayList<FormModel> forms = new ArrayList<FormModel>();

			File db_path = new File(Environment.getExternalStorageDirectory()
					+ "/Pictures/sysatraDemo.sqlite");

			if (db_path.exists()) {
				db = SQLiteDatabase.openOrCreateDatabase(db_path, null);

				if (db != null) {
					String selectQuery = "SELECT  * FROM ElectricalTable";

					cursor = db.rawQuery(selectQuery, null);
					int count = cursor.getCount();
					if (count > 0) {

						while (cursor.moveToNext()) {// multiple row
							FormModel model = new FormModel();

							model.setId(cursor.getInt(cursor
									.getColumnIndex(TAG_P_Id)));
							model.setC_name(cursor.getString(cursor
									.getColumnIndex(TAG_P_C_NAME)));
							model.setLocation(cursor.getString(cursor
									.getColumnIndex(TAG_P_LOCATION)));
							model.setComment(cursor.getString(cursor
									.getColumnIndex(TAG_P_COMMENT)));
							model.setDate(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE)));
							model.setCategory_name(cursor.getString(cursor
									.getColumnIndex(TAG_P_CATEGORY_NAME)));
							model.setImage1(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_1)));
							model.setImage2(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_2)));
							model.setImage3(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_3)));
							model.setPlan(cursor.getString(cursor
									.getColumnIndex(TAG_P_PLAN)));
							model.setProject(cursor.getString(cursor
									.getColumnIndex(TAG_P_PROJECT)));
							// p_id and pro_date tie each form to its project; the project table's
							// own key column is project_id.
							model.setP_id(cursor.getInt(cursor
									.getColumnIndex(TAG_PROJECT_ID)));
							model.setPro_table_date(cursor.getString(cursor
									.getColumnIndex(TAG_PROJECT_TABLE_DATE)));
							model.setI_date1(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE1)));
							model.setI_date2(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE2)));
							model.setI_date3(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE3)));
							model.setI_temp1(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP1)));
							model.setI_temp2(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP2)));
							model.setI_temp3(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP3)));
							model.setNotes(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES)));
							model.setNotes2(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES2)));
							model.setNotes3(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES3)));
							model.setCertficateSortDate(cursor.getString(cursor
									.getColumnIndex(TAG_P_SORT_DATE)));
							// pdf_status and cat_cnt are read as ints straight into public fields
							// rather than through setters.
							model.pdf_status = cursor.getInt(cursor
									.getColumnIndex(TAG_P_PDF_STATUS));
							model.setPdfname(cursor.getString(cursor
									.getColumnIndex(TAG_P_PDF_NAME)));
							model.setNot_repaired(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOT_REPAIRED)));
							model.setRepaired(cursor.getString(cursor
									.getColumnIndex(TAG_P_REPAIRED)));
							model.setRepresentative(cursor.getString(cursor
									.getColumnIndex(TAG_P_REPRESENTATIVE)));

							model.setImage4(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_4)));
							model.setImage5(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_5)));
							model.setImage6(cursor.getString(cursor
									.getColumnIndex(TAG_P_IMAGE_6)));

							model.setI_date4(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE4)));
							model.setI_date5(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE5)));
							model.setI_date6(cursor.getString(cursor
									.getColumnIndex(TAG_P_DATE6)));

							model.setI_temp4(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP4)));
							model.setI_temp5(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP5)));
							model.setI_temp6(cursor.getString(cursor
									.getColumnIndex(TAG_P_TEMP6)));

							model.setNotes4(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES4)));
							model.setNotes5(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES5)));
							model.setNotes6(cursor.getString(cursor
									.getColumnIndex(TAG_P_NOTES6)));


							model.cat_count = cursor.getInt(cursor
									.getColumnIndex(TAG_P_CAT_CNT));

							model.setColor_code(cursor.getString(cursor
									.getColumnIndex(TAG_P_COLOR_CODE)));

							model.setCode_comments(cursor.getString(cursor
									.getColumnIndex(TAG_P_CODE_COMMENTS)));

							model.setSpec(cursor.getString(cursor
									.getColumnIndex(TAG_P_SPEC)));

							model.setPanel_type(cursor.getString(cursor
									.getColumnIndex(TAG_P_PANEL)));

							model.setLocId(cursor.getInt(cursor
									.getColumnIndex(TAG_P_LOC_ID)));

							model.setPdfDate(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_PDF_DATE)));
							model.setPdfCustName(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_PDF_CUSTNAME)));
							model.setPdfTypeName(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_PDF_TYPENAME)));
							model.setPdfStatusName(cursor.getString(cursor.getColumnIndex(TAG_FORM_PDF_CHECKSTATUS)));
							model.setLocDate(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_LOC_DATE)));
							model.setTorqArray(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_TORQ_ARRAY)));
							model.setFormLocAddr(cursor.getString(cursor
									.getColumnIndex(TAG_FORM_LOC_ADDRESS)));
							model.setAdditionalPhotoArray(cursor.getString(cursor
									.getColumnIndex(TAG_ADDITIONAL_PHOTO_ARRAY)));
							// The torque type and calculation columns are read last; the order of
							// these reads does not matter because every lookup is by name.
							model.setTorquetype(cursor.getString(cursor
									.getColumnIndex(TAG_P_TORQUETYPE)));
							model.setTorquecal(cursor.getString(cursor
									.getColumnIndex(TAG_P_TORQUECAL)));
							forms.add(model);

						}
						// Logged only when at least one row was read.
						AppDelegate.LogT("count value is "+count+" , db path "+db.getPath());

					}
				}
			} else {
				// Missing file: the screenshots folder is cleared and the empty list is returned
				// here; the finally still runs, though nothing was opened.
				File file = new File(Environment.getExternalStorageDirectory().toString() + "/.sysatra_screenshots");
				AppDelegate.deleteRecursively(file);
				AppDelegate.LogT("retrive pressure data db does not exists "+forms.size());
				return forms;
			}
			AppDelegate.LogT("retrive pressure data "+forms.size());
			// Returning from inside the try still runs the finally, so the cursor and db are
			// closed after the list is fully built.
			return forms;
		} catch (Exception e) {
			e.printStackTrace();
			AppDelegate.LogE(e);
		} finally {
			// The backup file and its cursor are closed on every path, a failed read too.
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		// Reached only after the catch has run; any forms read before the failure are discarded
		// along with the list.
		return null;
	}

	

}
