package com.sysatra.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Image view of one signature block (signatureimage, tag 500). It stays an ImageView because the
 * same view is also used as one when the block is built.
 */
public class SignatureMainLayout extends ImageView {

    public SignatureMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shown signature bitmap as PNG bytes, for the PDF.
     */
    public byte[] getimageByte() {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
