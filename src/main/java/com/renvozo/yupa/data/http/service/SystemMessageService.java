package com.renvozo.yupa.data.http.service;

import com.renvozo.yupa.data.http.model.BaseResponse;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageModel;
import com.renvozo.yupa.module.profile.mymessage.model.SystemInfoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The system messages of the signed-in user (SystemMessageApi wraps it).
 */
public interface SystemMessageService {

    /**
     * A page of messages older than last_id (0: the newest), count at most; need_count asks for the
     * page number's totals.
     */
    @GET("/system_message/lists.json")
    Call<BaseResponse<SystemInfoModel>> getSystemContents(@Query("last_id") long lastId, @Query("count") long count,
                                                          @Query("need_count") int needCount);

    /**
     * The unread count, whether to show the red dot, the system user and the last message.
     */
    @GET("/system_message/red_dot.json")
    Call<BaseResponse<SystemMessageModel>> getSystemRedDot();
}
