/*
 * Orders link-mic guests by ascending position. The raw Comparator casts both arguments to
 * LinkMicUserInfoModel.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.presenter;

import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.Comparator;

public class GuestPositionComparator implements Comparator{

    @Override
    public int compare(Object lhs, Object rhs) {
        return  comparePosition((LinkMicUserInfoModel) lhs, (LinkMicUserInfoModel) rhs);
    }

    public int comparePosition(LinkMicUserInfoModel lhs, LinkMicUserInfoModel rhs){
        // A null on either side compares as equal.
        if(lhs == null || rhs == null) {
            return 0;
        }
        // The difference is negative when lhs comes first; for example, positions 2 and 5 give -3.
        return lhs.getPosition() - rhs.getPosition();
    }

}
