/*
 * Fetches the online users of one room, 20 per page, and keeps the current page number. Each
 * result goes to the view: a refresh replaces the list and a load-more appends to it. A failure
 * ends the matching loading indicator. initArguments must read the room id before loadUsers runs.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.room.onlinelist.contract.OnlineListContract;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;

import java.util.ArrayList;
import java.util.List;

public class OnlineListPresenter extends BasePresenter<OnlineListContract.OnlineView> implements OnlineListContract.OnlinePresenter
{

    /**
     * One-based page index sent with each request; isFirstPage reads it.
     */
    private int page = 1;
    private String voiceId;

    private List<OnlineUserModel> users = new ArrayList<>();

    @Override
    public void loadUsers(boolean isRefresh)
    {
        // The page number moves before the request and moves back if a load-more request fails.
        if (isRefresh)
        {
            page = 1;
        }
        else
        {
            page++;
        }
        // Each request asks for 20 users; the fragment's paging guard relies on this size.
        LiveRoomApi.getOnlineUsers(voiceId,page,20,users -> {
            if (!isViewAttached())
            {
                return;
            }
            view.hideLoading();
            // Holds only the latest page, not the whole list, and hands that same list object to
            // the view.
            this.users = users;
            if (isRefresh)
            {
                view.showUsers(this.users);
            }
            else
            {
                view.appendUsers(this.users);
            }
        }, (errorCode, message, body) -> {
            if (!isRefresh)
            {
                page--;
            }
            if (!isViewAttached())
            {
                return;
            }
            // Concatenating with an empty string shows the text null rather than failing when the
            // message is null.
            ToastUtils.showToast("" + message);
            view.hideLoading();
            if (!isRefresh)
            {
                view.showLoadMoreError();
            }
            else
            {
                view.showRefreshError();
            }
        });
    }

    @Override
    public void initArguments(Bundle arguments)
    {
        // Without an attached view or without arguments, voiceId stays null for later requests.
        if (!isViewAttached() || arguments == null)
        {
            return;
        }
        voiceId = arguments.getString("voice_id");
    }

    @Override
    public boolean isFirstPage()
    {
        return (page == 1);
    }
}
