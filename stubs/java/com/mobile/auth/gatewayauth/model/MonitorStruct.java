// Stand-in for the vendor number-auth SDK's MonitorStruct (a parameter type of the vendor AuthWorker).
package com.mobile.auth.gatewayauth.model;

public class MonitorStruct {
}
