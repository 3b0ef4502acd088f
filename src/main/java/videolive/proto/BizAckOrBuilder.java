package videolive.proto;

import com.google.protobuf.u;

/**
 * The read view shared by BizAck and its Builder, so code can read either one.
 */
public interface BizAckOrBuilder extends
        u {
    int getLocalId();

    int getAckCodeValue();
    BizAckCode getAckCode();

    com.google.protobuf.ByteString getBody();

    int getErrorCode();

    String getError();
    com.google.protobuf.ByteString
    getErrorBytes();
}
