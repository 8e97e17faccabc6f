/*
 * Shows an option screen for one saved form, with edit, duplicate, delete and sign-and-email
 * buttons, taking the form as a parcelable and its id from the arguments. Edit and duplicate skip
 * the subscription check while a counter kept in preferences under EDIT_DELETE is below 50, each
 * such use adding one; from 50 on they need the activity's subscription check. Delete always adds
 * one to the counter and asks for confirmation, and sign and email opens at once with neither
 * gate. Delete and duplicate continue through a handler after a delay.
 */
package com.sysatra.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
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

public class OptionFromCertificationFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so the last chosen action stays highlighted across instances; 1 to 4 are edit,
	 * duplicate, delete and sign, and 0, its first value, highlights nothing.
	 */
	public static int status;
	private CECA_SharedPreferences prefs;
	private Button btn_edit, btn_duplicate, btn_delete, btn_sign_email;
	private Bundle bundle;
	private FormModel formModel, sendFormModel, duplicateFormModel;
	private IU_DataBase iu_dataBase;
	/**
	 * Database key of the form from the ID argument; 0 when there are no arguments.
	 */
	private int id;
	private Handler handler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.options_pressure, container, false);
		prefs = new CECA_SharedPreferences(getActivity());
		prefs.clearTempReviewDeta();
		prefs.clearTemp1Deta();
		prefs.clearTorqData();
		// Also resets a static text field of NewFormPressureFragment, shared with that screen,
		// each time this view is built.
		NewFormPressureFragment.temp_cancel_txt = "";

		bundle = new Bundle();
		formModel = new FormModel();
		duplicateFormModel = new FormModel();

		// The arguments replace the bundle and model made above; without them formModel stays
		// empty and id stays 0.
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
		// Made on the main thread so delayed steps run on the UI thread and onDestroyView can
		// cancel them all at once.
		handler = new Handler();
		iu_dataBase = new IU_DataBase(getActivity());
		inIt(view);
		// Redraws the highlight from the static status left by the last click.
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
		// Each branch sets status and the highlight before any gate, so a refused action still
		// shows as chosen.
		switch (v.getId()) {

			case R.id.btn_edit:
				status = 1;
				checkStatus(status);
				// The default of 51 treats a missing key as at the limit, so the subscription path
				// is taken until a value is stored. E.g. stored 49: edit opens and stores 50, and
				// the next edit goes through subscriptionCheck.
				if (prefs.getEditDeleteValue("EDIT_DELETE", 51) < 50) {

					AppDelegate.LogT("edit btn in if " + prefs.getEditDeleteValue("EDIT_DELETE", 51));
					prefs.putEditDeleteValue("EDIT_DELETE", prefs.getEditDeleteValue("EDIT_DELETE", 51) + 1);
					// checkFormVal is 1 for edit here, 2 for duplicate and 5 for sign and email.
					prefs.putIntValue("checkFormVal", 1);
					// The form screen gets a fresh database record by id, not the argument copy.
					sendFormModel = iu_dataBase.selectCertificateData(id);
					Bundle bundle = new Bundle();
					bundle.putParcelable("FORM_MODEL", sendFormModel);
					AppDelegate.showFragment(getActivity(), new NewFormPressureFragment(), R.id.container, bundle, NewFormPressureFragment.class.getSimpleName());

				} else {
					// At 50 or more the counter is no longer raised; only the subscription check
					// decides.
					AppDelegate.LogT("edit btn in else if " + prefs.getEditDeleteValue("EDIT_DELETE", 51));


					if (((MainActivity) getActivity()).subscriptionCheck(false)) {

						prefs.putIntValue("checkFormVal", 1);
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

				// Same rule as edit: below 50 the counter goes up by one and the duplicate opens
				// without the subscription check.
				if (prefs.getEditDeleteValue("EDIT_DELETE", 51) < 50) {
					prefs.putEditDeleteValue("EDIT_DELETE", prefs.getEditDeleteValue("EDIT_DELETE", 51) + 1);
					openDuplicateForm();
				} else {
					if (((MainActivity) getActivity()).subscriptionCheck(false)) {
						openDuplicateForm();
					}
				}

				break;
			case R.id.btn_delete:
				status = 3;
				checkStatus(status);
				// Raised with no limit check and no subscription check, so deletes push edit and
				// duplicate toward the gate; a missing key goes straight to 52.
				prefs.putEditDeleteValue("EDIT_DELETE", prefs.getEditDeleteValue("EDIT_DELETE", 51) + 1);
				showDeleteAlert();
				break;

			case R.id.btn_sign_email:
				status = 4;
				checkStatus(status);
				// Sign and email neither reads nor raises the counter and skips the subscription
				// check.
				prefs.putIntValue("checkFormVal", 5);
				Bundle bundle = new Bundle();
				bundle.putParcelable("FORM_MODEL", iu_dataBase.selectCertificateData(id));
				AppDelegate.showFragment(getActivity(), new Sign_Email_Fragment(), R.id.container, bundle, Sign_Email_Fragment.class.getSimpleName());


				break;

			default:
				break;
		}
	}

	private void showDeleteAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Not cancelable, so only Yes or No closes the dialog.
		builder.setCancelable(false);
		builder.setTitle(getResources().getString(R.string.delete_certification));
		builder.setMessage("Are you sure you want to delete the Form");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the database row is removed, by the argument model's id rather than the id
				// field.
				iu_dataBase.deleteForm(String.valueOf(formModel.getId()));
				((MainActivity) getActivity()).ExportSDCard();
				AppDelegate.showProgressDialog(getActivity());
				dialog.dismiss();
				// After one second the back stack is popped, unless onDestroyView dropped it
				// because the screen went first.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						getActivity().getSupportFragmentManager().popBackStack();
						AppDelegate.showToast(getActivity(), "Form deleted successfully !");
					}
				}, 1000);
			}
		});
		// Setting Negative "NO" Btn
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		// Showing Alert Message
		builder.show();
	}

	/**
	 * Clears all four highlights, then selects the one for status, e.g. 2 selects only duplicate;
	 * values outside 1 to 4 leave none selected. The parameter hides the static field.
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
	 * Copies form details from a fresh database read into the reused duplicate model; the date and
	 * sort date come from AppDelegate, and no id is set.
	 */
	private void openDuplicateForm() {

		prefs.putIntValue("checkFormVal", 2);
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
		duplicateFormModel.setCode_comments(fm.getCode_comments());
		duplicateFormModel.setSpec(fm.getSpec());
		// For each of the six image slots filled in the source, the copy gets a null image and
		// empty date, temp and notes; empty source slots leave the copy's slot as it is.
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

		// The progress dialog stays up through the 500 ms wait; this class hides it only in
		// initView.
		AppDelegate.showProgressDialog(getActivity());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putParcelable("DUPLICATE_MODEL", duplicateFormModel);
				AppDelegate.showFragment(getActivity(), new DuplicateFormPressureFragment(), R.id.container, bundle, DuplicateFormPressureFragment.class.getSimpleName());
			}
		}, 500);

	}
}
