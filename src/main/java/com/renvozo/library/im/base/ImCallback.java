package com.renvozo.library.im.base;

/**
 * Req and Resp are left unbounded, so implementations choose the concrete pair.
 */
public interface ImCallback<Req, Resp> {
    /**
     * 所有 {@link ImRequest} 的返回
     * @param req the original request
     * @param resp resp
     *
     * @param success true if the resp is successful, otherwise false
     */
    void onResult(boolean success, Req req, Resp resp);
}
