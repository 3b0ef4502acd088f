package videolive.proto;

/**
 * Protobuf lite message with eleven fields. All setters on the message are private, so callers
 * change values only through Builder. A field equal to its default (0, "" or an empty list) is
 * treated as unset and is never serialized.
 */
public final class AdInfoMqtt extends
        com.google.protobuf.GeneratedMessageLite<
                AdInfoMqtt, AdInfoMqtt.Builder> implements
        AdInfoMqttOrBuilder {
    private int bitField0_;

    /**
     * Every String field starts as "" and banners starts as an empty list. Getters therefore never
     * return null, and writeTo can call isEmpty without a null check.
     */
    private AdInfoMqtt() {
        pic_ = "";
        scheme_ = "";
        picSmall_ = "";
        picSize_ = "";
        picSmallSize_ = "";
        banners_ = emptyProtobufList();
        sdkSchema_ = "";
    }

    /**
     * The field numbers here must agree with the tags used in writeTo, getSerializedSize and the
     * parse switch. Changing one side alone breaks reading of data written by the other.
     */
    public static final int POS_FIELD_NUMBER = 1;
    private int pos_;

    /**
     * @return The pos.
     */
    @java.lang.Override
    public int getPos() {
        return pos_;
    }

    /**
     * @param value The pos to set.
     */
    private void setPos(int value) {

        pos_ = value;
    }

    private void clearPos() {

        pos_ = 0;
    }

    public static final int PIC_FIELD_NUMBER = 2;
    private java.lang.String pic_;

    /**
     * <code>string pic = 2;</code>
     *
     * @return The pic.
     */
    @java.lang.Override
    public java.lang.String getPic() {
        return pic_;
    }

    /**
     * <code>string pic = 2;</code>
     *
     * @return The bytes for pic.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPicBytes() {
        // A new ByteString is encoded from the String on every call. The String is the only stored
        // form.
        return com.google.protobuf.ByteString.copyFromUtf8(pic_);
    }

    /**
     * <code>string pic = 2;</code>
     *
     * @param value The pic to set.
     */
    private void setPic(
            java.lang.String value) {
        // Rejecting null keeps pic_ non-null, which writeTo and getSerializedSize rely on when
        // they call isEmpty.
        if (value == null) {
            throw new NullPointerException();
        }

        pic_ = value;
    }

    /**
     * <code>string pic = 2;</code>
     */
    private void clearPic() {

        // The default instance holds "", so this equals setting an empty string. After it, the
        // field is no longer written.
        pic_ = getDefaultInstance().getPic();
    }

    /**
     * <code>string pic = 2;</code>
     *
     * @param value The bytes for pic to set.
     */
    private void setPicBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before anything is stored, so pic_ keeps its
        // old value on failure.
        checkByteStringIsUtf8(value);
        pic_ = value.toStringUtf8();

    }

    public static final int SCHEME_FIELD_NUMBER = 3;
    private java.lang.String scheme_;

    /**
     * <code>string scheme = 3;</code>
     *
     * @return The scheme.
     */
    @java.lang.Override
    public java.lang.String getScheme() {
        return scheme_;
    }

    /**
     * <code>string scheme = 3;</code>
     *
     * @return The bytes for scheme.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSchemeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(scheme_);
    }

    /**
     * <code>string scheme = 3;</code>
     *
     * @param value The scheme to set.
     */
    private void setScheme(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        scheme_ = value;
    }

    /**
     * <code>string scheme = 3;</code>
     */
    private void clearScheme() {

        scheme_ = getDefaultInstance().getScheme();
    }

    /**
     * <code>string scheme = 3;</code>
     *
     * @param value The bytes for scheme to set.
     */
    private void setSchemeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // As with pic, invalid UTF-8 is rejected before scheme_ is replaced.
        checkByteStringIsUtf8(value);
        scheme_ = value.toStringUtf8();

    }

    public static final int PICSMALL_FIELD_NUMBER = 4;
    private java.lang.String picSmall_;

    /**
     * <code>string picSmall = 4;</code>
     *
     * @return The picSmall.
     */
    @java.lang.Override
    public java.lang.String getPicSmall() {
        return picSmall_;
    }

    /**
     * <code>string picSmall = 4;</code>
     *
     * @return The bytes for picSmall.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPicSmallBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(picSmall_);
    }

    /**
     * <code>string picSmall = 4;</code>
     *
     * @param value The picSmall to set.
     */
    private void setPicSmall(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        picSmall_ = value;
    }

    /**
     * <code>string picSmall = 4;</code>
     */
    private void clearPicSmall() {

        picSmall_ = getDefaultInstance().getPicSmall();
    }

    /**
     * <code>string picSmall = 4;</code>
     *
     * @param value The bytes for picSmall to set.
     */
    private void setPicSmallBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        picSmall_ = value.toStringUtf8();

    }

    public static final int ID_FIELD_NUMBER = 5;
    private long id_;

    /**
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
        return id_;
    }

    /**
     * @param value The id to set.
     */
    private void setId(long value) {

        id_ = value;
    }

    private void clearId() {

        id_ = 0L;
    }

    public static final int HOLDTIME_FIELD_NUMBER = 6;
    private int holdTime_;

    /**
     * @return The holdTime.
     */
    @java.lang.Override
    public int getHoldTime() {
        return holdTime_;
    }

    /**
     * @param value The holdTime to set.
     */
    private void setHoldTime(int value) {

        holdTime_ = value;
    }

    private void clearHoldTime() {

        holdTime_ = 0;
    }

    public static final int PICSIZE_FIELD_NUMBER = 7;
    private java.lang.String picSize_;

    /**
     * <code>string picSize = 7;</code>
     *
     * @return The picSize.
     */
    @java.lang.Override
    public java.lang.String getPicSize() {
        return picSize_;
    }

    /**
     * <code>string picSize = 7;</code>
     *
     * @return The bytes for picSize.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPicSizeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(picSize_);
    }

    /**
     * <code>string picSize = 7;</code>
     *
     * @param value The picSize to set.
     */
    private void setPicSize(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        picSize_ = value;
    }

    /**
     * <code>string picSize = 7;</code>
     */
    private void clearPicSize() {

        picSize_ = getDefaultInstance().getPicSize();
    }

    /**
     * <code>string picSize = 7;</code>
     *
     * @param value The bytes for picSize to set.
     */
    private void setPicSizeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        picSize_ = value.toStringUtf8();

    }

    public static final int PICSMALLSIZE_FIELD_NUMBER = 8;
    private java.lang.String picSmallSize_;

    /**
     * <code>string picSmallSize = 8;</code>
     *
     * @return The picSmallSize.
     */
    @java.lang.Override
    public java.lang.String getPicSmallSize() {
        return picSmallSize_;
    }

    /**
     * <code>string picSmallSize = 8;</code>
     *
     * @return The bytes for picSmallSize.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPicSmallSizeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(picSmallSize_);
    }

    /**
     * <code>string picSmallSize = 8;</code>
     *
     * @param value The picSmallSize to set.
     */
    private void setPicSmallSize(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        picSmallSize_ = value;
    }

    /**
     * <code>string picSmallSize = 8;</code>
     */
    private void clearPicSmallSize() {

        picSmallSize_ = getDefaultInstance().getPicSmallSize();
    }

    /**
     * <code>string picSmallSize = 8;</code>
     *
     * @param value The bytes for picSmallSize to set.
     */
    private void setPicSmallSizeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        picSmallSize_ = value.toStringUtf8();

    }

    public static final int BANNERSLIDERTIME_FIELD_NUMBER = 9;
    private int bannerSliderTime_;

    /**
     * @return The bannerSliderTime.
     */
    @java.lang.Override
    public int getBannerSliderTime() {
        return bannerSliderTime_;
    }

    /**
     * @param value The bannerSliderTime to set.
     */
    private void setBannerSliderTime(int value) {

        bannerSliderTime_ = value;
    }

    private void clearBannerSliderTime() {

        bannerSliderTime_ = 0;
    }

    public static final int BANNERS_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<AdBanner> banners_;

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    @java.lang.Override
    public java.util.List<AdBanner> getBannersList() {
        // Returns the stored list itself, not a copy.
        return banners_;
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    public java.util.List<? extends AdBannerOrBuilder>
    getBannersOrBuilderList() {
        return banners_;
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    @java.lang.Override
    public int getBannersCount() {
        return banners_.size();
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    @java.lang.Override
    public AdBanner getBanners(int index) {
        return banners_.get(index);
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    public AdBannerOrBuilder getBannersOrBuilder(
            int index) {
        return banners_.get(index);
    }

    /**
     * Every change to banners_ goes through this first. A list that is not yet mutable, such as
     * the shared one from emptyProtobufList, is copied rather than written to.
     */
    private void ensureBannersIsMutable() {
        if (!banners_.isModifiable()) {
            banners_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(banners_);
        }
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void setBanners(
            int index, AdBanner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBannersIsMutable();
        // List.set accepts an index from 0 to size - 1 and throws otherwise. The list may already
        // have been copied by then.
        banners_.set(index, value);
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void setBanners(
            int index, AdBanner.Builder builderForValue) {
        ensureBannersIsMutable();
        banners_.set(index, builderForValue.build());
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void addBanners(AdBanner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBannersIsMutable();
        banners_.add(value);
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void addBanners(
            int index, AdBanner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBannersIsMutable();
        // List.add with an index accepts 0 to size, and an index equal to size appends.
        banners_.add(index, value);
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void addBanners(
            AdBanner.Builder builderForValue) {
        ensureBannersIsMutable();
        banners_.add(builderForValue.build());
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void addBanners(
            int index, AdBanner.Builder builderForValue) {
        ensureBannersIsMutable();
        banners_.add(index, builderForValue.build());
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void addAllBanners(
            java.lang.Iterable<? extends AdBanner> values) {
        ensureBannersIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, banners_);
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void clearBanners() {
        // Swaps in a new list instead of emptying the old one, so a list handed out earlier keeps
        // its elements.
        banners_ = emptyProtobufList();
    }

    /**
     * <pre>
     *Banner 集合
     * </pre>
     *
     * <code>repeated .AdBanner banners = 10;</code>
     */
    private void removeBanners(int index) {
        ensureBannersIsMutable();
        banners_.remove(index);
    }

    public static final int SDKSCHEMA_FIELD_NUMBER = 11;
    private java.lang.String sdkSchema_;

    /**
     * <pre>
     *SDK跳转链接 可能为空
     * </pre>
     *
     * <code>string sdkSchema = 11;</code>
     *
     * @return The sdkSchema.
     */
    @java.lang.Override
    public java.lang.String getSdkSchema() {
        return sdkSchema_;
    }

    /**
     * <pre>
     *SDK跳转链接 可能为空
     * </pre>
     *
     * <code>string sdkSchema = 11;</code>
     *
     * @return The bytes for sdkSchema.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSdkSchemaBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sdkSchema_);
    }

    /**
     * <pre>
     *SDK跳转链接 可能为空
     * </pre>
     *
     * <code>string sdkSchema = 11;</code>
     *
     * @param value The sdkSchema to set.
     */
    private void setSdkSchema(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The field comment says the value may be empty. An empty value counts as unset and is not
        // written.
        sdkSchema_ = value;
    }

    /**
     * <pre>
     *SDK跳转链接 可能为空
     * </pre>
     *
     * <code>string sdkSchema = 11;</code>
     */
    private void clearSdkSchema() {

        sdkSchema_ = getDefaultInstance().getSdkSchema();
    }

    /**
     * <pre>
     *SDK跳转链接 可能为空
     * </pre>
     *
     * <code>string sdkSchema = 11;</code>
     *
     * @param value The bytes for sdkSchema to set.
     */
    private void setSdkSchemaBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // As with the other string fields, invalid UTF-8 throws before sdkSchema_ changes.
        sdkSchema_ = value.toStringUtf8();

    }

    /**
     * Fields are written in ascending field-number order. Each condition here must match the one
     * in getSerializedSize, or the computed size will differ from the bytes actually written.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // A value equal to its default is skipped. After a round trip, a reader cannot tell an
        // unset field from one set to its default.
        if (pos_ != 0) {
            output.writeInt32(1, pos_);
        }
        if (!pic_.isEmpty()) {
            output.writeString(2, getPic());
        }
        if (!scheme_.isEmpty()) {
            output.writeString(3, getScheme());
        }
        if (!picSmall_.isEmpty()) {
            output.writeString(4, getPicSmall());
        }
        // id_ is a long, so the default check compares against 0L.
        if (id_ != 0L) {
            output.writeInt64(5, id_);
        }
        if (holdTime_ != 0) {
            output.writeInt32(6, holdTime_);
        }
        if (!picSize_.isEmpty()) {
            output.writeString(7, getPicSize());
        }
        if (!picSmallSize_.isEmpty()) {
            output.writeString(8, getPicSmallSize());
        }
        if (bannerSliderTime_ != 0) {
            output.writeInt32(9, bannerSliderTime_);
        }
        // Writes one field-10 entry per banner, in list order. An empty list writes nothing.
        for (int i = 0; i < banners_.size(); i++) {
            output.writeMessage(10, banners_.get(i));
        }
        if (!sdkSchema_.isEmpty()) {
            output.writeString(11, getSdkSchema());
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once stored, later calls return the cached
        // value without reading the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (pos_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, pos_);
        }
        if (!pic_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getPic());
        }
        if (!scheme_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getScheme());
        }
        if (!picSmall_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getPicSmall());
        }
        if (id_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(5, id_);
        }
        if (holdTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(6, holdTime_);
        }
        if (!picSize_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(7, getPicSize());
        }
        if (!picSmallSize_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(8, getPicSmallSize());
        }
        if (bannerSliderTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(9, bannerSliderTime_);
        }
        // Every banner is counted, repeats included. An empty list adds nothing.
        for (int i = 0; i < banners_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, banners_.get(i));
        }
        if (!sdkSchema_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(11, getSdkSchema());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload starts from DEFAULT_INSTANCE. A field absent from the input keeps
     * its default, and malformed input raises InvalidProtocolBufferException.
     */
    public static AdInfoMqtt parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AdInfoMqtt parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdInfoMqtt parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AdInfoMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdInfoMqtt parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdInfoMqtt parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdInfoMqtt parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a length prefix before the message, so several messages can follow one another in
        // one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdInfoMqtt parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdInfoMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdInfoMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Each call returns a new builder that starts from the immutable default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AdInfoMqtt prototype) {
        // Starts from the default and merges prototype into it. Fields of prototype that are at
        // their default leave the builder's defaults in place.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AdInfoMqtt}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdInfoMqtt, Builder> implements
            AdInfoMqttOrBuilder {
        // Construct using videolive.proto.AdInfoMqtt.newBuilder()
        private Builder() {
            // The builder starts from DEFAULT_INSTANCE. copyOnWrite in each mutator swaps in a
            // private copy before the first change, so the default instance is never modified.
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The pos.
         */
        @java.lang.Override
        public int getPos() {
            return instance.getPos();
        }

        /**
         * @param value The pos to set.
         * @return This builder for chaining.
         */
        public Builder setPos(int value) {
            // copyOnWrite must come before the change, so a message already returned by build() is
            // not altered afterwards. Every mutator below follows this order.
            copyOnWrite();
            instance.setPos(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPos() {
            copyOnWrite();
            instance.clearPos();
            return this;
        }

        /**
         * <code>string pic = 2;</code>
         *
         * @return The pic.
         */
        @java.lang.Override
        public java.lang.String getPic() {
            return instance.getPic();
        }

        /**
         * <code>string pic = 2;</code>
         *
         * @return The bytes for pic.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPicBytes() {
            return instance.getPicBytes();
        }

        /**
         * <code>string pic = 2;</code>
         *
         * @param value The pic to set.
         * @return This builder for chaining.
         */
        public Builder setPic(
                java.lang.String value) {
            copyOnWrite();
            instance.setPic(value);
            return this;
        }

        /**
         * <code>string pic = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPic() {
            copyOnWrite();
            instance.clearPic();
            return this;
        }

        /**
         * <code>string pic = 2;</code>
         *
         * @param value The bytes for pic to set.
         * @return This builder for chaining.
         */
        public Builder setPicBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPicBytes(value);
            return this;
        }

        /**
         * <code>string scheme = 3;</code>
         *
         * @return The scheme.
         */
        @java.lang.Override
        public java.lang.String getScheme() {
            return instance.getScheme();
        }

        /**
         * <code>string scheme = 3;</code>
         *
         * @return The bytes for scheme.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSchemeBytes() {
            return instance.getSchemeBytes();
        }

        /**
         * <code>string scheme = 3;</code>
         *
         * @param value The scheme to set.
         * @return This builder for chaining.
         */
        public Builder setScheme(
                java.lang.String value) {
            copyOnWrite();
            instance.setScheme(value);
            return this;
        }

        /**
         * <code>string scheme = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearScheme() {
            copyOnWrite();
            instance.clearScheme();
            return this;
        }

        /**
         * <code>string scheme = 3;</code>
         *
         * @param value The bytes for scheme to set.
         * @return This builder for chaining.
         */
        public Builder setSchemeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSchemeBytes(value);
            return this;
        }

        /**
         * <code>string picSmall = 4;</code>
         *
         * @return The picSmall.
         */
        @java.lang.Override
        public java.lang.String getPicSmall() {
            return instance.getPicSmall();
        }

        /**
         * <code>string picSmall = 4;</code>
         *
         * @return The bytes for picSmall.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPicSmallBytes() {
            return instance.getPicSmallBytes();
        }

        /**
         * <code>string picSmall = 4;</code>
         *
         * @param value The picSmall to set.
         * @return This builder for chaining.
         */
        public Builder setPicSmall(
                java.lang.String value) {
            copyOnWrite();
            instance.setPicSmall(value);
            return this;
        }

        /**
         * <code>string picSmall = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPicSmall() {
            copyOnWrite();
            instance.clearPicSmall();
            return this;
        }

        /**
         * <code>string picSmall = 4;</code>
         *
         * @param value The bytes for picSmall to set.
         * @return This builder for chaining.
         */
        public Builder setPicSmallBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPicSmallBytes(value);
            return this;
        }

        /**
         * @return The id.
         */
        @java.lang.Override
        public long getId() {
            return instance.getId();
        }

        /**
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * @return The holdTime.
         */
        @java.lang.Override
        public int getHoldTime() {
            return instance.getHoldTime();
        }

        /**
         * @param value The holdTime to set.
         * @return This builder for chaining.
         */
        public Builder setHoldTime(int value) {
            copyOnWrite();
            instance.setHoldTime(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearHoldTime() {
            copyOnWrite();
            instance.clearHoldTime();
            return this;
        }

        /**
         * <code>string picSize = 7;</code>
         *
         * @return The picSize.
         */
        @java.lang.Override
        public java.lang.String getPicSize() {
            return instance.getPicSize();
        }

        /**
         * <code>string picSize = 7;</code>
         *
         * @return The bytes for picSize.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPicSizeBytes() {
            return instance.getPicSizeBytes();
        }

        /**
         * <code>string picSize = 7;</code>
         *
         * @param value The picSize to set.
         * @return This builder for chaining.
         */
        public Builder setPicSize(
                java.lang.String value) {
            copyOnWrite();
            instance.setPicSize(value);
            return this;
        }

        /**
         * <code>string picSize = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPicSize() {
            copyOnWrite();
            instance.clearPicSize();
            return this;
        }

        /**
         * <code>string picSize = 7;</code>
         *
         * @param value The bytes for picSize to set.
         * @return This builder for chaining.
         */
        public Builder setPicSizeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPicSizeBytes(value);
            return this;
        }

        /**
         * <code>string picSmallSize = 8;</code>
         *
         * @return The picSmallSize.
         */
        @java.lang.Override
        public java.lang.String getPicSmallSize() {
            return instance.getPicSmallSize();
        }

        /**
         * <code>string picSmallSize = 8;</code>
         *
         * @return The bytes for picSmallSize.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPicSmallSizeBytes() {
            return instance.getPicSmallSizeBytes();
        }

        /**
         * <code>string picSmallSize = 8;</code>
         *
         * @param value The picSmallSize to set.
         * @return This builder for chaining.
         */
        public Builder setPicSmallSize(
                java.lang.String value) {
            copyOnWrite();
            instance.setPicSmallSize(value);
            return this;
        }

        /**
         * <code>string picSmallSize = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPicSmallSize() {
            copyOnWrite();
            instance.clearPicSmallSize();
            return this;
        }

        /**
         * <code>string picSmallSize = 8;</code>
         *
         * @param value The bytes for picSmallSize to set.
         * @return This builder for chaining.
         */
        public Builder setPicSmallSizeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPicSmallSizeBytes(value);
            return this;
        }

        /**
         * @return The bannerSliderTime.
         */
        @java.lang.Override
        public int getBannerSliderTime() {
            return instance.getBannerSliderTime();
        }

        /**
         * @param value The bannerSliderTime to set.
         * @return This builder for chaining.
         */
        public Builder setBannerSliderTime(int value) {
            copyOnWrite();
            instance.setBannerSliderTime(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearBannerSliderTime() {
            copyOnWrite();
            instance.clearBannerSliderTime();
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        @java.lang.Override
        public java.util.List<AdBanner> getBannersList() {
            // The list is wrapped so callers cannot change the builder's contents directly.
            // Changes must go through the builder methods, which call copyOnWrite first.
            return java.util.Collections.unmodifiableList(
                    instance.getBannersList());
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        @java.lang.Override
        public int getBannersCount() {
            return instance.getBannersCount();
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        @java.lang.Override
        public AdBanner getBanners(int index) {
            return instance.getBanners(index);
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder setBanners(
                int index, AdBanner value) {
            copyOnWrite();
            instance.setBanners(index, value);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder setBanners(
                int index, AdBanner.Builder builderForValue) {
            copyOnWrite();
            instance.setBanners(index, builderForValue);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder addBanners(AdBanner value) {
            copyOnWrite();
            instance.addBanners(value);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder addBanners(
                int index, AdBanner value) {
            copyOnWrite();
            instance.addBanners(index, value);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder addBanners(
                AdBanner.Builder builderForValue) {
            copyOnWrite();
            instance.addBanners(builderForValue);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder addBanners(
                int index, AdBanner.Builder builderForValue) {
            copyOnWrite();
            instance.addBanners(index, builderForValue);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder addAllBanners(
                java.lang.Iterable<? extends AdBanner> values) {
            // copyOnWrite runs before the elements are appended. The builder's current list gains
            // the new banners; it is not replaced.
            copyOnWrite();
            instance.addAllBanners(values);
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder clearBanners() {
            // The builder's instance gets a fresh empty list. Messages built earlier keep their
            // banners.
            copyOnWrite();
            instance.clearBanners();
            return this;
        }

        /**
         * <pre>
         *Banner 集合
         * </pre>
         *
         * <code>repeated .AdBanner banners = 10;</code>
         */
        public Builder removeBanners(int index) {
            copyOnWrite();
            instance.removeBanners(index);
            return this;
        }

        /**
         * <pre>
         *SDK跳转链接 可能为空
         * </pre>
         *
         * <code>string sdkSchema = 11;</code>
         *
         * @return The sdkSchema.
         */
        @java.lang.Override
        public java.lang.String getSdkSchema() {
            return instance.getSdkSchema();
        }

        /**
         * <pre>
         *SDK跳转链接 可能为空
         * </pre>
         *
         * <code>string sdkSchema = 11;</code>
         *
         * @return The bytes for sdkSchema.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSdkSchemaBytes() {
            return instance.getSdkSchemaBytes();
        }

        /**
         * <pre>
         *SDK跳转链接 可能为空
         * </pre>
         *
         * <code>string sdkSchema = 11;</code>
         *
         * @param value The sdkSchema to set.
         * @return This builder for chaining.
         */
        public Builder setSdkSchema(
                java.lang.String value) {
            copyOnWrite();
            instance.setSdkSchema(value);
            return this;
        }

        /**
         * <pre>
         *SDK跳转链接 可能为空
         * </pre>
         *
         * <code>string sdkSchema = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSdkSchema() {
            copyOnWrite();
            instance.clearSdkSchema();
            return this;
        }

        /**
         * <pre>
         *SDK跳转链接 可能为空
         * </pre>
         *
         * <code>string sdkSchema = 11;</code>
         *
         * @param value The bytes for sdkSchema to set.
         * @return This builder for chaining.
         */
        public Builder setSdkSchemaBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSdkSchemaBytes(value);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdInfoMqtt();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // No field is checked here. The same non-null object is returned for every instance.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Reached when a message is made immutable, as the static block does for
            // DEFAULT_INSTANCE. Only the banner list is touched, because the other fields are
            // primitives or Strings.
            case MAKE_IMMUTABLE: {
                banners_.makeImmutable();
                return null;
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                AdInfoMqtt other = (AdInfoMqtt) arg1;
                // For each scalar, the visitor is told whether each side holds a non-default
                // value. Its result replaces this object's field.
                pos_ = visitor.visitInt(pos_ != 0, pos_,
                        other.pos_ != 0, other.pos_);
                pic_ = visitor.visitString(
                        !pic_.isEmpty(), pic_,
                        !other.pic_.isEmpty(), other.pic_);
                scheme_ = visitor.visitString(
                        !scheme_.isEmpty(), scheme_,
                        !other.scheme_.isEmpty(), other.scheme_);
                picSmall_ = visitor.visitString(
                        !picSmall_.isEmpty(), picSmall_,
                        !other.picSmall_.isEmpty(), other.picSmall_);
                id_ = visitor.visitLong(id_ != 0L, id_,
                        other.id_ != 0L, other.id_);
                holdTime_ = visitor.visitInt(holdTime_ != 0, holdTime_,
                        other.holdTime_ != 0, other.holdTime_);
                picSize_ = visitor.visitString(
                        !picSize_.isEmpty(), picSize_,
                        !other.picSize_.isEmpty(), other.picSize_);
                picSmallSize_ = visitor.visitString(
                        !picSmallSize_.isEmpty(), picSmallSize_,
                        !other.picSmallSize_.isEmpty(), other.picSmallSize_);
                bannerSliderTime_ = visitor.visitInt(bannerSliderTime_ != 0, bannerSliderTime_,
                        other.bannerSliderTime_ != 0, other.bannerSliderTime_);
                // The banner lists go to the visitor as whole lists, not element by element.
                banners_ = visitor.visitList(banners_,
                        other.banners_);
                sdkSchema_ = visitor.visitString(
                        !sdkSchema_.isEmpty(), sdkSchema_,
                        !other.sdkSchema_.isEmpty(), other.sdkSchema_);
                // bitField0_ is merged only when the visitor is this particular instance.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag packs the field number and wire type as (field << 3) | type.
                        // Field 1 as a varint reads as 1 << 3 | 0 = 8, and field 10 as a
                        // length-delimited message reads as 10 << 3 | 2 = 82.
                        int tag = input.readTag();
                        switch (tag) {
                            // Field number 0 is never a valid field, so a tag of 0 ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                pos_ = input.readInt32();
                                break;
                            }
                            // Field 2 is length-delimited, so its tag is 2 << 3 | 2 = 18. Fields
                            // 3, 4, 7, 8 and 11 give 26, 34, 58, 66 and 90 the same way.
                            case 18: {
                                java.lang.String s = input.readStringRequireUtf8();

                                // If a scalar field appears more than once, each later occurrence
                                // overwrites the earlier one, so the last value on the wire wins.
                                pic_ = s;
                                break;
                            }
                            case 26: {
                                java.lang.String s = input.readStringRequireUtf8();

                                scheme_ = s;
                                break;
                            }
                            case 34: {
                                java.lang.String s = input.readStringRequireUtf8();

                                picSmall_ = s;
                                break;
                            }
                            // Field 5 as a varint has tag 5 << 3 = 40. Fields 6 and 9 give 48 and
                            // 72 the same way.
                            case 40: {

                                id_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                holdTime_ = input.readInt32();
                                break;
                            }
                            case 58: {
                                java.lang.String s = input.readStringRequireUtf8();

                                picSize_ = s;
                                break;
                            }
                            case 66: {
                                java.lang.String s = input.readStringRequireUtf8();

                                picSmallSize_ = s;
                                break;
                            }
                            case 72: {

                                bannerSliderTime_ = input.readInt32();
                                break;
                            }
                            // Unlike the scalar fields, each occurrence of tag 82 appends one
                            // AdBanner. Repeats are kept in arrival order and never replace
                            // earlier entries.
                            case 82: {
                                // The list may still be the shared empty list set by the
                                // constructor, so it is copied before the first add.
                                if (!banners_.isModifiable()) {
                                    banners_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(banners_);
                                }
                                banners_.add(
                                        input.readMessage(AdBanner.parser(), extensionRegistry));
                                break;
                            }
                            case 90: {
                                java.lang.String s = input.readStringRequireUtf8();

                                sdkSchema_ = s;
                                break;
                            }
                            // Tags this message does not handle are passed to input.b. The loop
                            // stops only when that call returns false; otherwise reading goes on.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Parse failures leave as unchecked exceptions that carry this partly filled
                    // message. A caller can then see what was read before the error.
                    throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O errors become InvalidProtocolBufferException with the same
                    // message, so callers get one exception type for both cases.
                    throw new java.lang.RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
                // Leaves the switch and reaches the final return of DEFAULT_INSTANCE. No other
                // case gets there.
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. Because PARSER is volatile, a thread that sees it
                // non-null also sees a fully built parser. The lock is taken only while PARSER is
                // still null, and at most one parser is ever created.
                if (PARSER == null) {
                    synchronized (AdInfoMqtt.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM reaches this line.
        return DEFAULT_INSTANCE;
    }

    private static final AdInfoMqtt DEFAULT_INSTANCE;

    static {
        // The default instance holds the constructor's empty strings and empty list, and is then
        // made immutable. The clear methods copy their values from it, so it must never change.
        AdInfoMqtt defaultInstance = new AdInfoMqtt();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AdInfoMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily on the first GET_PARSER request.
     */
    private static volatile com.google.protobuf.Parser<AdInfoMqtt> PARSER;

    public static com.google.protobuf.Parser<AdInfoMqtt> parser() {
        // Every call returns the same parser, which GET_PARSER creates on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
