package com.renvozo.yupa.data.http;

import com.annimon.stream.Stream;

public enum ResponseCode {
    NETWORK_ERROR(-1),
    SUCCESS(100000),
    FAILED(100001),
    /**
     * 需要登录的场景，用户未登录
     */
    NO_LOGIN(100002),

    /**
     * 禁止访问，非访问令牌的授权范围内
     */
    USER_FORBIDDEN(100003),

    USER_LEVEL_LIMIT(100004),

    //后台审核
    USER_INFO_IS_CHECKING(100010),
    /**
     * 后台判定帐号异常
     */
    ACCOUNT_NEED_APPEAL(10120),
    /**
     * 帐号被冻结
     */
    ACCOUNT_BE_FROZEN(11031),
    /**
     * 用户帐号被禁言
     */
    ACCOUNT_READY_ONLY(11041),

    /**
     * 访问令牌过期
     */
    ACCESS_TOKEN_EXPIRED(10110),
    OAUTH_EXPIRED(10109),
    /**
     * 其他错误
     */
    OTHER(-10000),

    /**
     * chat im 接口其他错误
     */
    CHAT_IM_OTHER(8),
    /**
     * 聊天接口发送中未收到回复消息
     */
    CHAT_SEND_THREE_MESSAGE(60601),
    CHAT_REJECTED_MESSAGE(60602),
    /**
     * 聊天接口发送中收到自己拒绝
     */
    CHAT_REJECT_OWN_MESSAGE(60604),
    CHAT_BROKE_RULE_MESSAGE(60605),
    ;

    public int code;

    ResponseCode(int code) {
        this.code = code;
    }

    /**
     * 根据服务器返回的状态值得到系统中对应的常量
     *
     * @param code 服务器返回的状态值
     * @return 本地常量
     */
    public static ResponseCode codeNumOf(int code) {
        // Returns the first constant, in declaration order, whose code equals the given value. If
        // none matches, OTHER is returned; its code stays -10000.
        return Stream.of(values())
                .filter(responseCode -> responseCode.code == code)
                .findFirst()
                .orElse(OTHER);
    }
}
