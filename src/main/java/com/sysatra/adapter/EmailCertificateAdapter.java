/*
 * Lists saved FormModel certificates with their date, customer, panel type and status, optionally
 * grouped under project and location headings. When isHeader is set, a row shows its project
 * heading only if its project date key differs from the previous row's. The location heading
 * follows the same rule using the location date key. For groups to form, the list must already be
 * ordered so that equal keys sit next to each other. Row views are reused through a ViewHolder in
 * the tag, so every bind sets visibility and text explicitly.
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

public class EmailCertificateAdapter extends BaseAdapter {
    private ViewHolder holder;
    private Context mContext;
    private ArrayList<FormModel> formModelArrayList;
    private LayoutInflater mInflater;
    private boolean isHeader;

    public EmailCertificateAdapter(Context context, ArrayList<FormModel> formModelArrayList, boolean isHeader) {
        this.mContext = context;
        this.formModelArrayList = formModelArrayList;
        this.isHeader = isHeader;
    }

    @Override
    public int getCount() {
        return formModelArrayList.size();
    }

    /**
     * Affects only later getView calls; rows already on screen keep their headings until they are
     * rebound.
     */
    public void setHeader(boolean isHeader){
        this.isHeader = isHeader;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.list_saved_form_with_header, viewGroup, false);
            holder = new ViewHolder();
            holder.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_main);
            holder.txt_created_date = (TextView) convertView.findViewById(R.id.txt_created_date);
            holder.img_status = (ImageView)convertView.findViewById(R.id.img_status);
            holder.txt_project_name = (TextView) convertView.findViewById(R.id.txt_project_name);
            holder.txt_customer  = (TextView)convertView.findViewById(R.id.txt_customer);
            holder.txt_panelType = (TextView)convertView.findViewById(R.id.txt_panel_type);
            holder.txt_location_name = (TextView)convertView.findViewById(R.id.txt_location_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row position is stored on the tappable views so a listener can map a view back to
        // its index.
        holder.rl_main.setTag(pos);
        holder.txt_created_date.setTag(pos);

        // The first row always opens a group. Project keys "A", "a", "B" show headings at
        // positions 0 and 2, because equalsIgnoreCase treats "A" and "a" as the same group.
        if (pos == 0 && isHeader) {
            holder.txt_project_name.setVisibility(View.VISIBLE);
        }
        else if(isHeader){
            int before_pos = pos -1;
            AppDelegate.LogT("pos in view task => "+pos+" , "+before_pos+" , "+formModelArrayList.get(pos).getPro_table_date());
            if(formModelArrayList!=null && formModelArrayList.size()>0){
                // Compares only with the row just before, so a key that reappears after another
                // group starts a new heading.
                if (formModelArrayList.get(pos).getPro_table_date().equalsIgnoreCase(formModelArrayList.get(before_pos).getPro_table_date())) {
                    holder.txt_project_name.setVisibility(View.GONE);
                    AppDelegate.LogT("in if ");
                }else{
                    holder.txt_project_name.setVisibility(View.VISIBLE);
                    AppDelegate.LogT("in else ");
                }
            }

        }
        else {
            // With headers off, every heading is hidden and rows stand alone.
            holder.txt_project_name.setVisibility(View.GONE);
        }
        // Location headings follow the same rule on their own, so a new location inside the same
        // project still shows its heading.
        if (pos == 0 && isHeader) {
            holder.txt_location_name.setVisibility(View.VISIBLE);
        }
        else if(isHeader){
            int before_pos = pos -1;
            AppDelegate.LogT("pos in view task => "+pos+" , "+before_pos+" , "+formModelArrayList.get(pos).getLocDate());
            if(formModelArrayList!=null && formModelArrayList.size()>0){
                if (formModelArrayList.get(pos).getLocDate().equalsIgnoreCase(formModelArrayList.get(before_pos).getLocDate())) {
                    holder.txt_location_name.setVisibility(View.GONE);
                    AppDelegate.LogT("in if ");
                }else{
                    holder.txt_location_name.setVisibility(View.VISIBLE);
                    AppDelegate.LogT("in else ");
                }
            }

        }
        else {
            holder.txt_location_name.setVisibility(View.GONE);
        }
        // The background alternates by position, grey for even rows and white for odd, whatever
        // the grouping.
        if ( pos % 2 == 0) {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.list_grey));
        } else {
            holder.rl_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Any exception while filling the texts is printed, and the row is returned partly bound.
        try {
            holder.txt_project_name.setText(formModelArrayList.get(pos).getProject());
            holder.txt_location_name.setText(formModelArrayList.get(pos).getLocation());
            if (formModelArrayList.get(pos).getPdfDate() != null) {
                holder.txt_created_date.setText(formModelArrayList.get(pos).getPdfDate());
            }
            else {
                holder.txt_created_date.setText("");
            }
            // Only a non-null status equal to "1" selects the status icon.
            if(formModelArrayList.get(pos).getPdfStatusName()!=null && formModelArrayList.get(pos).getPdfStatusName().equalsIgnoreCase("1")){
                holder.img_status.setSelected(true);
            }
            else
                holder.img_status.setSelected(false);
            if(formModelArrayList.get(pos).getPdfCustName()!=null){
                holder.txt_customer.setText(formModelArrayList.get(pos).getPdfCustName());
            }
            else {
                // Cleared explicitly so a reused row does not keep the previous entry's customer;
                // the panel type below is handled the same way.
                holder.txt_customer.setText("");
            }
            if(formModelArrayList.get(pos).getPdfTypeName()!=null){
                holder.txt_panelType.setText(formModelArrayList.get(pos).getPdfTypeName());
            }
            else {
                holder.txt_panelType.setText("");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_main;
        TextView txt_created_date, txt_project_name, txt_customer, txt_panelType, txt_location_name;
        ImageView img_status;
    }
}
