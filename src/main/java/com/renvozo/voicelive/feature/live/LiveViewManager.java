/*
 * Lazily holds one LiveView, created as a LiveRtcController on the first getView and handed to
 * every caller. reset destroys it and drops the manager, so the next getView builds a fresh
 * controller.
 */
package com.renvozo.voicelive.feature.live;

import com.renvozo.voicelive.feature.live.impl.LiveRtcController;

/**
 * 用于创建 {@link LiveView} 的视图实例，在同一时间只存在一个实例。每次获取到的实例都是同一个对象。
 */
public class LiveViewManager {

    private static LiveViewManager instance;
    private LiveView view;

    private LiveViewManager() {
    }

    /**
     * 获取 {@link LiveView} 的实例，如果先前没有创建过实例，那么此次调用会创建一个新的实例。
     *
     * @return {@link LiveView}
     */
    public synchronized static LiveView getView() {
        // Locks the class, so creating the view cannot overlap with reset.
        return getInstance().createView();
    }


    /**
     * 重置当前可用的视图。这是一个相当干脆的调用，不管是否有正在使用的 {@code View}
     * 都会被立即移除，同时调用 {@link LiveView#destroy} 方法。
     */
    public synchronized static void reset() {
        if (instance != null && instance.view != null) {
            instance.view.destroy();
            instance.view = null;
        }
        // Cleared even when no view exists, so the next call starts from a new manager.
        instance = null;
    }

    private static LiveViewManager getInstance() {
        if (instance == null) {
            synchronized (LiveViewManager.class) {
                if (instance == null) {
                    instance = new LiveViewManager();
                }
            }
        }

        return instance;
    }

    private synchronized LiveView createView() {
        if (view == null) {
            view = new LiveRtcController();
        }
        return view;
    }
}
