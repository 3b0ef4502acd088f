package com.renvozo.library.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Protobuf lite enums for the IM protocol. Every number is a wire value shared with the server.
 * Renumbering or reusing one changes how existing messages decode, and a number missing from
 * forNumber decodes to null here.
 */
public final class Commons {
    /**
     * <pre>
     * * 系统错误码
     * </pre>
     * <p>
     * Protobuf enum {@code Commons.ErrorCode}
     */
    public enum ErrorCode
            implements Internal.EnumLite {
        /**
         * <code>RESERVED = 0;</code>
         */
        RESERVED(0),
        /**
         * <pre>
         * * 不是好友
         * </pre>
         * <p>
         * <code>NOT_FRIEND = 1;</code>
         */
        NOT_FRIEND(1),
        /**
         * <pre>
         * * 消息无效
         * </pre>
         * <p>
         * <code>MSG_INVALID = 2;</code>
         */
        MSG_INVALID(2),
        /**
         * <pre>
         * * 服务器内部错误
         * </pre>
         * <p>
         * <code>SERVER_INTERNAL_ERROR = 3;</code>
         */
        SERVER_INTERNAL_ERROR(3),
        /**
         * <pre>
         * * 风险用户
         * </pre>
         * <p>
         * <code>RISK_USER = 4;</code>
         */
        RISK_USER(4),
        /**
         * <pre>
         * * 双向黑名单
         * </pre>
         * <p>
         * <code>BLOCKING = 5;</code>
         */
        BLOCKING(5),
        /**
         * <pre>
         * * 敏感词
         * </pre>
         * <p>
         * <code>SENSITIVE = 6;</code>
         */
        SENSITIVE(6),
        /**
         * <pre>
         * * 版本不兼容，被迫停用
         * </pre>
         * <p>
         * <code>NOT_SUPPORT_VERSION = 7;</code>
         */
        NOT_SUPPORT_VERSION(7),
        /**
         * <pre>
         * * 常用错误码
         * </pre>
         * <p>
         * <code>COMMON_ERROR = 8;</code>
         */
        COMMON_ERROR(8),
        /**
         * <pre>
         * * 超时
         * </pre>
         * <p>
         * <code>TIMEOUT = 9;</code>
         */
        TIMEOUT(9),
        /**
         * <pre>
         * 客户端发送失败
         * </pre>
         * <p>
         * <code>CLIENT_SEND_FAILED = 10;</code>
         */
        CLIENT_SEND_FAILED(10),
        /**
         * <pre>
         * 被黑名单
         * </pre>
         * <p>
         * <code>BLOCKED = 11;</code>
         */
        BLOCKED(11),
        /**
         * Placeholder for numbers this build does not know. forNumber never returns it, and
         * getNumber gives -1 for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>RESERVED = 0;</code>
         */
        public static final int RESERVED_VALUE = 0;
        /**
         * <pre>
         * * 不是好友
         * </pre>
         * <p>
         * <code>NOT_FRIEND = 1;</code>
         */
        public static final int NOT_FRIEND_VALUE = 1;
        /**
         * <pre>
         * * 消息无效
         * </pre>
         * <p>
         * <code>MSG_INVALID = 2;</code>
         */
        public static final int MSG_INVALID_VALUE = 2;
        /**
         * <pre>
         * * 服务器内部错误
         * </pre>
         * <p>
         * <code>SERVER_INTERNAL_ERROR = 3;</code>
         */
        public static final int SERVER_INTERNAL_ERROR_VALUE = 3;
        /**
         * <pre>
         * * 风险用户
         * </pre>
         * <p>
         * <code>RISK_USER = 4;</code>
         */
        public static final int RISK_USER_VALUE = 4;
        /**
         * <pre>
         * * 双向黑名单
         * </pre>
         * <p>
         * <code>BLOCKING = 5;</code>
         */
        public static final int BLOCKING_VALUE = 5;
        /**
         * <pre>
         * * 敏感词
         * </pre>
         * <p>
         * <code>SENSITIVE = 6;</code>
         */
        public static final int SENSITIVE_VALUE = 6;
        /**
         * <pre>
         * * 版本不兼容，被迫停用
         * </pre>
         * <p>
         * <code>NOT_SUPPORT_VERSION = 7;</code>
         */
        public static final int NOT_SUPPORT_VERSION_VALUE = 7;
        /**
         * <pre>
         * * 常用错误码
         * </pre>
         * <p>
         * <code>COMMON_ERROR = 8;</code>
         */
        public static final int COMMON_ERROR_VALUE = 8;
        /**
         * <pre>
         * * 超时
         * </pre>
         * <p>
         * <code>TIMEOUT = 9;</code>
         */
        public static final int TIMEOUT_VALUE = 9;
        /**
         * <pre>
         * 客户端发送失败
         * </pre>
         * <p>
         * <code>CLIENT_SEND_FAILED = 10;</code>
         */
        public static final int CLIENT_SEND_FAILED_VALUE = 10;
        /**
         * <pre>
         * 被黑名单
         * </pre>
         * <p>
         * <code>BLOCKED = 11;</code>
         */
        public static final int BLOCKED_VALUE = 11;

        /**
         * Returns the wire number. For UNRECOGNIZED this is -1, which matches no _VALUE constant.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ErrorCode valueOf(int value) {
            // Same lookup as forNumber, including null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant. Only 0 through 11 match; anything else, negatives
         * included, gives null rather than UNRECOGNIZED, so callers must handle null. 0 maps to
         * RESERVED, which is also what an unset proto3 field holds.
         */
        public static ErrorCode forNumber(int value) {
            switch (value) {
                case 0:
                    return RESERVED;
                case 1:
                    return NOT_FRIEND;
                case 2:
                    return MSG_INVALID;
                case 3:
                    return SERVER_INTERNAL_ERROR;
                case 4:
                    return RISK_USER;
                case 5:
                    return BLOCKING;
                case 6:
                    return SENSITIVE;
                case 7:
                    return NOT_SUPPORT_VERSION;
                case 8:
                    return COMMON_ERROR;
                case 9:
                    return TIMEOUT;
                case 10:
                    return CLIENT_SEND_FAILED;
                case 11:
                    return BLOCKED;
                // Reached for any number above 11 and for every negative number.
                default:
                    return null;
            }
        }

        /**
         * Hook through which the protobuf runtime resolves numbers read from the wire. It
         * delegates to forNumber, so unknown numbers also come back as null here.
         */
        public static Internal.EnumLiteMap<ErrorCode>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ErrorCode> internalValueMap =
                new Internal.EnumLiteMap<ErrorCode>() {
                    public ErrorCode findValueByNumber(int number) {
                        return ErrorCode.forNumber(number);
                    }
                };

        /**
         * Set once by the private constructor. It must equal the constant's _VALUE field and its
         * case in forNumber, or code comparing raw numbers and code comparing constants will
         * disagree.
         */
        private final int value;

        private ErrorCode(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:Commons.ErrorCode)
    }

