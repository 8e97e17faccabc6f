package com.sysatra.application_class;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sysatra.interfaces.AlertInterface;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.models.PostAysnc_Model;
import com.crashlytics.android.Crashlytics;
import com.electrical.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This class is for initialization and declaration of global variables
 * methods
 */
public class AppDelegate extends Application {

    public final static int MEDIA_TYPE_IMAGE = 2;
    public static final float TILT = 25.0f;
    private static final String IMAGE_DIRECTORY_NAME = "CECA_Solution";
    private static DisplayImageOptions displayOptions;
    private static ImageLoader imageLoader;
    public static AppDelegate mInstance;
    /**
     * This is an object of progress dialog. It is used when when API is called, in such case
     * progress dialog is displayed to user
     */
    public static ProgressDialog mProgressDialog;

    /**
     * This is an object of alert dialog which used when we want to show alert to user. It uses the
     * android alert dialog
     */
    public static AlertDialog.Builder mAlert;
    public static final float MAP_ZOOM = 17;


    /**
     * This is a static method to check if given string is a type of email or not.
     *
     * @return This method returns 'true' if email is valid else returns 'false'
     */
    public static boolean CheckEmail(final String strEmail) {

        String strRegEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pTemp = Pattern.compile(strRegEx);

        Matcher mTemp = pTemp.matcher(strEmail);

        return mTemp.matches();
    }

    /**
     * This is static method which uses a ConnectivityManager to check whether the device is
     * connected to the Internet.
     *
     * @return true if WiFi or mobile data is connected otherwise return false
     */
    public static boolean haveNetworkConnection(final Context context) {
        return haveNetworkConnection(context, true);
    }

