// Stand-in for AWS AppSync (com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider): the stand-in client checks no key.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public class BasicAPIKeyAuthProvider {
    /**
     * The key is dropped; nothing is signed.
     */
    public BasicAPIKeyAuthProvider(String apiKey) {
    }
}
