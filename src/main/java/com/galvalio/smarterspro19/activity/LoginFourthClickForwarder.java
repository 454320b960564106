/*
 * Click listener holding a LoginActivity; every click is passed, with the clicked view, to the
 * static LoginActivity.onFourthButtonClick.
 */
package com.galvalio.smarterspro19.activity;

import android.view.View;

public final class LoginFourthClickForwarder implements View.OnClickListener {
    public LoginActivity activity;

    public LoginFourthClickForwarder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.onFourthButtonClick(this.activity, view);
    }
}
