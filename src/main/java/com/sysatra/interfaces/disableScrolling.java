package com.sysatra.interfaces;

/**
 * Asks the screen to lock its scroll view.
 */
public interface disableScrolling {
    void disablescroll();
}
