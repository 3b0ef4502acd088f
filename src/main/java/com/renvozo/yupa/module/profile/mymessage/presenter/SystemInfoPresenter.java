/*
 * Loads the system message list page by page from the network, converts each response into
 * database entities and hands them to the view, falling back to the locally cached list when the
 * first page cannot be fetched. loadMessages drives the request; toEntities advances the
 * lastMessageId cursor and showMessages advances pageNum and loadedCount, so each call asks for
 * the page after the last one shown. A push event restarts from the first page, and only a first
 * network page is written to the cache. dataLoaded and replaceMode decide when the view must
 * replace the list rather than append to it.
 */
package com.renvozo.yupa.module.profile.mymessage.presenter;

import android.os.Handler;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ListUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.yupa.data.database.SystemInfoStore;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;
import com.renvozo.yupa.data.http.api.SystemMessageApi;
import com.renvozo.yupa.feature.push.payload.PushMessageHolder;
import com.renvozo.yupa.module.profile.feedback.ui.FeedbackFragment;
import com.renvozo.yupa.module.profile.mymessage.contract.SystemInfoContract;
import com.renvozo.yupa.module.profile.mymessage.model.MessageModel;
import com.renvozo.yupa.module.profile.mymessage.model.SystemInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemInfoPresenter extends BasePresenter<SystemInfoContract.View> implements SystemInfoContract.Presenter {

    /**
     * Static, so a size learned from one response is kept for every later presenter instance; it
     * is also the threshold below which a page counts as the last one.
     */
    private static int pageSize = 10;

    /**
     * One-based page number sent with each request; it moves only after a non-empty network page.
     */
    private int pageNum = 1;

    /**
     * Id of the last message converted, sent as the paging cursor; 0 starts from the top.
     */
    private long lastMessageId = 0;

    private long lastMessageTime = 0;

    /**
     * Created on the thread that builds the presenter; delayed dialog hiding and cache results are
     * posted to it.
     */
    private Handler handler = new Handler();

    //总共已加载的新的信息
    private int loadedCount = 0;

    /**
     * True while cached data is shown. showMessages compares it with its local flag
     * to detect a switch between cache and network.
     */
    private volatile boolean dataLoaded = false;

    /**
     * Tells the next shown page to clear the list instead of appending; reset after each page that
     * reaches the view's append path.
     */
    private boolean replaceMode = false;

    @Override
    public void attachView(SystemInfoContract.View view) {
        super.attachView(view);
        // Registers for push events so a new system message triggers refresh; detachView
        // unregisters, so each attach needs a matching detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMessages() {

        if (NetworkUtils.isNetworkAvailable()) {
            SystemMessageApi.fetchSystemInfo(lastMessageId, pageSize, pageNum, model -> {
                // The reply may arrive after the view is gone, in which case it is dropped.
                if (!isViewAttached()) return;
                List<SystemInfoEntity> entities = toEntities(model);
                // The server's page_size, if positive, becomes the size used for the next request
                // and for the end-of-list check just below.
                if(model.getPageSize() > 0){
                    pageSize = model.getPageSize();
                }
                // A short page, or none, ends the list. For example, 7 entries with page_size 10
                // gives finished = true. toEntities has already moved lastMessageId by this point.
                showMessages(entities, false, entities == null || entities.size() < pageSize);
            }, (code, errorInfo, model) -> {
                if(!isViewAttached()) return;
                // The dialog is hidden on failure too, half a second later.
                hideLoadingDelayed();
                if (pageNum == 1 && loadedCount == 0) {//加载第一页失败,加载本地数据
                    loadLocalMessages();
                } else {
                    view.showError(errorInfo);
                }
            });
        } else if (isViewAttached() && pageNum == 1 && loadedCount == 0) {
            // Offline with nothing shown yet, so the cached list is used; later pages requested
            // offline only report failure.
            loadLocalMessages();
        } else if(isViewAttached()){
            view.showLoadFailed();
        }

    }

    private void hideLoadingDelayed() {
        // The 500 ms delay keeps the dialog up briefly even for fast replies; the view is checked
        // again because it may have detached meanwhile.
        handler.postDelayed(() -> {
            if (!isViewAttached()) return;
            view.showProcessingDialog(false, false);
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushMessageHolder pushMessage) {
        LogManager.debug("SystemInfoFragment", "onEvent() SystemMessageRedPointEvent");
        // Any non-null push holder refreshes; ThreadMode.MAIN delivers the event on the main
        // thread.
        if (pushMessage != null) {
            refresh();
        }
    }

    private void refresh() {
        // Without a network nothing happens, so the current list stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            lastMessageId = 0;
            pageNum = 1;
            // Makes the first page of the restart replace the list instead of being appended to
            // it.
            replaceMode = true;
            if (isViewAttached()) {
                view.showEmptyState(false, false);
                view.showProcessingDialog(true, true);
            }
            loadMessages();
        }
    }

    @Override
    public void openFeedback() {
        if (!isViewAttached()) return;
        PageNavigator.openFragmentWithKeyboardOption(view.getContext(), FeedbackFragment.class, null, true);
    }

    /**
     * Reports the failure first, then reads the whole cache off the main thread and posts the
     * result back. The first cached result sees local != dataLoaded and restarts the list.
     */
    private void loadLocalMessages() {
        if(!isViewAttached()) return;
        view.showLoadFailed();
        TaskExecutor.execute(() -> {
            List<SystemInfoEntity> messageList = SystemInfoStore.loadAll();
            handler.post(() -> {
                showMessages(messageList, true, false);
            });
        });
    }

    private void showMessages(List<SystemInfoEntity> list, boolean local, boolean endOfList) {
        if(!isViewAttached()) return;
        hideLoadingDelayed();
        // For example, a failed first load shows the cache with local true against dataLoaded
        // false, so the count resets and the cache replaces the list; the next network page flips
        // it back the same way.
        if(local != dataLoaded){// switching between local and network data restarts the list
            dataLoaded = local;
            loadedCount = 0;
            replaceMode = true;
        }
        // An empty result with nothing shown clears the list and shows the empty state; an empty
        // later page falls through so the adapter only updates its end state.
        if (ListUtils.isListEmpty(list) && loadedCount == 0) {
            view.showMessages(list, true, endOfList);//第一页并且没有数据时才清除
            view.showEmptyState(true, false);
            return;
        }
        view.showMessages(list, replaceMode, endOfList);
        if (!local && pageNum < 2) {//保存每次新的最新信息（并非本地数据）
            // pageNum is still 1 here for a first network page, so only that page, including a
            // refreshed one, is cached.
            cacheMessages(list);
        }
        if (ListUtils.isListNotEmpty(list)) {
            if (!local) {
                pageNum = pageNum + 1;//only updated by network load next page
            }
            // Cached entries count too, so after a cache fallback a later network failure shows an
            // error instead of reading the cache again.
            loadedCount = loadedCount + list.size();
        }
        replaceMode = false;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }

    private void cacheMessages(List<SystemInfoEntity> list) {
        // An empty page never clears the cache.
        if (ListUtils.isListEmpty(list)) return;
        TaskExecutor.execute(() -> {
            // Delete then save, off the main thread, so the cache holds only the most recent first
            // page.
            SystemInfoStore.deleteAll();
            SystemInfoStore.saveAll(list);
        });
    }

    private List<SystemInfoEntity> toEntities(SystemInfoModel model) {
        // A null result makes the caller treat the page as finished.
        if (model == null || model.getMessageModelList() == null) {
            return null;
        }
        List<MessageModel> messages = model.getMessageModelList();
        List<SystemInfoEntity> list = new ArrayList<>(messages.size());
        UserModel sender = model.getSenderUser();
        UserModel receiver = model.getReceiverUser();
        // Without a valid sender and receiver the page yields an empty list, which also ends
        // paging, and lastMessageId does not move.
        if (sender == null || sender.getUserId() <= 0 || receiver == null || receiver.getUserId() <= 0) {
            return list;
        }
        for (MessageModel message : model.getMessageModelList()) {
            SystemInfoEntity entity = new SystemInfoEntity();
            entity.setSender_uid(sender.getUserId());
            entity.setSender_avatar(sender.getAvatar());
            entity.setSender_screen_name(sender.getScreenName());
            entity.setReceive_avatar(receiver.getAvatar());
            entity.setReceive_uid(receiver.getUserId());
            entity.setReceive_screen_name(receiver.getScreenName());
            entity.setContent(message.getContent());
            entity.setCreated_time(message.getCreatedTime());
            entity.setPic_url(message.getPic());
            entity.setId(message.getId());
            entity.setScheme(message.getScheme());
            list.add(entity);
            // Overwritten for each message, so the cursor ends as the id of the last message in
            // server order.
            lastMessageId = message.getId();
        }
        return list;
    }
}
