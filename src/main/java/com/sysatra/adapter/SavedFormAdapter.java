/*
 * Supplies a sticky-header list of saved forms. Each row shows a form's date on a striped
 * background, with a status icon selected when the form is marked repaired. The header shows the
 * project name. Fast-scroll sections are computed once in the constructor from runs of adjacent
 * forms with the same project name, so later changes to the list do not reach getSections or the
 * position lookups. Headers are grouped by project id through getHeaderId, sections by name, and
 * setHeader toggles whether headers are shown.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.FormModel;
import com.electrical.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for saved forms with a sticky section header for each run of
 * consecutive forms belonging to the same project.
 */
public class SavedFormAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private ArrayList<FormModel> formModelArrayList = new ArrayList<>();
    private Context mContext;
    /**
     * Project name at the start of each section, parallel to mSectionIndices.
     */
    private String[] mSectionLetters;
    /**
     * Ascending start positions of the sections; for a non-empty list the first is 0.
     */
    private int[] mSectionIndices;
    private LayoutInflater mInflater;
    /**
     * When false, getHeaderView still returns a header view but hides it with GONE.
     */
    private boolean isHeader = false;

    public SavedFormAdapter(Context context, ArrayList<FormModel> formModelArrayList, boolean isheader) {


        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.formModelArrayList = formModelArrayList;
        this.isHeader = isheader;
        // Indices must be built before letters, because getSectionLetters reads mSectionIndices.
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();

    }

    public void setHeader(boolean isheader) {
        this.isHeader = isheader;

    }


    /**
     * Walks the list once and records a new section start whenever a form's project differs,
     * ignoring case, from the project of the current section. Example: projects A, a, B, B, A give
     * starts 0, 2, 4, since "a" matches "A" and the last A begins a new run.
     */
    private int[] getSectionIndices() {
        if (formModelArrayList.isEmpty()) {
            return new int[0];
        }
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        String strTitle = formModelArrayList.get(0).getProject();
        sectionIndices.add(0);
        for (int i = 1; i < formModelArrayList.size(); i++) {

            if (!formModelArrayList.get(i).getProject().equalsIgnoreCase(strTitle)) {
                strTitle = formModelArrayList.get(i).getProject();
                sectionIndices.add(i);
            }
        }

        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }


        return sections;
    }

    private String[] getSectionLetters() {
        String character[] = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            // Each section is labelled with the project of its first form; for starts 0, 2, 4 in
            // the example above, the labels are A, B, A.
            character[i] = formModelArrayList.get(mSectionIndices[i]).getProject();
        }
        Log.d("tag", "character " + character);
        return character;
    }

    class HeaderViewHolder {
        TextView txt_project_name;
    }

    class ViewHolder {
        RelativeLayout rl_main;
        TextView txt_created_date;
        ImageView img_status;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.list_saved_form_header, parent, false);
            holder.txt_project_name = (TextView) convertView.findViewById(R.id.txt_project_name);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        holder.txt_project_name.setText(formModelArrayList.get(position).getProject());
        AppDelegate.LogT("isheader value is convertview gone " + isHeader);
        // Visibility is set on every call because a recycled header view may have been hidden or
        // shown under the other setting.
        if (!isHeader) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // This is the header grouping key, so adjacent forms with the same p_id share one header
        // whatever their project names.
        return formModelArrayList.get(position).getP_id();
    }

    @Override
    public int getCount() {
        return formModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return formModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.list_saved_form, viewGroup, false);

            holder.rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            holder.txt_created_date = (TextView) view.findViewById(R.id.txt_created_date);
            holder.img_status = (ImageView) view.findViewById(R.id.img_status);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.rl_main.setTag(i);
        holder.txt_created_date.setTag(i);
        // Even positions are grey and odd positions white, counted across the whole list rather
        // than within a section.
        if (i % 2 == 0) {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.list_grey));
        } else {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.txt_created_date.setText(formModelArrayList.get(i).getDate());
        if (formModelArrayList.get(i).getRepaired().equalsIgnoreCase("1")) {
            holder.img_status.setSelected(true);
        } else {
            holder.img_status.setSelected(false);
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range section numbers are clamped to the first or last section. Example: with
        // starts 0, 2, 4, section 5 returns 4 and section -1 returns 0.
        if (mSectionIndices.length == 0) {
            return 0;
        }

        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        Log.d("tag", "pos for sections  " + mSectionIndices[section]);

        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section before the first start greater than the position, or the last
        // section if no start is greater. Example: starts 0, 2, 4 give section 1 for position 3
        // and section 2 for position 9. A negative position or an empty list gives -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        Log.d("tag", "sections for pos " + (mSectionIndices.length - 1));
        return mSectionIndices.length - 1;
    }
}
