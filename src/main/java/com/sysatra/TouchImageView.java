package com.sysatra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Photo preview (img_defect) of the photo pickers.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
