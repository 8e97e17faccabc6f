/*
 * Backs a ListView of torque settings in which each row shows only the code text of one
 * TorqueSettingsModel, reusing recycled rows through a holder kept in the view tag.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carbon.widget.TextView;

import com.sysatra.models.TorqueSettingsModel;
import com.electrical.R;

import java.util.ArrayList;

public class TorqueSettingsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private ArrayList<TorqueSettingsModel> torqueSettingsList;

    public TorqueSettingsAdapter(Context context,ArrayList<TorqueSettingsModel> torqueSettingsList) {
        this.context = context;
        this.torqueSettingsList = torqueSettingsList;
    }

    @Override
    public int getCount() {
        return torqueSettingsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the model; callers read the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // A new row is inflated without a parent, so the layout root's layout parameters are not
        // applied here.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_torque_code, null);
            holder = new ViewHolder();
            holder.txt_code_name = (TextView) convertView.findViewById(R.id.txt_code_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.txt_code_name.setText(torqueSettingsList.get(pos).getStr_text_code());

        return convertView;
    }

    private class ViewHolder {
        TextView txt_code_name;
    }
}
