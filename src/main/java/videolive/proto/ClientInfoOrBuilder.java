/*
 * Declares the read accessors for a client-description message, implemented by that message and
 * its builder. Each text field has a String getter plus a Bytes twin for its UTF-8 form. liveId is
 * a long, while minimize and appId are ints. userEntity holds a UserEntity message and is the only
 * field given a has-method beside its getter.
 */
package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ClientInfoOrBuilder extends
        MessageLiteOrBuilder {
    String getClientId();
    com.google.protobuf.ByteString
    getClientIdBytes();

    String getSdkClientId();
    com.google.protobuf.ByteString
    getSdkClientIdBytes();

    String getRealClientId();
    com.google.protobuf.ByteString
    getRealClientIdBytes();

    String getVersion();
    com.google.protobuf.ByteString
    getVersionBytes();

    String getChannel();
    com.google.protobuf.ByteString
    getChannelBytes();

    String getDeviceId();
    com.google.protobuf.ByteString
    getDeviceIdBytes();

    String getRealDeviceId();
    com.google.protobuf.ByteString
    getRealDeviceIdBytes();

    String getLanguage();
    com.google.protobuf.ByteString
    getLanguageBytes();

    String getAndroidId();
    com.google.protobuf.ByteString
    getAndroidIdBytes();

    String getAccessToken();
    com.google.protobuf.ByteString
    getAccessTokenBytes();

    long getLiveId();

    boolean hasUserEntity();
    UserEntity getUserEntity();

    String getTid();
    com.google.protobuf.ByteString
    getTidBytes();

    String getIdfa();
    com.google.protobuf.ByteString
    getIdfaBytes();

    String getImei();
    com.google.protobuf.ByteString
    getImeiBytes();

    String getIccid();
    com.google.protobuf.ByteString
    getIccidBytes();

    String getIp();
    com.google.protobuf.ByteString
    getIpBytes();

    int getMinimize();

    int getAppId();
}
