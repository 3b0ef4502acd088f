package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by LiveInfo and its Builder, so callers can read either one.
 */
public interface LiveInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The status.
     */
    int getStatus();

    /**
     * @return The duration.
     */
    long getDuration();

    /**
     * @return The data.
     */
    String getData();

    /**
     * @return The UTF-8 bytes for data.
     */
    ByteString getDataBytes();
}
