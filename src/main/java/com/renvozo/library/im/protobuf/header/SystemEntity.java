/*
 * Models the 8-byte system header at the front of a package: a fixed magic byte, a version byte,
 * the header length and the package length. toBuffer writes these as 1, 1, 2 and 4 bytes, and
 * readFrom reads them back in the same order. PackageEntity reads headerLen to decide whether a
 * trace header is present.
 */
package com.renvozo.library.im.protobuf.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.library.im.protobuf.base.PacketBuffer;

public class SystemEntity implements Parcelable {
    /**
     * HEADER_LEN is 1+1+2+4 bytes and covers only this system part. headerLen holds the combined
     * length that PackageEntity compares against 28.
     */
    public static final int HEADER_LEN = 8;

    /**
     * 0xAA
     */
    private byte magic = (byte) 0xAA;

    /**
     * version:1
     */
    private byte version = 1 << 1;

    /**
     * header_len:2
     */
    private short headerLen;

    /**
     * package_len:4
     */
    private int packageLen;

    public SystemEntity() {
    }

    @Override
    public String toString() {
        // magic prints as a signed byte, so 0xAA shows as -86, and the default version shows as 2.
        return "magic:" + magic + " version:" + version + " header_len:" + (headerLen) + "package_len:" + packageLen;
    }

    protected SystemEntity(Parcel in) {
        magic = in.readByte();
        version = in.readByte();
        headerLen = (short) in.readInt();
        packageLen = in.readInt();
    }

    public short getHeaderLen() {
        return headerLen;
    }

    public void setHeaderLen(short headerLen) {
        this.headerLen = headerLen;
    }

    public int getPackageLen() {
        return packageLen;
    }

    public void setPackageLen(int packageLen) {
        this.packageLen = packageLen;
    }

    public PacketBuffer toBuffer() {
        int systemLength = SystemEntity.HEADER_LEN;
        PacketBuffer packetBuffer = new PacketBuffer(systemLength);
        // PacketBuffer.writeInt stores one byte, so magic and version take one byte each here.
        packetBuffer.writeInt(magic);
        packetBuffer.writeInt(version);
        packetBuffer.writeShort(headerLen);
        packetBuffer.writeIntLE(packageLen);
        return packetBuffer;
    }

    public void readFrom(PacketBuffer packetBuffer) {
        magic = packetBuffer.readByte();
        version = packetBuffer.readByte();
        headerLen = packetBuffer.readShort();
        // The read order must match toBuffer, so bytes 4 to 7 become packageLen.
        packageLen = packetBuffer.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(magic);
        dest.writeByte(version);
        dest.writeInt(headerLen);
        dest.writeInt(packageLen);
    }

    public static final Creator<SystemEntity> CREATOR = new Creator<SystemEntity>() {
        @Override
        public SystemEntity createFromParcel(Parcel in) {
            return new SystemEntity(in);
        }

        @Override
        public SystemEntity[] newArray(int size) {
            return new SystemEntity[size];
        }
    };
}
