/*
 * Shows an option screen for one saved form, with buttons to edit, duplicate, delete, or sign and
 * email it. The form arrives in the arguments as a parcelable plus an integer id. Edit, duplicate
 * and sign reload the record from the database by that id, while delete and the pdf_status check
 * use the parcelable copy. Each click records its button in the static status, redraws the
 * highlight, and acts only if the activity's subscription check passes. Delete and duplicate
 * finish through the handler after a delay, behind a progress dialog.
 */
package com.sysatra.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.Button;

import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.FormModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.io.File;

public class OptionFormFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so the last chosen action outlives this fragment and is highlighted again whenever
	 * the screen is built; 1 to 4 stand for edit, duplicate, delete and sign, and 0, its first
	 * value, highlights nothing.
	 */
	public static int status;
	private CECA_SharedPreferences prefs;
	private Button btn_edit, btn_duplicate, btn_delete, btn_sign_email;
	private Bundle bundle;
	/**
	 * formModel is the argument copy; duplicateFormModel is made once per view and refilled by
	 * each duplicate click, so every duplicate screen opened from this view gets the same object.
	 */
	private FormModel formModel, sendFormModel, duplicateFormModel;
	/**
	 * Database key of the form, read from the ID argument; stays 0 when there are no arguments.
	 */
	private int id;
	private IU_DataBase iu_dataBase;
	private Handler handler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.options_pressure, container, false);
		prefs = new CECA_SharedPreferences(getActivity());
		// Wipes the temporary values held in preferences each time the view is built, before any
		// button can open another screen.
		prefs.clearTempReviewDeta();
		prefs.clearTemp1Deta();
		prefs.clearTorqData();

		bundle = new Bundle();
		formModel = new FormModel();
		duplicateFormModel = new FormModel();

		// The arguments replace the bundle and model made just above; without arguments formModel
		// stays the empty model and id stays 0.
		bundle = getArguments();
		if (bundle != null) {
			formModel = bundle.getParcelable("FORM_MODEL");
			id = bundle.getInt("ID");
		}

		initView(view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A delayed pop or duplicate screen goes with the view; run later, it would find no activity.
		handler.removeCallbacksAndMessages(null);
	}

	private void initView(View view) {

		AppDelegate.hideProgressDialog(getActivity());
		((MainActivity) getActivity()).txt_header.setText("Option");
		((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
		((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
		((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
		((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
		((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
		((MainActivity) getActivity()).img_left.setClickable(true);
		// Built here on the main thread, so delayed steps run on the UI thread and can be
		// cancelled as a group.
		handler = new Handler();
		iu_dataBase = new IU_DataBase(getActivity());
		inIt(view);
		// Restores the highlight from the static status, so coming back to this screen shows the
		// last chosen action.
		checkStatus(status);
	}

	private void inIt(View view) {

		btn_edit = (Button) view.findViewById(R.id.btn_edit);
		btn_duplicate = (Button) view.findViewById(R.id.btn_duplicate);
		btn_delete = (Button) view.findViewById(R.id.btn_delete);
		btn_sign_email = (Button) view.findViewById(R.id.btn_sign_email);

		btn_edit.setOnClickListener(this);
		btn_duplicate.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_sign_email.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch stores its status and redraws the highlight before the subscription check,
		// so a button stays highlighted even when its action is refused.
		switch (v.getId()) {

			case R.id.btn_edit:
				status = 1;
				checkStatus(status);
				if (((MainActivity) getActivity()).subscriptionCheck(false)) {
					// Checked on the argument copy, not on a fresh database read; a value of 1
					// blocks editing with a toast.
					if (formModel.pdf_status == 1) {
						AppDelegate.showToast(getActivity(), "This certificate has already been signed so cannot be edited");
					} else {
						// Stores 3 under checkFormVal before opening the form screen; duplicate
						// stores 4 and sign and email stores 6.
						prefs.putIntValue("checkFormVal", 3);
						// The form screen gets a fresh database record by id rather than the
						// argument copy.
						sendFormModel = iu_dataBase.selectCertificateData(id);
						Bundle bundle = new Bundle();
						bundle.putParcelable("FORM_MODEL", sendFormModel);
						AppDelegate.showFragment(getActivity(), new NewFormPressureFragment(), R.id.container, bundle, NewFormPressureFragment.class.getSimpleName());
					}
				}
				break;
			case R.id.btn_duplicate:
				status = 2;
				checkStatus(status);
				if (((MainActivity) getActivity()).subscriptionCheck(false)) {
					openDuplicateForm();
				}
				break;
			case R.id.btn_delete:
				status = 3;
				checkStatus(status);
				if (((MainActivity) getActivity()).subscriptionCheck(false)) {
					showDeleteAlert();
				}
				break;
			case R.id.btn_sign_email:

				status = 4;
				checkStatus(status);
				if (((MainActivity) getActivity()).subscriptionCheck(false)) {

					prefs.putIntValue("checkFormVal", 6);
					Bundle bundle = new Bundle();
					bundle.putParcelable("FORM_MODEL", iu_dataBase.selectCertificateData(id));
					AppDelegate.showFragment(getActivity(), new Sign_Email_Fragment(), R.id.container, bundle, Sign_Email_Fragment.class.getSimpleName());


				}
				break;

			default:
				break;
		}
	}

	private void showDeleteAlert() {

		// Not cancelable, so the dialog closes only through Yes or No.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setMessage("Are you sure you want to delete the Form");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {


				String root;
				root = Environment.getExternalStorageDirectory().toString();
				// Screenshots live in a hidden folder on external storage, one file per form id,
				// e.g. id 12 gives "sysatra_Screenshot12.jpg".
				File myDir = new java.io.File(root + "/.sysatra_screenshots");

				String screenShot = myDir + "/sysatra_Screenshot" + formModel.getId() + ".jpg";
				AppDelegate.LogT("on click yes " + screenShot + " , " + myDir + " id " + formModel.getId());

				// A missing folder or a non-directory is only logged, and so is the result of the
				// file delete; in every case the form row is still deleted below.
				if (myDir.exists()) {
					if (myDir.isDirectory()) {
						File file = new File(screenShot);
						boolean deleted = file.delete();

						AppDelegate.LogT(" image is deleted " + deleted);

					} else {
						AppDelegate.LogT("not a directory ");
					}
				} else {
					AppDelegate.LogT("does not exists");
				}
				// The row is removed by the argument model's id, not by the id field that edit,
				// duplicate and sign use.
				iu_dataBase.deleteForm(String.valueOf(formModel.getId()));
				((MainActivity) getActivity()).ExportSDCard();
				AppDelegate.showProgressDialog(getActivity());
				dialog.dismiss();
				// Popping back is held for one second behind a progress dialog; onDestroyView
				// drops it if the screen goes first.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						getActivity().getSupportFragmentManager().popBackStack();
						AppDelegate.showToast(getActivity(), "Form deleted successfully !");
					}
				}, 1000);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.show();
	}

	/**
	 * Clears all four highlights and then sets the one for status, e.g. 3 selects only delete; any
	 * value outside 1 to 4 leaves none selected. The parameter hides the static field of the same
	 * name.
	 */
	private void checkStatus(int status) {

		btn_edit.setSelected(false);
		btn_duplicate.setSelected(false);
		btn_delete.setSelected(false);
		btn_sign_email.setSelected(false);

		switch (status) {
			case 1:
				btn_edit.setSelected(true);
				break;
			case 2:
				btn_duplicate.setSelected(true);
				break;
			case 3:
				btn_delete.setSelected(true);
				break;

			case 4:
				btn_sign_email.setSelected(true);
				break;
			default:
				break;
		}
	}


	/**
	 * Builds the copy from a fresh database read: form details are copied, the date and sort date
	 * come from AppDelegate instead of the source, and no id is set. Stores 4 under checkFormVal
	 * first.
	 */
	private void openDuplicateForm() {

		prefs.putIntValue("checkFormVal", 4);
		FormModel fm = iu_dataBase.selectCertificateData(id);

		duplicateFormModel.setP_id(fm.getP_id());
		duplicateFormModel.setPro_table_date(fm.getPro_table_date());
		duplicateFormModel.setC_name(fm.getC_name());
		duplicateFormModel.setLocation(fm.getLocation());
		duplicateFormModel.setComment(fm.getComment());
		duplicateFormModel.setDate(AppDelegate.getCurrentDateTime());
		duplicateFormModel.setCertficateSortDate(AppDelegate.insertRowDate());
		duplicateFormModel.setRepresentative(fm.getRepresentative());
		duplicateFormModel.setPlan(fm.getPlan());
		duplicateFormModel.setCategory_name(fm.getCategory_name());
		duplicateFormModel.setProject(fm.getProject());
		duplicateFormModel.setRepaired(fm.getRepaired());
		duplicateFormModel.setNot_repaired(fm.getNot_repaired());
		duplicateFormModel.setColor_code(fm.getColor_code());
		duplicateFormModel.setCode_comments(fm.getCode_comments());
		duplicateFormModel.setSpec(fm.getSpec());
		// For each of the six image slots the source has filled, the copy gets a null image and
		// empty date, temp and notes; slots empty in the source are left as the copy already has
		// them.
		if (fm.getImage1() != null) {
			duplicateFormModel.setImage1(null);
			duplicateFormModel.setI_date1("");
			duplicateFormModel.setI_temp1("");
			duplicateFormModel.setNotes("");
		}
		if (fm.getImage2() != null) {
			duplicateFormModel.setImage2(null);
			duplicateFormModel.setI_date2("");
			duplicateFormModel.setI_temp2("");
			duplicateFormModel.setNotes2("");
		}
		if (fm.getImage3() != null) {
			duplicateFormModel.setImage3(null);
			duplicateFormModel.setI_date3("");
			duplicateFormModel.setI_temp3("");
			duplicateFormModel.setNotes3("");
		}
		if (fm.getImage4() != null) {
			duplicateFormModel.setImage4(null);
			duplicateFormModel.setI_date4("");
			duplicateFormModel.setI_temp4("");
			duplicateFormModel.setNotes4("");
		}
		if (fm.getImage5() != null) {
			duplicateFormModel.setImage5(null);
			duplicateFormModel.setI_date5("");
			duplicateFormModel.setI_temp5("");
			duplicateFormModel.setNotes5("");
		}
		if (fm.getImage6() != null) {
			duplicateFormModel.setImage6(null);
			duplicateFormModel.setI_date6("");
			duplicateFormModel.setI_temp6("");
			duplicateFormModel.setNotes6("");
		}

		AppDelegate.LogT("duplicate model id is " + duplicateFormModel.getId());

		// The progress dialog stays up across the 500 ms wait; this class hides it only in
		// initView.
		AppDelegate.showProgressDialog(getActivity());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putParcelable("DUPLICATE_MODEL", duplicateFormModel);
				AppDelegate.showFragment(getActivity(), new DuplicateFormPressureFragment(), R.id.container, bundle,
						DuplicateFormPressureFragment.class.getSimpleName());
			}
		}, 500);

	}
}
