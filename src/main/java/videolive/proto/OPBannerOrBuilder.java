/*
 * Read access to the OPBanner fields, with each text field available both as a String and as UTF-8
 * bytes, shared by OPBanner and its Builder.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface OPBannerOrBuilder extends MessageLiteOrBuilder {
    long getBannerId();

    String getContent();

    ByteString getContentBytes();

    String getSchema();

    ByteString getSchemaBytes();

    String getSdkSchema();

    ByteString getSdkSchemaBytes();
}
