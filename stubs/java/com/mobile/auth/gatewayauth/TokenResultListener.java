// Stand-in for the vendor number-auth SDK's TokenResultListener: the token result as JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
