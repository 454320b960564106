/*
 * Click listener that binds a LoginActivity to one CustomDialogUserAlreadyExists dialog. On every
 * click it hands both, plus the clicked view, to the static onDialogButtonClick, so a single
 * static handler can serve any dialog instance.
 */
package com.galvalio.smarterspro19.activity;

import android.view.View;

public final class LoginDialogClickForwarder implements View.OnClickListener {
    public LoginActivity activity;
    public LoginActivity.CustomDialogUserAlreadyExists dialog;

    public LoginDialogClickForwarder(LoginActivity loginActivity, LoginActivity.CustomDialogUserAlreadyExists customDialogUserAlreadyExists) {
        this.activity = loginActivity;
        this.dialog = customDialogUserAlreadyExists;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.CustomDialogUserAlreadyExists.onDialogButtonClick(this.activity, this.dialog, view);
    }
}
