/*
 * Exposes the search endpoints, hot keywords and user search by name, as static methods. Each
 * method hands a call from one shared api2.SearchApi Retrofit service to the inherited
 * enqueueList, since both replies are lists.
 */
package com.renvozo.voicelive.data.http.api;

import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
import com.renvozo.voicelive.module.home.search.model.SearchKey;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

public class SearchApi extends BaseApi {

    /**
     * The interface is fully qualified because it shares the simple name SearchApi with this
     * class, so an import could not resolve it.
     */
    private static com.renvozo.voicelive.data.http.api2.SearchApi searchApi = new ServiceCreator<>(com.renvozo.voicelive.data.http.api2.SearchApi.class, HostConfig.API_HOST).getData();

    /**
     * 搜索关键词
     */
    public static void getSearchKeys(SuccessCallback<List<SearchKey>> successCallback, ErrorCallback<List<SearchKey>> errorCallback) {
        enqueueList(searchApi.getHotWords(), successCallback, errorCallback);
    }

    public static void searchUsers(String userName, SuccessCallback<List<UserModel>> callback, ErrorCallback<List<UserModel>> errorCallback) {
        enqueueList(searchApi.searchUsers(userName), callback, errorCallback);
    }

}
