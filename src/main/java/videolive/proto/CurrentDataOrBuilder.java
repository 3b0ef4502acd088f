/*
 * Read-only accessors for a message of long ids and counts, int status and counts, a repeated
 * UserEntity list and five nested messages, Counter among them. Each nested message has a has
 * method next to its getter so callers can test its presence; the scalar fields have no such
 * check.
 */
package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CurrentDataOrBuilder extends
        MessageLiteOrBuilder {

    long getGiftSinceId();

    long getLikeSinceId();

    long getCommentSinceId();

    long getOtherSinceId();

    int getStatus();

    long getPopularity();

    int getLikeNum();

    List<UserEntity>
    getUserEntityList();

    UserEntity getUserEntity(int index);

    int getUserEntityCount();

    int getTotalUserNum();

    int getUserNum();

    long getMeiBean();

    int getTourist();

    long getStartTime();

    long getNowTime();

    long getUserSinceId();

    int getBigLikeNum();

    int getSmallLikeNum();

    boolean hasCounter();

    Counter getCounter();

    boolean hasAdListMqtt();

    AdListMqtt getAdListMqtt();

    boolean hasSaleItemMqtt();

    SaleItemMqtt getSaleItemMqtt();

    boolean hasLiveRankInfo();

    LiveRankInfo getLiveRankInfo();

    boolean hasLikeSpecialMqtt();

    LikeSpecialMqtt getLikeSpecialMqtt();
}
