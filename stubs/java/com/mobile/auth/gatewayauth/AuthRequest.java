// Stand-in for the vendor number-auth SDK's AuthRequest (a parameter type of the vendor AuthWorker).
package com.mobile.auth.gatewayauth;

public class AuthRequest {
}
