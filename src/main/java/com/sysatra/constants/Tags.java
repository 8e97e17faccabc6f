/*
 * Gathers shared string constants used as keys and labels across the app, most of them equal to
 * their own names. The class also carries two mutable static fields, formModel and IS_IN_APP,
 * which any class can read or overwrite. Because they are static, they keep their values for as
 * long as the process lives.
 */
package com.sysatra.constants;

import com.sysatra.models.FormModel;

public class Tags 
{
	public static final String TEST = "test";
	public static final String PUSHER = "pusher"; 
	public static final String DATABASE = "Database"; 
	public static final String TRACKER = "Tracker";
	public static final String INTERNET = "intertnet";
	public static final String SERVICE = "service";
	public static final String ERROR = "Error";
	public static final String RESULT = "result";
	public static final String URL_POST = "urlPost";
	public static final String URL_RESPONSE = "urlResponse";
	public static final String URL_API = "urlApi";
	public static final String DATE = "Date";
	public static final String PREF = "pref";
	public static final String FORMATED = "formatted";
	public static final String POS = "pos";
	public static final String URL = "url";

	public static final String BEFORE = "before";
	/**
	 * A single FormModel instance shared by every class that references Tags; any caller can
	 * change its contents or replace it.
	 */
	public static FormModel formModel=new FormModel();
	public static  final String EDIT_DELETE="EDIT_DELETE";
	public static final String CURRENT_FRAGMENT="CURRENT_FRAGMENT";
	public static   final String PROJECT_NAME = "PROJECT_NAME";
	public static   final String GROUP_NAME = "GROUP_NAME";


	public static final String TAG_JSON_OBJ = "jobj_req";
	/**
	 * Not final, unlike its neighbours, so any class can change it at run time; it starts at 1.
	 */
	public static   int IS_IN_APP=1;
	public static  final String FORM_MODEL="FORM_MODEL"; // Model....of....form


	public static  final String ADDITIONAL_PHOTO="ADDITIONAL_PHOTO";
	public static final String CHECK_SUBSCRIPTION = "CHECK_SUBSCRIPTION";

	public static final String LOCATION_MODEL ="LOCATION_MODEL" ;
	public static final String PROJECT_MODEL = "PROJECT_MODEL";
	public static final String POSITION = "POSITION";
	public static final String TORQ_VALUE = "TORQ_VALUE";
	public static final String IS_DUPLICATE = "IS_DUPLICATE";
	public static final String TORQ_NAME = "TORQ_NAME";
	/**
	 * Unlike most keys here, the next three are named in mixed case, and each value matches its
	 * field name exactly.
	 */
	public static final String TorqSettings ="TorqSettings" ;
	public static final String TORQ_MODEL = "TORQ_MODEL";
	public static final String SaveTorqueModel = "SaveTorqueModel";
	public static final String SaveTorqueArray ="SaveTorqueArray" ;
	public static final String SaveTorqueArrayDuplicate ="SaveTorqueArrayDuplicate" ;
	public static final String TEMP_IMAGE_MODEL = "TEMP_IMAGE_MODEL";
	public static final String ADDITIONAL_PHOTO_ARRAY = "ADDITIONAL_PHOTO_ARRAY";
	public static final String DUPLICATE_MODEL = "DUPLICATE_MODEL";
	public static final String ADD_GROUP ="ADD_GROUP" ;
	public static final String IS_FROM_FRAGMENT = "IS_FROM_FRAGMENT";
	public static final String TEMP_PLUMBING ="TEMP_PLUMBING" ;
	public static final String SELECT_IMAGE = "SELECT_IMAGE";
	public static final String DUPLICATE_ADDITIONAL_PHOTO ="DUPLICATE_ADDITIONAL_PHOTO" ;

}
