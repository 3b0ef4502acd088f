package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by SysMsgMqtt and its Builder. Each text field has a String getter and a
 * Bytes getter that return the same text as UTF-8.
 */
public interface SysMsgMqttOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * <code>int64 time = 1;</code>
     */
    long getTime();

    /**
     * <code>string sysMsgEn = 2;</code>
     */
    String getSysMsgEn();
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    ByteString
    getSysMsgEnBytes();

    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    String getSysMsgZhHant();
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    ByteString
    getSysMsgZhHantBytes();

    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    String getSysMsgZhHans();
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    ByteString
    getSysMsgZhHansBytes();
}
