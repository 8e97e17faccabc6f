package com.sysatra.interfaces;

import android.graphics.Bitmap;

/**
 * Hands a finished signature (title and name, date, signature bitmap) from SignatureDialog to
 * Sign_Email_Fragment.
 */
public interface OkButtonClickListener {
    void OkBtnClick(String name, String date, Bitmap bitmap);
}
