/*
 * Holds one message package, made of a system header, an optional trace header, a biz header and a
 * raw body, and moves it across Android Parcels. Each new instance takes a timestamp from the
 * elapsed-realtime clock that never repeats or goes backwards, using the shared lastElapsedTime
 * field under a class-wide lock. The Parcel constructor must read fields in the order
 * writeToParcel writes them, and the system header's length decides whether a trace header is
 * read.
 */
package com.renvozo.library.im.protobuf.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.renvozo.library.im.protobuf.header.BizHeaderEntity;
import com.renvozo.library.im.protobuf.header.SystemEntity;
import com.renvozo.library.im.protobuf.header.TraceHeaderEntity;

public class PackageEntity implements Parcelable {
    /**
     * Last timestamp handed out, so that every package gets a strictly increasing one.
     */
    public static volatile long lastElapsedTime;
    public final long timestamp;
    private SystemEntity systemHeader;
    private TraceHeaderEntity traceHeader;
    private BizHeaderEntity bizHeader;
    private byte[] body;

    public PackageEntity() {
        // The lock makes the read and update of the shared field one step across threads.
        synchronized (PackageEntity.class) {
            long now = SystemClock.elapsedRealtime();
            // If the clock has not moved on since the last package, the timestamp is bumped by
            // one. With lastElapsedTime 5000 and now 5000, the timestamp is 5001, so packages made
            // in the same millisecond still get strictly increasing timestamps.
            timestamp = (now > lastElapsedTime) ? now : (lastElapsedTime + 1);
            lastElapsedTime = timestamp;
        }
    }

    protected PackageEntity(Parcel in) {
        timestamp = in.readLong();
        // The system header is read first because its length decides the next field, and the
        // result is used at once, so a null system header in the Parcel throws here.
        systemHeader = in.readParcelable(SystemEntity.class.getClassLoader());
        // a header longer than the system (8) and biz (20) headers carries a trace header
        if (systemHeader.getHeaderLen() > 28) {
            traceHeader = in.readParcelable(TraceHeaderEntity.class.getClassLoader());
        }

        bizHeader = in.readParcelable(BizHeaderEntity.class.getClassLoader());

        body = in.createByteArray();
    }

    public SystemEntity getSystemHeader() {
        return systemHeader;
    }

    public void setSystemHeader(SystemEntity systemHeader) {
        this.systemHeader = systemHeader;
    }

    public void setTraceHeader(TraceHeaderEntity traceHeader) {
        this.traceHeader = traceHeader;
    }

    public BizHeaderEntity getBizHeader() {
        return bizHeader;
    }

    public void setBizHeader(BizHeaderEntity bizHeader) {
        this.bizHeader = bizHeader;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is timestamp, system, optional trace, biz, then body, and it must match
        // the Parcel constructor.
        dest.writeLong(timestamp);
        dest.writeParcelable(systemHeader, 0);
        if (traceHeader != null) {
            dest.writeParcelable(traceHeader, 0);
        }
        dest.writeParcelable(bizHeader, 0);
        dest.writeByteArray(body);
    }

    public static final Creator<PackageEntity> CREATOR = new Creator<PackageEntity>() {
        @Override
        public PackageEntity createFromParcel(Parcel in) {
            return new PackageEntity(in);
        }

        @Override
        public PackageEntity[] newArray(int size) {
            return new PackageEntity[size];
        }
    };
}
