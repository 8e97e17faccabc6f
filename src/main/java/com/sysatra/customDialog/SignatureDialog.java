/*
 * Runs a screen where the user enters a title and a name, sees today's date and draws a signature
 * on a pad. Callbacks from the pad keep isSignatureDone in step with whether anything has been
 * drawn. Add checks the title, then the name, then the signature, and stops at the first one that
 * fails with an alert. When all three pass, it gives "title name", the date text and a transparent
 * bitmap of the signature to the static listener on Sign_Email_Fragment and closes. The keyboard
 * is hidden whenever the pad or the background is touched, so it never covers the drawing area.
 */
package com.sysatra.customDialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import carbon.widget.Button;
import carbon.widget.TextView;

import com.sysatra.application_class.AppDelegate;
import com.sysatra.fragments.Sign_Email_Fragment;
import com.electrical.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SignatureDialog extends AppCompatActivity implements View.OnClickListener
{
    SignaturePad sigture_layout;
    TextView date_txt;
    EditText name_txt;
    Button addBtn,closeBtn,clearBtn;
    EditText title_txt;

    RelativeLayout rl_sign;
    /**
     * Set to true in onSigned and to false in onClear; sendDataBackToFragment refuses to finish
     * while it is false.
     */
    Boolean isSignatureDone=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_dialog_layout);
        initView();
        fillData();
    }

    private void initView()
    {
       name_txt=(EditText)  findViewById(R.id.name_txt);
        name_txt.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_regular)));
        date_txt=(TextView)findViewById(R.id.date_txt);
        rl_sign=(RelativeLayout)findViewById(R.id.rl_sign);
        rl_sign.setOnClickListener(this);

        sigture_layout=(SignaturePad)findViewById(R.id.sigture_layout);

        sigture_layout.setOnSignedListener(onSignedListener);
        // Pen strokes vary in width between 3 and 4 units as the pad follows drawing speed.
        sigture_layout.setMaxWidth(4);
        sigture_layout.setMinWidth(3);

        closeBtn=(Button)findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(this);

        clearBtn=(Button)findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(this);

        addBtn=(Button)findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);
        // The touch listener returns false so the pad still gets the event and draws; the keyboard
        // is hidden 50 ms later on the main thread.
        sigture_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // hide the keyboard shortly after the pad is touched
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(sigture_layout.getWindowToken(), 0);

                    }
                }, 50);

                return false;

            }
        });

        title_txt=(EditText)findViewById(R.id.title_txt);
    }

    private void fillData()
    {
        Calendar c = Calendar.getInstance();
        // Shown as month/day/four-digit year, using the default locale and time zone; the same
        // text is later passed on as the date.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(c.getTime());
        date_txt.setText(formattedDate);
    }

    /**
     * Bridges the pad's state to this screen; only onSigned and onClear change isSignatureDone.
     */
    SignaturePad.OnSignedListener onSignedListener=new SignaturePad.OnSignedListener()
    {
        @Override
        public void onStartSigning() {

            // Posting defers the hide until the current touch handling has finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AppDelegate.hideKeyBoard(SignatureDialog.this);
                }
            });
        }

        @Override
        public void onSigned() {
            isSignatureDone=true;
        }

        @Override
        public void onClear() {
            isSignatureDone=false;
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.addBtn:
                sendDataBackToFragment();
                break;
            case R.id.closeBtn:
                finish();
                break;

            case R.id.clearBtn:
                sigture_layout.clear();
                break;
            case R.id.rl_sign:
                AppDelegate.LogT("in rl sign ");
                AppDelegate.hideKeyBoard(this);
                break;
        }
    }
    /**
     * Checks run title first, then name, then signature, so only the first missing item is
     * reported.
     */
    private void sendDataBackToFragment()
    {
        if(AppDelegate.isValidString( title_txt.getText().toString()))
        {
            if(AppDelegate.isValidString(name_txt.getText().toString()))
            {
                    if(isSignatureDone)
                    {
                        AppDelegate.hideKeyBoard(this);
                        // For example, a title of "Eng" and a name of "Jones" give "Eng Jones",
                        // joined by a single space.
                        String fullname=title_txt.getText().toString()+" "+name_txt.getText().toString();
                        // Sign_Email_Fragment must have set its static okButtonClickListener
                        // before Add is tapped, because the result goes only there.
                        Sign_Email_Fragment.okButtonClickListener.OkBtnClick(fullname, date_txt.getText().toString(), sigture_layout.getTransparentSignatureBitmap());
                        finish();
                    }
                    else
                    {
                        AppDelegate.showAlert(SignatureDialog.this,getString(R.string.pls_add_signature));
                    }

            }
            else
            {
                AppDelegate.showAlert(SignatureDialog.this,getString(R.string.enterName_txt));
            }
        }
        else
        {
            AppDelegate.showAlert(SignatureDialog.this,getString(R.string.enterTitle_txt));
        }
    }
}
