package com.renvozo.library.im.codec;

import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.protobuf.base.PacketBuffer;
import com.renvozo.library.im.protobuf.header.BizHeaderEntity;
import com.renvozo.library.im.protobuf.header.SystemEntity;
import com.renvozo.library.im.protobuf.header.TraceHeaderEntity;

import io.netty.buffer.ByteBuf;

/**
 * Decodes one whole frame, as the length-field frame decoder hands it on: the system header, the
 * trace header when header_len is above 28, the business header, then the body up to the end.
 */
public class PackageDecoder implements Converter<ByteBuf, PackageEntity> {
    @Override
    public PackageEntity decode(ByteBuf input) {
        PacketBuffer buffer = new PacketBuffer(0);
        buffer.setBuffer(input);
        PackageEntity entity = new PackageEntity();
        SystemEntity systemHeader = new SystemEntity();
        systemHeader.readFrom(buffer);
        entity.setSystemHeader(systemHeader);
        if (systemHeader.getHeaderLen() > 28) {
            TraceHeaderEntity traceHeader = new TraceHeaderEntity();
            traceHeader.readFrom(buffer);
            entity.setTraceHeader(traceHeader);
        }
        BizHeaderEntity bizHeader = new BizHeaderEntity();
        bizHeader.readFrom(buffer);
        entity.setBizHeader(bizHeader);
        entity.setBody(buffer.readBytes(input.readableBytes()));
        return entity;
    }
}