    /**
     * This is static method which uses a ConnectivityManager to check whether the device is
     * connected to the Internet.
     *
     * @return true if WiFi or mobile data is connected otherwise return false
     */
    public static boolean haveNetworkConnection(final Context context, final boolean shouldShowAlert) {
        if (context == null) {
            return false;
        }
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks whose type name is WIFI or MOBILE count, and only if they are connected.
        // Any other type, such as ethernet, gives false. A null context also returns false.
        final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (final NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                }
            }
        }
        final boolean networkStatus = haveConnectedWifi || haveConnectedMobile;
        return networkStatus;
    }

    /**
     * This is a static method to show toast message at bottom of the screen.
     *
     * @param context is a Context from which to fetch.
     */
    public static void showToast(final Context context, final String message) {
        try {
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                Log.e("tag", "context is null at showing toast.");
            }

        } catch (final Exception e) {
            Log.e("tag", "context is null at showing toast.", e);
        }

    }

    /**
     * This is a static method to show progress dialog to user when API is called with an empty
     * title and a default loading message
     */
    public static void showProgressDialog(final Activity act) {
        showProgressDialog(act, "", "Loading...");
    }

    /**
     * @param title   This is a tittle of dailog is used only if  progress dialog containts tittle
     * @param message This is a message of dailog is used to show perticular message onprodail dailoag
     */
    public static void showProgressDialog(final Activity act, final String title, final String message) {
        // The keyboard is hidden first so that it does not stay open over the non-cancelable
        // dialog.
        hideKeyBoard(act);
        Log.d("tag", "show progress called");
        try {
            if (act != null) {
                Log.d("tag", "instense is not null");
                // Only one progress dialog is shared app-wide. A second call while it is showing
                // does nothing, so the title and message of the first call stay.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    return;
                } else {
                    mProgressDialog = new ProgressDialog(act);
                    // The dialog cannot be dismissed with back. hideProgressDialog must close it.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setTitle(title);
                    mProgressDialog.setMessage(message);
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog.show();
                    } else {
                        mProgressDialog.show();
                    }
                }
            } else {
                Log.d("tag", "instance is null");
            }

        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * This is a static method to hide progress dialog
     */
    public static void hideProgressDialog(final Context context) {
        try {
            if (context != null) {
                // This dismisses only the dialog created by the last showProgressDialog call.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.dismiss();
                }
            } else {
                Log.d("tag", " hide instense is null");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFragment(final FragmentActivity mainAct, final Fragment f, final int containerId, final Bundle args,
                                    final String fragmentName) {
        if (args != null && mainAct != null) {
            f.setArguments(args);
        }
        try {
            // commitAllowingStateLoss lets the replace run after the state is saved, but the
            // change can be lost if the activity is then recreated. Arguments are attached only
            // when both args and mainAct are non-null.
            mainAct.getSupportFragmentManager().beginTransaction().replace(containerId, f, fragmentName).addToBackStack(fragmentName)
                    .commitAllowingStateLoss();
        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * This is a method which is used for displaying Logs at Logcat
     *
     * @param tag     Tag is any string which is used to identify the Log
     * @param message Message to show at Logcat
     * @param type    is integer specifying type of log to be shown in Log
     */
    public static void Log(final String tag, final String message, final int type) {
        // The types are 1 for debug, 2 for error, 3 for info, 4 for verbose and 5 for warn. Any
        // other value goes to System.out.
        switch (type) {
            case 1:
                Log.d(tag, message);
                break;
            case 2:
                Log.e(tag, message);
                break;
            case 3:
                Log.i(tag, message);
                break;
            case 4:
                Log.v(tag, message);
                break;
            case 5:
                Log.w(tag, message);
                break;
            default:
                System.out.println(message);
                break;
        }
    }

    /**
     * This is a public method which is used to display the log message in debug mode. Taken two
     * parameter first is tag and other one is the message
     */
    public static void Log(final String tag, final String message) {
        Log(tag, message, 1);
    }

    /**
     * This method is use display Date related log
     */
    public static void LogD(final String message) {
        Log("Date", message + "", 1);
    }

    /**
     * This method is use display Database related log
     */
    public static void LogDB(final String message) {
        Log("Database", message + "", 1);
    }

    /**
     * This is a public method which is used to display the log message in error mode. Taken
     * exception object as parameter which print it's stack trace
     *
     * @param e
     */
    public static void LogE(final Exception e) {
        if (e != null) {
            // This logs only the message under the "Error" tag. The stack trace goes to standard
            // error.
            LogE(e.getMessage());
            e.printStackTrace();
        } else {
            Log("Error", "exception object is also null.", 2);
        }
    }

    /**
     * This is a public method which is used to display the log message in error mode. Taken
     * error object as parameter which print it's stack trace
     *
     * @param e
     */
    public static void LogE(final OutOfMemoryError e) {
        if (e != null) {
            LogE(e.getMessage());
            e.printStackTrace();
        } else {
            Log("Error", "exception object is also null.", 2);
        }
    }

    /**
     * This is a public method which is used to display the log message in error mode. Taken
     * exception object as parameter which print it's stack trace
     */
    public static void LogE(final String from, final Exception e) {
        if (e != null) {
            LogE("from = " + from + " => " + e.getMessage());
            e.printStackTrace();
        } else {
            Log("Error", "exception object is also null. at " + from, 2);
        }
    }

    /**
     * This is a public method which prints result related message at the Logcat.
     */
    public static void LogR(final String message) {
        Log("result", message + "", 1);
    }

    /**
     * This method is use display Internet related log
     */
    public static void LogI(final String message) {
        Log("intertnet", message + "", 1);
    }

    /**
     * This is a public method which prints Error related message at the Logcat.
     */
    public static void LogE(final String message) {
        Log("Error", message + "", 2);
    }

    /**
     * This is a public method which prints useful data to know in before operation.
     */
    public static void LogB(final String message) {
        Log("before", message + "", 1);
    }

    /**
     * This is a public method which prints URL related Log at Logcat.
     */
    public static void LogU(final String message) {
        Log("url", message + "", 1);
    }

    /**
     * This is a public method which prints URL related Log at Logcat.
     */
    public static void LogUA(final String message) {
        Log("urlApi", message + "", 1);
    }

    /**
     * This is a public method which prints URL related Log at Logcat.
     */
    public static void LogUP(final String message) {
        Log("urlPost", message + "", 1);
    }

    /**
     * This is a public method which prints URL related Log with string at Logcat.
     */
    public static void LogUR(final String message) {
        Log("urlResponse", "URL_RESPONSE " + message, 1);
    }

    /**
     * This is a public method which prints Test related message at the Logcat.
     */
    public static void LogT(final String message) {
        Log("test", message + "", 1);
    }

    /**
     * This is a public method which prints check related message at the Logcat.
     */
    public static void LogCh(final String message) {
        Log("check", message + "", 1);
    }

    /**
     * This is a public method which prints Location tracking related message at Logcat.
     */
    public static void LogTR(final String message) {
        Log("Tracker", message + "", 1);
    }

    /**
     * This is a public method which prints format related message at the Logcat.
     */
    public static void LogF(final String message) {
        Log("formatted", message + "", 1);
    }

    /**
     * This is a public method which prints service related message at the Logcat.
     */
    public static void LogS(final String message) {
        Log("service", message + "", 1);
    }

    /**
     * This is a public method which prints Test related message at the Logcat with the given log type.
     */
    public static void LogT(final String message, final int type) {
        Log("test", message + "", type);
    }

    /**
     * This is a public method which prints Preferences related message at Logcat.
     */
    public static void LogP(final String message) {
        Log("pref", message + "", 1);
    }

    /**
     * This is a public method which prints Pusher related message at Logcat.
     */
    public static void LogPU(final String message) {
        Log("pusher", message + "", 1);
    }

    public static void hideKeyBoard(final Activity activity) {
        if (activity == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static synchronized AppDelegate getInstance(final Context m) {
        if (mInstance == null) {
            // The instance is set lazily from the application context. This cast holds only while
            // AppDelegate is the app's Application class.
            mInstance = (AppDelegate) m.getApplicationContext();
        }
        return mInstance;
    }

    public static boolean isValidString(final String value) {
        // The literal text "null" in any case counts as invalid, like null and "".
        return value != null && !value.equalsIgnoreCase("null") && value.length() > 0;
    }

    /**
     * This is static method to show simple app alert to user by providing context & message
     */
    public static void showAlert(final Context c, final String message) {
        showAlert(c, "", message, "OK");
    }

    /**
     * This is static method to show simple app alert to user by providing application context,
     * title, buttonText and msg
     */

    public static void showAlert(final Context context, final String title, final String msg, final String buttonText) {
        try {
            // The builder is kept in the static mAlert, so each call replaces the one kept from
            // the previous call.
            mAlert = new AlertDialog.Builder(context);
            mAlert.setCancelable(false);
            mAlert.setTitle(title);
            mAlert.setMessage(msg);
            mAlert.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
            mAlert.show();
        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * This is a public method to disable button click for 200 miliseconds
     */
    public static void disableButton(final View btn) {
        // The default lock is 200 ms, which is enough to drop double taps.
        disableButton(btn, 200);
    }

    /**
     * This is a public method to disable button click for the given miliseconds
     */
    public static void disableButton(final View btn, final long miliseconds) {
        btn.setEnabled(false);
        btn.setClickable(false);
        // The Handler is bound to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread. The view is re-enabled after the delay even if it
        // is no longer shown.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                btn.setEnabled(true);
                btn.setClickable(true);
            }
        }, miliseconds);
    }

    @Override
    public void onCreate() {

        try {
            MultiDex.install(this);
        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
        super.onCreate();
        // The static loader fields are cleared so that getInstanceofImageLoader re-fetches the
        // singleton after initImageLoader configures it.
        imageLoader = null;
        displayOptions = null;
        initImageLoader(getApplicationContext());
        Fabric.with(this, new Crashlytics());
        mInstance = this;
        final StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
    }

    /**
     * This is a method to convert response which is in stream form to string.
     *
     * @param stream The stream which has to be converted.
     */
    public static String convertStreamToString(final InputStream stream) {
		/*
		 * To convert the InputStream to String we use the
		 * BufferedReader.readLine() method. We iterate until the BufferedReader
		 * return null which means there's no more data to read. Each line will
		 * appended to a StringBuilder and returned as String.
		 */
        final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        final StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // Every line gets "\n" added, including the last one, and original \r\n endings become
            // \n. The stream is always closed here. If a read fails, the text read so far is
            // returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (final IOException e) {
            LogE(e);
        } finally {
            try {
                stream.close();
            } catch (final IOException e) {
                LogE(e);
            }
        }
        return sb.toString();
    }

    @Override
    protected void attachBaseContext(final Context base) {
        // This installs MultiDex as soon as the base context exists, before onCreate or any class
        // in a secondary dex is loaded.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
    }

    public static boolean isValidPassword(final String password) {
        // The password needs 6 to 32 characters with no whitespace, at least one digit, one
        // lowercase letter and one of @#$%^&+=. Uppercase letters are neither required nor
        // counted.
        final Pattern pattern = Pattern.compile("^" +
                "(?=.*[0-9])" + //at least 1 digit
                "(?=.*[a-z])" + //at least 1 lower case letter
                "(?=.*[@#$%^&+=])" + //at least 1 special character
                "(?=\\S+$)" + //no white spaces
                ".{6,32}" +
                "$");
        final Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public ArrayList<PostAysnc_Model> setPostParamsSecond(final ArrayList<PostAysnc_Model> arrPostParams, final String strPostParamKey,
                                                          final Object objPostParamValue, final String strPostParamType) {
        final PostAysnc_Model dto = new PostAysnc_Model();
        dto.setStr_PostParamKey(strPostParamKey);
        dto.setObj_PostParamValue(objPostParamValue);
        dto.setStr_PostParamType(strPostParamType);

        arrPostParams.add(dto);

        return arrPostParams;

    }

    public ArrayList<PostAysnc_Model> setPostParamsSecond(final ArrayList<PostAysnc_Model> arrPostParams, final String strPostParamKey,
                                                          final Object objPostParamValue) {
        // The parameter type defaults to "String". The same list is changed and returned, so calls
        // can be chained.
        return setPostParamsSecond(arrPostParams, strPostParamKey, objPostParamValue, "String");
    }

    public static void ShowAlerts(final Context context, final String title, final String message,
                                  final AlertInterface listener, final String positiveButton, final String negativeButon,
                                  final boolean hasNegativeButon) {
        // prepare the alert box
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setCancelable(false);
        alertbox.setTitle(title);

        alertbox.setMessage(message);
        // The negative button is added only when hasNegativeButon is true. negativeButon is
        // ignored otherwise.
        if (hasNegativeButon) {
            alertbox.setNegativeButton(negativeButon, new DialogInterface.OnClickListener() {
                // do something when the button is clicked
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // The listener receives "no" for the negative button and "yes" for the
                    // positive one. It must not be null, and it is called before the dialog
                    // closes.
                    listener.alertInterface("no");
                    dialog.dismiss();
                }
            });
        }

        alertbox.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            // do something when the button is clicked
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                listener.alertInterface("yes");
                dialog.dismiss();
            }
        });
        alertbox.show();
    }

    /**
     * This function parses a UTC date time and formats it as MM/dd/yyyy in the local time zone
     *
     * @param time
     * @return
     */

    public static String parseUtcDateToMMddyyyy(final String time) {
        String outputPattern = "MM/dd/yyyy";
        final String inputPattern = "yyyy-MM-dd HH:mm:ss";
        final SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        final SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        String str = null;
        try {
            LogT("time before utc => " + time);
            // The input is read as UTC and formatted in the device's default time zone, so the
            // calendar day can shift. The method returns null when the text does not match
            // yyyy-MM-dd HH:mm:ss.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
            LogT("time after utc " + date.toString() + " , " + str);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void initImageLoader(final Context context) {
        // Priority is NORM_PRIORITY - 2, which is 3. LIFO loads the most recently requested images
        // first, and only one size per image is kept in memory.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

    public static ImageLoader getInstanceofImageLoader(final Context context) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            // This initializes the shared singleton with a default configuration only if this
            // method runs before initImageLoader. Otherwise ImageLoader keeps its first
            // configuration.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return imageLoader;
    }

    /**** Method for Setting the Height of the ListView dynamically.
     **** Hack to fix the issue of not showing all the items of the ListView
     **** when placed inside a ScrollView  ****/
    public static int setListViewHeightBasedOnChildren(final ListView listView) {
        if (listView == null) return 0;
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }

        int totalHeight = 0;
        // Items are measured at the list's current width. A list that is not laid out yet has
        // width 0, which gives EXACTLY 0.
        final int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            final View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider term is multiplied by 0, so the height is only the sum of the measured item
        // heights.
        params.height = totalHeight + (0 * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    /**** Method for getting the Uri of a new timestamped media file. ****/
    public static Uri getOutputMediaFileUri(final int type, final String image_name) {
        return Uri.fromFile(getOutputMediaFile(type, image_name));
    }

    /**** Method for creating a new timestamped media file in the pictures directory. ****/
    public static File getOutputMediaFile(final int type, final String image_name) {
        final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // The timestamp has one-second resolution. Two images with the same image_name in the same
        // second get the same path.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null;
        // Only MEDIA_TYPE_IMAGE produces a file. Any other type, or a folder that cannot be
        // created, returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + image_name + timeStamp + ".jpg");
        }
        return mediaFile;
    }

    public static void showFragmentAnimation(final FragmentManager fm, final Fragment fragment) {
        if (fm != null && fragment != null) {
            try {
                // The same fade_in animation is used for enter, exit, pop enter and pop exit.
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_in, R.anim.fade_in, R.anim.fade_in)
                        .replace(R.id

                                .container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } catch (final Exception e) {
                AppDelegate.LogE(e);
            }
        }
    }

    /**** Method for Setting the Height of the GridView dynamically. ****/
    public static void setGridViewHeightBasedOnChildren(final GridView gridView, final Adapter adapter) {
        try {
            if (adapter == null) {
                LogE("Adapter is null");
                final ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // A null adapter collapses the grid to a fixed 80 px height.
                params.height = 80;
                gridView.setLayoutParams(params);
                gridView.requestLayout();
                return;
            }
            float rows = 0;

            final float items = adapter.getCount(); // get number of images

            if (items >= 3) {
                // rows is a float, so the loop below runs ceil(items / 3) times. For 7 items, rows
                // is 2.33 and three items are measured. For 0 to 3 items, one item is measured.
                rows = items / 3;
            } else {
                rows = 1;
            }
            final int desiredWidth = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.AT_MOST);
            int totalHeight = 0;
            // Each row's height is taken from the first items of the adapter (index 0, 1, ...),
            // not from one item per row. This assumes all cells are about the same height.
            for (int i = 0; i < rows; i++) {
                final View listItem = adapter.getView(i, null, gridView);
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED); // calculate the height of one row
                totalHeight += listItem.getMeasuredHeight(); // get the total height taken by the images and other views
            }
            final ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // set the total height which occupied in the gridview
            params.height = totalHeight + (gridView.getVerticalSpacing() * ((int) Math.ceil(rows) - 1));
            AppDelegate.LogT("height " + params.height);
            gridView.setLayoutParams(params);
            gridView.requestLayout();
        } catch (final Exception ex) {
            LogE(ex);
        }
    }

    public static LatLng getRoundedLatLng(LatLng latLng) {
        try {
            String lat = latLng.latitude + "";
            String lng = latLng.longitude + "";
            if (lat.length() > 9 && lng.length() > 9) {
                // When both string forms are longer than 9 characters, each value is truncated,
                // not rounded, to 6 decimal places. For example, 12.3456789 becomes 12.345678. If
                // either string is 9 characters or fewer, the input is returned unchanged.
                lat = lat.substring(0, lat.indexOf(".") + 7);
                lng = lng.substring(0, lng.indexOf(".") + 7);
                latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }
        } catch (Exception e) {
            LogE(e);
        }
        return latLng;
    }

    public static void animateCamera(final GoogleMap map, final LatLng latLng) {
        // The default tilt is TILT, 25 degrees.
        animateCamera(map, latLng, TILT, null);
    }

    public static void animateCamera(final GoogleMap map, final LatLng latLng, final float tilt, final GoogleMap.CancelableCallback cancelableCallback) {
        // A null map or position is rejected, and so is a latitude of exactly 0 or -1, which is
        // treated as having no position.
        if (map == null || latLng == null || latLng.latitude == -1 || latLng.latitude == 0) {
            AppDelegate.LogE("at AppDelegate.animateCamera map_business is null.");
            return;
        }
        final CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(MAP_ZOOM).bearing(0)
                .tilt(tilt)
                .build();
        // The camera moves over 500 ms to zoom 17 with north up. cancelableCallback may be null.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, cancelableCallback);
    }

    /**
     * this method is used to get current date and time
     **/

    public static String getCurrentDateTime() {
        // Example output: "Mon 03/04/24 02:05 PM", with the day and AM/PM marker in the device
        // locale.
        return (String) DateFormat.format("EEE MM/dd/yy hh:mm a", Calendar.getInstance().getTime());
    }

    /**
     * this method is used to save image to sdcard
     **/
    public static File savebitmaptosdcard(final Bitmap bitmap, final String title) {
        final String root = Environment.getExternalStorageDirectory().toString();
        final File myDir = new File(root + "/.saved_electrical_images");
        myDir.mkdirs();
        // The file name depends only on title, so a repeated title replaces the earlier image. The
        // old file is deleted first, and the image is then written as a JPEG at quality 90.
        final String fname = "sysatra" + title + ".jpg";
        final File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            final FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * this method copies the image onto a new bitmap and draws an empty underlined red text on it
     *
     * @param src
     * @return
     */

    public static Bitmap mark(final Bitmap src) {
        final Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        final Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(18);
        paint.setAntiAlias(true);
        paint.setUnderlineText(true);

        canvas.drawText("", 20, 25, paint);

        return result;
    }

    public static String getCurrentTime() {
        LogT("current date " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                Calendar.getInstance().getTime()));
        // HH is the 24-hour clock, as in insertRowDate, so 1 AM and 1 PM give different text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance()
                .getTime());

    }

    /**
     * @param pixcels
     * @param context
     * @return
     */
    public static int convertPixelsToDp(final int pixcels, final Context context) {
        final int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // dp = px / (dpi / 160), truncated to int. For 480 dpi, 30 px gives 10; for 120 dpi, 6 px
        // gives 8.
        return (int) (pixcels / (dpi / 160f));
    }

    public static String getRealPathFromURI1(final Uri contentUri, final Context context) {

        final Cursor cursor = context.getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor != null) {
            // The value is read from the first row's DATA column. If the row or column is missing,
            // getString fails, and this cursor is not closed.
            cursor.moveToFirst();
            final int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            AppDelegate.LogT(" in if");
            final String path = cursor.getString(idx);
            cursor.close();
            return path;
        } else {
            AppDelegate.LogT(" in else " + contentUri + " , " + contentUri
                    .getPath());
            return contentUri.toString();
        }
    }

    public static String getRealPathFromURI(final Uri contentUri, final Context context) {

        String res = null;
        final Cursor cursor = context.getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            final int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }

        return res;
    }

    /**
     * this method copies the given file into the saved images directory
     *
     * @param photoFile
     * @return
     */
    public static File getFile(final File photoFile, final String namePart) {
        final File sd = Environment.getExternalStorageDirectory();
        try {
            if (sd.canWrite()) {
                final String root = Environment.getExternalStorageDirectory().toString();
                final File myDir = new File(root + "/.saved_electrical_images");
                myDir.mkdirs();
                // The destination name depends only on namePart, so repeated calls with the same namePart
                // overwrite the same copy. The method returns null when storage is not writable,
                // when photoFile does not exist, or when the copy fails.
                final String fname = "sysatra" + namePart + ".jpg";
                final File copy = new File(myDir, fname);
                if (photoFile.exists()) {
                    final FileChannel src = new FileInputStream(photoFile).getChannel();
                    final FileChannel dst = new FileOutputStream(copy).getChannel();
                    // The whole source is copied in a single transferFrom call, starting at
                    // position 0, for src.size() bytes.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    return copy;
                }
            }
        } catch (final Exception e) {
            LogE(e);
        }
        return null;
    }


    public static void zip(final String[] _files, final String zipFileName) {

        // Each read copies at most 80000 bytes into the shared buffer. The same buffer size is
        // used for the buffered input.
        final int BUFFER = 80000;
        try {
            BufferedInputStream origin = null;
            final FileOutputStream dest = new FileOutputStream(zipFileName);
            final ZipOutputStream out =
                    new ZipOutputStream(new BufferedOutputStream(dest));
            final byte data[] = new byte[BUFFER];

            for (int i = 0; i < _files.length; i++) {
                LogT("Compress Adding: " + _files[i]);
                final FileInputStream fi = new FileInputStream(_files[i]);
                origin = new BufferedInputStream(fi, BUFFER);
                // Each entry is named by the text after the last "/", so folder structure is
                // flattened. Two input paths with the same file name produce the same entry name,
                // which ZipOutputStream rejects.
                final ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));

                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                LogT("zip created " + entry + " , " + out + " , " + dest);
                origin.close();
            }

            // Closing the zip stream also finishes the archive and closes the file stream under
            // it.
            out.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public static void screenShot(final ScrollView scrollView, final String fileName) {
        final Bitmap bitmap = loadBitmapFromView(scrollView, scrollView.getHeight(), scrollView.getWidth());
        createImage(bitmap, fileName);
    }

    public static Bitmap loadBitmapFromView(final ScrollView scrollView, final int height, final int width) {
        // The bitmap is sized from the ScrollView's first child, so it captures the full
        // scrollable content, not just the visible part. The ScrollView must have at least one
        // laid-out child.
        final Bitmap returnedBitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(returnedBitmap);
        scrollView.getChildAt(0).draw(canvas);

        return returnedBitmap;
    }

    public static void createImage(final Bitmap bmp, final String projectName) {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The image is saved as a JPEG at quality 40. Names are "sysatra_Screenshot" plus
        // projectName, so the same projectName overwrites the earlier file.
        bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

        final String root = Environment.getExternalStorageDirectory().toString();
        final File myDir = new File(root + "/.sysatra_screenshots");
        myDir.mkdirs();
        final String fname = "sysatra_Screenshot" + projectName + ".jpg";
        final File file = new File(myDir, fname);

        try {
            file.createNewFile();
            final FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Children are deleted first because File.delete cannot remove a directory that is not empty.
     * A missing file is ignored.
     */
    public static void deleteRecursively(final File file) {
        try {
            if (file.exists()) {
                if (file.isDirectory())
                    for (final File child : file.listFiles())
                        deleteRecursively(child);

                file.delete();
            }
        } catch (final Exception e) {
            LogE(e);
        }
    }

    public static void showFragment(final FragmentActivity mainAct, final Fragment f, final String fragmentName) {
        try {
            // The fragment always goes into R.id.container with no tag. fragmentName names only
            // the back stack entry.
            mainAct.getSupportFragmentManager().beginTransaction().replace(R.id.container, f)
                    .addToBackStack(fragmentName).commitAllowingStateLoss();

        } catch (final Exception e) {
            AppDelegate.LogE(e);
        }
    }

    public static void zipFolder(final String srcFolder, final String destZipFile) {
        try {
            final FileOutputStream fos = new FileOutputStream(destZipFile);
            final ZipOutputStream zos = new ZipOutputStream(fos);

            final File folder = new File(srcFolder);
            final File[] files = folder.listFiles();
            LogT("Zip directory: " + folder.getName());
            // A missing or unreadable folder lists as null: that is an I/O failure like the others.
            if (files == null) {
                zos.close();
                throw new FileNotFoundException(srcFolder);
            }

            for (int i = 0; i < files.length; i++) {
                LogT("Adding file: " + files[i].getName());
                byte[] buffer = new byte[1024];

                final FileInputStream fis = new FileInputStream(files[i]);
                // Only the direct children of srcFolder are added, under their bare names.
                zos.putNextEntry(new ZipEntry(files[i].getName()));

                int length;

                while ((length = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, length);
                }

                zos.closeEntry();
                fis.close();
            }

            zos.close();
        } catch (final IOException e) {
            Log.e("", e.getMessage());
        }
    }

    public static String insertRowDate() {
        LogT("current date " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                Calendar.getInstance().getTime()));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance()
                .getTime());
    }

    public static String insertRowDateForPdf() {
        LogT("current date " + new SimpleDateFormat("EEEE MMMM dd,yyyy").format(
                Calendar.getInstance().getTime()));
        return new SimpleDateFormat("EEE, MM/dd/yy hh:mm aa").format(Calendar.getInstance()
                .getTime());
    }

    public static void copyFile(final String fileName) {

        final String inputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dir/";
        final String outputPath = Environment.getExternalStorageDirectory().toString() + "/.sysatra_screenshots/";
        try {

            final File file = new File(outputPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            InputStream in = new FileInputStream(inputPath + fileName);
            OutputStream out;

            out = new FileOutputStream(outputPath + fileName);

            LogT("input file => " + fileName + " , " + inputPath + " , " + outputPath + " , " + inputPath + fileName + " , " + outputPath + fileName);

            // Transfer bytes from in to out
            final byte[] buf = new byte[1024];
            int len;
            // A fixed 1024-byte buffer is used. The source must be in /Dir/ and the copy goes to
            // the screenshots folder under the same name, replacing any file already there.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
        } catch (final FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (final Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * projectName is used only in the log line. The folder name comes from formModel and index.
     */
    public static void copyFileAccordingToIndex(final String projectName, final int index, final FormModel formModel) {
        try {
            String strProjectFirst = "", strlocationFirst = "";
            // Only the first word of the project is kept, cut to 6 characters, and only when the
            // name contains a space. "Downtown Tower" gives "Downto". A single word gives "".
            if (formModel.getProject().contains(" ")) {
                strProjectFirst = formModel.getProject().split(" ")[0];
                if (strProjectFirst.length() > 6) {
                    strProjectFirst = strProjectFirst.substring(0, 6);
                }
            }

            // The location follows the same rule as the project. "Main Hall" gives "Main", so with
            // index 3 the folder is "Electrical Panel/Downto_Main_3/".
            if (formModel.getLocation().contains(" ")) {
                strlocationFirst = formModel.getLocation().split(" ")[0];
                if (strlocationFirst.length() > 6) {
                    strlocationFirst = strlocationFirst.substring(0, 6);
                }
            }
            final String inputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dir/";
            final String outputPath = Environment.getExternalStorageDirectory().toString() + "/Electrical Panel/" + strProjectFirst + "_" + strlocationFirst + "_" + index + "/";

            final File file = new File(outputPath);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                deleteRecursively(file);
                file.mkdirs();
            }

            InputStream in;
            OutputStream out;
            byte[] buf;
            int len;

            // Each of the six image slots is copied only when its path is a valid string. The
            // destination names are fixed as image1 to image6, with no extension.
            if (formModel.getImage1() != null && isValidString(formModel.getImage1())) {
                in = new FileInputStream(formModel.getImage1());
                out = new FileOutputStream(outputPath + "image1");

                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            if (formModel.getImage2() != null && isValidString(formModel.getImage2())) {
                in = new FileInputStream(formModel.getImage2());
                out = new FileOutputStream(outputPath + "image2");

                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            if (formModel.getImage3() != null && isValidString(formModel.getImage3())) {
                in = new FileInputStream(formModel.getImage3());
                out = new FileOutputStream(outputPath + "image3");

                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            if (formModel.getImage4() != null && isValidString(formModel.getImage4())) {
                in = new FileInputStream(formModel.getImage4());
                out = new FileOutputStream(outputPath + "image4");


                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            if (formModel.getImage5() != null && isValidString(formModel.getImage5())) {
                in = new FileInputStream(formModel.getImage5());
                out = new FileOutputStream(outputPath + "image5");


                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }

            if (formModel.getImage6() != null && isValidString(formModel.getImage6())) {
                in = new FileInputStream(formModel.getImage6());
                out = new FileOutputStream(outputPath + "image6");


                // Transfer bytes from in to out
                buf = new byte[1024];
                len = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }

            // The additional photos are stored as a JSON array of AdditionalPhotoModel. Each photo
            // is written as imageAdditionalPhoto_<position in that array>, so a skipped entry
            // leaves a gap in the numbering.
            if (formModel.getAdditionalPhotoArray() != null && formModel.getAdditionalPhotoArray().length() > 0) {
                ArrayList<AdditionalPhotoModel> arrayList = new ArrayList<AdditionalPhotoModel>();
                final Gson gson = new Gson();
                final Type type = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
                }.getType();
                ArrayList<AdditionalPhotoModel> additionalPhotoModelArrayList = new ArrayList<>();
                arrayList = gson.fromJson(formModel.getAdditionalPhotoArray(), type);
                AppDelegate.LogT(" AdditionalPhotoModel arr size" + arrayList.size());
                for (int i = 0; i < arrayList.size(); i++) {

                    additionalPhotoModelArrayList.add(arrayList.get(i));
                }

                for (int i = 0; i < additionalPhotoModelArrayList.size(); i++) {
                    AdditionalPhotoModel additionalPhotoModel = new AdditionalPhotoModel();
                    additionalPhotoModel = additionalPhotoModelArrayList.get(i);
                    if (additionalPhotoModel.getPhotoPath() != null && isValidString(additionalPhotoModel.getPhotoPath())) {
                        in = new FileInputStream(additionalPhotoModel.getPhotoPath());
                        out = new FileOutputStream(outputPath + "imageAdditionalPhoto_" + i);

                        // Transfer bytes from in to out
                        buf = new byte[1024];
                        len = 0;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.flush();
                        out.close();
                    }
                }

            }

            in = new FileInputStream(inputPath + formModel.getPdfname());
            out = new FileOutputStream(outputPath + formModel.getPdfname());

            LogT("input file => " + projectName + " , " + inputPath + " , " + outputPath + " , " + inputPath + projectName + " , " + outputPath + projectName);

            // Transfer bytes from in to out
            buf = new byte[1024];
            len = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();

        } catch (final FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (final Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * A null or missing file is skipped silently. Any I/O failure is thrown to the caller, which
     * owns and closes zos.
     */
    public static void addDirToZipArchive(final ZipOutputStream zos, final File fileToZip, final String parrentDirectoryName) throws Exception {
        if (fileToZip == null || !fileToZip.exists()) {
            return;
        }

        // Nested entries get their parents' names as a prefix, for example "root/sub/file.jpg".
        // Directories themselves get no entry, so an empty directory does not appear in the
        // archive.
        String zipEntryName = fileToZip.getName();
        if (parrentDirectoryName != null && !parrentDirectoryName.isEmpty()) {
            zipEntryName = parrentDirectoryName + "/" + fileToZip.getName();
        }

        if (fileToZip.isDirectory()) {
            LogT("+ " + zipEntryName);
            for (final File file : fileToZip.listFiles()) {
                LogT("list files " + fileToZip.listFiles().length);
                addDirToZipArchive(zos, file, zipEntryName);
            }
        } else {
            System.out.println("   " + zipEntryName);
            final byte[] buffer = new byte[1024];
            final FileInputStream fis = new FileInputStream(fileToZip);
            zos.putNextEntry(new ZipEntry(zipEntryName));
            int length;
            while ((length = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }
            zos.closeEntry();
            fis.close();
        }
        LogT("add dir to zip " + fileToZip.getName());
    }

    /**
     * this method is used to set thumbnail image to image view on described path
     **/
    public static void setImageFromGlide(final Context context,
                                         final String path, final ImageView imageView) {
        Log.d("testing", "PATH IS=====" + path);
        // The image is loaded scaled to 300x300 px, no matter how large the source is.
        Glide.with(context).load(path).override(300, 300)
                .into(imageView);
    }

    /**
     * This reads only outWidth and outHeight from the given options, so they must already be
     * filled, for example by a bounds-only decode. It returns new options whose only setting is
     * inSampleSize, a power of two that is 1 or more.
     */
    public static BitmapFactory.Options scalingBitmap(final BitmapFactory.Options options) {

        //Here we get the width and height from BitmapFactory.Options
        int width = options.outWidth;
        int height = options.outHeight;

        Log.d("image", "image width" + width + "image height" + height);

        //Variable to store the image scale
        int scale = 1;

        //The logic to calculate the scale and optimum size of image implemented in while loop
        while (true) {
            // Halve both sides while both halves stay at 700 px or more. For 3000x2000 the first
            // pass gives 1500x1000 and scale 2. The next halves would be 750x500, and 500 is below
            // 700, so the loop stops with inSampleSize 2.
            if (width / 2 < 700 || height / 2 < 700)
                break;
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        Log.d("image", "scale factor " + scale);


        //Now we create an object of BitmapFactory.Options class to store the scaling property.
        final BitmapFactory.Options scaledOptions = new BitmapFactory.Options();

        //This is where the scaling property of bitmap is setting.
        scaledOptions.inSampleSize = scale;

        return scaledOptions;

    }

    /**
     * The position is taken from loc only, and loc must not be null. The return value is the
     * stored latitude string, or null if reading or writing EXIF fails.
     */
    public static String loc2Exif(String filename, final android.location.Location loc, final Double dLatitude, final Double dLongitude) {
        try {
            final ExifInterface ei = new ExifInterface(filename);

            // The sign is removed here because EXIF stores the hemisphere separately, in the _REF
            // tags set below.
            final double absLat = Math.abs(loc.getLatitude());
            // FORMAT_SECONDS yields "degrees:minutes:seconds.fraction", with the locale's decimal
            // mark (a comma in many). The fraction is dropped, so 29.64 seconds is written as 29/1
            // and EXIF precision is whole seconds.
            final String latDms = android.location.Location.convert(absLat, android.location.Location.FORMAT_SECONDS);
            final String[] latParts = latDms.split(":");
            final String[] latSecondParts = (latParts[2]).split("[.,]");
            String latSeconds;
            if (latSecondParts.length == 0) {
                latSeconds = latParts[2];
            } else {
                latSeconds = latSecondParts[0];
            }
            ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latParts[0] + "/1," + latParts[1] + "/1," + latSeconds + "/1");
            // Only strictly positive values give N. A latitude of exactly 0 is tagged S.
            ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, loc.getLatitude() > 0 ? "N" : "S");


            final double absLon = Math.abs(loc.getLongitude());
            final String lonDms = android.location.Location.convert(absLon, android.location.Location.FORMAT_SECONDS);
            final String[] lonParts = lonDms.split(":");
            final String[] lonSecondParts = (lonParts[2]).split("[.,]");
            String lonSeconds;
            if (lonSecondParts.length == 0) {
                lonSeconds = lonParts[2];
            } else {
                lonSeconds = lonSecondParts[0];
            }
            ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lonParts[0] + "/1," + lonParts[1] + "/1," + lonSeconds + "/1");
            // Only strictly positive values give E. A longitude of exactly 0 is tagged W.
            ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, loc.getLongitude() > 0 ? "E" : "W");

            // The attributes are written back into the file named by filename, so that file must
            // be a writable JPEG.
            ei.saveAttributes();
            AppDelegate.LogT("exit lat " + ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            AppDelegate.LogT("exit long " + ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            AppDelegate.LogT("exit filename " + filename);
            return ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
