package com.sysatra.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import carbon.widget.Button;
import carbon.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sysatra.activities.MainActivity;
import com.sysatra.activities.WebviewActivity;
import com.sysatra.adapter.ProjectAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.MyVolleyHelper;
import com.sysatra.database.IU_DataBase;
import com.sysatra.interfaces.AlertInterface;
import com.sysatra.interfaces.ProjectInterface;
import com.sysatra.models.ProjectItem;
import com.sysatra.models.ProjectListModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Project page allows the user to add a project. They can use 'New Project' button on the header to add a project.
 * Once the project is added then it will be listed.
 */

public class ProjectFragment extends Fragment implements View.OnClickListener, ProjectInterface, AlertInterface {


    private TextView txt_no_project;
    private ListView list_projects;
    private EditText edt_project_name;
    private Button btn_create;

    private CECA_SharedPreferences prefs;
    private ProjectListModel mProjectListModel;
    ProjectModel projectModelSelected;
    private List<ProjectItem> mProjectListArray;
    private Handler mHandler;
    private final Handler resumeHandler = new Handler();
    private Dialog projectDialog;
    private Dialog createProjectDialog;
    private static final String TAG = "ProjectFragment";


    private ProjectAdapter projectAdapter;
    private IU_DataBase iu_dataBase;
    private ArrayList<ProjectModel> projectArrayList;
    private static final int CALL_SECRET_API_REQUEST = 1;
    private static final int CALL_UPDATE_TOKEN_REQUEST = 2;

