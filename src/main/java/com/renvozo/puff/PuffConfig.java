/*
 * Holds the global settings shared by one Puff instance: task count, token timeouts, token cache
 * size, test or live environment, and the default PuffOption. Builder writes into a single config
 * object, and build returns that same object. The config is Parcelable, and Constant holds the
 * defaults that both this class and Puff.Server fall back to.
 */
package com.renvozo.puff;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;

/**
 * 上传配置信息
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PuffConfig implements Parcelable {
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int maxTaskSize = Constant.MAX_TASK_SIZE;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public long tokenConnectTimeoutMillis = Constant.TOKEN_CONNECT_TIMEOUT_MILLIS;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public long tokenReadTimeoutMillis = Constant.TOKEN_READ_TIMEOUT_MILLIS;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int maxCacheTokenSize = Constant.MAX_CACHE_TOKEN_SIZE;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isTestServer = false;

    /**
     * 单次上传时使用的配置
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PuffOption puffOption = new PuffOption();
    public static final boolean ENABLE_CLOUD_BACKUP = true;
    public static final boolean ENABLE_TIME_PRINT = false;
    public static final boolean ENABLE_SINGLE_UPLOAD = true;
    public static final boolean ENABLE_KEEP_FILE_SUFFIX = false;

    protected PuffConfig() {
    }

    public static class Builder {
        /**
         * build returns this same instance, so a setter called after build still changes the
         * config already handed out.
         */
        private PuffConfig config = new PuffConfig();

        public Builder(Context context) {
            PuffContext.holdContext(context);
        }

        /**
         * 设置连接超时时间, 读写超时时间
         *
         * @param tokenConnectTimeoutMillis 单位毫秒, 小于等于0的值无效, 将使用默认值
         * @param tokenReadTimeoutMillis    单位毫秒, 小于等于0的值无效, 将使用默认值
         */
        public Builder setTokenTimeoutMillis(long tokenConnectTimeoutMillis, long tokenReadTimeoutMillis) {
            // A non-positive value keeps the current field rather than the constant:
            // setTokenTimeoutMillis(0, 8000) leaves connect at 5000 ms and sets read to 8000 ms,
            // and a later call with 0 keeps whatever was set before.
            config.tokenConnectTimeoutMillis = checkValid(tokenConnectTimeoutMillis, config.tokenConnectTimeoutMillis);
            config.tokenReadTimeoutMillis = checkValid(tokenReadTimeoutMillis, config.tokenReadTimeoutMillis);
            return this;
        }

        /**
         * 设置 token 的最大缓存数量
         */
        public Builder setMaxTokenCacheSize(int maxCacheTokenSize) {
            // Stored without checks, unlike the timeouts, so zero or negative values pass through.
            config.maxCacheTokenSize = maxCacheTokenSize;
            return this;
        }

        /**
         * 设置当前运行环境
         *
         * @param isTestServer true:测试环境 false: 线上环境
         */
        public Builder isTestServer(boolean isTestServer) {
            config.isTestServer = isTestServer;
            return this;
        }

        /**
         * 每次上传时的通用配置选项
         */
        public Builder setPuffOption(PuffOption puffOption) {
            // Stored by reference; the caller's object is the one later copied for each upload.
            config.puffOption = puffOption;
            return this;
        }

        public PuffConfig build() {
            return config;
        }

        /**
         * Example: checkValid(-3, 5000) returns 5000 and checkValid(7000, 5000) returns 7000.
         */
        private long checkValid(long value, long defValue) {
            return value <= 0 ? defValue : value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PuffConfig(Parcel).
        dest.writeInt(this.maxTaskSize);
        dest.writeLong(this.tokenConnectTimeoutMillis);
        dest.writeLong(this.tokenReadTimeoutMillis);
        dest.writeInt(this.maxCacheTokenSize);
        // The boolean is stored as one byte, 1 or 0, and read back as any non-zero value meaning
        // true.
        dest.writeByte(this.isTestServer ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.puffOption, flags);
    }

    protected PuffConfig(Parcel in) {
        this.maxTaskSize = in.readInt();
        this.tokenConnectTimeoutMillis = in.readLong();
        this.tokenReadTimeoutMillis = in.readLong();
        this.maxCacheTokenSize = in.readInt();
        this.isTestServer = in.readByte() != 0;
        this.puffOption = in.readParcelable(PuffOption.class.getClassLoader());
    }

    public static final Parcelable.Creator<PuffConfig> CREATOR = new Parcelable.Creator<PuffConfig>() {
        @Override
        public PuffConfig createFromParcel(Parcel source) {
            return new PuffConfig(source);
        }

        @Override
        public PuffConfig[] newArray(int size) {
            return new PuffConfig[size];
        }
    };

    public static class Constant {
        /**
         * 4 * 1024 * 1024 = 4194304 bytes, 256 * 1024 = 262144 and 512 * 1024 = 524288; the
         * products fit in an int before widening.
         */
        public static final long BLOCK_SIZE = 4 * 1024 * 1024;                 // 分块大小(4M)
        public static final int DEFAULT_CHUNK_SIZE = 256 * 1024;               // 每次分块上传的大小(256KB)
        public static final long DEFAULT_THRESHOLD_SIZE = 512 * 1024;          // 默认启用分块上传的大小(512KB)

        public static final long TOKEN_CONNECT_TIMEOUT_MILLIS = 5000;           // 连接超时时间
        public static final long TOKEN_READ_TIMEOUT_MILLIS = 5000;              // 读取超时时间

        /**
         * Per-upload defaults used by Puff.Server when setTimeout gets a value of zero or less.
         */
        public static final long UPLOAD_CONNECT_TIMEOUT_MILLIS = 5000;           // 上传时的单次连接超时时间
        public static final long UPLOAD_WRITE_TIMEOUT_MILLIS = 5000;             // 上传时的单次写入超时时间

        public static final int MAX_CACHE_TOKEN_SIZE = 10;                      // token 缓存数量
        public static final int MAX_TASK_SIZE = 1;                              // 线程池大小

        public static final int MAX_RETRY_COUNT = 1;                            // 最大重试次数
    }
}
