/*
 * Backs a ListView of projects in which each row shows the project name, an edit icon and a delete
 * button revealed by swiping from the right. Row colors depend on the project's PlanGrid id.
 * getView binds each recycled row and stores the row position as a tag on its clickable views. The
 * click handlers read that tag back and send "edit", "click" or "delete", with the project's id
 * and model, to the ProjectInterface callback. The adapter keeps a reference to the caller's list
 * and reads it on every bind and click.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.interfaces.ProjectInterface;
import com.sysatra.models.ProjectModel;
import com.daimajia.swipe.SwipeLayout;
import com.electrical.R;

import java.util.ArrayList;

public class ProjectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the most recently bound row's holder; each row's own holder lives in its view
     * tag.
     */
    private ViewHolder holder;
    private ArrayList<ProjectModel> projectArrayList;
    /**
     * Receives row actions; when it is null, every click is ignored.
     */
    private ProjectInterface projectInterface;
    private View.OnClickListener deleteClick;

    public ProjectAdapter(Context context, ArrayList<ProjectModel> projectArrayList, ProjectInterface projectInterface, View.OnClickListener deleteClick) {
        this.context = context;
        this.projectArrayList = projectArrayList;
        this.projectInterface = projectInterface;
        this.deleteClick=deleteClick;
    }

    @Override
    public int getCount() {
        return projectArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model; callers needing the ProjectModel must
        // index projectArrayList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // Inflating and looking up children happen only for a new row. A recycled row reuses the
        // holder stored in its tag, so every bind below must reset all state that varies by item.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_projects, null);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.txt_input = (TextView) convertView.findViewById(R.id.txt_project_name);
            holder.edit_img = (ImageView) convertView.findViewById(R.id.edit_img);
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.ll_project = (LinearLayout) convertView.findViewById(R.id.ll_project);
            holder.img_c_delete = (ImageView) convertView.findViewById(R.id.img_c_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Positions are stored as tags because the listeners below are called later and must
        // resolve the row's item when clicked. The tags are rewritten on each bind, so a recycled
        // row points at its current position.
        holder.img_c_delete.setTag(pos);
        holder.ll_main.setTag(pos);
        holder.edit_img.setTag(pos);
        holder.swipeLayout.setTag(pos);
        holder.txt_input.setText(projectArrayList.get(pos).getPro_name());
        holder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 0;
                ProjectModel projectModel = new ProjectModel();
                // The tag is the Integer set during bind, unboxed here and used to index
                // projectArrayList at click time.
                position = (int) view.getTag();
                projectModel = projectArrayList.get(position);

                if (projectInterface != null) {
                    projectInterface.projectInterface("edit", projectModel.getPro_id(), projectModel);
                }
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectInterface != null) {
                    int position = 0;
                    ProjectModel projectModel = new ProjectModel();
                    position = (int) view.getTag();
                    projectModel = projectArrayList.get(position);
                    projectInterface.projectInterface("click", projectModel.getPro_id(), projectModel);
                }
            }
        });
        // Rows are white only when the id, after trimming, is non-empty and the untrimmed id
        // equals "0"; otherwise they are blue. Example: "0" gives white, while "", "12" and " 0 "
        // give blue, the last because the comparison uses the untrimmed value.
        if(projectArrayList.get(pos).getPlanGridProID().trim().length()>0 && (projectArrayList.get(pos).getPlanGridProID().equalsIgnoreCase("0")))
        {
            holder.txt_input.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_input.setTextColor(context.getResources().getColor(R.color.background_black));
            holder.ll_project.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.txt_input.setBackgroundColor(context.getResources().getColor(R.color.blue_project));
            holder.txt_input.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll_project.setBackgroundColor(context.getResources().getColor(R.color.blue_project));
        }


        // Closing on each bind keeps a recycled row from appearing swiped open from its previous
        // item. The pull-out drag edge exposes the bottom_wrapper_2 panel from the right.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.close();
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_2));

        // Like the edit and row handlers, the delete handler takes the position from the clicked
        // view's tag.
        holder.swipeLayout.findViewById(R.id.img_c_delete).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (projectInterface != null) {
                            int position = 0;
                            ProjectModel projectModel = new ProjectModel();
                            position = (int) view.getTag();
                            projectModel = projectArrayList.get(position);
                            AppDelegate.LogT("delete id in adapter is " + projectModel.getPro_id() + " date " + projectModel.getPro_name());
                            projectInterface.projectInterface("delete", projectModel.getPro_id(), projectModel);

                        }
                    }
                });

        return convertView;
    }

    /**
     * Caches a row's child views so rebinding skips repeated findViewById calls.
     */
    private class ViewHolder {
        TextView txt_input;
        public SwipeLayout swipeLayout;
        LinearLayout ll_main, ll_project;
        ImageView edit_img, img_c_delete;

    }
}
