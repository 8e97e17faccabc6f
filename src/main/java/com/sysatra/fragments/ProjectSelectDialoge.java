/*
 * Shows a centered dialog with no title bar that lists projects decoded from a JSON array passed
 * through newInstance, and reports the chosen project's uid back to the fragment that opened it.
 * onCreateDialog builds the window, then runs initClasses and initViews in that order, so the
 * parsed list replaces the empty one before the adapter receives it. Each row click comes back to
 * onClick with the row's list index in the view tag. The dialog then casts its target fragment to
 * AlertInterface, passes the uid and dismisses itself. The caller must set a target fragment that
 * implements AlertInterface, or the cast fails at click time.
 */
package com.sysatra.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sysatra.adapter.ProjectSelectAdapter;
import com.sysatra.interfaces.AlertInterface;
import com.sysatra.models.ProjectItem;
import com.sysatra.models.ProjectListModel;
import com.sysatra.widgets.SimpleDividerItemDecoration;
import com.electrical.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*DialogFragment class who provides list of user created project*/
public class ProjectSelectDialoge extends DialogFragment implements View.OnClickListener
{
    public static String TAG = "com.sysatra.fragments.ProjectSelectDialoge";
    Dialog dialog;

    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ProjectSelectAdapter mProjectSelectAdapter;
    private List<ProjectItem> mProjectListArray;
    private Bundle mbundle;
    private String strlist;
    private ProjectListModel mProjectListModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        dialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView adds the content, which is
        // why it comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.project_select);

        initClasses();
        initViews();

        dialog.show();
        return dialog;
    }

    /**
     * Stores the JSON under the "list" key that initViews reads back, so instances should come
     * from this factory; without arguments the project list stays empty.
     */
    public static ProjectSelectDialoge newInstance(String projectsJson)
    {
        ProjectSelectDialoge fragment = new ProjectSelectDialoge();
        Bundle args = new Bundle();
        args.putString("list", projectsJson);
        fragment.setArguments(args);
        return fragment;
    }

    private void initClasses()
    {
        mProjectListArray = new ArrayList<ProjectItem>();
        mProjectListModel = new ProjectListModel();
    }

    private void initViews()
    {
        mbundle = getArguments();
        if(mbundle != null)
        {
            Gson gson = new Gson();
            strlist = mbundle.getString("list");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ProjectItem objects rather than untyped maps.
            Type listType = new TypeToken<List<ProjectItem>>(){}.getType();
            mProjectListArray = gson.fromJson(strlist, listType);
        }
        mRecyclerView = (RecyclerView) dialog.findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        initAdapter();
    }

    private void initAdapter()
    {
        // Passing this as the listener sends every row click to onClick below.
        mProjectSelectAdapter = new ProjectSelectAdapter(getActivity(), mProjectListArray, this);
        mRecyclerView.setAdapter(mProjectSelectAdapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reapplies full width, content height and centering on each resume, matching the layout
        // set when the dialog was created.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onClick(View view)
    {
        // The tag must hold an Integer row position; a view without a tag maps to -1 and is
        // ignored, so only a tagged listProject view picks a project.
        int tag;
        if (view.getTag() != null)
            tag = (int) view.getTag();
        else
            tag = -1;

        switch (view.getId())
        {
            case R.id.listProject:
                if(tag != -1)
                {
                    ((AlertInterface) getTargetFragment()).alertInterface(mProjectListArray.get(tag).getUid());
                    dialog.dismiss();
                }
                break;
        }
    }

}
