/*
 * Stand-in for the China Telecom quick-login SDK: the listener its calls answer through (JSON text).
 */
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
