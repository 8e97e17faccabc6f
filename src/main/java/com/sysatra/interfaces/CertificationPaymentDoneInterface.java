package com.sysatra.interfaces;

/**
 * Called on CertificationListFragment after a completed subscription purchase.
 */
public interface CertificationPaymentDoneInterface {
    void paymentDone();
}
