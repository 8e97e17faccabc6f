/*
 * Lists emailed certificate forms from IU_DataBase and opens the tapped form's PDF in an external
 * viewer. initView loads the rows, keeps only those with a nonzero pdf_status, orders them and
 * hands the list to EmailCertificateAdapter. Later reloads clear and refill that same list and
 * then notify the adapter. The four header labels choose a sort column (1 date, 2 customer, 3
 * system, 4 status) and the arrow image flips the direction. Both choices are kept in static
 * fields, so a recreated fragment and onResume restore them.
 */
package com.sysatra.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.EmailCertificateAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.FormModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SavedFormsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EmailCertificateAdapter emailCertificateAdapter;
    private File file;
    private ListView list_saved_form;
    private TextView txt_system, txt_customer, txt_status;
    private TextView txt_date;
    private CECA_SharedPreferences prefs;
    private IU_DataBase iu_dataBase;
    private ImageView img_sort;
    /**
     * Shared across instances; when true, onResume skips the reload and only shows the arrow as
     * selected, and every branch of sortList sets it back to false.
     */
    public static boolean isHeader = false;
    /**
     * Direction kept between resumes: sortListOnResume treats 1 as descending and any other value,
     * including the starting 0, as ascending.
     */
    public static int sort_arrow = 0;
    private ArrayList<FormModel> formModelArrayList;
    /**
     * Column index kept across instances; it decides which header selectCategory highlights and
     * which column sortListOnResume queries.
     */
    public static int sortColumn = 1;
    private Handler mHandler;
    private Bundle bundle;
    private android.widget.TextView txt_no_data;
    private SwipeRefreshLayout refresh_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.saved_form_pressure1, container, false);
        prefs = new CECA_SharedPreferences(getActivity());
        // The handler is built here on the thread running onCreateView, the main thread, so the
        // list refreshes it triggers happen there.
        setHandler();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ((MainActivity) getActivity()).txt_header.setText("Emailed Certificates");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        AppDelegate.hideProgressDialog(getActivity());
        iu_dataBase = new IU_DataBase(getActivity());
        formModelArrayList = new ArrayList<>();
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_customer = (TextView) view.findViewById(R.id.txt_customer);
        txt_system = (TextView) view.findViewById(R.id.txt_system);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        list_saved_form = (ListView) view.findViewById(R.id.list_saved_form);
        img_sort = (ImageView) view.findViewById(R.id.img_sort);

        txt_date.setOnClickListener(this);
        txt_customer.setOnClickListener(this);
        txt_system.setOnClickListener(this);
        txt_status.setOnClickListener(this);
        img_sort.setOnClickListener(this);
        txt_date.setSelected(true);

        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        // Swipe-to-refresh only shows the spinner for one second and then stops it; it does not
        // reload any rows.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_layout.setRefreshing(false);
                    }
                }, 1000);
            }
        });


        txt_no_data = (android.widget.TextView) view.findViewById(R.id.txt_no_data);
        // When FetchData gives null or no rows, the swipe layout is hidden and the no-data text
        // shown, and formModelArrayList stays the empty list, which disables the sort arrow below.
        if (iu_dataBase.FetchData() != null && iu_dataBase.FetchData().size() > 0) {
            txt_no_data.setVisibility(View.GONE);
            formModelArrayList = iu_dataBase.FetchData();
            formModelArrayList.clear();
            // The rows come from sortData in descending order on column 1 and are then sorted
            // again in memory by the comparator below.
            formModelArrayList.addAll(iu_dataBase.sortData(" DESC", " DESC", 1));

            // The comparator puts rhs first, so the list ends up newest first by getLocDate; a null
            // getLocDate would throw here.
            Collections.sort(formModelArrayList, new Comparator<FormModel>() {
                @Override
                public int compare(FormModel lhs, FormModel rhs) {
                    return rhs.getLocDate().compareTo(lhs.getLocDate());
                }
            });

            // drop forms whose pdf has not been created
            for (int i = 0; i < formModelArrayList.size(); i++) {
                // Stepping i back after a removal makes the element that shifted into slot i get
                // checked too; for statuses 0, 0, 1 the first two are removed in turn and the 1 is
                // kept.
                if (formModelArrayList.get(i).pdf_status == 0) {
                    formModelArrayList.remove(i);
                    i--;
                }
            }

            AppDelegate.LogT("array size is " + formModelArrayList.size());
            // The adapter holds this list object, so every later refill changes it in place
            // instead of assigning a new list.
            emailCertificateAdapter = new EmailCertificateAdapter(getActivity(), formModelArrayList, isHeader);
            list_saved_form.setOnItemClickListener(this);
            list_saved_form.setAdapter(emailCertificateAdapter);

        } else {
            refresh_layout.setVisibility(View.GONE);
            txt_no_data.setVisibility(View.VISIBLE);
        }


        // The arrow can be tapped only when at least one row is shown.
        if (formModelArrayList.size() <= 0) {
            img_sort.setEnabled(false);
            img_sort.setClickable(false);
        } else {
            img_sort.setEnabled(true);
            img_sort.setClickable(true);
        }
        // Restores the highlighted column from the static sortColumn, which replaces the date default
        // set above.
        selectCategory(sortColumn);
    }

    @Override
    public void onResume() {
        // Each resume points the header back arrow at this fragment, so a tap reaches onClick and
        // goes back.
        super.onResume();
        ((MainActivity) getActivity()).img_left.setOnClickListener(SavedFormsFragment.this);
        AppDelegate.hideProgressDialog(getActivity());
        try {
            if (!isHeader) {
                AppDelegate.LogT("isheader " + isHeader + " ,sort arrow " + sort_arrow + " , count " + sortColumn);
                // The arrow's selected state follows sort_arrow: 1 selects it, which matches the
                // descending load that follows.
                if (sort_arrow == 1)
                    img_sort.setSelected(true);
                else
                    img_sort.setSelected(false);

                // The list is reloaded only when isHeader is false; it is rebuilt in place so the
                // adapter keeps the same list object, and the adapter is told so.
                formModelArrayList.clear();
                sortListOnResume();
                emailCertificateAdapter.notifyDataSetChanged();
            } else {
                img_sort.setSelected(true);
                AppDelegate.LogT("in else of is header ");
            }


        } catch (Exception e) {
            // Any exception thrown while restoring the list is logged and not rethrown, so the
            // fragment keeps showing the rows it had.
            AppDelegate.LogE(e);
        }

    }

    @Override
    public void onClick(View v) {
        // A header tap only records and highlights the column; rows are reloaded in that order
        // only when the arrow is tapped or on the next resume.
        switch (v.getId()) {
            case R.id.txt_date:
                sortColumn = 1;
                selectCategory(sortColumn);
                break;
            case R.id.txt_customer:
                sortColumn = 2;
                selectCategory(sortColumn);
                break;
            case R.id.txt_system:
                sortColumn = 3;
                selectCategory(sortColumn);
                break;
            case R.id.txt_status:
                sortColumn = 4;
                selectCategory(sortColumn);
                break;
            case R.id.img_sort:
                AppDelegate.LogT("on img sort click");
                // sort_arrow is taken from the arrow's state before sortList flips it. An
                // unselected arrow gives 1, and sortList then selects it and loads in descending
                // order; a selected arrow gives 2 and an ascending load.
                if (img_sort.isSelected())
                    sort_arrow = 2;
                else
                    sort_arrow = 1;
                sortList();
                break;
            case R.id.img_left:
                getActivity().onBackPressed();
                break;

            default:
                break;

        }
    }

    /**
     * Refills the list for the saved column and direction; onResume then notifies the adapter. A
     * sortColumn outside 1 to 4 leaves the list empty.
     */
    private void sortListOnResume() {
        if (formModelArrayList != null)

            if (sortColumn == 1) {
                if (sort_arrow == 1) {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC ", 1));
                } else {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 1));
                }

            } else if (sortColumn == 2) {

                if (sort_arrow == 1) {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC ", 2));
                } else {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 2));
                }

            } else if (sortColumn == 3) {
                if (sort_arrow == 1) {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC ", 3));
                } else {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 3));
                }

            } else if (sortColumn == 4) {
                if (sort_arrow == 1) {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC ", 4));
                } else {
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 4));
                }

            }
    }


    private void sortList() {

        if (formModelArrayList != null) {
            // The column comes from whichever header view is selected rather than from sortColumn,
            // and the arrow's state before the tap picks the direction: selected becomes
            // ascending, unselected becomes descending. With no header selected, nothing is
            // reloaded.
            if (txt_date.isSelected()) {
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    formModelArrayList.clear();
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC ", 1));
                    // The adapter is notified through message 1, so the refresh runs after this
                    // click handler returns, on the handler's thread.
                    mHandler.sendEmptyMessage(1);

                } else {
                    img_sort.setSelected(true);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC", 1));
                    mHandler.sendEmptyMessage(1);

                }
            } else if (txt_customer.isSelected()) {

                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 2));
                    mHandler.sendEmptyMessage(1);

                } else {
                    img_sort.setSelected(true);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC", 2));
                    mHandler.sendEmptyMessage(1);

                }
            } else if (txt_system.isSelected()) {
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 3));
                    mHandler.sendEmptyMessage(1);

                } else {
                    img_sort.setSelected(true);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC", 3));
                    mHandler.sendEmptyMessage(1);

                }
            } else if (txt_status.isSelected()) {
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" ASC", 4));
                    mHandler.sendEmptyMessage(1);

                } else {
                    img_sort.setSelected(true);
                    isHeader = false;
                    emailCertificateAdapter.setHeader(isHeader);
                    formModelArrayList.clear();
                    formModelArrayList.addAll(iu_dataBase.sortDataWithoutHeader(" DESC", 4));
                    mHandler.sendEmptyMessage(1);

                }
            }
        } else {
            AppDelegate.LogT("sort array is null");
        }

    }


    private void setHandler() {
        // Overriding dispatchMessage handles each message after the default dispatch. Code 10
        // shows the progress dialog, 11 hides it and 1 refreshes the list; other codes do nothing,
        // and this class only sends 1.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 10:
                        AppDelegate.showProgressDialog(getActivity());
                        break;
                    case 11:
                        AppDelegate.hideProgressDialog(getActivity());
                        break;
                    case 1:
                        AppDelegate.LogT("mhandler 1 called ");
                        emailCertificateAdapter.notifyDataSetChanged();
                        list_saved_form.invalidate();
                        break;

                }
            }

        };
    }

    /**
     * Clears all four headers before selecting one, so exactly one is highlighted for 1 to 4 and
     * none for any other value, which leaves sortList with no branch to run.
     */
    private void selectCategory(int count) {
        txt_date.setSelected(false);
        txt_customer.setSelected(false);
        txt_system.setSelected(false);
        txt_status.setSelected(false);

        switch (count) {
            case 1:
                txt_date.setSelected(true);

                break;
            case 2:
                txt_customer.setSelected(true);

                break;
            case 3:
                txt_system.setSelected(true);
                break;
            case 4:
                txt_status.setSelected(true);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position is used directly as an index into formModelArrayList, the same list object the
        // adapter shows.
        FormModel formModel = formModelArrayList.get(position);
        bundle.putParcelable("FORM_MODEL", formModel);
        bundle.putInt("ID", formModel.getId());


        // The PDF is looked up by name in the Dir folder of external storage and kept in the file
        // field, which openPdf reads, so file must be set before openPdf runs.
        file = new File(Environment.getExternalStorageDirectory() + "/Dir/" + formModel.getPdfname());
        AppDelegate.LogT("pdf status " + formModel.pdf_status + " , " + formModel.getPdfname() + " , file " + file.getAbsolutePath() + " id " + formModel.getId());
        openPdf(formModel.getPdfname());
    }

    private void openPdf(String name) {
        // Opens the PDF through a chooser; FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the
        // back stack once the user leaves it, and a failure to start is only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent chooser = Intent.createChooser(intent, "Open File");
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            AppDelegate.LogE(e);
        }
    }


}
