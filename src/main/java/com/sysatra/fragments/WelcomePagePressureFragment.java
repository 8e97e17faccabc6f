/*
 * Drives the welcome screen: the welcome buttons all go through one onClick, which stores a
 * numeric code in the static selectedButton, highlights that button through checkStatus, then
 * acts. Some actions swap in another fragment or open an outside viewer, chooser or dialog. Others
 * do local work: the delete dialog calls iu_dataBase.Delete_Database and removes the exported
 * files, and ExportZipAsync copies each saved form into a folder and zips it off the main thread
 * before offering it by email. Delete and export first ask MainActivity.subscriptionCheck and
 * record the request in btn_clicked, so paymentDone can resume it later.
 */
package com.sysatra.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import carbon.widget.Button;

import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.Tags;
import com.sysatra.customDialog.UpgradeDialogBox;
import com.sysatra.database.IU_DataBase;
import com.sysatra.interfaces.WelcomePagePressureFragmentPaymentDoneInterface;
import com.sysatra.models.FormModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipOutputStream;

public class WelcomePagePressureFragment extends Fragment implements OnClickListener,
		WelcomePagePressureFragmentPaymentDoneInterface {
	/**
	 * btn_cancel and btn_ok belong to the delete dialog, not the welcome layout, and stay null
	 * until openDeleteDBDialog first runs.
	 */
	private Button btn_saved_forms, btn_new_form, btn_about, btn_cancel, btn_ok,
			btn_nuke_db, btn_export_zip, btn_send_feedback, btn_upgrade,btn_user_manual;
	private Button btn_neta,btn_neta_graph,btn_plangrid,btn_user_manual_video;
	/**
	 * Holds the last gated action, delete or export, that paymentDone should resume; it is null
	 * until one of those buttons is pressed, and then paymentDone does nothing.
	 */
	Btn_clicked btn_clicked;
	private Dialog deleteDBDialog;
	private IU_DataBase iu_dataBase;
	private enum Btn_clicked {
		NUKE_DATABASE, EXPORT_ZIP
	};
	/**
	 * A new Handler is made on each onResume, so onPause clears only the callbacks posted by the
	 * current resume.
	 */
	private Handler mHandler;
	private CECA_SharedPreferences prefs;

	/**
	 * Static, so the last choice outlives this fragment's view: initView passes it back to
	 * checkStatus to restore the highlight, and onRequestPermissionsResult reads it to tell which
	 * PDF asked for permission.
	 */
	public static int selectedButton=0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.welcome_page_pressure, container, false);

		initView(v);
		return v;
	}

	private void initView(View v) {
		
		// The header changes below cast the host activity to MainActivity, so this fragment can
		// only run inside that activity.
		prefs = new CECA_SharedPreferences(getActivity());
		
		((MainActivity) getActivity()).img_left.setVisibility(View.INVISIBLE);
		((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
		((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
		((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
		((MainActivity) getActivity()).txt_header.setText("Welcome");
		((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
		((MainActivity) getActivity()).img_at_sign.setVisibility(View.INVISIBLE);

		iu_dataBase = new IU_DataBase(getActivity());
		
		// Coming back here resets these shared statics to fixed values (sortColumn 1, isHeader
		// true, sort_arrow 2), so the next AboutFragment and SavedFormsFragment start from those
		// values and not from what was left last time.
		AboutFragment.selectedButton = 0;
		SavedFormsFragment.sortColumn = 1;
		SavedFormsFragment.isHeader = true;
		SavedFormsFragment.sort_arrow = 2;
		
		AppDelegate.hideProgressDialog(getActivity());

		btn_saved_forms = (Button) v.findViewById(R.id.btn_saved_forms);
		btn_new_form = (Button) v.findViewById(R.id.btn_new_form);
		btn_about = (Button) v.findViewById(R.id.btn_about);
		btn_nuke_db = (Button) v.findViewById(R.id.btn_nuke_db);
		btn_export_zip = (Button) v.findViewById(R.id.btn_export_zip);
		btn_send_feedback = (Button) v.findViewById(R.id.btn_send_feedback);
		btn_upgrade = (Button) v.findViewById(R.id.btn_upgrade);
		btn_user_manual = (Button) v.findViewById(R.id.btn_user_manual);
		
		btn_user_manual_video = (Button) v.findViewById(R.id.btn_user_manual_video);
		btn_neta = (Button) v.findViewById(R.id.btn_neta);
		
		btn_neta.setOnClickListener(this);
		
		btn_neta_graph = (Button) v.findViewById(R.id.btn_neta_graph);
		btn_neta_graph.setOnClickListener(this);
		
		btn_plangrid = (Button) v.findViewById(R.id.btn_plangrid);
		btn_plangrid.setOnClickListener(this);
		
		btn_saved_forms.setOnClickListener(this);
		btn_new_form.setOnClickListener(this);
		btn_about.setOnClickListener(this);
		btn_nuke_db.setOnClickListener(this);
		btn_export_zip.setOnClickListener(this);
		btn_send_feedback.setOnClickListener(this);
		btn_upgrade.setOnClickListener(this);
		btn_user_manual.setOnClickListener(this);
		btn_user_manual_video.setOnClickListener(this);
		
		// The upgrade button is shown only when Tags.IS_IN_APP is exactly 1; any other value hides
		// it and frees its layout space.
		if (Tags.IS_IN_APP == 1) {
			btn_upgrade.setVisibility(View.VISIBLE);
		} else {
			btn_upgrade.setVisibility(View.GONE);
		}

	// On the first visit selectedButton is 0, which checkStatus treats as no selection.
	checkStatus(selectedButton);
		
		
	}

	@Override
	public void onClick(View v) {
		// Each welcome case sets selectedButton and calls checkStatus before acting, so the button
		// stays highlighted even when the action is then refused or does nothing.
		switch (v.getId()) {
		case R.id.btn_saved_forms:
			selectedButton=1;
			checkStatus(selectedButton);
			AppDelegate.showFragment(getActivity(),
					new SavedFormsFragment(),
					SavedFormsFragment.class.getSimpleName());
			break;
		case R.id.btn_new_form:
			selectedButton=2;
			checkStatus(selectedButton);
			AppDelegate.showFragment(getActivity(),
					new ProjectFragment(),
					ProjectFragment.class.getSimpleName());
			break;
		case R.id.btn_about:
			selectedButton=4;
			checkStatus(selectedButton);
			AppDelegate.showFragment(getActivity(),
					new AboutFragment(),
					AboutFragment.class.getSimpleName());
			break;
		case R.id.btn_nuke_db:
			selectedButton=5;
			checkStatus(selectedButton);
			// btn_clicked is set before the subscription check, so if the check returns false, a
			// later paymentDone still knows to open the delete dialog.
			btn_clicked = Btn_clicked.NUKE_DATABASE;
			if (((MainActivity) getActivity()).subscriptionCheck(false)) {
				openDeleteDBDialog();
				deleteDBDialog.show();
			}
			break;
		case R.id.btn_export_zip:
			selectedButton=6;
			checkStatus(selectedButton);
			btn_clicked = Btn_clicked.EXPORT_ZIP;
			// The old zip and the "Electrical Panel" folder are passed to deleteRecursively before
			// the subscription check, so this happens even when the export does not go ahead.
			String sdPath = Environment.getExternalStorageDirectory().toString();
			AppDelegate.deleteRecursively(new File(sdPath + "/" + "ElectricalPanel"
					+ ".zip"));
			String sdPathJPG = Environment.getExternalStorageDirectory()
					.toString()
					+ "/";
			AppDelegate.deleteRecursively(new File(sdPathJPG + "Electrical Panel"
					+ "/"));

			if (((MainActivity) getActivity()).subscriptionCheck(false)) {
				new ExportZipAsync().execute();
			}
			
			break;
		case R.id.btn_send_feedback:
			selectedButton=7;
			checkStatus(selectedButton);
			sendFeedBack();
			break;
		case R.id.btn_upgrade:
			selectedButton=8;
			checkStatus(selectedButton);
			// Without a network connection the upgrade dialog is not shown and a toast explains
			// why.
			if (AppDelegate.haveNetworkConnection(getActivity())) {
				FragmentManager fm = getFragmentManager();
				UpgradeDialogBox dialogFragment = new UpgradeDialogBox();
				dialogFragment.show(fm,
						UpgradeDialogBox.class.getSimpleName());
			} else {
				AppDelegate
						.showToast(
								getActivity(),
								"Please make sure that your device is connected to active internet connection.");
			}
			break;
		case R.id.btn_user_manual:
			
			selectedButton=9;
			checkStatus(selectedButton);
			
			// Without write permission the copy is deferred; onRequestPermissionsResult picks it
			// up under request code 0.
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						0);

			} else {

				CopyReadAssets("ElectricalUserManual.pdf");

			}
			break;	
        case R.id.btn_neta:
		
		   selectedButton=10;
		   checkStatus(selectedButton);
			// When offline this case opens nothing and shows no message.
			if(AppDelegate.haveNetworkConnection(getActivity())){
			Uri uri=Uri.parse("http://www.netaworld.org/about-neta");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
			break;	
        case R.id.btn_user_manual_video:
    		selectedButton=12;
    		checkStatus(selectedButton);
    		startActivity(new Intent(
    				Intent.ACTION_VIEW,
    				Uri.parse("https://www.youtube.com/watch?v=odCeNLktDVY&t=2s")));
        	
    		break;	
        
        case R.id.btn_neta_graph:
        	
        	selectedButton=13;
    		checkStatus(selectedButton);
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						0);

			} else {

				CopyReadAssets("NetaGraph.pdf");

			}
        	
			break;	
        
        case R.id.btn_plangrid:
        	selectedButton=14;
    		checkStatus(selectedButton);

    		startActivity(new Intent(
    				Intent.ACTION_VIEW,
    				Uri.parse("https://www.youtube.com/watch?v=E7EIhIztA7s")));
        	
			break;	
        
		// Cancel only dismisses the dialog; the database and files are untouched.
		case R.id.btn_cancel:
			deleteDBDialog.dismiss();
			break;
		// The dialog is dismissed first, then the database is deleted, then four storage paths are
		// removed: the sqlite copy under Pictures, the hidden screenshots folder, the zip and the
		// export folder. ExportSDCard runs last, after all of them.
		case R.id.btn_ok:
			deleteDBDialog.dismiss();
			iu_dataBase.Delete_Database();
			String storagePath = Environment.getExternalStorageDirectory()
					.toString();
		
			File fileToDelete = new File(storagePath
					+ "/Pictures/sysatraDemo.sqlite");
			AppDelegate.deleteRecursively(fileToDelete);
			fileToDelete = new File(storagePath + "/.sysatra_screenshots");
			AppDelegate.deleteRecursively(fileToDelete);
			fileToDelete = new File(storagePath + "/" + "ElectricalPanel" + ".zip");
			AppDelegate.deleteRecursively(fileToDelete);
			fileToDelete = new File(storagePath + "/Electrical Panel");
			AppDelegate.deleteRecursively(fileToDelete);
			((MainActivity) getActivity()).ExportSDCard();
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The 50 ms delay is explained below; the Runnable uses getActivity(), so it must not run
		// after the fragment detaches.
		mHandler = new Handler();
		// The 50 ms delay hides the keyboard after the fragment's window has settled; onPause
		// drops it if the screen goes first, and the next onResume posts it again.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				View v = getActivity().getWindow().getDecorView().getRootView();
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                
				AppDelegate.LogT("after hide keyboard");
			}
		}, 50);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing null removes every pending post on this handler, including the keyboard-hiding
		// Runnable.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Runs on the AsyncTask worker thread. Copies each saved form's file into "Electrical Panel",
	 * indexed by its position, then zips that folder into ElectricalPanel.zip. Returns "yes" only
	 * when a zip was written. It returns "no" when the folder is missing, is not a directory or is
	 * empty, and "error" when an exception occurs.
	 */
	private String exportImages() {
		
		// forms starts empty, so a null iu_dataBase or an empty FetchData skips the copy step and
		// the folder check below decides the result.
		ArrayList<FormModel> forms = new ArrayList<FormModel>();
		if (iu_dataBase != null) {
			if (iu_dataBase.FetchData().size() > 0) {
				forms = iu_dataBase.FetchData();
				for (int i = 0; i < forms.size(); i++) {
					AppDelegate.LogT("temp array size pdf "+forms.size()+" , "+forms.get(i).getPdfname());
					// Each form's file is copied along with its position i in the list, so two
					// forms give copies for indexes 0 and 1.
					AppDelegate.copyFileAccordingToIndex(
							forms.get(i).getPdfname(), i,
							forms.get(i));
				}
				AppDelegate.LogT("array size in export is "
						+ forms.size());
			}
		}


		// sdPath already ends in "/", and another "/" is added before the folder and zip names;
		// File treats the doubled separator as one.
		String sdPath = Environment.getExternalStorageDirectory().toString()
				+ "/";
		File targetLocation = new File(sdPath + "/" + "Electrical Panel");
		try {
			File zipFile = new File(sdPath + "/" + "ElectricalPanel" + ".zip");
			String state = "no";
			if (targetLocation.exists()) {
				if (targetLocation.isDirectory()) {
					// The folder must contain at least one entry before the zip stream is opened,
					// so an empty folder never produces an empty ElectricalPanel.zip.
					if (targetLocation.listFiles().length > 0) {
						FileOutputStream fos = new FileOutputStream(
								zipFile.getAbsolutePath());

						ZipOutputStream zos = new ZipOutputStream(fos);
						AppDelegate.addDirToZipArchive(zos,
								new File(targetLocation.getAbsolutePath()),
								null);
						// Both streams are flushed and closed before state becomes "yes". An
						// exception from the zip helper skips the closes and returns "error".
						zos.flush();
						fos.flush();
						zos.close();
						fos.close();
						state = "yes";
					} else {
						state = "no";
					}
				}
			} else
				state = "no";

			return state;
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and bracket the progress dialog; only
	 * doInBackground runs exportImages on a worker thread.
	 */
	private class ExportZipAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppDelegate.showProgressDialog(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			return exportImages();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			AppDelegate.hideProgressDialog(getActivity());
			// Only "yes" means a zip exists to attach; "error" is reported as a failed export and
			// every other result as no certificates.
			if (result.equalsIgnoreCase("yes")) {
				// The zip is attached as a file Uri to an ACTION_SEND chooser started with request
				// code 101. If no activity can take it, the exception is only logged and the user
				// sees nothing.
				String sdPath = Environment.getExternalStorageDirectory().toString();
				File file = new File(sdPath + "/" + "ElectricalPanel" + ".zip");
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.setType("application/image");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

				try {
					startActivityForResult(
							Intent.createChooser(emailIntent, "Send mail..."),
							101);
				} catch (ActivityNotFoundException ex) {
					AppDelegate.LogE(ex);
				}
			} else if (result.equalsIgnoreCase("error")) {
				AppDelegate.showToast(getActivity(), "The certificates could not be exported");
			} else {
				AppDelegate.showToast(getActivity(),
						"There are no certificates");
			}
		}
	}

	/**
	 * Opens an email chooser with a fixed recipient, subject "ElectricPanel" and a prompt body. If
	 * no activity can handle it, the exception is only logged.
	 */
	private void sendFeedBack() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@mail.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ElectricPanel");
		emailIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Tell us about the app! Please let us know of any bugs you found or features you think that would make the app better.");
		try {
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		} catch (android.content.ActivityNotFoundException ex) {
			AppDelegate.LogE(ex);
		}
	}

	/**
	 * Clears every button's selected state, then selects the one whose code matches buttonCode. Codes
	 * follow onClick: 1 saved forms, 2 new form, 4 about, 5 nuke, 6 export, 7 feedback, 8 upgrade,
	 * 9 manual, 10 neta, 12 video, 13 graph, 14 plangrid. Any other value, including the initial
	 * 0, leaves nothing selected.
	 */
	private void checkStatus(int buttonCode) {
		// Every button is cleared first, so at most one button is selected after any call.
		btn_saved_forms.setSelected(false);
		btn_new_form.setSelected(false);
		btn_about.setSelected(false);
		btn_nuke_db.setSelected(false);
		btn_export_zip.setSelected(false);
		btn_send_feedback.setSelected(false);
		btn_upgrade.setSelected(false);
		btn_user_manual.setSelected(false);
		btn_neta.setSelected(false);
		btn_user_manual_video.setSelected(false);
		btn_neta_graph.setSelected(false);
		btn_plangrid.setSelected(false);
		
		switch (buttonCode) {
		case 1:
			btn_saved_forms.setSelected(true);
			break;
		case 2:
			btn_new_form.setSelected(true);
			break;
		case 4:
			btn_about.setSelected(true);
			break;
		case 5:
			btn_nuke_db.setSelected(true);
			break;
		case 6:
			btn_export_zip.setSelected(true);
			break;
		case 7:
			btn_send_feedback.setSelected(true);
			break;
		case 8:
			btn_upgrade.setSelected(true);
			break;
		case 9:
			btn_user_manual.setSelected(true);
			break;
		case 10:
			btn_neta.setSelected(true);
			break;	
		case 12:
			btn_user_manual_video.setSelected(true);
			break;
		
		case 13:
			btn_neta_graph.setSelected(true);
			break;	
			
		case 14:
			btn_plangrid.setSelected(true);
			break;	
			
		default:
			break;
		}
		
		
	}

	/**
	 * A new full-screen Dialog with no title and a transparent background is built on each call.
	 * Its two buttons are wired to this fragment's onClick, which handles them as the btn_cancel
	 * and btn_ok cases.
	 */
	private void openDeleteDBDialog() {
		deleteDBDialog = new Dialog(getActivity(),
				android.R.style.Theme_Light);
		deleteDBDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDBDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		deleteDBDialog.setContentView(R.layout.dialog_delete_db);
		// Cancelable, so back closes the dialog the same way btn_cancel does, with nothing
		// deleted.
		deleteDBDialog.setCancelable(true);

		btn_cancel = (Button) deleteDBDialog.findViewById(R.id.btn_cancel);
		btn_ok = (Button) deleteDBDialog.findViewById(R.id.btn_ok);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	/**
	 * Resumes the action stored in btn_clicked, with no second subscription check: delete opens a
	 * new confirm dialog, export starts a new ExportZipAsync.
	 */
	@Override
	public void paymentDone() {
		if (btn_clicked == Btn_clicked.NUKE_DATABASE) {
			AppDelegate.Log("onActivityResult", " NUKE database Calling");
			openDeleteDBDialog();
			deleteDBDialog.show();
		} else if (btn_clicked == Btn_clicked.EXPORT_ZIP) {
			AppDelegate.Log("onActivityResult", " EXPORT ZIP Calling");
			new ExportZipAsync().execute();
		}
	}
	
	
	/**
	 * Copies the named asset into app-private storage under the same name, then opens it with a
	 * viewer through the "com.sysatra" FileProvider authority. A copy failure is told to the
	 * user and opens no viewer. An exception with a null message would make Log.e itself throw.
	 */
	private void CopyReadAssets(String filename) {
		AssetManager assetManager = getActivity().getAssets();


		// openFileOutput writes into getFilesDir under dest.getName(), so the copy lands at the
		// path dest points to and the FileProvider Uri below resolves to it.
		File filesDir = getActivity().getFilesDir();
		File dest = new File(filesDir, filename);

		InputStream in = null;
		OutputStream out = null;
		// MODE_PRIVATE replaces any earlier copy, so every press copies the asset again.
		try {
			in = assetManager.open(filename);
			out = getActivity().openFileOutput(dest.getName(), Context.MODE_PRIVATE);
			copyFile(in, out);
			// Each stream is set to null once closed, so the finally block closes only what the
			// try left open.
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
			AppDelegate.showToast(getActivity(), getString(R.string.sorry_alert));
			// The return still runs the finally block, so a failed copy closes any open stream and
			// never opens a viewer.
			return;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				AppDelegate.LogE(e);
			}
		}

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW,FileProvider.getUriForFile(getActivity(), "com.sysatra",dest ));
			// The read grant lets the viewer app open the content Uri, and NO_HISTORY drops the
			// viewer from the back stack once the user leaves it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (Exception e) {
			AppDelegate.LogE(e);
		}

	}

	/**
	 * Reads 1024-byte chunks until read returns -1 and writes only the bytes read, so a last
	 * partial chunk, such as 200 bytes of a 2248-byte file, is written without padding. It closes
	 * neither stream; the caller does.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	
	

	/**
	 * Request code 0 is shared by the user-manual and graph buttons, so the static selectedButton tells
	 * them apart: 9 opens the manual, any other value opens the graph. The grant results are not
	 * inspected, so the copy and viewer launch run even when the permission was denied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Any other request code goes to the default handling in the superclass.
		if (requestCode != 0) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else if (selectedButton == 9) {
			CopyReadAssets("ElectricalUserManual.pdf");
		} else {
			CopyReadAssets("NetaGraph.pdf");
		}
	}
}
