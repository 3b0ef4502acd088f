/*
 * Stand-in for the request-signing SDK's loader. The real one loads the signer's native library;
 * this stand-in's signer (SigEntity) is plain Java, so there is nothing to load.
 */
package com.renvozo.secret;

import android.content.Context;

public class MtSecret {
    public static void loadMtSecretLibrary(Context context) {
    }
}
