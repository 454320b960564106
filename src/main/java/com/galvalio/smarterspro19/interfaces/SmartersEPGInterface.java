/*
 * Both the response and the failure take the same calledFrom string, so one implementer can tell
 * requests apart.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.model.SmartersEPGResponseModel;

public interface SmartersEPGInterface {
    void onReceiveSmartersEPG(SmartersEPGResponseModel smartersEPGResponseModel, String calledFrom);

    void onFailed(String message, String calledFrom);
}
