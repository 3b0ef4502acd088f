/*
 * Each check is true only when the named class from that carrier's SDK can be loaded at run time.
 */
package com.renvozo.library.account.support;

/**
 * Whether a carrier's quick-login SDK is present in this build.
 */
public class OperatorSupport {
    public static boolean isCmccSupported() {
        return isPresent("com.cmic.sso.sdk.auth.AuthnHelper");
    }

    public static boolean isCtccSupported() {
        return isPresent("cn.com.chinatelecom.account.api.CtAuth");
    }

    /**
     * Class.forName loads and initializes the class. A missing class gives false.
     */
    private static boolean isPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
