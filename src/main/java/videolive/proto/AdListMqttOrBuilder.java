package videolive.proto;

import com.google.protobuf.u;

import java.util.List;

/**
 * Read accessors shared by AdListMqtt and its Builder.
 */
public interface AdListMqttOrBuilder extends u {
    AdInfoMqtt getAdInfoMqtt(int index);

    int getAdInfoMqttCount();

    List<AdInfoMqtt> getAdInfoMqttList();
}
