package com.renvozo.voicelive.common.constants;

/**
 * The module's fixed values: the account app id and face-verification provider that the real-name
 * result event carries, the success code of an account result, and the gender codes.
 */
public class VoiceConstants {
    public static final int appId = 1189857445;
    public static final String faceProvider = "webank";
    public static final int successCode = 0;

    public enum GenderType {
        MALE("m"),
        FEMALE("f"),
        /** No gender given (e.g. a user signed up by SMS): shown as every value that is not male. */
        UNKNOWN("");

        public final String code;

        GenderType(String code) {
            this.code = code;
        }

        public boolean isMale() {
            return this == MALE;
        }

        /** The type whose code matches, case aside; UNKNOWN for an unknown or missing code. */
        public static GenderType codeValueOf(String code) {
            for (GenderType type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
