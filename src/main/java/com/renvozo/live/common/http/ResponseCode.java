/*
 * Maps numeric result codes from the HTTP API and from IM replies to named constants. codeNumOf
 * looks a number up and falls back to OTHER when no constant matches.
 */
package com.renvozo.live.common.http;

import com.annimon.stream.Stream;

public enum ResponseCode {
    NETWORK_ERROR(-1),//网络出错或者服务器出错
    SUCCESS(200),

    ILLEGAL_ACCESS_TOKEN(10109),
    ACCESS_TOKEN_EXPIRED(10111),//过期了
    ILLEGAL_VERSION_TOKEN(10108),//请求验证token失败
    ACCESS_TOKEN_NEED_REFRESH(10110),//请重试

    VERIFICATION_CODE(10114),                   //输入过多次账号密码了，需要弹出验证码重试
    ACCOUNT_BE_BANNED(11021),//被管理员封号
    ACCOUNT_BE_FROZEN(11031),//被冻结
    ACCOUNT_READY_ONLY(11041),//用户违规状态只读
    ERROR_VERIFICATION_TOO_MUCH_TIMES(24004), //两次验证码拉起之间的时间间隔太短，请稍后重试
    ACCOUNT_READY_ONLY_UNBIND_PHONE(11044), //新会话状态下的只读状态，需要绑定手机号才能解除
    ACCOUNT_NEED_APPEAL(10120),                //登录失败，跳转到邮件申诉页面

    ERROR_CODE_ZM_CERT(26003), //仅限用户未实名认证
    ERROR_LIVE_NEED_AGREEMENT(26101), //开播失败(需要签约或更新协议)

    IM_SUCCESS(0), //im接口返回成功
    IM_COMMENT_GLOBAL_SPEAKING_NOT_ALLOW(3), //im接口返回：用户被踢出所有会话
    IM_COMMENT_AUTHOR_SPEAKING_NOT_ALLOW(4), //im接口返回：用户在该作者的会话被踢
    IM_COMMENT_LIVE_SPEAKING_NOT_ALLOW(5), //im接口返回：用户在这场直播间中被踢


    /**
     * 其他错误码
     */
    OTHER(-10000);

    /**
     * Not final: setCode rewrites it on OTHER, so OTHER.code holds the last unmatched number
     * passed to codeNumOf instead of -10000.
     */
    public int code;

    ResponseCode(int code){
        this.code = code;
    }

    private ResponseCode setCode(int code){
        this.code = code;
        return this;
    }

    /**
     * Scans values() in declaration order. For example, 10111 yields ACCESS_TOKEN_EXPIRED, while
     * 999 matches nothing, so OTHER is returned with its code set to 999; that value is shared
     * with every later user of OTHER.
     */
    public static ResponseCode codeNumOf(int code) {
        return Stream.of(values()).filter(it -> it.code == code).findFirst().orElseGet(() -> OTHER.setCode(code));
    }
}
