package com.renvozo.yupa.module.main.event;

/**
 * 显示_关注的红点
 */
public class FollowRedPointEvent {

    private boolean redPoint;

    public FollowRedPointEvent(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
