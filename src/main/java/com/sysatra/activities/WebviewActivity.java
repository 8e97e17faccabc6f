/*
 * Runs an OAuth implicit-grant sign-in inside a WebView and hands the outcome back to the calling
 * activity. onCreate enables JavaScript, installs MyWebViewClient and loads the authorize URL. The
 * client keeps every navigation inside the view, shows a progress dialog while each page loads and
 * checks each finished URL. The first redirect to REDIRECT_URI that carries STATE and an
 * "access_token" or "error" parameter ends the activity, returning an Intent extra under the key
 * "token" or "error"; any other page stays in the view.
 */
package com.sysatra.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysatra.application_class.AppDelegate;
import com.crashlytics.android.Crashlytics;
import com.electrical.R;

import io.fabric.sdk.android.Fabric;

public class WebviewActivity extends FragmentActivity {
    // The authorize URL's redirect_uri and state, which a redirect must match to end the sign-in.
    private static final String REDIRECT_URI = "http://redirect.example";
    private static final String STATE = "YOUR_STATE";
    private Bundle mBundle;
    private WebView webView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.fragment_webview);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);


        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new MyWebViewClient());
        try {
            // Any exception from loadUrl is only logged, and the activity stays open.
            webView.loadUrl("https://io.plangrid.com/oauth/authorize?response_type=token&client_id=YOUR_CLIENT_ID&state=" + STATE + "&scope=write:projects%20read:profile&redirect_uri=" + REDIRECT_URI);
        }catch (Exception e){
            Log.e("Exception : ",""+e.getMessage());
        }

    }

    private void initClasses() {
        mBundle = getIntent().getExtras();
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            view.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void performClick() throws Exception {
                    Log.d("LOGIN::", "Clicked");
                }
            }, "next");
            Log.d("MyBrowser::", url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Paired with hideProgressDialog in onPageFinished, so the dialog covers every page
            // load, including redirects.
            AppDelegate.showProgressDialog(WebviewActivity.this);
            Log.d("MyBrowser::", "onPageStarted " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.d("MyBrowser::", "Page Finished " + url);
            AppDelegate.hideProgressDialog(WebviewActivity.this);

            // The redirect's parameters come in its fragment; read by name, in any order.
            Uri redirect = Uri.parse(url.replaceFirst("#", "?"));
            boolean ours = Uri.parse(REDIRECT_URI).getHost().equals(redirect.getHost()) && STATE.equals(redirect.getQueryParameter("state"));
            if (ours && redirect.getQueryParameter("access_token") != null) {
                String token = redirect.getQueryParameter("access_token");
                Bundle mBundle = new Bundle();
                mBundle.putString("token", token);

                Intent intent = new Intent();
                intent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, intent);
                finish();

                Log.d("MyBrowser::", "Page Finished token received");
            } else if (ours && redirect.getQueryParameter("error") != null) {
                // The description, decoded ("error=access_denied&error_description=User+denied"
                // yields "User denied"), or else the error code.
                String error = redirect.getQueryParameter("error_description") != null ? redirect.getQueryParameter("error_description") : redirect.getQueryParameter("error");
                Bundle mBundle = new Bundle();
                mBundle.putString("error", error);

                Intent intent = new Intent();
                intent.putExtras(mBundle);
                // Errors also return RESULT_OK, so callers tell success from failure only by
                // whether the extras hold "token" or "error".
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

}
