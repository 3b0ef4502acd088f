/*
 * Describes one file queued for upload: the business module, path, file type, size and per-upload
 * options. The file type falls back to one derived from the path, and the size is read once when
 * the object is built. getFileSuffix picks between the real extension and the type's default, and
 * Parcelable support lets the bean cross process or component boundaries.
 */
package com.renvozo.puff;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvozo.puff.utils.PuffUtils;

/**
 * 描述进入Puff上传队列的数据元
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PuffBean implements Parcelable {
    private final PuffFileType puffFileType;
    private final long fileSize;
    private final String filePath;
    private final String module;
    private PuffOption puffOption;

    // Every shorter constructor passes a fresh PuffOption or a null type to the four-argument one,
    // which does all field setup.
    protected PuffBean(String module, String filePath) {
        this(module, filePath, new PuffOption());
    }

    protected PuffBean(String module, String filePath, PuffOption puffOption) {
        this(module, filePath, null, puffOption);
    }

    protected PuffBean(String module, String filePath, PuffFileType fileType) {
        this(module, filePath, fileType, new PuffOption());
    }

    protected PuffBean(String module, String filePath, PuffFileType fileType, PuffOption puffOption) {
        this.module = module;
        this.filePath = filePath;
        // A null type is replaced by PuffFileType.fromFile(filePath), so getFileSuffix and
        // PuffCall can rely on a type being present.
        this.puffFileType = fileType == null ? PuffFileType.fromFile(filePath) : fileType;
        // The size is captured once; if the file changes after construction, getFileSize still
        // reports the old value.
        this.fileSize = PuffUtils.getFileSize(filePath);
        this.puffOption = puffOption;
    }

    /**
     * 获取文件大小
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * 获取文件绝对路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取文件后缀
     */
    public String getFileSuffix() {
        // The real extension is used only when keepSuffix is on, the path is non-empty and the
        // last dot comes after the last '/' and is not at index 0. For example "/sdcard/a.jpg"
        // gives "jpg", while "/data/v1.d/file", ".hidden" and "a." all fall back to
        // puffFileType.getSuffix(). getPuffOption() must be non-null here.
        String fileSuffix = null;
        if (getPuffOption().isKeepSuffix() && !TextUtils.isEmpty(filePath)) {
            int dot = filePath.lastIndexOf('.');
            if (dot > 0 && dot > filePath.lastIndexOf('/')) {
                fileSuffix = filePath.substring(dot + 1);
            }
        }

        if (TextUtils.isEmpty(fileSuffix)) {
            fileSuffix = puffFileType.getSuffix();
        }

        return fileSuffix;
    }

    /**
     * 每次上传设置的选项
     */
    public PuffOption getPuffOption() {
        return puffOption;
    }

    /**
     * 获取文件类型
     */
    public PuffFileType getPuffFileType() {
        return puffFileType;
    }

    /**
     * 获取业务方的模块区分名称
     */
    public String getModule() {
        return module;
    }

    @Override
    public String toString() {
        return "PuffBean{" +
                "puffFileType=" + puffFileType +
                ", filePath='" + filePath + '\'' +
                ", module='" + module + '\'' +
                ", fileSize=" + fileSize +
                ", puffOption=" + puffOption +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (type, path, module, size, option) must match the read order in
        // PuffBean(Parcel), or fields are read into the wrong slots.
        dest.writeParcelable(this.puffFileType, flags);
        dest.writeString(this.filePath);
        dest.writeString(this.module);
        dest.writeLong(this.fileSize);
        dest.writeParcelable(this.puffOption, flags);
    }

    protected PuffBean(Parcel in) {
        this.puffFileType = in.readParcelable(PuffFileType.class.getClassLoader());
        this.filePath = in.readString();
        this.module = in.readString();
        this.fileSize = in.readLong();
        this.puffOption = in.readParcelable(PuffOption.class.getClassLoader());
    }

    public static final Parcelable.Creator<PuffBean> CREATOR = new Parcelable.Creator<PuffBean>() {
        @Override
        public PuffBean createFromParcel(Parcel source) {
            return new PuffBean(source);
        }

        @Override
        public PuffBean[] newArray(int size) {
            return new PuffBean[size];
        }
    };
}
