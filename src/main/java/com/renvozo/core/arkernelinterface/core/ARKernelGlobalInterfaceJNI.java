/*
 * Exposes only static native calls for process-wide kernel settings: the internal log level, the
 * cache, download, builtin and custom directories, and starting, stopping, pausing and querying
 * the sound service. No instance or handle is involved, and unlike the instance wrappers this
 * class does not extend NativeLibLoader. InternalLogLevelEnum holds integer levels and
 * CustomDirectorySymbolEnum holds string symbols that match the int and String parameters of
 * nativeSetInternalLogLevel and nativeSetCustomDirectory.
 */
package com.renvozo.core.arkernelinterface.core;

public class ARKernelGlobalInterfaceJNI {
    private static native void nativeSetInternalLogLevel(int level);

    private static native void nativeSetCacheDirectory(String cacheDirPath);

    private static native void nativeSetDownloadDirectory(String downloadDirPath);

    private static native void nativeSetBuiltinDirectory(String builtinDirPath);

    /**
     * symbol identifies which custom directory the path is for, paired with that directory's path.
     */
    private static native void nativeSetCustomDirectory(String symbol, String customDirPath);

    private static native boolean nativeStartSoundService();

    private static native void nativeStopSoundService();

    private static native void nativePauseSoundService(boolean pause);

    private static native boolean nativeIsStopedSoundService();

    /**
     * Levels run from 0 (All) to 7 (Off); getLevel returns the int that goes to
     * nativeSetInternalLogLevel.
     */
    public enum InternalLogLevelEnum {
        InternalLogLevelAll(0),
        InternalLogLevelVerbose(1),
        InternalLogLevelDebug(2),
        InternalLogLevelInfo(3),
        InternalLogLevelWarn(4),
        InternalLogLevelError(5),
        InternalLogLevelFatal(6),
        InternalLogLevelOff(7);

        private final int level;

        InternalLogLevelEnum(int level) {
            this.level = level;
        }

        public int getLevel() {
            return this.level;
        }
    }

    public enum CustomDirectorySymbolEnum {
        /**
         * 定义3D人脸模型目录1
         */
        Face3DReconstructorModelV1("FACE3D_RECONSTRUCTOR_MODEL_V1"),

        /**
         * 定义3D人脸模型目录2
         */
        Face3DReconstructorModelV2("FACE3D_RECONSTRUCTOR_MODEL_V2"),

        /**
         * 定义TTF字库目录
         */
        TtfFontLibrary("TTF_FONT_LIBRARY");

        /**
         * The symbol string returned by getName; the enum's own name() is still the Java constant
         * name, for example TtfFontLibrary rather than TTF_FONT_LIBRARY.
         */
        private final String name;

        CustomDirectorySymbolEnum(String symbol) {
            this.name = symbol;
        }

        public String getName() {
            return this.name;
        }
    }
}
