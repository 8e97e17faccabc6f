/*
 * Shows a locked-feature dialog with three buttons. Purchase closes it and opens SubcriptionDialog
 * through the same fragment manager, while Restore and Not Now only close it.
 */
package com.sysatra.customDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.Button;

import com.electrical.R;

 public class UpgradeDialogBox extends DialogFragment implements View.OnClickListener
{
    Button purchasebtn,restoreBtn,notnowBtn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent, so the size attributes on its root view are not
        // applied, and the dialog window decides the size.
        View view=inflater.inflate(R.layout.dialog_premium_locked,null,false);
        
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        purchasebtn=(Button)view.findViewById(R.id.purchasebtn);
        purchasebtn.setOnClickListener(this);

        restoreBtn=(Button)view.findViewById(R.id.restoreBtn);
        restoreBtn.setOnClickListener(this);

        notnowBtn=(Button)view.findViewById(R.id.notnowBtn);
        notnowBtn.setOnClickListener(this);
        
        
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.purchasebtn:
                dismiss();
                // The new dialog is tagged with its simple class name, "SubcriptionDialog".
                new SubcriptionDialog().show(getFragmentManager(),SubcriptionDialog.class.getSimpleName());
                break;
            // Restore does nothing beyond closing this dialog, just as Not Now does.
            case R.id.restoreBtn:
                dismiss();
                break;
            case R.id.notnowBtn:
                dismiss();
                break;
        }
    }
}
