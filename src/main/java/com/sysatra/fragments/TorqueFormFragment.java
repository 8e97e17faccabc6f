/*
 * Shows a torque entry form inside MainActivity, either for a new entry built from a
 * TorqueSettingsModel passed in the arguments (pos -1) or for editing a saved SaveTorqueModel (any
 * other pos). initView sets up MainActivity's header controls and reads the arguments, then
 * putTorqueValues or setDataFromBundle sets hints, visibility and values by the category in
 * torq_val, filling the AWG and mm spinners, which follow each other by index. Saving runs
 * BlankFieldValidation first; saveData then copies the form into saveTorqueModel, hands it to
 * CECA_SharedPreferences, records the outcome in the static torqSave and pops the back stack.
 * Cancel also records into torqSave before popping.
 */
package com.sysatra.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.SaveTorqueModel;
import com.sysatra.models.TorqueSettingsModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * One onClick serves both this form's own views and the MainActivity header views (save, cancel,
 * back arrow) that initView and onResume point at this fragment.
 */
public class TorqueFormFragment extends Fragment implements View.OnClickListener {
    /**
     * Static outcome flag, kept across instances: 1 after saving a new entry, 3 after saving an
     * edit, 2 after cancel; 0 until one of these happens.
     */
    public static int torqSave = 0;
    private MaterialEditText edt_initial_date, edt_qty, edt_feeder;
    private TextView txt_torq, txt_name, txt_hex, txt_hex_bolts_val, txt_torq_val_yes;
    private ImageView img_yes, img_no;
    private RelativeLayout rl_edt_txt, rl_hex_bolts;
    private EditText txt_torq_val;
    /**
     * Settings row for a new entry; only replaced from the arguments when pos is -1, otherwise it
     * stays the empty instance made in initView.
     */
    private TorqueSettingsModel model;
    private LinearLayout rl_spin_awg, rl_spin_mm, llScrew;
    private Spinner spin_mm, spin_awg;
    /**
     * Form category: 1 to 6 use the wire size spinners, 7 uses the hex bolt row instead; other
     * values match no branch, so hints and visibility keep their layout defaults.
     */
    private int torq_val;
    private String str_name;
    /**
     * Record that saveData fills and stores; in the edit path it is the parcelable from the
     * arguments, so saving writes into that same object.
     */
    private SaveTorqueModel saveTorqueModel;
    private CECA_SharedPreferences prefs;
    private Bundle bundle;
    private EditText edt_screw;
    /**
     * Static, so when the arguments are null it keeps the value left by the last instance that
     * read them; -1 selects the new entry path everywhere in this class.
     */
    public static int bundlePos = -1;
    /**
     * Split wire size lists; the AWG and mm spinners are paired by position, so item i of one list
     * is meant to match item i of the other.
     */
    private String[] str_arr_awg, str_arr_mm;
    private ArrayAdapter<String> adapterAWG, adapterMM;

