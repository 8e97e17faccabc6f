/*
 * Shows three subscription plans and connects them to Google Play billing through an anjlab
 * BillingProcessor. The processor is built each time the view is created. Once it reports
 * onBillingInitialized, listing details for the three plan ids are fetched and each price is added
 * to its label. Tapping a plan closes the dialog and then starts a subscription for a SKU taken
 * from string resources, but only if a network connection is present; otherwise a toast is shown.
 * Purchase, error and restore callbacks close any progress dialog and write log lines through
 * updateTextViews, which changes no views.
 */
package com.sysatra.customDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysatra.application_class.AppDelegate;
import com.electrical.R;

import java.util.ArrayList;
import java.util.List;

public class SubcriptionDialog extends DialogFragment implements View.OnClickListener
{

    TextView oneMonthTxt,sixMonthTxt,oneYearTxt;
    RelativeLayout one_month,six_month,one_year;

    private static final String MERCHANT_ID=null;

    private BillingProcessor bp;
    /**
     * Set to true once billing reports that it has initialized.
     */
    private boolean readyToPurchase = false;

    /**
     * These two ids are queried only by updateTextViews, for its log lines.
     */
    private static final String PRODUCT_ID = "com.anjlab.test.iab.s2.p5";
    private static final String SUBSCRIPTION_ID = "com.anjlab.test.iab.subs1";
    private List<SkuDetails> skuDetails;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The no-title feature is requested before the content view is attached, which is when a
        // window feature can still be changed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view=  inflater.inflate(R.layout.subscition_dialog,container,false);

        initView(view);
        // Billing setup starts here, so the labels get their prices only after
        // onBillingInitialized fires at some later point.
        subcriptionWorkBill();

        // Only the presence of the "cancelable" key matters: any value, even false, makes the
        // dialog impossible to cancel.
        if(getArguments()!=null&&getArguments().containsKey("cancelable"))
        {
            setCancelable(false);
            AppDelegate.Log("cancelable","cancelable false set");
        }

