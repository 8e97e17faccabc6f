/*
 * Shows the About screen: it fills two labels with the installed package's version name and code,
 * and offers two buttons, one that opens a web page when the device is online and one that copies
 * a bundled PDF asset into private storage and opens it through a FileProvider URI. It
 * reconfigures the host MainActivity's header bar, so it only works when attached to that
 * activity. The static selectedButton outlives each instance, and checkCount redraws both buttons
 * from it when the view is built and after each button tap.
 */
package com.sysatra.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.Button;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.electrical.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles clicks for both of its own buttons and for the activity's back image; onClick tells them
 * apart by view id.
 */
public class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Starts the asset copy-and-open flow; checkCount marks it selected when selectedButton is 2.
     */
    private Button btn_view_eula;

    /**
     * application version name.
     */
    private TextView txt_version_name;

    /**
     * application version number.
     */
    private TextView txt_version_number;

    /**
     * selectedButton is used to check which button is clicked by user.
     */
    public static int selectedButton = 0;

    /**
     * Opens the web page; checkCount marks it selected when selectedButton is 1.
     */
    private Button btn_user_manual;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.about, container, false);
        // initView binds the fields that onClick and checkCount use, so it must run before the
        // view is returned.
        initView(view);
        return view;
    }

    /**
     * INITIALIZE ALL VIEWS.
     * @param view
     */
    private void initView(View view) {
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_header.setText("About");
        // Both buttons must be bound before the checkCount call at the end of initView, which
        // dereferences each of them.
        btn_user_manual=(Button)view.findViewById(R.id.btn_user_manual);
        btn_user_manual.setOnClickListener(this);
        btn_view_eula = (Button) view.findViewById(R.id.btn_view_eula);
        btn_view_eula.setOnClickListener(this);

        txt_version_number = (TextView) view.findViewById(R.id.txt_version_number);
        txt_version_name = (TextView) view.findViewById(R.id.txt_version_name);

        // These defaults are what the labels show if the lookup fails, giving "Application Version
        // code: 0" and an empty name.
        String versionName="";
        int versionCode=0;
        try {
            // Flags 0 asks for the basic package record only, which is enough for versionName and
            // versionCode.
            PackageInfo pInfo=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0);
            versionName =pInfo.versionName;
            versionCode=pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        txt_version_name.setText("Application Version name: "+versionName);
        txt_version_number.setText("Application Version code: "+versionCode);


        // selectedButton is static, so the last chosen button is still marked as selected when this
        // screen is created again.
        checkCount(selectedButton);
        // Logs the value just applied to the buttons.
        AppDelegate.LogT("check count called "+selectedButton);

    }

    @Override
    public void onResume() {
        // The back image belongs to the activity and other screens also set its listener, so it is
        // reattached on every resume to route its clicks to this fragment.
        super.onResume();


        /**
         * CLICK LISTENER METHOD.
         */
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Views whose id matches no case are ignored.
        switch (view.getId()) {

            case R.id.img_left:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_user_manual:
                // The button is marked before the network check, so it stays highlighted even when
                // only the toast is shown.
                selectedButton = 1;
                checkCount(selectedButton);
                if (AppDelegate.haveNetworkConnection(getActivity())) {
                    Uri uri = Uri.parse("https://www.iubenda.com/privacy-policy/8001498");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    AppDelegate.showToast(getActivity(),"Please make sure that your device is connected to active internet connection.");
                }

                break;

            case R.id.btn_view_eula:
                // Marked first, so the highlight shows whether or not the copy succeeds.
                selectedButton=2;
                checkCount(selectedButton);
                CopyReadAssets("EULA.pdf");
                break;
        }
    }

    /**
     * COPIES AN ASSET INTO INTERNAL STORAGE AND OPENS IT IN A VIEWER.
     * @param FileName
     */
    private void CopyReadAssets(String FileName) {
        // Each call copies the asset to a file of the same name in getFilesDir(), so FileName is
        // both the asset path and the target name.
        AssetManager assetManager = getActivity().getAssets();
        File file = new File(getActivity().getFilesDir(),FileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(FileName);
        // openFileOutput writes into getFilesDir(), the same directory as file, so the URI built
        // below points at this copy; MODE_PRIVATE without append replaces any earlier copy.
        out = getActivity().openFileOutput(file.getName(),Context.MODE_PRIVATE);
        copyFile(in,out);
        in.close();
        out.flush();
        out.close();
        } catch(Exception e)
        {
        Log.e("tag",e.getMessage());
        // Any failure in opening or copying shows the generic apology text; the finally block
        // still runs before the return.
        AppDelegate.showToast(getActivity(), getString(R.string.sorry_alert));
        return;
        } finally {
            // Closes whichever stream was opened when an exception cut the copy short.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                AppDelegate.LogE(e);
            }
        }
        // The viewer is opened only on a full copy.
        try {
            // The authority must match a FileProvider declared for the app, and getUriForFile
            // throws if the file is outside that provider's configured paths; the catch below logs
            // it.
            Uri data = FileProvider.getUriForFile(getActivity(),"com.sysatra",file);
            Intent intent = new Intent(Intent.ACTION_VIEW,data);
            // NO_HISTORY keeps the viewer off the back stack, and the read grant lets the viewer
            // open the content URI without storage permissions.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Throws ActivityNotFoundException when no installed app handles the URI; the catch
            // logs it.
            startActivity(intent);
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }

    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks and writes only the count read, so a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes before read returns -1; the caller owns and closes
        // both streams.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * MARKS THE BUTTON FOR THE GIVEN COUNT AS SELECTED.
     * @param selectedButton
     */

    private void checkCount(int selectedButton) {
        // Both are cleared first so at most one is selected; 0 or any other value leaves neither
        // selected.
        btn_user_manual.setSelected(false);
        btn_view_eula.setSelected(false);

        switch (selectedButton) {
            case 1:
                btn_user_manual.setSelected(true);

                break;
            case 2:
                btn_view_eula.setSelected(true);
                break;
            default:
                break;
        }
    }

}
