/*
 * Declares the read accessors that both BizAck and its Builder implement, so code can read either
 * one through this type.
 */
package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BizAckOrBuilder extends
        MessageLiteOrBuilder {
    int getLocalId();

    int getAckCodeValue();
    BizAckCode getAckCode();

    com.google.protobuf.ByteString getBody();

    int getErrorCode();

    String getError();
    com.google.protobuf.ByteString
    getErrorBytes();
}
