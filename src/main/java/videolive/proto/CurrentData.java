/*
 * Holds one snapshot as a protocol-buffer message: a repeated list of UserEntity entries, int and
 * long counters, two times, five since-ids, a popularity value and five optional nested messages,
 * each tied to a fixed field number from 1 to 22. Outside parsing, every change goes through the
 * nested Builder, whose public mutators call copyOnWrite and then the matching private method on
 * the builder's working instance. writeTo and getSerializedSize walk the fields in field-number
 * order and make the same skip decisions, so the cached size always matches the bytes written.
 * dynamicMethod answers the library's requests to create, freeze, merge, parse and supply the
 * parser, with a frozen DEFAULT_INSTANCE as the starting point for builders and parsing.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Final and built on the library's lite base class, which supplies memoizedSerializedSize,
 * makeImmutable, emptyProtobufList and the static parse helpers used below.
 */
public final class CurrentData extends
        GeneratedMessageLite<CurrentData, CurrentData.Builder> implements
        CurrentDataOrBuilder {
    /**
     * Private, so instances come only from the static block, the NEW_MUTABLE_INSTANCE request and
     * the library's copies. The list starts as the library's shared empty list, which is not
     * modifiable, so the first add must go through a mutable copy.
     */
    private CurrentData() {
        userEntity_ = emptyProtobufList();
    }

    private int bitField0_;

    /**
     * Field numbers are the ones passed to the writers and folded into the parser's tags: a tag is
     * the field number times 8 plus the wire type, so field 1, which is length-delimited (type 2),
     * arrives as tag 10.
     */
    public static final int USERENTITY_FIELD_NUMBER = 1;
    /**
     * Repeated entries in insertion order. Never null: the constructor and clearUserEntity both
     * install the empty list rather than null, so size() and iteration need no null check.
     */
    private Internal.ProtobufList<UserEntity> userEntity_;

    @Override
    public List<UserEntity> getUserEntityList() {
        return userEntity_;
    }

    /**
     * Same list object as getUserEntityList, only typed as the read-only interface view; nothing
     * is copied.
     */
    public List<? extends UserEntityOrBuilder>
    getUserEntityOrBuilderList() {
        return userEntity_;
    }

    @Override
    public int getUserEntityCount() {
        return userEntity_.size();
    }

    @Override
    public UserEntity getUserEntity(int index) {
        return userEntity_.get(index);
    }

    public UserEntityOrBuilder getUserEntityOrBuilder(
            int index) {
        return userEntity_.get(index);
    }

    /**
     * Swaps in a modifiable copy when the current list is frozen or is the shared empty list, and
     * does nothing otherwise, so repeated calls copy at most once. Every private list mutator
     * calls this before touching userEntity_; without it the change would fail on the frozen list.
     */
    private void ensureUserEntityIsMutable() {
        if (!userEntity_.isModifiable()) {
            userEntity_ =
                    GeneratedMessageLite.mutableCopy(userEntity_);
        }
    }

    /**
     * The null check runs before the copy step, so a rejected null leaves userEntity_ exactly as
     * it was.
     */
    private void setUserEntity(
            int index, UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureUserEntityIsMutable();
        userEntity_.set(index, value);
    }

    /**
     * Stores builderForValue.build() rather than the builder, so later edits to that builder do
     * not reach this list.
     */
    private void setUserEntity(
            int index, UserEntity.Builder builderForValue) {
        ensureUserEntityIsMutable();
        userEntity_.set(index, builderForValue.build());
    }

    /**
     * Appends at the end; duplicates are kept, and order is the order that writeTo later emits.
     */
    private void addUserEntity(UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureUserEntityIsMutable();
        userEntity_.add(value);
    }

    /**
     * Inserts at index and shifts later entries right; index may equal the current count, which
     * appends, while anything larger throws.
     */
    private void addUserEntity(
            int index, UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureUserEntityIsMutable();
        userEntity_.add(index, value);
    }

    private void addUserEntity(
            UserEntity.Builder builderForValue) {
        ensureUserEntityIsMutable();
        userEntity_.add(builderForValue.build());
    }

    private void addUserEntity(
            int index, UserEntity.Builder builderForValue) {
        ensureUserEntityIsMutable();
        userEntity_.add(index, builderForValue.build());
    }

    /**
     * Appends each element of values in iteration order through the library helper. An empty
     * iterable adds nothing but still leaves the mutable copy in place.
     */
    private void addAllUserEntity(
            Iterable<? extends UserEntity> values) {
        ensureUserEntityIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, userEntity_);
    }

    /**
     * Replaces the list with the shared empty one instead of clearing in place, so a frozen list
     * is never touched; the next add makes a fresh copy.
     */
    private void clearUserEntity() {
        userEntity_ = emptyProtobufList();
    }

    /**
     * Removes by position and shifts later entries left; because the argument is an int, this is
     * List.remove(int), not removal of a matching element.
     */
    private void removeUserEntity(int index) {
        ensureUserEntityIsMutable();
        userEntity_.remove(index);
    }

    /**
     * Each scalar field below has the same shape: a plain field defaulting to zero, a public
     * getter and private set and clear methods reached only through the Builder. Zero is also the
     * encoding of unset: writeTo skips it, so setting 0 and clearing produce the same bytes and
     * the same value after a reparse.
     */
    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;

    @Override
    public int getStatus() {
        return status_;
    }

    /**
     * Accepts any int, including negatives; a negative int32 is sign-extended to 64 bits when
     * written as a varint, so it costs ten bytes plus the tag.
     */
    private void setStatus(int value) {

        status_ = value;
    }

    private void clearStatus() {

        status_ = 0;
    }

    /**
     * Written as int64 under field 3, tag 24 on the wire; no unit or range check is applied here.
     */
    public static final int STARTTIME_FIELD_NUMBER = 3;
    private long startTime_;

    @Override
    public long getStartTime() {
        return startTime_;
    }

    private void setStartTime(long value) {

        startTime_ = value;
    }

    private void clearStartTime() {

        startTime_ = 0L;
    }

    public static final int NOWTIME_FIELD_NUMBER = 4;
    private long nowTime_;

    @Override
    public long getNowTime() {
        return nowTime_;
    }

    private void setNowTime(long value) {

        nowTime_ = value;
    }

    private void clearNowTime() {

        nowTime_ = 0L;
    }

    /**
     * Fields 5 to 10 are int32 varints with tags 40, 48, 56, 64, 72 and 80; each is stored and
     * written independently of the others.
     */
    public static final int TOTALUSERNUM_FIELD_NUMBER = 5;
    private int totalUserNum_;

    @Override
    public int getTotalUserNum() {
        return totalUserNum_;
    }

    private void setTotalUserNum(int value) {

        totalUserNum_ = value;
    }

    private void clearTotalUserNum() {

        totalUserNum_ = 0;
    }

    public static final int USERNUM_FIELD_NUMBER = 6;
    private int userNum_;

    @Override
    public int getUserNum() {
        return userNum_;
    }

    private void setUserNum(int value) {

        userNum_ = value;
    }

    private void clearUserNum() {

        userNum_ = 0;
    }

    public static final int TOURIST_FIELD_NUMBER = 7;
    private int tourist_;

    @Override
    public int getTourist() {
        return tourist_;
    }

    private void setTourist(int value) {

        tourist_ = value;
    }

    private void clearTourist() {

        tourist_ = 0;
    }

    /**
     * smallLikeNum_, bigLikeNum_ and likeNum_ are three separately stored values; nothing here
     * derives likeNum_ from the other two or keeps them consistent.
     */
    public static final int SMALLLIKENUM_FIELD_NUMBER = 8;
    private int smallLikeNum_;

    @Override
    public int getSmallLikeNum() {
        return smallLikeNum_;
    }

    private void setSmallLikeNum(int value) {

        smallLikeNum_ = value;
    }

    private void clearSmallLikeNum() {

        smallLikeNum_ = 0;
    }

    public static final int BIGLIKENUM_FIELD_NUMBER = 9;
    private int bigLikeNum_;

    @Override
    public int getBigLikeNum() {
        return bigLikeNum_;
    }

    private void setBigLikeNum(int value) {

        bigLikeNum_ = value;
    }

    private void clearBigLikeNum() {

        bigLikeNum_ = 0;
    }

    public static final int LIKENUM_FIELD_NUMBER = 10;
    private int likeNum_;

    @Override
    public int getLikeNum() {
        return likeNum_;
    }

    private void setLikeNum(int value) {

        likeNum_ = value;
    }

    private void clearLikeNum() {

        likeNum_ = 0;
    }

    /**
     * The five since-id fields, numbers 11 to 15, are independent longs; nothing in this class
     * orders, compares or updates one from another.
     */
    public static final int USERSINCEID_FIELD_NUMBER = 11;
    private long userSinceId_;

    @Override
    public long getUserSinceId() {
        return userSinceId_;
    }

    private void setUserSinceId(long value) {

        userSinceId_ = value;
    }

    private void clearUserSinceId() {

        userSinceId_ = 0L;
    }

    public static final int LIKESINCEID_FIELD_NUMBER = 12;
    private long likeSinceId_;

    @Override
    public long getLikeSinceId() {
        return likeSinceId_;
    }

    private void setLikeSinceId(long value) {

        likeSinceId_ = value;
    }

    private void clearLikeSinceId() {

        likeSinceId_ = 0L;
    }

    public static final int COMMENTSINCEID_FIELD_NUMBER = 13;
    private long commentSinceId_;

    @Override
    public long getCommentSinceId() {
        return commentSinceId_;
    }

    private void setCommentSinceId(long value) {

        commentSinceId_ = value;
    }

    private void clearCommentSinceId() {

        commentSinceId_ = 0L;
    }

    public static final int GIFTSINCEID_FIELD_NUMBER = 14;
    private long giftSinceId_;

    @Override
    public long getGiftSinceId() {
        return giftSinceId_;
    }

    private void setGiftSinceId(long value) {

        giftSinceId_ = value;
    }

    private void clearGiftSinceId() {

        giftSinceId_ = 0L;
    }

    public static final int OTHERSINCEID_FIELD_NUMBER = 15;
    private long otherSinceId_;

    @Override
    public long getOtherSinceId() {
        return otherSinceId_;
    }

    private void setOtherSinceId(long value) {

        otherSinceId_ = value;
    }

    private void clearOtherSinceId() {

        otherSinceId_ = 0L;
    }

    /**
     * Field 16 is the first whose tag, 16 times 8 = 128, no longer fits in one varint byte, so its
     * tag costs two bytes on the wire, and the same holds for fields 17 to 22.
     */
    public static final int MEIBEAN_FIELD_NUMBER = 16;
    private long meiBean_;

    @Override
    public long getMeiBean() {
        return meiBean_;
    }

    private void setMeiBean(long value) {

        meiBean_ = value;
    }

    private void clearMeiBean() {

        meiBean_ = 0L;
    }

    /**
     * Sub-message fields use null for absent: hasLiveRankInfo tests for null, the getter
     * substitutes LiveRankInfo's default instance, and clearLiveRankInfo sets null again.
     */
    public static final int LIVERANKINFO_FIELD_NUMBER = 17;
    private LiveRankInfo liveRankInfo_;

    @Override
    public boolean hasLiveRankInfo() {
        return liveRankInfo_ != null;
    }

    @Override
    public LiveRankInfo getLiveRankInfo() {
        // Never returns null, so callers can read nested fields without a has check; only
        // hasLiveRankInfo tells an absent value from an empty one.
        return liveRankInfo_ == null ? LiveRankInfo.getDefaultInstance() : liveRankInfo_;
    }

    private void setLiveRankInfo(LiveRankInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        liveRankInfo_ = value;

    }

    /**
     * No explicit null check here: a null builder fails with NullPointerException at the build
     * call.
     */
    private void setLiveRankInfo(
            LiveRankInfo.Builder builderForValue) {
        liveRankInfo_ = builderForValue.build();

    }

    /**
     * When a non-default value is already stored, value is merged onto it field by field through a
     * builder: fields set in value overwrite, repeated fields append, and the rest keep the stored
     * values. When nothing or only the default is stored, value simply replaces it. buildPartial
     * skips the initialization check.
     */
    private void mergeLiveRankInfo(LiveRankInfo value) {
        if (liveRankInfo_ != null &&
                liveRankInfo_ != LiveRankInfo.getDefaultInstance()) {
            liveRankInfo_ =
                    LiveRankInfo.newBuilder(liveRankInfo_).mergeFrom(value)
                            .buildPartial();
        } else {
            liveRankInfo_ = value;
        }

    }

    /**
     * Setting null, not the default instance, makes hasLiveRankInfo false and drops field 17 from
     * the output entirely.
     */
    private void clearLiveRankInfo() {
        liveRankInfo_ = null;

    }

    /**
     * Same null-means-absent pattern as liveRankInfo_, under field 18 with tag 146.
     */
    public static final int ADLISTMQTT_FIELD_NUMBER = 18;
    private AdListMqtt adListMqtt_;

    @Override
    public boolean hasAdListMqtt() {
        return adListMqtt_ != null;
    }

    @Override
    public AdListMqtt getAdListMqtt() {
        return adListMqtt_ == null ? AdListMqtt.getDefaultInstance() : adListMqtt_;
    }

    private void setAdListMqtt(AdListMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        adListMqtt_ = value;

    }

    private void setAdListMqtt(
            AdListMqtt.Builder builderForValue) {
        adListMqtt_ = builderForValue.build();

    }

    private void mergeAdListMqtt(AdListMqtt value) {
        if (adListMqtt_ != null &&
                adListMqtt_ != AdListMqtt.getDefaultInstance()) {
            adListMqtt_ =
                    AdListMqtt.newBuilder(adListMqtt_).mergeFrom(value)
                            .buildPartial();
        } else {
            adListMqtt_ = value;
        }

    }

    private void clearAdListMqtt() {
        adListMqtt_ = null;

    }

    /**
     * Same null-means-absent pattern as liveRankInfo_, under field 19 with tag 154.
     */
    public static final int LIKESPECIALMQTT_FIELD_NUMBER = 19;
    private LikeSpecialMqtt likeSpecialMqtt_;

    @Override
    public boolean hasLikeSpecialMqtt() {
        return likeSpecialMqtt_ != null;
    }

    @Override
    public LikeSpecialMqtt getLikeSpecialMqtt() {
        return likeSpecialMqtt_ == null ? LikeSpecialMqtt.getDefaultInstance() : likeSpecialMqtt_;
    }

    private void setLikeSpecialMqtt(LikeSpecialMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        likeSpecialMqtt_ = value;

    }

    private void setLikeSpecialMqtt(
            LikeSpecialMqtt.Builder builderForValue) {
        likeSpecialMqtt_ = builderForValue.build();

    }

    private void mergeLikeSpecialMqtt(LikeSpecialMqtt value) {
        if (likeSpecialMqtt_ != null &&
                likeSpecialMqtt_ != LikeSpecialMqtt.getDefaultInstance()) {
            likeSpecialMqtt_ =
                    LikeSpecialMqtt.newBuilder(likeSpecialMqtt_).mergeFrom(value)
                            .buildPartial();
        } else {
            likeSpecialMqtt_ = value;
        }

    }

    private void clearLikeSpecialMqtt() {
        likeSpecialMqtt_ = null;

    }

    /**
     * Same null-means-absent pattern as liveRankInfo_, under field 20 with tag 162.
     */
    public static final int SALEITEMMQTT_FIELD_NUMBER = 20;
    private SaleItemMqtt saleItemMqtt_;

    @Override
    public boolean hasSaleItemMqtt() {
        return saleItemMqtt_ != null;
    }

    @Override
    public SaleItemMqtt getSaleItemMqtt() {
        return saleItemMqtt_ == null ? SaleItemMqtt.getDefaultInstance() : saleItemMqtt_;
    }

    private void setSaleItemMqtt(SaleItemMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        saleItemMqtt_ = value;

    }

    private void setSaleItemMqtt(
            SaleItemMqtt.Builder builderForValue) {
        saleItemMqtt_ = builderForValue.build();

    }

    private void mergeSaleItemMqtt(SaleItemMqtt value) {
        if (saleItemMqtt_ != null &&
                saleItemMqtt_ != SaleItemMqtt.getDefaultInstance()) {
            saleItemMqtt_ =
                    SaleItemMqtt.newBuilder(saleItemMqtt_).mergeFrom(value)
                            .buildPartial();
        } else {
            saleItemMqtt_ = value;
        }

    }

    private void clearSaleItemMqtt() {
        saleItemMqtt_ = null;

    }

    /**
     * Written with writeUInt64 instead of writeInt64; for a Java long both give the same varint
     * bytes, so a negative value still takes ten bytes and reads back unchanged through
     * readUInt64.
     */
    public static final int POPULARITY_FIELD_NUMBER = 21;
    private long popularity_;

    @Override
    public long getPopularity() {
        return popularity_;
    }

    private void setPopularity(long value) {

        popularity_ = value;
    }

    private void clearPopularity() {

        popularity_ = 0L;
    }

    /**
     * Same null-means-absent pattern as liveRankInfo_, under field 22 with tag 178.
     */
    public static final int COUNTER_FIELD_NUMBER = 22;
    private Counter counter_;

    @Override
    public boolean hasCounter() {
        return counter_ != null;
    }

    @Override
    public Counter getCounter() {
        return counter_ == null ? Counter.getDefaultInstance() : counter_;
    }

    private void setCounter(Counter value) {
        if (value == null) {
            throw new NullPointerException();
        }
        counter_ = value;

    }

    private void setCounter(
            Counter.Builder builderForValue) {
        counter_ = builderForValue.build();

    }

    private void mergeCounter(Counter value) {
        if (counter_ != null &&
                counter_ != Counter.getDefaultInstance()) {
            counter_ =
                    Counter.newBuilder(counter_).mergeFrom(value).buildPartial();
        } else {
            counter_ = value;
        }

    }

    private void clearCounter() {
        counter_ = null;

    }

    /**
     * Emits each present field as tag followed by value, in ascending field number, with list
     * entries first and in list order. Any branch added here needs a matching branch in
     * getSerializedSize, since the cached size is used to size and length-prefix the output.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each UserEntity becomes its own field-1 record, so an empty list writes nothing and a
        // reparse rebuilds the same order.
        for (int i = 0; i < userEntity_.size(); i++) {
            output.writeMessage(1, userEntity_.get(i));
        }
        if (status_ != 0) {
            output.writeInt32(2, status_);
        }
        if (startTime_ != 0L) {
            output.writeInt64(3, startTime_);
        }
        if (nowTime_ != 0L) {
            output.writeInt64(4, nowTime_);
        }
        if (totalUserNum_ != 0) {
            output.writeInt32(5, totalUserNum_);
        }
        if (userNum_ != 0) {
            output.writeInt32(6, userNum_);
        }
        if (tourist_ != 0) {
            output.writeInt32(7, tourist_);
        }
        if (smallLikeNum_ != 0) {
            output.writeInt32(8, smallLikeNum_);
        }
        if (bigLikeNum_ != 0) {
            output.writeInt32(9, bigLikeNum_);
        }
        if (likeNum_ != 0) {
            output.writeInt32(10, likeNum_);
        }
        if (userSinceId_ != 0L) {
            output.writeInt64(11, userSinceId_);
        }
        if (likeSinceId_ != 0L) {
            output.writeInt64(12, likeSinceId_);
        }
        if (commentSinceId_ != 0L) {
            output.writeInt64(13, commentSinceId_);
        }
        if (giftSinceId_ != 0L) {
            output.writeInt64(14, giftSinceId_);
        }
        if (otherSinceId_ != 0L) {
            output.writeInt64(15, otherSinceId_);
        }
        if (meiBean_ != 0L) {
            output.writeInt64(16, meiBean_);
        }
        // Presence, not content, decides the write: a set but empty sub-message still emits its
        // tag and a zero length, which for field 17 is 3 bytes, a two-byte tag plus a one-byte
        // length.
        if (liveRankInfo_ != null) {
            output.writeMessage(17, getLiveRankInfo());
        }
        if (adListMqtt_ != null) {
            output.writeMessage(18, getAdListMqtt());
        }
        if (likeSpecialMqtt_ != null) {
            output.writeMessage(19, getLikeSpecialMqtt());
        }
        if (saleItemMqtt_ != null) {
            output.writeMessage(20, getSaleItemMqtt());
        }
        if (popularity_ != 0L) {
            output.writeUInt64(21, popularity_);
        }
        if (counter_ != null) {
            output.writeMessage(22, getCounter());
        }
    }

    /**
     * Computes the encoded length once and caches it in memoizedSerializedSize, where -1 means not
     * yet computed. Each branch mirrors one write in writeTo. Example: with only status_ = 150
     * set, the result is 1 tag byte plus 2 varint bytes, so 3.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each element adds its one-byte tag, a varint length and its own size: a 20-byte
        // UserEntity adds 1 + 1 + 20 = 22.
        for (int i = 0; i < userEntity_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, userEntity_.get(i));
        }
        if (status_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, status_);
        }
        if (startTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, startTime_);
        }
        if (nowTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, nowTime_);
        }
        if (totalUserNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, totalUserNum_);
        }
        if (userNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, userNum_);
        }
        if (tourist_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, tourist_);
        }
        if (smallLikeNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, smallLikeNum_);
        }
        if (bigLikeNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(9, bigLikeNum_);
        }
        if (likeNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(10, likeNum_);
        }
        if (userSinceId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(11, userSinceId_);
        }
        if (likeSinceId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(12, likeSinceId_);
        }
        if (commentSinceId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(13, commentSinceId_);
        }
        if (giftSinceId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(14, giftSinceId_);
        }
        if (otherSinceId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(15, otherSinceId_);
        }
        // Because of the two-byte tag, meiBean_ = 1 costs 3 bytes while the same value in likeNum_
        // costs 2.
        if (meiBean_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(16, meiBean_);
        }
        if (liveRankInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(17, getLiveRankInfo());
        }
        if (adListMqtt_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(18, getAdListMqtt());
        }
        if (likeSpecialMqtt_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(19, getLikeSpecialMqtt());
        }
        if (saleItemMqtt_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(20, getSaleItemMqtt());
        }
        if (popularity_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(21, popularity_);
        }
        if (counter_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(22, getCounter());
        }
        // Stored before returning so later calls stop at the first check without walking the
        // fields again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which parses into a new
     * instance through MERGE_FROM_STREAM and returns it frozen; malformed bytes surface as
     * InvalidProtocolBufferException.
     */
    public static CurrentData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The registry is passed down to the nested readMessage calls; this class extends the plain
     * lite base, so it declares no extensions of its own.
     */
    public static CurrentData parseFrom(
            ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CurrentData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CurrentData parseFrom(
            byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message; several messages sharing one stream need
     * parseDelimitedFrom instead.
     */
    public static CurrentData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CurrentData parseFrom(
            InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so messages can be read back
     * to back from one stream; if the stream is already at its end it returns null rather than
     * throwing.
     */
    public static CurrentData parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CurrentData parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from the caller's coded stream until tag 0 or its end, so the caller keeps control of
     * its position and limits.
     */
    public static CurrentData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CurrentData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default; the builder copies before its first change, so
     * DEFAULT_INSTANCE itself stays unchanged.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges prototype into a fresh builder, so its non-zero scalars, present sub-messages and
     * list entries are taken; later builder changes do not alter prototype.
     */
    public static Builder newBuilder(CurrentData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every mutator follows the same steps: copyOnWrite, so the working instance is not one
     * already returned by build, then the matching private method on that instance, then return
     * this for chaining. Getters read the working instance directly and never copy.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CurrentData, Builder> implements
            CurrentDataOrBuilder {
        /**
         * Begins with DEFAULT_INSTANCE as its working instance; the base class replaces it with a
         * copy before the first write.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * Wrapped in an unmodifiable view because the working instance's list may still be
         * modifiable, and an add through it would bypass copyOnWrite.
         */
        @Override
        public List<UserEntity> getUserEntityList() {
            return Collections.unmodifiableList(
                    ((CurrentData) instance).getUserEntityList());
        }

        @Override
        public int getUserEntityCount() {
            return instance.getUserEntityCount();
        }

        @Override
        public UserEntity getUserEntity(int index) {
            return instance.getUserEntity(index);
        }

        /**
         * Index rules and the null check come from the private setUserEntity; the builder adds
         * only the copy step and chaining.
         */
        public Builder setUserEntity(
                int index, UserEntity value) {
            copyOnWrite();
            ((CurrentData) instance).setUserEntity(index, value);
            return this;
        }

        public Builder setUserEntity(
                int index, UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setUserEntity(index, builderForValue);
            return this;
        }

        public Builder addUserEntity(UserEntity value) {
            copyOnWrite();
            ((CurrentData) instance).addUserEntity(value);
            return this;
        }

        public Builder addUserEntity(
                int index, UserEntity value) {
            copyOnWrite();
            ((CurrentData) instance).addUserEntity(index, value);
            return this;
        }

        public Builder addUserEntity(
                UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).addUserEntity(builderForValue);
            return this;
        }

        public Builder addUserEntity(
                int index, UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).addUserEntity(index, builderForValue);
            return this;
        }

        /**
         * Appends after any entries already present rather than replacing them; call
         * clearUserEntity first to replace the list.
         */
        public Builder addAllUserEntity(
                Iterable<? extends UserEntity> values) {
            copyOnWrite();
            ((CurrentData) instance).addAllUserEntity(values);
            return this;
        }

        /**
         * Afterwards the count is 0 and nothing is written for field 1.
         */
        public Builder clearUserEntity() {
            copyOnWrite();
            ((CurrentData) instance).clearUserEntity();
            return this;
        }

        public Builder removeUserEntity(int index) {
            copyOnWrite();
            ((CurrentData) instance).removeUserEntity(index);
            return this;
        }


        @Override
        public int getStatus() {
            return instance.getStatus();
        }

        /**
         * Setting 0 here gives the same encoded bytes as clearStatus.
         */
        public Builder setStatus(int value) {
            copyOnWrite();
            ((CurrentData) instance).setStatus(value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            ((CurrentData) instance).clearStatus();
            return this;
        }


        @Override
        public long getStartTime() {
            return instance.getStartTime();
        }

        public Builder setStartTime(long value) {
            copyOnWrite();
            ((CurrentData) instance).setStartTime(value);
            return this;
        }

        public Builder clearStartTime() {
            copyOnWrite();
            ((CurrentData) instance).clearStartTime();
            return this;
        }


        @Override
        public long getNowTime() {
            return instance.getNowTime();
        }

        public Builder setNowTime(long value) {
            copyOnWrite();
            ((CurrentData) instance).setNowTime(value);
            return this;
        }

        public Builder clearNowTime() {
            copyOnWrite();
            ((CurrentData) instance).clearNowTime();
            return this;
        }


        @Override
        public int getTotalUserNum() {
            return instance.getTotalUserNum();
        }

        public Builder setTotalUserNum(int value) {
            copyOnWrite();
            ((CurrentData) instance).setTotalUserNum(value);
            return this;
        }

        public Builder clearTotalUserNum() {
            copyOnWrite();
            ((CurrentData) instance).clearTotalUserNum();
            return this;
        }


        @Override
        public int getUserNum() {
            return instance.getUserNum();
        }

        public Builder setUserNum(int value) {
            copyOnWrite();
            ((CurrentData) instance).setUserNum(value);
            return this;
        }

        public Builder clearUserNum() {
            copyOnWrite();
            ((CurrentData) instance).clearUserNum();
            return this;
        }


        @Override
        public int getTourist() {
            return instance.getTourist();
        }

        public Builder setTourist(int value) {
            copyOnWrite();
            ((CurrentData) instance).setTourist(value);
            return this;
        }

        public Builder clearTourist() {
            copyOnWrite();
            ((CurrentData) instance).clearTourist();
            return this;
        }


        @Override
        public int getSmallLikeNum() {
            return instance.getSmallLikeNum();
        }

        public Builder setSmallLikeNum(int value) {
            copyOnWrite();
            ((CurrentData) instance).setSmallLikeNum(value);
            return this;
        }

        public Builder clearSmallLikeNum() {
            copyOnWrite();
            ((CurrentData) instance).clearSmallLikeNum();
            return this;
        }


        @Override
        public int getBigLikeNum() {
            return instance.getBigLikeNum();
        }

        public Builder setBigLikeNum(int value) {
            copyOnWrite();
            ((CurrentData) instance).setBigLikeNum(value);
            return this;
        }

        public Builder clearBigLikeNum() {
            copyOnWrite();
            ((CurrentData) instance).clearBigLikeNum();
            return this;
        }


        @Override
        public int getLikeNum() {
            return instance.getLikeNum();
        }

        public Builder setLikeNum(int value) {
            copyOnWrite();
            ((CurrentData) instance).setLikeNum(value);
            return this;
        }

        public Builder clearLikeNum() {
            copyOnWrite();
            ((CurrentData) instance).clearLikeNum();
            return this;
        }


        @Override
        public long getUserSinceId() {
            return instance.getUserSinceId();
        }

        public Builder setUserSinceId(long value) {
            copyOnWrite();
            ((CurrentData) instance).setUserSinceId(value);
            return this;
        }

        public Builder clearUserSinceId() {
            copyOnWrite();
            ((CurrentData) instance).clearUserSinceId();
            return this;
        }


        @Override
        public long getLikeSinceId() {
            return instance.getLikeSinceId();
        }

        public Builder setLikeSinceId(long value) {
            copyOnWrite();
            ((CurrentData) instance).setLikeSinceId(value);
            return this;
        }

        public Builder clearLikeSinceId() {
            copyOnWrite();
            ((CurrentData) instance).clearLikeSinceId();
            return this;
        }


        @Override
        public long getCommentSinceId() {
            return instance.getCommentSinceId();
        }

        public Builder setCommentSinceId(long value) {
            copyOnWrite();
            ((CurrentData) instance).setCommentSinceId(value);
            return this;
        }

        public Builder clearCommentSinceId() {
            copyOnWrite();
            ((CurrentData) instance).clearCommentSinceId();
            return this;
        }


        @Override
        public long getGiftSinceId() {
            return instance.getGiftSinceId();
        }

        public Builder setGiftSinceId(long value) {
            copyOnWrite();
            ((CurrentData) instance).setGiftSinceId(value);
            return this;
        }

        public Builder clearGiftSinceId() {
            copyOnWrite();
            ((CurrentData) instance).clearGiftSinceId();
            return this;
        }


        @Override
        public long getOtherSinceId() {
            return instance.getOtherSinceId();
        }

        public Builder setOtherSinceId(long value) {
            copyOnWrite();
            ((CurrentData) instance).setOtherSinceId(value);
            return this;
        }

        public Builder clearOtherSinceId() {
            copyOnWrite();
            ((CurrentData) instance).clearOtherSinceId();
            return this;
        }


        @Override
        public long getMeiBean() {
            return instance.getMeiBean();
        }

        public Builder setMeiBean(long value) {
            copyOnWrite();
            ((CurrentData) instance).setMeiBean(value);
            return this;
        }

        public Builder clearMeiBean() {
            copyOnWrite();
            ((CurrentData) instance).clearMeiBean();
            return this;
        }


        @Override
        public boolean hasLiveRankInfo() {
            return instance.hasLiveRankInfo();
        }

        @Override
        public LiveRankInfo getLiveRankInfo() {
            return instance.getLiveRankInfo();
        }

        public Builder setLiveRankInfo(LiveRankInfo value) {
            copyOnWrite();
            ((CurrentData) instance).setLiveRankInfo(value);
            return this;
        }

        public Builder setLiveRankInfo(
                LiveRankInfo.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setLiveRankInfo(builderForValue);
            return this;
        }

        /**
         * Behaves as the private mergeLiveRankInfo: on a builder with no stored value it acts like
         * setLiveRankInfo, otherwise it combines the two.
         */
        public Builder mergeLiveRankInfo(LiveRankInfo value) {
            copyOnWrite();
            ((CurrentData) instance).mergeLiveRankInfo(value);
            return this;
        }

        public Builder clearLiveRankInfo() {
            copyOnWrite();
            ((CurrentData) instance).clearLiveRankInfo();
            return this;
        }


        @Override
        public boolean hasAdListMqtt() {
            return instance.hasAdListMqtt();
        }

        @Override
        public AdListMqtt getAdListMqtt() {
            return instance.getAdListMqtt();
        }

        public Builder setAdListMqtt(AdListMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).setAdListMqtt(value);
            return this;
        }

        public Builder setAdListMqtt(
                AdListMqtt.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setAdListMqtt(builderForValue);
            return this;
        }

        public Builder mergeAdListMqtt(AdListMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).mergeAdListMqtt(value);
            return this;
        }

        public Builder clearAdListMqtt() {
            copyOnWrite();
            ((CurrentData) instance).clearAdListMqtt();
            return this;
        }


        @Override
        public boolean hasLikeSpecialMqtt() {
            return instance.hasLikeSpecialMqtt();
        }

        @Override
        public LikeSpecialMqtt getLikeSpecialMqtt() {
            return instance.getLikeSpecialMqtt();
        }

        public Builder setLikeSpecialMqtt(LikeSpecialMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).setLikeSpecialMqtt(value);
            return this;
        }

        public Builder setLikeSpecialMqtt(
                LikeSpecialMqtt.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setLikeSpecialMqtt(builderForValue);
            return this;
        }

        public Builder mergeLikeSpecialMqtt(LikeSpecialMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).mergeLikeSpecialMqtt(value);
            return this;
        }

        public Builder clearLikeSpecialMqtt() {
            copyOnWrite();
            ((CurrentData) instance).clearLikeSpecialMqtt();
            return this;
        }


        @Override
        public boolean hasSaleItemMqtt() {
            return instance.hasSaleItemMqtt();
        }

        @Override
        public SaleItemMqtt getSaleItemMqtt() {
            return instance.getSaleItemMqtt();
        }

        public Builder setSaleItemMqtt(SaleItemMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).setSaleItemMqtt(value);
            return this;
        }

        public Builder setSaleItemMqtt(
                SaleItemMqtt.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setSaleItemMqtt(builderForValue);
            return this;
        }

        public Builder mergeSaleItemMqtt(SaleItemMqtt value) {
            copyOnWrite();
            ((CurrentData) instance).mergeSaleItemMqtt(value);
            return this;
        }

        public Builder clearSaleItemMqtt() {
            copyOnWrite();
            ((CurrentData) instance).clearSaleItemMqtt();
            return this;
        }


        @Override
        public long getPopularity() {
            return instance.getPopularity();
        }

        public Builder setPopularity(long value) {
            copyOnWrite();
            ((CurrentData) instance).setPopularity(value);
            return this;
        }

        /**
         * Resets to 0, which writeTo then omits.
         */
        public Builder clearPopularity() {
            copyOnWrite();
            ((CurrentData) instance).clearPopularity();
            return this;
        }


        @Override
        public boolean hasCounter() {
            return instance.hasCounter();
        }

        @Override
        public Counter getCounter() {
            return instance.getCounter();
        }

        public Builder setCounter(Counter value) {
            copyOnWrite();
            ((CurrentData) instance).setCounter(value);
            return this;
        }

        public Builder setCounter(
                Counter.Builder builderForValue) {
            copyOnWrite();
            ((CurrentData) instance).setCounter(builderForValue);
            return this;
        }

        public Builder mergeCounter(Counter value) {
            copyOnWrite();
            ((CurrentData) instance).mergeCounter(value);
            return this;
        }

        public Builder clearCounter() {
            copyOnWrite();
            ((CurrentData) instance).clearCounter();
            return this;
        }
    }


    /**
     * The library routes all type-specific work through here: creating instances and builders,
     * freezing, visitor merges, reading from a stream, and returning the default and the parser. A
     * request not listed falls out of the switch and throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // A fresh instance with the shared empty list; the library uses it as the target for
            // copies and parsing.
            case NEW_MUTABLE_INSTANCE: {
                return new CurrentData();
            }
            // Any non-null result reads as initialized to the library; no field here is required,
            // so no check runs.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Only the list needs freezing, since it is the one field changed in place; every
            // other field is only ever replaced through its private setter.
            case MAKE_IMMUTABLE: {
                userEntity_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Applies a visitor to each field paired with other's. Scalar calls pass whether each
            // side is non-zero, so a merge takes other's value only when it is non-zero: status_ 3
            // merged with other.status_ 0 stays 3, and merged with 5 becomes 5.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                CurrentData other = (CurrentData) arg1;
                // Under a merge, other's entries are appended after this message's entries, not
                // substituted for them.
                userEntity_ = visitor.visitList(userEntity_,
                        other.userEntity_);
                status_ = visitor.visitInt(status_ != 0, status_,
                        other.status_ != 0, other.status_);
                startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
                        other.startTime_ != 0L, other.startTime_);
                nowTime_ = visitor.visitLong(nowTime_ != 0L, nowTime_,
                        other.nowTime_ != 0L, other.nowTime_);
                totalUserNum_ = visitor.visitInt(totalUserNum_ != 0, totalUserNum_,
                        other.totalUserNum_ != 0, other.totalUserNum_);
                userNum_ = visitor.visitInt(userNum_ != 0, userNum_,
                        other.userNum_ != 0, other.userNum_);
                tourist_ = visitor.visitInt(tourist_ != 0, tourist_,
                        other.tourist_ != 0, other.tourist_);
                smallLikeNum_ = visitor.visitInt(smallLikeNum_ != 0, smallLikeNum_,
                        other.smallLikeNum_ != 0, other.smallLikeNum_);
                bigLikeNum_ = visitor.visitInt(bigLikeNum_ != 0, bigLikeNum_,
                        other.bigLikeNum_ != 0, other.bigLikeNum_);
                likeNum_ = visitor.visitInt(likeNum_ != 0, likeNum_,
                        other.likeNum_ != 0, other.likeNum_);
                userSinceId_ = visitor.visitLong(userSinceId_ != 0L, userSinceId_,
                        other.userSinceId_ != 0L, other.userSinceId_);
                likeSinceId_ = visitor.visitLong(likeSinceId_ != 0L, likeSinceId_,
                        other.likeSinceId_ != 0L, other.likeSinceId_);
                commentSinceId_ = visitor.visitLong(commentSinceId_ != 0L, commentSinceId_,
                        other.commentSinceId_ != 0L, other.commentSinceId_);
                giftSinceId_ = visitor.visitLong(giftSinceId_ != 0L, giftSinceId_,
                        other.giftSinceId_ != 0L, other.giftSinceId_);
                otherSinceId_ = visitor.visitLong(otherSinceId_ != 0L, otherSinceId_,
                        other.otherSinceId_ != 0L, other.otherSinceId_);
                meiBean_ = visitor.visitLong(meiBean_ != 0L, meiBean_,
                        other.meiBean_ != 0L, other.meiBean_);
                // Under a merge, sub-messages present on both sides are merged recursively, and an
                // absent one takes the other side's value.
                liveRankInfo_ = (LiveRankInfo) visitor.visitMessage(
                        liveRankInfo_, other.liveRankInfo_);
                adListMqtt_ = (AdListMqtt) visitor.visitMessage(
                        adListMqtt_, other.adListMqtt_);
                likeSpecialMqtt_ = (LikeSpecialMqtt) visitor.visitMessage(
                        likeSpecialMqtt_, other.likeSpecialMqtt_);
                saleItemMqtt_ = (SaleItemMqtt) visitor.visitMessage(
                        saleItemMqtt_, other.saleItemMqtt_);
                popularity_ = visitor.visitLong(popularity_ != 0L, popularity_,
                        other.popularity_ != 0L, other.popularity_);
                counter_ = (Counter) visitor.visitMessage(
                        counter_, other.counter_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            // Reads tags until tag 0 and stores each field according to its tag. A scalar seen
            // twice keeps its last value, list entries accumulate and sub-messages merge. When the
            // loop ends, control falls through to the next case, which returns DEFAULT_INSTANCE;
            // the parsed values live in this.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input or of the current length
                        // limit, which the next case turns into the end of the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped; stop when the input ends
                                if (!input.skipField(tag)) {
                                    // skipField also returns false on an end-group tag, which ends
                                    // the loop the same way; skipped fields are dropped, so
                                    // unknown data does not survive a parse and rewrite.
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2; each occurrence adds one
                            // UserEntity, copying the list first if it is frozen or the shared
                            // empty one.
                            case 10: {
                                if (!userEntity_.isModifiable()) {
                                    userEntity_ = GeneratedMessageLite.mutableCopy(userEntity_);
                                }
                                userEntity_.add(
                                        input.readMessage(UserEntity.parser(), extensionRegistry));
                                break;
                            }
                            // Tag 16 is field 2 as a varint (wire type 0); a second occurrence
                            // overwrites the first.
                            case 16: {

                                status_ = input.readInt32();
                                break;
                            }
                            case 24: {

                                startTime_ = input.readInt64();
                                break;
                            }
                            case 32: {

                                nowTime_ = input.readInt64();
                                break;
                            }
                            case 40: {

                                totalUserNum_ = input.readInt32();
                                break;
                            }
                            case 48: {

                                userNum_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                tourist_ = input.readInt32();
                                break;
                            }
                            case 64: {

                                smallLikeNum_ = input.readInt32();
                                break;
                            }
                            case 72: {

                                bigLikeNum_ = input.readInt32();
                                break;
                            }
                            case 80: {

                                likeNum_ = input.readInt32();
                                break;
                            }
                            case 88: {

                                userSinceId_ = input.readInt64();
                                break;
                            }
                            case 96: {

                                likeSinceId_ = input.readInt64();
                                break;
                            }
                            case 104: {

                                commentSinceId_ = input.readInt64();
                                break;
                            }
                            case 112: {

                                giftSinceId_ = input.readInt64();
                                break;
                            }
                            case 120: {

                                otherSinceId_ = input.readInt64();
                                break;
                            }
                            // Tag 128 is 16 times 8 plus wire type 0, read from the two-byte tag.
                            case 128: {

                                meiBean_ = input.readInt64();
                                break;
                            }
                            // Tag 138 is 17 times 8 plus 2. If a value is already present, the
                            // newly read message is merged onto it instead of replacing it, so a
                            // field split across two records parses as one combined message.
                            case 138: {
                                LiveRankInfo.Builder subBuilder = null;
                                if (liveRankInfo_ != null) {
                                    subBuilder = liveRankInfo_.toBuilder();
                                }
                                liveRankInfo_ = input.readMessage(LiveRankInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(liveRankInfo_);
                                    liveRankInfo_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 146: {
                                AdListMqtt.Builder subBuilder = null;
                                if (adListMqtt_ != null) {
                                    subBuilder = adListMqtt_.toBuilder();
                                }
                                adListMqtt_ = input.readMessage(AdListMqtt.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(adListMqtt_);
                                    adListMqtt_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 154: {
                                LikeSpecialMqtt.Builder subBuilder = null;
                                if (likeSpecialMqtt_ != null) {
                                    subBuilder = likeSpecialMqtt_.toBuilder();
                                }
                                likeSpecialMqtt_ = input.readMessage(LikeSpecialMqtt.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(likeSpecialMqtt_);
                                    likeSpecialMqtt_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 162: {
                                SaleItemMqtt.Builder subBuilder = null;
                                if (saleItemMqtt_ != null) {
                                    subBuilder = saleItemMqtt_.toBuilder();
                                }
                                saleItemMqtt_ = input.readMessage(SaleItemMqtt.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(saleItemMqtt_);
                                    saleItemMqtt_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 168 is 21 times 8; the varint is read as uint64 into the signed
                            // long, matching how writeTo emits it.
                            case 168: {

                                popularity_ = input.readUInt64();
                                break;
                            }
                            // Tag 178 is 22 times 8 plus 2, handled with the same read-then-merge
                            // steps as tag 138.
                            case 178: {
                                Counter.Builder subBuilder = null;
                                if (counter_ != null) {
                                    subBuilder = counter_.toBuilder();
                                }
                                counter_ = input.readMessage(Counter.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(counter_);
                                    counter_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in a RuntimeException that carries this partly
                        // filled message; the library's parse helpers unwrap that back into
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors become InvalidProtocolBufferException with the same
                        // message before wrapping, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Reached both directly and by fall-through from MERGE_FROM_STREAM.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER lets the unlocked first check see a
                // fully built parser, and the lock ensures that only one parser is created.
                if (PARSER == null) {
                    synchronized (CurrentData.class) {
                        if (PARSER == null) {
                            // The parser builds each result from DEFAULT_INSTANCE, so it needs no
                            // state of its own.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Shared empty message returned by getDefaultInstance and used as the seed for builders and
     * parsing; it has to stay unchanged, so it is frozen in the static block.
     */
    private static final CurrentData DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CurrentData();
        // Freezing runs MAKE_IMMUTABLE, which locks the empty list, so any builder or parse that
        // starts from this instance must copy before writing.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static CurrentData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Set lazily under the lock in GET_PARSER; volatile so a reference written there is visible to
     * threads that skip the lock.
     */
    private static volatile Parser<CurrentData> PARSER;

    /**
     * getParserForType asks dynamicMethod for GET_PARSER, so the parser is created on the first
     * call here.
     */
    public static Parser<CurrentData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
