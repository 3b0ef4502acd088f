/*
 * Declares Retrofit endpoints for the home channel screen: banners, paged programs per channel,
 * the gift rank and a marking permission check. Each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it.
 */
package com.renvozo.voicelive.data.http.api2;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.data.http.model.BaseListResponse;
import com.renvozo.voicelive.data.http.model.BaseResponse;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChannelApi {

    @GET("/voice_channels/banners.json")
    Call<BaseListResponse<BannerModel>> getBanners();

    /**
     * Paging is by page number and count, both sent as query parameters together with channel_id.
     */
    @GET("/voice_channels/programs.json")
    Call<BaseListResponse<VoiceLiveItemModel>> getPrograms(@Query("page") int page,
                                                           @Query("count") int count,
                                                           @Query("channel_id") int channelId);


    @GET("/voice_gifts_rank/index.json")
    Call<BaseListResponse<RankItemBean>> getGiftRank();

    @GET("/user_marking/check_permission.json")
    Call<BaseResponse<BaseModel>> getMarkingPermission();
}
