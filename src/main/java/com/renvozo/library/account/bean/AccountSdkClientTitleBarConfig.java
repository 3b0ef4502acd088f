package com.renvozo.library.account.bean;

/**
 * Title bar settings in the client configuration the web pages read.
 */
public class AccountSdkClientTitleBarConfig extends AccountSdkBaseBean {
}
