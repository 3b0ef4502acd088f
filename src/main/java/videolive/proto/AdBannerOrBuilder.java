package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by AdBanner and its Builder, so fields can be read from either without
 * building.
 */
public  interface AdBannerOrBuilder extends
        // @@protoc_insertion_point(interface_extends:AdBanner)
        MessageLiteOrBuilder {

    /**
     * <code>string pic = 1;</code>
     */
    String getPic();
    /**
     * <code>string pic = 1;</code>
     */
    ByteString
    getPicBytes();

    /**
     * <code>string schema = 2;</code>
     */
    String getSchema();
    /**
     * <code>string schema = 2;</code>
     */
    ByteString
    getSchemaBytes();

    /**
     * Field 3; 0 means unset.
     */
    long getId();

    /**
     * <code>string sdkSchema = 4;</code>
     */
    String getSdkSchema();
    /**
     * <code>string sdkSchema = 4;</code>
     */
    ByteString
    getSdkSchemaBytes();
}
