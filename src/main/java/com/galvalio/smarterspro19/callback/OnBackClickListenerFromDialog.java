/*
 * Callbacks for a dialog's positive and cancel buttons, implemented by its listener.
 */
package com.galvalio.smarterspro19.callback;

public interface OnBackClickListenerFromDialog {
    void onPositiveButtonClickedFromDialog();

    void onCancelButtonClickedFromDialog();
}