    private View.OnClickListener deleteClick;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.project_page, container, false);

        setHandler();
        initView(view);

        return view;
    }


    private void initView(View view) {
        //  Initially handle the views through this function.
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_header.setText("Project");
        ((MainActivity) getActivity()).img_add.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setOnClickListener(this);

         /*To hide the tick and dismiss button.*/
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);

        ((MainActivity) getActivity()).img_left.setClickable(true);
        ((MainActivity) getActivity()).img_add.setText(getResources().getString(R.string.new_project));

        //reset the count, so when user add another certification all the count starts from 1.
        CertificationListFragment.sortColumn = 1;

        prefs = new CECA_SharedPreferences(getActivity());
        mProjectListModel = new ProjectListModel();
        mProjectListArray = new ArrayList<>();
        iu_dataBase = new IU_DataBase(getActivity());
        projectArrayList = new ArrayList<>();

        txt_no_project = (TextView) view.findViewById(R.id.txt_no_project);
        list_projects = (ListView) view.findViewById(R.id.list_projects);

        deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must set each delete view's tag to its Integer row position; this
                // listener only logs the project id.
                int pos = (Integer) v.getTag();
                AppDelegate.LogT("pos in click delete " + projectArrayList.get(pos).getPro_id());
            }
        };


        /**
         * Inorder to set the project added by the user in the database to the list adapter.
         * This case is validated if the size of array is null or not.
         */
        if (iu_dataBase.FetchAllProjectList() != null && iu_dataBase.FetchAllProjectList().size() > 0) {
            txt_no_project.setVisibility(View.GONE);
            projectArrayList = iu_dataBase.FetchAllProjectList();

            AppDelegate.LogT("project fragment array size is " + projectArrayList.size());


        } else {
            //If there are no projects, show the no project text.
            txt_no_project.setVisibility(View.VISIBLE);
            AppDelegate.LogT(" project fragment size is null ");
        }

        projectAdapter = new ProjectAdapter(getActivity(), projectArrayList, this, deleteClick);


        list_projects.setAdapter(projectAdapter);

        list_projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
    }


    /**
     * At on resume set the back listener and hide the soft keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).img_left.setOnClickListener(this);

        /*
        To hide soft keboard once the fragment set; onPause drops it if the screen goes first.
         */
        resumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        }, 30);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeHandler.removeCallbacksAndMessages(null);
    }

    /*set the handler for progress dialog and list refresh messages*/
    private void setHandler() {
        // Message 10 shows the progress dialog, 11 hides it, and 1 redraws the list after
        // projectArrayList changes.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 10)
                    /*for show progress dialogue*/
                    AppDelegate.showProgressDialog(getActivity());
                else if (msg.what == 11)
                    /*for hide progress dialogue*/
                    AppDelegate.hideProgressDialog(getActivity());
                else if (msg.what == 1) {
                    projectAdapter.notifyDataSetChanged();
                    list_projects.invalidate();
                }

            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                /*move back to back class*/
                getActivity().onBackPressed();
                break;
            case R.id.img_add:
                /*show dialog to add new project*/
                opencreateProjectDialog();
                break;
            case R.id.btn_create:
                /*add project at tap of create button*/

                if ((edt_project_name != null) && (AppDelegate.isValidString(edt_project_name.getText().toString().trim()))) {
                    createProject();
                    AppDelegate.hideKeyBoard(getActivity());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    }, 50);
                } else
                    AppDelegate.showToast(getActivity(), "Please enter a project name.");

                break;
        }
    }


    private void createProject_old() {

        AppDelegate.hideKeyBoard(getActivity());
         /*
        To hide soft keboard once the project is created.
         */

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        }, 50);

        /**
         * Here, if there is no matching project name in the database then the validation goes to true
         * else, it will throw a message to the used stating that 'Project name already exists'.
         */
        if (iu_dataBase.projectExistorNot(edt_project_name.getText().toString().trim()) == 0) {
            ProjectModel projectModel = new ProjectModel();
            projectModel.setProject_date(AppDelegate.insertRowDate());

            projectModel.setPro_name((edt_project_name.getText().toString().trim().substring(0, 1) + edt_project_name.getText().toString().trim().substring(1)));

            projectArrayList.add(projectModel);
            txt_no_project.setVisibility(View.GONE);
            mHandler.sendEmptyMessage(1);

            /*Dismiss the dialog*/
            if (createProjectDialog != null)
                createProjectDialog.dismiss();

            /**
             * Insert the project into the database, then reload all projects
             * into 'projectArrayList', which backs the list adapter.
             */

            iu_dataBase.UserProjectOperation(projectModel);

            projectArrayList.clear();
            projectArrayList = iu_dataBase.FetchAllProjectList();

            //export data base to sd card
            ((MainActivity) getActivity()).ExportSDCard();


            projectAdapter = new ProjectAdapter(getActivity(), projectArrayList, this, deleteClick);


            for (int i = 0; i < projectArrayList.size(); i++) {

                AppDelegate.LogT("al_ProjectList project id is: 1  " + projectArrayList.get(i).getPro_id());
            }

            list_projects.setAdapter(projectAdapter);

            /**
             * Log the ids of the stored projects.
             */
            ArrayList<ProjectModel> al_ProjectList = new ArrayList<>();
            al_ProjectList = iu_dataBase.FetchAllProjectList();
            if (al_ProjectList.size() > 0) {
                for (int i = 0; i < al_ProjectList.size(); i++) {

                    AppDelegate.LogT("al_ProjectList project id is: " + al_ProjectList.get(i).getPro_id());
                }
            }
        } else {
            AppDelegate.showToast(getActivity(), "Project name already exists");
        }
        AppDelegate.LogT("new array size is => " + projectArrayList.size() + " , " + projectArrayList.get(0).getPro_id());
    }

    private void createProject() {

        AppDelegate.hideKeyBoard(getActivity());
         /*
        To hide soft keboard once the project is created.
         */

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        }, 50);

        /**
         * Here, if there is no matching project name in the database then the validation goes to true
         * else, it will throw a message to the used stating that 'Project name already exists'.
         */
        if (iu_dataBase.projectExistorNot(edt_project_name.getText().toString().trim()) == 0) {
            // Ask whether the project should also be added on PlanGrid

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setMessage(R.string.want_to_add_on_plangrid);
            // Yes creates the project on PlanGrid first; the local row is only inserted once a
            // PlanGrid project is picked and alertInterface is called.
            builder.setPositiveButton(R.string.Yes_txt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Without a network the project is not created at all; only a toast is shown.
                    if (AppDelegate.haveNetworkConnection(getActivity())) {
                        callSecretApi();
                    } else {
                        AppDelegate.showToast(getActivity(), getString(R.string.internet_alert));
                    }

                }
            });
            builder.setNegativeButton(R.string.No_txt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    AppDelegate.hideKeyBoard(getActivity());
                    // No inserts the project locally at once with no PlanGrid id.
                    insertProjectToDb("");

                }
            });
            builder.show();


        } else {
            AppDelegate.showToast(getActivity(), "Project name already exists");
        }
        AppDelegate.LogT("new array size is => " + projectArrayList.size());
    }

    private void callSecretApi() {
        String token = "";
        // A NullPointerException from the preferences is swallowed so the token stays the empty
        // string and the login path is taken.
        try {
            token = prefs.getTokenStringValue();

        } catch (NullPointerException e) {

        }
        AppDelegate.Log(TAG, "callSecretApi");
        // An empty or missing token opens the login web view first; its result comes back to
        // onActivityResult under CALL_SECRET_API_REQUEST, which then repeats the request.
        if (token.trim().length() > 0) {
            callRequest(token);
        } else {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            // The activity, not this fragment, starts the web view, so the result reaches
            // onActivityResult here only if the activity passes it on.
            getActivity().startActivityForResult(intent, CALL_SECRET_API_REQUEST);
        }
    }

    private void insertProjectToDb(String planGridId) {

        ProjectModel projectModel = new ProjectModel();
        projectModel.setProject_date(AppDelegate.insertRowDate());

        // The first character plus the rest gives the trimmed name unchanged, e.g. "Site A" stays
        // "Site A"; substring(0, 1) throws on an empty name, so callers must have checked the name
        // is not blank.
        projectModel.setPro_name((edt_project_name.getText().toString().trim().substring(0, 1) + edt_project_name.getText().toString().trim().substring(1)));

        // Only a non-blank PlanGrid id is stored; an empty id, as passed from the "No" button,
        // leaves the model's PlanGrid id unset.
        if (planGridId != null && planGridId.trim().length() > 0) {
            AppDelegate.Log(TAG, "Feed of Project insert  " + planGridId);
            projectModel.setPlanGridProID(planGridId);
        }
        // The row is shown at once, then the list is rebuilt from the database below so it carries
        // the id the database assigned.
        projectArrayList.add(projectModel);
        txt_no_project.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(1);

        /*Dismiss the dialog*/
        if (createProjectDialog != null)
            createProjectDialog.dismiss();

        /**
         * Insert the project into the database, then reload all projects
         * into 'projectArrayList', which backs the list adapter.
         */

        iu_dataBase.UserProjectOperation(projectModel);

        projectArrayList.clear();
        // The field now points at a new list, so the adapter must be rebuilt with it; the old
        // adapter would keep showing the cleared list.
        projectArrayList = iu_dataBase.FetchAllProjectList();

        //export data base to sd card
        ((MainActivity) getActivity()).ExportSDCard();


        projectAdapter = new ProjectAdapter(getActivity(), projectArrayList, this, deleteClick);


        for (int i = 0; i < projectArrayList.size(); i++) {

            AppDelegate.LogT("al_ProjectList project id is: 1  " + projectArrayList.get(i).getPro_id()+" plan grid id :"+projectArrayList.get(i).getPlanGridProID());
        }

        list_projects.setAdapter(projectAdapter);

        /**
         * Log the ids of the stored projects.
         */
        ArrayList<ProjectModel> al_ProjectList = new ArrayList<>();
        al_ProjectList = iu_dataBase.FetchAllProjectList();
        if (al_ProjectList.size() > 0) {
            for (int i = 0; i < al_ProjectList.size(); i++) {

                // This reads projectArrayList at the same index as al_ProjectList; both are loaded
                // from the database just above, so they have the same size.
                AppDelegate.LogT("al_ProjectList project id is: " + al_ProjectList.get(i).getPro_id()+" plan grid id :"+projectArrayList.get(i).getPlanGridProID());
            }
        }
    }

    private void callRequest(final String token) {

        AppDelegate.showProgressDialog(getActivity());
        // The request is a plain GET of the PlanGrid projects list; the stored token is sent as
        // the Basic user name, Base64 of its UTF-8 bytes with NO_WRAP so the header holds no line
        // break.
        String url = "https://io.plangrid.com/projects";
        StringRequest projectsRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppDelegate.hideProgressDialog(getActivity());
                        Gson gson = new GsonBuilder().create();
                        mProjectListModel = gson.fromJson(response, ProjectListModel.class);
                        // An error body carries a "message" field and no project list, so it is
                        // checked before the parsed list is used; a list whose text holds that
                        // word (in a name, say) is still a list.
                        if (response != null && response.contains("message") && (mProjectListModel == null || mProjectListModel.getData() == null)) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                String errorMessage = jObject.getString("message");
                                // Only this exact message, compared ignoring case, sends the user
                                // back to the login web view; any other message is shown as an
                                // alert and the project is not created.
                                if (errorMessage.equalsIgnoreCase("Authorization token does not exist.")) {
                                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                                    getActivity().startActivityForResult(intent, CALL_SECRET_API_REQUEST);
                                } else {
                                    AppDelegate.showAlert(getActivity(), errorMessage);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (mProjectListModel != null && mProjectListModel.getData() != null && mProjectListModel.getData().size() > 0) {
                            mProjectListArray = mProjectListModel.getData();
                            AppDelegate.Log(TAG, "Feed of Project size" + mProjectListArray.size());
                            Gson listGson = new Gson();
                            String jsonProject = listGson.toJson(mProjectListArray);
                            // The project list is handed to the selection dialog as one JSON
                            // string, re-serialised from the parsed items.
                            showDialoge(jsonProject);
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                AppDelegate.hideProgressDialog(getActivity());
                AppDelegate.showToast(getContext(), "The PlanGrid projects could not be loaded.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                try {
                    byte[] data = token.getBytes("UTF-8");
                    String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("content-type", "application/json");
                    header.put("Accept", "application/vnd.plangrid+json; version=1");
                    header.put("Authorization", "Basic " + base64);
                    return header;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning null here means the request goes out with no headers at all, so the
                // call runs without authorisation if the token cannot be encoded.
                return null;
            }

        };


        MyVolleyHelper.getIntance(getActivity()).addRequestToQueue(projectsRequest);
    }

    private void showDialoge(String json) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Any earlier selection dialog with the same tag is removed in the same transaction, so
        // only one is ever shown.
        Fragment prev = fragmentManager.findFragmentByTag("ProjectSelectDialoge");
        if (prev != null) {
            ft.remove(prev);
        }
        ProjectSelectDialoge dialogFragment = ProjectSelectDialoge.newInstance(json);
        // The dialog reports back to this fragment through alertInterface, with the chosen
        // PlanGrid id as the name; the request code given here is not read in onActivityResult.
        dialogFragment.setTargetFragment(this, CALL_SECRET_API_REQUEST);
        dialogFragment.show(ft, "ProjectSelectDialoge");
        dialogFragment.setCancelable(false);

    }

    /**
     * Show the dialog in which the user can enter the name of a new project and create it.
     */
    private void opencreateProjectDialog() {

        createProjectDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        createProjectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createProjectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        createProjectDialog.setContentView(R.layout.dialog_add_project);

        /**
         * Once keyboard enable then it will affect the size of the dialog.
         * Inorder to avoid resize of dialog set the following.
         */
        createProjectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Cancelling the dialog leaves edt_project_name pointing at its field, which the create
        // and update paths read later.
        createProjectDialog.setCancelable(true);
        createProjectDialog.show();


        edt_project_name = (EditText) createProjectDialog.findViewById(R.id.edt_project_name);
        edt_project_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                getString(R.string.font_regular)));


        btn_create = (Button) createProjectDialog.findViewById(R.id.btn_create);
        btn_create.setOnClickListener(this);
        btn_create.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    }
                }, 50);
                return false;
            }
        });
    }

    /**
     * Show the dialog in which the user can change the name of an existing project.
     */
    private void openProjectDialog(final ProjectModel model) {

        projectDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        projectDialog.setContentView(R.layout.dialog_add_project);

        /**
         * Once keyboard enable then it will affect the size of the dialog.
         * Inorder to avoid resize of dialog set the following.
         */
        projectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        projectDialog.setCancelable(true);
        projectDialog.show();

        // Edit reuses the create layout and the same field, so edt_project_name now points at this
        // dialog's field.
        edt_project_name = (EditText) projectDialog.findViewById(R.id.edt_project_name);
        edt_project_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.font_regular)));
        edt_project_name.setText(model.getPro_name());

        /*To move the cursor at the end of the text in the EditText*/
        edt_project_name.setSelection(edt_project_name.getText().toString().length());

        Button btn = (Button) projectDialog.findViewById(R.id.btn_create);
        btn.setText("Update");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((edt_project_name != null) && (AppDelegate.isValidString(edt_project_name.getText().toString().trim()))) {

                    updateProject(model);

                     /*
        To hide soft keboard once the project is updated.
         */
                    AppDelegate.hideKeyBoard(getActivity());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    }, 50);
                } else {
                    AppDelegate.showToast(getActivity(), "Please enter a project name.");
                }
            }
        });

    }

    private void updateProject(final ProjectModel model) {

          /*
        To hide soft keboard once the project is updated.
         */
        AppDelegate.hideKeyBoard(getActivity());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        }, 50);

        // Renaming to the same name, ignoring case, just closes the dialog; a change of case alone
        // is therefore not saved.
        if (edt_project_name.getText().toString().trim().equalsIgnoreCase(model.getPro_name())) {

            if (projectDialog != null)
                projectDialog.dismiss();
        } else {

            /**
             * Here, if there is no matching project name in the database then the validation goes to true
             * else, it will throw a message to the used stating that 'Project name already exists'.
             */
            if (iu_dataBase.projectExistorNot(edt_project_name.getText().toString().trim()) == 0) {

                ArrayList<ProjectModel> al_ProjectList = new ArrayList<>();
                al_ProjectList = iu_dataBase.FetchAllProjectList();


                if ((projectArrayList != null) && (model.getPro_id() == 0)) {
                    AppDelegate.LogT("in insert");
                } else {
                    AppDelegate.LogT("in update");
                }
                // The passed model is changed in place and saved through the same call used for
                // inserts; its id decides which the database does.
                model.setPro_name((edt_project_name.getText().toString().trim().substring(0, 1) + edt_project_name.getText().toString().trim().substring(1)));
                txt_no_project.setVisibility(View.GONE);
                if (projectDialog != null)
                    projectDialog.dismiss();

                      /*
                        Save the project details into the database, then reload all projects
                        into 'projectArrayList', which backs the list adapter.
                 */
                iu_dataBase.UserProjectOperation(model);

                al_ProjectList = new ArrayList<>();
                al_ProjectList = iu_dataBase.FetchAllProjectList();

                projectArrayList.clear();
                projectArrayList = iu_dataBase.FetchAllProjectList();

                //export data base to sd card
                ((MainActivity) getActivity()).ExportSDCard();


                projectAdapter = new ProjectAdapter(getActivity(), projectArrayList, this, deleteClick);


                for (int i = 0; i < projectArrayList.size(); i++) {

                    AppDelegate.LogT("al_ProjectList project id is: " + projectArrayList.get(i).getPro_id());
                }

                list_projects.setAdapter(projectAdapter);
                AppDelegate.LogT("notify after export");
            } else {
                AppDelegate.showToast(getActivity(), "Project name already exists");
            }
            // This reads the first project, so it assumes the list is not empty after the update
            // or refusal.
            AppDelegate.LogT("new array size is => " + projectArrayList.size() + " , " + projectArrayList.get(0).getPro_id());
        }
    }

    @Override
    public void projectInterface(String action, int pos, ProjectModel model) {
        projectModelSelected = model;
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROJECT_NAME", projectModelSelected);

        //token id

        String token = "";
        try {
            token = prefs.getTokenStringValue();
        } catch (NullPointerException e) {

        }

        // The adapter tells clicks apart by a word in the action: "click" opens the project, "edit"
        // renames it, "delete" asks before removal.
        if (action.contains("click")) {
            AppDelegate.LogT(" In projectInterface method - name contains click.");


            /**
             * Inorder to set the project added by the user in the database to the list adapter.
             * This case is validated if the size of array is null or not.
             */
            if (iu_dataBase.FetchAllProjectList() != null && iu_dataBase.FetchAllProjectList().size() > 0) {
                projectArrayList = iu_dataBase.FetchAllProjectList();

                AppDelegate.LogT("project fragment array size is " + projectArrayList.size());

            } else {
                AppDelegate.LogT(" project fragment size is null ");
            }


            iu_dataBase.FetchAllCertificationList(projectModelSelected.getPro_id(), -1);


            // A project linked to PlanGrid, with an id that is neither blank nor "0", needs a
            // token before its locations open; getPlanGridProID must not return null here.
            if (projectModelSelected.getPlanGridProID().trim().length() > 0 && !projectModelSelected.getPlanGridProID().equalsIgnoreCase("0")) {
                if (token.trim().length() > 0) {
                    AppDelegate.LogT(" project model id " + projectModelSelected.getPro_id() + " , " + projectModelSelected.getPro_name() + " pannel id " + projectModelSelected.getPlanGridProID());
                    AppDelegate.showFragment(getActivity(), new LocationFragment(), R.id.container, bundle, LocationFragment.class.getSimpleName());
                } else {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    // After login, onActivityResult under CALL_UPDATE_TOKEN_REQUEST opens the
                    // locations for projectModelSelected.
                    getActivity().startActivityForResult(intent, CALL_UPDATE_TOKEN_REQUEST);
                }
            } else {
                AppDelegate.LogT(" project model id " + projectModelSelected.getPro_id() + " , " + projectModelSelected.getPro_name() + " pannel id " + projectModelSelected.getPlanGridProID());
                AppDelegate.showFragment(getActivity(), new LocationFragment(), R.id.container, bundle, LocationFragment.class.getSimpleName());
            }

        } else if (action.contains("edit")) {

            /**
             * At tap of edit icon within a particular row of the listview, will reflect the same selected data
             * within the dialog and the user can change the project name.
             */

            openProjectDialog(projectModelSelected);
        } else if (action.contains("delete")) {

            /**
             * At the tap of delete icon of the listview, will show an alert dialog with the message
             * ' Are you sure you want to remove this project? This operation cannot be undone '.
             * If the user select yes button in the dialog, the item will be deleted.
             */

            showDeleteAlert(projectModelSelected, pos);

        }
    }

    /*
   To ask for confirmation before deleting the project
    */
    private void showDeleteAlert(final ProjectModel model, final int pos) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Are you sure you want to remove this project? This operation cannot be undone.");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The model is removed from the list by object, not by position, and then its row
                // is removed from the database by id.
                projectArrayList.remove(model);
                projectAdapter.notifyDataSetChanged();
                list_projects.invalidate();
                AppDelegate.LogT("delete pos => " + model.getPro_id() + " , " + pos);
                iu_dataBase.deleteRow(model.getPro_id());

                //export data base to sd card
                ((MainActivity) getActivity()).ExportSDCard();

                // The empty-list text is shown again once the last project is deleted.
                if (projectArrayList.size() <= 0)
                    txt_no_project.setVisibility(View.VISIBLE);
                else
                    txt_no_project.setVisibility(View.GONE);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                projectAdapter.notifyDataSetChanged();
                list_projects.invalidate();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CALL_SECRET_API_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // data and its extras are assumed present on RESULT_OK; a token is saved first and
                // the PlanGrid request is repeated with it.
                if (data.getExtras().getString("token") != null) {
                    String token = data.getExtras().getString("token");
                    prefs.putTokenStringValue(token);
                    AppDelegate.Log(TAG, " token from login received");
                    callRequest(token);
                } else if (data.getExtras().getString("error") != null) {
                    String error = data.getExtras().getString("error");
                    // On a login error the create dialog is closed; this assumes it was opened, as
                    // on the create path.
                    createProjectDialog.dismiss();
                    AppDelegate.showAlert(getActivity(), error);
                }

            }
        } else if (requestCode == CALL_UPDATE_TOKEN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras().getString("token") != null) {
                    String token = data.getExtras().getString("token");
                    prefs.putTokenStringValue(token);

                    // The project chosen before login is opened only if it is still linked to
                    // PlanGrid and the new token is not blank.
                    if (projectModelSelected != null) {
                        if (projectModelSelected.getPlanGridProID().trim().length() > 0 && !projectModelSelected.getPlanGridProID().equalsIgnoreCase("0")) {
                            Bundle bundle = new Bundle();
                            if (token.trim().length() > 0) {
                                bundle.putParcelable("PROJECT_NAME", projectModelSelected);
                                AppDelegate.LogT(" project model id " + projectModelSelected.getPro_id() + " , " + projectModelSelected.getPro_name() + " pannel id " + projectModelSelected.getPlanGridProID());

                                AppDelegate.showFragment(getActivity(), new LocationFragment(), R.id.container, bundle, LocationFragment.class.getSimpleName());
                            }
                        }
                    }

                }

            }
        }
    }

    @Override
    public void alertInterface(String planGridId) {
        // An empty or null PlanGrid id from the selection dialog creates nothing.
        if (planGridId != null && planGridId.length() > 0) {
            insertProjectToDb(planGridId);
        }
    }
}
