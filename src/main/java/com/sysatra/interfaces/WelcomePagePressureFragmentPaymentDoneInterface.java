package com.sysatra.interfaces;

/**
 * Called on WelcomePagePressureFragment after a completed subscription purchase.
 */
public interface WelcomePagePressureFragmentPaymentDoneInterface {
    void paymentDone();
}
