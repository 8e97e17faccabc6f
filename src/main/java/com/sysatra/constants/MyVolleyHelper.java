package com.sysatra.constants;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the app.
 */
public class MyVolleyHelper {

    private static MyVolleyHelper mInstance;
    private RequestQueue mRequestQueue;

    private MyVolleyHelper(Context context) {
        // The application context keeps the queue from holding on to an activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MyVolleyHelper getIntance(Context context) {
        if (mInstance == null) {
            mInstance = new MyVolleyHelper(context);
        }
        return mInstance;
    }

    public <T> void addRequestToQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
