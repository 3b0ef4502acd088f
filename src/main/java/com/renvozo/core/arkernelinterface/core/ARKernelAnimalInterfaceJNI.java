/*
 * Holds a handle to a native animal-data object and declares native getters and setters over it.
 * The constructor creates the native instance and finalize destroys it, so one native object lives
 * as long as this wrapper. Every native method takes the handle first. Per-animal methods also
 * take an index, while count and detect size apply to the whole set. AnimalLabelEnum translates
 * between integer label codes and named values.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

public class ARKernelAnimalInterfaceJNI extends NativeLibLoader {
    /**
     * Address of the native instance, passed as the first argument to every native call; 0 means
     * none has been created.
     */
    private long nativeHandle = 0;

    public enum AnimalLabelEnum {
        AnimalLabel_BackGround(0),
        AnimalLabel_CatFace(1),
        AnimalLabel_DogFace(2);

        int animalLabel;

        AnimalLabelEnum(int animalLabel) {
            this.animalLabel = animalLabel;
        }

        public int getAnimalLabel() {
            return animalLabel;
        }

        /**
         * Linear search over the constants. Any code other than 0, 1 or 2, for example 7, falls
         * back to AnimalLabel_BackGround rather than returning null or throwing. Taking an int
         * keeps it apart from the generated valueOf(String).
         */
        public static AnimalLabelEnum valueOf(int animalLabel) {
            for (AnimalLabelEnum it : values()) {
                if (it.getAnimalLabel() == animalLabel) {
                    return it;
                }
            }

            return AnimalLabel_BackGround;
        }
    }

    public ARKernelAnimalInterfaceJNI() {
        // The field initializer has just set nativeHandle to 0, so each new wrapper creates its
        // own native instance here.
        if (0 == nativeHandle) {
            nativeHandle = nativeCreateInstance();
        }

        return;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Native memory is released only when the garbage collector finalizes this object; the
            // finally block still runs super.finalize if the destroy call throws.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    private native int nativeGetAnimalID(long nativeHandle, int index);

    private native int nativeGetAnimalLabel(long nativeHandle, int index);

    private native float[] nativeGetAnimalRect(long nativeHandle, int index);

    private native float nativeGetScore(long nativeHandle, int index);

    private native float[] nativeGetLandmark2D(long nativeHandle, int index);

    private native int nativeGetDetectWidth(long nativeHandle);

    private native int nativeGetDetectHeight(long nativeHandle);

    private native int nativeGetAnimalCount(long nativeHandle);

    private native void nativeSetAnimalCount(long nativeHandle, int count);

    private native void nativeSetAnimalID(long nativeHandle, int index, int ID);

    private native void nativeSetAnimalLabel(long nativeHandle, int index, int label);

    /**
     * The rectangle is given as x, y, width and height, not as edge coordinates.
     */
    private native void nativeSetAnimalRect(long nativeHandle, int index, float x, float y, float width, float height);

    private native void nativeSetScore(long nativeHandle, int index, float score);

    private native void nativeSetLandmark2D(long nativeHandle, int index, float[] points);

    private native void nativeSetDetectSize(long nativeHandle, int width, int height);
}
