package com.renvozo.voicelive.sdk.event;

/**
 * 描述:用户登出的通知事件
 */
public class AccountLogoutEvent {
}
