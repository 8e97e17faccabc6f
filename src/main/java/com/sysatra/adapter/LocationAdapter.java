/*
 * Shows LocationModel names in a ListView, each row inside a SwipeLayout that reveals a delete
 * button from the right edge. Row taps, the edit icon and the delete button all report through
 * LocationInterface. Each passes the action "click", "edit" or "delete", the location's table ID
 * and the model. Every listener reads the position back from the tapped view's tag, so a reused
 * row view always acts on the entry it currently shows. A planGridProID other than "0" switches
 * the rows to the blue project colours.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.interfaces.LocationInterface;
import com.sysatra.models.LocationModel;
import com.daimajia.swipe.SwipeLayout;
import com.electrical.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LocationModel> locationArrayList;
    private LocationInterface locationInterface;
    private View.OnClickListener deleteClick;
    private String planGridProID;

    public LocationAdapter(Context context, ArrayList<LocationModel> locationArrayList, LocationInterface locationInterface, View.OnClickListener deleteClick, String planGridProID) {
        this.context = context;
        this.locationArrayList = locationArrayList;
        this.locationInterface = locationInterface;
        this.deleteClick = deleteClick;
        this.planGridProID = planGridProID;
    }

    @Override
    public int getCount() {
        return locationArrayList.size();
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
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_projects, null);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.txt_input = (TextView) convertView.findViewById(R.id.txt_project_name);
            holder.edit_img = (ImageView) convertView.findViewById(R.id.edit_img);
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.img_c_delete = (ImageView)convertView.findViewById(R.id.img_c_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are refreshed on every bind because the same views are reused for different
        // positions.
        holder.img_c_delete.setTag(pos);
        holder.ll_main.setTag(pos);
        holder.edit_img.setTag(pos);
        holder.swipeLayout.setTag(pos);
        holder.txt_input.setText(locationArrayList.get(pos).getLoc_name());
        // planGridProID is fixed for the adapter's lifetime, so all rows get the same style. With
        // no id, the layout's own colours stay.
        if(planGridProID!=null && !planGridProID.equals("0")){
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_project));
            holder.txt_input.setTextColor(ContextCompat.getColor(context,R.color.white));
        }

        // Listeners are created again on each bind. The callback is skipped when no
        // LocationInterface was given.
        holder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationModel model = new LocationModel();
                int pos = (int) view.getTag();
                model = locationArrayList.get(pos);
                if (locationInterface != null) {
                    locationInterface.locationInterface("edit",model.getLocTableID(),model);
                }
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationInterface != null) {
                    LocationModel model = new LocationModel();
                    int pos = (int) view.getTag();
                    model = locationArrayList.get(pos);
                    locationInterface.locationInterface("click", model.getLocTableID(), model);
                }
            }
        });
        // close() resets a row left swiped open before it is reused. The delete panel
        // bottom_wrapper_2 is attached to the right drag edge in pull-out mode.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.close();
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_2));
        // This is the same view as holder.img_c_delete, whose tag was set above, so the tapped
        // row's position is available here.
        holder.swipeLayout.findViewById(R.id.img_c_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationInterface != null) {
                    LocationModel model = new LocationModel();
                    int pos = (int) view.getTag();
                    model = locationArrayList.get(pos);
                    AppDelegate.LogT("delete id in adapter is "+model.getLocTableID()+" date "+model.getLoc_name());
                    locationInterface.locationInterface("delete",model.getLocTableID(),model);
                }
            }
        });


        return convertView;
    }

    private class ViewHolder {
        TextView txt_input;
        public com.daimajia.swipe.SwipeLayout swipeLayout;
        ImageView edit_img;
        LinearLayout ll_main;
        ImageView img_c_delete;
    }
}
