/*
 * With no members at all, instances of this class hold no state.
 */
package com.galvalio.smarterspro19.callback;

public class BillingIsPurchasedCallback {
}
