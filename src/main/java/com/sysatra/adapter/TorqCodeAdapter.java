/*
 * Backs a RecyclerView of torque code entries, each rendered from HTML markup in a swipeable row
 * with a delete button revealed from the right. Both the row text and the delete button use the
 * single click listener passed in, and both carry the row position as a tag. That listener
 * therefore tells the two apart by the clicked view and looks up the entry in its own copy of the
 * data.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.interfaces.ProjectInterface;
import com.sysatra.models.TorqCodeModel;
import com.daimajia.swipe.SwipeLayout;
import com.electrical.R;

import java.util.ArrayList;

public class TorqCodeAdapter extends RecyclerView.Adapter<TorqCodeAdapter.TorqHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TorqCodeModel> torqCodeList;
    private ProjectInterface projectInterface;
    private View.OnClickListener deleteClick;



    public TorqCodeAdapter(Context context, ArrayList<TorqCodeModel> torqCodeList, View.OnClickListener deleteClick) {
        this.context = context;
        this.torqCodeList = torqCodeList;
        this.projectInterface = projectInterface;
        this.deleteClick=deleteClick;

        AppDelegate.LogT("in adapter size "+torqCodeList.size());

    }



    @Override
    public TorqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_torqsetting_code,parent,false);
        return new TorqHolder(view);
    }
    @Override
    public void onBindViewHolder(TorqHolder holder, int position) {
        // Tags are refreshed on every bind because RecyclerView reuses holders for different
        // positions.
        holder.img_c_delete.setTag(position);
        holder.swipeLayout.setTag(position);
        holder.txt_input.setTag(position);
        // strTorq is parsed as HTML, so its markup becomes styled text rather than literal
        // characters.
        holder.txt_input.setText(Html.fromHtml(torqCodeList.get(position).getStrTorq()));
        holder.txt_input.setOnClickListener(deleteClick);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Closing on bind keeps a reused holder from showing the previous entry's row swiped open.
        holder.swipeLayout.close();
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_2));

        // This is the same listener as the one on the text, so one handler serves both taps.
        holder.swipeLayout.findViewById(R.id.img_c_delete).setOnClickListener(deleteClick);



    }

    @Override
    public int getItemCount() {
        return torqCodeList.size();
    }

    public class TorqHolder extends RecyclerView.ViewHolder{
        TextView txt_input;
        public SwipeLayout swipeLayout;
        ImageView img_c_delete;



        public TorqHolder(View itemView) {
            super(itemView);

            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            txt_input = (TextView) itemView.findViewById(R.id.txt_project_name);
            img_c_delete = (ImageView) itemView.findViewById(R.id.img_c_delete);
        }


    }

    public long getItemId(int position) {
        return position;
    }


}
