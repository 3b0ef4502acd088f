package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This read-only view is shared by WorldGiftBanner and its Builder, so code can accept either one.
 * Unset string fields read as empty and int64 fields read as 0, and these cannot be told apart
 * from values explicitly set to those defaults.
 */
public  interface WorldGiftBannerOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
     String getAnchorNick();
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
     ByteString
    getAnchorNickBytes();

    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
     String getAudienceNick();
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
     ByteString
    getAudienceNickBytes();

    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
     String getSchema();
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
     ByteString
    getSchemaBytes();

    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
     String getGiftName();
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
     ByteString
    getGiftNameBytes();

    /**
     * <pre>
     *直播间号
     * </pre>
     *
     * <code>int64 liveId = 5;</code>
     */
     long getLiveId();

    /**
     * <pre>
     *花钱的uid
     * </pre>
     *
     * <code>int64 audienceUid = 6;</code>
     */
     long getAudienceUid();

    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
     String getSdkSchema();
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
     ByteString
    getSdkSchemaBytes();
}
