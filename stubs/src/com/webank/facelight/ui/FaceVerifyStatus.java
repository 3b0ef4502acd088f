/*
 * Stand-in for the WeBank face verification SDK: the liveness modes.
 */
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        ACT,
        NUM,
        REFLECTION
    }
}
