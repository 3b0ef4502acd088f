package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors shared by SaleItemMqtt and its Builder.
 */
public interface SaleItemMqttOrBuilder extends
        MessageLiteOrBuilder {
}
