/*
 * Sorts gift messages, or targets by their messages, highest score first; a score is combo count
 * times weight.
 */
package com.renvozo.live.gift.animation.utils;

import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.util.Comparator;

/**
 * 礼物分值排序比较器
 *
 */
public class GiftMessageComparator<T> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        GiftMessage message1 = null;
        GiftMessage message2 = null;

        // The type is decided from o1 alone and o2 is cast to match, so mixed lists throw
        // ClassCastException. Other types, or a null message, compare equal.
        if (o1 instanceof GiftMessage) {
            message1 = (GiftMessage) o1;
            message2 = (GiftMessage) o2;
        } else if (o1 instanceof GiftTarget) {
            message1 = ((GiftTarget) o1).getMessage();
            message2 = ((GiftTarget) o2).getMessage();
        }

        if (message1 != null && message2 != null) {
            return getScore(message2) - getScore(message1);
        } else {
            return 0;
        }
    }

    public static int getScore(GiftMessage message) {
        if (message != null) {
            return computeScore(message.getComboTo(), message.getWeight());
        } else {
            return -1;
        }
    }

    private static int computeScore(int comboCount, int weight) {
        // Combo 3 with weight 10 scores 30 and sorts before combo 0 with weight 20, which scores
        // just 20.
        return comboCount > 0 ? comboCount * weight : weight;
    }
}
