/*
 * Slider page listener holding a LoginActivity; every page change is passed, with its page index,
 * to the static LoginActivity.onSliderPageChanged.
 */
package com.galvalio.smarterspro19.activity;

import com.smarteist.autoimageslider.SliderView;

public final class LoginSliderPageForwarder implements SliderView.OnSliderPageListener {
    public LoginActivity activity;

    public LoginSliderPageForwarder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSliderPageChanged(int i) {
        LoginActivity.onSliderPageChanged(this.activity, i);
    }
}
