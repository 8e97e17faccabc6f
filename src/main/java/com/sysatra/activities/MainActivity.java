/*
 * Hosts the app's single fragment container and coordinates startup, navigation, billing and
 * runtime permissions around it. On creation it starts crash reporting, inflates the layout and
 * installs a static Handler that shows or hides a progress dialog. It then builds the database and
 * preference helpers and either runs performTask at once (below API 23) or requests camera,
 * location and storage permissions, running performTask only once all are granted. performTask
 * seeds the local database from RetriveData on first run and copies the database file to external
 * storage. Back presses and activity results are routed by checking which fragment currently sits
 * in R.id.container, and subscriptionCheck combines the static BillingProcessor with preference
 * flags to decide whether a gated action may go ahead.
 */
package com.sysatra.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import carbon.widget.ImageView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.customDialog.SubcriptionDialog;
import com.sysatra.database.IU_DataBase;
import com.sysatra.database.RetriveData;
import com.sysatra.fragments.AdditionalPhotoPickerFragment;
import com.sysatra.fragments.CertificationListFragment;
import com.sysatra.fragments.DuplicateFormPressureFragment;
import com.sysatra.fragments.PhotoPickerFragment;
import com.sysatra.fragments.ProjectFragment;
import com.sysatra.fragments.Sign_Email_Fragment;
import com.sysatra.fragments.TorqueFormFragment;
import com.sysatra.fragments.TorqueSettingsFragment;
import com.sysatra.fragments.WelcomePagePressureFragment;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.crashlytics.android.Crashlytics;
import com.electrical.R;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as click listener for three toolbar views in initview; only img_left has a case
 * in onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout rl_save;

    public carbon.widget.TextView txt_header, txt_save, txt_cancel;
    public ImageView img_left, img_at_sign;
    public TextView img_add;
    /**
     * Static and replaced by setHandler on each onCreate; messages with what 10 and 11 show and
     * hide the progress dialog, and initview also posts the first fragment through it.
     */
    public static Handler mHandler;
    public int REQUEST_CODE_FOR_KEYBORAD_HIDE = 5001;
    /**
     * Shared billing client, null until an online subscriptionCheck call creates it; each such
     * call assigns a new instance, and onActivityResult and onDestroy read whichever is current.
     */
    public static BillingProcessor bp;
    private IU_DataBase iu_dataBase;
    private RetriveData retriveData;
    /**
     * These three lists start empty in onCreate and are replaced by whatever RetriveData returns
     * inside performTask, which may be null.
     */
    private ArrayList<FormModel> formModelArrayList;
    private ArrayList<ProjectModel> projectModelArrayList;
    private ArrayList<LocationModel> locationArrayList;

    private CECA_SharedPreferences prefs;
    public static final int MULTIPLE_PERMISSIONS = 10;

    /**
     * Requested together under MULTIPLE_PERMISSIONS; requestAllPermissions asks only for the
     * entries not yet granted.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        // Keeps the soft keyboard hidden on entry and pans the window instead of resizing it when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The handler must exist before initview, which posts the welcome fragment through
        // mHandler.
        setHandler();

        iu_dataBase = new IU_DataBase(this);


        prefs = new CECA_SharedPreferences(this);

        retriveData = new RetriveData(this);
        formModelArrayList = new ArrayList<FormModel>();
        projectModelArrayList = new ArrayList<ProjectModel>();
        locationArrayList = new ArrayList<LocationModel>();
        // A VmPolicy built from a fresh builder has no detections enabled, so this replaces any VM
        // policy in effect for the process with an empty one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Runtime permissions arrived with API 23; earlier versions grant manifest permissions at
        // install, so the first-run task can start immediately.
        if(Build.VERSION.SDK_INT<23){
            performTask();
        }
        else{
            requestAllPermissions();
        }
        // initview runs regardless of the permission outcome, so the UI is built even when
        // performTask is deferred to onRequestPermissionsResult.
        initview();

    }

    /**
     * First-run seeding: when the isFirstTime flag is absent or true, writes every pressure form,
     * project and location from RetriveData into IU_DataBase, exports the database file, then
     * stores false so later launches only log. The flag is written last, so an exception thrown
     * midway leaves it unset and seeding runs again the next time this method is reached.
     */
    void performTask() {
        // Example: a fresh install has no key, so the else branch runs; afterwards the key holds
        // false and this condition is true on every later call.
        if (prefs.containKey("isFirstTime") && !prefs.getBooleanValue("isFirstTime", true)) {
            AppDelegate.LogT("in not first time");
        } else {

            /**FORM DATA AND ITS ADDITIONAL INFO **/
            formModelArrayList = retriveData
                    .mRetrivePressureData();
            // Null and empty results are both skipped, here and for projects and locations below.
            if (formModelArrayList != null && formModelArrayList.size() > 0) {
                for (int i = 0; i < formModelArrayList.size(); i++) {
                    // Each form is written through User_Operation, then its certification list is
                    // looked up by the form's project id and location id.
                    iu_dataBase
                            .User_Operation(formModelArrayList
                                    .get(i));
                    iu_dataBase.FetchAllCertificationList(formModelArrayList
                            .get(i).getP_id(), formModelArrayList.get(i).getLocId());

                    AppDelegate.LogT("fetch size is "+iu_dataBase.FetchAllCertificationList(formModelArrayList
                            .get(i).getP_id(), formModelArrayList.get(i).getLocId()).size());
                }
            }


            /** PROJECT **/
            projectModelArrayList = retriveData
                    .mRetriveProjectData();
            if (projectModelArrayList != null && projectModelArrayList.size() > 0) {
                for (int i = 0; i < projectModelArrayList.size(); i++) {
                    iu_dataBase
                            .UserProjectOperation(projectModelArrayList
                                    .get(i));
                }
            }

            /** LOCATION DATA **/
            locationArrayList = retriveData
                    .mRetriveLocationList();
            if (locationArrayList != null && locationArrayList.size() > 0) {
                for (int i = 0; i < locationArrayList.size(); i++) {
                    iu_dataBase
                            .UserLocationOperation(locationArrayList
                                    .get(i));
                }
            }


            AppDelegate.LogT(" projectmodel array size in mainActivity "+projectModelArrayList.size());

            // The export runs after all three inserts and before the flag is stored, so it happens
            // once per completed first run.
            ExportSDCard();

            prefs.putBooleanValue("isFirstTime", false);
            AppDelegate.LogT("in if first time");
        }

    }

    /**
     * Finds the toolbar views, removes save and cancel from the layout (GONE) while add, back and
     * the at-sign image keep their space (INVISIBLE), and shows the welcome fragment 100 ms later
     * through mHandler.
     */
    private void initview() {
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        txt_header = (carbon.widget.TextView) findViewById(R.id.txt_header);
        txt_save = (carbon.widget.TextView) findViewById(R.id.txt_save);
        txt_cancel = (carbon.widget.TextView) findViewById(R.id.txt_cancel);
        img_left = (ImageView) findViewById(R.id.img_left);
        img_at_sign = (ImageView) findViewById(R.id.img_at_sign);
        img_add = (TextView) findViewById(R.id.img_add);
        txt_cancel.setVisibility(View.GONE);
        txt_save.setVisibility(View.GONE);
        img_add.setOnClickListener(this);
        img_add.setVisibility(View.INVISIBLE);
        img_left.setOnClickListener(this);
        img_left.setVisibility(View.INVISIBLE);
        img_at_sign.setOnClickListener(this);
        img_at_sign.setVisibility(View.INVISIBLE);
        // Static field reset to 0 so a value left by an earlier instance does not carry into the
        // new welcome fragment.
        WelcomePagePressureFragment.selectedButton = 0;
        // show the welcome page after a short delay
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AppDelegate.showFragment(MainActivity.this, new WelcomePagePressureFragment(),WelcomePagePressureFragment.class.getSimpleName());
            }
        }, 100L);
    }

    /**
     * Only what 10 (show the progress dialog) and 11 (hide it) are acted on. Posted Runnables
     * still execute through super.dispatchMessage, which is how initview's delayed fragment
     * transaction runs; their what is 0 and lands in default.
     */
    private void setHandler() {
        mHandler = new Handler() {
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 10:
                        AppDelegate.showProgressDialog(MainActivity.this);
                        break;

                    case 11:
                        AppDelegate.hideProgressDialog(MainActivity.this);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        // img_add and img_at_sign also route here but fall to default and do nothing in this
        // activity.
        switch (view.getId()) {
            case R.id.img_left:
                Log.d("testing", "IMAGE LEFT CLICCK IN MAIN");
                // Set before delegating so the value is 2 even when the back arrow is used from a
                // fragment that onBackPressed does not treat as a torque screen.
                TorqueFormFragment.torqSave = 2;

                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses by the fragment in R.id.container: the welcome page closes the activity, the
     * sign/email and both torque fragments pop one back-stack entry, the duplicate form clears its
     * temporary preferences first, and everything else takes the default behaviour. The keyboard
     * is hidden first on every path.
     */
    @Override
    public void onBackPressed() {
        AppDelegate.hideKeyBoard(MainActivity.this);
        Log.e("testing", "ONBACKKPRESSED=====Main called");
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof WelcomePagePressureFragment) {

            // finish is called instead of popping, ending the activity even if back-stack entries
            // remain.
            finish();
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sign_Email_Fragment){
            AppDelegate.LogT("frag val in main activity " + prefs.getIntValue("checkFrag",0)+" , "+prefs.getIntValue("checkFormVal",0) );
            // Pops directly without calling super.onBackPressed, so no other back handling runs
            // for this fragment.
            getSupportFragmentManager().popBackStack();
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof TorqueSettingsFragment)
        {
            // Both torque fragments set torqSave to 2 before popping, matching what the back arrow
            // does in onClick.
            TorqueFormFragment.torqSave = 2;
            getSupportFragmentManager().popBackStack();
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof TorqueFormFragment){
            TorqueFormFragment.torqSave = 2;
            getSupportFragmentManager().popBackStack();
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DuplicateFormPressureFragment){
            // Clears the duplicate torque data and temporary code data held in preferences before
            // the default back handling runs.
            prefs.clearTorqDataDuplicate();
            prefs.clearDuplicateTempCodeData();
            super.onBackPressed();
        }
        else {
            Log.d("testing", "TESTING BACK ELSE");

            super.onBackPressed();
        }
    }

    /**
     * Copies the app database file to Pictures on external storage, overwriting any earlier copy.
     * When storage is not writable or the database file is absent it only logs, and any exception,
     * such as a missing Pictures directory, is caught and logged.
     */
    public void ExportSDCard() {
        AppDelegate.LogT("ExportToSdCard abv  ");
        try {
            AppDelegate.LogT("ExportToSdCard ");
            File sd = Environment.getExternalStorageDirectory();
            AppDelegate.LogT("ExportToSdCard ");
            AppDelegate.LogT(" check file "+new File(sd + "/Pictures/sysatraDemo.sqlite"));
            if (sd.canWrite()) {
                File currentDB = getDatabasePath("sysatra.sqlite");
                AppDelegate.LogT("Current Db "+currentDB);
                File backupDB = new File(sd, "Pictures/sysatraDemo.sqlite");

                if (currentDB.exists()) {
                    // try-with-resources closes both channels, and with them their streams, even
                    // when the copy throws.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        // Transfers src.size() bytes from the start of the source into the
                        // destination starting at position 0.
                        dst.transferFrom(src, 0, src.size());
                    }
                }else {
                    AppDelegate.LogT("Current Db not exist  ");
                }
            }else {
                AppDelegate.LogT("Sd Cannot write ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppDelegate.LogE("exception is fetching data " + e);
        }
    }

    /**
     * Returns whether a gated action may proceed; isCheck false always allows. Online it builds a
     * new BillingProcessor, refreshes owned purchases, and allows when any of the one-month,
     * six-month or one-year plans is subscribed, storing CURRENT_FRAGMENT "1" and
     * CHECK_SUBSCRIPTION true. Offline it always returns false.
     */
    public boolean subscriptionCheck(boolean isCheck) {
        if (isCheck) {
            if (AppDelegate.haveNetworkConnection(this)) {
                // When billing is unavailable a notice dialog is shown, but processing continues
                // and the BillingProcessor is still created.
                if (!BillingProcessor.isIabServiceAvailable(this)) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(getString(R.string.checkInternet));
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        AppDelegate.LogE(e);
                    }

                    AppDelegate.Log("subcriptionWork", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
                }

                // The callbacks hide the progress dialog on purchase, error and history restore; a
                // purchase also reloads owned purchases and resets EDIT_DELETE to 0.
                bp = new BillingProcessor(this, getString(R.string.LICENSE_KEY), new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {
                        AppDelegate.hideProgressDialog(MainActivity.this);
                        bp.loadOwnedPurchasesFromGoogle();
                        AppDelegate.Log("subcriptionWork", "onProductPurchased: " + productId);
                        AppDelegate.Log("subcriptionWork", "TransactionDetails response : " + details.purchaseInfo.responseData);
                        AppDelegate.Log("subcriptionWork", "TransactionDetails purchase data : " + ""+details.purchaseTime);
                        // Resetting to 0 restarts the count that the non-subscribed branch
                        // compares with 50.
                        prefs.putEditDeleteValue("EDIT_DELETE", 0);
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        AppDelegate.hideProgressDialog(MainActivity.this);
                        AppDelegate.Log("subcriptionWork", "onBillingError: " + Integer.toString(errorCode));
                    }

                    @Override
                    public void onBillingInitialized() {
                        AppDelegate.Log("subcriptionWork", "onBillingInitialized");
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                        AppDelegate.hideProgressDialog(MainActivity.this);
                        AppDelegate.Log("subcriptionWork", "onPurchaseHistoryRestored");
                        for (String sku : bp.listOwnedProducts())
                            AppDelegate.Log("subcriptionWork", "Owned Managed Product: " + sku);
                        for (String sku : bp.listOwnedSubscriptions())
                            AppDelegate.Log("subcriptionWork", "Owned Subscription: " + sku);
                    }
                });
                // Refreshes the library's owned-purchase data before the isSubscribed checks read
                // it.
                bp.loadOwnedPurchasesFromGoogle();


                // Each plan is checked under two product ids read from string resources; a match
                // on any one allows the action.
                if (bp.isSubscribed(getString(R.string.OneMonthSubscription)) ||
                        bp.isSubscribed(getString(R.string.onemonth))) {
                    prefs.putStringValue("CURRENT_FRAGMENT", "1");
                    prefs.putBooleanValue("CHECK_SUBSCRIPTION", true);
                    return true;
                } else if (bp.isSubscribed(getString(R.string.SixMonthsSubscription)) ||
                        bp.isSubscribed(getString(R.string.sixmonth))) {
                    prefs.putStringValue("CURRENT_FRAGMENT", "1");
                    prefs.putBooleanValue("CHECK_SUBSCRIPTION", true);
                    return true;
                } else if (bp.isSubscribed(getString(R.string.oneYearSubscription)) ||
                        bp.isSubscribed(getString(R.string.oneyear))) {
                    prefs.putStringValue("CURRENT_FRAGMENT", "1");
                    prefs.putBooleanValue("CHECK_SUBSCRIPTION", true);
                    return true;
                } else {
                    // CHECK_SUBSCRIPTION is set false whenever no plan matches, whether or not the
                    // dialog is then shown.
                    prefs.putBooleanValue("CHECK_SUBSCRIPTION", false);

                    // Example: CURRENT_FRAGMENT "1" with EDIT_DELETE 49 returns true with no
                    // dialog; at 50, or when CURRENT_FRAGMENT is not "1", the subscription dialog
                    // is shown and false returned.
                    if (!prefs.getStringValue("CURRENT_FRAGMENT", "0").equalsIgnoreCase("1")
                            || prefs.getEditDeleteValue("EDIT_DELETE", 0) >= 50) {

                        FragmentManager fm = getSupportFragmentManager();
                        SubcriptionDialog dialog = new SubcriptionDialog();
                        dialog.show(fm, SubcriptionDialog.class.getSimpleName());
                        return false;

                    }
                    return true;
                }
            } else {
                // Offline the result is false in both branches; they differ only in that the toast
                // is skipped when CURRENT_FRAGMENT is "1" and EDIT_DELETE is below 50.
                if (prefs.getStringValue("CURRENT_FRAGMENT", "0").equalsIgnoreCase("1")
                        && prefs.getEditDeleteValue("EDIT_DELETE", 0) < 50) {

                    AppDelegate.LogT("current fragment " + prefs.getEditDeleteValue("EDIT_DELETE", 0));
                    return false;
                }else {
                    AppDelegate.showToast(MainActivity.this, "Please make sure that your device is connected to active internet connection.");
                    return false;
                }

            }
        } else {
            return true;
        }

    }

    /**
     * Shows the same non-cancelable no-connection dialog used in subscriptionCheck; its only
     * button dismisses it, and any failure while building or showing it is logged.
     */
    public void goBackListener() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.checkInternet));
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }

    }

    /**
     * Billing results are offered to bp first, and fragment notification by paymentDone depends on
     * bp accepting them. Afterwards, regardless of billing, the result is forwarded to a photo
     * picker, sign/email or project fragment occupying the container.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppDelegate.Log("onActivityResult", "onActivityResult calling in activity");
        if (bp != null) {
            if (bp.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
                // paymentDone is sent only for RESULT_OK results that bp reported as its own, and
                // only to a certification list or welcome fragment.
                if (resultCode == Activity.RESULT_OK) {
                    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CertificationListFragment) {
                        CertificationListFragment fragment = (CertificationListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                        fragment.paymentDone();
                    }
                    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof WelcomePagePressureFragment) {
                        AppDelegate.Log("onActivityResult", "WelcomePagePressureFragment from activity "+requestCode+" , "+resultCode);
                        WelcomePagePressureFragment fragment = (WelcomePagePressureFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                        fragment.paymentDone();
                    }
                }


            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // The current fragment is re-read before each check rather than cached, so each test sees
        // the container at that moment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdditionalPhotoPickerFragment) {
            AppDelegate.LogT("calling photo picker from activity "+requestCode+" , "+resultCode);
            // Forwarded with the fixed request code 1006 instead of the original, so the
            // additional photo picker always receives that code.
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(1006, resultCode, data);
        }
        AppDelegate.LogT("curr frag is "+getSupportFragmentManager(). findFragmentById(R.id.container).getClass().getSimpleName());
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PhotoPickerFragment) {

            AppDelegate.LogT("calling photo picker from activity "+requestCode+" , "+resultCode);
            // Likewise forwarded with the fixed code 1008 for the main photo picker.
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(1008, resultCode, data);
        }
        AppDelegate.LogT("curr frag is "+getSupportFragmentManager(). findFragmentById(R.id.container).getClass().getSimpleName());
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sign_Email_Fragment) {

            AppDelegate.LogT("calling photo picker from activity "+requestCode+" , "+resultCode);
            // Sign/email and project fragments receive the original request code unchanged.
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
        }
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectFragment) {

            AppDelegate.LogT("calling project fragment from activity "+requestCode+" , "+resultCode);
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection when one has been created.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }


    /**
     * Collects the permissions from the array that are not yet granted; with none missing
     * performTask runs at once, otherwise the system dialog is shown and its outcome arrives in
     * onRequestPermissionsResult under MULTIPLE_PERMISSIONS.
     */
    void requestAllPermissions(){
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        } else {
            performTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                HashMap<String, Integer> perms = new HashMap<>();
                int count=0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i]==PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], grantResults[i]);
                        count++;
                    }
                }
                // Example: camera and storage granted but coarse location denied gives count 1, so
                // performTask does not run and a dialog follows.
                if(count==0){
                    performTask();
                }
                else{
                    // Each rationale dialog is non-cancelable, so its Okay button, which calls
                    // requestAllPermissions again, is the only way forward.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setMessage("Camera permission is mandatory for functioning of app.");
                        alertBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestAllPermissions();
                            }
                        });
                        alertBuilder.show();
                    }
                    else if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)){
                        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setMessage("Location permission is mandatory for functioning of app.");
                        alertBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestAllPermissions();
                            }
                        });
                        alertBuilder.show();
                    }
                    else if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setMessage("Storage permission is mandatory for functioning of app.");
                        alertBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestAllPermissions();
                            }
                        });
                        alertBuilder.show();
                    }
                    else{
                        // Reached when no rationale flag is set for the checked groups, so asking
                        // again would not show the system dialog.
                        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setMessage("You have denied some permissions. Allow them from Settings.");
                        alertBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // The activity ends right after the settings screen opens;
                                // permissions are checked again only when the activity is next
                                // created.
                                finish();
                            }
                        });
                        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancel closes the activity without running performTask.
                                finish();
                            }
                        });

                        alertBuilder.show();
                    }

                }
            }
            break;
            default:
                break;
        }
    }
}
