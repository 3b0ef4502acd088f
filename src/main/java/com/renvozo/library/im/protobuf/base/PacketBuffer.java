package com.renvozo.library.im.protobuf.base;

import io.netty.b.aj;
import io.netty.b.h;

/**
 * Forwards fixed-width reads and writes to buf. Multi-byte reads and writes go straight through in
 * sequence.
 */
public class PacketBuffer {
    public h buf;

    public PacketBuffer() {
        this.buf = aj.a();
    }

    public PacketBuffer(int initialCapacity) {
        this.buf = aj.a(initialCapacity);
    }

    public byte[] toByteArray() {
        return buf.M();
    }

    //for readSlice
    public void setBuffer(h buffer) {
        this.buf = buffer;
    }

    public h getBuffer() {
        return buf;
    }

    public void writeInt(int value) {
        buf.w(value);
    }

    public byte readByte() {
        return buf.m();
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        buf.a(bytes);
        return bytes;
    }

    /**
     * Returns 0 without reading when buf.e() is false. readShort follows the same rule.
     */
    public int readInt() {
        if (buf.e()) {
            return buf.q();
        } else {
            return 0;
        }
    }

    public void writeShort(short value) {
        buf.x(value);
    }

    public short readShort() {
        if (buf.e()) {
            return buf.o();
        } else {
            return 0;
        }
    }

    public void writeIntLE(int value) {
        buf.y(value);
    }

    public long readLong() {
        return buf.r();
    }

    public void writeLong(long value) {
        buf.a(value);
    }

    public void writeBytes(byte[] bytes) {
        buf.b(bytes);
    }

    /**
     * A null or empty buffer gives a new zero-capacity PacketBuffer rather than a slice of the
     * requested length.
     */
    public PacketBuffer readSlice(int length) {
        if (buf == null || buf.g() == 0) return new PacketBuffer(0);
        PacketBuffer packetBuffer = new PacketBuffer(length);
        packetBuffer.setBuffer(buf.t(length));
        return packetBuffer;
    }
}
