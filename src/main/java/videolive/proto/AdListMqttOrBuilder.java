/*
 * Read-only accessors for the ad list, implemented by both the message and its builder.
 */
package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdListMqttOrBuilder extends MessageLiteOrBuilder {
    AdInfoMqtt getAdInfoMqtt(int index);

    int getAdInfoMqttCount();

    List<AdInfoMqtt> getAdInfoMqttList();
}
