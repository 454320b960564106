/*
 * Declares a start hook and a failure hook that carries a message; BillingInterface extends it.
 */
package com.galvalio.smarterspro19.interfaces;

public interface BaseInterfaceV2 {
    void atStart();

    void onFailed(String message);
}
