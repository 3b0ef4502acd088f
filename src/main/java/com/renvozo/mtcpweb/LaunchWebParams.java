/*
 * An immutable, serializable set of options for opening a web page, so it can travel in an Intent
 * extra or a Fragment Bundle. Instances come only from Builder, because the constructor is
 * private; the builder holds the defaults and create() copies its current state into the final
 * fields.
 */
package com.renvozo.mtcpweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * <p>
 * 跳转Web页配置参数。
 * <p>
 *
 * @see WebViewActivity
 * @see WebLauncher#openOnlineWebActivity(android.content.Context, LaunchWebParams)
 */
public class LaunchWebParams implements Serializable {
    //是否显示分享列表
    public final boolean showMenu;
    //是否校验url
    public final boolean checkUrl;
    //透传数据
    public final String transData;
    //url
    public final String url;
    //标题
    public final String title;
    //是否需要顶部的状态栏
    public final boolean enableTopBar;
    //是否全屏显示，默认为false
    public final boolean fullScreen;

    /**
     * Private, so Builder.create is the only way to make an instance and every field is set just
     * once.
     */
    private LaunchWebParams(String url, String title, boolean showMenu, boolean checkUrl, String transData, boolean enableTopBar, boolean fullScreen) {
        this.url = url;
        this.title = title;
        this.showMenu = showMenu;
        this.checkUrl = checkUrl;
        this.transData = transData;
        this.enableTopBar = enableTopBar;
        this.fullScreen = fullScreen;
    }

    /**
     * Defaults when a setter is not called: menu shown, url checked, no pass-through data, top bar
     * shown, not full screen.
     */
    public static class Builder {
        private String url;
        private String title;
        private boolean showMenu = true;
        private boolean checkUrl = true;
        private String transData = null;
        private boolean enableTopBar = true;
        private boolean fullScreen = false;

        /**
         * url and title are the only required values; the empty string is accepted as a title, as
         * WebLauncher does when it opens a page from a scheme.
         */
        public Builder(@NonNull String url, @NonNull String title) {
            this.url = url;
            this.title = title;
        }

        /**
         * 是否显示分享列表，默认为显示
         */
        public Builder setShowMenu(boolean showMenu) {
            // Every setter returns the same builder, so calls can be chained before create().
            this.showMenu = showMenu;
            return this;
        }

        /**
         * 是否校验url，默认为true
         */
        public Builder setCheckUrl(boolean checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        /**
         * 透传数据
         */
        public Builder setTransData(@Nullable String transData) {
            this.transData = transData;
            return this;
        }

        /**
         * 是否启用TopBar，默认启用
         */
        public Builder setTopBar(boolean enableTopBar) {
            this.enableTopBar = enableTopBar;
            return this;
        }

        /**
         * 是否全屏，默认为false
         * @param  fullScreen 是否全屏
         * @return  Builder
         */
        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * Each call builds a new instance from the builder's current values, so setters called
         * afterwards do not change objects already made; all fields are Strings or booleans, so
         * the result serializes without extra work.
         */
        public LaunchWebParams create() {
            return new LaunchWebParams(url, title, showMenu, checkUrl, transData, enableTopBar, fullScreen);
        }
    }
}
