/*
 * Fills a ListView with one row per FormModel, showing its date over two lines, the customer name,
 * the panel type and a repaired status icon. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag. When a planGridProID other than "0" is supplied, every row
 * uses the blue project background with white text. Otherwise the rows alternate between grey and
 * white.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.sysatra.models.FormModel;
import com.electrical.R;

import java.util.ArrayList;

public class CertificationListAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FormModel> formModelArrayList;
    private String planGridProID;

    public CertificationListAdapter(Context context, ArrayList<FormModel> formModelArrayList, String planGridProID) {
        this.context = context;
        this.formModelArrayList = formModelArrayList;
        this.planGridProID = planGridProID;
    }

    @Override
    public int getCount() {
        return formModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the FormModel.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_certification, null);
            holder = new ViewHolder();
            holder.txt_date = (TextView) convertView.findViewById(R.id.txt_project_name);
            holder.txt_customer = (TextView) convertView.findViewById(R.id.txt_customer);
            holder.txt_system = (TextView) convertView.findViewById(R.id.txt_system);
            holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);
            holder.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or "0" id selects the alternating palette: grey for even positions, white for odd
        // ones.
        if(planGridProID!=null && !planGridProID.equals("0")){
            holder.rl_main.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_project));
            holder.txt_date.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.txt_customer.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.txt_system.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
        else {
            if ( pos % 2 == 0) {
                holder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.list_grey));
            } else {
                holder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        // The date must have at least four space-separated parts. The first two go on the first
        // line and the next two on the second, so "a b c d e" shows "a b " over "c d" and drops
        // "e".
        String[] splitedText =  formModelArrayList.get(pos).getDate().split(" ");
        holder.txt_date.setText(splitedText[0]+" "+splitedText[1]+" \n"+splitedText[2]+" "+splitedText[3]);
        // A null name or panel type shows as empty, so a reused view keeps no earlier record's text.
        if (formModelArrayList.get(pos).getC_name() != null) {
            holder.txt_customer.setText(formModelArrayList.get(pos).getC_name());
        } else
            holder.txt_customer.setText("");
        if (formModelArrayList.get(pos).getPanel_type() != null) {
            holder.txt_system.setText(formModelArrayList.get(pos).getPanel_type());
        } else
            holder.txt_system.setText("");
        // A repaired flag of "1", ignoring case, selects the status image. Any other value
        // deselects it, which resets reused rows.
        if(formModelArrayList.get(pos).getRepaired().equalsIgnoreCase("1")){
            holder.img_status.setSelected(true);
        }else
            holder.img_status.setSelected(false);

        return convertView;
    }

    private class ViewHolder {
        TextView txt_date, txt_customer, txt_system;
        ImageView img_status;
        RelativeLayout rl_main;
    }
}
