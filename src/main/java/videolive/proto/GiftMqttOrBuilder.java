/*
 * Read-only view of a gift message, shared by the message and its builder. Each text field has a
 * String getter and a ByteString getter for its raw UTF-8 bytes. The nested user entity has a
 * has/get pair, so an unset entity can be told apart from an empty one.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public  interface GiftMqttOrBuilder extends
        // @@protoc_insertion_point(interface_extends:GiftMqtt)
        MessageLiteOrBuilder {

    long getTime();

    String getGiftId();
    ByteString
    getGiftIdBytes();

    int getWeight();

    String getGiftName();
    ByteString
    getGiftNameBytes();

    boolean hasUserEntity();
    UserEntity getUserEntity();

    long getMeiBean();

    int getPrice();

    String getClientOrderId();
    ByteString
    getClientOrderIdBytes();

    int getDoubleHit();

    String getEggName();
    ByteString
    getEggNameBytes();

    int getCrValue();

    long getPopularity();

    int getPopularityOfGift();

    int getGiftType();

    int getEggId();

    String getDoubleHitId();
    ByteString
    getDoubleHitIdBytes();
}
