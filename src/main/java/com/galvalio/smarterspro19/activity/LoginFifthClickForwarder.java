/*
 * Click listener holding a LoginActivity; every click is passed, with the clicked view, to the
 * static LoginActivity.onFifthButtonClick.
 */
package com.galvalio.smarterspro19.activity;

import android.view.View;

public final class LoginFifthClickForwarder implements View.OnClickListener {
    public LoginActivity activity;

    public LoginFifthClickForwarder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.onFifthButtonClick(this.activity, view);
    }
}
