/*
 * Wraps a Netty ByteBuf, heap-backed when created here, with typed read and write helpers that the
 * header entities use to encode and decode their fixed-size fields in sequence.
 */
package com.renvozo.library.im.protobuf.base;

import io.netty.buffer.Unpooled;
import io.netty.buffer.ByteBuf;

public class PacketBuffer {
    public ByteBuf buf;

    public PacketBuffer() {
        this.buf = Unpooled.buffer();
    }

    public PacketBuffer(int initialCapacity) {
        this.buf = Unpooled.buffer(initialCapacity);
    }

    public byte[] toByteArray() {
        // The copy runs from index 0 up to the writer index, so bytes already consumed by reads
        // are still included.
        byte[] bytes = new byte[buf.writerIndex()];
        buf.getBytes(0, bytes);
        return bytes;
    }

    //for readSlice
    public void setBuffer(ByteBuf buffer) {
        this.buf = buffer;
    }

    public ByteBuf getBuffer() {
        return buf;
    }

    public void writeInt(int value) {
        // Only the low 8 bits of value are written, one byte; SystemEntity uses this for its magic
        // and version bytes.
        buf.writeByte(value);
    }

    public byte readByte() {
        return buf.readByte();
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        return bytes;
    }

    public int readInt() {
        // Only one readable byte is checked, so an empty buffer gives 0, but a buffer holding 1 to
        // 3 bytes still makes Netty throw.
        if (buf.isReadable()) {
            return buf.readInt();
        } else {
            return 0;
        }
    }

    public void writeShort(short value) {
        buf.writeShort(value);
    }

    public short readShort() {
        if (buf.isReadable()) {
            return buf.readShort();
        } else {
            return 0;
        }
    }

    public void writeIntLE(int value) {
        // Netty's writeInt stores four bytes, big-endian.
        buf.writeInt(value);
    }

    public long readLong() {
        return buf.readLong();
    }

    public void writeLong(long value) {
        buf.writeLong(value);
    }

    public void writeBytes(byte[] bytes) {
        buf.writeBytes(bytes);
    }

    public PacketBuffer readSlice(int length) {
        // The slice shares content with this buffer and advances its reader index by length. A
        // null or exhausted buffer gives an empty PacketBuffer instead.
        if (buf == null || buf.readableBytes() == 0) return new PacketBuffer(0);
        PacketBuffer packetBuffer = new PacketBuffer(length);
        packetBuffer.setBuffer(buf.readSlice(length));
        return packetBuffer;
    }
}
