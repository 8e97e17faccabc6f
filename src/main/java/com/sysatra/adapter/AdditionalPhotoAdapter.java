/*
 * Shows a RecyclerView of photo records, each with its date, temperature and notes, and a GPS
 * label coloured by a flag. Binding sets the date at once but defers the rest by 10 ms through a
 * Handler, so the image container has been measured by then. The delayed task loads the photo with
 * Glide and decodes the file to learn its pixel size. getActualSize then works out the size of the
 * fit-inside image within the container, and allignGPSTextToRight uses that rectangle to pin the
 * GPS label near the image's right edge. A single click listener serves all rows and finds the row
 * by the position stored in the view's tag.
 */
package com.sysatra.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import carbon.widget.ImageView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.AdditionalPhotoModel;
import com.electrical.R;

import java.util.ArrayList;

public class AdditionalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<AdditionalPhotoModel> imageArrayList;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Index of the last item with a non-empty photo path, or -1 when none has one. It is computed
     * once, in the constructor, from the list as passed in.
     */
    int totalImages = -1;
    private boolean isToNotify = false;
    /**
     * Scratch results of getActualSize, overwritten on every call and shared by all rows.
     */
    int actualHeight = 0 ;
    int actualWidth = 0;

    public AdditionalPhotoAdapter(Context context, ArrayList<AdditionalPhotoModel> imageArrayList, View.OnClickListener clickListener) {
        this.context = context;
        this.imageArrayList = imageArrayList;
        this.clickListener = clickListener;
        totalImages = checkLastImageAvailable();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_additional_images, parent, false);
        return new MemberHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MemberHolder) holder).bind(context, position, imageArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class MemberHolder extends RecyclerView.ViewHolder {
        carbon.widget.TextView txt_gps, txt_date, txt_temp;
        ImageView image;
        RelativeLayout rlImage;

        public MemberHolder(View itemView) {
            super(itemView);
            // Holders are never recycled, so each position keeps its own row views and a pending
            // delayed bind cannot land on a view that has been rebound to another item.
            this.setIsRecyclable(false);
            txt_gps = (carbon.widget.TextView) itemView.findViewById(R.id.txt_gps);
            txt_date = (carbon.widget.TextView) itemView.findViewById(R.id.txt_date);
            txt_temp = (carbon.widget.TextView) itemView.findViewById(R.id.txt_temp);
            image = (ImageView) itemView.findViewById(carbon.R.id.image);
            rlImage = (RelativeLayout) itemView.findViewById(R.id.rlImage);
        }

        private void bind(final Context context, final int position, final AdditionalPhotoModel additionalPhotoModel) {
            // The position in the tag lets the one shared clickListener tell which photo was
            // tapped.
            rlImage.setTag(position);
            rlImage.setOnClickListener(clickListener);
            txt_temp.setVisibility(View.VISIBLE);
            txt_gps.setVisibility(View.VISIBLE);
            txt_date.setText(additionalPhotoModel.getDate());

            // Only rows with a non-empty photo path and a non-blank date get the image, caption
            // and GPS label. Other rows show only the date, with the temperature and GPS views
            // made visible but left unset.
            if (additionalPhotoModel.getPhotoPath() != null && !additionalPhotoModel.getPhotoPath().equalsIgnoreCase("") && additionalPhotoModel.getDate() != null && txt_date.getText().toString().trim().length()>0 ) {
                // Delay so the container has been laid out before measuring it
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txt_temp.setText(additionalPhotoModel.getTemp()+"\n"+additionalPhotoModel.getNotes());
                        txt_gps.setText(additionalPhotoModel.getGpsText());
                        // Only a flag equal to "G", ignoring case, gives green; any other value
                        // gives red.
                        if(additionalPhotoModel.getGpsGreenOrRed().equalsIgnoreCase("G")){
                            txt_gps.setTextColor(context.getResources().getColor(R.color.color_green));
                        }
                        else {
                            txt_gps.setTextColor(context.getResources().getColor(R.color.color_red));
                        }
                        AppDelegate.setImageFromGlide(context,additionalPhotoModel.getPhotoPath(),image);
                        // Needs rlImage to be measured already, which is why this runs inside the
                        // delayed task.
                        Point point = getActualSize(rlImage,additionalPhotoModel.getPhotoPath()) ;
                        allignGPSTextToRight(point,rlImage,txt_gps,position);
                    }
                },10);
            }
        }
    }
    private int checkLastImageAvailable(){
        int totalCount = -1;
        // totalCount is overwritten on each match, so the last match wins: paths "a", "", "b", ""
        // give 2.
        for (int i=0;i<imageArrayList.size();i++){
            if(imageArrayList.get(i).getPhotoPath()!=null && !imageArrayList.get(i).getPhotoPath().equalsIgnoreCase(""))
                totalCount = i;
        }

        Log.d("AdditionalPhotoAdapter ","checkLastImageAvailable "+totalCount);
        return totalCount;
    }
    private Point getActualSize(RelativeLayout containerView, String photoPath){
        int containerHeight = containerView.getHeight();
        int containerWidth = containerView.getWidth();
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The whole file is decoded only to read its pixel dimensions.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bitmapFactoryOptions);
        // A file gone or not an image: the label goes by the container.
        if (bitmap == null) return new Point(containerWidth, containerHeight);
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // Cross-multiplies to compare aspect ratios without floating point. With a container of
        // 400 wide by 300 high and a bitmap of 1000x2000, 300*1000 <= 400*2000, so the image is
        // 150x300. A 4000x1000 bitmap takes the else branch and gives 400x100. Integer division
        // truncates.
        if (containerHeight * bitmapWidth <= containerWidth * bitmapHeight) {
            // bitmap fit exactly within height of container. Width is smaller then container's width.
            actualWidth = (containerHeight * bitmapWidth) / bitmapHeight;
            actualHeight = containerHeight;
        }
        else {
            // bitmap fit exactly within width of container. Height is smaller then container's height.
            actualHeight = (containerWidth * bitmapHeight) / bitmapWidth;
            actualWidth = containerWidth;
        }

        return new Point(actualWidth, actualHeight);

    }
    private void allignGPSTextToRight(Point p, RelativeLayout rlImage, TextView textView,int position){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        Paint imagePaint = textView.getPaint();

        // For a wider-than-tall image, the label sits at the image's top edge. With a 400x300
        // container and a 400x100 image, top = 150 - 50 = 100, plus convertPixelsToDp(6). left =
        // 200 + 200, minus the width of "GPS", minus 6, which puts it at the image's right edge.
        if(p.x>p.y){
            int top = rlImage.getHeight()/2 - p.y/2;
            top = top + convertPixelsToDp(6,context);
            int left = rlImage.getWidth()/2 + p.x/2 - (int)imagePaint.measureText("GPS") - 6;
            layoutParams.setMargins(left, top, 0, 0);
        }
        else {
            // Taller or square images fill the container's height, so the label is pinned one
            // pixel from the top, just inside the image's right edge.
            int top = 1;
            // The offset uses the measured width of the literal "GPS", not the label's actual
            // text.
            int left = rlImage.getWidth()/2 + p.x/2 - (int)imagePaint.measureText("GPS");

            layoutParams.setMargins(left, top, 0, 0);
        }

        textView.setLayoutParams(layoutParams);
    }

    public static int convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by density relative to 160 dpi and truncates: 6 px gives 2 at 480 dpi and 6 at
        // 160 dpi.
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }

}
