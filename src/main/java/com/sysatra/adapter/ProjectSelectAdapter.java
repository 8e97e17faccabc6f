/*
 * Backs a RecyclerView of selectable projects, each row showing a bold name and an address built
 * from the item's street, city, region, postal code and country. Each bind tags the row container
 * with its position and attaches the caller's shared click listener. That listener can use the tag
 * to find the chosen ProjectItem in the list passed to the constructor. Holders are marked
 * non-recyclable when they are created.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import com.sysatra.models.ProjectItem;
import com.electrical.R;

import java.util.List;

public class ProjectSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ProjectItem> mProjectItems;
    private View.OnClickListener clickListener;


    public ProjectSelectAdapter(Context context, List<ProjectItem> mProjectItems, View.OnClickListener clickListener) {
        this.context = context;
        this.mProjectItems = mProjectItems;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, because RecyclerView attaches the
        // item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_project_item, parent, false);
        return new ProjectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProjectHolder) holder).bind(context,position,mProjectItems.get(position));

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows rather than failing.
        if (mProjectItems != null && mProjectItems.size() > 0) {
            return mProjectItems.size();
        } else {
            return 0;
        }
    }

    private class ProjectHolder extends RecyclerView.ViewHolder {
        TextView txt_projectname, txt_projectlocation;
        LinearLayout listProject;

        public ProjectHolder(View itemView) {
            super(itemView);
            // Opting out of recycling keeps this holder out of the pool that RecyclerView uses to
            // serve other positions.
            this.setIsRecyclable(false);

            txt_projectname = (TextView) itemView.findViewById(R.id.txt_projectname);
            txt_projectname.setTypeface(null, Typeface.BOLD);
            txt_projectlocation = (TextView) itemView.findViewById(R.id.txt_projectlocation);
            listProject = (LinearLayout) itemView.findViewById(R.id.listProject);

        }


        private void bind(Context context, int pos, final ProjectItem mItem) {

            // The tag carries the adapter position so the single listener shared by all rows can
            // tell which project was tapped.
            listProject.setTag(pos);
            listProject.setOnClickListener(clickListener);


            // The name and location are written only when non-empty; otherwise the text views keep
            // whatever they already hold.
            if (mItem.getName()!=null && mItem.getName().length() > 0) {
                txt_projectname.setText(mItem.getName());
            }

            String address="";


            // A part is skipped when it is null, blank after trimming, or the literal text "null"
            // in any case. Example: street "12 Main", city null, region "CA", postal code "NULL"
            // and country "US" give "12 Main,CA,US".
            if (mItem.getStreet1()!=null && mItem.getStreet1().trim().length()>0 && !mItem.getStreet1().equalsIgnoreCase("null"))
            {
                // Each later part puts a comma before itself only when something precedes it.
                address=address+""+mItem.getStreet1();
            }

            if (mItem.getCity()!=null && mItem.getCity().trim().length()>0  && !mItem.getCity().equalsIgnoreCase("null"))
            {
                address=address+(address.length()>0?",":"")+mItem.getCity();
            }

            if (mItem.getRegion()!=null && mItem.getRegion().trim().length()>0 && !mItem.getRegion().equalsIgnoreCase("null"))
            {
                address=address+(address.length()>0?",":"")+mItem.getRegion();
            }

            if (mItem.getPostalCode()!=null && mItem.getPostalCode().trim().length()>0 && !mItem.getPostalCode().equalsIgnoreCase("null"))
            {
                address=address+(address.length()>0?",":"")+mItem.getPostalCode();
            }

            if (mItem.getCountry()!=null && mItem.getCountry().trim().length()>0 && !mItem.getCountry().equalsIgnoreCase("null"))
            {
                address=address+(address.length()>0?",":"")+mItem.getCountry();
            }



            // address starts as "" and never becomes null, so only the length check matters; a
            // fully empty address leaves the location text unchanged.
            if (address!=null && address.length()>0) {
                txt_projectlocation.setText(address);
            }
        }


    }


    public long getItemId(int position) {
        return position;
    }


}
