package com.renvozo.voicelive.sdk.event;

/**
 * 描述:用户登录成功的通知事件
 */
public class AccountLoginEvent {
}
