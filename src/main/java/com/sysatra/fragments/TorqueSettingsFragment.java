/*
 * Shows torque tables for wire sizes and hex bolts, and opens a form for the row the user taps.
 * When the view is built, a full-screen dialog asks for one of seven categories, unless this same
 * instance is coming back with a category already chosen. The pick sets torq_value, cat_value and
 * netaOrManufac and calls one of thirteen table builders. Each builder clears the shared
 * arrayList, appends new TorqueSettingsModel rows and posts message 1 to mHandler, which refreshes
 * the adapter afterwards. The NETA and manufacturer buttons rebuild a wire category's list, and a
 * row tap hands the row, torq_value and a header to TorqueFormFragment in a Bundle.
 */
package com.sysatra.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import carbon.widget.Button;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.TorqueSettingsAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.TorqueSettingsModel;
import com.electrical.R;

import java.util.ArrayList;

/**
 * The fragment is its own click listener for the two source buttons, the eight dialog labels and,
 * from onResume, MainActivity's img_left. onClick tells them apart only by view id, so a new
 * clickable view registered with this must get its own case in that switch or its clicks do
 * nothing.
 */
public class TorqueSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * torq_value and netaOrManufac are static, so they outlive this fragment instance. When this
     * instance's view is made again, initView reads them to rebuild the last list without the
     * dialog.
     * torq_value uses 0 for none, 1 to 6 for the wire categories and 7 for equipment.
     * netaOrManufac is 1 for NETA, 2 for manufacturer and 0 for equipment.
     */
    public static int torq_value = 0, netaOrManufac;
    /**
     * Rows on screen. The adapter built in initView holds this list, and each table builder clears
     * and refills it in place instead of replacing it, so the adapter and onItemClick keep seeing
     * the same object. initView assigns a new list on every view creation, so an adapter left from
     * an earlier view of this instance keeps the old list.
     */
    private ArrayList<TorqueSettingsModel> arrayList;
    /**
     * Category picked in this instance's dialog, with the same numbers as torq_value. Unlike
     * torq_value it is an instance field, so a new instance starts at 0. The NETA and manufacturer
     * cases in onClick rebuild a list only for 1 to 6; with 0 or 7 they change netaOrManufac and
     * nothing else.
     */
    private int cat_value;
    /**
     * Header text passed to the form as TORQ_NAME: the category label, plus the button label for
     * wire categories. It stays null until onClick sets it; a list rebuilt from torq_value belongs
     * to an instance whose dialog already set it.
     */
    private String str_name_header;
    /**
     * ListView that shows arrayList through adapter; its item listener, set in initView, opens the
     * form for the tapped row.
     */
    private ListView list_torque;
    /**
     * Group that is shown only while a wire category (1 to 6) is active, and hidden before any
     * pick, for equipment, on cancel and on the dialog's back key.
     */
    private LinearLayout ll_torque;
    /**
     * Category picker made by openSelectTorqueCategoryDialog. It stays null until that method
     * runs, which is why onDestroyView checks it before dismissing.
     */
    private Dialog torqueCategoryDialog;
    /**
     * Built anew in every initView over that view's arrayList; mHandler calls notifyDataSetChanged
     * on it after each builder has refilled the list.
     */
    private TorqueSettingsAdapter adapter;
    /**
     * Source buttons. Their selected state marks the active source, and for wire categories their
     * text is appended to the label text to form str_name_header.
     */
    private Button btn_neta, btn_manufacturer;
    /**
     * Labels inside the category dialog, bound only in openSelectTorqueCategoryDialog. Their text
     * feeds txt_subject and str_name_header, and initView reads it again when this instance
     * rebuilds its view. txt_subject is the exception: it lives in the fragment's own layout and
     * is bound again in each initView.
     */
    private TextView txt_panel, txt_distribution, txt_equipment,
            txt_cancel_dialog, txt_panel_external, txt_distribution_external,
            txt_branch_lug, txt_branch_screw, txt_subject;
    /**
     * Scratch slot for the row being built. Each builder assigns a new object before every row, so
     * moving the slot on leaves rows already added to arrayList untouched.
     */
    private TorqueSettingsModel model;
    /**
     * Created in setHandler on the thread that runs onCreateView. The builders post to it so the
     * adapter refresh happens only after the current call has returned.
     */
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach the view here as well and the manager's own
        // add would then fail.
        View view = inflater.inflate(R.layout.torque_setting, container, false);
        setHandler();
        initView(view);
        return view;
    }

    /**
     * Sets MainActivity's header, binds the fragment views, then either opens the category dialog
     * or refills the list from the static choice, and finally wires the adapter and the row tap.
     * The list is filled before the adapter exists; that works only because the builders refresh
     * through mHandler instead of touching adapter directly.
     */
    private void initView(View view) {

        ((MainActivity) getActivity()).txt_header.setText("Torque Settings");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        // A new list for each view creation. The builders below fill this object, and the adapter
        // made at the end of this method is built over it.
        arrayList = new ArrayList<>();
        ll_torque = view.findViewById(R.id.ll_torque);
        btn_neta = view.findViewById(R.id.btn_neta);
        btn_manufacturer = view.findViewById(R.id.btn_manufacturer);
        list_torque = view.findViewById(R.id.list_torque);
        txt_subject = view.findViewById(R.id.txt_subject);
        // Hidden until a wire category is chosen; the branches below make it visible again for 1
        // to 6 and leave it hidden for 7.
        ll_torque.setVisibility(View.GONE);
        // Both buttons go to the shared onClick, where the switch on view id separates them from
        // the dialog labels and from img_left.
        btn_manufacturer.setOnClickListener(this);
        btn_neta.setOnClickListener(this);
        // With torq_value 0 nothing has been chosen yet, so the user must pick from the dialog.
        // That dialog is also the only place the txt_* label views are bound, so a new instance
        // (txt_panel still null) asks for the category again.
        if (torq_value == 0 || txt_panel == null) {
            ll_torque.setVisibility(View.GONE);
            // The dialog method returns right after showing, so initView goes on and builds the
            // adapter over a still empty list; the user's pick later fills that same list through
            // onClick.
            openSelectTorqueCategoryDialog();
        } else if (torq_value == 1) {
            // txt_panel and the other dialog labels were bound when this instance showed its
            // dialog.
            txt_subject.setText(txt_panel.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            // Picks the builder from the saved source. If netaOrManufac is neither 1 nor 2, no
            // builder runs, the list stays empty and ll_torque is still shown.
            if (netaOrManufac == 1) {
                // Both buttons are set so their look matches netaOrManufac in the freshly inflated
                // view, where neither has been selected by this code yet.
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setPanelFeederPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setPanelFeederPerManufacturer();
            }
        } else if (torq_value == 2) {
            // Category 2 follows the category 1 pattern with the external panel label and the
            // screw-head builders.
            txt_subject.setText(txt_panel_external.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            if (netaOrManufac == 1) {
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setPanelFeederExternalPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setPanelFeederExternalPerManuFacturer();
            }
        } else if (torq_value == 3) {
            // Category 3 uses the distribution label and the socket-head distribution builders.
            txt_subject.setText(txt_distribution.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            if (netaOrManufac == 1) {
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setDistributionWiresPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setDistributionWirePerManufacturer();
            }
        } else if (torq_value == 4) {
            // Category 4 uses the external distribution label and the screw-head distribution
            // builders.
            txt_subject.setText(txt_distribution_external.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            if (netaOrManufac == 1) {
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setDistributionWiresExternalPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setDistributionWiresExternalPerManufacturer();
            }
        } else if (torq_value == 5) {
            // Category 5 uses the branch lug label and the socket-head branch lug builders.
            txt_subject.setText(txt_branch_lug.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            if (netaOrManufac == 1) {
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setBranchLugPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setBranchLugPerManufacturer();
            }
        } else if (torq_value == 6) {
            // Category 6 uses the branch screw label and the screw-head branch screw builders.
            txt_subject.setText(txt_branch_screw.getText().toString());
            ll_torque.setVisibility(View.VISIBLE);
            if (netaOrManufac == 1) {
                btn_neta.setSelected(true);
                btn_manufacturer.setSelected(false);
                setBranchScrewPerNeta();
            } else if (netaOrManufac == 2) {
                btn_neta.setSelected(false);
                btn_manufacturer.setSelected(true);
                setBranchScrewPerManufacturer();
            }
        } else if (torq_value == 7) {
            // Equipment has one table whatever netaOrManufac holds, so the source check is skipped
            // and ll_torque stays hidden.
            txt_subject.setText(txt_equipment.getText().toString());
            ll_torque.setVisibility(View.GONE);
            setEquipmentData();
        }
        // The adapter is created after the branch above has filled arrayList. The refresh message
        // that branch's builder posted is handled only after onCreateView returns, when this field
        // already points at the new adapter, so the refresh reaches the right list.
        adapter = new TorqueSettingsAdapter(getActivity(), arrayList);
        list_torque.setAdapter(adapter);
        // Row taps open TorqueFormFragment; whatever arrayList holds at tap time decides which row
        // object the form receives, so a builder run between two taps changes what the same
        // position yields.
        list_torque.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // TorqueSettingsModel implements Parcelable. The form reads the
                // row back under the key TORQ_MODEL.
                bundle.putParcelable("TORQ_MODEL", arrayList.get(position));
                // torq_value is static, so the form gets the category last chosen; for a rebuilt
                // list that is the one whose builder produced these rows.
                bundle.putInt("TORQ_VALUE", torq_value);
                // Equipment rows whose torque text is exactly "PER MANUFACTURER", the last ten
                // rows of setEquipmentData, get a fixed header; all other rows use
                // str_name_header. For a wire category that header is label text plus button text,
                // for example a label reading A with a button reading B gives "A B"; for equipment
                // it is the label alone.
                if (torq_value == 7){
                    if (arrayList.get(position).getSae_1_2().equals("PER MANUFACTURER")){
                        bundle.putString("TORQ_NAME", "EQUIPMENT/BUSS CONN. PER MANUFACTURER");
                    }else {
                        bundle.putString("TORQ_NAME", str_name_header);
                    }
                }else {
                    bundle.putString("TORQ_NAME", str_name_header);
                }
                // Every tap here passes pos as -1; the tapped list position itself is not put in
                // the bundle.
                bundle.putInt("pos", -1);
                // Logs the tapped row's hex bolt size; only setEquipmentData sets that field in
                // this file, so wire rows log whatever the model holds by default.
                AppDelegate.LogT("hex bolts in list "+arrayList.get(position).getHex_bolt_size());
                // AppDelegate.showFragment places the form in R.id.container with the bundle built
                // above, passing null as the last argument.
                AppDelegate.showFragment(getActivity(), new TorqueFormFragment(), R.id.container, bundle, null);
            }
        });
    }

    /**
     * Creates mHandler. Handler's no-argument constructor binds to the calling thread's Looper,
     * here the main thread that runs onCreateView, so dispatch runs on the UI thread, where
     * adapter and list_torque may be touched.
     */
    private void setHandler() {
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // super.dispatchMessage first runs a message callback or handleMessage; the checks
                // below then act on what alone.
                super.dispatchMessage(msg);
                // Codes 10 and 11 show and hide AppDelegate's progress dialog; the table builders
                // in this file send neither of them.
                if (msg.what == 10) {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11) {
                    AppDelegate.hideProgressDialog(getActivity());
                } else if (msg.what == 1) {
                    adapter.notifyDataSetChanged();
                    list_torque.invalidate();
                }
            }
        };
    }

    /**
     * Handles every click. The source buttons rebuild the current wire category with the other
     * source; each category label records the choice, closes the dialog and builds its NETA list;
     * cancel resets and leaves the screen; img_left goes back. An id with no case falls through
     * the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_manufacturer:
                // netaOrManufac is saved before the category check, so with cat_value 0 or 7 the
                // static value still changes though no list is rebuilt; a later view rebuild for
                // category 7 ignores it.
                netaOrManufac = 2;
                // Each branch builds the header as label text, a space and the button text, for
                // example "A" and "B" give "A B", then moves the selection to this button and
                // refills arrayList from that category's manufacturer table.
                if (cat_value == 1) {
                    str_name_header = txt_panel.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setPanelFeederPerManufacturer();
                } else if (cat_value == 2) {
                    str_name_header = txt_panel_external.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setPanelFeederExternalPerManuFacturer();
                } else if (cat_value == 3) {
                    str_name_header = txt_distribution.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setDistributionWirePerManufacturer();
                } else if (cat_value == 4) {
                    str_name_header = txt_distribution_external.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setDistributionWiresExternalPerManufacturer();
                } else if (cat_value == 5) {
                    str_name_header = txt_branch_lug.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setBranchLugPerManufacturer();
                } else if (cat_value == 6) {
                    str_name_header = txt_branch_screw.getText().toString() + " " + btn_manufacturer.getText().toString();
                    btn_neta.setSelected(false);
                    btn_manufacturer.setSelected(true);
                    setBranchScrewPerManufacturer();
                }
                break;
            case R.id.btn_neta:
                // Mirror of the manufacturer case for NETA. For categories 1 and 2 the list is
                // built before the selection change, for the others after; the order has no
                // visible effect because the list refresh waits for mHandler.
                netaOrManufac = 1;
                if (cat_value == 1) {
                    str_name_header = txt_panel.getText().toString() + " " + btn_neta.getText().toString();
                    setPanelFeederPerNeta();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                } else if (cat_value == 2) {
                    str_name_header = txt_panel_external.getText().toString() + " " + btn_neta.getText().toString();
                    setPanelFeederExternalPerNeta();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                } else if (cat_value == 3) {
                    str_name_header = txt_distribution.getText().toString() + " " + btn_neta.getText().toString();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                    setDistributionWiresPerNeta();
                } else if (cat_value == 4) {
                    str_name_header = txt_distribution_external.getText().toString() + " " + btn_neta.getText().toString();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                    setDistributionWiresExternalPerNeta();
                } else if (cat_value == 5) {
                    str_name_header = txt_branch_lug.getText().toString() + " " + btn_neta.getText().toString();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                    setBranchLugPerNeta();
                } else if (cat_value == 6) {
                    str_name_header = txt_branch_screw.getText().toString() + " " + btn_neta.getText().toString();
                    btn_neta.setSelected(true);
                    btn_manufacturer.setSelected(false);
                    setBranchScrewPerNeta();
                }
                break;

            // Dialog picks share one pattern: store the category in both torq_value and cat_value,
            // default the source to NETA, build header and subject, show ll_torque, close the
            // dialog and fill the NETA table. torq_value set here is what lets a later view of
            // this instance skip the dialog.
            case R.id.txt_panel:
                torq_value = 1;
                cat_value = 1;
                netaOrManufac = 1;
                // Only btn_neta is set here; btn_manufacturer keeps the unselected state the
                // freshly inflated view gave it, since the dialog runs before either button is
                // touched.
                btn_neta.setSelected(true);
                str_name_header = txt_panel.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_panel.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                // The builder only touches arrayList and mHandler, not the dialog, so closing the
                // dialog before or after building makes no difference; categories 5 and 6 build
                // first.
                torqueCategoryDialog.dismiss();
                setPanelFeederPerNeta();
                break;
            case R.id.txt_distribution:
                torq_value = 3;
                cat_value = 3;
                netaOrManufac = 1;
                btn_neta.setSelected(true);
                str_name_header = txt_distribution.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_distribution.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                torqueCategoryDialog.dismiss();
                setDistributionWiresPerNeta();
                break;
            // Equipment has no source choice: netaOrManufac becomes 0, the header is the label
            // text with nothing appended, and ll_torque is hidden.
            case R.id.txt_equipment:
                torq_value = 7;
                cat_value = 7;
                netaOrManufac = 0;
                str_name_header = txt_equipment.getText().toString();
                txt_subject.setText(txt_equipment.getText().toString());
                ll_torque.setVisibility(View.GONE);
                torqueCategoryDialog.dismiss();
                setEquipmentData();
                break;
            // Cancel leaves the screen: torq_value goes back to 0 so the next view of this screen
            // asks again, TorqueFormFragment.torqSave becomes 2, ll_torque is hidden and the back
            // stack is popped. The dialog's back key runs the same steps.
            case R.id.txt_cancel_dialog:
                torq_value = 0;
                TorqueFormFragment.torqSave = 2;
                ll_torque.setVisibility(View.GONE);
                torqueCategoryDialog.dismiss();
                // popBackStack throws IllegalStateException once the activity has saved its state,
                // and getActivity() returns null after detach; either exception is logged instead
                // of ending the click handler with a crash.
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
                break;
            // img_left is MainActivity's header image; onResume routes its clicks here, and a
            // click is handled like the system back action.
            case R.id.img_left:
                getActivity().onBackPressed();
                break;
            // External distribution: category 4, NETA by default, screw-head text layout.
            case R.id.txt_distribution_external:
                torq_value = 4;
                cat_value = 4;
                netaOrManufac = 1;
                btn_neta.setSelected(true);
                str_name_header = txt_distribution_external.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_distribution_external.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                torqueCategoryDialog.dismiss();
                setDistributionWiresExternalPerNeta();
                break;
            // External panel: category 2, NETA by default, screw-head text layout.
            case R.id.txt_panel_external:
                torq_value = 2;
                cat_value = 2;
                netaOrManufac = 1;
                btn_neta.setSelected(true);
                str_name_header = txt_panel_external.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_panel_external.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                torqueCategoryDialog.dismiss();
                setPanelFeederExternalPerNeta();
                break;

            // Branch lug: category 5, NETA by default, socket-head text layout. Here the table is
            // filled before the dialog closes, with the same result as the other order.
            case R.id.txt_branch_lug:
                torq_value = 5;
                cat_value = 5;
                netaOrManufac = 1;
                btn_neta.setSelected(true);
                str_name_header = txt_branch_lug.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_branch_lug.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                setBranchLugPerNeta();
                torqueCategoryDialog.dismiss();
                break;
            // Branch screw: category 6, NETA by default, screw-head text layout.
            case R.id.txt_branch_screw:
                torq_value = 6;
                cat_value = 6;
                netaOrManufac = 1;
                btn_neta.setSelected(true);
                str_name_header = txt_branch_screw.getText().toString() + " " + btn_neta.getText().toString();
                txt_subject.setText(txt_branch_screw.getText().toString());
                ll_torque.setVisibility(View.VISIBLE);
                setBranchScrewPerNeta();
                torqueCategoryDialog.dismiss();
                break;

        }
    }

    /**
     * img_left is a field of MainActivity rather than of this fragment's view, so its listener is
     * set again on each resume, pointing it back at this fragment whenever this screen returns to
     * the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);
    }

    /**
     * The dialog is attached to the activity window, not to this fragment's view, so it is
     * dismissed when the view goes; without this it would stay on screen after the fragment's view
     * is gone. The null check covers an instance whose dialog was never built.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (torqueCategoryDialog != null) torqueCategoryDialog.dismiss();
    }

    /**
     * Builds and shows the category picker, binds its eight labels and routes their clicks to
     * onClick. It is the only place the txt_* label fields get values, so initView's rebuild
     * branches depend on this having run once in the same instance.
     */
    private void openSelectTorqueCategoryDialog() {
        // Theme_Light is a full-window theme, so the picker covers the fragment until the user
        // picks a category or cancels.
        torqueCategoryDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        torqueCategoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is transparent, so only the views of the dialog layout are drawn
        // over the screen.
        torqueCategoryDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        torqueCategoryDialog.setContentView(R.layout.dialog_torque_settings);
        // findViewById on a Dialog searches the content view set just above, so the lookups below
        // find the labels whether they run before or after show().
        torqueCategoryDialog.show();
        // The back key never reaches the dialog's own cancel handling, because the key listener
        // below returns true for every key.
        torqueCategoryDialog.setCancelable(true);
        // After these lookups the label fields stay non-null for the rest of this instance's life,
        // which is what initView's txt_panel check relies on.
        txt_panel = torqueCategoryDialog.findViewById(R.id.txt_panel);
        txt_distribution = torqueCategoryDialog.findViewById(R.id.txt_distribution);
        txt_equipment = torqueCategoryDialog.findViewById(R.id.txt_equipment);
        txt_cancel_dialog = torqueCategoryDialog.findViewById(R.id.txt_cancel_dialog);
        txt_panel_external = torqueCategoryDialog.findViewById(R.id.txt_panel_external);
        txt_distribution_external = torqueCategoryDialog.findViewById(R.id.txt_distribution_external);
        txt_branch_lug = torqueCategoryDialog.findViewById(R.id.txt_branch_lug);
        txt_branch_screw = torqueCategoryDialog.findViewById(R.id.txt_branch_screw);
        // All eight labels route to onClick, which matches them by id against the cases in its
        // switch.
        txt_distribution_external.setOnClickListener(this);
        txt_panel_external.setOnClickListener(this);
        txt_panel.setOnClickListener(this);
        txt_distribution.setOnClickListener(this);
        txt_equipment.setOnClickListener(this);
        txt_branch_lug.setOnClickListener(this);
        txt_branch_screw.setOnClickListener(this);
        txt_cancel_dialog.setOnClickListener(this);
        // The back key follows the cancel label's steps: reset torq_value, set torqSave to 2, hide
        // ll_torque, close the dialog and pop the back stack.
        torqueCategoryDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    torq_value = 0;
                    TorqueFormFragment.torqSave=2;
                    ll_torque.setVisibility(View.GONE);
                    torqueCategoryDialog.dismiss();
                    try {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        AppDelegate.LogE(e);
                    }
                }
                // Returning true for every key, not only back, means the dialog consumes all key
                // events sent to it.
                return true;
            }
        });
    }

    /**
     * Panel feeder table per NETA in socket-head layout: nine rows from the group (18) to (10) up
     * to (1250) (2000), each with an across-flats size and an in-lb/ft-lb/m-kg torque triple.
     */
    private void setPanelFeederPerNeta() {
        // Clearing first makes each call replace the list, so switching source or category never
        // mixes rows from two tables.
        arrayList.clear();
        // A new object per row; reusing one object would put nine references to a single row into
        // the list, all showing the last values set.
        model = new TorqueSettingsModel();
        // The two size strings pair up by position: the first group in one string goes with the
        // first group in the other, so (18) goes with (1.02) and (10) with (2.59).
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        // Across-flats size grows with the wire group, from 1/8" (3.2mm) for the smallest group to
        // 9/16" (14mm) for the largest.
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("45/3.75/0.525");
        // str_text_code reads the across-flats and torque already set on this row, so those
        // setters must come first. For this row the text is three lines: "SOCKET HEAD (LUG SET
        // SCREW)", "ACROSS FLATS 1/8" (3.2mm)" and "TORQUE IN-LB/FT-LB/m-kgs 45/3.75/0.525".
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("100/8.34/1.168");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("120/10/1.40");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("150/12.5/1.75");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("200/16.67/2.334");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("275/22.9/3.206");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("375/31.25/4.375");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        // The other rows follow in-lb / 12 = ft-lb, for example 500 / 12 ≈ 41.67, and ft-lb * 0.14
        // = m-kg, so 41.67 * 0.14 ≈ 5.834.
        model.setTorq_ft_lb("500/41.67/5.834");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("600/50/7");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);
        // Posting, rather than calling adapter.notifyDataSetChanged directly, lets this method run
        // from initView before adapter exists.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Manufacturer version of the panel feeder table: the same nine size and across-flats rows,
     * but each torque is the text "PER- MANUFACTURER", with a hyphen, which then ends the row's
     * third text line.
     */
    private void setPanelFeederPerManufacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        // For this row the third text line reads "TORQUE IN-LB/FT-LB/m-kgs PER- MANUFACTURER"; the
        // torque label stays in the text though no numbers follow it.
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Same refresh step as the NETA table, posted once after the last row.
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Distribution wire table per NETA. Its rows and texts match setPanelFeederPerNeta one for
     * one, as separate code; a change meant for both tables has to be made in each.
     */
    private void setDistributionWiresPerNeta() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        // The triple reads in-lb/ft-lb/m-kg as the text label says: 45 / 12 = 3.75 and 3.75 * 0.14
        // = 0.525.
        model.setTorq_ft_lb("45/3.75/0.525");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        // 100 / 12 ≈ 8.333, shown as 8.34, and 8.34 * 0.14 ≈ 1.168.
        model.setTorq_ft_lb("100/8.34/1.168");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        // 120 / 12 = 10 and 10 * 0.14 = 1.40.
        model.setTorq_ft_lb("120/10/1.40");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("150/12.5/1.75");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("200/16.67/2.334");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("275/22.9/3.206");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("375/31.25/4.375");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("500/41.67/5.834");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("600/50/7");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);
        // Refresh for the distribution table, posted after its ninth row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Distribution manufacturer table: the same layout as setPanelFeederPerManufacturer, with
     * "PER- MANUFACTURER" in place of each torque.
     */
    private void setDistributionWirePerManufacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);
        // Refresh after the ninth manufacturer row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Equipment bolt table of fifty rows in five blocks of ten: SAE 1&2, SAE 5, SAE 7, SAE 8 and
     * manufacturer. Each block walks the bolt sizes 1/4" to 1" with threads per inch repeating 20,
     * 18, 16. The torque goes in sae_1_2 as ft-lb/m-kg, except the manufacturer block, which
     * stores text there. A loop at the end puts the bolt size in front of each row's text.
     */
    private void setEquipmentData() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/4\" (6.4mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        // The pair reads ft-lb then m-kg as the label says: 4 * 0.1383 ≈ 0.55.
        model.setSae_1_2("4/0.55");
        // str_sae_text holds the block's label alone, the same words that lead the second line of
        // str_text_code.
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        // Before the prefix loop this row reads "THREADS PER INCH 20", a newline, then "SAE
        // 1&2(TORQUE FT-LB/M-kGS) 4/0.55"; the text reads thread count and torque back, so their
        // setters come first.
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/16\" (7.9mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        // Thread counts cycle 20, 18, 16 through the ten sizes, so the next size, 3/8", uses 16.
        model.setThread_per_inch("18");
        model.setSae_1_2("7/0.97");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/8\" (9.5mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("12/1.66");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/16\" (11mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("19/2.63");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/2\" (13mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("30/4.15");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("9/16\" (14mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("42/5.81");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/8\" (16mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("59/8.16");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/4\" (19mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("96/13.28");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/8\" (22mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("150/20.75");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1\" (25mm)");
        model.setTorq_neta("TORQUED PER SAE 1&2");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("225/31.11");
        model.setStr_sae_text("SAE 1&2(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 1&2(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        // SAE 5 block: the same ten bolt sizes and thread counts with higher torques, starting at
        // 6/0.83 for 1/4" against 4/0.55 in the SAE 1&2 block.
        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/4\" (6.4mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("6/0.83");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/16\" (7.9mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("11/1.52");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/8\" (9.5mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("20/2.8");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/16\" (11mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("32/4.48");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/2\" (13mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("48/6.72");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("9/16\" (14mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("70/9.68");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/8\" (16mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("96/13.44");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/4\" (19mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("160/22.4");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/8\" (22mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("240/33.19");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1\" (25mm)");
        model.setTorq_neta("TORQUED PER SAE 5");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("370/51.17");
        model.setStr_sae_text("SAE 5(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 5(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        // SAE 7 block, starting at 8/1.12 for 1/4" and rising to 530/73.29 for 1".
        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/4\" (6.4mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("8/1.12");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/16\" (7.9mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("15/2.07");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/8\" (9.5mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("27/3.73");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/16\" (11mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("44/6.16");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/2\" (13mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("68/9.52");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("9/16\" (14mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("96/13.4");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/8\" (16mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("135/18.67");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/4\" (19mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("225/31.11");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/8\" (22mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("350/48.40");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1\" (25mm)");
        model.setTorq_neta("TORQUED PER SAE 7");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("530/73.29");
        model.setStr_sae_text("SAE 7(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 7(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        // SAE 8 block, starting at 8/1.11 for 1/4" and rising to 570/78.83 for 1".
        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/4\" (6.4mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("8/1.11");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/16\" (7.9mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("18/2.49");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/8\" (9.5mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("30/4.15");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/16\" (11mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("48/6.64");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/2\" (13mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("74/10.23");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("9/16\" (14mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("105/14.52");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/8\" (16mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("145/20.05");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/4\" (19mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("235/32.50");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/8\" (22mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("380/52.55");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1\" (25mm)");
        model.setTorq_neta("TORQUED PER SAE 8");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("570/78.83");
        model.setStr_sae_text("SAE 8(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "SAE 8(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        // Manufacturer block: sae_1_2 holds the exact text "PER MANUFACTURER", which onItemClick
        // tests with equals to pick the fixed header, so changing this text changes which header
        // the form gets.
        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/4\" (6.4mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("PER MANUFACTURER");
        // No grade in the label, so the second text line reads "(TORQUE FT-LB/M-kGS) PER
        // MANUFACTURER".
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/16\" (7.9mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/8\" (9.5mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/16\" (11mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1/2\" (13mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("9/16\" (14mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("5/8\" (16mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("3/4\" (19mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("18");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("7/8\" (22mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("16");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setHex_bolt_size("1\" (25mm)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setThread_per_inch("20");
        model.setSae_1_2("PER MANUFACTURER");
        model.setStr_sae_text("(TORQUE FT-LB/M-kGS)");
        model.setStr_text_code("THREADS PER INCH " + model.getThread_per_inch() + "\n" + "(TORQUE FT-LB/M-kGS) " + model.getSae_1_2());
        arrayList.add(model);
        // Prefix every row's text with its hex bolt size
        for (int i = 0; i < arrayList.size(); i++) {
            // Runs once over all fifty rows. The first row becomes "HEX BOLT SIZE 1/4" (6.4mm) "
            // plus a newline and its two lines, with a space left before the newline. Because the
            // list is cleared and rebuilt at the start of this method, each call prefixes fresh
            // rows exactly once.
            String str = "HEX BOLT SIZE " + arrayList.get(i).getHex_bolt_size() + " \n" + arrayList.get(i).getStr_text_code();
            arrayList.get(i).setStr_text_code(str);
        }
        // Refresh after the prefixes are in place, so the adapter never draws rows without them.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * External panel table per NETA in screw-head layout with two text lines: "SCREW HEAD (SET
     * SCREW)", two spaces and "ACROSS FLATS …", then "SCREW DRIVER ACROSS THE FLATS TORQUE
     * IN-LB/FT-LB/m-kgs …". It has the same nine wire groups and across-flats sizes as the
     * socket-head tables, with lower torques.
     */
    private void setPanelFeederExternalPerNeta() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        // 35 / 12 ≈ 2.92, shown as 2.9, and 2.9 * 0.14 = 0.406.
        model.setTorq_ft_lb("35/2.9/0.406");
        // For this row the second line ends "TORQUE IN-LB/FT-LB/m-kgs 35/2.9/0.406"; the two
        // spaces before ACROSS keep the first line's parts apart.
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        // 40 / 12 ≈ 3.33, shown as 3.34, and 3.34 * 0.14 ≈ 0.468.
        model.setTorq_ft_lb("40/3.34/0.468");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("45/3.75/0.525");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("50/4.2/0.588");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        // From this row the value has two parts and the second is the first times 0.14: 20.83 *
        // 0.14 ≈ 2.916, and in the next row 27 * 0.14 = 3.78.
        model.setTorq_ft_lb("20.83/2.916");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("27/3.78");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("31.25/4.375");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("41.6/5.824");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth external panel row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * External panel manufacturer table in screw-head layout, with the text "PER MANUFACTURER",
     * without a hyphen, as each row's torque.
     */
    private void setPanelFeederExternalPerManuFacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        // For this row the second line reads "SCREW DRIVER ACROSS THE FLATS TORQUE
        // IN-LB/FT-LB/m-kgs PER MANUFACTURER".
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * External distribution table per NETA; its rows and texts match setPanelFeederExternalPerNeta
     * one for one.
     */
    private void setDistributionWiresExternalPerNeta() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("35/2.9/0.406");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("40/3.34/0.468");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("45/3.75/0.525");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        // 50 / 12 ≈ 4.17, shown as 4.2, and 4.2 * 0.14 = 0.588.
        model.setTorq_ft_lb("50/4.2/0.588");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("20.83/2.916");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("27/3.78");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        // Two-part value again: 31.25 * 0.14 = 4.375.
        model.setTorq_ft_lb("31.25/4.375");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("41.6/5.824");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Branch lug table per NETA in socket-head layout; its rows and texts match
     * setPanelFeederPerNeta one for one.
     */
    private void setBranchLugPerNeta() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("45/3.75/0.525");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("100/8.34/1.168");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("120/10/1.40");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        // 150 / 12 = 12.5 and 12.5 * 0.14 = 1.75.
        model.setTorq_ft_lb("150/12.5/1.75");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        // 200 / 12 ≈ 16.67 and 16.67 * 0.14 ≈ 2.334.
        model.setTorq_ft_lb("200/16.67/2.334");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("275/22.9/3.206");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("375/31.25/4.375");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("500/41.67/5.834");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("600/50/7");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);
        // Refresh after the ninth branch lug row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Branch lug manufacturer table in socket-head layout, with "PER- MANUFACTURER" in place of
     * each torque, as in the other socket-head manufacturer tables.
     */
    private void setBranchLugPerManufacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER- MANUFACTURER");
        model.setStr_text_code("SOCKET HEAD (LUG SET SCREW)" + "\n" + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Branch screw table per NETA in screw-head layout; its rows and texts match
     * setPanelFeederExternalPerNeta one for one.
     */
    private void setBranchScrewPerNeta() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("35/2.9/0.406");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("40/3.34/0.468");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        // 45 / 12 = 3.75 and 3.75 * 0.14 = 0.525, the same triple the socket-head tables use for
        // their smallest group.
        model.setTorq_ft_lb("45/3.75/0.525");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("50/4.2/0.588");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("20.83/2.916");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("27/3.78");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("31.25/4.375");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        // Two-part value: 41.6 * 0.14 = 5.824.
        model.setTorq_ft_lb("41.6/5.824");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER NETA");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth branch screw row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Branch screw manufacturer table in screw-head layout, with "PER MANUFACTURER" as each
     * torque; its rows and texts match setDistributionWiresExternalPerManufacturer.
     */
    private void setBranchScrewPerManufacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        // Refresh after the ninth row.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * External distribution manufacturer table, reached from initView and onClick for category 4
     * with source 2; screw-head layout with "PER MANUFACTURER" as each torque.
     */
    private void setDistributionWiresExternalPerManufacturer() {
        arrayList.clear();
        model = new TorqueSettingsModel();
        model.setWire_size_awg("(18) (16) (14) (12) (10)");
        model.setWire_size_mm("(1.02) (1.29) (1.63) (2.05) (2.59)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/8\" (3.2mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("8");
        model.setWire_size_mm("3.26");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/32\" (4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(6) (4) (3)");
        model.setWire_size_mm("(4.11) (5.19) (5.83)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/16\" (4.8mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(2) (1) (1/0) (2/0)");
        model.setWire_size_mm("(6.54) (7.35) (9.46) (10.6)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("7/32\" (5.55mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(3/0) (4/0)");
        model.setWire_size_mm("(11.9) (13.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/4\" (6.4mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(250) (300) (350) (400)");
        model.setWire_size_mm("(14.6) (16) (17.3) (18.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("5/16\" (7.9mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(500) (600) (700) (750)");
        model.setWire_size_mm("(20.7) (22.7) (24.5) (25.4)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("3/8\" (9.5mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(800) (1000)");
        model.setWire_size_mm("(26.2) (29.3)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("1/2\" (13mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());
        arrayList.add(model);

        model = new TorqueSettingsModel();
        model.setWire_size_awg("(1250) (2000)");
        model.setWire_size_mm("(32.8) (41.5)");
        model.setTorq_neta("TORQUED PER MANUFACTURER");
        model.setTorq_neta_val("YES");
        model.setAccross_flat("9/16\" (14mm)");
        model.setTorq_ft_lb("PER MANUFACTURER");
        // For this row the second line reads "SCREW DRIVER ACROSS THE FLATS TORQUE
        // IN-LB/FT-LB/m-kgs PER MANUFACTURER".
        model.setStr_text_code("SCREW HEAD (SET SCREW)" + "  " + "ACROSS FLATS " + model.getAccross_flat() + "\n" + "SCREW DRIVER ACROSS THE FLATS" + " " + "TORQUE IN-LB/FT-LB/m-kgs " + model.getTorq_ft_lb());

        arrayList.add(model);
        // Posted after the last row is added, so the refresh shows all nine rows.
        mHandler.sendEmptyMessage(1);
    }

}