        return view;
    }

    private void subcriptionWorkBill()
    {
        // An unavailable service is only logged; the processor is still created below.
        if(!BillingProcessor.isIabServiceAvailable(getActivity())) {

            AppDelegate.Log("subcriptionWork","In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // The license key comes from string resources; every callback below runs on the dialog's
        // BillingProcessor instance.
        bp = new BillingProcessor(getActivity(), getString(R.string.LICENSE_KEY), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                AppDelegate.hideProgressDialog(getActivity());

                AppDelegate.Log("subcriptionWork","onProductPurchased: " + productId);

                AppDelegate.Log("subcriptionWork","TransactionDetails response : " + details.purchaseInfo.responseData);

                AppDelegate.Log("subcriptionWork","TransactionDetails purchase data : " + details.purchaseTime);

                updateTextViews();
            }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
                AppDelegate.hideProgressDialog(getActivity());
                AppDelegate.Log("subcriptionWork","onBillingError: " + Integer.toString(errorCode));
            }
            @Override
            public void onBillingInitialized() {
                AppDelegate.Log("subcriptionWork","onBillingInitialized");
                // Prices are fetched only at this point, because listing details can be queried
                // only after initialization.
                readyToPurchase = true;
                updateTextViews();
                getSubscriptionList();
            }
            @Override
            public void onPurchaseHistoryRestored() {
                AppDelegate.hideProgressDialog(getActivity());
                AppDelegate.Log("subcriptionWork","onPurchaseHistoryRestored");
                // Restored managed products and subscriptions are logged one per line; nothing is
                // stored.
                for(String sku : bp.listOwnedProducts())
                    AppDelegate.Log("subcriptionWork","Owned Managed Product: " + sku);
                for(String sku : bp.listOwnedSubscriptions())
                    AppDelegate.Log("subcriptionWork","Owned Subscription: " + sku);
                updateTextViews();
            }
        });
    }

    /**
     * Asks for listing details of three fixed product ids and matches each result by exact id;
     * results with any other id are skipped. For example, a result with productId
     * "six_months_subscription" and priceText "4.99" changes the six-month label to the six_month
     * string followed by " - 4.99".
     */
    private void getSubscriptionList()
    {
        ArrayList<String> list = new ArrayList<String>();
        list.add("one_year_subscription");
        list.add("one_month_subcription");
        list.add("six_months_subscription");
        skuDetails=bp.getSubscriptionListingDetails(list);
        // Null when the store gives no listing (no billing service); the labels keep their names.
        if(skuDetails!=null)
        for(SkuDetails skuDetails:skuDetails)
        {
            if(skuDetails.productId.equals("one_month_subcription"))
            {
                oneMonthTxt.setText(getResources().getString(R.string.one_month)+" - "+skuDetails.priceText);
            }
            else if(skuDetails.productId.equals("six_months_subscription"))
            {
                sixMonthTxt.setText(getResources().getString(R.string.six_month)+" - "+skuDetails.priceText);
            }
            else
            if(skuDetails.productId.equals("one_year_subscription"))
            {
                oneYearTxt.setText(getResources().getString(R.string.one_year)+" - "+skuDetails.priceText);
            }
        }
    }

    private void initView(View view)
    {
        one_month=(RelativeLayout)view.findViewById(R.id.one_month);
        one_month.setOnClickListener(this);

        six_month=(RelativeLayout)view.findViewById(R.id.six_month);
        six_month.setOnClickListener(this);

        one_year=(RelativeLayout)view.findViewById(R.id.one_year);
        one_year.setOnClickListener(this);

        oneMonthTxt=(TextView)view.findViewById(R.id.monthSubscriptionTxt);
        sixMonthTxt=(TextView)view.findViewById(R.id.sixMonthSubscriptionTxt);
        oneYearTxt=(TextView)view.findViewById(R.id.oneYearSubscriptionTxt);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.one_month:
                // In every branch the dialog closes first, so the purchase flow or the toast shows
                // without it.
                dismiss();
                if(AppDelegate.haveNetworkConnection(getActivity()))
                {
                    // The SKU sent here comes from a string resource, not from the ids used in
                    // getSubscriptionList.
                    bp.subscribe(getActivity(), getString(R.string.OneMonthSubscription));
                }
                else
                {
                    AppDelegate.showToast(getActivity(),"Please make sure that your device is connected to active internet connection.");
                }

                break;
            case R.id.six_month:
                dismiss();
                if(AppDelegate.haveNetworkConnection(getActivity()))
                {
                    bp.subscribe(getActivity(),getString(R.string.SixMonthsSubscription));
                }
                else
                {
                    AppDelegate.showToast(getActivity(),"Please make sure that your device is connected to active internet connection.");
                }

                break;
            case R.id.one_year:
                dismiss();
                if(AppDelegate.haveNetworkConnection(getActivity()))
                {
                    bp.subscribe(getActivity(),getString(R.string.oneYearSubscription));
                }
                else
                {
                    AppDelegate.showToast(getActivity(),"Please make sure that your device is connected to active internet connection.");
                }

                break;
        }
    }

    /**
     * Shows an alert that cannot be cancelled, whose OK button finishes the host activity; any
     * exception while building or showing it is only logged.
     */
    public void goBackListener() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.checkInternet));
            builder.setPositiveButton("ok",new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    getActivity().finish();
                }
            });
           builder.show();

        }
        catch (Exception e)
        {
            AppDelegate.LogE(e);
        }
    }


    /**
     * Writes two log lines and nothing else. For example, "%s is%s subscribed" with an empty
     * middle part reads "… is subscribed", and with " not" it reads "… is not subscribed".
     */
    private void updateTextViews() {

        AppDelegate.Log("subcriptionWork",String.format("%s is%s purchased", PRODUCT_ID, bp.isPurchased(PRODUCT_ID) ? "" : " not"));
        AppDelegate.Log("subcriptionWork",String.format("%s is%s subscribed", SUBSCRIPTION_ID, bp.isSubscribed(SUBSCRIPTION_ID) ? "" : " not"));

    }

}
