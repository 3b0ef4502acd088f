/*
 * Wraps a native face-data object through a long handle and declares native getters and setters
 * for per-face fields addressed by index. These fields are the rectangle, 2D landmarks and their
 * count, inter points, age, gender, race and face ID; face count and detect size cover the whole
 * set. The constructor creates the native instance and finalize destroys it. GenderEnum and
 * RaceEnum map integer codes to named values, falling back to an unidentified constant for unknown
 * codes.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

public class ARKernelFaceInterfaceJNI extends NativeLibLoader {
    /**
     * Native instance address; it stays 0 only until the constructor runs.
     */
    private long nativeHandle = 0;

    public enum GenderEnum {
        Gender_Male(1),
        Gender_Female(2),
        Gender_Unidentified(3);

        private int gender;

        GenderEnum(int gender) {
            this.gender = gender;
        }

        public int getGender() {
            return this.gender;
        }

        /**
         * 根据给定性别类型获取对应的枚举值
         */
        public static GenderEnum valueOf(int gender) {
            // Gender codes start at 1, so 0 or any code above 3 returns Gender_Unidentified, the
            // same as code 3.
            for (GenderEnum val : GenderEnum.values()) {
                if (val.getGender() == gender) {
                    return val;
                }
            }
            return Gender_Unidentified;
        }
    }

    public enum RaceEnum {
        Race_Black(0),
        Race_White(1),
        Race_Yellow(2),
        Race_Unidentified(3);

        private int race;

        RaceEnum(int race) {
            this.race = race;
        }

        public int getRace() {
            return this.race;
        }

        /**
         * 根据给定人种类型获取对应的枚举值
         */
        public static RaceEnum valueOf(int race) {
            // Race codes start at 0, unlike gender codes; -1 or 4, for example, returns
            // Race_Unidentified.
            for (RaceEnum it : RaceEnum.values()) {
                if (it.getRace() == race) {
                    return it;
                }
            }
            return Race_Unidentified;
        }
    }

    public ARKernelFaceInterfaceJNI() {
        // nativeHandle is still 0 from its initializer, so each wrapper gets its own native
        // instance.
        if (0 == nativeHandle) {
            nativeHandle = nativeCreateInstance();
        }

        return;
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    private native int nativeGetPointCount2D(long nativeHandle, int index);

    private native float[] nativeGetFaceRect(long nativeHandle, int index);

    private native float[] nativeGetFacialLandmark2D(long nativeHandle, int index);

    private native float[] nativeGetFacialInterPoint(long nativeHandle, int index);

    private native int nativeGetAge(long nativeHandle, int index);

    private native int nativeGetGender(long nativeHandle, int index);

    private native int nativeGetRace(long nativeHandle, int index);

    private native int nativeGetFaceID(long nativeHandle, int index);

    private native int nativeGetDetectWidth(long nativeHandle);

    private native int nativeGetDetectHeight(long nativeHandle);

    private native int nativeGetFaceCount(long nativeHandle);

    private native void nativeSetPointCount2D(long nativeHandle, int index, int point2DCount);

    /**
     * The rectangle is set as left, top, right and bottom edges, unlike the animal and hand
     * wrappers, which pass x, y, width and height.
     */
    private native void nativeSetFaceRect(long nativeHandle, int index, float left, float top, float right,
            float bottom);

    private native void nativeSetFacialLandmark2D(long nativeHandle, int index, float[] point2DArray);

    private native void nativeSetFacialInterPoint(long nativeHandle, int index, float[] interPointArray);

    private native void nativeSetAge(long nativeHandle, int index, int age);

    private native void nativeSetGender(long nativeHandle, int index, int gender);

    private native void nativeSetRace(long nativeHandle, int index, int race);

    private native void nativeSetFaceID(long nativeHandle, int index, int ID);

    private native void nativeSetDetectSize(long nativeHandle, int width, int height);

    private native void nativeSetFaceCount(long nativeHandle, int count);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Native memory is freed only when this object is finalized; super.finalize runs even
            // if the destroy call throws.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }
}
