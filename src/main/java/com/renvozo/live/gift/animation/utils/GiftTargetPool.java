/*
 * Process-wide pool that reuses GiftTarget objects per integer type, with the lists accessed under
 * the poolsByType monitor. acquire hands back the most recently released target, or null, leaving
 * creation to the caller. release keeps a target only while that type's list is below capacity.
 */
package com.renvozo.live.gift.animation.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.renvozo.live.gift.animation.target.GiftTarget;

import java.util.ArrayList;

/**
 * 礼物动作包装类对象池
 *
 */
public class GiftTargetPool {

    private static GiftTargetPool instance;

    private final SparseArray<ArrayList<GiftTarget>> poolsByType = new SparseArray<>();
    /**
     * Capacity per type, set to 5 when a type's list is first created; clear drops the lists but
     * not these entries, and later creation keeps an existing entry.
     */
    private SparseIntArray capacities;

    private GiftTargetPool() {
        capacities = new SparseIntArray();
    }

    public static GiftTargetPool getInstance() {
        if (instance == null) {
            synchronized (GiftTargetPool.class) {
                instance = new GiftTargetPool();
            }
        }
        return instance;
    }

    public void clear() {
        if (poolsByType != null) {
            poolsByType.clear();
        }
    }

    public GiftTarget acquire(int type) {
        synchronized (poolsByType) {
            ArrayList<GiftTarget> pool = poolsByType.get(type);
            if (pool != null && !pool.isEmpty()) {
                int lastIndex = pool.size() - 1;
                GiftTarget target = pool.get(lastIndex);
                pool.remove(lastIndex);
                return target;
            }
            return null;
        }
    }

    public void release(GiftTarget target, int type) {
        synchronized (poolsByType) {
            ArrayList<GiftTarget> pool = getOrCreatePool(type);
            // With the default capacity of 5, a sixth release is dropped rather than pooled.
            if (capacities.get(type) > pool.size()) {
                pool.add(target);
            }
        }
    }

    private ArrayList<GiftTarget> getOrCreatePool(int type) {
        ArrayList<GiftTarget> pool = poolsByType.get(type);
        if (pool == null) {
            pool = new ArrayList<GiftTarget>();
            poolsByType.put(type, pool);
            if (capacities.indexOfKey(type) < 0) {
                capacities.put(type, 5);
            }
        }
        return pool;
    }
}
