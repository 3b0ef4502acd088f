/*
 * Holds one shared static request code, which starts at -1 until assigned.
 */
package com.renvozo.voicelive.common.manager.account;

public class AccountState {
    public static int bindPhoneRequestCode = -1;
}
