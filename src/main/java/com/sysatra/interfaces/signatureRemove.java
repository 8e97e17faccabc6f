package com.sysatra.interfaces;

import android.widget.RelativeLayout;

/**
 * Asks the screen to remove the given signature block.
 */
public interface signatureRemove {
    void removeSignature(RelativeLayout relativeLayout);
}
