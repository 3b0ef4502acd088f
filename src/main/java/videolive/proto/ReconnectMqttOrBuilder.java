package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors shared by ReconnectMqtt and its Builder, so code can read either.
 */
public interface ReconnectMqttOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *时间戳
     * </pre>
     */
    long getTime();

    /**
     * <pre>
     * 事件类型
     * </pre>
     */
    int getEventType();
}
