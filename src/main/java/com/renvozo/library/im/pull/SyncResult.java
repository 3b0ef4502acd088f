package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImBase;

/**
 * A sync result always carries msgId 0, so the cursor identifies it instead.
 */
public class SyncResult extends ImBase {
    public final long cursor;
    public final int limit;
    public final int itemCount;
    public final byte[] payload;

    public SyncResult(long cursor, long createdAt, int limit, int itemCount, byte[] payload) {
        // The module, command and msgId 0 are fixed for every sync result.
        super(0L, 4, 63, createdAt);
        this.cursor = cursor;
        this.limit = limit;
        this.itemCount = itemCount;
        this.payload = payload;
    }
}
