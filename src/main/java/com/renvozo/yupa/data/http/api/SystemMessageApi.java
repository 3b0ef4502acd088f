/*
 * Exposes two static calls to system-message endpoints, each building a Retrofit Call from a
 * shared SystemMessageService and handing it to the inherited handleCall, so offline checks,
 * callback routing and account-wide error handling all come from ResponseHandler.
 */
package com.renvozo.yupa.data.http.api;

import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.yupa.data.http.callback.DataCallback;
import com.renvozo.yupa.data.http.callback.ResultCallback;
import com.renvozo.yupa.data.http.model.BaseResponse;
import com.renvozo.yupa.data.http.service.SystemMessageService;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageModel;
import com.renvozo.yupa.module.profile.mymessage.model.SystemInfoModel;

import retrofit2.Call;

public class SystemMessageApi extends ResponseHandler {

    /**
     * Created once when the class is initialised and shared by both methods, with its base address
     * taken from HostConfig.apiHost.
     */
    private static SystemMessageService service = new ServiceCreator<>(
            SystemMessageService.class, HostConfig.apiHost).getData();

    /**
     * lastId, count and needCount go to getSystemContents unchanged, with no range checks.
     */
    public static void fetchSystemInfo(long lastId,long count,int needCount, DataCallback<SystemInfoModel> dataCallback,
                                       ResultCallback<SystemInfoModel> resultCallback) {
        Call<BaseResponse<SystemInfoModel>> bCall = service.getSystemContents(lastId,count,needCount);
        handleCall(bCall, dataCallback, resultCallback);
    }
    /**
     * Takes no arguments; the request comes straight from getSystemRedDot.
     */
    public static void fetchSystemMessages(DataCallback<SystemMessageModel> dataCallback, ResultCallback<SystemMessageModel> resultCallback) {
        Call<BaseResponse<SystemMessageModel>> bCall = service.getSystemRedDot();
        handleCall(bCall, dataCallback, resultCallback);
    }


}
