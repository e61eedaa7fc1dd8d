/*
 * Connects a telecom gateway auth flow whose logic lives in native methods, loaded from a shared
 * library when the class is first initialized. The private constructor copies its arguments into
 * inherited fields and fixes the vendor key and name. New instances are obtained through the
 * native static a(...) factory.
 */
package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.g;

import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * 中国电信授权工具类
 * 
 * */
public class CtccAuthHelper extends BaseAuthHelper{

	private static CtccAuthHelper sharedInstance = null;

	public native static CtccAuthHelper a(Context context, TokenResultListener tokenResultListener, String authCode, String accountId, int mode) ;

	private g gatewayClient;
	private PreCodeListener preCodeListener;

	static {
		// Runs once when the class is initialized, before any native method here can be linked; if
		// the library is absent, loading the class fails.
		System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
	}

	private CtccAuthHelper(Context context, TokenResultListener tokenResultListener, String authCode, String accountId, int mode) {
		this.context = context;
		this.tokenResultListener = tokenResultListener;
		this.authCode = authCode;
		this.accountId = accountId;
		this.mode = mode;
		this.vendorKey = "ct_sjl";
		this.vendorName = "CTCC";

		// Called after every field above is set, so the native setup sees the arguments and vendor
		// values already in place.
		a();
	}

	@Override
	public native void a() ;

	protected native boolean j();

	@Override
	public native void c() ;
	@Override
	public native boolean b(String authCode) ;

	@Override
	public native void a(String accountId) ;
	@Override
	public native void a(String authCode, int timeOut, PreLoginResultListener preLoginResultListener);

	@Override
	public native void a(Context context, String appId) ;

	public native static void i() ;
}
