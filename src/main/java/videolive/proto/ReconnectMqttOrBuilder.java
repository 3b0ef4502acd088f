package videolive.proto;

import com.google.protobuf.u;

/**
 * Read accessors shared by ReconnectMqtt and its Builder, so code can read either.
 */
public interface ReconnectMqttOrBuilder extends
        u {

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
