/*
 * Holds a trace header made of a 16-byte trace id split into two longs, a span id, a parent id and
 * a flags byte, 33 bytes in all. readFrom fills it from a wire buffer, and the Parcel methods move
 * it between processes.
 */
package com.renvozo.library.im.protobuf.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.library.im.protobuf.base.PacketBuffer;

public class TraceHeaderEntity implements Parcelable {
    /**
     * traceid:8*2
     */
    private long[] traceIds = new long[2];

    /**
     * spanid:8
     */
    private long spanId;

    /**
     * Parentid:8
     */
    private long parentId;

    /**
     * flags:1
     */
    private byte flags;

    public TraceHeaderEntity() {

    }

    protected TraceHeaderEntity(Parcel in) {
        traceIds[0] = in.readLong();
        traceIds[1] = in.readLong();
        spanId = in.readLong();
        parentId = in.readLong();
        flags = in.readByte();
    }

    public void readFrom(PacketBuffer packetBuffer) {
        // Fields are read in wire order. readLong and readByte have no empty-buffer guard, so a
        // buffer shorter than 33 bytes makes Netty throw.
        traceIds[0] = packetBuffer.readLong();
        traceIds[1] = packetBuffer.readLong();
        spanId = packetBuffer.readLong();
        parentId = packetBuffer.readLong();
        flags = packetBuffer.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(traceIds[0]);
        dest.writeLong(traceIds[1]);
        dest.writeLong(spanId);
        dest.writeLong(parentId);
        // this.flags is needed because the parameter named flags hides the field.
        dest.writeByte(this.flags);
    }

    public static final Creator<TraceHeaderEntity> CREATOR = new Creator<TraceHeaderEntity>() {
        @Override
        public TraceHeaderEntity createFromParcel(Parcel in) {
            return new TraceHeaderEntity(in);
        }

        @Override
        public TraceHeaderEntity[] newArray(int size) {
            return new TraceHeaderEntity[size];
        }
    };
}
