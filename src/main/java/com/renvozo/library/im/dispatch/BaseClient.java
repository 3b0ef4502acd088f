package com.renvozo.library.im.dispatch;

import com.renvozo.library.im.base.ImRequest;

/**
 * Default no-ops. Subclasses override init(), which getClient calls once per slot, and
 * handleRequest for the request types they serve.
 */
public abstract class BaseClient {
    public void init() {

    }

    public void handleRequest(ImRequest request) {

    }
}
