package com.renvozo.yupa.module.share.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * The share sheet (ShareDialogFragment) and its presenter (SharePresenter).
 */
public class ShareContract {

    public interface Presenter extends MvpPresenter {

        /**
         * Reads the ShareInfo under "share_params".
         */
        void init(Bundle bundle);

        void shareToWxFriends();

        void shareToWxCircle();

        void shareToQQFriends();

        void shareToQQZone();

        void shareToWeibo();

        void copyShareLink();
    }

    public interface View extends MvpView<Presenter> {

        /**
         * true: the anchor's title for sharing a live room; false: the other title.
         */
        void setShareTitle(boolean live);

        void dismissDialog();
    }
}
