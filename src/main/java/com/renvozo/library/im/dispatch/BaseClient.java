package com.renvozo.library.im.dispatch;

import com.renvozo.library.im.base.ImRequest;

/**
 * Default no-ops. Subclasses override init(), which getClient calls once per slot, and
 * handleRequest for the request types they serve; send passes a request on to handleRequest.
 */
public abstract class BaseClient {
    public void init() {

    }

    public void handleRequest(ImRequest request) {

    }

    /**
     * Hands a request to this client, as ImRequest.send does for the client its channel names.
     */
    public void send(ImRequest request) {
        handleRequest(request);
    }
}
