/*
 * Read-only view of the rank message, shared by the message and its Builder, so code can read the
 * seven fields from either. Each string field has a text getter and a UTF-8 ByteString getter.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRankInfoOrBuilder extends MessageLiteOrBuilder {
    String getBgUrl();

    ByteString getBgUrlBytes();

    String getFontColor();

    ByteString getFontColorBytes();

    String getForwardUrl();

    ByteString getForwardUrlBytes();

    int getHash();

    String getMtecScheme();

    ByteString getMtecSchemeBytes();

    String getRank();

    ByteString getRankBytes();

    String getSdkForwardUrl();

    ByteString getSdkForwardUrlBytes();
}
