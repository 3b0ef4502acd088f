/*
 * Main bridge to a native AR kernel instance, held as a long handle that the constructor creates
 * and finalize destroys. Its native methods cover setup and feature switches, configuration
 * parsing, the need* boolean queries, and passing in face, hand, animal and body data objects,
 * gray preview bytes, segmentation masks, touch, gyroscope and device geometry. They also draw a
 * frame and read the result and the error cache. The nested enums name the integer codes for total
 * face state, SLAM source, device orientation and timer type.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;
import com.renvozo.core.arkernelinterface.callback.ARKernelCallback;

import java.nio.ByteBuffer;

public class ARKernelInterfaceJNI extends NativeLibLoader {
    /**
     * Native kernel address, passed first to every instance native call; 0 means none exists yet.
     */
    private long nativeHandle = 0;
    /**
     * Java wrappers for part controls, null until filled.
     */
    private ARKernelPartControlInterfaceJNI[] partControls = null;

    public enum TotalFaceStateEnum {
        TotalFaceState_AlwaysNoFace(0),
        TotalFaceState_AlwaysHaveFace(1),
        TotalFaceState_FaceDisappears(2),
        TotalFaceState_FaceAppears(3);

        int totalFaceState;

        TotalFaceStateEnum(int totalFaceState) {
            this.totalFaceState = totalFaceState;
        }

        public int getTotalFaceState() {
            return totalFaceState;
        }

        /**
         * Unknown codes, for example 5, fall back to TotalFaceState_AlwaysNoFace rather than to a
         * separate unknown value.
         */
        public static TotalFaceStateEnum valueOf(int totalFaceState) {
            for (TotalFaceStateEnum it : values()) {
                if (it.getTotalFaceState() == totalFaceState) {
                    return it;
                }
            }

            return TotalFaceState_AlwaysNoFace;
        }
    }

    public enum SlamSourceEnum {
        SlamSource_Unidentified(-1),
        SlamSource_ARKit(0),
        SlamSource_ARCore(1),
        SlamSource_SenseTime(2),
        SlamSource_HiAR(3),
        SlamSource_Gyroscope(4);

        int slamSource;

        SlamSourceEnum(int slamSource) {
            this.slamSource = slamSource;
        }

        public int getSlamSource() {
            return slamSource;
        }

        /**
         * Any code outside -1 to 4 returns SlamSource_Unidentified, the same as -1.
         */
        public static SlamSourceEnum valueOf(int slamSource) {
            for (SlamSourceEnum it : values()) {
                if (it.getSlamSource() == slamSource) {
                    return it;
                }
            }

            return SlamSource_Unidentified;
        }
    }

    public enum DeviceOrientationEnum {
        DeviceOrientation_FrontBottom(1),
        DeviceOrientation_FrontRight(2),
        DeviceOrientation_FrontTop(3),
        DeviceOrientation_FrontLeft(4),
        DeviceOrientation_BackBottom(5),
        DeviceOrientation_BackRight(6),
        DeviceOrientation_BackTop(7),
        DeviceOrientation_BackLeft(8);

        int deviceOrientation;

        DeviceOrientationEnum(int deviceOrientation) {
            this.deviceOrientation = deviceOrientation;
        }

        public int getDeviceOrientation() {
            return deviceOrientation;
        }

        /**
         * Codes start at 1 and there is no unknown constant, so 0 or 9 falls back to
         * DeviceOrientation_BackBottom, which is also the result for code 5.
         */
        public static DeviceOrientationEnum valueOf(int deviceOrientation) {
            for (DeviceOrientationEnum it : values()) {
                if (it.getDeviceOrientation() == deviceOrientation) {
                    return it;
                }
            }

            return DeviceOrientation_BackBottom;
        }
    }

    public enum InternalTimerEnum {
        InternalTimer_Default(0),
        InternalTimer_Outside(1),
        InternalTimer_Audio(2);

        int internalTimer;

        InternalTimerEnum(int internalTimer) {
            this.internalTimer = internalTimer;
        }

        public int getInternalTimer() {
            return internalTimer;
        }

        /**
         * Unrecognised codes such as 3 fall back to InternalTimer_Default, the same as 0.
         */
        public static InternalTimerEnum valueOf(int internalTimer) {
            for (InternalTimerEnum it : values()) {
                if (it.getInternalTimer() == internalTimer) {
                    return it;
                }
            }

            return InternalTimer_Default;
        }
    }

    public ARKernelInterfaceJNI() {
        // The initializer has just set nativeHandle to 0, so every new object creates its own
        // native kernel here.
        if (0 == nativeHandle) {
            nativeHandle = nativeCreateInstance();
        }

        return;
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    /**
     * Initialization and release are separate from create and destroy: the native instance exists
     * from construction, and nativeRelease does not clear nativeHandle.
     */
    private native void nativeInitialize(long nativeHandle);

    private native void nativeRelease(long nativeHandle);

    /**
     * Returns a boolean for whether the configuration at the given path loaded.
     */
    private native boolean nativeLoadPublicParamConfiguration(long nativeHandle, String configurationPath);

    /**
     * Each nativeSetIsEnable call here pairs with a nativeIsSupport query that returns the
     * matching capability as a boolean.
     */
    private native void nativeSetIsEnableOpenGLES30(long nativeHandle, boolean enable);

    private native boolean nativeIsSupportOpenGLES30(long nativeHandle);

    private native void nativeSetIsEnableMSAA(long nativeHandle, boolean enable);

    private native boolean nativeIsSupportMSAA(long nativeHandle);

    private native void nativeSetIsEnableShaderFramebufferFetch(long nativeHandle, boolean enable);

    private native boolean nativeIsSupportShaderFramebufferFetch(long nativeHandle);

    private native void nativeSetIsEnableMipmap(long nativeHandle, boolean enable);

    private native boolean nativeIsSupportMipmap(long nativeHandle);

    private native void nativeSetIsSyncToTextureOut(long nativeHandle, boolean enable);

    private native void nativeSetIsEnablePhysics(long nativeHandle, boolean enable);

    private native boolean nativeIsSupportPhysics(long nativeHandle);

    private native long nativeGenCorePlistData(long nativeHandle);

    /**
     * Returns a long handle to a parsed configuration group; nativeDeleteConfiguration takes that
     * same value as pConfigureGroup.
     */
    private native long nativeParserConfiguration(long nativeHandle, String configurationPath);

    private native void nativeDeleteConfiguration(long nativeHandle, long pConfigureGroup);

    private native void nativeCacheMusicState(long nativeHandle);

    private native void nativeResumeMusicState(long nativeHandle);

    private native void nativePlayMusic(long nativeHandle);

    private native void nativePauseMusic(long nativeHandle);

    private native void nativeStopMusic(long nativeHandle);

    /**
     * These four setters take the long address of a native data object rather than a Java wrapper.
     */
    private native void nativeSetNativeFaceData(long nativeHandle, long pFaceData);

    private native void nativeSetNativeHandData(long nativeHandle, long pHandData);

    private native void nativeSetNativeAnimalData(long nativeHandle, long pAimalData);

    private native void nativeSetNativeBodyData(long nativeHandle, long pBodyData);

    /**
     * Two overloads carry the same gray preview frame, one from a byte array and one from a
     * ByteBuffer; scanline is passed separately from width along with a format code.
     */
    private native void nativeSetPreviewGrayData(long nativeHandle, byte[] bytes, int width, int height, int scanline,
            int format);

    private native void nativeSetPreviewGrayDataWithByteBuffer(long nativeHandle, ByteBuffer buffer, int width,
            int height, int scanline, int format);

    /**
     * Each need* query returns a boolean read from the kernel and takes only the handle.
     */
    private native boolean nativeNeedFaceDetect(long nativeHandle);

    private native boolean nativeNeedHandDetect(long nativeHandle);

    private native boolean nativeNeedMultiHandDetect(long nativeHandle);

    private native boolean nativeNeedBodyDetect(long nativeHandle);

    private native boolean nativeNeedAnimalDetect(long nativeHandle);

    private native boolean nativeNeedBodySegment(long nativeHandle);

    private native boolean nativeNeedHairSegment(long nativeHandle);

    private native boolean nativeNeedSkySegment(long nativeHandle);

    private native boolean nativeNeedTouchListener(long nativeHandle);

    private native boolean nativeNeedGyroscopeQuaternionData(long nativeHandle);

    private native boolean nativeNeedRaceDetect(long nativeHandle);

    private native boolean nativeNeedGenderDetect(long nativeHandle);

    private native boolean nativeNeedAgeDetect(long nativeHandle);

    private native boolean nativeNeedSlamMatrixDetect(long nativeHandle);

    private native boolean nativeNeedSlamPlaneDetect(long nativeHandle);

    /**
     * The mask setters pass only width, height and format; no pixel buffer is part of these calls.
     */
    private native void nativeSetHairSegmentMask(long nativeHandle, int width, int height, int format);

    private native void nativeSetBodySegmentMask(long nativeHandle, int width, int height, int format);

    private native void nativeSetSkySegmentMask(long nativeHandle, int width, int height, int format);

    private native void nativeOpenErrorService(long nativeHandle, boolean enable);

    private native boolean nativeHasErrorCache(long nativeHandle);

    private native void nativeClearErrorCache(long nativeHandle);

    /**
     * Returns an array of long native addresses, one per loaded part control.
     */
    private native long[] nativeGetLoadedPartControl(long nativeHandle);

    private native boolean nativeUnloadPart(long nativeHandle);

    private native boolean nativeReloadPartDefault(long nativeHandle);

    private native boolean nativeReloadPartControl(long nativeHandle);

    private native int nativeGetCurrentMakeupCount(long nativeHandle);

    private native void nativeChangeEachFaceMakeupByOrder(long nativeHandle);

    private native void nativeSetAllPartsAlpha(long nativeHandle, float alpha);

    /**
     * Touch begin, move and end each carry x, y and a pointID, so several touches can be told
     * apart.
     */
    private native void nativeOnTouchBegin(long nativeHandle, float x, float y, int pointID);

    private native void nativeOnTouchMove(long nativeHandle, float x, float y, int pointID);

    private native void nativeOnTouchEnd(long nativeHandle, float x, float y, int pointID);

    /**
     * Four floats are passed, named x, y, width and height in this signature.
     */
    private native void nativeSetGyroscopeQuaternionData(long nativeHandle, float x, float y, float width, float height);

    /**
     * Logical and physical pixel sizes are set through separate calls.
     */
    private native void nativeSetDeviceLogicPixel(long nativeHandle, int width, int height);

    private native void nativeSetDevicePhysicPixel(long nativeHandle, int width, int height);

    /**
     * type is an int code such as DeviceOrientationEnum.getDeviceOrientation returns, in the range
     * 1 to 8.
     */
    private native void nativeSetDeviceOrientationType(long nativeHandle, int type);

    private native void nativeSetDeviceIsFrontCamera(long nativeHandle, boolean isFront);

    /**
     * The valid rectangle is passed with the origin width and height it lies within.
     */
    private native void nativeSetValidRect(long nativeHandle, int x, int y, int width, int height, int originWidth,
            int originHeight);

    private native void nativeSetViewSize(long nativeHandle, int width, int height);

    private native void nativeSetPreviewSize(long nativeHandle, int width, int height);

    private native void nativeSetPreviewResolution(long nativeHandle, int width, int height);

    private native void nativeSetCurrentRenderIsForImageCapture(long nativeHandle, boolean isForImageCapture);

    /**
     * After the view size, the edges come in the order left, right, top, bottom, which differs
     * from the face wrapper's left, top, right, bottom; swapping them would misplace the frame.
     */
    private native boolean nativeOnDrawFrame(long nativeHandle, int viewWidth, int viewHeight, int left, int right,
            int top, int bottom);

    private native void nativeUpdateCacheData(long nativeHandle);

    /**
     * type is an int code such as InternalTimerEnum returns; nativeSetOutsideDeltaTime below
     * supplies the time step as a float.
     */
    private native void nativeSetInternalTimerType(long nativeHandle, int type);

    private native void nativeSetOutsideDeltaTime(long nativeHandle, float time);

    /**
     * View and projection matrices are passed as float arrays.
     */
    private native void nativeSetSlamViewMatrix(long nativeHandle, float[] viewMatrix);

    private native void nativeSetSlamProjectMatrix(long nativeHandle, float[] projectMatrix);

    /**
     * source is an int code such as SlamSourceEnum.getSlamSource returns.
     */
    private native void nativeSetSlamDataSource(long nativeHandle, int source);

    private native void nativeStartCameraPreview(long nativeHandle);

    private native void nativeStopCameraPreview(long nativeHandle);

    private native void nativeStartRecord(long nativeHandle);

    private native void nativeStopRecord(long nativeHandle);

    /**
     * Returns an int that TotalFaceStateEnum.valueOf maps to a named state.
     */
    private native int nativeGetTotalFaceState(long nativeHandle);

    private native void nativeSetMusicEnable(long nativeHandle, boolean enable);

    private native void nativeSetMusicVolume(long nativeHandle, float volume);

    private native int nativeGetResult(long nativeHandle);

    /**
     * Lock and unlock bracket access to the error cache, and nativeGetErrorCache returns its
     * entries as long values.
     */
    private native void nativeErrorCacheLock(long nativeHandle);

    private native void nativeErrorCacheUnlock(long nativeHandle);

    private native long[] nativeGetErrorCache(long nativeHandle);

    /**
     * Static methods, yet they take the kernel handle explicitly, so they need a handle from an
     * existing instance.
     */
    private static native void nativeClearCallbackObject(long nativeHandle);

    private static native void nativeSetCallbackObject(long nativeHandle, ARKernelCallback cb);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Kernel memory is freed only when this object is finalized; finally ensures
            // super.finalize still runs.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }
}
