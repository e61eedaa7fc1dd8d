// Stand-in for the vendor number-auth SDK's PreLoginResultListener (a parameter type of the vendor helpers).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
}
