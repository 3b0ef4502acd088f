/*
 * Serialises each header with toBuffer, checks its exact bytes, then loads them into a
 * PacketBuffer and reads them back with readFrom.
 */
package com.renvozo.library.im.protobuf.header;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renvozo.library.im.protobuf.base.PacketBuffer;

import org.junit.Test;

/**
 * The frame headers are written with the byte layout their readers and the frame decoder expect:
 * 8 bytes of system header (magic, version, header length, big-endian package length) and 20 bytes
 * of business header.
 */
public class HeaderLayoutTest {

    @Test
    public void systemHeaderIsEightBytesThatReadBack() {
        SystemEntity sent = new SystemEntity();
        sent.setHeaderLen((short) 28);
        sent.setPackageLen(70_000);

        byte[] bytes = sent.toBuffer().toByteArray();

        // Header length 28 is 8 + 20, the two headers together; 70_000 is 0x00011170, written
        // big-endian as 0, 1, 0x11, 0x70, so the value exceeds a short and uses all four bytes.
        assertArrayEquals(new byte[]{(byte) 0xAA, 2, 0, 28, 0, 1, 0x11, 0x70}, bytes);
        // The buffer is sized to the bytes and filled before readFrom consumes it.
        PacketBuffer in = new PacketBuffer(bytes.length);
        in.writeBytes(bytes);
        SystemEntity got = new SystemEntity();
        got.readFrom(in);
        assertEquals(28, got.getHeaderLen());
        assertEquals(70_000, got.getPackageLen());
    }

    @Test
    public void businessHeaderIsTwentyBytesThatReadBack() {
        BizHeaderEntity sent = new BizHeaderEntity();
        sent.setVersion((short) 1);
        sent.setAppId(158);
        sent.setModule((short) 3);
        sent.setCommand((short) 21);
        sent.setUid(5_000_000_000L);
        // A negative sequence number checks that the short keeps its sign on the way back.
        sent.setSeqNum((short) -7);

        byte[] bytes = sent.toBuffer().toByteArray();

        assertEquals(20, bytes.length);
        // Version 1 as two big-endian bytes, then app id 158 as four; (byte) 158 is its low byte,
        // -98 as a signed Java byte.
        assertArrayEquals(new byte[]{0, 1, 0, 0, 0, (byte) 158}, java.util.Arrays.copyOf(bytes, 6));
        PacketBuffer in = new PacketBuffer(bytes.length);
        in.writeBytes(bytes);
        BizHeaderEntity got = new BizHeaderEntity();
        got.readFrom(in);
        assertEquals(3, got.getModule());
        assertEquals(21, got.getCommand());
        assertEquals(-7, got.getSeqNum());
        // Equal toString output covers the fields toString prints that have no assert of their
        // own.
        assertEquals(sent.toString(), got.toString());
    }
}
