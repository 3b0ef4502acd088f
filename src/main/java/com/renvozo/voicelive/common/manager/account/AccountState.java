package com.renvozo.voicelive.common.manager.account;

public class AccountState {
    public static int currentUserId = -1;
}
