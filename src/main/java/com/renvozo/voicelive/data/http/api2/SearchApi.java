/*
 * Declares two search endpoints, a user search by free-text query and a hot-word list, and both
 * return BaseListResponse lists.
 */
package com.renvozo.voicelive.data.http.api2;

import com.renvozo.voicelive.data.http.model.BaseListResponse;
import com.renvozo.voicelive.module.home.search.model.SearchKey;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Retrofit drops a null query from the URL.
     */
    @GET("/voice_search/users.json")
    Call<BaseListResponse<UserModel>> searchUsers(@Query("query") String query);

    @GET("/voice_search/hotwords.json")
    Call<BaseListResponse<SearchKey>> getHotWords();
}