    /**
     * <pre>
     * * 命令字
     * </pre>
     * <p>
     * Protobuf enum {@code Commons.Command}
     */
    public enum Command
            implements Internal.EnumLite {
        /**
         * <pre>
         * 其他命令字
         * </pre>
         * <p>
         * <code>OTHER_COMMAND = 0;</code>
         */
        OTHER_COMMAND(0),
        /**
         * <pre>
         * 用户登录
         * </pre>
         * <p>
         * <code>LOGIN_REQUEST = 1;</code>
         */
        LOGIN_REQUEST(1),
        /**
         * <code>LOGIN_RESPONSE = 2;</code>
         */
        LOGIN_RESPONSE(2),
        /**
         * <code>LOGOUT_REQUEST = 3;</code>
         */
        LOGOUT_REQUEST(3),
        /**
         * <code>LOGOUT_RESPONSE = 4;</code>
         */
        LOGOUT_RESPONSE(4),
        /**
         * <pre>
         * 关系消息
         * </pre>
         * <p>
         * <code>SEND_RELATION = 11;</code>
         */
        SEND_RELATION(11),
        /**
         * <code>ACK_SEND_RELATION = 12;</code>
         */
        ACK_SEND_RELATION(12),
        /**
         * <code>RECV_RELATION = 13;</code>
         */
        RECV_RELATION(13),
        /**
         * <code>ACK_RECV_RELATION = 14;</code>
         */
        ACK_RECV_RELATION(14),
        /**
         * <code>UNREAD_RELATION_SESSION = 15;</code>
         */
        UNREAD_RELATION_SESSION(15),
        /**
         * <code>UNREAD_RELATION_REQ = 16;</code>
         */
        UNREAD_RELATION_REQ(16),
        /**
         * <code>UNREAD_RELATION = 17;</code>
         */
        UNREAD_RELATION(17),
        /**
         * <code>RELATION_SEND_ERROR = 18;</code>
         */
        RELATION_SEND_ERROR(18),
        /**
         * <code>BATCH_ACK_RECV_RELATION = 19;</code>
         */
        BATCH_ACK_RECV_RELATION(19),
        /**
         * <pre>
         * 私信消息
         * </pre>
         * <p>
         * <code>SEND_SINGLE = 21;</code>
         */
        SEND_SINGLE(21),
        /**
         * <code>ACK_SEND_SINGLE = 22;</code>
         */
        ACK_SEND_SINGLE(22),
        /**
         * <pre>
         * 群聊消息
         * </pre>
         * <p>
         * <code>SEND_BULK = 23;</code>
         */
        SEND_BULK(23),
        /**
         * <code>ACK_SEND_BULK = 24;</code>
         */
        ACK_SEND_BULK(24),
        /**
         * <code>SEND_GROUP = 25;</code>
         */
        SEND_GROUP(25),
        /**
         * <code>ACK_SEND_GROUP = 26;</code>
         */
        ACK_SEND_GROUP(26),
        /**
         * <code>SEND_ERROR = 27;</code>
         */
        SEND_ERROR(27),
        /**
         * <code>RECV_SINGLE = 28;</code>
         */
        RECV_SINGLE(28),
        /**
         * <code>ACK_RECV_SINGLE = 29;</code>
         */
        ACK_RECV_SINGLE(29),
        /**
         * <code>RECV_GROUP = 30;</code>
         */
        RECV_GROUP(30),
        /**
         * <code>ACK_RECV_GROUP = 31;</code>
         */
        ACK_RECV_GROUP(31),
        /**
         * <pre>
         * 获取消息
         * </pre>
         * <p>
         * <code>UNREAD_SESSION_INFO = 32;</code>
         */
        UNREAD_SESSION_INFO(32),
        /**
         * <code>CONTACT_SESSION_INFO = 33;</code>
         */
        CONTACT_SESSION_INFO(33),
        /**
         * <code>GROUP_SESSION_INFO = 34;</code>
         */
        GROUP_SESSION_INFO(34),
        /**
         * <pre>
         * 获取对话内容
         * </pre>
         * <p>
         * <code>CONTACT_SESSION_INFO_REQ = 35;</code>
         */
        CONTACT_SESSION_INFO_REQ(35),
        /**
         * <pre>
         * 客户端到服务器：无需求、只要保持连接；服务器到客户端：下发系统事件
         * </pre>
         * <p>
         * <code>HEARTBEAT = 61;</code>
         */
        HEARTBEAT(61),
        /**
         * <pre>
         * * 被踢下线
         * </pre>
         * <p>
         * <code>KICKED_OUT = 62;</code>
         */
        KICKED_OUT(62),
        /**
         * <code>EVENTS = 63;</code>
         */
        EVENTS(63),
        /**
         * <code>RESET_BADGE = 71;</code>
         */
        RESET_BADGE(71),
        /**
         * <pre>
         * 对讲变声消息
         * </pre>
         * <p>
         * <code>RTV_CREATE_CHANNEL = 81;</code>
         */
        RTV_CREATE_CHANNEL(81),
        /**
         * <code>RTV_ACK_CREATE_CHANNEL = 82;</code>
         */
        RTV_ACK_CREATE_CHANNEL(82),
        /**
         * <code>RTV_OPERATION = 83;</code>
         */
        RTV_OPERATION(83),
        /**
         * <code>RTV_ACK_OPERATION = 84;</code>
         */
        RTV_ACK_OPERATION(84),
        /**
         * <code>RTV_EVENT = 85;</code>
         */
        RTV_EVENT(85),
        /**
         * <code>RTV_SEND_ERROR = 86;</code>
         */
        RTV_SEND_ERROR(86),
        /**
         * <pre>
         * 对讲变声未读会话列表
         * </pre>
         * <p>
         * <code>RTV_UNREAD_SESSION_INFO = 87;</code>
         */
        RTV_UNREAD_SESSION_INFO(87),
        /**
         * <pre>
         * 对讲变声对讲会话请求
         * </pre>
         * <p>
         * <code>RTV_SESSION_INFO_REQ = 88;</code>
         */
        RTV_SESSION_INFO_REQ(88),
        /**
         * <pre>
         * 对讲变声对讲会话回复
         * </pre>
         * <p>
         * <code>RTV_SESSION_INFO_RSP = 89;</code>
         */
        RTV_SESSION_INFO_RSP(89),
        /**
         * <pre>
         * 对讲变声对讲会话确认回复
         * </pre>
         * <p>
         * <code>RTV_ACK_SESSION_INFO = 90;</code>
         */
        RTV_ACK_SESSION_INFO(90),
        /**
         * As in ErrorCode, forNumber never produces this constant, and getNumber returns -1 for
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 其他命令字
         * </pre>
         * <p>
         * <code>OTHER_COMMAND = 0;</code>
         */
        public static final int OTHER_COMMAND_VALUE = 0;
        /**
         * <pre>
         * 用户登录
         * </pre>
         * <p>
         * <code>LOGIN_REQUEST = 1;</code>
         */
        public static final int LOGIN_REQUEST_VALUE = 1;
        /**
         * <code>LOGIN_RESPONSE = 2;</code>
         */
        public static final int LOGIN_RESPONSE_VALUE = 2;
        /**
         * <code>LOGOUT_REQUEST = 3;</code>
         */
        public static final int LOGOUT_REQUEST_VALUE = 3;
        /**
         * <code>LOGOUT_RESPONSE = 4;</code>
         */
        public static final int LOGOUT_RESPONSE_VALUE = 4;
        /**
         * <pre>
         * 关系消息
         * </pre>
         * <p>
         * <code>SEND_RELATION = 11;</code>
         */
        public static final int SEND_RELATION_VALUE = 11;
        /**
         * <code>ACK_SEND_RELATION = 12;</code>
         */
        public static final int ACK_SEND_RELATION_VALUE = 12;
        /**
         * <code>RECV_RELATION = 13;</code>
         */
        public static final int RECV_RELATION_VALUE = 13;
        /**
         * <code>ACK_RECV_RELATION = 14;</code>
         */
        public static final int ACK_RECV_RELATION_VALUE = 14;
        /**
         * <code>UNREAD_RELATION_SESSION = 15;</code>
         */
        public static final int UNREAD_RELATION_SESSION_VALUE = 15;
        /**
         * <code>UNREAD_RELATION_REQ = 16;</code>
         */
        public static final int UNREAD_RELATION_REQ_VALUE = 16;
        /**
         * <code>UNREAD_RELATION = 17;</code>
         */
        public static final int UNREAD_RELATION_VALUE = 17;
        /**
         * <code>RELATION_SEND_ERROR = 18;</code>
         */
        public static final int RELATION_SEND_ERROR_VALUE = 18;
        /**
         * <code>BATCH_ACK_RECV_RELATION = 19;</code>
         */
        public static final int BATCH_ACK_RECV_RELATION_VALUE = 19;
        /**
         * <pre>
         * 私信消息
         * </pre>
         * <p>
         * <code>SEND_SINGLE = 21;</code>
         */
        public static final int SEND_SINGLE_VALUE = 21;
        /**
         * <code>ACK_SEND_SINGLE = 22;</code>
         */
        public static final int ACK_SEND_SINGLE_VALUE = 22;
        /**
         * <pre>
         * 群聊消息
         * </pre>
         * <p>
         * <code>SEND_BULK = 23;</code>
         */
        public static final int SEND_BULK_VALUE = 23;
        /**
         * <code>ACK_SEND_BULK = 24;</code>
         */
        public static final int ACK_SEND_BULK_VALUE = 24;
        /**
         * <code>SEND_GROUP = 25;</code>
         */
        public static final int SEND_GROUP_VALUE = 25;
        /**
         * <code>ACK_SEND_GROUP = 26;</code>
         */
        public static final int ACK_SEND_GROUP_VALUE = 26;
        /**
         * <code>SEND_ERROR = 27;</code>
         */
        public static final int SEND_ERROR_VALUE = 27;
        /**
         * <code>RECV_SINGLE = 28;</code>
         */
        public static final int RECV_SINGLE_VALUE = 28;
        /**
         * <code>ACK_RECV_SINGLE = 29;</code>
         */
        public static final int ACK_RECV_SINGLE_VALUE = 29;
        /**
         * <code>RECV_GROUP = 30;</code>
         */
        public static final int RECV_GROUP_VALUE = 30;
        /**
         * <code>ACK_RECV_GROUP = 31;</code>
         */
        public static final int ACK_RECV_GROUP_VALUE = 31;
        /**
         * <pre>
         * 获取消息
         * </pre>
         * <p>
         * <code>UNREAD_SESSION_INFO = 32;</code>
         */
        public static final int UNREAD_SESSION_INFO_VALUE = 32;
        /**
         * <code>CONTACT_SESSION_INFO = 33;</code>
         */
        public static final int CONTACT_SESSION_INFO_VALUE = 33;
        /**
         * <code>GROUP_SESSION_INFO = 34;</code>
         */
        public static final int GROUP_SESSION_INFO_VALUE = 34;
        /**
         * <pre>
         * 获取对话内容
         * </pre>
         * <p>
         * <code>CONTACT_SESSION_INFO_REQ = 35;</code>
         */
        public static final int CONTACT_SESSION_INFO_REQ_VALUE = 35;
        /**
         * <pre>
         * 客户端到服务器：无需求、只要保持连接；服务器到客户端：下发系统事件
         * </pre>
         * <p>
         * <code>HEARTBEAT = 61;</code>
         */
        public static final int HEARTBEAT_VALUE = 61;
        /**
         * <pre>
         * * 被踢下线
         * </pre>
         * <p>
         * <code>KICKED_OUT = 62;</code>
         */
        public static final int KICKED_OUT_VALUE = 62;
        /**
         * <code>EVENTS = 63;</code>
         */
        public static final int EVENTS_VALUE = 63;
        /**
         * <code>RESET_BADGE = 71;</code>
         */
        public static final int RESET_BADGE_VALUE = 71;
        /**
         * <pre>
         * 对讲变声消息
         * </pre>
         * <p>
         * <code>RTV_CREATE_CHANNEL = 81;</code>
         */
        public static final int RTV_CREATE_CHANNEL_VALUE = 81;
        /**
         * <code>RTV_ACK_CREATE_CHANNEL = 82;</code>
         */
        public static final int RTV_ACK_CREATE_CHANNEL_VALUE = 82;
        /**
         * <code>RTV_OPERATION = 83;</code>
         */
        public static final int RTV_OPERATION_VALUE = 83;
        /**
         * <code>RTV_ACK_OPERATION = 84;</code>
         */
        public static final int RTV_ACK_OPERATION_VALUE = 84;
        /**
         * <code>RTV_EVENT = 85;</code>
         */
        public static final int RTV_EVENT_VALUE = 85;
        /**
         * <code>RTV_SEND_ERROR = 86;</code>
         */
        public static final int RTV_SEND_ERROR_VALUE = 86;
        /**
         * <pre>
         * 对讲变声未读会话列表
         * </pre>
         * <p>
         * <code>RTV_UNREAD_SESSION_INFO = 87;</code>
         */
        public static final int RTV_UNREAD_SESSION_INFO_VALUE = 87;
        /**
         * <pre>
         * 对讲变声对讲会话请求
         * </pre>
         * <p>
         * <code>RTV_SESSION_INFO_REQ = 88;</code>
         */
        public static final int RTV_SESSION_INFO_REQ_VALUE = 88;
        /**
         * <pre>
         * 对讲变声对讲会话回复
         * </pre>
         * <p>
         * <code>RTV_SESSION_INFO_RSP = 89;</code>
         */
        public static final int RTV_SESSION_INFO_RSP_VALUE = 89;
        /**
         * <pre>
         * 对讲变声对讲会话确认回复
         * </pre>
         * <p>
         * <code>RTV_ACK_SESSION_INFO = 90;</code>
         */
        public static final int RTV_ACK_SESSION_INFO_VALUE = 90;

        /**
         * Wire number of the command; -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Command valueOf(int value) {
            return forNumber(value);
        }

        /**
         * The numbering has gaps at 5–10, 20, 36–60, 64–70 and 72–80. Those numbers, anything
         * above 90 and any negative number return null. 0 maps to OTHER_COMMAND, which is also the
         * value of an unset field. A new command needs a case here as well as a constant and a
         * _VALUE field, or incoming frames carrying it decode to null.
         */
        public static Command forNumber(int value) {
            switch (value) {
                case 0:
                    return OTHER_COMMAND;
                case 1:
                    return LOGIN_REQUEST;
                case 2:
                    return LOGIN_RESPONSE;
                case 3:
                    return LOGOUT_REQUEST;
                case 4:
                    return LOGOUT_RESPONSE;
                case 11:
                    return SEND_RELATION;
                case 12:
                    return ACK_SEND_RELATION;
                case 13:
                    return RECV_RELATION;
                case 14:
                    return ACK_RECV_RELATION;
                case 15:
                    return UNREAD_RELATION_SESSION;
                case 16:
                    return UNREAD_RELATION_REQ;
                case 17:
                    return UNREAD_RELATION;
                case 18:
                    return RELATION_SEND_ERROR;
                case 19:
                    return BATCH_ACK_RECV_RELATION;
                case 21:
                    return SEND_SINGLE;
                case 22:
                    return ACK_SEND_SINGLE;
                case 23:
                    return SEND_BULK;
                case 24:
                    return ACK_SEND_BULK;
                case 25:
                    return SEND_GROUP;
                case 26:
                    return ACK_SEND_GROUP;
                case 27:
                    return SEND_ERROR;
                case 28:
                    return RECV_SINGLE;
                case 29:
                    return ACK_RECV_SINGLE;
                case 30:
                    return RECV_GROUP;
                case 31:
                    return ACK_RECV_GROUP;
                case 32:
                    return UNREAD_SESSION_INFO;
                case 33:
                    return CONTACT_SESSION_INFO;
                case 34:
                    return GROUP_SESSION_INFO;
                case 35:
                    return CONTACT_SESSION_INFO_REQ;
                case 61:
                    return HEARTBEAT;
                case 62:
                    return KICKED_OUT;
                case 63:
                    return EVENTS;
                case 71:
                    return RESET_BADGE;
                case 81:
                    return RTV_CREATE_CHANNEL;
                case 82:
                    return RTV_ACK_CREATE_CHANNEL;
                case 83:
                    return RTV_OPERATION;
                case 84:
                    return RTV_ACK_OPERATION;
                case 85:
                    return RTV_EVENT;
                case 86:
                    return RTV_SEND_ERROR;
                case 87:
                    return RTV_UNREAD_SESSION_INFO;
                case 88:
                    return RTV_SESSION_INFO_REQ;
                case 89:
                    return RTV_SESSION_INFO_RSP;
                case 90:
                    return RTV_ACK_SESSION_INFO;
                // Reached for the gaps in the numbering as well as for out-of-range numbers.
                default:
                    return null;
            }
        }

        /**
         * Runtime lookup hook that delegates to forNumber, so unknown commands give null.
         */
        public static Internal.EnumLiteMap<Command>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Command> internalValueMap =
                new Internal.EnumLiteMap<Command>() {
                    public Command findValueByNumber(int number) {
                        return Command.forNumber(number);
                    }
                };

        /**
         * Fixed per constant and kept equal to the matching _VALUE field and forNumber case.
         */
        private final int value;

        private Command(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:Commons.Command)
    }