    private String str_qty;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.torque_code_form, container, false);
        // Created before initView so saveData always has a preferences object to store into.
        prefs = new CECA_SharedPreferences(getActivity());
        initView(rootView);

        return rootView;
    }

    //init view
    private void initView(View rootView) {

        ((MainActivity) getActivity()).txt_header.setText("Detail Settings");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).rl_save.setOnClickListener(this);
        ((MainActivity) getActivity()).txt_cancel.setOnClickListener(this);
        ((MainActivity) getActivity()).img_left.setClickable(false);

        // Empty defaults so later code never starts from null objects: the new path fills this
        // saveTorqueModel in saveData, and the edit path leaves this model in place.
        saveTorqueModel = new SaveTorqueModel();
        bundle = new Bundle();
        model = new TorqueSettingsModel();

        spin_mm = (Spinner) rootView.findViewById(R.id.spin_mm);
        spin_awg = (Spinner) rootView.findViewById(R.id.spin_awg);

        edt_initial_date = (MaterialEditText) rootView.findViewById(R.id.edt_initial_date);
        edt_qty = (MaterialEditText) rootView.findViewById(R.id.edt_qty);
        edt_feeder = (MaterialEditText) rootView.findViewById(R.id.edt_feeder);

        rl_edt_txt = (RelativeLayout) rootView.findViewById(R.id.rl_edt_txt);

        rl_spin_awg = (LinearLayout) rootView.findViewById(R.id.rl_spin_awg);
        rl_spin_mm = (LinearLayout) rootView.findViewById(R.id.rl_spin_mm);
        rl_hex_bolts = (RelativeLayout) rootView.findViewById(R.id.rl_hex_bolts);
        txt_hex_bolts_val = (TextView) rootView.findViewById(R.id.txt_hex_bolts_val);

        txt_hex = (TextView) rootView.findViewById(R.id.txt_hex);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_torq = (TextView) rootView.findViewById(R.id.txt_torq);
        txt_torq_val_yes = (TextView) rootView.findViewById(R.id.txt_torq_val_yes);
        llScrew = (LinearLayout) rootView.findViewById(R.id.llScrew);
        edt_screw = (EditText) rootView.findViewById(R.id.edt_screw);
        txt_torq_val = (EditText) rootView.findViewById(R.id.txt_torq_val);

        img_yes = (ImageView) rootView.findViewById(R.id.img_yes);
        img_no = (ImageView) rootView.findViewById(R.id.img_no);

        // Taps on the spinner containers only hide the keyboard (see onClick); the spinners open
        // on their own.
        rl_spin_awg.setOnClickListener(this);
        rl_spin_mm.setOnClickListener(this);
        img_no.setOnClickListener(this);
        img_yes.setOnClickListener(this);

        // getArguments returns null when the fragment was created without arguments, which only
        // logs and leaves the form unfilled.
        bundle = this.getArguments();

        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "pos" take the edit
            // branch, not the new entry one.
            bundlePos = bundle.getInt("pos");
            if (bundlePos == -1) {
                // New entry: the settings row, the category and the header text arrive as separate
                // extras.
                model = bundle.getParcelable("TORQ_MODEL");
                torq_val = bundle.getInt("TORQ_VALUE");
                str_name = bundle.getString("TORQ_NAME");
                putTorqueValues();
            }
            else {
                // Edit: category and header come from the saved record; if the parcelable is
                // missing nothing is filled, and saveTorqueModel is null for the rest of the
                // fragment's life.
                saveTorqueModel = bundle.getParcelable("TORQ_MODEL");
                if (saveTorqueModel != null) {
                    torq_val = saveTorqueModel.getTorqValInArray();
                    str_name = saveTorqueModel.getTorq_header();
                    setDataFromBundle();
                }
            }
        }
        else
            AppDelegate.LogT("bundle is null");
    }

    //fill the form from a saved torque entry
    private void setDataFromBundle() {
        // Header first, because the following check reads the text back from txt_name rather than
        // from str_name.
        txt_name.setText(str_name);

        // A "PER MANUFACTURER" header means the torque was typed in, so the edit box is shown and
        // refilled with the saved ft-lb value; otherwise the fixed value label is shown.
        if (txt_name.getText().toString().contains("PER MANUFACTURER")) {
            rl_edt_txt.setVisibility(View.VISIBLE);
            txt_torq_val_yes.setVisibility(View.GONE);
            txt_torq_val.setText(saveTorqueModel.getTorq_ft_lb());
        } else {
            rl_edt_txt.setVisibility(View.GONE);
            txt_torq_val_yes.setVisibility(View.VISIBLE);
        }

        // Each category sets the feeder hint and floating label to its own wording, then restores
        // the saved texts; categories 1 to 6 rebuild both spinners, 7 swaps them for the hex bolt
        // row.
        if (torq_val == 1){
            edt_feeder.setHint("Feeder Name");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Feeder Name");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
        }
        else if (torq_val == 3){
            edt_feeder.setHint("DIST. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("DIST. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());
        }
        else if (torq_val == 7){
            // model here is whatever initView left: in the edit path that is the empty instance,
            // not settings data.
            AppDelegate.LogT("hex bolts val "+model.getHex_bolt_size()+" , "+model.getStr_sae_text());
            edt_feeder.setHint("Equipment Name");
            edt_qty.setHint("Qty-Bolts");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Equipment Name");
            edt_qty.setFloatingLabelText("Qty-Bolts");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.VISIBLE);
            rl_spin_awg.setVisibility(View.GONE);
            rl_spin_mm.setVisibility(View.GONE);
            txt_hex_bolts_val.setText(saveTorqueModel.getHex_bolt());
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());
            // For category 7 the edit box depends on whether a ft-lb value was saved, overriding
            // the header check above; e.g. a saved "45" shows the box with 45, an empty or null
            // value shows the label.
            if (saveTorqueModel.getTorq_ft_lb() == null
                    || saveTorqueModel.getTorq_ft_lb().equalsIgnoreCase("")) {
                rl_edt_txt.setVisibility(View.GONE);
                txt_torq_val_yes.setVisibility(View.VISIBLE);
            } else {
                rl_edt_txt.setVisibility(View.VISIBLE);
                txt_torq_val_yes.setVisibility(View.GONE);
                txt_torq_val.setText(saveTorqueModel.getTorq_ft_lb());
            }
        }
        else if (torq_val == 2){
            edt_feeder.setHint("Panel Feeder Name");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Panel Feeder Name");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());

        }
        else if (torq_val == 4){
            edt_feeder.setHint("DIST. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("DIST. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());

        }
        else if (torq_val == 5){
            edt_feeder.setHint("BRANCH. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("BRANCH. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());

        }
        else if (torq_val == 6){
            edt_feeder.setHint("BRANCH. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("BRANCH. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            edt_feeder.setText(saveTorqueModel.getFeeder_name());
            edt_qty.setText(saveTorqueModel.getQty());
            edt_initial_date.setText(saveTorqueModel.getInitial_date());

        }

        // Restores the seal pair: "YES" in any case selects yes, any other value selects no; a
        // null seal value would throw here.
        if (saveTorqueModel.getSeal_val().equalsIgnoreCase("YES")) {
            img_yes.setSelected(true);
            img_no.setSelected(false);
        } else {
            img_yes.setSelected(false);
            img_no.setSelected(true);
        }
    }

    //put torque values of a new entry in the view
    private void putTorqueValues() {
        // Same header rule as setDataFromBundle, but the edit box starts empty because a new entry
        // has no typed value yet.
        txt_name.setText(str_name);

        // Prefixes the torque label with the settings row's name, e.g. "X" becomes "X - ".
        if (model != null && model.getTorq_neta() != null) {
            txt_torq.setText(model.getTorq_neta() + " - ");
        }

        if (txt_name.getText().toString().contains("PER MANUFACTURER")) {
            rl_edt_txt.setVisibility(View.VISIBLE);
            txt_torq_val_yes.setVisibility(View.GONE);
        } else {
            rl_edt_txt.setVisibility(View.GONE);
            txt_torq_val_yes.setVisibility(View.VISIBLE);
        }

        // Every category of a new entry starts with seal set to no.
        if (torq_val == 1){
            edt_feeder.setHint("Feeder Name");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Feeder Name");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
        }
        else if (torq_val == 3){
            edt_feeder.setHint("DIST. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("DIST. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
        }
        else if (torq_val == 7){
            AppDelegate.LogT("hex bolts val "+model.getHex_bolt_size()+" , "+model.getStr_sae_text());
            edt_feeder.setHint("Equipment Name");
            edt_qty.setHint("Qty-Bolts");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Equipment Name");
            edt_qty.setFloatingLabelText("Qty-Bolts");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.VISIBLE);
            rl_spin_awg.setVisibility(View.GONE);
            rl_spin_mm.setVisibility(View.GONE);
            // Hex bolt size comes from the settings row; saveData later reads it back from this
            // label.
            txt_hex_bolts_val.setText(model.getHex_bolt_size());
            img_yes.setSelected(false);
            img_no.setSelected(true);
            // For category 7 the edit box depends on the SAE 1/2 value equalling "PER
            // MANUFACTURER", overriding the header check above; a null value would throw.
            if (model.getSae_1_2().equalsIgnoreCase("PER MANUFACTURER")) {
                rl_edt_txt.setVisibility(View.VISIBLE);
                txt_torq_val_yes.setVisibility(View.GONE);
            }
            else {
                rl_edt_txt.setVisibility(View.GONE);
                txt_torq_val_yes.setVisibility(View.VISIBLE);
            }
        }
        else if (torq_val == 2){
            edt_feeder.setHint("Panel Feeder Name");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("Panel Feeder Name");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
            // Categories 2, 4 and 6 show the screwdriver row when the ft-lb value is exactly "TYPE
            // IN SETTING" (any case); 1, 3 and 5 leave that row at its layout visibility.
            if (model.getTorq_ft_lb().equalsIgnoreCase("TYPE IN SETTING"))
                llScrew.setVisibility(View.VISIBLE);
            else
                llScrew.setVisibility(View.GONE);

        }
        else if (torq_val == 4){
            edt_feeder.setHint("DIST. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("DIST. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
            if (model.getTorq_ft_lb().equalsIgnoreCase("TYPE IN SETTING"))
                llScrew.setVisibility(View.VISIBLE);
            else
                llScrew.setVisibility(View.GONE);
        }
        else if (torq_val == 5){
            edt_feeder.setHint("BRANCH. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("BRANCH. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
        }
        else if (torq_val == 6){
            edt_feeder.setHint("BRANCH. WIRE-NAME");
            edt_qty.setHint("Qty");
            edt_initial_date.setHint("Initial/Date");
            edt_feeder.setFloatingLabelText("BRANCH. WIRE-NAME");
            edt_qty.setFloatingLabelText("Qty");
            edt_initial_date.setFloatingLabelText("Initial/Date");
            rl_hex_bolts.setVisibility(View.GONE);
            selectSpinAWG();
            selectSpinMM();
            img_yes.setSelected(false);
            img_no.setSelected(true);
            if (model.getTorq_ft_lb().equalsIgnoreCase("TYPE IN SETTING"))
                llScrew.setVisibility(View.VISIBLE);
            else
                llScrew.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the AWG items by splitting a space separated list, e.g. "14 12 10" gives three items;
     * the list comes from the settings row when it has one, else from the saved record.
     */
    private void selectSpinAWG() {

        if (model != null
                && model.getWire_size_awg() != null)
            str_arr_awg = model.getWire_size_awg().split(" ");
        else
            str_arr_awg = saveTorqueModel.getAwgArray().split(" ");

        // Creating adapter for spinner
        adapterAWG = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_torq_layout, str_arr_awg);
        // Dropdown layout
        adapterAWG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spin_awg.setAdapter(adapterAWG);

        // Moves the mm spinner to the same index, keeping the pair aligned; setting a spinner to
        // the position it already has does not fire again, so the two settle after one round.
        spin_awg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                AppDelegate.hideKeyBoard(getActivity());
                AppDelegate.LogT("selected spin item is " + position + " , "
                        + spin_awg.getSelectedItem());
                spin_mm.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Restores the saved AWG choice in edit mode; e.g. saved "10" in "14 12 10" selects index
        // 2, and the listener then moves the mm spinner to index 2 as well.
        if (saveTorqueModel != null && saveTorqueModel.getSpin_awg() != null
                && !saveTorqueModel.getSpin_awg().equalsIgnoreCase("")) {
            for (int i = 0; i < str_arr_awg.length; i++) {
                // The saved value is a whole spinner entry, so only an equal entry matches.
                if (str_arr_awg[i].equals(saveTorqueModel.getSpin_awg())) {
                    spin_awg.setSelection(i);
                    break;
                }
            }
        }

    }

    //select spinner
    private void selectSpinMM() {
        // Builds the mm items the same way as selectSpinAWG; it restores no saved choice, so its
        // position comes only from the AWG listener or the user.
        if (model != null
                && model.getWire_size_mm() != null)
            str_arr_mm = model.getWire_size_mm().split(" ");
        else
            str_arr_mm = saveTorqueModel.getMmArray().split(" ");
        // Creating adapter for spinner
        adapterMM = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_torq_layout, str_arr_mm);
        // Dropdown layout
        adapterMM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spin_mm.setAdapter(adapterMM);
        // Mirror of the AWG listener: the AWG spinner follows the mm index.
        spin_mm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                AppDelegate.hideKeyBoard(getActivity());
                AppDelegate.LogT("selected spin item is " + position + " , "
                        + spin_mm.getSelectedItem());
                spin_awg.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        // img_yes and img_no act as a pair: selecting one always clears the other.
        switch (v.getId()) {
            case R.id.img_no:
                AppDelegate.hideKeyBoard(getActivity());
                img_no.setSelected(true);
                img_yes.setSelected(false);
                break;
            case R.id.img_yes:
                AppDelegate.hideKeyBoard(getActivity());
                img_no.setSelected(false);
                img_yes.setSelected(true);
                break;
            // The save control is disabled before saveData, which also checks the fields; without
            // an activity nothing is saved.
            case R.id.rl_save:
                if (getActivity() != null) {
                    AppDelegate.disableButton(((MainActivity) getActivity()).rl_save);
                    saveData();
                }
                else
                    AppDelegate.LogT("rl save get activity null");
                break;
            // Reached only through the listener attached in onResume.
            case R.id.img_left:
                getActivity().onBackPressed();
                break;
            case R.id.txt_cancel:
                // Cancel records 2, distinct from the save outcomes 1 and 3, then pops one back
                // stack entry.
                torqSave = 2;
                try {
                AppDelegate.hideKeyBoard(getActivity());
                getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
                break;
            // Hides the keyboard when a spinner container is tapped; errors are only logged.
            case R.id.rl_spin_awg:
                try {
                    AppDelegate.hideKeyBoard(getActivity());
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
                break;
            case R.id.rl_spin_mm:
                try {
                    AppDelegate.hideKeyBoard(getActivity());
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // setOnClickListener also makes the arrow clickable again, undoing setClickable(false)
        // from initView, so the back arrow works only once the fragment has resumed.
        super.onResume();
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);
    }

    // save the data in prefs and return to the list
    private void saveData() {

        // Nothing is saved when a field is missing; BlankFieldValidation has already shown the
        // toast.
        if (!BlankFieldValidation()) {
            str_qty = edt_qty.getText().toString().trim();
            // strip leading zeros but keep a single "0"
             str_qty = str_qty.replaceFirst("^0+(?!$)", "");
            saveTorqueModel.setQty(str_qty);
            saveTorqueModel.setFeeder_name(edt_feeder.getText().toString());
            saveTorqueModel.setInitial_date(edt_initial_date.getText().toString());
            // The category is stored twice, in torq_cat and through setTorqValInArray; the edit
            // path reads it back through getTorqValInArray.
            saveTorqueModel.torq_cat = torq_val;
            // Spinner choices are stored only for categories 1 to 6; for 7 the record keeps
            // whatever it held.
            if (spin_awg != null && torq_val > 0 && torq_val <7)
                saveTorqueModel.setSpin_awg(spin_awg.getSelectedItem().toString());
            if (spin_mm != null && torq_val > 0 && torq_val <7)
                saveTorqueModel.setSpin_mm(spin_mm.getSelectedItem().toString());
            // Stored for every category; for 1 to 6 it is the text of the hidden hex bolt label.
            saveTorqueModel.setHex_bolt(txt_hex_bolts_val.getText().toString());

            saveTorqueModel.setTorq_header(txt_name.getText().toString());
            saveTorqueModel.setTorq_neta_val("YES");
            saveTorqueModel.setTorqValInArray(torq_val);
            // isShown is true only when the edit box and all its parents are visible; then the
            // typed value goes into both ft-lb and SAE 1/2, otherwise ft-lb comes from the
            // settings row (new) or stays as saved (edit).
            if (rl_edt_txt.isShown()) {
                saveTorqueModel.setTorq_ft_lb(txt_torq_val.getText().toString().trim());
                saveTorqueModel.setSae_12(txt_torq_val.getText().toString().trim());
            }
            else
                if (bundlePos == -1)
                    saveTorqueModel.setTorq_ft_lb(model.getTorq_ft_lb());
                else
                    saveTorqueModel.setTorq_ft_lb(saveTorqueModel.getTorq_ft_lb());

            // If neither image were selected the seal value would stay unchanged, but both setup
            // paths always select one.
            if (img_yes.isSelected())
                saveTorqueModel.setSeal_val("YES");
            else if (img_no.isSelected())
                saveTorqueModel.setSeal_val("NO");

            try {
                AppDelegate.hideKeyBoard(getActivity());
                // New entry: copies the reference data from the settings row, records 1 and pops
                // two back stack entries rather than one.
                if (bundlePos == -1) {
                    saveTorqueModel.setTorq_neta(model.getTorq_neta());
                    saveTorqueModel.setThread_inch(model.getThread_per_inch());
                    // SAE 1/2 comes from the settings row only when it was not typed, so the value
                    // set above is not overwritten.
                    if (!rl_edt_txt.isShown())
                        saveTorqueModel.setSae_12(model.getSae_1_2());
                    saveTorqueModel.setStr_sae_1_2_text(model.getStr_sae_text());
                    saveTorqueModel.setAcross_flat(model.getAccross_flat());
                    saveTorqueModel.setAwgArray(model.getWire_size_awg());
                    saveTorqueModel.setMmArray(model.getWire_size_mm());
                    prefs.setSaveTorqueModel(saveTorqueModel);
                    torqSave = 1;
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                else {
                    // Edit: each setter here gets the record's own value back, so these fields
                    // keep what was saved; records 3 and pops one entry.
                    torqSave = 3;
                    saveTorqueModel.setTorq_neta(saveTorqueModel.getTorq_neta());
                    saveTorqueModel.setThread_inch(saveTorqueModel.getThread_inch());
                    if (!rl_edt_txt.isShown())
                        saveTorqueModel.setSae_12(saveTorqueModel.getSae_12());
                    saveTorqueModel.setStr_sae_1_2_text(saveTorqueModel.getStr_sae_1_2_text());
                    saveTorqueModel.setAcross_flat(saveTorqueModel.getAcross_flat());
                    saveTorqueModel.setAwgArray(saveTorqueModel.getAwgArray());
                    saveTorqueModel.setMmArray(saveTorqueModel.getMmArray());
                    prefs.setSaveTorqueModel(saveTorqueModel);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } catch (Exception e) {
                AppDelegate.LogE(e);
            }
        }
    }

    // blank field validation, returns true if a field is missing
    private boolean BlankFieldValidation() {

        // Checks run in order and stop at the first missing field, so one toast names one field;
        // true means a field is missing.
        boolean check = false;
        if (!AppDelegate.isValidString(edt_initial_date.getText().toString().trim())) {
            check = true;
            AppDelegate.showToast(getActivity(), "Please enter Initial/Date");
        } else if (!AppDelegate.isValidString(edt_qty.getText().toString().trim())) {
            check = true;
            AppDelegate.showToast(getActivity(), "Please enter Quantity");
        } else if (!AppDelegate.isValidString(edt_feeder.getText().toString().trim())) {
            check = true;
            // Uses the category's hint, e.g. "Please enter Equipment Name" for category 7.
            AppDelegate.showToast(getActivity(), "Please enter "
                    + edt_feeder.getHint());
        } else if (rl_edt_txt.isShown()) {
            if (!AppDelegate.isValidString(txt_torq_val.getText().toString().trim())) {
                check = true;
                // An edit names the saved entry's torque, a new entry the settings row's.
                AppDelegate.showToast(getActivity(), "Please enter "+(bundlePos == -1 ? model.getTorq_neta() : saveTorqueModel.getTorq_neta())+" value");
            }
            else if (llScrew.isShown()) {
                if (!AppDelegate.isValidString(edt_screw.getText().toString().trim())) {
                    check = true;
                    AppDelegate.showToast(getActivity(), "Please enter Screw driver across the flats torque value");
                }
            }
        }
        // Callers save only when this returns false.
        return check;
    }
}
