/*
 * Wraps a native hand-data object through a long handle and declares native getters and setters
 * for per-hand values addressed by index. These values are a point, a score, a rectangle, a
 * gesture code and its score, and a hand ID; hand count and detect size cover the whole set. The
 * constructor creates the native instance and finalize destroys it. HandActionEnum names the
 * integer gesture codes: -1 means unidentified and 0 to 9 are the named gestures.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

public class ARKernelHandInterfaceJNI extends NativeLibLoader {
    /**
     * Native instance address passed first to every native call; 0 before construction completes.
     */
    private long nativeHandle = 0;

    /**
     * 手势枚举
     */
    public enum HandActionEnum {
        HandAction_Unidentified(-1),   //未识别出
        HandAction_OK(0), //OK
        HandAction_Scissor(1),             //剪刀手
        HandAction_Good(2),             //good
        HandAction_Palm(3),             //手掌
        HandAction_Pistol(4),             //手枪手势
        HandAction_Love(5),             //爱心
        HandAction_Holdup(6),             //托举
        HandAction_Congratulate(7),             //恭贺（抱拳）
        HandAction_FingerHeart(8),             //单手比心
        HandAction_FingerIndex(9);              //单手食指

        private int handAction;

        HandActionEnum(int handAction) {
            this.handAction = handAction;
        }

        public int getHandAction() {
            return this.handAction;
        }

        /**
         * Linear search. Unknown codes such as 10 or -2 map to HandAction_Unidentified, the same
         * result as the explicit -1 code.
         */
        public static HandActionEnum valueOf(int handAction) {
            for (HandActionEnum it : HandActionEnum.values()) {
                if (it.getHandAction() == handAction) {
                    return it;
                }
            }
            return HandAction_Unidentified;
        }
    }

    public ARKernelHandInterfaceJNI() {
        // Still 0 from the initializer, so a native instance is always created for a new wrapper.
        if (0 == nativeHandle) {
            nativeHandle = nativeCreateInstance();
        }

        return;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees native memory only at garbage collection; finally guarantees super.finalize
            // runs if this throws.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    /**
     * The getter returns the point as a float array, while nativeSetHandPoint takes a single x and
     * y pair.
     */
    private native float[] nativeGetHandPoint(long nativeHandle, int index);

    private native float nativeGetHandScore(long nativeHandle, int index);

    private native float[] nativeGetHandRect(long nativeHandle, int index);

    private native int nativeGetHandAction(long nativeHandle, int index);

    private native float nativeGetHandActionScore(long nativeHandle, int index);

    private native int nativeGetHandID(long nativeHandle, int index);

    private native int nativeGetDetectWidth(long nativeHandle);

    private native int nativeGetDetectHeight(long nativeHandle);

    private native int nativeGetHandCount(long nativeHandle);

    private native void nativeSetHandPoint(long nativeHandle, int index, float x, float y);

    private native void nativeSetHandScore(long nativeHandle, int index, float score);

    /**
     * Rectangle given as x, y, width and height, matching the animal wrapper rather than the face
     * wrapper's edges.
     */
    private native void nativeSetHandRect(long nativeHandle, int index, float x, float y, float width, float height);

    /**
     * handAction is an int code such as HandActionEnum.getHandAction returns.
     */
    private native void nativeSetHandAction(long nativeHandle, int index, int handAction);

    private native void nativeSetHandActionScore(long nativeHandle, int index, float handActionScore);

    private native void nativeSetHandID(long nativeHandle, int index, int ID);

    private native void nativeSetHandCount(long nativeHandle, int count);

    private native void nativeSetDetectSize(long nativeHandle, int width, int height);
}