    /**
     * <pre>
     * * 服务类型
     * </pre>
     * <p>
     * Protobuf enum {@code Commons.ServiceType}
     */
    public enum ServiceType
            implements Internal.EnumLite {
        /**
         * <code>OTHER_SERVICE = 0;</code>
         */
        OTHER_SERVICE(0),
        /**
         * <code>USER = 1;</code>
         */
        USER(1),
        /**
         * <code>RELATION = 2;</code>
         */
        RELATION(2),
        /**
         * <code>MESSAGE = 3;</code>
         */
        MESSAGE(3),
        /**
         * <code>EVENT = 4;</code>
         */
        EVENT(4),
        /**
         * <code>PUSH = 5;</code>
         */
        PUSH(5),
        /**
         * <code>RTV = 6;</code>
         */
        RTV(6),
        /**
         * <code>CAllBACK = 7;</code>
         */
        CAllBACK(7),
        /**
         * Never returned by forNumber; getNumber gives -1 for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>OTHER_SERVICE = 0;</code>
         */
        public static final int OTHER_SERVICE_VALUE = 0;
        /**
         * <code>USER = 1;</code>
         */
        public static final int USER_VALUE = 1;
        /**
         * <code>RELATION = 2;</code>
         */
        public static final int RELATION_VALUE = 2;
        /**
         * <code>MESSAGE = 3;</code>
         */
        public static final int MESSAGE_VALUE = 3;
        /**
         * <code>EVENT = 4;</code>
         */
        public static final int EVENT_VALUE = 4;
        /**
         * <code>PUSH = 5;</code>
         */
        public static final int PUSH_VALUE = 5;
        /**
         * <code>RTV = 6;</code>
         */
        public static final int RTV_VALUE = 6;
        /**
         * <code>CAllBACK = 7;</code>
         */
        public static final int CAllBACK_VALUE = 7;

        /**
         * Wire number of the service type; -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ServiceType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 through 7 map to constants; anything else, negatives included, returns null. 0
         * maps to OTHER_SERVICE, which is also the value of an unset field.
         */
        public static ServiceType forNumber(int value) {
            switch (value) {
                case 0:
                    return OTHER_SERVICE;
                case 1:
                    return USER;
                case 2:
                    return RELATION;
                case 3:
                    return MESSAGE;
                case 4:
                    return EVENT;
                case 5:
                    return PUSH;
                case 6:
                    return RTV;
                case 7:
                    return CAllBACK;
                default:
                    return null;
            }
        }

        /**
         * Runtime lookup hook that delegates to forNumber, so unknown service numbers give null.
         */
        public static Internal.EnumLiteMap<ServiceType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ServiceType> internalValueMap =
                new Internal.EnumLiteMap<ServiceType>() {
                    public ServiceType findValueByNumber(int number) {
                        return ServiceType.forNumber(number);
                    }
                };

        /**
         * Fixed per constant and kept equal to the matching _VALUE field and forNumber case.
         */
        private final int value;

        private ServiceType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:Commons.ServiceType)
    }

}
