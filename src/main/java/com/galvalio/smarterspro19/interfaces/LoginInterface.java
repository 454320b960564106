/*
 * Login outcome contract: lifecycle hooks plus separate success and failure methods for the
 * single-server, multi-DNS and activation paths. Every MultiDNS variant, and reValidateLogin, also
 * carries the alternativeDNS list.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.callback.LoginCallback;

import java.util.ArrayList;

public interface LoginInterface {
    void atStart();

    void onFinish();

    void onFailed(String message);

    void stopLoader(String message);

    void validateLogin(LoginCallback loginCallback, String message);

    void validateLoginActivation(String status, String expDate);

    void validateLoginActivationFailed(String message);

    void validateloginMultiDNS(LoginCallback loginCallback, String message, ArrayList<String> alternativeDNS);

    /**
     * Same arguments as validateloginMultiDNS, plus an int flag.
     */
    void reValidateLogin(LoginCallback loginCallback, String message, int flag, ArrayList<String> alternativeDNS);

    void stopLoaderMultiDNS(ArrayList<String> alternativeDNS, String message);

    void magFailedtoLogin(String message);

    void magFailedtoLoginMultiDNS(ArrayList<String> alternativeDNS, String message);
}
