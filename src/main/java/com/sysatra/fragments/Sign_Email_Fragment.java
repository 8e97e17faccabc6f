/*
 * Shows a read-only summary of one inspection form taken from the fragment arguments and collects
 * one or more signatures as child views of signatureAddLyout. The header send button then runs
 * createPdf on a background task, which builds a Letter-size certificate with iText from
 * formModel, the summary views and the signature views. When a project ID is set and the device is
 * online, callRequest asks the remote service for upload form arguments and callRequestUploadDoc
 * posts the file to the returned action URL. Every path ends in emailPdf, which stores the form
 * record and opens a share chooser. HeaderAndFooter draws page titles, numbers and the footer.
 */
package com.sysatra.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import carbon.widget.Button;
import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.MyVolleyHelper;
import com.sysatra.constants.VolleyMultipartRequest;
import com.sysatra.customDialog.SignatureDialog;
import com.sysatra.database.IU_DataBase;
import com.sysatra.gesture.SignatureMainLayout;
import com.sysatra.interfaces.OkButtonClickListener;
import com.sysatra.interfaces.disableScrolling;
import com.sysatra.interfaces.signatureRemove;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.models.Gridmodel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.sysatra.widgets.LockableScrollView;
import com.sysatra.widgets.WatermarkedCellBottomImage;
import com.electrical.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Fragment behind the sign-and-email screen. It implements OkButtonClickListener to receive a
 * finished signature through OkBtnClick, disableScrolling so a drawing surface can lock the scroll
 * view, and signatureRemove for confirmed removal of a signature block. The summary, the
 * signatures and the PDF layout all share the instance fields below, so the lifecycle order
 * (onCreateView, then onViewCreated, then user actions) matters.
 */
public class Sign_Email_Fragment extends Fragment implements View.OnClickListener, OkButtonClickListener, disableScrolling, signatureRemove {
    private int imgWidth;
    /**
     * Static reference to the fragment whose onCreateView ran last. Code that holds only this
     * field therefore reaches whichever instance created its view most recently, not any
     * particular one. onDestroy clears it when it still names the fragment being destroyed.
     */
    public static OkButtonClickListener okButtonClickListener;
    Button signatureBtn;
    RelativeLayout root_layout;
    LinearLayout signatureAddLyout;
    String comment;
    /**
     * Holds a second view for each signature, built by a separate signatureView call in
     * addSignatureLayout. The displayed copy lives in signatureAddLyout. showSignOnBack re-adds
     * these stored copies when the fragment resumes.
     */
    ArrayList<View> signatureViewList = new ArrayList<>();
    /**
     * Backing counter for generateViewId on API levels below 17. It starts at 1, so the first
     * generated ID is 1.
     */
    private final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    LockableScrollView scrollView;
    /**
     * Additional photos for the form. It starts empty in initview, is replaced from the form's
     * JSON array in fiillProjectData, is handed to AdditionalPhotoFragment, and when non-empty it
     * adds extra photo pages at the end of the PDF.
     */
    private ArrayList<AdditionalPhotoModel> imageList;
    /**
     * Main-looper handler created in initHandler. Network callbacks and the PDF task post message
     * codes 1, 2 or 3 to it so that toasts and alerts are shown on the UI thread.
     */
    private Handler mHandler;
    /**
     * Remote project ID read from the ProjectModel argument. createPdf uploads only when this
     * value is non-null and not "0"; otherwise it goes straight to emailPdf.
     */
    private String projectID = "";
    private FormModel formModel;
    private ProjectModel projectModel;
    private CECA_SharedPreferences prefs;
    /**
     * File name chosen by createPdf. The same value is sent as the attachment name in callRequest,
     * used as the multipart file name in callRequestUploadDoc, and written into the form record by
     * emailPdf.
     */
    String pdfName = "";
    private String docUpdateResult = "";
    /**
     * The PDF written by createPdf. getFileData reads its bytes for the multipart upload.
     */
    private File pdfFile;
    /**
     * File Uri of the generated PDF, attached as EXTRA_STREAM in emailPdf.
     */
    private Uri pdfUri;
    /**
     * Two-column table that CreateTableForText appends to. createPdf assigns a new table here
     * twice, so each CreateTableForText call adds its row to whichever table is current at that
     * moment.
     */
    private PdfPTable pdfTable;
    private String strGPS;
    /**
     * Scratch PNG buffer reassigned for every signature image in createPdf and for the logo in
     * HeaderAndFooter.onEndPage.
     */
    ByteArrayOutputStream stream;

    /**
     * Billing product and subscription identifiers. They are used only in the log lines written by
     * updateTextViews.
     */
    private static final String SUBSCRIPTION_ID = "com.anjlab.test.iab.subs1";
    private static final String LICENSE_KEY = null;
    private static final String MERCHANT_ID = null;
    private static final String PRODUCT_ID = "com.anjlab.test.iab.s2.p5";
    private static final String TAG = "Sign_Email_Fragment";
    /**
     * Billing processor created in subcriptionWork. Its callbacks run updateTextViews, which reads
     * purchase state from it.
     */
    private BillingProcessor bp;
    /**
     * Set to true once the billing processor reports that it has initialized.
     */
    private boolean readyToPurchase = false;
    /**
     * Color-code HTML with the comment appended under a bold heading, built at the end of
     * fiillProjectData.
     */
    private String codeRequirment;
    /**
     * Page counter for createPdf. It is reset to 1 at the start of each build and incremented
     * where the layout code forces a page break. HeaderAndFooter keeps its own, separate counter.
     */
    private int currentPage;

    /**
     * Displayed image size in pixels, written by getActualSize and returned to its caller as a
     * Point.
     */
    int actualHeight = 0;
    int actualWidth = 0;
    /**
     * Grid state for addAdditionalImageComment. rows is the number of full three-photo rows (it
     * starts at 1), remainder is the photo count mod 3, and rowCount counts the rows drawn.
     * pendingRowGt9 becomes 1 when the photos run past nine, which suppresses the short final row
     * because addAdditionalImageMoreThan9 draws the rest.
     */
    int rowCount = 0;
    int rows = 1;
    int remainder = 0;
    int pendingRowGt9 = -1;

    /**
     * Inflates the layout and prepares the screen. prefs must exist before initview, because the
     * send-button listener registered there reads and writes the PDF counter. The handler and
     * billing processor are set up next, and the instance is published for signature callbacks
     * last. The form data itself is filled later, in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.sign_email_layout, null, false);
        // Requests any missing location and storage permissions. The boolean result is not used,
        // so setup continues whether or not they are granted yet.
        checkPermissions();
        prefs = new CECA_SharedPreferences(getActivity());
        initview(view);
        initHandler();
        subcriptionWork();
        okButtonClickListener = this;
        return view;
    }

    /**
     * Request code passed to requestPermissions, so the activity's permission callback can
     * recognize this batch.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Location permissions are needed to read GPS data from photo EXIF, and storage permissions to
     * write the PDF under external storage.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks each permission with ContextCompat. The missing ones are requested in one dialog
     * batch, and the method returns false in that case. It returns true only when every permission
     * in the array is already granted.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /**
     * Message codes: 1 shows the no-internet toast, 2 shows the generic sorry alert, 3 shows the
     * poor-internet toast. Binding the handler to the main looper lets any thread trigger these.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 1)
                    AppDelegate.showToast(getActivity(), getString(R.string.internet_alert));
                else if (msg.what == 2)
                    AppDelegate.showAlert(getActivity(), getString(R.string.sorry_alert));
                else if (msg.what == 3)
                    AppDelegate.showToast(getContext(), "Certificate was not uploaded due to poor internet.");
            }
        };
    }


    /**
     * The progress dialog may still be showing after the share chooser or an upload, so it is
     * hidden on every resume before the stored signatures are re-attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppDelegate.hideProgressDialog(getActivity());
        showSignOnBack();
    }

    /**
     * Re-attaches each stored signature view to signatureAddLyout, but only while that layout is
     * on screen and empty, as after its view was made anew; a mere pause (the signature screen is
     * a dialog) keeps the shown blocks. addView throws if a child already has a parent, so each
     * stored view is first detached by clearing every child from its current parent.
     */
    private void showSignOnBack() {

        Log.d("testing", "showSignOnBack====Click");
        AppDelegate.Log(TAG, "signatureAddLyout.isShown() " + signatureAddLyout.isShown());

        if (signatureAddLyout.isShown() && signatureAddLyout.getChildCount() == 0) {
            if (signatureViewList.size() > 0) {
                for (int i = 0; i < signatureViewList.size(); i++) {
                    ViewGroup parentView = (ViewGroup) signatureViewList.get(i).getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    signatureAddLyout.addView(signatureViewList.get(i));
                    AppDelegate.Log(TAG, "showSignOnBack = " + signatureViewList.get(i));
                }
            }
        }
    }

    /**
     * Creates the in-app billing processor with the handler callbacks below. If the billing
     * service is unavailable, that fact is only logged, and the processor is created anyway.
     */
    private void subcriptionWork() {
        if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
            AppDelegate.Log(TAG, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16"
            );
        }

        bp = new BillingProcessor(getActivity(), LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                AppDelegate.Log("subcriptionWork", "onProductPurchased: " + productId
                );
                updateTextViews();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                AppDelegate.Log("subcriptionWork", "onBillingError: " + Integer.toString(errorCode)
                );


            }

