// Stand-in for the vendor number-auth SDK's BaseAuthHelper: the fields and operations its carrier helpers share.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public abstract class BaseAuthHelper {
    protected Context context;
    protected TokenResultListener tokenResultListener;
    protected String authCode;
    protected String accountId;
    protected int mode;
    protected String vendorKey;
    protected String vendorName;

    public abstract void a();

    public abstract void c();

    public abstract boolean b(String authCode);

    public abstract void a(String accountId);

    public abstract void a(String authCode, int timeOut, PreLoginResultListener preLoginResultListener);

    public abstract void a(Context context, String appId);
}
