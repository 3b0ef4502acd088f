/*
 * Lists the result codes a BizAck carries and converts them to and from their wire numbers. The
 * numbers are sparse (0, 1, 5, 6, 49, 50, 51), so forNumber uses an explicit switch rather than
 * ordinal position and returns null for any other number. UNRECOGNIZED, built with -1, stands for
 * numbers this enum does not list. It has no _VALUE constant, forNumber never returns it, and
 * getNumber throws on it. internalValueMap exposes forNumber to the protobuf runtime.
 */
package videolive.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code BizAckCode}
 */
public enum BizAckCode implements Internal.EnumLite {
    OK(0),
    ERROR(1),
    ERR_LIVE_IS_END(5),
    ERR_USER_NOT_LOGIN(6),
    OK_USERINFO(49),
    ERR_USERINFO_NULL(50),
    ERR_USERINFO_INVALID(51),
    UNRECOGNIZED(-1),
    ;

    public static final int OK_VALUE = 0;
    public static final int ERROR_VALUE = 1;
    public static final int ERR_LIVE_IS_END_VALUE = 5;
    public static final int ERR_USER_NOT_LOGIN_VALUE = 6;
    public static final int OK_USERINFO_VALUE = 49;
    public static final int ERR_USERINFO_NULL_VALUE = 50;
    public static final int ERR_USERINFO_INVALID_VALUE = 51;


    @Override
    public final int getNumber() {
        // Example: BizAck's setAckCode with UNRECOGNIZED stops here with IllegalArgumentException
        // before anything is stored.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BizAckCode valueOf(int value) {
        return forNumber(value);
    }

    public static BizAckCode forNumber(int value) {
        switch (value) {
            case 0:
                return OK;
            case 1:
                return ERROR;
            case 5:
                return ERR_LIVE_IS_END;
            case 6:
                return ERR_USER_NOT_LOGIN;
            case 49:
                return OK_USERINFO;
            case 50:
                return ERR_USERINFO_NULL;
            case 51:
                return ERR_USERINFO_INVALID;
            default:
                // Includes -1, so callers such as BizAck.getAckCode must turn null into
                // UNRECOGNIZED themselves.
                return null;
        }
    }

    public static Internal.EnumLiteMap<BizAckCode>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            BizAckCode> internalValueMap =
            new Internal.EnumLiteMap<BizAckCode>() {
                public BizAckCode findValueByNumber(int number) {
                    return BizAckCode.forNumber(number);
                }
            };


    private final int value;

    private BizAckCode(int value) {
        this.value = value;
    }

}