            @Override
            public void onBillingInitialized() {
                AppDelegate.Log("subcriptionWork", "onBillingInitialized"
                );

                // The flag is set before updateTextViews runs, so any check of readyToPurchase
                // after initialization sees true.
                readyToPurchase = true;

                updateTextViews();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                AppDelegate.Log("subcriptionWork", "onPurchaseHistoryRestored"
                );
                // Logs every owned managed product and subscription after the purchase history is
                // restored.
                for (String sku : bp.listOwnedProducts())
                    AppDelegate.Log("subcriptionWork", "Owned Managed Product: " + sku
                    );
                for (String sku : bp.listOwnedSubscriptions())
                    AppDelegate.Log("subcriptionWork", "Owned Subscription: " + sku
                    );

                updateTextViews();
            }
        });
    }

    /**
     * Writes whether PRODUCT_ID is purchased and SUBSCRIPTION_ID is subscribed to the log. It has
     * no visible effect and must run only after bp is assigned, which is true for the billing
     * callbacks that call it.
     */
    private void updateTextViews() {

        AppDelegate.Log(TAG, String.format("%s is%s purchased", PRODUCT_ID, bp.isPurchased(PRODUCT_ID) ? "" : " not")
        );
        AppDelegate.Log(TAG, String.format("%s is%s subscribed", SUBSCRIPTION_ID, bp.isSubscribed(SUBSCRIPTION_ID) ? "" : " not")
        );
    }

    /**
     * Binds the views and configures the host toolbar. The casts require the host activity to be
     * MainActivity. The header shows the sign-and-email title, hides the add, cancel and save
     * controls, and shows the at-sign button, which starts PDF creation.
     */
    private void initview(View view) {
        ((MainActivity) getActivity()).txt_header.setText(getString(R.string.sign_and_email_txt));
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);

        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);

        ((MainActivity) getActivity()).img_at_sign.setVisibility(View.VISIBLE);
        scrollView = (LockableScrollView) view.findViewById(R.id.scrollView);

        ((MainActivity) getActivity()).img_at_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PDF is built only if at least one signature block is a child of
                // signatureAddLyout; otherwise the user is asked to add a signature first.
                if (signatureAddLyout.getChildCount() > 0) {
                    // The stored PDF counter goes up before the task starts, so it counts
                    // attempts, whether or not the build later succeeds.
                    int count = prefs.getIntValue("PDF_CREATION_COUNT", 0);
                    prefs.putIntValue("PDF_CREATION_COUNT", count + 1);
                    CreatePdfAsync createPdfAsync = new CreatePdfAsync();
                    createPdfAsync.execute();
                } else {
                    AppDelegate.showAlert(getActivity(), getString(R.string.pls_add_signature));
                }
            }
        });
        // Starts as an empty list, so the size checks in onClick and createPdf never meet null,
        // even when the form has no additional photos.
        imageList = new ArrayList<>();
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        customer_value = (TextView) view.findViewById(R.id.customer_value);
        address_value = (TextView) view.findViewById(R.id.address_value);
        location_value = (TextView) view.findViewById(R.id.location_value);
        project_value = (TextView) view.findViewById(R.id.project_value);
        txt_representative_value = (TextView) view.findViewById(R.id.txt_representative_value);
        txt_repair_val = (TextView) view.findViewById(R.id.txt_repair_val);
        plan_value = (TextView) view.findViewById(R.id.plan_value);
        Need_repair_value = (TextView) view.findViewById(R.id.Need_repair_value);
        category_value = (TextView) view.findViewById(R.id.category_value);


        // The signature button, the additional-photos button and the root layout all route to
        // onClick, which tells them apart by view ID.
        signatureBtn = (Button) view.findViewById(R.id.signatureBtn);
        signatureBtn.setOnClickListener(this);
        root_layout = (RelativeLayout) view.findViewById(R.id.root_layout);
        root_layout.setOnClickListener(this);
        // Plain findViewById results are assigned without casts because the target fields already
        // have the widget type.
        commentTxt = view.findViewById(R.id.commentTxt);

        specification_value = (TextView) view.findViewById(R.id.specification_value);
        signatureAddLyout = (LinearLayout) view.findViewById(R.id.signatureAddLyout);
        btn_additional_photos = (Button) view.findViewById(R.id.btn_additional_photos);
        btn_additional_photos.setOnClickListener(this);
        layout2 = (LinearLayout) view.findViewById(R.id.layout2);
        layout3 = (LinearLayout) view.findViewById(R.id.layout3);
        image1 = (ImageView) view.findViewById(R.id.image1);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image3 = (ImageView) view.findViewById(R.id.image3);
        category_txt = view.findViewById(R.id.category_txt);
        image4 = (ImageView) view.findViewById(R.id.image4);
        image5 = (ImageView) view.findViewById(R.id.image5);
        image6 = (ImageView) view.findViewById(R.id.image6);
        txtGps1 = (TextView) view.findViewById(R.id.txt_gps1);
        txtGps2 = (TextView) view.findViewById(R.id.txt_gps2);
        txtGps3 = (TextView) view.findViewById(R.id.txt_gps3);
        txtGps4 = (TextView) view.findViewById(R.id.txt_gps4);
        txtGps5 = (TextView) view.findViewById(R.id.txt_gps5);
        txtGps6 = (TextView) view.findViewById(R.id.txt_gps6);
        notes1 = (TextView) view.findViewById(R.id.notes1);
        notes2 = (TextView) view.findViewById(R.id.notes2);

        notes3 = (TextView) view.findViewById(R.id.notes3);

        notes4 = (TextView) view.findViewById(R.id.notes4);
        notes5 = (TextView) view.findViewById(R.id.notes5);
        notes6 = (TextView) view.findViewById(R.id.notes6);
        rlImage1 = (RelativeLayout) view.findViewById(R.id.rlImage1);
        rlImage2 = (RelativeLayout) view.findViewById(R.id.rlImage2);
        rlImage3 = (RelativeLayout) view.findViewById(R.id.rlImage3);
        rlImage4 = (RelativeLayout) view.findViewById(R.id.rlImage4);
        rlImage5 = (RelativeLayout) view.findViewById(R.id.rlImage5);
        rlImage6 = (RelativeLayout) view.findViewById(R.id.rlImage6);
        date1 = view.findViewById(R.id.date1);
        date2 = view.findViewById(R.id.date2);
        date3 = view.findViewById(R.id.date3);
        date4 = view.findViewById(R.id.date4);
        date5 = view.findViewById(R.id.date5);
        date6 = view.findViewById(R.id.date6);
        panel_type_val = view.findViewById(R.id.panel_type_val);
        torque_type_val = view.findViewById(R.id.torque_type_val);
        torque_cal_val = view.findViewById(R.id.torque_cal_val);


    }


    /**
     * Copies the form and project passed as arguments into the summary views, loads the six main
     * photos, and prepares imageList and codeRequirment for the PDF. Both models start as empty
     * instances, so a missing bundle leaves defaults; a present bundle replaces them with its
     * parcelables, which may themselves be null.
     */
    private void fiillProjectData() {
        Bundle bundle = new Bundle();
        formModel = new FormModel();
        projectModel = new ProjectModel();

        bundle = getArguments();
        Log.e("testing", "Tags.FORM_MODEL" + bundle);
        if (bundle != null) {
            formModel = bundle.getParcelable("FORM_MODEL");
            projectModel = bundle.getParcelable("PROJECT_NAME");
        }
        // Dereferences formModel directly, so a bundle without FORM_MODEL throws here, and
        // onViewCreated catches and logs the exception.
        Log.e("testing", "TORQUEE TOOL" + formModel.getTorquetype());


        // Only the project ID is taken from the project model; every other field shown comes from
        // formModel.
        if (projectModel != null) {
            projectID = projectModel.getPlanGridProID();
            AppDelegate.Log(TAG, "projectID from bundle : " + projectID);
        }

        if (formModel != null) {
            customer_value.setText(formModel.getC_name());
            address_value.setText(formModel.getFormLocAddr());
            location_value.setText(formModel.getLocation());
            project_value.setText(formModel.getProject());
            plan_value.setText(formModel.getPlan());

            // The repaired flag is shown as YES only for the string "1" (any case). null or any
            // other value shows NO.
            if (formModel != null && formModel.getRepaired() != null && formModel.getRepaired().equalsIgnoreCase("1")) {
                txt_repair_val.setText("YES");
            } else {
                txt_repair_val.setText("NO");
            }
            // Same rule for the needs-repair flag: "1" shows YES, anything else including null
            // shows NO.
            if (formModel != null && formModel.getNot_repaired() != null && formModel.getNot_repaired().equalsIgnoreCase("1")) {
                Need_repair_value.setText("YES");
            } else {
                Need_repair_value.setText("NO");
            }

            txt_representative_value.setText(formModel.getRepresentative());

            // With a non-empty color code, the text is built as HTML: color code, a line break, a
            // bold Comments heading, and the comment. For example, a code "A" and a comment "B"
            // give "A<br/><b>Comments:</b><br/>B", rendered through Html.fromHtml.
            if (formModel.getColor_code() != null && !formModel.getColor_code().equalsIgnoreCase("")) {
                AppDelegate.Log("comment", "code req not null");

                if (formModel.getComment() != null && !formModel.getComment().equalsIgnoreCase("") && !formModel.getComment().equalsIgnoreCase("null")) {
                    AppDelegate.Log(TAG, "comment code req NOT null .Comment is null ");
                    commentTxt.setText(Html.fromHtml(formModel.getColor_code() + "<br/><b>Comments:</b><br/>" + formModel.getComment()));
                } else {

                    // This branch runs when the comment is empty, null or the literal text "null".
                    // The test excludes null and "null", so an empty comment still shows the color
                    // code followed by an empty Comments heading.
                    if (formModel.getComment() != null && !formModel.getComment().equalsIgnoreCase("null")) {
                        AppDelegate.Log(TAG, "code req and commnent both not null");
                        commentTxt.setText(Html.fromHtml(formModel.getColor_code() + "<br/><b>Comments:</b><br/>" + formModel.getComment()));
                    }
                }
            } else {
                // Without a color code, the comment alone is shown as plain text with a leading
                // newline, and only when it is non-empty and not the literal "null".
                AppDelegate.Log(TAG, "code req is null");
                if (formModel.getComment() != null && !formModel.getComment().equalsIgnoreCase("") && !formModel.getComment().equalsIgnoreCase("null")) {
                    AppDelegate.Log(TAG, "comment is not null");
                    commentTxt.setText("\n" + formModel.getComment());
                }

            }


            // The category label is always set to the fixed text "System Type", whatever label the
            // layout declares.
            String category_name = formModel.getCategory_name();
            category_txt.setText("System Type");
            category_value.setText(category_name);
            specification_value.setText(formModel.getSpec());


            // The additional photos arrive as a JSON array string. Gson needs the TypeToken to
            // recover the generic ArrayList<AdditionalPhotoModel> type; a plain class literal
            // would lose the element type. The parsed entries replace imageList.
            if (formModel.getAdditionalPhotoArray() != null && formModel.getAdditionalPhotoArray().length() > 0) {
                imageList = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
                }.getType();
                ArrayList<AdditionalPhotoModel> arr = new ArrayList<>();
                arr = gson.fromJson(formModel.getAdditionalPhotoArray(), type);

                AppDelegate.Log(TAG, " getAdditionalPhotoArray arr size" + arr.size());
                for (int i = 0; i < arr.size(); i++) {
                    imageList.add(arr.get(i));
                }
            }
        }

        // Both branches make the two photo rows visible; the only difference between them is the
        // log text.
        try {
            if (formModel != null && (formModel.getImage1() != null || formModel.getImage2() != null || formModel.getImage3() != null)) {
                layout2.setVisibility(View.VISIBLE);
                AppDelegate.Log(TAG, "in if model 1");
            } else {
                layout2.setVisibility(View.VISIBLE);
                AppDelegate.Log(TAG, "in else model 1");
            }

            if (formModel != null && (formModel.getImage4() != null || formModel.getImage5() != null || formModel.getImage6() != null)) {
                layout3.setVisibility(View.VISIBLE);
                AppDelegate.Log(TAG, "in if model 2");
            } else {
                layout3.setVisibility(View.VISIBLE);
                AppDelegate.Log(TAG, "in if model 2");
            }

            // Each of the six photo slots follows the same steps when its path is non-empty: load
            // the image with the Glide helper, copy the note and date if present, show the GPS
            // label, then position and color that label after a short delay.
            if (formModel.getImage1() != null && !formModel.getImage1().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage1(), image1);
                if (formModel.getI_temp1() != null) {
                    notes1.setText(formModel.getI_temp1());
                }
                if (formModel.getI_date1() != null) {
                    date1.setText(formModel.getI_date1());
                }
                // The label is made visible with its text before the delayed alignment, because
                // that step measures the label's paint and moves it with layout parameters.
                txtGps1.setVisibility(View.VISIBLE);
                txtGps1.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage1, formModel.getImage1(), txtGps1);
            }
            if (formModel.getImage2() != null && !formModel.getImage2().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage2(), image2);
                if (formModel.getI_temp2() != null) {
                    notes2.setText(formModel.getI_temp2());
                }
                if (formModel.getI_date2() != null) {
                    date2.setText(formModel.getI_date2());
                }
                txtGps2.setVisibility(View.VISIBLE);
                txtGps2.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage2, formModel.getImage2(), txtGps2);
            }
            if (formModel.getImage3() != null && !formModel.getImage3().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage3(), image3);
                if (formModel.getI_temp3() != null) {
                    notes3.setText(formModel.getI_temp3());
                }
                if (formModel.getI_date3() != null) {
                    date3.setText(formModel.getI_date3());
                }
                txtGps3.setVisibility(View.VISIBLE);
                txtGps3.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage3, formModel.getImage3(), txtGps3);
            }
            if (formModel.getImage4() != null && !formModel.getImage4().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage4(), image4);
                if (formModel.getI_temp4() != null) {
                    notes4.setText(formModel.getI_temp4());
                }
                if (formModel.getI_date4() != null) {
                    date4.setText(formModel.getI_date4());
                }
                txtGps4.setVisibility(View.VISIBLE);
                txtGps4.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage4, formModel.getImage4(), txtGps4);
            }
            if (formModel.getImage5() != null && !formModel.getImage5().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage5(), image5);
                if (formModel.getI_temp5() != null) {
                    notes5.setText(formModel.getI_temp5());
                }
                if (formModel.getI_date5() != null) {
                    date5.setText(formModel.getI_date5());
                }
                txtGps5.setVisibility(View.VISIBLE);
                txtGps5.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage5, formModel.getImage5(), txtGps5);
            }
            if (formModel.getImage6() != null && !formModel.getImage6().equalsIgnoreCase("")) {
                AppDelegate.setImageFromGlide(getActivity(), formModel.getImage6(), image6);
                if (formModel.getI_temp6() != null) {
                    notes6.setText(formModel.getI_temp6());
                }
                if (formModel.getI_date6() != null) {
                    date6.setText(formModel.getI_date6());
                }
                txtGps6.setVisibility(View.VISIBLE);
                txtGps6.setText(getString(R.string.gps));
                setGPSTextWithDelay(rlImage6, formModel.getImage6(), txtGps6);
            }
            // Panel type and the two torque fields are filled only when non-empty, so the layout's
            // default text stays in place otherwise.
            if (formModel.getPanel_type() != null && !formModel.getPanel_type().equalsIgnoreCase("")) {
                panel_type_val.setText(formModel.getPanel_type());
            }

            if (formModel.getTorquetype() != null && !formModel.getTorquetype().equalsIgnoreCase("")) {
                torque_type_val.setText(formModel.getTorquetype());
            }
            if (formModel.getTorquecal() != null && !formModel.getTorquecal().equalsIgnoreCase("")) {
                torque_cal_val.setText(formModel.getTorquecal());
            }
            AppDelegate.Log(TAG, "getTorquetype " + formModel.getTorquetype());
            AppDelegate.Log(TAG, "getTorquecal " + formModel.getTorquecal());


        } catch (Exception e) {
            Log.e("testing", "Exception Is===TORQUESS=" + e.getMessage());
            AppDelegate.LogE(e);
        }


        // codeRequirment starts as the raw color-code HTML. It gains the comment only when the
        // comment is non-empty and not the literal "null".
        codeRequirment = formModel.getColor_code();
        AppDelegate.Log(TAG, "code requirement " + codeRequirment);
        // For example, a code "X" and a comment "Y" give "X<br/><b>Comment:</b><br/>Y". Note the
        // singular heading, unlike the on-screen text.
        if (formModel.getComment() != null && !formModel.getComment().equalsIgnoreCase("") && !formModel.getComment().equalsIgnoreCase("null")) {
            codeRequirment = codeRequirment + "<br/><b>Comment:</b><br/>" + formModel.getComment();
        }


    }

    /**
     * Defers GPS label placement by 50 ms so that rlImage has been measured and getWidth and
     * getHeight return real sizes. The label turns green when the photo's EXIF holds a parsable
     * location and red otherwise.
     */
    private void setGPSTextWithDelay(final RelativeLayout rlImage, final String path, final TextView txtGps) {

        // A Handler made with no Looper argument binds to the calling thread's looper. This method
        // is called from fiillProjectData on the main thread, so the runnable runs on the UI
        // thread.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        Point actualSize = getActualSize(rlImage, path);
                        allignGPSTextToRight(actualSize, rlImage, txtGps);
                        // exif2Loc returns null when the file has no readable GPS tags or the
                        // values do not parse, and this null is what selects red.
                        if (exif2Loc(path) != null) {
                            txtGps.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                        } else {
                            txtGps.setTextColor(getActivity().getResources().getColor(R.color.color_red));

                        }
                    }
                },
                50);
    }

    /**
     * Converts pixels to density-independent pixels with dp = px / (densityDpi / 160), truncated
     * to int. For example, 6 px at 480 dpi gives 6 / 3 = 2.
     */
    static public int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }

    /**
     * Moves the GPS label so its right edge sits at the right edge of the image as actually drawn
     * inside rlImage. The left margin is the container center plus half the drawn width, minus the
     * measured width of "GPS". The layout parameters are replaced, not edited.
     */
    private void allignGPSTextToRight(Point actualSize, RelativeLayout rlImage, android.widget.TextView txtGps) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Paint paint = txtGps.getPaint();
        // A landscape image (wider than tall) is letterboxed vertically, so the label must be
        // pushed down to the image's top edge rather than the container's.
        if (actualSize.x > actualSize.y) {
            // Top margin = half the container height minus half the drawn height, plus a small dp
            // offset. For example, a 200 px container holding a 150 px tall image gives 100 - 75 =
            // 25 px, plus the offset.
            int margin = (rlImage.getHeight() / 2) - (actualSize.y / 2) + convertPixelsToDp(6, getActivity());
            // Six extra pixels are subtracted here so the label clears the image's right border in
            // landscape.
            layoutParams.setMargins((rlImage.getWidth() / 2) + (actualSize.x / 2) - (int) paint.measureText("GPS") - 6, margin, 0, 0);

        } else {
            // A portrait image fills the container height, so a 1 px top margin places the label
            // at the image's top edge.
            layoutParams.setMargins((rlImage.getWidth() / 2) + (actualSize.x / 2) - (int) paint.measureText("GPS"), 1, 0, 0);

        }
        txtGps.setLayoutParams(layoutParams);
    }

    /**
     * Computes the size a fit-center image would take inside rlImage. The photo file is decoded to
     * learn its pixel size, and the displayed width and height are derived by integer
     * cross-multiplication.
     */
    private Point getActualSize(RelativeLayout rlImage, String path) {

        int viewHeight = rlImage.getHeight();
        int viewWidth = rlImage.getWidth();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The full-resolution bitmap is decoded only to read its dimensions.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // Comparing viewH × bmpW with viewW × bmpH decides which side limits the scaling, without
        // floating-point division. For example, a 300×200 view and a 4000×3000 photo give 800000
        // and 900000.
        int scaleFactorW = viewHeight * bitmapWidth;
        int scaleFactorH = viewWidth * bitmapHeight;
        // When height limits: height = viewH and width = viewH × bmpW / bmpH. In the example this
        // gives 800000 / 3000 = 266 px wide by 200 px high, which is the 4:3 ratio at height 200.
        if (scaleFactorW <= scaleFactorH) {
            actualWidth = scaleFactorW / bitmapHeight;
            actualHeight = viewHeight;
        } else {
            // When width limits: width = viewW and height = viewW × bmpH / bmpW.
            actualHeight = scaleFactorH / bitmapWidth;
            actualWidth = viewWidth;
        }
        return new Point(actualWidth, actualHeight);
    }


    /**
     * Decodes imgPath and returns the bitmap. BitmapFactory.decodeFile returns null, rather than
     * throwing, when a file cannot be decoded, so callers get null in that case.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Bitmap checkIfBitmapIsNull(String imgPath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imgPath);
        } catch (Exception e) {
            bitmap.setHeight(200);
            bitmap.setWidth(100);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Summary views bound in initview. fiillProjectData writes them, and createPdf later reads
     * several of them back as the PDF's field values.
     */
    TextView txt_repair_val, Need_repair_value, txt_representative_value, category_value, commentTxt;
    TextView customer_value, address_value;
    TextView location_value, project_value, plan_value;


    TextView specification_value;

    /**
     * The photo containers, GPS labels, notes and dates come in six numbered sets, one per main
     * photo slot in formModel.
     */
    private Button btn_additional_photos;
    LinearLayout layout2;
    LinearLayout layout3;
    ImageView image1, image2, image3, image4, image5, image6;
    TextView txtGps1, txtGps2, txtGps3, txtGps4, txtGps5, txtGps6;
    private TextView notes1, notes2, notes3, notes4, notes5, notes6;

    private RelativeLayout rlImage1, rlImage2, rlImage3, rlImage4, rlImage5, rlImage6;
    TextView date1, date2, date3, date4, date5, date6, torque_type_val, torque_cal_val, category_txt, panel_type_val;

    /**
     * Fills the summary after the view exists, because fiillProjectData writes into views bound in
     * initview. Any exception is caught and logged, so a bad argument bundle leaves a partly
     * filled screen instead of a crash.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Log.d("testing", "TRY PART==");
            fiillProjectData();
        } catch (Exception e) {
            Log.d("testing", "CATCH PART==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles the three click sources registered in initview, telling them apart by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The signature pad is its own activity. The result comes back through OkBtnClick
            // rather than through onActivityResult.
            case R.id.signatureBtn:
                startActivity(new Intent(getActivity(), SignatureDialog.class));
                break;

            // Opens the additional-photos screen with the current list. The IS_FROM_FRAGMENT value
            // 3 tells that fragment which screen opened it.
            case R.id.btn_additional_photos:
                Bundle bundle = new Bundle();
                bundle.putInt("IS_FROM_FRAGMENT", 3);
                bundle.putParcelableArrayList("ADDITIONAL_PHOTO_ARRAY", imageList);
                AppDelegate.showFragment(getActivity(), new AdditionalPhotoFragment(), R.id.container, bundle,
                        AdditionalPhotoFragment.class.getSimpleName());
                break;


            // A tap outside a drawing surface turns scrolling back on after disablescroll turned
            // it off.
            case R.id.root_layout:
                AppDelegate.Log("setScrollingEnabled", "setScrollingEnabled set true");
                scrollView.setScrollingEnabled(true);
                break;
        }
    }

    /**
     * Adds one signature block to the screen. The stored copy and the shown copy are two separate
     * signatureView results, because a single view cannot have two parents.
     */
    private void addSignatureLayout(String name, String date, Bitmap bitmap) {
        signatureViewList.add(signatureView(name, date, bitmap));
        signatureAddLyout.addView(signatureView(name, date, bitmap));
        // After 100 ms, once the new block is laid out, the scroll view jumps to the bottom so the
        // new signature is visible, and the keyboard is hidden.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        AppDelegate.hideKeyBoard(getActivity());
                    }
                },
                100);
    }

    /**
     * Hands out view IDs atomically, for API levels that lack View.generateViewId. It reads the
     * counter, computes the next value, and returns the read value only if compareAndSet succeeds;
     * otherwise another thread won and the loop retries.
     */
    public int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // For example, when the counter holds 0x00FFFFFF, that value is returned and the
            // counter wraps to 1.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Builds one signature block: a full-width RelativeLayout wrapping the inflated signature
     * layout, with name, date and signature image filled in. createPdf finds the parts by tag: 300
     * for the name, 400 for the date, 500 for the image. Changing these tags breaks the PDF build.
     */
    private View signatureView(String name, String date, Bitmap bitmap) {

        final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams params1 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params1);
        // Each wrapper gets a fresh ID, so several blocks can sit in the same LinearLayout without
        // ID clashes.
        relativeLayout.setId(getViewid());
        relativeLayout.setTag(100);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.signature_added_view, null);
        TextView name_txt = (TextView) view.findViewById(R.id.name_txt);
        name_txt.setTag(300);
        TextView date_txt = (TextView) view.findViewById(R.id.date_txt);
        date_txt.setTag(400);
        name_txt.setText(name);
        date_txt.setText(date);
        android.widget.ImageView imageView = (android.widget.ImageView) view.findViewById(R.id.signatureimage);
        // The image view is tagged 500, and createPdf reads its drawable back as a BitmapDrawable.
        // That works because setImageBitmap below installs one.
        imageView.setTag(500);
        imageView.setImageBitmap(bitmap);
        Button removeBtn = (Button) view.findViewById(R.id.removeBtn);
        // Removal asks for confirmation, then detaches this wrapper from signatureAddLyout and drops
        // the stored copy at the same position, so showSignOnBack does not bring it back. Because
        // createPdf counts the children of that layout, a removed block no longer appears in the
        // PDF.
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.sure_to_remove));
                builder.setPositiveButton(getString(R.string.Yes_txt), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int at = signatureAddLyout.indexOfChild(relativeLayout);
                        if (at >= 0) signatureViewList.remove(at);
                        signatureAddLyout.removeView(relativeLayout);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(getString(R.string.No_txt), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });


        relativeLayout.addView(view);
        return relativeLayout;
    }

    /**
     * Gives a view a rectangle background with rounded top corners, a fill color and a 3 px
     * stroke.
     */
    public void customView(View view, int fillColor, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable radii come in x/y pairs, ordered top-left, top-right, bottom-right,
        // bottom-left. Eight for the first two pairs rounds only the top corners.
        gd.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
        gd.setColor(fillColor);
        gd.setStroke(3, strokeColor);
        view.setBackgroundDrawable(gd);
    }

    /**
     * Chooses View.generateViewId from API 17 onward, and the local counter before that.
     */
    private Integer getViewid() {

        Integer viewId = null;
        if (Build.VERSION.SDK_INT < 17) {
            viewId = generateViewId();
        } else {
            viewId = View.generateViewId();
        }
        return viewId;
    }


    /**
     * Callback that delivers a finished signature's name, date and bitmap. The block is added at
     * once; the keyboard is hidden after 100 ms so the returning window has focus first.
     */
    @Override
    public void OkBtnClick(final String name, final String date, final Bitmap bitmap) {
        //hide the keyboard after the some time delay
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        AppDelegate.Log(TAG, "after hide keyboard");
                    }
                },
                100);
        addSignatureLayout(name, date, bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (okButtonClickListener == this) okButtonClickListener = null;
    }

    /**
     * Locks the scroll view, presumably so finger strokes reach a drawing surface instead of
     * scrolling the page. A tap on root_layout unlocks it again.
     */
    @Override
    public void disablescroll() {
        AppDelegate.Log(TAG, "disablescroll scrolling false");
        scrollView.setScrollingEnabled(false);
    }

    /**
     * Returns a one-column, 90% width table whose single borderless cell holds the netagraph
     * drawable, PNG-encoded at quality 100. If loading or encoding fails, the table is returned
     * without that cell.
     */
    private PdfPTable addNetaTable(PdfWriter writer, Document document) {
        PdfPTable neta_table = new PdfPTable(1);
        try {
            neta_table.setWidthPercentage(90.0f);
            neta_table.setSpacingBefore(5.0f);
            neta_table.setSpacingAfter(5.0f);
            PdfPCell neta_cell_one = new PdfPCell();
            neta_cell_one.setBorder(Rectangle.NO_BORDER);
            // The cast assumes the resource decodes as a BitmapDrawable, which holds for plain
            // bitmap drawables.
            Drawable d = getResources().getDrawable(R.drawable.netagraph);
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image netaImg = Image.getInstance(stream.toByteArray());
            neta_cell_one.setImage(netaImg);
            neta_table.addCell(neta_cell_one);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return neta_table;
    }

    /**
     * First upload step: a JSON POST with the PDF's content type and name to the project's
     * attachment-upload endpoint. token is the stored token, sent Base64-encoded in a Basic
     * Authorization header. A success response passes its JSON text to callRequestUploadDoc.
     */
    private void callRequest(final String token) {

        AppDelegate.showProgressDialog(getActivity());
        // The raw map becomes the JSON request body, giving
        // {"content_type":"application/pdf","name":pdfName}.
        Map map = new HashMap();
        map.put("content_type", "application/pdf");
        map.put("name", pdfName);
        // projectID is inserted into the path unescaped, so it must already be a valid path
        // segment.
        String url = "https://io.plangrid.com/projects/" + projectID + "/attachments/uploads";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                new JSONObject(map),

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        AppDelegate.Log(TAG, "Response of UploadDocToProjectAsync on post  " + response);
                        AppDelegate.hideProgressDialog(getActivity());

                        // Network is checked again on the response, because it can drop while the
                        // request is in flight. When offline, the user is told the certificate was
                        // not uploaded and the PDF goes straight to email.
                        if (AppDelegate.haveNetworkConnection(getActivity())) {
                            if (response != null) {
                                docUpdateResult = response.toString();
                                callRequestUploadDoc(docUpdateResult);
                            }

                        } else {
                            mHandler.sendEmptyMessage(1);
                            AppDelegate.hideProgressDialog(getActivity());
                            AppDelegate.showToast(getContext(), "Certificate was not uploaded due to poor internet.");
                            // The local PDF is emailed even when the upload cannot continue, so
                            // the user always reaches the share step from here.
                            emailPdf();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String statusCode = null;
                Log.d(TAG, "error of volley " + error.getMessage());
                AppDelegate.Log(TAG, "Response of UploadDocToProjectAsync on post  " + error.getMessage());
                AppDelegate.hideProgressDialog(getActivity());
                // A status code is recorded only when the error carries an HTTP response. Without
                // one (a timeout or no connection), the user is told the certificate was not
                // uploaded and the PDF goes to email.
                if (error != null && error.networkResponse != null) {
                    statusCode = String.valueOf(error.networkResponse.statusCode);
                } else {
                    AppDelegate.showToast(getContext(), "Certificate was not uploaded.");
                    emailPdf();
                    return;
                }

                try {
                    String body;
                    // The server's error body is expected to be JSON with a "message" field. That
                    // text is shown in an alert whose OK button moves on to emailing.
                    body = new String(error.networkResponse.data, "UTF-8");

                    JSONObject errorBody = new JSONObject(body);
                    String message = errorBody.getString("message");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setCancelable(false);
                    builder.setTitle("Alert");
                    builder.setMessage(message);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            emailPdf();
                        }
                    });
                    builder.show();
                    AppDelegate.Log(TAG, " body : " + body);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // If the body is not UTF-8 decodable or not JSON with a message, a toast
                    // replaces the alert, and emailing starts at once.
                    AppDelegate.showToast(getContext(), "Certificate was not uploaded.");
                    emailPdf();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                try {
                    String encoding = Base64.encodeToString(token.getBytes("UTF-8"), Base64.NO_WRAP);

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("content-type", "application/json");
                    headers.put("Accept", "application/vnd.plangrid+json; version=1");
                    headers.put("Authorization", "Basic " + encoding);
                    return headers;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        };

        // The request runs asynchronously on the shared Volley queue, so createPdf returns before
        // any of the callbacks above fire.
        MyVolleyHelper.getIntance(getActivity()).addRequestToQueue(jsonObjReq);

    }

    /**
     * Second upload step. It reads aws_post_form_arguments from the first response, sends every
     * name/value pair in "fields" as multipart form fields, and attaches the PDF bytes as the
     * "file" part, posting to the URL given in "action". Success and failure both end in emailPdf.
     */
    private void callRequestUploadDoc(String docUpdateResult) {


        try {
            JSONObject jsonObject = new JSONObject(docUpdateResult);

            // getJSONObject and getString throw if a key is missing. That exception is caught at
            // the bottom of this method, where the PDF goes to email as on a failed upload.
            JSONObject formArguments = jsonObject.getJSONObject("aws_post_form_arguments");

            String action = formArguments.getString("action");

            // Each entry looks like {"name":..., "value":...}, for example
            // {"name":"key","value":"uploads/a.pdf"}, which becomes mapParams key →
            // "uploads/a.pdf".
            JSONArray fields = formArguments.getJSONArray("fields");
            Map<String, String> mapParams = new HashMap<>();

            if (fields != null && fields.length() > 0) {
                for (int i = 0; i < fields.length(); i++) {
                    JSONObject object = fields.getJSONObject(i);
                    mapParams.put(object.getString("name"), object.getString("value"));
                }

                AppDelegate.Log(TAG + "Response of UploadCompleteDocToProjectAsync param size ", mapParams.size() + "");
            }


            // The final copy lets the anonymous request read the map in getParams.
            final Map<String, String> sendParam = mapParams;

            AppDelegate.showProgressDialog(getActivity());
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, action,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            try {


                                // The response body is decoded with the charset from its headers,
                                // only for logging; any 2xx result counts as success.
                                String resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                                AppDelegate.Log(TAG + "Response of UploadCompleteDocToProjectAsync ", resultResponse);

                                emailPdf();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed file upload still emails the local PDF, after a toast.
                            AppDelegate.showToast(getContext(), "Certificate was not uploaded.");

                            emailPdf();
                        }
                    }) {

                // upload form fields returned by the attachment request
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = sendParam;
                    AppDelegate.Log(TAG + "Response params size ", params.size() + "");
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    // The file part carries pdfName as its file name and the whole generated PDF
                    // as bytes, read when Volley builds the body.
                    params.put("file", new DataPart(pdfName, getFileData()));
                    return params;
                }
            };


            MyVolleyHelper.getIntance(getActivity()).addRequestToQueue(multipartRequest);

        } catch (Exception e) {
            e.printStackTrace();
            AppDelegate.showToast(getContext(), "Certificate was not uploaded.");
            emailPdf();
        }
    }

    /**
     * Reads the whole generated PDF into a byte array sized from File.length, for the multipart
     * upload. A single read may return fewer bytes than asked, so any shortfall is read in further
     * chunks.
     */
    private byte[] getFileData() {

        int size = (int) pdfFile.length();
        byte[] bytes = new byte[size];
        byte[] tmpBuff = new byte[size];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pdfFile);
            // One read of up to size bytes into bytes, starting at offset 0.
            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    // Each further chunk is copied to offset size - remain. For example, with size
                    // 1000 and a first read of 600, remain is 400 and the next chunk lands at
                    // offset 600.
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;

    }

    /**
     * Builds the certificate PDF and starts the upload or email step. It runs in
     * CreatePdfAsync.doInBackground. In order: choose a file name, build the signature tables,
     * count torque headers, build the photo grid, estimate the page total for the header, write
     * the field table, banner and photos, place signatures, torque settings and comments by
     * remaining page height, append additional photos, then close and hand off.
     */
    private void createPdf() {
        AppDelegate.Log("createPdf", "createPdf calling");
        try {
            // The counters start afresh for every build, so a second send does not continue from
            // the first.
            currentPage = 1;
            rowCount = 0;
            pendingRowGt9 = -1;
            // Letter page with margins of 20 pt left and right and 36 pt top and bottom.
            Document document = new Document(PageSize.LETTER, 20f, 20f, 36f, 36f);
            Paragraph p1 = new Paragraph(getString(R.string.customer_txt));
            p1.setAlignment(Paragraph.ALIGN_LEFT);

            Calendar c = Calendar.getInstance();
            // PDFs are written to a folder named Dir at the root of external storage.
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dir/";
            String customerAndPanel = "";
            // Each name part is the first space-separated word of a field, cut to 6 characters.
            // For example, location "Main Street", customer "Northside Plant" and panel type "Type
            // A" give "Main_Norths_Type_" followed by the current milliseconds and "_.pdf".
            if (formModel.getC_name() != null && !formModel.getC_name().equals("")) {
                String customerName = formModel.getC_name();
                if (formModel.getC_name().contains(" ")) {
                    customerName = formModel.getC_name().split(" ")[0];
                    if (customerName.length() > 6) {
                        customerName = customerName.substring(0, 6);
                    }
                } else {
                    if (customerName.length() > 6) {
                        customerName = customerName.substring(0, 6);
                    }
                }
                customerAndPanel = customerAndPanel + customerName + "_";
            }

            // The panel-type part is added only when the field is non-null and non-empty; the
            // customer part follows the same rule above.
            if (formModel.getPanel_type() != null && !formModel.getPanel_type().equals("")) {
                String panelType = formModel.getPanel_type();
                if (formModel.getPanel_type().contains(" ")) {
                    panelType = formModel.getPanel_type().split(" ")[0];
                    if (panelType.length() > 6) {
                        panelType = panelType.substring(0, 6);
                    }
                } else {
                    if (panelType.length() > 6) {
                        panelType = panelType.substring(0, 6);
                    }
                }
                customerAndPanel = customerAndPanel + panelType + "_";
            }
            // The location part has no null check, so a form without a location throws here, and
            // the outer catch shows the sorry alert.
            String location = formModel.getLocation();
            if (formModel.getLocation().contains(" ")) {
                location = formModel.getLocation().split(" ")[0];
                if (location.length() > 6) {
                    location = location.substring(0, 6);
                }
            } else {
                if (location.length() > 6) {
                    location = location.substring(0, 6);
                }
            }

            // A "/" in a part (as in a panel type "120/240V") would name a folder, so it becomes
            // "-".
            pdfName = (location + "_" + customerAndPanel + c
                    .getTimeInMillis() + "_.pdf").replace('/', '-');
            // The folder is created if missing, since FileOutputStream cannot create parent
            // directories.
            File pdfDir = new File(root);
            // create the directory if it does not exist
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }

            File file = new File(root, pdfName);
            // Opening the FileOutputStream creates the file. iText writes into it as elements are
            // added and finishes it at document.close.
            PdfWriter writer_ = PdfWriter.getInstance(document, new FileOutputStream(file));
            if (!file.exists()) {
                file.mkdirs();
            }
            // one table per added signature
            AppDelegate.Log("signatureMainLayout", "signatureAddLyout child count  : " + signatureAddLyout.getChildCount());
            // One table per signature block, in the order the blocks appear on screen. Each table
            // is 80% wide and right aligned: the first row holds the signer name and a date, the
            // second a full-width signature image.
            ArrayList<PdfPTable> pdfSignaturesList = new ArrayList<PdfPTable>();
            // Every child of signatureAddLyout is taken to be a wrapper from signatureView; the
            // name and image lookups by tag are not null-checked.
            for (int i = 0; i < signatureAddLyout.getChildCount(); i++) {
                PdfPTable pdfPTable = new PdfPTable(2);
                pdfPTable.setWidthPercentage(80.0f);
                pdfPTable.setSpacingAfter(10f);
                pdfPTable.setHorizontalAlignment(Element.ALIGN_RIGHT);

                PdfPCell signatureCell = new PdfPCell();
                PdfPCell nameCell = new PdfPCell();
                PdfPCell dateCell = new PdfPCell();
                android.widget.ImageView signatureImage = (android.widget.ImageView) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(500);
                TextView name_txt = (TextView) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(300);
                TextView date_txt = (TextView) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(400);
                if (signatureImage != null) {
                    AppDelegate.Log("signatureMainLayout", "signatureMainLayout is not null");
                } else {
                    AppDelegate.Log("signatureMainLayout", "signatureMainLayout is  null");
                }
                Paragraph signerParagraph = new Paragraph(name_txt.getText().toString(), BLACK_NORMAL_BOLD);

                // The signature date printed is today's date with day and standalone month names
                // (for example "Monday,March 04,2024" style), not the date entered with the
                // signature.
                Paragraph dateParagraph = new Paragraph(new SimpleDateFormat("EEEE,LLLL dd,yyyy").format(Calendar.getInstance().getTime()),
                        new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK));

                // The drawable is cast to BitmapDrawable, which is what signatureView installs
                // with setImageBitmap.
                Bitmap bitmap = ((BitmapDrawable) signatureImage.getDrawable()).getBitmap();
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // The signature bitmap is PNG-encoded, then scaled to a fixed 140 × 40 pt box
                // whatever its aspect ratio.
                Image signaturePdfImage = Image.getInstance(stream.toByteArray());
                signaturePdfImage.setScaleToFitHeight(false);
                signaturePdfImage.scaleAbsoluteHeight(40f);
                signaturePdfImage.scaleAbsoluteWidth(140f);
                signaturePdfImage.setAlignment(Image.MIDDLE);
                signerParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
                nameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                nameCell.setPaddingLeft(0);
                nameCell.addElement(signerParagraph);
                nameCell.setBorder(Rectangle.NO_BORDER);
                dateCell.addElement(dateParagraph);
                dateCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                dateCell.setPaddingLeft(20f);
                dateCell.setBorder(Rectangle.NO_BORDER);
                // The image cell spans both columns, so it sits on its own row under the name and
                // date.
                signatureCell.setColspan(2);
                signatureCell.addElement(signaturePdfImage);
                signatureCell.setBorder(Rectangle.NO_BORDER);
                pdfPTable.addCell(nameCell);
                pdfPTable.addCell(dateCell);
                pdfPTable.addCell(signatureCell);
                pdfSignaturesList.add(pdfPTable);


            }

            // count the torque setting headers in the color code html
            int torqueSectionCount = 0;

            // Counts the torque-setting sections: every <font> element whose id is "header" in the
            // color-code HTML adds one. This count drives the page-total estimate below.
            if (formModel.getColor_code() != null &&
                    (!formModel.getColor_code().equalsIgnoreCase("") || !formModel.getColor_code().equalsIgnoreCase("null"))) {


                Elements elementValue = Jsoup.parse(formModel.getColor_code()).getElementsByTag("font");
                for (int i = 0; i < elementValue.size(); ++i) {
                    if (elementValue.get(i).id().equalsIgnoreCase("header")) {
                        torqueSectionCount++;
                    }
                }
            }
            AppDelegate.Log(TAG, "torqueSectionCount " + torqueSectionCount);

            // The photo grid goes into a one-column, 90% wide table. addImagesAndText also sets
            // totalImagesInFrom, which the signature placement below reads, so it must run first.
            PdfPTable photoGridTable = new PdfPTable(1);
            photoGridTable.setWidthPercentage(90.0f);
            photoGridTable.setSpacingBefore(5.0f);
            photoGridTable.setSpacingAfter(5.0f);
            photoGridTable.addCell(addImagesAndText(writer_));
            AppDelegate.Log("totalPageSetting", "totalPageSetting started");
            // estimated total page count for the page header
            int totalPage = 1;

            if (pdfSignaturesList.size() > 2) {
                AppDelegate.Log("totalPageSetting", "totalImagesInFrom == 0 : " + totalImagesInFrom);
                AppDelegate.Log("totalPageSetting", "torqueSectionCount  : " + torqueSectionCount);

                // More than two signatures and more than two torque sections. For example, 6
                // sections gives 2 pages plus one at section 4, leaving 2 sections; then with 5
                // signatures the mod-4 rule adds a page at signature 4, for a total of 4.
                if (torqueSectionCount > 2) {
                    totalPage = 2;
                    int leftoverSections = 0;
                    for (int i = 1; i <= torqueSectionCount; i++) {

                        AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded here... : " + (torqueSectionCount % 3 == 0));

                        if (i % 4 == 0) {
                            totalPage = totalPage + 1;
                            leftoverSections = 0;
                        } else {
                            leftoverSections++;
                        }
                    }


                    AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded here... : " + leftoverSections);


                    // One section left over: a page is added for every seventh signature.
                    if (leftoverSections == 1) {
                        AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded  in 1");
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % 7 == 0) {
                                totalPage = totalPage + 1;
                            }
                        }
                    } else if (leftoverSections == 2) {
                        AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded  in 2");
                        // Two sections left over: the first new page comes at the fourth
                        // signature, and later ones only at multiples of nine.
                        int breakEvery = 4;
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % breakEvery == 0) {
                                totalPage = totalPage + 1;
                                breakEvery = 9;
                            }
                        }
                    } else if (leftoverSections == 3) {
                        AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded  in 3");

                        // Three sections left over: the first new page comes at the third
                        // signature, then at multiples of nine.
                        int breakEvery = 3;
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % breakEvery == 0) {
                                totalPage = totalPage + 1;
                                breakEvery = 9;
                            }
                        }
                    } else {
                        // No sections left over: a page is added for every ninth signature.
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % 9 == 0) {
                                totalPage = totalPage + 1;
                            }
                        }
                    }


                } else {
                    // More than two signatures but at most two torque sections. With no sections
                    // the leftover count stays 0 and only the every-ninth rule applies; for
                    // example, 3 signatures and no sections give 1 page.
                    totalPage = 1;
                    int leftoverSections = 0;
                    // One or two sections can never reach i % 4 == 0, so the leftover count equals
                    // the section count.
                    if (torqueSectionCount != 0) {
                        totalPage = 2;
                        for (int i = 1; i <= torqueSectionCount; i++) {
                            AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded here... : " + (torqueSectionCount % 3 == 0));
                            if (i % 4 == 0) {
                                totalPage = totalPage + 1;
                                leftoverSections = 0;
                            } else {
                                leftoverSections++;
                            }
                        }
                    }
                    if (leftoverSections == 1) {
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % 7 == 0) {
                                totalPage = totalPage + 1;
                            }
                        }
                    } else if (leftoverSections == 2) {
                        int breakEvery = 4;
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % breakEvery == 0) {
                                totalPage = totalPage + 1;
                                breakEvery = 9;
                            }
                        }
                    } else if (leftoverSections == 3) {
                        int breakEvery = 3;
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % breakEvery == 0) {
                                totalPage = totalPage + 1;
                                breakEvery = 9;
                            }
                        }
                    } else {
                        for (int i = 1; i <= pdfSignaturesList.size(); i++) {
                            if (i % 9 == 0) {
                                totalPage = totalPage + 1;
                            }
                        }
                    }
                    AppDelegate.Log("totalPageSetting", "torqueSectionCount less then 2  : " + torqueSectionCount);
                }
            } else {
                AppDelegate.Log("totalPageSetting", "signatureLess less then 2  : " + pdfSignaturesList.size());
                AppDelegate.Log("totalPageSetting", "totalImagesInFrom less then 2  : " + totalImagesInFrom);
                // At most two signatures: only the torque sections add pages. For example, 9
                // sections give 2 + 2 = 4 pages, 1 or 2 sections give 2, and none gives 1.
                if (torqueSectionCount > 2) {
                    AppDelegate.Log("totalPageSetting", "torqueSectionCount more then 2 : " + torqueSectionCount);
                    totalPage = 2;
                    for (int i = 1; i <= torqueSectionCount; i++) {

                        AppDelegate.Log("totalPageSetting", "newPageAddedAfterHomwManyToughtSettingAdded here... : " + (torqueSectionCount % 3 == 0));

                        if (i % 4 == 0) {
                            totalPage = totalPage + 1;
                        }
                    }
                } else {
                    AppDelegate.Log("totalPageSetting", "torqueSectionCount here : " + torqueSectionCount);
                    if (torqueSectionCount == 0) {
                        totalPage = 1;
                    } else {
                        totalPage = 2;
                    }
                }
            }
            // The page event must be set before document.open, so onOpenDocument creates the
            // page-count template and onStartPage draws the header on page one.
            writer_.setPageEvent(new HeaderAndFooter("", totalPage));
            // Full compression stores the PDF's objects in compressed object streams, which makes
            // the file smaller.
            writer_.setFullCompression();
            document.open();
            // Label/value table with a 1:2 width ratio at 90% of the page. The two empty
            // borderless cells make a blank first row.
            float[] colsWidth = {1f, 2f};
            pdfTable = new PdfPTable(colsWidth);
            pdfTable.setWidthPercentage(90);
            PdfPCell pdfPCell = new PdfPCell();
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfTable.addCell(pdfPCell);
            pdfTable.addCell(pdfPCell);
            // The date row uses the full day name followed by MM/dd/yyyy, from the same Calendar
            // used in the file name.
            SimpleDateFormat dateformat = new SimpleDateFormat("EEEE, MM/dd/yyyy");
            CreateTableForText(getString(R.string.Date) + ":", dateformat.format(c.getTime()), BLACK_NORMAL);
            CreateTableForText(getString(R.string.project_txt) + ":", project_value.getText().toString(), BLACK_NORMAL);
            // Location and representative come from formModel directly; the other values are read
            // back from the summary views filled in fiillProjectData.
            CreateTableForText(getString(R.string.location_txt) + ":", formModel.getLocation(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.customer_txt) + ":", customer_value.getText().toString(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.address) + ":", address_value.getText().toString(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.representative) + ":", formModel.getRepresentative(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.system_type_txt), category_value.getText().toString(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.plan_txt) + ":", plan_value.getText().toString(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.specification_txt) + ":", specification_value.getText().toString(), BLACK_NORMAL);
            CreateTableForText(getString(R.string.panel_type), panel_type_val.getText().toString(), BLACK_NORMAL);
            // Fixed top of the certificate, in order: field table, PASSED/FAILED banner, then the
            // photo grid.
            document.add(pdfTable);
            PdfPTable resultBanner = passedOrNot();
            document.add(resultBanner);
            document.add(photoGridTable);
            AppDelegate.Log("IsFirstTimenewPageAdd", "commnent " + comment);

            // A fresh table with the same columns collects the torque type and calibration rows.
            // From here on, CreateTableForText writes into this table.
            pdfTable = new PdfPTable(colsWidth);
            pdfTable.setWidthPercentage(90);
            PdfPCell pdfPCell_two = new PdfPCell();
            pdfPCell_two.setBorder(Rectangle.NO_BORDER);
            pdfTable.addCell(pdfPCell_two);
            pdfTable.addCell(pdfPCell_two);


            // More than two signatures: the first two are placed right after the photos, then the
            // NETA image, the torque rows, the torque settings and the comment, and the remaining
            // signatures go last.
            if (pdfSignaturesList.size() > 2) {
                boolean torqueOnNewPage = true;
                // More than three main photos means the grid takes two rows, so less room may be
                // left for the first two signatures.
                if (totalImagesInFrom > 3) {
                    for (int i = 0; i < 2; i++) {
                        // getVerticalPosition(true) gives the y coordinate, in points from the
                        // page bottom, where the next line would start. Below 160 pt there is not
                        // enough room for a signature table, so the second one starts a new page.
                        float documentHeight = writer_.getVerticalPosition(true);
                        if (i == 1 && documentHeight < 160) {
                            document.newPage();
                            torqueOnNewPage = false;
                        } else {
                            if (pdfSignaturesList.size() == 1) {
                                torqueOnNewPage = true;
                            }
                        }
                        // iText applies new margins from the next page on, so this affects pages
                        // started after this point.
                        document.setMargins(20, 10, 0f, 0f);
                        document.add(pdfSignaturesList.get(i));
                        AppDelegate.Log("documentHeight", "documentHeight at 2 sig added " + writer_.getVerticalPosition(true));
                    }
                } else {
                    if (pdfSignaturesList.size() <= 4) {
                        torqueOnNewPage = true;
                    }

                    for (int i = 0; i < 2; i++) {
                        float documentHeight = writer_.getVerticalPosition(true);
                        if (i == 1 && documentHeight < 160) {
                            document.newPage();
                            torqueOnNewPage = false;
                        }
                        document.setMargins(20, 0, 0f, 0f);
                        document.add(pdfSignaturesList.get(i));
                        AppDelegate.Log("documentHeight", "documentHeight at 4 sig added  " + writer_.getVerticalPosition(true));
                    }
                }

                // The NETA graph image follows the first signatures in both layouts.
                PdfPTable neta_table = addNetaTable(writer_, document);
                document.add(neta_table);

                AppDelegate.Log(TAG + "formModel.getTorquetype() in if ", formModel.getTorquetype());
                // Torque type and calibration rows are added only when non-empty and not the
                // literal "null".
                if (formModel.getTorquetype() != null && !formModel.getTorquetype().equalsIgnoreCase("")
                        && !formModel.getTorquetype().equalsIgnoreCase("null")) {
                    CreateTableForText(getString(R.string.tag_torquetype_label), formModel.getTorquetype().toString(), BLACK_NORMAL);

                }
                AppDelegate.Log(TAG + "formModel.getTorquecal() in if ", formModel.getTorquecal());
                if (formModel.getTorquecal() != null && !formModel.getTorquecal().equalsIgnoreCase("")
                        && !formModel.getTorquecal().equalsIgnoreCase("null")) {
                    CreateTableForText(getString(R.string.tag_torquecalibration_label), formModel.getTorquecal().toString(), BLACK_NORMAL);

                }

                // The torque table goes into the document only after its optional rows are added.
                document.add(pdfTable);
                // Torque settings get their own page unless a page break already happened while
                // placing the signatures.
                if (formModel.getColor_code() != null && !formModel.getColor_code().equalsIgnoreCase("") && !formModel.getColor_code().equalsIgnoreCase("null")) {
                    AppDelegate.Log("formModel", "formModel now added new page.");
                    if (torqueOnNewPage) {
                        document.newPage();
                    }
                    addTorgueSetting(writer_, document);
                }
                // The comment block is added when the screen shows comment text and the form
                // comment is non-empty.
                if (commentTxt.getText().toString().trim().length() > 0 && formModel.getComment().length() > 0) {
                    float documentHeight = writer_.getVerticalPosition(true);
                    // A new page is forced when under 200 pt remain, or when the screen comment is
                    // at most 2600 characters. So in this layout the comment usually starts on a
                    // fresh page.
                    if (documentHeight < 200 || commentTxt.getText().toString().trim().length() <= 2600) {
                        document.newPage();
                        AppDelegate.Log("documentHeight", "documentHeight newPage added");
                    }
                    document.add(commentTable());
                }
                AppDelegate.Log("formModel", "formModel.getColor_code() : " + formModel.getColor_code());
                // The remaining signatures, from the third on, each start a new page when under
                // 160 pt remain. The only difference between the two loops is the log text.
                if (totalImagesInFrom > 3) {
                    for (int i = 2; i < pdfSignaturesList.size(); i++) {
                        AppDelegate.Log("pdfSignaturesList", " i%3 == 0 " + (i % 3 == 0));
                        AppDelegate.Log("pdfSignaturesList", "i % 5 == 0 " + (i % 5 == 0));
                        float documentHeight = writer_.getVerticalPosition(true);
                        if (documentHeight < 160) {
                            currentPage = currentPage + 1;
                            document.newPage();
                            AppDelegate.Log("documentHeight", "documentHeight newPage added");
                        }
                        AppDelegate.Log("documentHeight", "documentHeight at other  sig added " + documentHeight);
                        document.setMargins(20f, 0f, 0f, 0f);
                        document.add(pdfSignaturesList.get(i));
                    }
                } else {
                    for (int i = 2; i < pdfSignaturesList.size(); i++) {
                        AppDelegate.Log("pdfSignaturesList", " i%3 == 0 " + (i % 3 == 0));
                        AppDelegate.Log("pdfSignaturesList", "i % 5 == 0 " + (i % 5 == 0));
                        float documentHeight = writer_.getVerticalPosition(true);
                        if (documentHeight < 160) {
                            currentPage = currentPage + 1;
                            document.newPage();
                        }
                        AppDelegate.Log("documentHeight", "documentHeight at other  sig added form 4th signature " + documentHeight);
                        document.setMargins(20f, 0f, 0f, 0f);
                        document.add(pdfSignaturesList.get(i));
                    }
                }
            } else {
                // At most two signatures: all of them go right after the photos, followed by the
                // NETA image, the torque rows, the torque settings and the comment.
                if (pdfSignaturesList.size() > 0) {
                    boolean torqueOnNewPage = false;
                    // With three or fewer photos there is room on page one, so the signatures are
                    // added without height checks, and torqueOnNewPage makes the torque settings start on a
                    // new page.
                    if (totalImagesInFrom <= 3) {
                        torqueOnNewPage = true;
                        for (int i = 0; i < pdfSignaturesList.size(); i++) {
                            document.setMargins(20f, 0f, 0f, 0f);
                            document.add(pdfSignaturesList.get(i));
                        }
                    } else {
                        // With more photos, each signature checks the remaining height first.
                        // torqueOnNewPage is set only for a single signature that fits without a page break.
                        for (int i = 0; i < pdfSignaturesList.size(); i++) {
                            float documentHeight = writer_.getVerticalPosition(true);
                            if (documentHeight < 160) {
                                document.newPage();
                            } else {
                                if (pdfSignaturesList.size() == 1) {
                                    torqueOnNewPage = true;
                                }
                            }
                            document.setMargins(20f, 0f, 0f, 0f);
                            document.add(pdfSignaturesList.get(i));
                        }
                    }


                    PdfPTable neta_table = addNetaTable(writer_, document);
                    document.add(neta_table);
                    AppDelegate.Log(TAG + "formModel.getTorquetype() in else ", formModel.getTorquetype());
                    if (formModel.getTorquetype() != null && !formModel.getTorquetype().equalsIgnoreCase("")
                            && !formModel.getTorquetype().equalsIgnoreCase("null")) {
                        CreateTableForText(getString(R.string.tag_torquetype_label), formModel.getTorquetype().toString(), BLACK_NORMAL);
                    }
                    if (formModel.getTorquecal() != null && !formModel.getTorquecal().equalsIgnoreCase("")
                            && !formModel.getTorquecal().equalsIgnoreCase("null")) {
                        CreateTableForText(getString(R.string.tag_torquecalibration_label), formModel.getTorquecal().toString(), BLACK_NORMAL);
                    }

                    document.add(pdfTable);
                    AppDelegate.Log("formModel", "formModel color code  : " + formModel.getColor_code());
                    // Torque settings are added only for a non-empty color code that is not
                    // "null". When torqueOnNewPage is set they begin on a fresh page.
                    if (formModel.getColor_code() != null && !formModel.getColor_code().equalsIgnoreCase("") && !formModel.getColor_code().equalsIgnoreCase("null")) {
                        if (torqueOnNewPage) {
                            document.newPage();
                        }
                        addTorgueSetting(writer_, document);
                        document.left(0f);
                    }
                    // Here the comment moves to a new page only when under 200 pt remain.
                    if (commentTxt.getText().toString().trim().length() > 0 && formModel.getComment().length() > 0) {
                        float documentHeight = writer_.getVerticalPosition(true);
                        if (documentHeight < 200) {
                            currentPage = currentPage + 1;
                            document.newPage();
                        }
                        document.add(commentTable());
                    }
                }
            }
            // Additional photos always start on a new page. With more than nine, one table holds
            // two cells: the first nine photos from addAdditionalImageComment, then the rest from
            // addAdditionalImageMoreThan9.
            if (imageList.size() > 0) {
                PdfPTable additionalPhotosTable = new PdfPTable(1);
                additionalPhotosTable.setSpacingBefore(5.0f);
                additionalPhotosTable.setSpacingAfter(5.0f);
                if (imageList.size() > 9) {
                    additionalPhotosTable.addCell(addAdditionalImageComment());
                    // newPage runs before document.add, so the whole parent table starts at the
                    // top of the next page in both branches.
                    document.newPage();
                    additionalPhotosTable.addCell(addAdditionalImageMoreThan9());
                } else {
                    document.newPage();
                    additionalPhotosTable.addCell(addAdditionalImageComment());
                }


                document.add(additionalPhotosTable);
                document.setPageCount(3);
            } else {
                document.setPageCount(2);
            }
            // Closing runs onCloseDocument, which fills the page-count template, and finishes
            // writing the file. Nothing can be added after this.
            document.close();
            // Points at the same path just written, so getFileData and the share Uri read the
            // finished file.
            pdfFile = new File(root + pdfName);

            pdfUri = Uri.fromFile(pdfFile);

            AppDelegate.Log(TAG, " Project id " + projectID);


            // Uploading needs a project ID that is non-null and not "0", plus a network
            // connection. Otherwise the PDF is emailed directly, with a poor-internet notice when
            // only the connection is missing.
            if (projectID != null && !projectID.equalsIgnoreCase("0")) {

                if (AppDelegate.haveNetworkConnection(getActivity())) {
                    // The stored token becomes the Basic credential in callRequest's headers.
                    String value = prefs.getTokenStringValue();
                    AppDelegate.Log(TAG, "callSecretApi");
                    callRequest(value);
                } else {
                    AppDelegate.hideProgressDialog(getActivity());
                    mHandler.sendEmptyMessage(3);
                    emailPdf();
                }

            } else {
                emailPdf();
            }


        } catch (Exception e) {
            // Any failure during the build hides the progress dialog, logs the error and shows the
            // generic sorry alert, through the main-thread handler since this runs in the task's
            // background thread. No upload or email happens in that case.
            AppDelegate.hideProgressDialog(getActivity());
            AppDelegate.LogE(e);
            mHandler.sendEmptyMessage(2);
            e.printStackTrace();
        }

    }

    /**
     * Final step of every path. It records the PDF on the form, saves the form to the local
     * database, calls the activity's SD-card export, and opens a chooser for sending the PDF.
     */
    private void emailPdf() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        // The MIME type limits the chooser to apps that accept PDFs, and EXTRA_STREAM points at
        // the file Uri from createPdf.
        sendIntent.setType("application/pdf");

        sendIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        try {
            IU_DataBase iU_dataBase = new IU_DataBase(getActivity());
            AppDelegate.Log(TAG, "pdf name " + formModel.getPdfname());
            // Status 1 and the PDF name, date, customer, type and repaired flag are copied onto
            // the model before it is saved, so the stored record describes the generated file.
            formModel.pdf_status = 1;
            formModel.setPdfname(pdfName);
            formModel.setPdfDate(formModel.getDate());
            formModel.setPdfCustName(formModel.getC_name());
            formModel.setPdfTypeName(formModel.getPanel_type());
            formModel.setPdfStatusName(formModel.getRepaired());
            Log.d(TAG, "Form Model : setPdfname " + formModel.getPdfname());
            Log.d(TAG, "Form Model : setPdfDate " + formModel.getPdfDate());
            Log.d(TAG, "Form Model : setPdfCustName " + formModel.getPdfCustName());
            Log.d(TAG, "Form Model : setPdfTypeName " + formModel.getPdfTypeName());
            Log.d(TAG, "Form Model : setPdfStatusName " + formModel.getRepaired());

            // User_Operation receives the updated model. Its effect on the database depends on the
            // IU_DataBase implementation.
            iU_dataBase.User_Operation(formModel);
            ((MainActivity) getActivity()).ExportSDCard();
            AppDelegate.hideProgressDialog(getActivity());
            // The chooser is started from the activity with REQUEST_CODE_FOR_KEYBORAD_HIDE, which
            // onActivityResult matches to pop back to the project list.
            getActivity().startActivityForResult(Intent.createChooser(sendIntent, "Send email..."), ((MainActivity) getActivity()).REQUEST_CODE_FOR_KEYBORAD_HIDE);


        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppDelegate.hideProgressDialog(getActivity());

        }

    }


    /**
     * Turns the color-code HTML into PDF tables, one per torque section. The HTML is read as a
     * flat list of <font> elements in document order. id "header" starts a new section table with
     * a red bold title, and id "id" marks a red label whose value is the next element's text in
     * black.
     */
    private void addTorgueSetting(PdfWriter writer, Document document) {
        PdfPTable boardTable = null;
        try {

            AppDelegate.Log(TAG, "addTorgueSetting calling: " + formModel.getColor_code());
            // Column count for the table that is created only when the first element's text is
            // EQUIPMENT.
            int equipmentColumns = 7;

            AppDelegate.Log(TAG, "getColor_code : " + formModel.getColor_code());
            // Only <font> elements are read; other tags are ignored, and the elements' id
            // attributes decide their role.
            Elements elementValue = Jsoup.parse(formModel.getColor_code()).getElementsByTag("font");
            AppDelegate.Log(TAG, "elementValue.size() " + elementValue.size());

            if (elementValue.size() > 0) {
                if (elementValue.get(0).text().equalsIgnoreCase("EQUIPMENT")) {

                    boardTable = new PdfPTable(equipmentColumns);
                }
            }
            // For example, <font id="header">Panel A</font><font id="id">L1: </font><font
            // id="last">40</font> gives a red "Panel A" title and one cell "L1: 40", and the table
            // is added because the value's id is "last".
            for (int i = 0; i < elementValue.size(); ++i) {
                if (elementValue.get(i).id().equalsIgnoreCase("header")) {
                    boardTable = new PdfPTable(1);

                    boardTable.setWidthPercentage(90f);
                    boardTable.setPaddingTop(-20.5f);
                    boardTable.setSpacingBefore(0.0f);
                    boardTable.setSpacingAfter(0.0f);

                    float documentHeight = writer.getVerticalPosition(true);
                    AppDelegate.Log(TAG, "addTorgueSetting space lefted : " + documentHeight);
                    // A section heading needs at least 250 pt of room; below that, a new page
                    // starts before the heading so the heading is not stranded at the bottom of a
                    // page.
                    if (documentHeight < 250) {
                        document.newPage();
                        currentPage++;
                    }

                    AppDelegate.Log(TAG, "html header added i =  : " + i + " header " + elementValue.get(i).id() + " value " + elementValue.get(i).text());
                    // An empty borderless cell above the title adds vertical space between
                    // sections.
                    PdfPCell cell = new PdfPCell();
                    cell.setColspan(2);
                    cell.setBorder(Rectangle.NO_BORDER);
                    boardTable.addCell(cell);
                    PdfPCell cellOne = new PdfPCell();
                    cellOne.setColspan(2);
                    cellOne.setBorder(Rectangle.NO_BORDER);
                    Paragraph titleParagraph = new Paragraph(elementValue.get(i).text(),
                            new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.RED));
                    titleParagraph.setAlignment(Paragraph.ALIGN_LEFT);
                    cellOne.addElement(titleParagraph);
                    boardTable.addCell(cellOne);

                } else if (elementValue.get(i).id().equalsIgnoreCase("id")) {
                    // A label and its value share one paragraph, as a red chunk followed by a
                    // black chunk, so they read as one line.
                    PdfPCell cell = new PdfPCell();
                    Paragraph lineParagraph = new Paragraph();
                    Chunk labelChunk = new Chunk(elementValue.get(i).text(), new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.RED));
                    lineParagraph.add(labelChunk);
                    AppDelegate.Log(TAG, "isNewHeaderAdded false and  i = " + i);
                    // The value lookup needs a following element, so a label at the very end of
                    // the HTML adds no cell.
                    if (i + 1 < elementValue.size()) {
                        Chunk valueChunk = new Chunk(elementValue.get(i + 1).text(), new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK));
                        lineParagraph.add(valueChunk);
                        AppDelegate.Log(TAG, "Html Values : " + elementValue.get(i + 1).text() + " id " + elementValue.get(i + 1).id());

                        cell.setBorder(Rectangle.NO_BORDER);
                        cell.addElement(lineParagraph);
                        boardTable.addCell(cell);
                        // A section reaches the document only when its last value element has id
                        // "last". After it comes a borderless 20 pt spacer table that separates it
                        // from the next section.
                        if (elementValue.get(i + 1).id().equalsIgnoreCase("last")) {

                            document.add(boardTable);
                            PdfPTable last_table = new PdfPTable(1);
                            PdfPCell last_cell_one = new PdfPCell();
                            last_cell_one.setFixedHeight(20.0f);
                            last_cell_one.setBorder(Rectangle.NO_BORDER);
                            last_table.addCell(last_cell_one);
                            document.add(last_table);

                        }
                    }
                    AppDelegate.Log(TAG, "Html Label: " + elementValue.get(i).text());
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Builds the comment block: an empty borderless cell, then an indented cell with a bold
     * "Comment:" heading and the form comment as plain text, without HTML markup.
     */
    private PdfPTable commentTable() {
        PdfPTable mTable = new PdfPTable(1);
        try {
            mTable.setWidthPercentage(90f);
            mTable.setSpacingBefore(0f);
            mTable.setSpacingAfter(0f);
            // Both cells are borderless. setPadding on the first cell is called after the cells
            // were added, so whether it still applies depends on whether iText copied the cell on
            // addCell.
            PdfPCell cell = new PdfPCell();
            PdfPCell cell1 = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setPaddingLeft(20f);
            Paragraph heading = new Paragraph("Comment:", BLACK_NORMAL_BOLD);

            Paragraph commentParagraph = new Paragraph(formModel.getComment(), BLACK_NORMAL);
            cell1.addElement(heading);
            cell1.addElement(commentParagraph);
            mTable.addCell(cell);
            mTable.addCell(cell1);
            cell.setPadding(0f);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return mTable;
    }

    /**
     * Builds the result banner: a large right-aligned PASSED or FAILED, then a line saying whether
     * the panel was torqued. Both flags are compared with "1"; null counts as not "1", as on the
     * summary screen.
     */
    private PdfPTable passedOrNot() {
        PdfPTable boardTable = new PdfPTable(1);
        boardTable.setWidthPercentage(90f);
        boardTable.setSpacingBefore(10f);
        boardTable.setPaddingTop(0f);
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        Font blackFont = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL, BaseColor.BLACK);
        Chunk resultChunk = new Chunk();
        // "1" in the repaired flag prints PASSED in 40 pt bold green (RGB 42,125,43); anything
        // else, null included, prints FAILED in red.
        if ("1".equalsIgnoreCase(formModel.getRepaired())) {
            BaseColor myColor = new BaseColor(42, 125, 43);
            Font resultFont = new Font(Font.FontFamily.HELVETICA, 40, Font.BOLD, myColor);
            resultChunk = new Chunk("PASSED", resultFont);
        } else {
            Font resultFont = new Font(Font.FontFamily.HELVETICA, 40, Font.BOLD, BaseColor.RED);
            resultChunk = new Chunk("FAILED", resultFont);
        }
        Paragraph resultParagraph = new Paragraph();
        resultParagraph.add(resultChunk);
        resultParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
        cell.addElement(resultParagraph);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        boardTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        boardTable.addCell(cell);

        PdfPCell cell1 = new PdfPCell();
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPaddingTop(0f);
        AppDelegate.Log("getNot_repaired", "getNot_repaired : " + formModel.getNot_repaired());
        Chunk torqueChunk = new Chunk();
        // "1" in the not-repaired flag prints "Torqued to Specification", anything else "Not
        // Torqued", in 12 pt bold black.
        if ("1".equalsIgnoreCase(formModel.getNot_repaired())) {
            Font torqueFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK);
            torqueChunk = new Chunk("Torqued to Specification", torqueFont);
        } else {
            Font torqueFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK);
            torqueChunk = new Chunk("Not Torqued", torqueFont);
        }
        Paragraph torqueParagraph = new Paragraph();
        torqueParagraph.add(torqueChunk);
        torqueParagraph.setAlignment(Paragraph.ALIGN_LEFT);
        cell1.addElement(torqueParagraph);
        boardTable.addCell(cell1);
        return boardTable;
    }


    /**
     * Appends one row to the current pdfTable: a bold label cell and a value cell in the given
     * font. Each call adds exactly two cells, so in the two-column tables every call fills one
     * whole row.
     */
    private void CreateTableForText(String label, String value, Font font) {
        PdfPCell cellOne = new PdfPCell(new Phrase(label, BLACK_NORMAL_BOLD));
        cellOne.setBorder(Rectangle.NO_BORDER);
        pdfTable.addCell(cellOne);
        PdfPCell cellTwo = new PdfPCell(new Phrase(value, font));
        cellTwo.setBorder(Rectangle.NO_BORDER);
        pdfTable.addCell(cellTwo);
    }

    /**
     * Adds a single cell spanning three columns that reads "Repaired " in green when repaired equals
     * "yes" (any case), and "Not Repair " in red otherwise. label is not used.
     */
    private void CreateTableForTexthori(String label, String repaired) {
        PdfPCell cell = new PdfPCell();
        cell.setColspan(3);
        cell.setBorder(Rectangle.NO_BORDER);

        Phrase phrase = new Phrase();
        if (repaired.equalsIgnoreCase("yes")) {
            Chunk chunk1 = new Chunk("Repaired ", new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD, BaseColor.GREEN));
            phrase.add(chunk1);
        } else {
            Chunk chunk1 = new Chunk("Not Repair ", new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD, BaseColor.RED));
            phrase.add(chunk1);

        }
        cell.addElement(phrase);
        pdfTable.addCell(cell);
    }



    /**
     * Builds a white cell with a title paragraph (leading 12) over a value paragraph (leading 25).
     * setPadding(5) runs after setPaddingTop(10), so the top padding ends up at 5.
     */
    private PdfPCell addTextFile(String title, Font titleFont, String value, Font valueFont) {
        Paragraph titleParagraph = new Paragraph(title, titleFont);
        titleParagraph.setLeading(12f);
        titleParagraph.setAlignment(Paragraph.ALIGN_LEFT);

        Paragraph valueParagraph = new Paragraph(value, valueFont);
        valueParagraph.setLeading(25f);
        valueParagraph.setAlignment(Paragraph.ALIGN_LEFT);
        PdfPCell cell1 = new PdfPCell();
        cell1.setBackgroundColor(new BaseColor(255, 255, 255));
        cell1.setPaddingTop(10f);
        cell1.addElement(titleParagraph);
        cell1.addElement(valueParagraph);
        cell1.setPadding(5f);
        return cell1;
    }


    /**
     * Builds a centered, borderless header cell. As in addTextFile, setPadding(5) overrides the
     * earlier top padding of 10.
     */
    private PdfPCell addHeaderTxt(String text, Font font) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setLeading(12f);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);

        PdfPCell cell1 = new PdfPCell();
        cell1.setPaddingTop(10f);
        cell1.addElement(paragraph);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(5f);
        return cell1;
    }

    /**
     * Number of main photos in the grid, set by addImagesAndText. createPdf reads it afterwards to
     * decide how much room the signatures have.
     */
    private int totalImagesInFrom;

    /**
     * Builds the main photo grid from up to six form photos. Each photo is stamped with a GPS
     * label, re-encoded as low-quality JPEG, placed in a cell 120 pt high with a date watermark,
     * and given its note in a cell beneath. Up to three photos form one three-column block; more
     * photos add a second block for photos four to six.
     */
    private PdfPCell addImagesAndText(PdfWriter writer) {
        final List<Gridmodel> list = new ArrayList<>();
        AppDelegate.Log(TAG, "formModel.getImage1() : " + formModel.getImage1());
        AppDelegate.Log(TAG, "formModel.getImage2() : " + formModel.getImage2());
        // Slots are read in order 1 to 6 and empty ones are skipped, so the grid packs the photos.
        // For example, photos in slots 1, 3 and 5 fill grid positions 0, 1 and 2.
        if (formModel.getImage1() != null && !formModel.getImage1().equalsIgnoreCase("")) {
            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp1());
            gridmodel.setImagepath(formModel.getImage1());
            gridmodel.setDate(formModel.getI_date1());
            // "G" means the photo's EXIF holds a parsable location and makes drawTextToBitmap
            // paint the label green; "R" paints it red.
            if (exif2Loc(formModel.getImage1()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }
            list.add(gridmodel);
        }
        if (formModel.getImage2() != null && !formModel.getImage2().equalsIgnoreCase("")) {

            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp2());
            gridmodel.setImagepath(formModel.getImage2());
            gridmodel.setDate(formModel.getI_date2());
            if (exif2Loc(formModel.getImage2()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }
            list.add(gridmodel);

        }
        if (formModel.getImage3() != null && !formModel.getImage3().equalsIgnoreCase("")) {
            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp3());
            gridmodel.setImagepath(formModel.getImage3());
            gridmodel.setDate(formModel.getI_date3());
            if (exif2Loc(formModel.getImage3()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }

            list.add(gridmodel);

        }
        if (formModel.getImage4() != null && !formModel.getImage4().equalsIgnoreCase("")) {
            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp4());
            gridmodel.setImagepath(formModel.getImage4());
            gridmodel.setDate(formModel.getI_date4());
            if (exif2Loc(formModel.getImage4()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }

            list.add(gridmodel);

        }
        if (formModel.getImage5() != null && !formModel.getImage5().equalsIgnoreCase("")) {
            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp5());
            gridmodel.setImagepath(formModel.getImage5());
            gridmodel.setDate(formModel.getI_date5());
            if (exif2Loc(formModel.getImage5()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }

            list.add(gridmodel);

        }
        if (formModel.getImage6() != null && !formModel.getImage6().equalsIgnoreCase("")) {

            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(formModel.getI_temp6());
            gridmodel.setImagepath(formModel.getImage6());
            gridmodel.setDate(formModel.getI_date6());
            if (exif2Loc(formModel.getImage6()) != null) {

                gridmodel.setImgDot("G");
            } else {

                gridmodel.setImgDot("R");

            }

            list.add(gridmodel);
        }
        try {

            // Set before any image work, so createPdf sees the photo count even if image
            // processing later fails.
            totalImagesInFrom = list.size();
            PdfPTable secondBlock = new PdfPTable(1);
            PdfPTable firstBlock;
            // Three columns whenever there is at least one photo; a single column when there are
            // none, so the empty table still has a valid column count.
            if (list.size() <= 3) {
                if (list.size() > 0) {
                    firstBlock = new PdfPTable(3);
                } else {
                    firstBlock = new PdfPTable(1);
                }
            } else {
                firstBlock = new PdfPTable(3);
            }
            firstBlock.setSpacingAfter(0.0f);
            firstBlock.setSpacingBefore(0.0f);
            firstBlock.setWidthPercentage(100);

            secondBlock.setSpacingAfter(0.0f);
            secondBlock.setSpacingBefore(0.0f);
            secondBlock.setWidthPercentage(100);
            try {
                PdfPCell cell = new PdfPCell();

                cell.setBorder(Rectangle.NO_BORDER);

                String date = formModel.getDate();
                totalImagesInFrom = list.size();
                // More than three photos: firstBlock gets photos 0-2 with their notes, and a new
                // three-column secondBlock gets photos from index 3 on.
                if (list.size() > 3) {
                    // For example, 5 photos give nImagesAfter3 = 2: the second block shows photos
                    // 3 and 4, one blank image cell and one blank note cell.
                    int nImagesAfter3 = list.size() - 3;
                    secondBlock = new PdfPTable(3);
                    secondBlock.setWidthPercentage(100);
                    secondBlock.setSpacingBefore(0.0f);
                    secondBlock.setSpacingAfter(0.0f);

                    for (int i = 0; i < 3; i++) {
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        // Fixed 120 pt cells keep all the photos in a row the same height,
                        // whatever their resolution.
                        cell1.setFixedHeight(120.0f);
                        if (list.size() > 0 && i < list.size()) {

                            AppDelegate.Log("imagesPath", "imagesPath size : " + list.size());
                            AppDelegate.Log("pdfGenerating", "more  3 images addd : " + list.size());
                            Image img = Image.getInstance(list.get(i).getImagepath());
                            // drawTextToBitmap decodes the full photo and draws the GPS label into
                            // a mutable copy before compression.
                            Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                            if (resultantBitmap != null) {
                                AppDelegate.Log(TAG, "ResultantBitmap width: " + resultantBitmap.getWidth() + ", ResultantBitmap height" + resultantBitmap.getHeight(), 1);

                                ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                // The stamped photo is compressed to JPEG at quality 30, decoded,
                                // then compressed again at 30 to make the image bytes embedded in
                                // the PDF. This keeps the file small at a visible cost in quality.
                                resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));

                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);


                                Image imgPDF = null;
                                try {
                                    imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                    cell1.setImage(imgPDF);
                                    imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                    // The cell event draws the photo's date over the bottom-left
                                    // of the cell after the image is laid out.
                                    cell1.setCellEvent(new WatermarkedCellBottom(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        firstBlock.addCell(cell1);

                    }
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new);
                        }
                    }

                    // Second row of the first block: the notes for photos 0-2, in the same column
                    // order as the images.
                    for (int i = 0; i < 3; i++) {
                        AppDelegate.Log("imagesPath", "imagesPath size : " + list.size());
                        AppDelegate.Log("pdfGenerating", "more 3 comment adding : " + list.size());
                        Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph1);
                        firstBlock.addCell(cell1);
                    }


                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            firstBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            cell_new1.addElement(new Paragraph());
                            firstBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            firstBlock.addCell(cell_new);
                        }
                    }

                    int counter = 0;
                    // Image row of the second block, covering indexes 3 to nImagesAfter3 + 2.
                    for (int i = 3; i < nImagesAfter3 + 3; i++) {

                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.setFixedHeight(120.0f);
                        if (list.size() > 0 && i < list.size()) {
                            AppDelegate.Log("imagesPath", "imagesPath size : " + list.size());
                            AppDelegate.Log("pdfGenerating", "more 3 second row image adding : " + list.size() + " counter " + counter);
                            Image img = Image.getInstance(list.get(i).getImagepath());
                            Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                            if (resultantBitmap != null) {
                                AppDelegate.Log(TAG, "ResultantBitmap width: " + resultantBitmap.getWidth() + ", ResultantBitmap height" + resultantBitmap.getHeight(), 1);
                                ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                                Image imgPDF = null;
                                try {
                                    imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                    cell1.setImage(imgPDF);
                                    imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                    cell1.setCellEvent(new WatermarkedCellBottom(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        secondBlock.addCell(cell1);

                        counter = 3;
                    }

                    // Blank cells fill the rest of the row so iText has a full three-cell row
                    // before the note row starts: two blanks for one photo, one blank for two.
                    if (nImagesAfter3 < 3) {
                        if (nImagesAfter3 == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            secondBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            secondBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            secondBlock.addCell(cell_new);
                        }
                    }

                    // Note row of the second block, followed by the same padding for short rows.
                    for (int i = 3; i < nImagesAfter3 + 3; i++) {
                        AppDelegate.Log("imagesPath", "imagesPath size : " + list.size());
                        AppDelegate.Log("pdfGenerating", "more 3 second row comment adding : " + list.size() + " counter " + counter);
                        Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph1);
                        secondBlock.addCell(cell1);
                        counter++;
                    }

                    if (nImagesAfter3 < 3) {
                        if (nImagesAfter3 == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            secondBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            cell_new1.addElement(new Paragraph());
                            secondBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            secondBlock.addCell(cell_new);
                        }
                    }

                } else {

                    // Three or fewer photos: one image row, padded to three cells, then one note
                    // row, padded the same way.
                    for (int i = 0; i < list.size(); i++) {
                        PdfPCell cell1 = new PdfPCell();

                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.setFixedHeight(120.0f);

                        if (i < list.size()) {
                            Image img = Image.getInstance(list.get(i).getImagepath());
                            Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                            if (resultantBitmap != null) {
                                AppDelegate.Log(TAG, "ResultantBitmap width: " + resultantBitmap.getWidth() + ", ResultantBitmap height" + resultantBitmap.getHeight(), 1);
                                ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                                Image imgPDF = null;
                                try {
                                    imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                    cell1.setImage(imgPDF);
                                    imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                    cell1.setCellEvent(new WatermarkedCellBottom(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        firstBlock.addCell(cell1);
                    }
                    // For example, with 2 photos: two image cells and one blank, then two note
                    // cells and one blank, giving two complete rows of three.
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            firstBlock.addCell(cell_new);
                        }
                    }
                    AppDelegate.Log("pdfGenerating", "imagesPath size : " + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        AppDelegate.Log("pdfGenerating", "below 3 comment adding : " + list.size());
                        Paragraph paragraph = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph);
                        firstBlock.addCell(cell1);
                        AppDelegate.Log(TAG, "img dot pos in comment " + i + " , " + list.get(i).getImgDot());
                    }
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            firstBlock.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            cell_new1.addElement(new Paragraph());
                            firstBlock.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            firstBlock.addCell(cell_new);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The grid blocks are wrapped in one borderless cell with 5 pt padding, which
            // createPdf places in a one-column table.
            PdfPCell images = new PdfPCell();
            images.setPadding(5f);
            images.setBorder(Rectangle.NO_BORDER);
            // With more than three photos, both blocks are stacked in the same cell, first block
            // on top.
            if (list.size() <= 3) {
                images.addElement(firstBlock);
            } else {
                images.addElement(firstBlock);
                images.addElement(secondBlock);
            }

            return images;
        } catch (Exception e) {
            // If building the list or tables fails outside the inner try, an empty borderless cell
            // is returned, so the certificate is still produced without the photos.
            e.printStackTrace();
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            return cell;
        }
    }


    /**
     * Decodes the photo at path and returns a mutable copy with text drawn near the top-right
     * corner, in green when gpsDot is "G" (any case) and red otherwise. The text size is in bitmap
     * pixels, so it takes up a smaller share of high-resolution photos.
     */
    public Bitmap drawTextToBitmap(Context context,
                                   String path,
                                   String text, String gpsDot) {
        Resources resources = context.getResources();

        // Display density is the only thing that sets the text size: 65 px on screens denser than
        // 1.0, otherwise 35 times the density.
        float scale = resources.getDisplayMetrics().density;

        Bitmap bitmap =

                BitmapFactory.decodeFile(path);
        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // decoded bitmaps are immutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialiased Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text size in pixels
        int textSize = 0;
        if (scale > 1) {
            textSize = 65;
        } else {
            textSize = (int) (35 * scale);
        }
        AppDelegate.Log(TAG, "textSize : " + textSize + "scale: " + scale, 1);
        paint.setTextSize(textSize);
        // Pure green for "G", pure red for any other key.
        if (gpsDot.equalsIgnoreCase("G")) {
            paint.setColor(Color.rgb(0, 255, 0));

        } else {
            paint.setColor(Color.rgb(255, 0, 0));
        }
        // draw in the top right corner
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);
        // The text's left edge is one and a half text widths in from the right edge, and the
        // baseline is one and a half text heights down. For example, 120×50 px text bounds on a
        // 4000 px wide photo put it at x 3820, y 75.
        float x = (float) (bitmap.getWidth() - (textRect.width() * 1.5));
        float y = (float) (textRect.height() * 1.5);
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }

    /**
     * Turns any Drawable into a Bitmap. A BitmapDrawable's own bitmap is returned directly. Other
     * drawables are drawn into a new ARGB_4444 bitmap of their intrinsic size, or 1×1 when they
     * report no size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
        } else {
            // single pixel bitmap for drawables without an intrinsic size
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(bitmap);
        // Clears the canvas to fully transparent before drawing, so areas the drawable leaves
        // unpainted stay transparent.
        canvas.drawColor(Color.argb(0, 255, 255, 255));
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Cell event that writes a text watermark in 6 pt white, 3 pt from the cell's left edge and 10
     * pt above its bottom.
     */
    class WatermarkedCell implements PdfPCellEvent {
        String watermark;

        public WatermarkedCell(String watermark) {
            this.watermark = watermark;
        }

        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
            // TEXTCANVAS is drawn after the cell's background and content, so the watermark
            // appears on top of the image.
            PdfContentByte directContent = canvas[PdfPTable.TEXTCANVAS];
            ColumnText.showTextAligned(directContent,
                    Element.ALIGN_BASELINE
                    , new Phrase(watermark, WHITE_NORMAL_SMALL),
                    (rect.getLeft() + 3),
                    rect.getBottom(10),
                    0);

        }
    }


    /**
     * Cell event that writes "GPS" near the cell's top edge. The offsets depend on the image's
     * orientation and on whether the device's screen diagonal is at least 9 inches. Landscape
     * (height not greater than width) uses larger left offsets.
     */
    class WatermarkedCellGPS implements PdfPCellEvent {

        String imgDot=""; float mWidth=0f,mHeight=0f;boolean horizontal=false;
        BaseColor color;
        Font font;

        public WatermarkedCellGPS(float mHeight,float mWidth, String imgDot, Font font) {
            this.imgDot =  imgDot;
            this.mWidth=mWidth;
            this.mHeight=mHeight;
            if(mHeight > mWidth)
                horizontal= false;
            else
                horizontal= true;


        }

        /**
         * The fill color comes from the color field, and the text font from the font field, which
         * the constructor does not assign.
         */
        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {

            PdfContentByte filter = canvas[PdfPTable.TEXTCANVAS];
            filter.setColorFill(color);
            filter.fill();
            filter.stroke();
            Paint paint = new Paint();
            paint.setTextSize(9);
            float textWidth = paint.measureText("GPS", 0, getString(R.string.gps).length());


            // For landscape images, devices of 9 inches or more place the text at left + 133, top
            // - 12, and smaller ones at left + 145, top - 35. Portrait images use left + 48, top -
            // 15 in both cases.
            double inches = screenDiagonalInches();
            if (horizontal) {

                if (inches >= 9) {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", font),
                            rect.getLeft() + 133, rect.getTop() - 12,
                            0);
                } else {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", font),
                            rect.getLeft() + 145, rect.getTop() - 35,
                            0);

                }
            } else {

                if (inches >= 9) {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", font),
                            rect.getLeft() + 48, rect.getTop() - 15,
                            0);

                } else {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", font),
                            rect.getLeft() + 48, rect.getTop() - 15,
                            0);

                }
            }

        }
    }

    /**
     * Cell event that prints the photo date in 6 pt white, 3 pt from the cell's left edge and 10
     * pt above its bottom, over the image. The horizontal flag is computed from the scaled image
     * size but does not affect where the date goes.
     */
    class WatermarkedCellBottom implements PdfPCellEvent {
        float mWidth;
        String watermark;
        boolean horizontal;

        public WatermarkedCellBottom(String watermark, float mHeight, float mWidth) {
            this.watermark = watermark;
            if (mHeight > mWidth) {
                horizontal = true;
            } else {
                horizontal = false;
            }

        }

        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
            PdfContentByte directContent = canvas[PdfPTable.TEXTCANVAS];
            AppDelegate.Log("WatermarkedCellBottom", " height is gerter  then width  " + rect.getHeight());
            // ALIGN_BASELINE with rotation 0 draws the text left-aligned from the given point.
            ColumnText.showTextAligned(directContent,
                    Element.ALIGN_BASELINE, new Phrase(watermark, WHITE_NORMAL_SMALL),
                    (rect.getLeft() + 3), rect.getBottom(10), 0);

        }
    }


    /**
     * Cell event that draws a small image, scaled to fit 15×15 pt, on the page's direct content at
     * an offset from the cell's top-left corner.
     */
    class ImageBackground implements PdfPCellEvent {
        protected Image image;
        float marginLeft = 0;
        float marginTop = 0;
        PdfWriter pdfWriter;
        boolean horizontal;

        public ImageBackground(Image img, float mWidth, float mHeight, PdfWriter pdfWriter) {
            this.image = img;
            this.pdfWriter = pdfWriter;
            if (mWidth > mHeight) {
                horizontal = true;
            } else {
                horizontal = false;
            }


        }

        @Override
        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {

            try {


                // Landscape images use left + 50, top - 20; portrait images use left + 145, top -
                // 40.
                if (horizontal) {
                    marginLeft = rect.getLeft() + 50;
                    marginTop = rect.getTop() - 20;
                } else {
                    marginLeft = rect.getLeft() + 145;
                    marginTop = rect.getTop() - 40;
                }

                // Direct content lies above all table content, so the icon is drawn over the
                // photo.
                PdfContentByte dcb = pdfWriter.getDirectContent();
                image.scaleToFit(15f, 15f);
                image.setAbsolutePosition(marginLeft, marginTop);
                image.setAlignment(Image.TEXTWRAP);
                dcb.addImage(image);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Red version of the GPS cell event. Its constructor also assigns the shared RED_OR_GREEN
     * font, so every later user of that field gets 9 pt red Helvetica.
     */
    class WatermarkedCellGPSRed implements PdfPCellEvent {
        float mWidth, mHeight;
        boolean horizontal;
        BaseColor color;
        String imgDot;

        public WatermarkedCellGPSRed(float mHeight, float mWidth, String imgDot) {
            this.imgDot = imgDot;
            this.mWidth = mWidth;
            this.mHeight = mHeight;
            if (mHeight > mWidth) {
                horizontal = false;
            } else {
                horizontal = true;
            }
            color = BaseColor.RED;
            // Writes to the fragment field, not a local variable, so each construction replaces
            // the font for every user of RED_OR_GREEN.
            RED_OR_GREEN = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, BaseColor.RED);
        }

        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {

            PdfContentByte filter = canvas[PdfPTable.TEXTCANVAS];
            filter.setColorFill(color);
            filter.fill();
            filter.stroke();
            Paint paint = new Paint();
            paint.setTextSize(9);
            float textWidth = paint.measureText("GPS", 0, getString(R.string.gps).length());

            double inches = screenDiagonalInches();
            if (horizontal) {

                // Same placement rules as WatermarkedCellGPS, except that landscape on devices of
                // 9 inches or more uses left + 135, top - 10.
                if (inches >= 9) {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", RED_OR_GREEN),
                            rect.getLeft() + 135, rect.getTop() - 10,
                            0);
                } else {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", RED_OR_GREEN),
                            rect.getLeft() + 145, rect.getTop() - 35,
                            0);

                }
            } else {

                if (inches >= 9) {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", RED_OR_GREEN),
                            rect.getLeft() + 48, rect.getTop() - 15,
                            0);

                } else {
                    ColumnText.showTextAligned(filter,
                            Element.ALIGN_TOP
                            , new Phrase("GPS", RED_OR_GREEN),
                            rect.getLeft() + 48, rect.getTop() - 15,
                            0);

                }
            }

        }
    }

    /**
     * PDF fonts shared by the layout methods. Instance field initializers run in textual order
     * before the constructor body, so these are ready even though they are declared below the
     * methods that use them.
     */
    public final Font BLACK_NORMAL = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.BLACK);
    public final Font BLACK_NORMAL_BOLD = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK);
    public final Font RED_NORMAL = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL, BaseColor.RED);
    /**
     * Not final: WatermarkedCellGPSRed assigns this font when it is constructed.
     */
    public Font RED_OR_GREEN;
    public final Font GRAY_NORMAL = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.GRAY);
    public final Font WHITE_NORMAL = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.WHITE);
    /**
     * The 6 pt white font used for the date watermarks on the photos.
     */
    public final Font WHITE_NORMAL_SMALL = new Font(Font.FontFamily.HELVETICA, 6, Font.NORMAL, BaseColor.WHITE);
    public final Font BLACK_HEADER = new Font(Font.FontFamily.HELVETICA, 20, Font.NORMAL, BaseColor.BLACK);

    /**
     * Estimates the screen diagonal in inches from the pixel size and the physical dpi on each
     * axis. The GPS cell events use it to pick their offsets.
     */
    private double screenDiagonalInches() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        float dpiX = dm.xdpi;
        float dpiY = dm.ydpi;
        // Pixel count divided by pixels per inch gives inches on each axis. For example, 1600×2560
        // at 320 dpi gives 5 × 8 inches.
        float screenWidthInch = mScreenWidth / dpiX;
        float screenHeightInch = mScreenHeight / dpiY;
        // Pythagoras on the two sides: sqrt(25 + 64) ≈ 9.43 inches in the example, which counts as
        // 9 inches or more.
        double inches = Math.sqrt((screenWidthInch * screenWidthInch) + (screenHeightInch * screenHeightInch));
        return inches;

    }

    /**
     * Builds a one-column table with a bold comments heading over a cell holding the comment
     * field, both borderless with no padding.
     */
    private PdfPTable rounedCornerCooment() {

        PdfPTable boardTable = new PdfPTable(1);
        boardTable.setWidthPercentage(90.0f);
        boardTable.setSpacingAfter(0.0f);
        boardTable.setSpacingBefore(0.0f);
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        Paragraph p1 = new Paragraph(getString(R.string.comments), BLACK_NORMAL_BOLD);
        cell.addElement(p1);
        PdfPCell cell1 = new PdfPCell();
        cell1.setBackgroundColor(new BaseColor(255, 255, 255));
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(0f);
        cell.setPadding(0f);
        Paragraph p2 = new Paragraph(comment, BLACK_NORMAL);
        cell1.addElement(p2);
        boardTable.addCell(cell);
        boardTable.addCell(cell1);
        return boardTable;
    }


    /**
     * Callback that removes a given signature block (and its stored copy) from the screen after a
     * Yes/No confirmation. The dialog cannot be dismissed by tapping outside it, so the user must
     * answer.
     */
    @Override
    public void removeSignature(final RelativeLayout relativeLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.sure_to_remove));
        builder.setPositiveButton(getString(R.string.Yes_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int at = signatureAddLyout.indexOfChild(relativeLayout);
                if (at >= 0) signatureViewList.remove(at);
                signatureAddLyout.removeView(relativeLayout);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.No_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Collects every signature block into one black cell. Each block adds a white name-and-date
     * paragraph followed by the image bytes from the tag-500 view, read as a SignatureMainLayout.
     * Any exception returns an empty cell.
     */
    private PdfPCell addSignatureImage() {
        PdfPCell signatureCell = new PdfPCell();
        try {
            AppDelegate.Log("signatureMainLayout", "signatureAddLyout child count  : " + signatureAddLyout.getChildCount());
            for (int i = 0; i < signatureAddLyout.getChildCount(); i++) {
                // The tag-500 view is cast to SignatureMainLayout here, so this method only works
                // for blocks whose tagged view has that type.
                SignatureMainLayout mainLayout = (SignatureMainLayout) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(500);
                TextView name_txt = (TextView) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(300);
                TextView date_txt = (TextView) signatureAddLyout.getChildAt(i)
                        .findViewWithTag(400);
                if (mainLayout != null) {
                    AppDelegate.Log("signatureMainLayout", "signatureMainLayout is not null");
                } else {
                    AppDelegate.Log("signatureMainLayout", "signatureMainLayout is  null");
                }

                Paragraph p = new Paragraph(name_txt.getText().toString() + " " + date_txt.getText().toString(), WHITE_NORMAL);
                Image mainLayout_Bg = Image.getInstance(mainLayout.getimageByte());
                mainLayout_Bg.setPaddingTop(10);
                signatureCell.setPaddingTop(10.0f);
                signatureCell.addElement(p);
                signatureCell.addElement(mainLayout_Bg);
                signatureCell.setBackgroundColor(new BaseColor(0, 0, 0));
            }
            return signatureCell;
        } catch (Exception e) {
            e.printStackTrace();
            return new PdfPCell();
        }
    }

    /**
     * Decodes the image at sourcePath and writes it back to the same path as PNG. PNG is lossless,
     * so the quality value 50 has no effect.
     */
    public void resizeBitmap(String sourcePath) {

        AppDelegate.Log("start time", "decoding ");


        // The bitmap is decoded before the FileOutputStream opens the path, because opening the
        // stream truncates the file.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath,
                new BitmapFactory.Options());

        OutputStream outstrem = null;
        try {
            BitmapFactory.decodeFile(sourcePath);


            outstrem = new FileOutputStream(sourcePath);

            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outstrem);
            outstrem.flush();
            outstrem.close();
            AppDelegate.Log("end time", "decoding ");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the return from the share chooser: after 100 ms it hides the keyboard and pops the
     * back stack through the ProjectFragment entry. Request code 1001 only logs the returned name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("testing", "onActivityResult Called In Sign Email Fragment");
        AppDelegate.Log("onActivityResult", "onActivityResult result Code : " + resultCode);


        try {
            if (requestCode == ((MainActivity) getActivity()).REQUEST_CODE_FOR_KEYBORAD_HIDE) {
                AppDelegate.Log("onActivityResult", "onActivityResult result ok ");

                // The delay lets the activity finish resuming before the keyboard is hidden and
                // the fragments change.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                AppDelegate.hideKeyBoard(getActivity());

                                try {
                                    // POP_BACK_STACK_INCLUSIVE also removes the ProjectFragment
                                    // entry, not just the entries above it. If state was already
                                    // saved the pop throws IllegalStateException, which is
                                    // reported with a toast.
                                    getActivity().getSupportFragmentManager().popBackStack(ProjectFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                } catch (IllegalStateException ex) {
                                    AppDelegate.LogE(ex);
                                    AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                                }


                            }
                        },
                        100);

            } else {
                // Extras are read only when the request code is 1001; data is assumed non-null on
                // that path.
                if (requestCode == 1001) {
                    if (data.hasExtra("name")) {
                        AppDelegate.Log("dataGet", "Name : " + data.getStringExtra("name"));
                    }

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * @param path path of the image file
     * @return the GPS location stored in the image's EXIF data, or null if it is missing or unreadable.
     */
    public Location exif2Loc(String path) {
        String lats, lngs, NS, EW;
        ExifInterface exif;
        try {
            // Reading fails with an IOException when the file cannot be opened; in that case there
            // is no location.
            exif = new ExifInterface(path);
            lats = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            lngs = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            NS = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            EW = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

        } catch (IOException e) {
            return null;
        }

        // dms2Dbl returns 999 when the degrees cannot be parsed, including a missing tag, so the
        // greater-than-180 test rejects tags that are absent or unreadable.
        double lat = dms2Dbl(lats);
        if (lat > 180) {
            return null;
        }
        double lng = dms2Dbl(lngs);
        if (lng > 180) {
            return null;
        }

        // The reference tags give the hemisphere: south latitudes and west longitudes are made
        // negative.
        if (NS.contains("S")) {
            lat = -lat;
        }
        if (EW.contains("W")) {
            lng = -lng;
        }


        // "exif" is only the provider name recorded on the Location object.
        Location loc = new Location("exif");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        AppDelegate.Log(TAG, "in exif2loc " + loc.getLongitude());

        return loc;
    }

    /**
     * @param dms EXIF degrees/minutes/seconds rational string
     * @return the decimal value, or 999 if the degrees cannot be parsed.
     */

    double dms2Dbl(String dms) {
        // Converts an EXIF degrees/minutes/seconds value of three rationals, such as
        // "40/1,26/1,4638/100", into decimal degrees: 40 + 26/60 + 46.38/3600 ≈ 40.4462.
        double dbl = 999;
        try {
            // The limit of 3 keeps any extra commas in the last part instead of splitting further.
            String[] dmsArray = dms.split(",", 3);
            String[] stringDegrees = dmsArray[0].split("/", 2);
            dbl = (new Double(stringDegrees[0]) / new Double(stringDegrees[1]));
            String[] stringMinutes = dmsArray[1].split("/", 2);
            // If the minutes or seconds fail to parse, the catch returns the sum built so far, for
            // example whole degrees only.
            dbl += ((new Double(stringMinutes[0]) / new Double(stringMinutes[1])) / 60);
            String[] stringSeconds = dmsArray[2].split("/", 2);
            dbl += ((new Double(stringSeconds[0]) / new Double(stringSeconds[1])) / 3600);
            return dbl;
        } catch (Exception e) {
            return dbl;
        }
    }


    /*
    * additional images
    *
    * */
    private PdfPCell addAdditionalImageComment() {
        // Builds the first block of additional-photo grids, covering at most nine photos. Each
        // grid pairs a row of up to three stamped photos with a row of their notes, using the same
        // image pipeline as the main grid. The GPS color comes from the flag stored with each
        // photo, not from its EXIF.
        final List<Gridmodel> list = new ArrayList<>();

        AppDelegate.Log("formModel.getImage2()", "addAdditionalImageComment : " + imageList.size());
        for (int i = 0; i < imageList.size(); i++) {
            AdditionalPhotoModel model = imageList.get(i);

            Gridmodel gridmodel = new Gridmodel();
            // A photo's note cell shows its temperature, a newline, then its notes.
            gridmodel.setComment(model.getTemp() + "\n" + model.getNotes());
            gridmodel.setDate(model.getDate());
            gridmodel.setImagepath(model.getPhotoPath());
            if (model.getGpsGreenOrRed().equalsIgnoreCase("G")) {
                gridmodel.setImgDot("G");
            } else {
                gridmodel.setImgDot("R");
            }
            list.add(gridmodel);

        }
        try {
            PdfPCell additional_images = new PdfPCell();
            additional_images.setPadding(5f);
            additional_images.setBorder(Rectangle.NO_BORDER);
            // The column choice matches addImagesAndText: three columns when there are photos, one
            // when there are none.
            PdfPTable imageTabel1 = new PdfPTable(3);
            if (list.size() <= 3) {
                if (list.size() > 0) {
                    imageTabel1 = new PdfPTable(3);
                } else {
                    imageTabel1 = new PdfPTable(1);
                }
            } else {
                imageTabel1 = new PdfPTable(3);
            }
            imageTabel1.setSpacingAfter(0.0f);
            imageTabel1.setSpacingBefore(0.0f);
            imageTabel1.setWidthPercentage(100);

            try {
                PdfPCell cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // Up to three photos: one padded image row and one padded note row, exactly like
                // the main grid.
                if (list.size() <= 3) {

                    for (int i = 0; i < list.size(); i++) {
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.setFixedHeight(120.0f);
                        if (i < list.size()) {
                            Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                            if (resultantBitmap != null) {
                                ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                                Image imgPDF = null;
                                try {
                                    imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                    cell1.setImage(imgPDF);
                                    imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                    // The additional photos use WatermarkedCellBottomImage for
                                    // their date overlay instead of the main grid's
                                    // WatermarkedCellBottom.
                                    cell1.setCellEvent(new WatermarkedCellBottomImage(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        imageTabel1.addCell(cell1);
                    }
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new);
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph1);
                        imageTabel1.addCell(cell1);
                    }
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            cell_new1.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new);
                        }
                    }
                    additional_images.addElement(imageTabel1);
                } else {
                    // Otherwise, rows is the number of full three-photo rows. For example, 7
                    // photos give rows 2 and remainder 1.
                    if (list.size() / 3 > 0) {
                        rows = list.size() / 3;
                    }
                    remainder = list.size() % 3;
                    // More than nine photos (3 full rows with a remainder, or 4 or more rows) set
                    // pendingRowGt9. That suppresses the short final row here, because
                    // addAdditionalImageMoreThan9 draws the photos after the ninth.
                    if (rows == 3 && remainder > 0) {
                        pendingRowGt9 = 1;
                    } else if (rows > 3) {
                        pendingRowGt9 = 1;
                    }
                    int endImageCountInOneRow = 0;
                    int startImageCountInOneRow = 0;
                    // Each full row gets its own table: rows 0, 1 and 2 cover photos 0-2, 3-5 and
                    // 6-8. Rows beyond the third are skipped by the table < 3 test.
                    for (int table = 0; table < rows; table++) {
                        imageTabel1 = new PdfPTable(3);
                        imageTabel1.setWidthPercentage(100);
                        imageTabel1.setSpacingBefore(0.0f);
                        imageTabel1.setSpacingAfter(0.0f);
                        if (table == 0) {
                            startImageCountInOneRow = 0;
                            endImageCountInOneRow = 3;
                        } else if (table == 1) {
                            startImageCountInOneRow = 3;
                            endImageCountInOneRow = 6;
                        } else if (table == 2) {
                            startImageCountInOneRow = 6;
                            endImageCountInOneRow = 9;
                        }

                        if (table < 3) {
                            for (int i = startImageCountInOneRow; i < endImageCountInOneRow; i++) {
                                PdfPCell cell1 = new PdfPCell();
                                cell1.setBorder(Rectangle.NO_BORDER);
                                cell1.setFixedHeight(120.0f);

                                Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                                if (resultantBitmap != null) {
                                    ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                    resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                    Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                                    Image imgPDF = null;
                                    try {
                                        imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                        cell1.setImage(imgPDF);
                                        imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                        cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                        cell1.setCellEvent(new WatermarkedCellBottomImage(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                imageTabel1.addCell(cell1);
                            }

                            // The notes follow the images in the same table, so each photo sits
                            // above its note.
                            for (int i = startImageCountInOneRow; i < endImageCountInOneRow; i++) {
                                Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                                PdfPCell cell1 = new PdfPCell();
                                cell1.setBorder(Rectangle.NO_BORDER);
                                cell1.addElement(paragraph1);
                                imageTabel1.addCell(cell1);
                            }


                            additional_images.addElement(imageTabel1);
                            // rowCount counts the tables added; the short row below needs it to
                            // equal rows.
                            rowCount++;
                        }
                    }


                    // The short last row starts where the last full row ended. For example, with 7
                    // photos, endImageCountInOneRow is 6, so photo 6 goes in with two blank image
                    // cells and two blank note cells.
                    if (remainder > 0 && rowCount == rows && pendingRowGt9 == -1) {
                        imageTabel1 = new PdfPTable(3);
                        imageTabel1.setWidthPercentage(100);
                        imageTabel1.setSpacingBefore(0.0f);
                        imageTabel1.setSpacingAfter(0.0f);
                        Log.d("sign_email ", "endImageCountInOneRow " + endImageCountInOneRow + " , " + remainder + " , " + rowCount);
                        for (int i = endImageCountInOneRow; i < endImageCountInOneRow + remainder; i++) {
                            PdfPCell cell1 = new PdfPCell();
                            cell1.setBorder(Rectangle.NO_BORDER);
                            cell1.setFixedHeight(120.0f);

                            Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                            if (resultantBitmap != null) {
                                ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                                resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                                Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                                Image imgPDF = null;
                                try {
                                    imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                    cell1.setImage(imgPDF);
                                    imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                    cell1.setCellEvent(new WatermarkedCellBottomImage(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            imageTabel1.addCell(cell1);
                        }


                        // Padding as in the other grids: two blanks after one photo, one blank
                        // after two.
                        if (remainder < 3) {
                            if (remainder == 1) {
                                PdfPCell cell_new = new PdfPCell();
                                cell_new.setBorder(Rectangle.NO_BORDER);
                                imageTabel1.addCell(cell_new);
                                PdfPCell cell_new1 = new PdfPCell();
                                cell_new1.setBorder(Rectangle.NO_BORDER);
                                imageTabel1.addCell(cell_new1);
                            } else {
                                PdfPCell cell_new = new PdfPCell();
                                cell_new.setBorder(Rectangle.NO_BORDER);
                                imageTabel1.addCell(cell_new);
                            }
                        }
                        for (int i = endImageCountInOneRow; i < endImageCountInOneRow + remainder; i++) {
                            Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                            PdfPCell cell1 = new PdfPCell();
                            cell1.setBorder(Rectangle.NO_BORDER);
                            cell1.addElement(paragraph1);
                            imageTabel1.addCell(cell1);
                        }

                        if (remainder < 3) {
                            if (remainder == 1) {
                                PdfPCell cell_new = new PdfPCell();
                                cell_new.setBorder(Rectangle.NO_BORDER);
                                cell_new.addElement(new Paragraph());
                                imageTabel1.addCell(cell_new);
                                PdfPCell cell_new1 = new PdfPCell();
                                cell_new1.setBorder(Rectangle.NO_BORDER);
                                cell_new1.addElement(new Paragraph());
                                imageTabel1.addCell(cell_new1);
                            } else {
                                PdfPCell cell_new = new PdfPCell();
                                cell_new.setBorder(Rectangle.NO_BORDER);
                                cell_new.addElement(new Paragraph());
                                imageTabel1.addCell(cell_new);
                            }
                        }


                        additional_images.addElement(imageTabel1);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the cell holding the grids; if building the tables fails, the cell holds
            // whatever was added before the failure.
            return additional_images;
        } catch (Exception e) {
            e.printStackTrace();
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            return cell;
        }
    }

    /**
     * Builds the grids for the additional photos after the ninth, in rows of three from index 9.
     * The list and the image pipeline are the same as in addAdditionalImageComment.
     */
    private PdfPCell addAdditionalImageMoreThan9() {
        final List<Gridmodel> list = new ArrayList<>();
        AppDelegate.Log("sign_email", "addAdditionalImageMoreThan9 else " + imageList.size());
        for (int i = 0; i < imageList.size(); i++) {
            AdditionalPhotoModel model = imageList.get(i);

            Gridmodel gridmodel = new Gridmodel();
            gridmodel.setComment(model.getTemp() + "\n" + model.getNotes());
            gridmodel.setDate(model.getDate());
            gridmodel.setImagepath(model.getPhotoPath());
            if (model.getGpsGreenOrRed().equalsIgnoreCase("G")) {
                gridmodel.setImgDot("G");
            } else {
                gridmodel.setImgDot("R");
            }
            list.add(gridmodel);

        }
        try {
            PdfPCell additional_images = new PdfPCell();
            additional_images.setPadding(5f);
            additional_images.setBorder(Rectangle.NO_BORDER);
            // Starts as an empty three-column table; it is replaced for every row that is drawn.
            PdfPTable imageTabel1 = new PdfPTable(3);
            try {
                PdfPCell cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);

                int endImageCountInOneRow = 0;
                int startImageCountInOneRow = 0;
                int previousStart = 0;
                int row = 0;
                int rows = 0;
                int remainder;
                // row is the index one past the last full row; the loop below draws rows 3 up to
                // row - 1. For example, 13 photos give row 4, so the loop draws row 3 (photos
                // 9-11).
                if (list.size() / 3 > 0) {
                    row = list.size() / 3;
                    rows = 3;
                    // Exactly three full rows (9 to 11 photos) set row and rows to 0, so the loop
                    // draws nothing and only the remainder step below can run, from photo 9 on.
                    if (row == 3) {
                        row = row - 3;
                        rows = 0;
                        endImageCountInOneRow = 9;
                    }
                } else {
                    row = 1;
                }
                // The photos left after the last full row, for example 13 % 3 = 1.
                remainder = list.size() % 3;

                // rows 4 and 5 hold images 9..11 and 12..14
                for (int table = 3; table < row; table++) {
                    // Each table holds one image row and one note row, three columns wide.
                    imageTabel1 = new PdfPTable(3);
                    imageTabel1.setWidthPercentage(100);
                    imageTabel1.setSpacingBefore(0.0f);
                    imageTabel1.setSpacingAfter(0.0f);
                    // Row 3 covers photos 9 to 11 and row 4 covers photos 12 to 14.
                    if (table == 3) {
                        endImageCountInOneRow = 12;
                        startImageCountInOneRow = 9;
                    } else if (table == 4) {
                        endImageCountInOneRow = 15;
                        startImageCountInOneRow = 12;
                    } else {
                        // Rows from 5 on follow the previous row by three photos.
                        startImageCountInOneRow = previousStart + 3;
                        endImageCountInOneRow = startImageCountInOneRow + 3;
                    }

                    Log.d("sign_email", "endImageCountInOneRow for " + endImageCountInOneRow + " , " + startImageCountInOneRow + " , " + rows);
                    for (int i = startImageCountInOneRow; i < endImageCountInOneRow; i++) {
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.setFixedHeight(120.0f);

                        Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                        if (resultantBitmap != null) {
                            ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                            resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                            Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                            Image imgPDF = null;
                            try {
                                imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                cell1.setImage(imgPDF);
                                imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                cell1.setCellEvent(new WatermarkedCellBottomImage(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        imageTabel1.addCell(cell1);
                    }

                    for (int i = startImageCountInOneRow; i < endImageCountInOneRow; i++) {
                        Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph1);
                        imageTabel1.addCell(cell1);
                    }


                    additional_images.addElement(imageTabel1);
                    // rows starts at 3 and counts each drawn row, so after the loop it equals row
                    // whenever every row from 3 was drawn; the remainder step checks this.
                    rows++;
                    previousStart = startImageCountInOneRow;
                }


                Log.d("sign_email", "endImageCountInOneRow else " + endImageCountInOneRow + " , " + remainder + " , " + rows);
                // For example, with 13 photos, endImageCountInOneRow is 12 and remainder 1, so
                // photo 12 gets a row padded with two blank cells.
                if (remainder > 0 && rows == row) {
                    imageTabel1 = new PdfPTable(3);
                    imageTabel1.setWidthPercentage(100);
                    imageTabel1.setSpacingBefore(0.0f);
                    imageTabel1.setSpacingAfter(0.0f);
                    for (int i = endImageCountInOneRow; i < endImageCountInOneRow + remainder; i++) {
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.setFixedHeight(120.0f);

                        Bitmap resultantBitmap = drawTextToBitmap(getActivity(), list.get(i).getImagepath(), getString(R.string.gps), list.get(i).getImgDot());
                        if (resultantBitmap != null) {
                            ByteArrayOutputStream byteArrayOutputStreamOutPut = new ByteArrayOutputStream();
                            resultantBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStreamOutPut);
                            Bitmap bitmapResultNew = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStreamOutPut.toByteArray()));
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmapResultNew.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                            Image imgPDF = null;
                            try {
                                imgPDF = Image.getInstance(byteArrayOutputStream.toByteArray());
                                cell1.setImage(imgPDF);
                                imgPDF.setAlignment(Image.ALIGN_BOTTOM);
                                cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                                cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
                                cell1.setCellEvent(new WatermarkedCellBottomImage(list.get(i).getDate(), imgPDF.getScaledHeight(), imgPDF.getScaledWidth()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        imageTabel1.addCell(cell1);
                    }


                    if (remainder < 3) {
                        if (remainder == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            imageTabel1.addCell(cell_new);
                        }
                    }
                    for (int i = endImageCountInOneRow; i < endImageCountInOneRow + remainder; i++) {
                        Paragraph paragraph1 = new Paragraph(list.get(i).getComment(), BLACK_NORMAL);
                        PdfPCell cell1 = new PdfPCell();
                        cell1.setBorder(Rectangle.NO_BORDER);
                        cell1.addElement(paragraph1);
                        imageTabel1.addCell(cell1);
                    }

                    if (remainder < 3) {
                        if (remainder == 1) {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new);
                            PdfPCell cell_new1 = new PdfPCell();
                            cell_new1.setBorder(Rectangle.NO_BORDER);
                            cell_new1.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new1);
                        } else {
                            PdfPCell cell_new = new PdfPCell();
                            cell_new.setBorder(Rectangle.NO_BORDER);
                            cell_new.addElement(new Paragraph());
                            imageTabel1.addCell(cell_new);
                        }
                    }


                    additional_images.addElement(imageTabel1);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return additional_images;
        } catch (Exception e) {
            e.printStackTrace();
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            return cell;
        }
    }


    /**
     * Page event that draws the title block and "Page n of total" at the top of each page and a
     * logo with footer text at the bottom. The total comes from a small template created when the
     * document opens and filled in when it closes, so every page shows the same final count.
     */
    public class HeaderAndFooter extends PdfPageEventHelper {
        /**
         * A 30×16 pt template placed on every page as an image. Its content is written only in
         * onCloseDocument.
         */
        PdfTemplate total;
        private String name = "";
        int totalPage = 1;
        /**
         * Number of pages started so far.
         */
        private int currentPage = 1;
        /**
         * Header and footer phrases assigned in the constructor; the drawing methods below do not
         * use them.
         */
        protected Phrase header;
        protected Phrase footer;

        /**
         * name becomes the first footer line in onEndPage. totalPage is kept for the log written
         * at close.
         */
        public HeaderAndFooter(String name, int totalPage) {
            this.name = name;
            this.totalPage = totalPage;
            header = new Phrase("***** Header *****");
            footer = new Phrase("**** Footer ****");
            footer.setLeading(2, 7);
        }

        /**
         * Adds the footer logo and text to every page.
         *
         * @see com.itextpdf.text.pdf.PdfPageEventHelper#onEndPage(
         *com.itextpdf.text.pdf.PdfWriter, com.itextpdf.text.Document)
         */
        public void onEndPage(PdfWriter writer, Document document) {
            // Margins set here apply from the next page on: 0 left and right, 30 top, 80 bottom.
            document.setMargins(0, 0, 30, 80);
            PdfContentByte cb = writer.getDirectContent();
            String str = this.name;
            // Three quarters of the page width, the footer's horizontal anchor; for a 612 pt
            // Letter page this is 459 pt.
            float centricForFooter = writer.getPageSize().getWidth() * 3.0f / 4.0f;

            try {
                // The logo is re-encoded as PNG on every page through the fragment's shared stream
                // field.
                Drawable d = getActivity().getResources().getDrawable(R.mipmap.new_logo_aa);

                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());


                // After these calls the logo is drawn at exactly 40 × 20 pt.
                image.setScaleToFitHeight(true);
                image.scaleAbsoluteHeight(20f);
                image.scaleAbsoluteWidth(40f);
                Font normal = new Font();
                normal.setSize(8);
                normal.setFamily("Times New Roman");


                AppDelegate.Log("footerOne", "footerOne : " + str);
                Paragraph stringPara = new Paragraph(str, normal);
                stringPara.setFont(normal);
                Paragraph sitePara = new Paragraph("panelcerts.example", normal);
                Phrase footerPhrase = new Phrase(stringPara);
                footerPhrase.add(sitePara);

                // The logo sits at the anchor, 28 pt above the page bottom, and the footer text
                // starts 50 pt further right at 40 pt height.
                image.setAbsolutePosition(centricForFooter, 28);
                writer.getDirectContent().addImage(image);
                ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, footerPhrase, centricForFooter + 50, 40, 0);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Creates the template that receives the total page count.
         *
         * @see com.itextpdf.text.pdf.PdfPageEventHelper#onOpenDocument(
         *com.itextpdf.text.pdf.PdfWriter,
         *com.itextpdf.text.Document)
         */
        public void onOpenDocument(PdfWriter writer, Document document) {
            // The template must exist before the first page starts, because onStartPage places it
            // in the page-number cell.
            super.onOpenDocument(writer, document);
            total = writer.getDirectContent().createTemplate(30, 16);
        }

        /**
         * Fill out the total number of pages before the document is closed.
         *
         * @see com.itextpdf.text.pdf.PdfPageEventHelper#onCloseDocument(
         *com.itextpdf.text.pdf.PdfWriter,
         *com.itextpdf.text.Document)
         */
        public void onCloseDocument(PdfWriter writer, Document document) {
            super.onCloseDocument(writer, document);
            // Adds the writer's page number to totalPage for the log only; what is printed comes
            // from the line below.
            totalPage = totalPage + writer.getPageNumber();
            AppDelegate.Log(TAG, "total page number is " + totalPage);
            // Writes the page number minus one into the template. At close the writer's count is
            // already one past the last page, so this matches the last page's number.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT, new Phrase(String.valueOf(writer.getCurrentPageNumber() - 1)), 2, 2, 0);
        }

        @Override
        public void onChapter(PdfWriter writer, Document document, float paragraphPosition, Paragraph title) {
            super.onChapter(writer, document, paragraphPosition, title);

        }

        /**
         * Draws the top-of-page block. Pages after the first get a 30 pt spacer, then the bold 20
         * pt title, the current date, and a row reading "Page n of" followed by the total
         * template.
         */
        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);

            try {
                // A 30 pt top margin with no side or bottom margin, applied from the next page on.
                document.setMargins(0, 0, 30, 0);

                PdfPTable pdfPTable = new PdfPTable(1);
                PdfPCell pdfPCell = new PdfPCell();
                // This counter belongs to the event and is independent of the fragment's
                // currentPage; it only decides whether the spacer is added.
                if (currentPage > 1) {
                    pdfPCell.setBorder(Rectangle.NO_BORDER);
                    pdfPCell.setFixedHeight(30f);
                    pdfPTable.addCell(pdfPCell);
                }

                pdfPTable.setWidthPercentage(90f);
                pdfPTable.setSpacingBefore(10.0f);

                PdfPCell pdfPCellHeader = addHeaderTxt("Electrical Panel Certification", new Font(Font.FontFamily.HELVETICA, 20, Font.BOLD, BaseColor.BLACK));
                pdfPTable.addCell(pdfPCellHeader);

                // The date text comes from AppDelegate.insertRowDateForPdf.
                String currentDate = AppDelegate.insertRowDateForPdf();
                Font font = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.BLACK);
                PdfPCell pdfPCellDate = addHeaderTxt(currentDate, font);
                pdfPTable.addCell(pdfPCellDate);


                Font font1 = new Font();
                font1.setColor(BaseColor.BLACK);
                font1.setSize(12);

                PdfPTable footerDynamic = new PdfPTable(1);
                footerDynamic.setWidthPercentage(90.0f);
                footerDynamic.setSpacingBefore(0.0f);
                // The counter goes up once per started page, so the spacer appears from the second
                // page on.
                currentPage++;

                // Content added inside onStartPage is placed at the top of the new page, before
                // any body content.
                document.add(pdfPTable);

                PdfPTable table = new PdfPTable(3);
                try {
                    // Relative column widths 4:2:24 with a locked total of 546 pt give 72.8, 36.4
                    // and 436.8 pt.
                    table.setWidths(new int[]{4, 2, 24});
                    table.setTotalWidth(546);
                    table.setWidthPercentage(90f);
                    table.setSpacingBefore(10.0f);
                    table.setLockedWidth(true);
                    table.getDefaultCell().setFixedHeight(20);
                    table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                    // The page number is known when the page starts; only the total is deferred
                    // through the template.
                    table.addCell(String.format("Page %d of", writer.getPageNumber()));
                    // Wrapping the template as an Image places the same reference on every page,
                    // so all pages show the number written at close.
                    PdfPCell cell = new PdfPCell(Image.getInstance(total));
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    table.addCell(cell);
                    table.addCell(new Phrase(""));
                } catch (DocumentException de) {
                    // Table setup errors are rethrown unchecked; the outer catch then logs them,
                    // and the page keeps its title block without the page-number row.
                    throw new ExceptionConverter(de);
                }


                document.add(table);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs createPdf off the UI thread behind a progress dialog. The upload and email steps that
     * createPdf starts continue after this task finishes.
     */
    private class CreatePdfAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background work begins.
            AppDelegate.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... strings) {
            // The return value is only a marker; onPostExecute does not use it.
            createPdf();
            return "1";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hides the dialog when the build returns. callRequest shows its own dialog for the
            // upload that may still be running.
            AppDelegate.hideProgressDialog(getActivity());


        }
    }
}
