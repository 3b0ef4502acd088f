/*
 * Read-only accessors for an AdInfoMqtt message, shared by the message and its builder: a long id,
 * int position and timing values, string fields each paired with a ByteString form, and a list of
 * AdBanner with index and count access.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public  interface AdInfoMqttOrBuilder extends
        // @@protoc_insertion_point(interface_extends:AdInfoMqtt)
        MessageLiteOrBuilder {

    String getPic();
    ByteString
    getPicBytes();

    long getId();

    String getScheme();
    ByteString
    getSchemeBytes();

    int getPos();

    int getHoldTime();

    String getPicSize();
    ByteString
    getPicSizeBytes();

    String getPicSmall();
    ByteString
    getPicSmallBytes();

    String getPicSmallSize();
    ByteString
    getPicSmallSizeBytes();

    List<AdBanner>
    getBannersList();
    AdBanner getBanners(int index);
    int getBannersCount();

    int getBannerSliderTime();

    String getSdkSchema();
    ByteString
    getSdkSchemaBytes();
}
