/*
 * Sends auth requests and app-ID setup to native methods. The Java code here only stores a context
 * and creates a five-thread pool per instance, and the static block loads the library those
 * methods need.
 */
package com.mobile.auth.gatewayauth.worker;

import android.content.Context;

import com.mobile.auth.gatewayauth.AuthRequest;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AuthWorker {

	private static volatile AuthWorker sharedInstance = null;

	private Context context;
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	static {
		System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
	}

	public native static AuthWorker a(Context context);

	private AuthWorker(Context context) {
		this.context = context;
	}

	public native void a(AuthRequest req, String authPageActName) ;
	public native void a(AuthRequest req, String authPageActName, final MonitorStruct monitorStruct);


	public native void a(String appId);
}
