/*
 * Fetches a room's gift list and passes it to the shared gift downloader for downloading.
 */
package com.renvozo.voicelive.common.manager.gift;

import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;

/**
 * 只是单纯用来处理视频直播间的礼物下载
 */
public class GiftManager {
    private volatile static GiftManager instance = null;

    private GiftManager() {
    }

    /**
     * Double-checked locking. The volatile field makes sure a second thread never sees a partly
     * built instance.
     */
    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    public void fetchGiftList(String roomId) {
        // The download starts on TaskExecutor rather than on the response callback. A null result
        // is skipped, and request errors are ignored.
        LiveRoomApi.getGiftList(roomId, giftDataModel -> TaskExecutor.execute(() -> {
            if (giftDataModel != null) {
                GiftDownloader.getInstance().startDownload(false, giftDataModel.getList());
            }
        }), (errorCode, errorMsg, code) -> {
        });
    }
}
