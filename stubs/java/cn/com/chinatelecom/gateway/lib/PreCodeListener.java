// Stand-in for the China Telecom gateway SDK's PreCodeListener (a field type in the vendor number-auth helper).
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
}
