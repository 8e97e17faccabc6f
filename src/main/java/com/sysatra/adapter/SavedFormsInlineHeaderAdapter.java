/*
 * Backs a plain ListView of saved forms in which each row carries its own project-name label
 * instead of a separate header view. With headers on, the label shows on the first row and on any
 * row whose project table date differs, ignoring case, from the previous row's, so it appears once
 * per run. With headers off, every label is hidden. Rows also show the form date, alternate grey
 * and white backgrounds, and select a status icon for repaired forms. setHeader changes the mode
 * for later binds.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.FormModel;
import com.electrical.R;

import java.util.ArrayList;

/**
 * Adapter for saved forms that shows the project name above the first row
 * of each run of forms sharing the same project table date.
 */
public class SavedFormsInlineHeaderAdapter extends BaseAdapter {

    private ArrayList<FormModel> formModelArrayList;
    private Context mContext;

    private LayoutInflater mInflater;
    private boolean isHeader = false;
    /**
     * Reassigned on every getView; only the holder in each row's tag belongs to that row.
     */
    private ViewHolder holder;

    public SavedFormsInlineHeaderAdapter(Context context,ArrayList<FormModel> formModelArrayList, boolean isHeader) {
        mContext = context;
        this.formModelArrayList = formModelArrayList;
        this.isHeader = isHeader;
    }

    @Override
    public int getCount() {
        return formModelArrayList.size();
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the FormModel; callers index formModelArrayList themselves.
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {

        if (view == null) {
            mInflater = LayoutInflater.from(mContext);
            view = mInflater.inflate(R.layout.list_saved_form_with_header, viewGroup, false);
            holder = new ViewHolder();

            holder.rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            holder.txt_created_date = (TextView) view.findViewById(R.id.txt_created_date);
            holder.img_status = (ImageView) view.findViewById(R.id.img_status);
            holder.txt_project_name=(TextView)view.findViewById(R.id.txt_project_name);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.rl_main.setTag(i);
        holder.txt_created_date.setTag(i);


        // Example with dates d1, D1, d2 and headers on: row 0 shows the label, row 1 hides it
        // because D1 matches d1 ignoring case, and row 2 shows it.
        if(i==0 && isHeader)
        {
            holder.txt_project_name.setVisibility(View.VISIBLE);
        }
        else if(isHeader)
        {
            // prev is at least 0 here, because i equal to 0 with headers on is handled by the
            // first branch.
            int prev=i-1;
            AppDelegate.LogT("pos in view task => "+i+" , "+prev+" , "+formModelArrayList.get(i).getPro_table_date());
            if(formModelArrayList!=null && formModelArrayList.size()>0) {
                if (formModelArrayList.get(i).getPro_table_date().equalsIgnoreCase(formModelArrayList.get(prev).getPro_table_date())){
                    holder.txt_project_name.setVisibility(View.GONE);
                    AppDelegate.LogT("in if ");
                } else {
                    holder.txt_project_name.setVisibility(View.VISIBLE);
                    AppDelegate.LogT("in else ");
                }
            }
        }
        else
        {
            // Every branch sets visibility, so a recycled row never keeps a label state from its
            // previous position.
            holder.txt_project_name.setVisibility(View.GONE);
        }

        if (i % 2 == 0) {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.list_grey));
        } else {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The project name is set even when its label is hidden.
        holder.txt_project_name.setText(formModelArrayList.get(i).getProject());
        holder.txt_created_date.setText(formModelArrayList.get(i).getDate());
        if (formModelArrayList.get(i).getRepaired().equalsIgnoreCase("1")) {
            holder.img_status.setSelected(true);
        } else {
            holder.img_status.setSelected(false);
        }
        return view;
    }

    private class ViewHolder {
        RelativeLayout rl_main;
        TextView txt_created_date,txt_project_name;
        ImageView img_status;
    }
}
